/*
 * Base for dispatched events: subclasses supply the integer id used to look up listeners, and each
 * event optionally carries a source and user-info payload fixed at construction.
 */
package com.cynovik.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class Event<S, U> {
    public abstract @NonNull int getId();

    public @Nullable S getSource() {
        return source;
    }
    public @Nullable U getUserInfo(){
        return userInfo;
    }

    public final @Nullable S source;
    public final @Nullable U userInfo;

    /**
     * Both payload fields stay null with this constructor.
     */
    public Event(){
        this.source = null;
        this.userInfo = null;
    }

    public Event(@Nullable S source, @Nullable U userInfo){
        this.source = source;
        this.userInfo = userInfo;
    }
}

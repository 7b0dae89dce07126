/*
 * Abstract base for dispatched events. A subclass supplies the id that EventDispatcher uses to
 * pick listeners, and may carry an optional source and payload that are fixed when the event is
 * built.
 */
package com.alvolor.sharedlibs.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class Event<S, U> {

    //--------------------------
    // Members
    //--------------------------

    @Nullable
    public final S source;

    @Nullable
    public final U userInfo;

    //--------------------------
    // Methods
    //--------------------------

    @NonNull
    public abstract int getId();

    @Nullable
    public S getSource() {
        return this.source;
    }

    @Nullable
    public U getUserInfo() {
        return this.userInfo;
    }

    /**
     * The no-argument form leaves both source and userInfo null, so listeners must cope with null
     * from both getters.
     */
    public Event() {
        this.source = null;
        this.userInfo = null;
    }

    public Event(@Nullable S source, @Nullable U userInfo) {
        this.source = source;
        this.userInfo = userInfo;
    }
}

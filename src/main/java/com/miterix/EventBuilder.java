/*
 * Describes one log event by name with optional attribute and dimension maps, filled through
 * chained setters and submitted with logNow to PhoenixCloud.receiveLogEvent. Both maps start null,
 * unless attributes are passed in, and are taken from InternalPools on the first setter call. The
 * template flag is only stored and returned here.
 */
package com.miterix;

import androidx.annotation.NonNull;

import com.cynovik.KoreHashMap;

import java.util.Map;

import javax.annotation.Nullable;

public class EventBuilder {
    public String eventName;
    public Map<String, Object> attributes;
    public Map<String, Object> dimensions;
    public boolean template;

    public EventBuilder(String eventName) {
        this(eventName, null);
    }

    public EventBuilder(String eventName, @Nullable Map<String, Object> attributes) {
        this.eventName = eventName;
        this.attributes = attributes;

        this.dimensions = null;
        this.template = false;
    }

    public Map<String, Object> getAttributes() {
        return this.attributes;
    }

    public Map<String, Object> getDimensions() {
        return this.dimensions;
    }

    public String getEventName() {
        return this.eventName;
    }

    public boolean isTemplate() {
        return this.template;
    }

    public void logNow() {
        PhoenixCloud.receiveLogEvent(this);
    }

    /**
     * When the name is unchanged this returns the same instance, so later edits to the result also
     * change the original. Otherwise each non-empty map is merged into a fresh pooled map with
     * union; empty or null maps stay null on the clone.
     */
    public EventBuilder makeClone(@NonNull String eventName) {
        if (eventName.equals(this.eventName)) return this;
        EventBuilder clone = new EventBuilder(eventName);
        if (this.attributes != null && !this.attributes.isEmpty()) {
            KoreHashMap<String, Object> cloneAttributes = InternalPools.getMap();
            cloneAttributes.union(this.attributes);
            clone.attributes = cloneAttributes;
        }

        if (this.dimensions != null && !this.dimensions.isEmpty()) {
            KoreHashMap<String, Object> cloneDimensions = InternalPools.getMap();
            cloneDimensions.union(this.dimensions);
            clone.dimensions = cloneDimensions;
        }

        return clone;
    }

    /**
     * A map given to the constructor is written to directly, so this call modifies the caller's
     * map; null values are stored as entries.
     */
    public EventBuilder setAttribute(@NonNull String key, @Nullable Object value) {
        if (this.attributes == null) {
            this.attributes = InternalPools.getMap();
        }
        this.attributes.put(key, value);
        return this;
    }

    public EventBuilder setDimension(@NonNull String key, @Nullable Object value) {
        if (this.dimensions == null) {
            this.dimensions = InternalPools.getMap();
        }
        this.dimensions.put(key, value);
        return this;
    }

    public void setIsTemplate(boolean isTemplate) {
        this.template = isTemplate;
    }
}

/*
 * The one- and two-argument constructors chain to the three-argument one and pass null for the
 * values left out. All fields are final, so an event's name and values never change after it is
 * built.
 */
package com.alvolor.sharedlibs.oldEvent;

/**
 * A named event of the EventCenter, with up to two values.
 */
public class Event {

    public final String name;
    public final Object value;
    public final Object value2;

    public Event(String name) {
        this(name, null, null);
    }

    public Event(String name, Object value) {
        this(name, value, null);
    }

    public Event(String name, Object value, Object value2) {
        this.name = name;
        this.value = value;
        this.value2 = value2;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}

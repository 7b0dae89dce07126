package com.miterix;

/**
 * One message that Debugger holds until a listener is set.
 */
public class DebuggerPending {
    public String screen;
    public String logs;
    public Object inflatableToWiki;
}

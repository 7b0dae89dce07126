package com.alvolor.androidsharedlibs.karequest;

/**
 * Turns the result of a request into a value.
 */
public abstract class ResultParser<T> {
    public ResultObject resultObject;

    public abstract T parseResult() throws Exception;
}

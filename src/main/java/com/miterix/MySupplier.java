/*
 * A generic supplier whose only method returns a T.
 */
package com.miterix;

public interface MySupplier<T> {

    T get();
}

// Stand-in for Play Games Services v1 (not served by any registry): the result of a load.
package com.google.android.gms.games;

public interface AnnotatedData<T> {
    T get();
}

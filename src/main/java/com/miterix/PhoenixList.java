/*
 * An ArrayList that, in debug builds, requires writes to happen on the PhoenixThread executor
 * thread and iteration to happen on that thread too. add, addAll and remove(int) check before
 * changing the list, so a failed check leaves it untouched, while clear runs its check after
 * emptying it. Outside debug mode the list behaves as a plain ArrayList.
 */
package com.miterix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class PhoenixList<E> extends ArrayList<E> {

    public class ThreadCheckedIterator implements Iterator<E> {

        /**
         * The wrapped iterator; every call checks the thread before forwarding to it.
         */
        public final Iterator<E> delegate;
        @Nullable
        public Thread ownerThread;

        public ThreadCheckedIterator(Iterator<E> delegate, @Nullable Thread ownerThread) {
            this.delegate = delegate;
            this.ownerThread = ownerThread;
        }

        @Override
        public boolean hasNext() {
            // Reference comparison: a null ownerThread never matches, since currentThread is never
            // null, so such an iterator throws on first use.
            if (Thread.currentThread() != ownerThread) {
                throw new RuntimeException("Iterator accessed from the wrong thread " + Thread.currentThread().getName());
            }
            return delegate.hasNext();
        }

        @Override
        public E next() {
            if (Thread.currentThread() != ownerThread) {
                throw new RuntimeException("Iterator accessed from the wrong thread " + Thread.currentThread().getName());
            }
            return delegate.next();
        }

        @Override
        public void remove() {
            if (Thread.currentThread() != ownerThread) {
                throw new RuntimeException("Iterator accessed from the wrong thread " + Thread.currentThread().getName());
            }
            delegate.remove();
        }

    }

    @Override
    public void clear() {
        super.clear();
        if (PhoenixCloud.isDebug() && !PhoenixThread.isCurrentThreadInExecutor()) {
            throw new RuntimeException("clear called in : " + Thread.currentThread().getName());
        }
    }
    @Override
    public boolean addAll(@NonNull Collection<? extends E> c) {
        // The check runs before the insert, so rejected elements are never added.
        if (PhoenixCloud.isDebug() && !PhoenixThread.isCurrentThreadInExecutor()) {
            throw new RuntimeException("addAll called in : " + Thread.currentThread().getName());
        }
        return super.addAll(c);
    }

    @Override
    public boolean add(E e) {
        if (PhoenixCloud.isDebug() && !PhoenixThread.isCurrentThreadInExecutor()) {
            throw new RuntimeException("add called in : " + Thread.currentThread().getName());
        }
        return super.add(e);
    }

    @NonNull
    @Override
    public Iterator<E> iterator() {
        if (!PhoenixCloud.isDebug()) {
            return super.iterator();
        }
        // The owner is the executor thread recorded by PhoenixThread, not the caller's thread, so
        // in debug builds iterating, including with for-each, on any other thread throws on the
        // first hasNext.
        return new ThreadCheckedIterator(super.iterator(), PhoenixThread.getCurrentThread());
    }

    @Override
    public E remove(int index) {
        if (PhoenixCloud.isDebug() && !PhoenixThread.isCurrentThreadInExecutor()) {
            throw new RuntimeException("remove called in : " + Thread.currentThread().getName());
        }
        return super.remove(index);
    }

}

/*
 * Tracks, in static flags, whether the game handler and the game screen have finished
 * initializing, and calls registered listeners when a setter marks a stage finished. The listener
 * list is shared and guarded by synchronizing on it, while the flags are plain static fields read
 * and written without locking. Marking the screen as initializing clears its finished flag, and
 * marking it finished clears its initializing flag, so those two setters never leave both screen
 * flags true.
 */
package com.alvolor.sharedlibs.cloudtest;

import java.util.ArrayList;
import java.util.List;

public class LoadingSyncHelper {

    static public boolean gameScreenInitializing = false;
    static public boolean gameScreenFinishedInitializing = false;
    static public boolean gameHandlerFinishedInitializing = false;

    static public final List<LoadingSyncHelperListener> listeners = new ArrayList<LoadingSyncHelperListener>();

    /**
     * Callbacks run on the caller's thread while the list lock is held; a callback must not add or
     * remove listeners, since changing the list during the for-each loop throws
     * ConcurrentModificationException.
     */
    static private void notifyGameHandlerInitializationDidFinish(){
        synchronized (listeners) {
            for (LoadingSyncHelperListener listener : listeners) {
                listener.gameHandlerInitializationDidFinish();
            }
        }
    }

    static private void notifyGameScreenInitializationDidFinish(){
        synchronized (listeners) {
            for (LoadingSyncHelperListener listener : listeners) {
                listener.gameScreenInitializationDidFinish();
            }
        }
    }

    /**
     * Both stages must be done, e.g. handler finished but screen still initializing returns false.
     */
    static public boolean isGameHandlerAndGameScreenFinishedInitializing(){
        return gameScreenFinishedInitializing && gameHandlerFinishedInitializing;
    }

    static public boolean isGameHandlerFinishedInitializing(){
        return gameHandlerFinishedInitializing;
    }

    /**
     * Every call with true notifies, even if the flag was already true, so listeners can be told
     * more than once; false only clears the flag.
     */
    static public void setsIsGameHandlerFinishedInitializing(boolean finishedInitializing){
        gameHandlerFinishedInitializing = finishedInitializing;

        if(gameHandlerFinishedInitializing){
            notifyGameHandlerInitializationDidFinish();
        }
    }

    static public void setGameScreenInitializing(boolean isInitializing){
        gameScreenInitializing = isInitializing;

        // Starting a new screen initialization invalidates any earlier finished state.
        if(gameScreenInitializing){
            gameScreenFinishedInitializing = false;
        }
    }

    static public void setGameScreenIsFinishedInitializing(boolean finishedInitializing){
        gameScreenFinishedInitializing = finishedInitializing;

        if(gameScreenFinishedInitializing){
            gameScreenInitializing = false;
            notifyGameScreenInitializationDidFinish();
        }
    }

    static public void addListener(LoadingSyncHelperListener listener){
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    static public void removeListener(LoadingSyncHelperListener listener){
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public interface LoadingSyncHelperListener {
        public void gameHandlerInitializationDidFinish();
        public void gameScreenInitializationDidFinish();
    }
}

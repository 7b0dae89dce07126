/*
 * Reveals text in a TextView one character at a time. animate stores the text, resets the index,
 * clears the view, cancels any pending step and schedules typeStep after delay. Each step then
 * reposts itself every interval until the whole text shows, and finally runs the complete
 * callback. The Handler belongs to the thread that constructs the object.
 */
package com.alrizo.tmtlite.utils;

import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

public class TextTypewriterAnimation {
    @NonNull
    public final TextView textView;
    @Nullable public CharSequence text;

    public int index = 0;
    public long delay = 0;
    public long interval = 500;

    @Nullable
    public Callable<Void> completeCallback = null;

    public Runnable typeStep = new Runnable() {
        @Override
        public void run() {
            // Nothing to type until a text has been given
            if(text == null) {
                return;
            }

            // Shows the first index characters and then advances; for "abc" the steps show "",
            // "a", "ab" and "abc", and the fourth step leaves index at 4, which ends the loop.
            textView.setText(text.subSequence(0, index++));
            if(index <= text.length()) {
                handler.postDelayed(typeStep, interval);
            }
            else {
                if(completeCallback != null) {
                    try {
                        completeCallback.call();
                    }
                    catch (Exception e) {
                        Log.e("TextTypewriterAnimation", "Complete callback failed", e);
                    }
                }
            }
        }
    };

    public Handler handler = new Handler();

    public TextTypewriterAnimation(@NonNull TextView textView) {
        this.textView = textView;
    }

    public void animate(@NonNull CharSequence text) {
        this.text = text;
        this.index = 0;

        textView.setText("");
        // Drops any step still queued from an earlier call, so two loops never type into the same
        // view at once.
        this.handler.removeCallbacks(typeStep);
        this.handler.postDelayed(typeStep, delay);
    }

    public TextTypewriterAnimation setCompleteCallback(Callable<Void> completeCallback) {
        this.completeCallback = completeCallback;
        return this;
    }

    public TextTypewriterAnimation setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public TextTypewriterAnimation setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}

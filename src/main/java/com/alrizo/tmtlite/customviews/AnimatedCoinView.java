package com.alrizo.tmtlite.customviews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import unnamed.da;
import unnamed.si;

@SuppressLint("AppCompatCustomView")
public class AnimatedCoinView extends ImageView {

    public AnimatedCoinView(Context context) {

        super(context);
        // Skips the image load for a null context or a finishing Activity, so nothing is started
        // for a screen being closed.
        if (!isContextAlive(context)) return;

        da.t(context)
                .p(2131165431)
                .a(new si()
                        .X(2131165431)
                        .g())
                .z0(this);
    }

    /**
     * Any non-null context that is not an Activity counts as alive.
     */
    public static boolean isContextAlive(Context context) {

        if(context == null)
            return false;
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }
}

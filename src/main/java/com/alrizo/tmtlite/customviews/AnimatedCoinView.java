/*
 * Shows the animated coin drawable in an ImageView through Glide, with the same drawable as
 * placeholder and fit-center scaling. isContextAlive skips the load when the context is null or a
 * finishing Activity.
 */
package com.alrizo.tmtlite.customviews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import com.alrizo.tmtlite.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

@SuppressLint("AppCompatCustomView")
public class AnimatedCoinView extends ImageView {

    public AnimatedCoinView(Context context) {

        super(context);
        if (!isContextAlive(context)) return;

        Glide.with(context)
                .load(R.drawable.coin_animated)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.coin_animated)
                        .fitCenter())
                .into(this);
    }

    public static boolean isContextAlive(Context context) {

        if(context == null)
            return false;
        // Any context that is not an Activity counts as alive, so an application context returns
        // true.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }
}

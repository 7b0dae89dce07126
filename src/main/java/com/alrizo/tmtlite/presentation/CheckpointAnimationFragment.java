/*
 * Fragment that plays a checkpoint celebration. It inflates its layout, then, once the activity
 * exists, looks up two hand-clap images and streams confetti into confettiContainer for
 * CONFETTI_DURATION milliseconds. These views are found through the activity rather than the
 * fragment's own view, so they must already be in the activity's view hierarchy at that point.
 */
package com.alrizo.tmtlite.presentation;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.utils.Confetti;

public class CheckpointAnimationFragment extends Fragment {

    /**
     * Length of the confetti stream in milliseconds, passed straight to Confetti.stream.
     */
    static final long CONFETTI_DURATION = 3500;
    static final String FRAGMENT_TAG = "CHECKPOINT_ANIMATION";

    //**********************************************************************************************
    //**** Private Properties

    @Nullable
    private ImageView mHandClapLeft;

    @Nullable
    private ImageView mHandClapRight;

    //**********************************************************************************************
    //**** Fragment Lifecycle

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getActivity returns null when the fragment is not attached, and then nothing is looked
        // up or animated.
        Activity activity = getActivity();
        if( activity == null ) {
            return;
        }

        // These are looked up in the activity, so they are null if its layout lacks them; the clap
        // helper checks for that before using them.
        mHandClapLeft = activity.findViewById(R.id.handClapLeft);
        mHandClapRight = activity.findViewById(R.id.handClapRight);

        animateConfetti();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_checkpoint_animation, container, false);
    }

    //**********************************************************************************************
    //**** Private Helpers

    private void animateConfetti() {
        final Activity activity = getActivity();
        if( activity == null ) {
            return;
        }

        View container = activity.findViewById(R.id.confettiContainer);
        // View.post queues the stream on the UI thread, so it starts after onActivityCreated
        // returns rather than inside it.
        container.post(() -> Confetti.stream(activity, R.id.confettiContainer, CONFETTI_DURATION));
    }

    /**
     * Both hands get the same clapping animation drawable, and the left one is flipped with scaleX
     * -1 so it is a horizontal mirror of the right.
     */
    private void animateHandClaps() {
        if( mHandClapLeft != null ) {
            mHandClapLeft.setBackgroundResource(R.drawable.clapping_animation);
            // setBackgroundResource installs the drawable, and getBackground returns it; the cast
            // holds only if clapping_animation is an animation list.
            AnimationDrawable anim = (AnimationDrawable) mHandClapLeft.getBackground();
            anim.start();
            mHandClapLeft.setScaleX(-1);
        }

        if( mHandClapRight != null ) {
            mHandClapRight.setBackgroundResource(R.drawable.clapping_animation);
            AnimationDrawable anim = (AnimationDrawable) mHandClapRight.getBackground();
            anim.start();
        }
    }
}

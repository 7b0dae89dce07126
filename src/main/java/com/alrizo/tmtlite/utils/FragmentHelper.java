package com.alrizo.tmtlite.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class FragmentHelper {

    @NonNull
    public static <T extends Fragment> T attachFragment(@NonNull FragmentActivity activity, @NonNull String fragTag,
                                                        @NonNull View frame, @NonNull T fragment) {

        FragmentManager fragMan = activity.getSupportFragmentManager();
        Fragment found = fragMan.findFragmentByTag(fragTag);

        // If a Fragment with the same tag is already attached, remove it.
        if (found != null) {
            // The remove is committed before the add. The two queued transactions run in that
            // order, so afterwards the tag refers only to the new fragment.
            fragMan.beginTransaction().remove(found).commit();
        }

        // Attach our new Fragment UI to the frame
        fragMan.beginTransaction().add(frame.getId(), fragment, fragTag).commit();

        return fragment;
    }
}

/*
 * Pairs the normal fail-screen fragment with its fragment tag. getFragment creates a new instance
 * on every call.
 */
package com.alrizo.tmtlite.presentation;

import androidx.annotation.NonNull;

public class FailScreenNormalActivity extends FailScreenActivity
{
    private final static String FRAGMENT_TAG = "FAIL_SCREEN_NORMAL";

    @NonNull
    @Override
    public String getFragmentTag()
    {
        return FRAGMENT_TAG;
    }

    @NonNull
    @Override
    public FailScreenFragment getFragment()
    {
        return new FailScreenNormalFragment();
    }
}

/*
 * The fail-screen activity for the final exam: through FailScreenActivity's two hooks, it supplies
 * a FailScreenFinalExamFragment and its own fragment tag.
 */
package com.alrizo.tmtlite.presentation;

import androidx.annotation.NonNull;

public class FailScreenFinalExamActivity extends FailScreenActivity {

    private static final String FRAGMENT_TAG = "FAIL_SCREEN_FINAL_EXAM";

    @NonNull
    @Override
    public FailScreenFragment getFragment() {
        return new FailScreenFinalExamFragment();
    }

    @NonNull
    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }
}

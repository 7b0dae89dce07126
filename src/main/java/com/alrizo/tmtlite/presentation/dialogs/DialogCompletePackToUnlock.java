/*
 * Shows a cancellable popup saying that content stays locked until a pack is completed, with a
 * single OK button that closes it. onCreateView inflates the data-bound layout first, then
 * setupViews sizes and fills it and setupButtons wires the button; both of them read mDataBinding,
 * so they can only run after that inflate. Each time the popup resumes, onResume switches the
 * dialog window to sticky immersive full screen and makes it focusable.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.databinding.PopupCompletePackToUnlockBinding;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alrizo.tmtlite.managers.TimeModeManager;

public class DialogCompletePackToUnlock extends TMTDialogFragment
{
    private static final int POPUP_BASE_WIDTH = 480;

    private static final int BUTTON_TEXT_SIZE = 20;
    private static final int DESCRIPTION_TEXT_SIZE = 30;

    /**
     * Null until onCreateView inflates the layout, so neither setup method may run before then.
     */
    PopupCompletePackToUnlockBinding mDataBinding;

    private void setupButtons() {
        // The whole OK button layout is the touch target, not just its label, and a press only
        // closes the popup.
        mDataBinding.okButtonLayout.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    private void setupViews() {

        // Only the popup width is scaled, from the 480 base; the text sizes below are passed as
        // raw pixel values before auto-resizing is switched on.
        mDataBinding.completePackToUnlockPopupView.getLayoutParams().width = UIScaler.getScaledSize(POPUP_BASE_WIDTH);

        mDataBinding.okTextView.setText(StringResourceHelper.getString(R.string.ok_text));
        mDataBinding.okTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BUTTON_TEXT_SIZE);
        mDataBinding.okTextView.setAsAutoResizingTextView();

        // The resource text is a format pattern, and String.format fills its placeholder with the
        // argument; a pattern without a placeholder comes back unchanged.
        String popupText = StringResourceHelper.getString(R.string.complete_puzzle_to_unlock);
        TimeModeManager.sharedInstance().getFinalExamMinimumLevelUnlocked();
        popupText = String.format(popupText, "3 packs");
        mDataBinding.popupTextView.setText(popupText);
        mDataBinding.popupTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DESCRIPTION_TEXT_SIZE);
        mDataBinding.popupTextView.setAsAutoResizingTextView();
    }

    @Override
    public String getPopupName() {
        return "DIALOG_COMPLETE_PACK_TO_UNLOCK";
    }


    //            ~     ~     ~      COMMON LIFECYCLE METHOD OVERRIDES    ~     ~     ~


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancellable, so back or an outside touch closes the popup just as OK does.
        setCancelable(true);
        // setStyle has to run in onCreate, before the dialog is built, for the no-title style and
        // the PopupDialog theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PopupDialog);
    }


    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.popup_complete_pack_to_unlock,container,false);
        setupViews();
        setupButtons();
        return mDataBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The dialog window has its own decor view, separate from the activity's, so the system
        // bars are hidden again here each time the dialog resumes.
        getDialog().getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Clearing FLAG_NOT_FOCUSABLE lets the dialog window take focus and key input once the
        // system UI flags are applied.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}

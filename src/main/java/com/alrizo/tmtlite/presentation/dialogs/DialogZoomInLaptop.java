/*
 * Shows a zoomed laptop with a numeric password field in a transparent full-screen popup. Typed
 * text goes to the `ZoomInListener` when the player presses Done, taps the check button, or the
 * field loses focus, and the dialog then closes. `mPasswordSubmitted` makes sure only the first of
 * these routes hands the text over. `setFlags` must run before the view is created, because
 * `setupViews` reads the note and hint flags only then.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.CustomEditTextView;

import com.alrizo.tmtlite.helper.UIScaler;

public class DialogZoomInLaptop extends TMTDialogFragment implements CustomEditTextView.OnKeyboardHiddenListener {

    private static final int POPUP_BASE_WIDTH = 350;
    private static final int PASSWORD_TEXT_SIZE = 7;
    private static final int ADJUSTMENT_HEIGHT = 50;
    private CustomEditTextView mLaptopPasswordEditTextView;
    private boolean mShouldShowNote;
    private boolean mShouldShowHint;
    private ZoomInListener mZoomInListener;
    /**
     * Reset on each `setupViews` and set just before the text is handed over; checked first in
     * `checkCorrectPassword`.
     */
    private boolean mPasswordSubmitted;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Dialog_NoTitleBar_Fullscreen_Transparent);
        mIsFullScreen = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_zoom_in_laptop, container, false);

        setupViews(view);
        return view;
    }

    private void setupViews(View view) {
        mPasswordSubmitted = false;
        View laptop = view.findViewById(R.id.zoomed_laptop);
        // The laptop width is scaled from a base of 350 by `UIScaler`.
        laptop.getLayoutParams().width = UIScaler.getScaledSize(POPUP_BASE_WIDTH);

        mLaptopPasswordEditTextView = (CustomEditTextView) view.findViewById(R.id.laptop_password);
        // The password text size is scaled from a base of 7 and applied in raw pixels.
        mLaptopPasswordEditTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIScaler.getScaledSize(PASSWORD_TEXT_SIZE));
        mLaptopPasswordEditTextView.setListener(this);
        // Sets the keyboard action to Done so that the editor-action branch below fires.
        mLaptopPasswordEditTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // `setRawInputType` asks for a numeric keyboard without replacing the view's key listener.
        mLaptopPasswordEditTextView.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        mLaptopPasswordEditTextView.setOnEditorActionListener((view1, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkCorrectPassword();
                // `view1` here is the password field itself, so its window token is used to hide
                // the keyboard.
                clearFocusAndKeyboard(view1, mLaptopPasswordEditTextView);
                return true;
            }
            return false;
        });
        mLaptopPasswordEditTextView.setOnFocusChangeListener((v, hasFocus) -> {
            // Losing focus also submits. clearFocusAndKeyboard clears focus, so a submit through
            // Done or the button also reaches this branch, which then hands nothing over again.
            if (!hasFocus) {
                checkCorrectPassword();
                clearFocusAndKeyboard(v, mLaptopPasswordEditTextView);
            } else {
                setLaptopZoomedHeight();
            }
        });

        final View enterButton = view.findViewById(R.id.check_password_button);
        enterButton.setOnClickListener(view12 -> {
            checkCorrectPassword();
            clearFocusAndKeyboard(view12, mLaptopPasswordEditTextView);
        });

        // Tapping the popup outside the laptop controls closes it without submitting.
        view.setOnClickListener(view13 -> dismissAllowingStateLoss());

        ImageView noteImage = (ImageView) view.findViewById(R.id.note);
        ImageView hintImage = (ImageView) view.findViewById(R.id.hint);

        // The note and hint images are only ever made visible here; when a flag is false, they
        // keep their layout visibility.
        if (mShouldShowNote) {
            noteImage.setVisibility(View.VISIBLE);
        }
        if (mShouldShowHint) {
            hintImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no listener or no text, nothing happens and the dialog stays open. Otherwise the raw
     * text, even an empty one, is handed over once and the dialog closes.
     */
    private void checkCorrectPassword() {
        if (mZoomInListener == null || mPasswordSubmitted) {
            return;
        }
        Editable text = mLaptopPasswordEditTextView.getText();
        if (text == null) {
            return;
        }
        String input = text.toString();
        // The flag is set before the listener call and the dismissal, so the focus loss these can
        // cause returns early instead of submitting twice.
        mPasswordSubmitted = true;
        mZoomInListener.handleTextInput(input);
        dismissAllowingStateLoss();
    }

    private void clearFocusAndKeyboard(View view, EditText editText) {
        // Hides the soft keyboard if the input service is available, then runs the inherited
        // position and navigation-bar resets.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        resetPosition();

        //Clear focus
        editText.clearFocus();
        hideNavigationBar();
    }

    private void setLaptopZoomedHeight() {
        UIScaler.getScaledSize(ADJUSTMENT_HEIGHT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setFlags(boolean aShouldShowNote, boolean aShouldShowHint) {
        mShouldShowNote = aShouldShowNote;
        mShouldShowHint = aShouldShowHint;
    }

    public void setListener(ZoomInListener aListener) {
        mZoomInListener = aListener;
    }

    @Override
    public void onKeyboardHidden() {
        resetPosition();
        hideNavigationBar();
    }

    @Override
    public String getPopupName() {
        return "DIALOG_ZOOM_IN_LAPTOP";
    }

    public interface ZoomInListener {
        void handleTextInput(String input);
    }
}

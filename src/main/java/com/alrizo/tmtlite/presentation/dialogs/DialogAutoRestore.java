/*
 * Shows a restore popup with a title, two description lines and a single button that dismisses it.
 * onCreateView inflates the layout, and layoutViews sizes and labels every view and wires the
 * button. Every dismissal, whether by the button or otherwise, ends with LeaderboardManager
 * refreshing its best time scores.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alrizo.tmtlite.helper.localizationhelper.LocaleHelper;
import com.alrizo.tmtlite.managers.LeaderboardManager;

public class DialogAutoRestore extends TMTDialogFragment {

    /**
     * Unscaled width and the only size scaled through UIScaler; the text sizes below are raw
     * pixels.
     */
    private static final int POPUP_BASE_WIDTH = 400;
    private static final int TITLE_TEXT_SIZE = 40;
    /**
     * Pixel sizes for the first and second description lines, not identifiers.
     */
    private static final int DESCRIPTION_TEXT_1 = 25;
    private static final int BUTTON_TEXT_SIZE = 30;
    private static final int DESCRIPTION_TEXT_2 = 20;

    private void layoutViews(View parentView) {

        ConstraintLayout cloudRestoreLayout = parentView.findViewById(R.id.cloudRestoreLayout);
        cloudRestoreLayout.getLayoutParams().width = UIScaler.getScaledSize(POPUP_BASE_WIDTH);

        KATextView popupTitleTextView = parentView.findViewById(R.id.titleTextView);
        String restoreText = StringResourceHelper.getString(R.string.restore);
        // When LocaleHelper reports no localization, the title is lowercased with the default
        // locale; localized titles keep their case.
        popupTitleTextView.setLocalizedText(LocaleHelper.isLocalized() ? restoreText : restoreText.toLowerCase());
        popupTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TITLE_TEXT_SIZE);
        popupTitleTextView.setAsAutoResizingTextViewForLocalization();

        KATextView detailsTextView1 = (KATextView)parentView.findViewById(R.id.welcomeBackText);
        detailsTextView1.setLocalizedText(R.string.restore_title);
        detailsTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DESCRIPTION_TEXT_1);
        detailsTextView1.setAsAutoResizingTextViewForLocalization();

        KATextView detailsTextView2 = (KATextView)parentView.findViewById(R.id.detailsTextView);
        detailsTextView2.setLocalizedText(R.string.restore_description);
        detailsTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DESCRIPTION_TEXT_2);
        detailsTextView2.setAsAutoResizingTextViewForLocalization();

        KATextView coolButtonText = parentView.findViewById(R.id.coolButtonText);
        coolButtonText.setText(StringResourceHelper.getString(R.string.cool));
        coolButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BUTTON_TEXT_SIZE);
        coolButtonText.setAsAutoResizingTextViewForLocalization();
        // The label is a separate text view; the click handler sits on the button itself.
        Button coolButton = parentView.findViewById(R.id.coolButton);
        coolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss does not throw if the fragment's state has already
                // been saved.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public String getPopupName() {
        return "DIALOG_AUTO_RESTORE";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the look comes from the PopupDialog style.
        setStyle(STYLE_NO_TITLE, R.style.PopupDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.popup_restore, container);
        layoutViews(parentView);
        return parentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after super.onDismiss on every dismissal, including the button's
        // dismissAllowingStateLoss.
        LeaderboardManager.sharedInstance().updateBestTimeScores();
    }
}

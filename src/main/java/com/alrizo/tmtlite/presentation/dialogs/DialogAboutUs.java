/*
 * Shows a credits popup with a version line and footer links to the terms of service and privacy
 * policy. onCreateView inflates the layout through data binding and then sizes and labels the
 * views. It also attaches the click handlers and writes the version text, all through the one
 * binding field. The close button dismisses the dialog, and each footer link decodes its fixed
 * address and opens it through HTMLHelper.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.databinding.PopupAboutUsBinding;
import com.alrizo.tmtlite.helper.HTMLHelper;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alvolor.sharedlibs.android.lib.appinfo.AppInfo;
import com.alvolor.sharedlibs.utils.Log;

import java.net.URLDecoder;

public class DialogAboutUs extends TMTDialogFragment {

    /**
     * Unscaled width; scaleViews runs it through UIScaler.
     */
    private static final int POPUP_BASE_WIDTH = 600;

    /**
     * The text sizes below are passed as raw pixels, without scaling.
     */
    private static final int FOOTER_TEXT_SIZE = 14;
    private static final int POPUP_HEADER_TEXT_SIZE = 45;

    private static final int MEMBER_HEADER_TEXT_SIZE = 27;

    private static final int MEMBER_TEXT_SIZE = 17;
    /**
     * Unscaled flag width, scaled in scaleViews and used for both flags.
     */
    private static final int FLAG_WIDTH = 25;

    /**
     * Set in onCreateView. scaleViews checks it for null, but setButtonListeners and
     * setVersionCode dereference it directly, so they must only run after inflation.
     */
    PopupAboutUsBinding mPopupAboutUsBinding;

    private void didClickPrivacyPolicy() {
        // Stays null if decoding throws, which skips opening the page below.
        String url = null;
        try {
            // Decodes percent escapes as UTF-8 text; a string with no escapes comes back
            // unchanged.
            url = URLDecoder.decode("https://studio.example/privacypolicy.php", "UTF-8");
        } catch (Exception e) {
            Log.e("Error", "privacy", e);
        }

        // Opens the page only when decoding succeeded; a failure is logged and nothing opens.
        if (url != null) {
            HTMLHelper.openUrl(getContext(), url);
        }
    }

    private void didClickTermsOfService() {
        // Same pattern as didClickPrivacyPolicy: a null url after a failure means no page opens.
        String url = null;
        try {
            url = URLDecoder.decode("https://studio.example/terms.php", "UTF-8");
        } catch (Exception e) {
            Log.e("Error", "tos", e);
        }

        if (url != null) {
            HTMLHelper.openUrl(getContext(), url);
        }
    }

    private void scaleViews() {

        // Guards against a call before onCreateView has set the binding.
        if (mPopupAboutUsBinding == null) {
            return;
        }

        // The root layout's width is the base width scaled by UIScaler; every other size here is a
        // fixed pixel value except the two flag widths.
        mPopupAboutUsBinding.aboutUsLayout.getLayoutParams().width = UIScaler.getScaledSize(POPUP_BASE_WIDTH);

        mPopupAboutUsBinding.aboutUsTitle.setText(StringResourceHelper.getString(R.string.about_us));
        mPopupAboutUsBinding.aboutUsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, POPUP_HEADER_TEXT_SIZE);
        mPopupAboutUsBinding.aboutUsTitle.setAsAutoResizingTextViewForLocalization();

        mPopupAboutUsBinding.designersTitle.setText(StringResourceHelper.getString(R.string.designers));
        mPopupAboutUsBinding.designersTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_HEADER_TEXT_SIZE);
        mPopupAboutUsBinding.designersTitle.setAsAutoResizingTextViewForLocalization();

        mPopupAboutUsBinding.programmerTitle.setText(StringResourceHelper.getString(R.string.programmers));
        mPopupAboutUsBinding.programmerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_HEADER_TEXT_SIZE);
        mPopupAboutUsBinding.programmerTitle.setAsAutoResizingTextViewForLocalization();

        mPopupAboutUsBinding.producersTitle.setText(StringResourceHelper.getString(R.string.producers));
        mPopupAboutUsBinding.producersTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_HEADER_TEXT_SIZE);
        mPopupAboutUsBinding.producersTitle.setAsAutoResizingTextViewForLocalization();

        // Member name rows get only a size here; their text comes from the layout.
        mPopupAboutUsBinding.designer1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);
        mPopupAboutUsBinding.designer2.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);
        mPopupAboutUsBinding.designer3.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);
        mPopupAboutUsBinding.designer4.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);
        mPopupAboutUsBinding.designer5.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);
        mPopupAboutUsBinding.designer6.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);
        mPopupAboutUsBinding.designer7.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);
        mPopupAboutUsBinding.designer8.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);
        mPopupAboutUsBinding.designer9.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);

        mPopupAboutUsBinding.programmer1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);
        mPopupAboutUsBinding.programmer2.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);
        mPopupAboutUsBinding.programmer3.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);
        mPopupAboutUsBinding.programmer4.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);
        mPopupAboutUsBinding.programmer5.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);
        mPopupAboutUsBinding.programmer6.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);
        mPopupAboutUsBinding.programmer7.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);
        mPopupAboutUsBinding.programmer8.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);

        mPopupAboutUsBinding.producer1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);
        mPopupAboutUsBinding.producer2.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEMBER_TEXT_SIZE);

        // All footer texts share one size; the terms and privacy labels also act as links, wired
        // in setButtonListeners.
        mPopupAboutUsBinding.copyrights.setText(StringResourceHelper.getString(R.string.copyright_text));
        mPopupAboutUsBinding.copyrights.setTextSize(TypedValue.COMPLEX_UNIT_PX, FOOTER_TEXT_SIZE);

        mPopupAboutUsBinding.designedText.setText(StringResourceHelper.getString(R.string.designed_in_seattle));
        mPopupAboutUsBinding.designedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FOOTER_TEXT_SIZE);

        mPopupAboutUsBinding.madeText.setText(StringResourceHelper.getString(R.string.made_in_phil));
        mPopupAboutUsBinding.madeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FOOTER_TEXT_SIZE);

        mPopupAboutUsBinding.termsOfService.setText(StringResourceHelper.getString(R.string.terms_of_service));
        mPopupAboutUsBinding.termsOfService.setTextSize(TypedValue.COMPLEX_UNIT_PX, FOOTER_TEXT_SIZE);

        mPopupAboutUsBinding.privacyPolicy.setText(StringResourceHelper.getString(R.string.privacy_policy));
        mPopupAboutUsBinding.privacyPolicy.setTextSize(TypedValue.COMPLEX_UNIT_PX, FOOTER_TEXT_SIZE);

        // Both flags share one scaled width; only the width is changed, so the height follows the
        // layout.
        mPopupAboutUsBinding.usFlag.getLayoutParams().width = UIScaler.getScaledSize(FLAG_WIDTH);

        mPopupAboutUsBinding.phFlag.getLayoutParams().width = UIScaler.getScaledSize(FLAG_WIDTH);
    }

    private void setButtonListeners() {

        // Closing calls dismiss(); cancelling is also enabled in onCreate.
        mPopupAboutUsBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogAboutUs.this.dismiss();
            }
        });

        mPopupAboutUsBinding.termsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didClickTermsOfService();
            }
        });

        mPopupAboutUsBinding.privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didClickPrivacyPolicy();
            }
        });
    }

    private void setVersionCode() {

        // Builds "v", the build version, the version code in parentheses, then " - #" and the
        // config's flight; for example, build 1.2, code 12 and flight 3 give "v1.2 (12) - #3".
        String versionText = "v" + AppInfo.getBuildVersion() + " (" + AppInfo.getVersionCode() + ") - #"
                + ConfigHandler.getInstance().getConfig().flight;
        mPopupAboutUsBinding.versionText.setText(versionText);
        mPopupAboutUsBinding.versionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FOOTER_TEXT_SIZE);
    }

    @Override
    public String getPopupName() {
        return "DIALOG_ABOUT_US";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the user cancel the popup, for example with the back button.
        setCancelable(true);
        setStyle(STYLE_NO_TITLE, R.style.PopupDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false, so the dialog places the returned root rather than the inflater.
        // The three calls after this rely on the binding being set.
        mPopupAboutUsBinding = DataBindingUtil.inflate(inflater, R.layout.popup_about_us, container, false);
        scaleViews();
        setButtonListeners();
        setVersionCode();
        return mPopupAboutUsBinding.getRoot();
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}

/*
 * Lets the player pick an app language from a grid and applies it only after a confirmation.
 * onCreateView binds the layout, then scaleViews sizes it, setButtonListeners wires the close
 * button, and setupLevelSelectListView fills a three-column grid with LocaleHelper's localized
 * language names, passing the current language ID. The adapter reports taps back through this
 * class. Tapping the current language simply closes the popup. Tapping another language opens a
 * TMTAlertView through the shared popup queuer, and its Restart action stores the new locale,
 * closes this popup and then notifies the listener.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.adapters.LanguageSelectionItemsAdapter;
import com.alrizo.tmtlite.databinding.PopupLanguageSelectBinding;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alrizo.tmtlite.helper.localizationhelper.LocaleHelper;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.presentation.TMTAlertView;

import java.util.ArrayList;

public class DialogLanguageSelect extends TMTDialogFragment implements LanguageSelectionItemsAdapter.LanguageSelectionItemsAdapterListener
{
    public interface DialogLanguageSelectListener {
        void onSelectLanguage();
    }

    private static final int POPUP_BASE_WIDTH = 650;
    private static final int SELECTION_TEXT_SIZE = 25;
    private static final int POPUP_HEADER_TEXT_SIZE = 30;

    private static final int POPUP_TITLE_TEXT_SIZE = 40;

    /**
     * Null until onCreateView inflates it; scaleViews checks for that, but the other setup methods
     * assume it is already set.
     */
    PopupLanguageSelectBinding mPopupLanguageSelectBinding;

    /**
     * Public, and also set by setListener; it may stay null, and the Restart action checks for
     * that.
     */
    public DialogLanguageSelectListener mListener;

    private void scaleViews() {

        if (mPopupLanguageSelectBinding == null)
        {
            return;
        }
        // The width scales from the 650 base, while the header and title sizes are raw pixel
        // values of 30 and 40.
        mPopupLanguageSelectBinding.languageSelectLayout.getLayoutParams().width = UIScaler.getScaledSize(POPUP_BASE_WIDTH);

        mPopupLanguageSelectBinding.headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, POPUP_HEADER_TEXT_SIZE);
        mPopupLanguageSelectBinding.headerText.setText(StringResourceHelper.getString(R.string.languages));
        mPopupLanguageSelectBinding.headerText.setAsAutoResizingTextViewForLocalization();

        mPopupLanguageSelectBinding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, POPUP_TITLE_TEXT_SIZE);

    }

    private void setButtonListeners() {

        mPopupLanguageSelectBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close uses dismiss(), while the other exits use dismissAllowingStateLoss();
                // dismiss() commits normally and throws if the fragment state has already been
                // saved.
                dismiss();
            }
        });
    }

    private void setupLevelSelectListView()
    {
        ArrayList<String> localizedLanguages = LocaleHelper.getLocalizedLanguages();
        LanguageSelectionItemsAdapter adapter = new LanguageSelectionItemsAdapter(getContext(), localizedLanguages, LocaleHelper.getSelectedLanguageID());
        adapter.setListener(this);

        // Three columns, so with the default vertical layout the languages fill the grid row by
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);

        mPopupLanguageSelectBinding.languageListView.setLayoutManager(layoutManager);
        mPopupLanguageSelectBinding.languageListView.setAdapter(adapter);


    }


    @Override
    public void didSelectItemIndex(final int position, final String languageName) {


            // Without an attached activity no alert can be built, so the tap is dropped and the
            // popup stays as it is.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            TMTAlertView alert = new TMTAlertView(activity);
            String message = StringResourceHelper.getString(R.string.change_language_confirmation);
            // Every "@" in the confirmation text is replaced by the chosen language name.
            message = message.replace("@",languageName);
            alert.setMessage(message);
            // Only Restart changes anything. The locale is stored at index position minus one, so
            // adapter position 1 becomes locale index 0; then this popup closes, and only after
            // that is the listener told.
            alert.setAcceptButtonTitle(R.string.restart, (dialog, which) -> {

                LocaleHelper.updateSelectedLocale(position-1);
                dismissAllowingStateLoss();

                if (mListener != null){
                    mListener.onSelectLanguage();
                }

            });

            // Cancel has no handler of its own, so the stored language stays as it was.
            alert.setCancelButtonTitle(R.string.generic_cancel, null);

            // The alert is handed to the shared popup queuer instead of being shown directly.
            GameHandler.sharedInstance().getPopupQueuer().switchDialogFragmentWithFirstOnQueue(alert);
    }

    @Override
    public void didSelectSameItemIndex() {
        dismissAllowingStateLoss();
    }

    @Override
    public String getPopupName() {
        return "DIALOG_LANGUAGE_SELECT";
    }


    //            ~     ~     ~      COMMON LIFECYCLE METHOD OVERRIDES    ~     ~     ~


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancellable, so back or an outside touch closes the popup without changing the language.
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PopupDialog);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Returns the base dialog unchanged; the title and theme come from setStyle in onCreate.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }
    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPopupLanguageSelectBinding = DataBindingUtil.inflate(inflater, R.layout.popup_language_select,container,false);
        scaleViews();
        setButtonListeners();
        setupLevelSelectListView();

        return mPopupLanguageSelectBinding.getRoot();
    }
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The system bars are hidden with sticky immersive flags on every resume, since the dialog
        // window has its own decor view.
        getDialog().getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Clearing FLAG_NOT_FOCUSABLE lets the dialog window take focus, so the grid and buttons
        // receive input.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public void setListener(DialogLanguageSelectListener listener)
    {
        mListener = listener;
    }
}

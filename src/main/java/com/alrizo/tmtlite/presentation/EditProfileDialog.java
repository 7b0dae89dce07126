/*
 * A dialog that lets the player edit their name and pick one of 50 profile pictures from a
 * five-column grid. The host can seed the selection with setSelectedPictureIndex before the view
 * is created; after that, adapter taps update mSelectedPictureIndex. On any dismissal the listener
 * gets the typed name and the current index.
 */
package com.alrizo.tmtlite.presentation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.adapters.ProfilePicturesAdapter;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.presentation.dialogs.TMTDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class EditProfileDialog extends TMTDialogFragment {
    private EditProfileDialogListener mListener;
    private int mSelectedPictureIndex;
    private EditText nameEditText;
    private RecyclerView profilePicturesListView;

    /**
     * Unscaled popup width; UIScaler converts it to the width actually applied to the root layout.
     */
    public static final int POPUP_BASE_WIDTH = 600;

    /**
     * The interface to override to monitor when the dialog closes.
     */
    public interface EditProfileDialogListener {
        void didDismiss(String name, int selectedIndex);
    }

    /**
     * If any character in the inserted range is a surrogate, an other-symbol or a control
     * character, the whole insertion is rejected. Returning "" drops it, and null accepts it
     * unchanged. For example, pasting "Bob☺" inserts nothing, because ☺ is an other-symbol.
     */
    private InputFilter filter = (CharSequence sequence, int start, int end, Spanned spanned, int dstart, int dend) -> {
        for (int i = start; i < end; i++) {
            int type = Character.getType(sequence.charAt(i));
            if (type == Character.SURROGATE
                    || type == Character.OTHER_SYMBOL
                    || type == Character.CONTROL) {
                return "";
            }
        }
        return null;
    };

    @Override
    public String getPopupName() {
        return "DIALOG_EDIT_PROFILE";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.PopupDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.popup_edit_profile, container, false);
        ConstraintLayout rootLayout = mView.findViewById(R.id.popup_layout);
        // The width is set on the existing layout params before the view is attached, so the first
        // layout uses the scaled width.
        rootLayout.getLayoutParams().width = UIScaler.getScaledSize(POPUP_BASE_WIDTH);

        KATextView nameTextView = mView.findViewById(R.id.nameTextView);
        nameTextView.setText(StringResourceHelper.getString(R.string.enter_your_name_here));
        // The text starts at 30 raw pixels, and auto-resizing then shrinks it for longer
        // translations.
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        nameTextView.setAsAutoResizingTextViewForLocalization();

        nameEditText = mView.findViewById(R.id.nameEditText);
        // The character filter runs first, then the 15-character length limit.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = filter;
        filters[1] = new InputFilter.LengthFilter(15);

        nameEditText.setFilters(filters);

        profilePicturesListView = mView.findViewById(R.id.profilePicturesListView);

        List<Integer> profilePictureList = new ArrayList<>();

        // Builds 50 entries, where index i-1 is profile_picture_i. A lookup that returns 0 falls
        // back to picture 1, so the list keeps 50 entries and the indices stay aligned.
        for (int i = 1; i < 51; i++) {
            String pictureStr = "profile_picture_" + i;
            int profilePictureId = Util.getId(pictureStr);
            if (profilePictureId == 0) {
                profilePictureId = R.drawable.profile_picture_1;
            }
            profilePictureList.add(profilePictureId);
        }

        ProfilePicturesAdapter adapter = new ProfilePicturesAdapter(getContext(), profilePictureList);

        Button closeButton = mView.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        nameEditText.setText(UserManager.sharedInstance().getPlayerProfileName());

        GridLayoutManager gridLayoutManager
                = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
        profilePicturesListView.setLayoutManager(gridLayoutManager);
        profilePicturesListView.setAdapter(adapter);

        adapter.setListener(new ProfilePicturesAdapter.ProfilePicturesAdapterListener() {
            @Override
            public void didSelectItemIndex(int index) {
                mSelectedPictureIndex = index;
            }
        });

        // Highlights the seeded index, which is 0 unless setSelectedPictureIndex ran before this
        // point.
        adapter.selectPictureIndex(mSelectedPictureIndex);

        return mView;
    }

    /**
     * Reports on every dismissal, including the close button. The name is read straight from the
     * edit field.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.didDismiss(nameEditText.getText().toString(), mSelectedPictureIndex);
        }
    }

    public void setListener(EditProfileDialogListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Only takes visible effect when called before onCreateView, because the highlight is applied
     * only there.
     */
    public void setSelectedPictureIndex(int mSelectedPictureIndex) {
        this.mSelectedPictureIndex = mSelectedPictureIndex;
    }
}

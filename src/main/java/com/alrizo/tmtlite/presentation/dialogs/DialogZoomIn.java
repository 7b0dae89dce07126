/*
 * Shows one drawable in a full-screen popup that closes on any tap. `setImageToZoom` must be
 * called before the view is created, because the image is applied only in `onCreateView`.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alrizo.tmtlite.R;

public class DialogZoomIn extends TMTDialogFragment {

    @DrawableRes
    private int mImageID = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Dialog_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_zoom_in, container, false);

        ImageView zoomInImage = (ImageView) view.findViewById(R.id.imageToZoom);
        zoomInImage.setImageResource(mImageID);

        // The listener sits on the root view, so a tap anywhere in the popup dismisses it.
        view.setOnClickListener(v -> dismissAllowingStateLoss());

        return view;
    }

    public void setImageToZoom(@DrawableRes int imageID) {
        mImageID = imageID;
    }

    @Override
    public String getPopupName() {
        return "DIALOG_ZOOM_IN";
    }
}

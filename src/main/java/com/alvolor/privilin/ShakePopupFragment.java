/*
 * Shows a full-screen popup holding a screenshot of the current activity, with buttons to send it
 * or cancel. Static fields share state across instances: visible blocks a second popup, instance
 * holds the fragment shown, and screenshot holds the bitmap that onCreateView displays. show
 * captures the screen before adding the fragment. onDetach clears visible and instance, while the
 * screenshot stays until clearScreenshot is called.
 */
package com.alvolor.privilin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import app.privilin.util.ImageLoader;

public class ShakePopupFragment extends Fragment
{
    /**
     * Set by show and cleared in onDetach; dismiss removes it when present.
     */
    public static ShakePopupFragment instance;
    /**
     * True from show until the fragment detaches.
     */
    public static boolean visible;
    public static Bitmap screenshot;

    public View.OnClickListener closeListener;

    ///////////////////////////////////////////////////////////////////////////
    //region Creation

    public ShakePopupFragment()
    {
        closeListener = view -> onBackgroundClicked(view);
    }

    /**
     * Recycling frees the bitmap's pixels, so it must not run while an ImageView still displays
     * it.
     */
    public static void clearScreenshot()
    {
        if (screenshot != null)
        {
            screenshot.recycle();
            screenshot = null;
        }
    }

    /**
     * Returns without showing anything when a popup is already visible or the capture fails. The
     * fragment replaces the content container, and visible is set at once so repeated shakes
     * before onCreate do not add a second popup.
     */
    public static void show(Activity activity)
    {
        if (visible)
        {
            return;
        }

        View view = activity.getWindow().getDecorView();
        int orientation = activity.getResources().getConfiguration().orientation;
        screenshot = ImageLoader.getInstance().captureScreen(view, orientation);
        if (screenshot == null)
        {
            Privilin.getInstance().logError("Privilin capture screen failed");
            return;
        }

        instance = new ShakePopupFragment();

        android.app.FragmentManager fragmentManager = activity.getFragmentManager();
        // Committing with state loss allows this to run after the activity has saved its state.
        fragmentManager.beginTransaction()
                .replace(android.R.id.content, instance, "hcShakePopup")
                .commitAllowingStateLoss();
        visible = true;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        visible = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_privilin_shake_popup, container, false);

        View backgroundView = view.findViewById(R.id.view_background);
        View popupView = view.findViewById(R.id.view_shake_popup);

        ImageView imageView = (ImageView) view.findViewById(R.id.image_view_shake_popup);
        Button sendButton = (Button) view.findViewById(R.id.button_send_image);
        Button cancelButton = (Button) view.findViewById(R.id.button_cancel);

        if (screenshot != null)
        {
            imageView.setImageBitmap(screenshot);
        }

        // The background and the cancel button share the closing handler.
        backgroundView.setOnClickListener(closeListener);
        popupView.setOnClickListener(view1 -> onPopupClicked(view1));
        sendButton.setOnClickListener(view1 -> onSendClicked(view1));
        cancelButton.setOnClickListener(closeListener);

        return view;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        visible = false;
        instance = null;
    }

    //endregion

    ///////////////////////////////////////////////////////////////////////////
    //region Action

    public final void dismiss()
    {
        // Falls back to this fragment when the static reference is already cleared; getActivity
        // must still return the attached activity.
        ShakePopupFragment fragment = instance == null ? this : instance;
        android.app.FragmentManager fragmentManager = getActivity().getFragmentManager();
        fragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss();
    }

    public final void onBackgroundClicked(View view)
    {
        // close popup if clicked in background
        dismiss();
    }

    /**
     * Does nothing; only the background and the cancel button close the popup.
     */
    public static void onPopupClicked(View view)
    {

    }

    /**
     * Opens the conversation before removing the popup.
     */
    public final void onSendClicked(View view)
    {
        Privilin.openConversation();
        dismiss();
    }

    //endregion
}

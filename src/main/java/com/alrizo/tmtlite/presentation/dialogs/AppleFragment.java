/*
 * A fragment for the currency bar. It shows the player's coin count in auto-resizing text and
 * reports a tap anywhere on the bar to an AppleFragmentListener as a store request. updateUI()
 * reads the count from UserManager, while updateUI(int) shows any amount passed in. The icon's
 * screen centre and size are exposed for an animation of coins flying to the bar.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.managers.usermanager.UserManager;

import java.util.Locale;

public class AppleFragment extends Fragment {

    // wee need some global constants !
    private static final int TEXT_SIZE = 20;

    //******Listener********
    public interface AppleFragmentListener
    {
        void onStoreButtonPressed();
    }

    //*******Members*******
    private KATextView mAppleCountText;
    private ImageView mAppleButton;
    private AppleFragmentListener mListener;

    //*******Overrides********
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_apple_bar, container, false);

        //Text View Preparation
        mAppleCountText = view.findViewById(R.id.storeAppleCount);
        mAppleCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_SIZE);
        mAppleCountText.setAsAutoResizingTextView();
        // The bar's apple icon, its first view.
        mAppleButton = (ImageView) ((ViewGroup) view).getChildAt(0);

        //Tapping anywhere on the bar opens the store
        view.setOnClickListener(clickedView -> {
            // When no listener is set, a tap is ignored.
            if(mListener != null)
            {
                mListener.onStoreButtonPressed();
            }
        });

        updateUI();

        return view;
    }

    //******Public Methods*********
    public void setListener(AppleFragmentListener listener)
    {
        mListener = listener;
    }
    public void setIsTextWhite(boolean isTextWhite)
    {
        // Before the view exists the call is dropped, and the colour is not applied later.
        if(mAppleCountText == null)
        {
            return;
        }

        // true gives white text and false gives black.
        int color = isTextWhite ? Color.WHITE:Color.BLACK;
        mAppleCountText.setTextColor(color);
    }

    public void setupVisibility(boolean isVisible)
    {
        // Null before onCreateView and after the view is destroyed. The call is ignored then.
        if (getView() == null)
        {
            return;
        }

        final int visibility = isVisible ? View.VISIBLE : View.GONE;
        View view = getView();
        view.setVisibility(visibility);
    }

    public void updateUI()
    {
        updateUI(UserManager.sharedInstance().getCurrencyCount());
    }

    /**
     * Shows the given amount, e.g. while coins are still flying to the bar.
     */
    public void updateUI(int amount)
    {
        // Locale.ENGLISH gives ASCII digits whatever the device locale is.
        String amountText = String.format(Locale.ENGLISH,"%d", amount);
        // This needs onCreateView to have run, because mAppleCountText is assigned there.
        mAppleCountText.setText(amountText);
    }

    /**
     * Centre of the apple icon on screen, where coins fly to.
     */
    public Point getCoinViewCenter()
    {
        int[] location = new int[2];
        // These are screen coordinates. For example, an icon at (100, 40) that is 60×60 gives a
        // centre of (130, 70).
        mAppleButton.getLocationOnScreen(location);
        return new Point(location[0] + mAppleButton.getWidth() / 2, location[1] + mAppleButton.getHeight() / 2);
    }

    /**
     * Width and height of the apple icon.
     */
    public int[] getCoinIconDimensions()
    {
        // Before layout has run, both values are 0.
        return new int[]{mAppleButton.getWidth(), mAppleButton.getHeight()};
    }
}

package com.alrizo.tmtlite.utils;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.alrizo.tmtlite.application.CustomFontHelper;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.StringResourceHelper;

/**
 * Static helpers for sizing views by the engine scale and for setting up KATextViews.
 */
public final class UIHelper {

    /**
     * Sets a View layout to 480x320 scaled by the current engine scale.
     * <br><br>
     * An example of how to use this method is as follows:
     * <code>
     *     <pre>
     *         keyboardPane = findViewById(R.id.keyboardPane);
     *         UIHelper.scaleLayoutBasedOnEngineScale(keyboardPane);
     *     </pre>
     * </code>
     *
     * @param view the View whose layout to modify.
     *
     * @see #scaleLayoutBasedOnEngineScale(View, int, int)
     */
    public static void scaleLayoutBasedOnEngineScale(@NonNull View view) {
        // 480x320 is the base size. With an engine scale of 2.0 the view becomes 960x640.
        scaleLayoutBasedOnEngineScale(view, 480, 320);
    }

    /**
     * Sets the height and width of a View layout, scaled by the current engine scale.
     * A negative number means that the dimension shall not be scaled using the engine scale.
     * <p>
     * Example:<br>
     * <code>
     *     <pre>
     *         keyboardPane = findViewById(R.id.keyboardPane);
     *         UIHelper.scaleLayoutBasedOnEngineScale(keyboardPane, 480, -1);
     *     </pre>
     * </code>
     * </p>
     *
     * @param view the View whose layout to modify.
     * @param width The width to set or scale.
     * @param height The height to set or scale.
     *
     * @see #scaleLayoutBasedOnEngineScale(View)
     */
    public static void scaleLayoutBasedOnEngineScale(@NonNull View view, int width, int height) {
        MoronEngine engine = MoronEngine.getInstance();
        // The engine may not have been created; nothing to do
        if (engine == null) {
            // Without an engine, the layout params stay unchanged.
            return;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if(layoutParams == null) {
            // A view with no layout params, for example one not yet added to a parent, is left
            // untouched.
            return;
        }

        // If below zero, just set the dimension as is, without multiplying it by the engine scale
        if(width >= 0) {
            width = (int) (width * engine.getLocalScale());
        }

        if(height >= 0) {
            height = (int) (height * engine.getLocalScale());
        }

        layoutParams.width = width;
        layoutParams.height = height;

        // Reassigning the params makes the view request a new layout. Changing the fields alone
        // does not trigger one.
        view.setLayoutParams(layoutParams);
    }

    /**
     * Gets the view with the given id and converts it to a KATextView.
     * <p>
     *     Sets the text size to the given size and then calls:<br>
     *     {@link KATextView#setAsAutoResizingTextView()}
     * </p>
     *
     * @param activity The activity owning the TextView to set up.
     * @param textViewId The resource id of the TextView
     * @param textSizePx The text size for the TextView
     *
     * @return The KATextView with the given id.
     */
    @NonNull
    public static KATextView setupTextView(@NonNull Activity activity, @IdRes int textViewId, int textSizePx) {
        // The id must name a KATextView in this activity, because the result is dereferenced on
        // the next line.
        KATextView textView = activity.findViewById(textViewId);

        // The size is in raw pixels, not sp, so it does not follow the user's font scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        textView.setAsAutoResizingTextView();

        return textView;
    }

    /**
     * Gets the view with the given id and converts it to a KATextView.
     * <p>
     *     Sets the text size to the given size, calls
     *     {@link KATextView#setAsAutoResizingTextView()} and sets the text.
     * </p>
     *
     * @param activity The activity owning the TextView to set up.
     * @param textViewId The resource id of the TextView
     * @param textSizePx The text size for the TextView
     * @param stringId The string resource id for the text of the TextView.
     *
     * @return The KATextView with the given id.
     */
    @NonNull
    public static KATextView setupTextView(@NonNull Activity activity, @IdRes int textViewId, int textSizePx,
                                           @StringRes int stringId) {
        KATextView textView = setupTextView(activity, textViewId, textSizePx);
        textView.setText(StringResourceHelper.getString(stringId));

        return textView;
    }

    /**
     * Gets the view with the given view id in the parent view and converts it to
     * a KATextView.
     * <p>
     * Sets the text size to the given size and then calls:<br>
     * {@link KATextView#setAsAutoResizingTextView()}
     * </p>
     *
     * @param parent The parent view.
     * @param textViewId The resource id of the TextView
     * @param textSizePx The text size for the TextView
     * @param stringId The string resource id for the text of the TextView.
     *                 If 0 is passed, no text is set.
     *
     * @return The KATextView with the given id.
     */
    @NonNull
    public static KATextView setupTextView(@NonNull View parent, @IdRes int textViewId,
                                           @StringRes int stringId, int textSizePx) {
        KATextView textView = parent.findViewById(textViewId);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        textView.setAsAutoResizingTextView();

        // 0 is never a valid resource id, so it is used here to mean "keep the current text".
        if(stringId != 0) {
            textView.setText(StringResourceHelper.getString(stringId));
        }

        return textView;
    }


    /**
     * Sets the text (unless {@code stringId} is 0) of the KATextView with the given id in the
     * parent view and forces auto resizing for localization between the given text sizes.
     *
     * @return the KATextView with the id you specified.
     */
    @NonNull
    public static KATextView setupTextViewForcedAutoResizeForLocalization(@NonNull View parentView,
                                                                          @IdRes int textViewId,
                                                                          @StringRes int stringId,
                                                                          int maxTextSizePx,
                                                                          float minTextSizePx) {
        // The id must name a KATextView under parentView, because the result is dereferenced
        // below.
        KATextView textView = parentView.findViewById(textViewId);

        if(stringId != 0) {
            textView.setText(StringResourceHelper.getString(stringId));
        }

        textView.forceAutoResizeUsingTextSizeForLocalization(maxTextSizePx, minTextSizePx);

        return textView;
    }

    /**
     * Merges {@link #setupTextView(Activity, int, int, int)}
     * with {@link #setFont(Activity, int, int, String)}
     *
     * @return the KATextView with the id you specified.
     */
    @NonNull
    public static KATextView setFont(@NonNull Activity activity, int resTextView, int textSizePx,
                                     @NonNull String fontName, int stringId) {
        KATextView textView = activity.findViewById(resTextView);

        // Here any non-positive id skips the text, while the other helpers skip only 0.
        if(stringId > 0) {
            textView.setText(StringResourceHelper.getString(stringId));
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        textView.setAsAutoResizingTextViewForLocalization();
        CustomFontHelper.setCustomFont(textView, fontName, textView.getContext());

        return textView;
    }

    /**
     * Merges {@link #setupTextView(Activity, int, int)} with {@link CustomFontHelper#setCustomFont(TextView, String, Context)}
     *
     * @return the KATextView with the id you specified.
     */
    @NonNull
    public static KATextView setFont(@NonNull Activity activity, int resTextView,
                                     int textSizePx, @NonNull String fontName) {
        // This overload leaves the text untouched and only sets size, auto resizing and font.
        KATextView textView = activity.findViewById(resTextView);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        textView.setAsAutoResizingTextViewForLocalization();
        CustomFontHelper.setCustomFont(textView, fontName, textView.getContext());

        return textView;
    }
}

/*
 * Links a localized text view with a second view that must sit at the position of a "|" marker
 * inside that text, and with the engine Item that mirrors the second view's position. Both views
 * are held by weak references, so every operation first checks that they still exist.
 * readjustAndReposition waits for the text to be laid out, moves the view to the marker's x
 * offset, updates the Item, strips the marker and dispatches
 * LocalizationUIRepositionFinishedEvent. resetPosition undoes the move using the coordinates saved
 * during that pass.
 */
package com.alrizo.tmtlite.models;

import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.engine.Item;
import com.alrizo.tmtlite.events.LocalizationUIRepositionFinishedEvent;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.managers.TimeModeManager;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;

import java.lang.ref.WeakReference;

public class LocalizationUIPair {
    /**
     * Both weak references start empty, so hasExistingReferences is false until
     * setLocalizedTextView and setAdjustingView have both run.
     */
    public WeakReference<KATextView> localizedTextView = new WeakReference<KATextView>(null);
    public WeakReference<View> adjustingView = new WeakReference<View>(null);
    public Item adjustingItem;

    //original x and y of the adjusting view, restored by resetPosition()
    public float originalX;
    public float originalY;

    public String localizationId;


    public boolean hasExistingReferences() {
        return (localizedTextView.get() != null && adjustingView.get() != null);
    }

    public void resetPosition() {
        View adjustingView = this.adjustingView.get();
        KATextView textView = this.localizedTextView.get();

        if (adjustingView == null || adjustingItem == null|| textView == null) {
            return;
        }

        //reset the position of adjustingView to the stored originalX and originalY
        adjustingView.setX(originalX);
        adjustingView.setY(originalY);

        //clear the resized flag of the text view
        textView.setHasResized(false);

        //reset the item's original x and original y
        adjustingItem.resetOriginalXY();

    }

    public void readjustAndReposition() {
        if (!this.hasExistingReferences()) {
            return;
        }
        final KATextView textView = localizedTextView.get();

        final String textViewText = (String)textView.getText();

        // Text without a marker is left as it is, no listener is added and no finished event is
        // dispatched.
        if (!textViewText.contains("|")){
            return;
        }



        final int index = textViewText.indexOf("|");

        final ViewTreeObserver vto = textView.getViewTreeObserver();

        // The marker's position is known only after layout, so the work runs in a global layout
        // callback.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = textView.getLayout();
                // With no layout yet, the listener stays registered and tries again on the next
                // layout pass.
                if (layout == null) {
                    return;
                }

                ViewTreeObserver obs = textView.getViewTreeObserver();

                // Removed once a layout exists, so the move and the text change happen at most
                // once per call.
                obs.removeOnGlobalLayoutListener(this);

                int yPosition = 0;
                try {
                    yPosition = layout.getLineForOffset(index);
                } catch(Exception ex){
                    Log.getStackTraceString(ex);
                }

                View adjustingView = LocalizationUIPair.this.adjustingView.get();
                if (adjustingView == null) {
                    return;
                }


                // Horizontal pixel offset of the marker character within the text layout.
                int baseXOffset = (int)layout.getPrimaryHorizontal(index);

                if (!TimeModeManager.sharedInstance().isTimedMode())
                    baseXOffset = LocalizationUIPair.this.computeAdjustedX(baseXOffset, ViewPropertyHelper.viewWidth(adjustingView), textView.hasResized());
               //outside timed mode the offset is shifted by the adjusting view's width; in timed mode no adjustment is done
                originalX = (int) adjustingView.getX();
                // Both coordinates are taken before setX below; they are what resetPosition
                // restores.
                originalY = (int) adjustingView.getY();


                // Only "center" changes the offset, by half the view's width; "left", "right" and
                // any other value leave it unchanged.
                switch (adjustingItem.getlocalizationRefAlignment()) {
                    case "center":
                        baseXOffset -= (ViewPropertyHelper.viewWidth(adjustingView) / 2);
                        break;
                    case "left":
                        break;
                    case "right":
                        break;
                    default:
                        break;

                }

                float prevPosX = adjustingView.getX();
                float currentPosX = adjustingItem.getPosX();
                // Ratio between the view's screen x and the Item's x. For a view at 200 and an
                // Item at 100 it is 2, so moving the view to 300 sets the Item to 150.
                float scaleX = prevPosX / currentPosX;

                adjustingView.setX(baseXOffset);

                adjustingItem.setPosX((int) ((float) baseXOffset / scaleX));

                // The marker is removed only after the move, so a later call on the same text
                // finds no "|" and returns early.
                String textViewTextWithoutPipe = textViewText.replace("|","");

                textView.setText(textViewTextWithoutPipe);


                EagerEventDispatcher.dispatch(new LocalizationUIRepositionFinishedEvent());
            }
        });

    }

    /**
     * Shifts the offset right by the view width times 1.5 when the flag is true, otherwise times
     * 2. An offset of 100 with width 40 gives 160 or 180; the int cast truncates any fraction.
     */
    public final int computeAdjustedX(int baseXOffset, int viewWidth, boolean isSmallText) {
        float multiplier;
        if (isSmallText){
            multiplier = 1.5f;
        } else {
            multiplier = 2.0f;
        }


        float adjustment = viewWidth * multiplier;

        int adjustedX = (int) (baseXOffset + adjustment);

        return adjustedX;
    }

    /**
     * The view is wrapped in a weak reference, while the Item is held strongly.
     */
    public void setAdjustingView(View view, Item item) {
        adjustingView = new WeakReference<View>(view);
        adjustingItem = item;
    }

    public void setLocalizationID(String value) {
        this.localizationId = value;
    }

    public void setLocalizedTextView(KATextView textView) {
        this.localizedTextView = new WeakReference<KATextView>(textView);
    }
}

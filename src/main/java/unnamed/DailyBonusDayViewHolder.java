package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.alrizo.tmtlite.customviews.KATextView;

/**
 * The views of one day tile in the daily bonus dialog.
 */
public class DailyBonusDayViewHolder {
    public ImageView dayImageView;
    public KATextView headerText;
    public ImageView coinIcon;
    public KATextView amountText;
    public View overlay;
}

/*
 * Shows a list of language names. Each name comes from LocalizationStringsListHelper, looked up
 * from a string resource name under the "default" table. The row whose position equals the stored
 * selected index gets the selected selector drawable. A tap on a row's button calls the listener
 * with either "same item" or the new position plus its display text.
 */
package com.alrizo.tmtlite.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.helper.localizationhelper.LocalizationStringsListHelper;

import java.util.List;

public class LanguageSelectionItemsAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<String> mStringIDs;
    private int mSelectedLangugageIndex;
    private LanguageSelectionItemsAdapterListener mListener;



    public LanguageSelectionItemsAdapter(Context context, List<String> stringIDs, int selectedLangugageIndex) {
        this.mContext = context;
        this.mStringIDs = stringIDs;
        // The stored index is one more than the value passed in, and onBindViewHolder compares it
        // directly with the row position. Example: passing 0 highlights row 1, and passing -1
        // highlights row 0.
        this.mSelectedLangugageIndex = selectedLangugageIndex + 1;
    }

    @Override
    public int getItemCount() {
        return mStringIDs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LanguageSelectionItemsHolder languageSelectionItemsHolder = (LanguageSelectionItemsHolder) holder;

        // Both branches set an image, so a recycled holder never keeps the selected drawable from
        // an earlier row.
        if(mSelectedLangugageIndex == position) {
            languageSelectionItemsHolder.selectButton.setImageResource(R.drawable.shape_language_selector_selected);
        } else {
            languageSelectionItemsHolder.selectButton.setImageResource(R.drawable.shape_language_selector);
        }

        // stringForText is captured by the click lambda below, so the listener receives exactly
        // the text shown in that row.
        String stringForText = LocalizationStringsListHelper.getStringForLocalizableStringWithResourceName("default", mStringIDs.get(position));
        languageSelectionItemsHolder.languageListText.setText(stringForText);
        // The size is reset to 20 px on every bind before auto-resizing, so shrinking done for an
        // earlier, longer name does not carry over to a reused row.
        languageSelectionItemsHolder.languageListText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        languageSelectionItemsHolder.languageListText.setAsAutoResizingTextView();

        // The lambda captures the position at bind time and reads mListener when clicked. With no
        // listener set, a tap does nothing. The stored index is never changed here, so the
        // highlight stays where it was until the adapter is rebuilt.
        languageSelectionItemsHolder.selectButton.setOnClickListener(v -> {
            if(mListener != null) {
                if(mSelectedLangugageIndex == position) {
                    mListener.didSelectSameItemIndex();
                } else {
                    mListener.didSelectItemIndex(position, stringForText);

                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.table_cell_language_selection, parent, false);
        return new LanguageSelectionItemsHolder(view);
    }

    /**
     * Only swaps the list; it does not notify the RecyclerView, so the caller must trigger a
     * refresh for the new items to appear.
     */
    public void setData(List<String> stringIDs) {
        this.mStringIDs = stringIDs;
    }

    public void setListener(LanguageSelectionItemsAdapterListener listener) {
        this.mListener = listener;
    }


    public class LanguageSelectionItemsHolder extends RecyclerView.ViewHolder {

        public View itemLayout;
        public ImageView selectButton;
        public KATextView languageListText;
        public ConstraintLayout mainLayout;

        public LanguageSelectionItemsHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            selectButton = itemView.findViewById(R.id.selectButton);
            languageListText = itemView.findViewById(R.id.languageListText);
            mainLayout = itemView.findViewById(R.id.relativeLayout);
        }
    }

    public interface LanguageSelectionItemsAdapterListener {
        void didSelectItemIndex(int index, String itemString);
        void didSelectSameItemIndex();
    }
}

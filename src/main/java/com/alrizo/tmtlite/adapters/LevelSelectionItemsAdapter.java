/*
 * Fills level-selection cells from LevelSelectionItemData entries. Each cell shows a chapter
 * label, an icon, and overlays chosen by the level's status. Unlocked levels are drawn at a larger
 * scaled size than locked or completed ones. The energy-cost badge appears only while
 * EnergyManager's shared instance reports itself enabled. Taps are passed to the listener only for
 * levels that are not locked and whose button is not disabled.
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
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alrizo.tmtlite.managers.EnergyManager;
import com.alrizo.tmtlite.models.LevelSelectionItemData;

import java.util.List;

public class LevelSelectionItemsAdapter extends RecyclerView.Adapter {
    private Context mContext;

    private List<LevelSelectionItemData> mImageResourceIds;
    private int mSelectedTestID;
    private LevelSelectionItemsAdapterListener mListener;
    private int mSelectedLevelIndex;

    /**
     * NORMAL_SCALE and FOCUS_SCALE are base sizes passed through UIScaler.getScaledSize. An
     * unlocked cell uses 120 and every other status uses 100.
     */
    private static final int NORMAL_SCALE = 100;
    private static final int FOCUS_SCALE = 120;


    public LevelSelectionItemsAdapter(Context context, List<LevelSelectionItemData> imageResourceIds, int selectedTestID) {
        this.mContext = context;
        this.mImageResourceIds = imageResourceIds;
        this.mSelectedTestID = selectedTestID;
    }


    @Override
    public int getItemCount() {
        return mImageResourceIds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LevelSelectionItemsHolder itemsHolder = (LevelSelectionItemsHolder) holder;

        final LevelSelectionItemData levelData = mImageResourceIds.get(position);

        // Starts at the normal size so that a status not handled by the switch still gets a
        // defined size.
        int scaleValue = NORMAL_SCALE;

        // Every "@" in the chapter string is replaced with the level number. Example: level 7 puts
        // "7" wherever "@" appears.
        String chapterText = StringResourceHelper.getString(R.string.chapter_text).replace("@", levelData.getLevel() + "");
        itemsHolder.levelText.setText(chapterText);
        itemsHolder.levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 17);
        itemsHolder.levelText.setAsAutoResizingTextViewForLocalization();

        // An image id of 0 means no image was set, so section1_1 is used instead to keep the icon
        // from being blank.
        int imageResourceId = levelData.getImageResourceID();
        if(imageResourceId == 0) {
            imageResourceId = R.drawable.section1_1;
        }
        itemsHolder.levelIconImageView.setBackgroundResource(imageResourceId);

        // Every branch sets all four overlays, so a recycled holder shows nothing left over from
        // the status of its previous row.
        switch (levelData.getStatus()) {
            case LOCKED:
                itemsHolder.lockOverlay.setVisibility(View.VISIBLE);
                itemsHolder.playIcon_layout.setVisibility(View.GONE);
                itemsHolder.completedIcon_layout.setVisibility(View.GONE);
                itemsHolder.energyCost_layout.setVisibility(View.GONE);
                scaleValue = NORMAL_SCALE;
                break;

            case UNLOCKED:
                itemsHolder.lockOverlay.setVisibility(View.GONE);
                itemsHolder.playIcon_layout.setVisibility(View.VISIBLE);
                itemsHolder.completedIcon_layout.setVisibility(View.GONE);
                // The energy-cost badge is checked again on each bind, so it follows the
                // EnergyManager setting in force at bind time.
                if(EnergyManager.getSharedInstance().isEnabled()) {
                    itemsHolder.energyCost_layout.setVisibility(View.VISIBLE);
                } else {
                    itemsHolder.energyCost_layout.setVisibility(View.GONE);
                }
                // Only unlocked levels take the focus size, which makes the playable cell stand
                // out from locked and completed ones.
                scaleValue = FOCUS_SCALE;
                break;

            case COMPLETED:
                itemsHolder.lockOverlay.setVisibility(View.GONE);
                itemsHolder.playIcon_layout.setVisibility(View.GONE);
                itemsHolder.completedIcon_layout.setVisibility(View.VISIBLE);
                if(EnergyManager.getSharedInstance().isEnabled()) {
                    itemsHolder.energyCost_layout.setVisibility(View.VISIBLE);
                } else {
                    itemsHolder.energyCost_layout.setVisibility(View.GONE);
                }
                scaleValue = NORMAL_SCALE;
                break;
        }

        // The width and height are written on every bind because holders are reused between rows
        // of different status. Without this, a 120-size cell could keep its size when rebound to a
        // locked level.
        itemsHolder.itemLayout.getLayoutParams().width = UIScaler.getScaledSize(scaleValue);
        itemsHolder.itemLayout.getLayoutParams().height = UIScaler.getScaledSize(scaleValue);

        itemsHolder.levelIconImageView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The status and disabled flag are read when the tap happens, from the same data
                // object that was bound. Changes made to that object after binding therefore apply
                // to taps.
                if(mListener != null && levelData.getStatus() != LevelSelectionItemData.LevelSelectionItemStatus.LOCKED) {
                    if(levelData.isButtonDisabled()) {
                        return;
                    }
                    mListener.didSelectItemIndex(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tablecell_level_selection_item, parent, false);
        return new LevelSelectionItemsHolder(view);
    }

    public void selectLevelIndex(int index) {
        this.mSelectedLevelIndex = index;
    }

    /**
     * Replaces the list without notifying the RecyclerView; the caller has to refresh the view.
     */
    public void setData(List<LevelSelectionItemData> imageResourceIds) {
        this.mImageResourceIds = imageResourceIds;
    }

    public void setListener(LevelSelectionItemsAdapterListener listener) {
        this.mListener = listener;
    }

    public class LevelSelectionItemsHolder extends RecyclerView.ViewHolder {

        public View itemLayout;
        public ImageView levelIconImageView;
        public View lockOverlay;
        public KATextView levelText;
        public View playIcon_layout;
        public View completedIcon_layout;
        public View energyCost_layout;
        public ConstraintLayout mainLayout;

        public LevelSelectionItemsHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            levelIconImageView = itemView.findViewById(R.id.levelIconImageView);
            lockOverlay = itemView.findViewById(R.id.lockOverlay);
            levelText = itemView.findViewById(R.id.levelText);
            playIcon_layout = itemView.findViewById(R.id.playIcon_layout);
            completedIcon_layout = itemView.findViewById(R.id.completedIcon_layout);
            energyCost_layout = itemView.findViewById(R.id.energyCostLayout);
            mainLayout = itemView.findViewById(R.id.relativeLayout);
            // The outer layout is always sized at FOCUS_SCALE, so every row takes the same space
            // whichever status its inner item has.
            mainLayout.getLayoutParams().width = UIScaler.getScaledSize(FOCUS_SCALE);
            mainLayout.getLayoutParams().height = UIScaler.getScaledSize(FOCUS_SCALE);
        }
    }

    public interface LevelSelectionItemsAdapterListener {
        void didSelectItemIndex(int index);
    }
}

/*
 * Shows a grid of section tiles, one per SectionItemData. Binding sets the icon and both texts,
 * picks the background image and title colour from the locked flag, and installs a click handler
 * that calls the listener's invite-friends callback or passes the item's tag. Tile size comes from
 * mGridHeight, which is read when each holder is constructed. setGridHeight must therefore be
 * called before the RecyclerView creates holders, or the tiles get a size of zero.
 */
package com.alrizo.tmtlite.adapters;

import android.content.Context;
import android.graphics.Color;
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
import com.alrizo.tmtlite.models.SectionItemData;

import java.util.List;

public class SectionItemAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SectionItemData> mSectionList;
    private SectionItemsAdapterListener mListener;
    /**
     * Defaults to 0 until setGridHeight is called; holders created earlier keep the size they were
     * given.
     */
    private int mGridHeight;

    /**
     * Both sizes are applied with COMPLEX_UNIT_PX, so they are raw pixels, not scaled units.
     */
    private static final int TITLE_TEXT_SIZE = 18;
    private static final int ADDITIONAL_TEXT_SIZE = 16;

    public SectionItemAdapter(Context aContext, List<SectionItemData> aSectionList) {
        this.mContext = aContext;
        this.mSectionList = aSectionList;
    }

    @Override
    public int getItemCount() {
        return mSectionList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SectionItemsHolder val   = (SectionItemsHolder) holder;
        final SectionItemData data = mSectionList.get(position);

        val.sectionIcon.setImageResource(data.getIconId());
        val.sectionAdditionalText.setText(data.getAdditionalText());
        val.sectionAdditionalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ADDITIONAL_TEXT_SIZE);
        // Size and auto-resize are applied again on every bind, since a recycled holder may have
        // been resized for other text.
        val.sectionAdditionalText.setAsAutoResizingTextView();

        val.section_title.setText(data.getTitle());
        val.section_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, TITLE_TEXT_SIZE);
        val.section_title.setAsAutoResizingTextView();

        // Locked tiles get the pack_locked background and a grey title. Unlocked tiles get
        // pack_active and a different title colour. Both branches set both values, so a recycled
        // view never keeps the previous item's look.
        if(data.isLocked()){
            val.sectionBackgroundImageView.setImageResource(R.drawable.pack_locked);
            val.section_title.setTextColor(Color.parseColor("#838383"));
        } else {
            val.sectionBackgroundImageView.setImageResource(R.drawable.pack_active);
            val.section_title.setTextColor(Color.parseColor("#9C6B6A"));
        }

        // A new listener replaces the old one on each bind and captures this position's data, so a
        // reused view reports the item it now shows.
        val.sectionBackgroundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing until setListener has been given a non-null listener.
                if(mListener!=null){
                    // The invite-friends flag takes precedence, and in that case the tag is not
                    // passed.
                    if(data.isIsInviteFriends()){
                        mListener.didSelectInviteFriends();
                    }else{
                        // Passes the item's tag, not its adapter position.
                        mListener.didSelectItemIndex(data.getTag());
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.tablecell_section_item, parent, false);
        return new SectionItemsHolder(view);
    }

    public class SectionItemsHolder extends RecyclerView.ViewHolder {
        public KATextView section_title,sectionAdditionalText;
        public ImageView sectionBackgroundImageView,sectionIcon;
        public View itemLayout;
        public ConstraintLayout mainLayout;
        public SectionItemsHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.itemLayout);
            sectionBackgroundImageView = (ImageView) view.findViewById(R.id.sectionBackgroundImageView);
            sectionIcon = (ImageView)view.findViewById(R.id.sectionIcon);
            section_title = (KATextView) view.findViewById(R.id.section_title);
            sectionAdditionalText = (KATextView)view.findViewById(R.id.sectionAdditionalText);
            mainLayout = (ConstraintLayout)view.findViewById(R.id.relativeLayout);
            // Width is 0.83 of the grid height, truncated to int. For example, a height of 250
            // gives about 207.5, which is stored as 207.
            mainLayout.getLayoutParams().width = (int) (mGridHeight*0.83f);
            mainLayout.getLayoutParams().height = mGridHeight;
        }
    }

    /**
     * Only replaces the list reference. getItemCount and binding use the new list from their next
     * call.
     */
    public void setData(List<SectionItemData> sectionList){
        mSectionList = sectionList;
    }

    public void setListener(SectionItemsAdapterListener listener) {
        this.mListener = listener;
    }

    /**
     * Affects only holders created after this call.
     */
    public void setGridHeight(int height) {
        this.mGridHeight = height;
    }

    /**
     * Receives tile clicks: didSelectInviteFriends for the invite item, didSelectItemIndex with
     * the tag for every other item.
     */
    public interface SectionItemsAdapterListener{
        void didSelectItemIndex(int aItemIndex);
        void didSelectInviteFriends();
    }
}

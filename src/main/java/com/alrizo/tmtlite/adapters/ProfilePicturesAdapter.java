/*
 * Shows a list of profile pictures and keeps exactly one highlight overlay visible. The adapter
 * remembers the selected position and the highlight view currently shown. Binding the selected
 * position, or tapping a picture while a listener is set, hides the old highlight and shows the
 * new one.
 */
package com.alrizo.tmtlite.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.helper.UIScaler;

import java.util.List;

public class ProfilePicturesAdapter extends RecyclerView.Adapter {
    private Context mContext;

    private List<Integer> mImageResourceIds;
    private ProfilePicturesAdapterListener mListener;
    /**
     * The highlight view currently shown, if any. Keeping it lets the next selection hide it
     * without searching the visible rows.
     */
    private ImageView mSelectedHighlightPictureImageView;
    private int mSelectedPictureIndex;

    public ProfilePicturesAdapter(Context context, List<Integer> imageResourceIds) {
        this.mContext = context;
        this.mImageResourceIds = imageResourceIds;
    }

    /**
     * Hides the previous highlight before showing the new one and remembering it. Calling it again
     * with the same view leaves that view visible.
     */
    private void updateHighlighPictureImageView(ImageView highlightImageView) {
        if(mSelectedHighlightPictureImageView != null) {
            mSelectedHighlightPictureImageView.setVisibility(View.GONE);
        }

        highlightImageView.setVisibility(View.VISIBLE);

        mSelectedHighlightPictureImageView = highlightImageView;
    }



    @Override
    public int getItemCount() {
        return mImageResourceIds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ProfilePicturesViewHolder profilePicturesViewHolder = (ProfilePicturesViewHolder) holder;

        Integer imageResourceId = mImageResourceIds.get(position);
        profilePicturesViewHolder.pictureImageView.setImageResource(imageResourceId);

        // Non-selected rows hide their highlight explicitly, so a recycled holder that was once
        // selected does not keep showing it.
        if(position == mSelectedPictureIndex) {
            updateHighlighPictureImageView(profilePicturesViewHolder.highlightPictureImageView);
        } else {
            profilePicturesViewHolder.highlightPictureImageView.setVisibility(View.GONE);
        }

        profilePicturesViewHolder.pictureImageView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The listener is called first, then the highlight moves and the index is stored.
                // With no listener set, a tap changes nothing, not even the highlight.
                if(mListener != null) {
                    mListener.didSelectItemIndex(position);
                    updateHighlighPictureImageView(profilePicturesViewHolder.highlightPictureImageView);
                    mSelectedPictureIndex = position;
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tablecell_profile_picture_item, parent, false);
        return new ProfilePicturesViewHolder(view);
    }

    /**
     * Only stores the index; the highlight moves the next time that row is bound, and nothing here
     * asks for a rebind.
     */
    public void selectPictureIndex(int index) {
        this.mSelectedPictureIndex = index;
    }

    public void setData(List<Integer> imageResourceIds) {
        this.mImageResourceIds = imageResourceIds;
    }

    public void setListener(ProfilePicturesAdapterListener chapterSelectionListTopCellsAdapterListener) {
        this.mListener = chapterSelectionListTopCellsAdapterListener;
    }

    public class ProfilePicturesViewHolder extends RecyclerView.ViewHolder {

        public View layout;
        public ImageView pictureImageView;
        public ImageView highlightPictureImageView;
        public ConstraintLayout mainLayout;

        public ProfilePicturesViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.itemLayout);
            pictureImageView = itemView.findViewById(R.id.pictureImageView);
            highlightPictureImageView = itemView.findViewById(R.id.highlightPictureImageView);
            mainLayout = itemView.findViewById(R.id.relativeLayout);
            // Each cell's outer layout is a fixed 85 units passed through UIScaler, so all picture
            // cells are the same size.
            mainLayout.getLayoutParams().width = UIScaler.getScaledSize(85);
            mainLayout.getLayoutParams().height = UIScaler.getScaledSize(85);
        }
    }

    public interface ProfilePicturesAdapterListener {
        void didSelectItemIndex(int index);
    }
}

/*
 * Supplies a RecyclerView with one leaderboard row per RankProfile. onCreateViewHolder inflates
 * the row layout, and the holder looks up its views and sizes their text once. onBindViewHolder
 * copies those view references into a RankLeaderboardHelper view holder and passes it, with the
 * profile at that position, to RankLeaderboardHelper.setup, which fills the row. The profile list
 * is kept by reference, and setData only swaps that reference.
 */
package com.alrizo.tmtlite.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.helper.RankLeaderboardHelper;
import com.alrizo.tmtlite.models.RankProfile;

import java.util.ArrayList;
import java.util.List;

public class RankLeaderboardAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<RankProfile> mRankProfiles;
    /**
     * Cleared and refilled on every bind, so it holds at most one entry: the helper holder from
     * the most recent bind.
     */
    private List<RankLeaderboardHelper.RankLeaderboardViewHolder> mRankLeaderboardViewHolders;

    public RankLeaderboardAdapter(Context aContext, List<RankProfile> aRankProfiles) {
        this.mContext = aContext;
        this.mRankProfiles = aRankProfiles;
        this.mRankLeaderboardViewHolders = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Follows whatever list is current, so a list passed to setData changes the count; a null
        // list throws here.
        return mRankProfiles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RankLeaderboardRecyclerViewHolder
        // instances.
        RankLeaderboardRecyclerViewHolder val = (RankLeaderboardRecyclerViewHolder) holder;
        // A new helper holder is built on each bind and given the recycled views, so setup works
        // on the helper's own type instead of this adapter's holder.
        RankLeaderboardHelper.RankLeaderboardViewHolder viewHolder = RankLeaderboardHelper.create();
        viewHolder.layout = val.layout;
        viewHolder.leaderboardRankTextView = val.leaderboardRankTextView;
        viewHolder.leaderboardProfilePicView = val.leaderboardProfilePicView;
        viewHolder.leaderboardProfileNameTextView = val.leaderboardProfileNameTextView;
        viewHolder.leaderboardBestTimeTextView = val.leaderboardBestTimeTextView;
        // Clearing before adding keeps the list from growing as rows are bound while scrolling.
        mRankLeaderboardViewHolders.clear();
        mRankLeaderboardViewHolders.add(viewHolder);
        RankProfile profile = mRankProfiles.get(position);
        RankLeaderboardHelper.setup(mContext, viewHolder, profile, true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.tablecell_rank_leaderboard_item, parent, false);
        return new RankLeaderboardRecyclerViewHolder(view);
    }

    public class RankLeaderboardRecyclerViewHolder extends RecyclerView.ViewHolder {
        public KATextView leaderboardRankTextView,leaderboardProfileNameTextView,leaderboardBestTimeTextView;
        public ImageView leaderboardProfilePicView;
        public View  layout;
        public RankLeaderboardRecyclerViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.leaderboardItemLayout);
            leaderboardRankTextView = (KATextView) view.findViewById(R.id.leaderboardRankTextView);
            // Text sizes are set in pixels and auto-resizing is enabled here, once per holder,
            // because holders are reused across binds.
            leaderboardRankTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
            leaderboardRankTextView.setAsAutoResizingTextView();
            leaderboardProfilePicView = (ImageView) view.findViewById(R.id.leaderboardProfilePicView);
            leaderboardProfileNameTextView = (KATextView) view.findViewById(R.id.leaderboardProfileNameTextView);
            leaderboardProfileNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
            leaderboardProfileNameTextView.setAsAutoResizingTextView();
            leaderboardBestTimeTextView = (KATextView) view.findViewById(R.id.leaderboardBestTimeTextView);
            leaderboardBestTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
            leaderboardBestTimeTextView.setAsAutoResizingTextView();
        }
    }

    public void setData(List<RankProfile> rankProfiles){
        mRankProfiles = rankProfiles;
    }
}

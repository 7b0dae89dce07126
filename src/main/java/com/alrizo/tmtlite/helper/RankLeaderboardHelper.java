/*
 * Fills one leaderboard row from a RankProfile. create() returns an empty holder whose view fields
 * the caller must assign, since setup() writes to all of them (layout only when a custom
 * background is requested). setup() picks the text colours by whether the row is the local
 * player's, formats the rank and best time, resolves the profile picture from the image name and
 * optionally sets a row background.
 */
package com.alrizo.tmtlite.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.models.RankProfile;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;

public class RankLeaderboardHelper {

    public static class RankLeaderboardViewHolder {
        public View layout;
        public KATextView leaderboardRankTextView;
        public ImageView leaderboardProfilePicView;
        public KATextView leaderboardProfileNameTextView;
        public KATextView leaderboardBestTimeTextView;
    }

    public static RankLeaderboardViewHolder create() {
        RankLeaderboardViewHolder viewHolder = new RankLeaderboardViewHolder();

        return viewHolder;
    }

    public static void setup(Context context, RankLeaderboardViewHolder viewHolder, RankProfile rankProfile, boolean isCustomBackground) {
        if(null == rankProfile){
            return;
        }

        boolean isMyRank = false;

        // The row is the player's own only if a local player with an id exists and that id matches
        // the profile's, ignoring case.
        boolean isLocalPlayer = KaPlatformUser.getLocalPlayer() != null && KaPlatformUser.getLocalPlayer().kaUserId != null;
        if(isLocalPlayer){
            isMyRank = rankProfile.kaUserId.equalsIgnoreCase(KaPlatformUser.getLocalPlayer().kaUserId);
        }

        if(isMyRank){
            viewHolder.leaderboardRankTextView.setTextColor(Color.BLACK);
            viewHolder.leaderboardProfileNameTextView.setTextColor(Color.BLACK);
            viewHolder.leaderboardBestTimeTextView.setTextColor(Color.BLACK);
        }
        else{
            viewHolder.leaderboardRankTextView.setTextColor(Color.WHITE);
            viewHolder.leaderboardProfileNameTextView.setTextColor(Color.WHITE);
            viewHolder.leaderboardBestTimeTextView.setTextColor(Color.WHITE);
        }

        // Ranks above 999 show as "999+", for example 1500, and any negative rank shows "-".
        final int LeaderboardMaxRank = 999;
        if (rankProfile.rank > -1) {
            if (LeaderboardMaxRank < rankProfile.rank) {
                viewHolder.leaderboardRankTextView.setText(LeaderboardMaxRank + "+");
            } else {
                viewHolder.leaderboardRankTextView.setText(String.valueOf(rankProfile.rank));
            }
        } else {
            viewHolder.leaderboardRankTextView.setText("-");
        }

        // Only names of the form "tmtppi_N" with N from 1 to 50 map to "profile_picture_N", e.g.
        // "tmtppi_7". "tmtppi_60", other shapes, or a non-numeric N (which throws and is caught)
        // keep drawable null, and the row falls back to profile_picture_1 below.
        Drawable drawable = null;
        try {
            String profileImageName = rankProfile.profileImageName;
            if (profileImageName != null && !profileImageName.isEmpty()) {

                String[] data = rankProfile.profileImageName.split("_");

                if (data.length == 2 && data[0].equals("tmtppi")){

                    int number = Integer.parseInt(data[1]);

                    if (number > 0 && number < 51){
                        drawable = Util.getDrawableByName("profile_picture_" + number);
                    }
                }
            }
        } catch (Exception e) {
        }


        if (drawable == null)
            viewHolder.leaderboardProfilePicView.setImageResource(R.drawable.profile_picture_1);
        else
            viewHolder.leaderboardProfilePicView.setImageDrawable(drawable);

        viewHolder.leaderboardProfileNameTextView.setText(rankProfile.name);
        // A score of 0 or less shows "-" instead of the best time text.
        if (rankProfile.score > 0) {
            viewHolder.leaderboardBestTimeTextView.setText(rankProfile.bestTimeInString);
        } else {
            viewHolder.leaderboardBestTimeTextView.setText("-");
        }

        if(isCustomBackground){
            if (isMyRank){
                viewHolder.layout.setBackgroundResource(R.drawable.shape_leaderboard_white_cell_bg);
            } else{
                // Alternates backgrounds by rank parity. A rank of -1 gives -1 % 2 == -1, so it
                // takes the odd background.
                if(rankProfile.rank % 2 == 0){
                    viewHolder.layout.setBackgroundResource(R.drawable.shape_leaderboard_even_cell_bg);
                } else{
                    viewHolder.layout.setBackgroundResource(R.drawable.shape_leaderboard_odd_cell_bg);
                }
            }
        }
    }
}

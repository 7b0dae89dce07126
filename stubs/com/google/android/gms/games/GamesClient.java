// Stand-in for Play Games Services v1 (not served by any registry): signed out, it shows no popups.
package com.google.android.gms.games;

import android.view.View;

public class GamesClient {
    public void setViewForPopups(View view) {
    }
}

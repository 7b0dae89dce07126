/*
 * Lists FAQ entries from a shared repository, fetches them from the server and lets the user
 * filter them with a search text. onCreate builds the RecyclerView over the repository's list and
 * wires the header buttons and the search field. loadFaqInfo then empties that list and requests
 * fresh entries, and the reply callback refills it and swaps the loading bar for the list or a
 * no-connection message. Typing stores the lowercased text as the repository's search query, and
 * updateFaqList points the adapter at the full or filtered list. While open, the search field
 * replaces the title row, and back closes it before leaving.
 */
package com.alvolor.privilin.faq;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.privilin.Privilin;
import com.alvolor.privilin.R;
import com.alvolor.privilin.ServerApiHelper;

import app.privilin.util.Utilities;
import callback.ActionCallback;

import faqdata.FaqListAdapter;
import faqdata.FaqRepository;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqMainActivity extends Activity {

    public static void onConversationClick(View v) {
        Privilin.openConversation();
    }

    /**
     * Static entry that lets the anonymous TextWatcher reach updateFaqList on the enclosing
     * activity.
     */
    public static void refreshFaqList(FaqMainActivity aActivity) {
        aActivity.updateFaqList();
    }

    public FrameLayout conversationLayout;
    public TextView noInternetText;
    public TextView titleText;
    public EditText searchEdit;
    public FrameLayout clearSearchLayout;
    public FrameLayout searchLayout;
    public FaqListAdapter faqAdapter;
    public ProgressBar loadingBar;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq_main);

        if (getActionBar() != null) {
            getActionBar().hide();
        }

        //region Init Views.
        recyclerView = findViewById(R.id.recycler_faq_list);

        faqAdapter = new FaqListAdapter(this);
        // The adapter starts on the same list that loadFaqInfo clears and refills, so a later
        // notify shows the fetched entries without a new setItems.
        faqAdapter.setItems(FaqRepository.getInstance().items); // Initial items.

        recyclerView.setAdapter(faqAdapter);
        LinearLayoutManager aLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(aLayoutManager);

        //region Load divider decoration.
        DividerItemDecoration aDividerDecoration = new DividerItemDecoration(
            recyclerView.getContext(),
            DividerItemDecoration.VERTICAL
        );

        Drawable aDivider = ContextCompat.getDrawable(this, R.drawable.recycler_view_divider);
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        if (aDivider != null) {
            aDividerDecoration.setDrawable(aDivider);
        }
        recyclerView.addItemDecoration(aDividerDecoration);
        //endregion

        titleText = findViewById(R.id.text_title);
        searchLayout = findViewById(R.id.layout_search_faq);
        conversationLayout = findViewById(R.id.layout_conversation);

        searchEdit = findViewById(R.id.edittext_search);
        clearSearchLayout = findViewById(R.id.layout_clear_search);

        loadingBar = findViewById(R.id.progressBar_loading);
        // Visible from the start; the request's reply hides it through hideLoading or
        // showNoInternet.
        loadingBar.setVisibility(View.VISIBLE);
        noInternetText = findViewById(R.id.textView_no_internet);
        //endregion

        setupBackButtons();
        setupSearchButton();
        setupConversationButton();
        setupClearSearch();
        setupAdapterCallbacks();
        setupSearchWatcher();

        // Called last so every view the reply callbacks touch is already assigned.
        loadFaqInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
            noInternetText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reopens the keyboard on return only while the search field is open; onPause hides it
        // unconditionally.
        if (searchEdit != null && searchEdit.getVisibility() == View.VISIBLE) {
            searchEdit.requestFocus();
            Utilities.getInstance().showKeyboard(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Utilities.getInstance().hideKeyboard(this);
    }

    public final void onBackClick(View v) {
        // Back first closes an open search field, and only a second tap leaves the screen.
        if (searchEdit.getVisibility() == View.VISIBLE) {
            setSearchVisible(false);
        } else {
            onBackPressed();
        }
    }

    public final void onClearSearchClick(View v) {
        searchEdit.setText("");
    }

    public final void onClearTextClick(View v) {
        searchEdit.setText("");
    }

    public final void onContentDismissed() {
        Utilities.getInstance().hideKeyboard(this);
    }

    /**
     * Reached through the ServerApiHelper callback. View work is posted with runOnUiThread, so it
     * runs on the main thread whichever thread delivers the reply.
     */
    public final void onFaqInfoReceived(boolean aIsSuccess, String aData) {
        Privilin aPrivilin = Privilin.getInstance();

        aPrivilin.debugLog(
                "getFaqInfo: isSuccess=" + aIsSuccess + ",data=" + aData
        );

        // Success needs both the flag and a non-null body; if either fails, the message branch
        // runs.
        if (aIsSuccess && aData != null) {
            // A parse error stops the loop but keeps the entries already added, and the list is
            // still shown. Example: in a three-element array whose second element is not an
            // object, the first entry is added, the error is logged and the loading bar is hidden.
            try {
                JSONArray aJsonArray = new JSONArray(aData);

                for (int i = 0; i < aJsonArray.length(); ++i) {
                    JSONObject aJsonObject = aJsonArray.getJSONObject(i);
                    FaqRepository.getInstance().addFromJson(aJsonObject);
                }
            } catch (JSONException aException) {
                aPrivilin.logError("FaqMainActivity.getFaqInfo: error=" + aException);
            }

            final FaqMainActivity aActivity = this;
            Runnable aRunnable = () -> aActivity.hideLoading();
            runOnUiThread(aRunnable);
        }
        else {
            ServerApiHelper aApiHelper = ServerApiHelper.getInstance();

            // Any failure replaces the loading bar with the message text; a failure with a live
            // connection is also logged.
            if (aApiHelper.isConnected()) {
                aPrivilin.logError("FaqMainActivity.getFaqInfo: request failed");
            }
            final FaqMainActivity aActivity = this;
            Runnable aRunnable = () -> aActivity.showNoInternet();
            runOnUiThread(aRunnable);
        }
    }

    public final void setupBackButtons() {
        final FrameLayout aFrameLayout = findViewById(R.id.layout_faq_back);
        aFrameLayout.setOnClickListener(v -> onTitleBackClick(v));

        ImageButton aButton = findViewById(R.id.button_faq_back);
        // The frame and the image button both lead back, through onTitleBackClick and onBackClick,
        // which behave the same way.
        aButton.setOnClickListener(v -> onBackClick(v));

        Utilities aUtilities = Utilities.getInstance();

        aUtilities.setButtonTouchListener(
            aFrameLayout,
            aButton,
            R.color.colorWhiteBodyText,
            R.color.colorYellow
        );
    }

    public final void onTitleBackClick(View v) {
        if (searchEdit.getVisibility() == View.VISIBLE) {
            setSearchVisible(false);
        } else {
            onBackPressed();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupSearchButton() {
        final FrameLayout aFrameLayout = findViewById(R.id.layout_search_faq);
        aFrameLayout.setOnClickListener(v -> onSearchClick(v));

        final ImageButton aButton = findViewById(R.id.button_search_faq);
        // tintOnTouch returns false so the frame still receives its click after the tint.
        aFrameLayout.setOnTouchListener((v, e) -> tintOnTouch(aButton, v, e));
    }

    public final void onSearchClick(View v) {
        setSearchVisible(true);
    }

    public final void setSearchVisible(boolean aVisible) {
        // The title, search and conversation buttons are shown exactly when the edit field is
        // hidden, and the reverse.
        titleText.setVisibility(aVisible ? View.GONE : View.VISIBLE);
        searchLayout.setVisibility(aVisible ? View.GONE : View.VISIBLE);
        conversationLayout.setVisibility(aVisible ? View.GONE : View.VISIBLE);

        searchEdit.setVisibility(aVisible ? View.VISIBLE : View.GONE);

        if (aVisible) {
            searchEdit.requestFocus();
            Utilities.getInstance().showKeyboard(this);
        } else {
            // Clearing the text fires the search watcher. The query is also reset directly, so the
            // full list returns through the notify below.
            searchEdit.setText("");
            FaqRepository.getInstance().searchQuery = "";
            searchEdit.clearFocus();
            Utilities.getInstance().hideKeyboard(this);
            Runnable aRunnable = faqAdapter::notifyDataSetChanged;
            runOnUiThread(aRunnable);
        }
    }

    public final void loadFaqInfo() {
        // Emptying the list first keeps a repeated load from duplicating entries, since the reply
        // appends to it.
        FaqRepository.getInstance().items.clear();

        final FaqMainActivity aActivity = this;
        ServerApiHelper aApiHelper = ServerApiHelper.getInstance();
        aApiHelper.getFaqInfo((s, b) -> aActivity.onFaqInfoReceived(s, b));
    }

    public final void setupConversationButton() {
        conversationLayout.setOnClickListener(v -> onConversationClick(v));

        final ImageButton aButton = findViewById(R.id.button_conversation);

        Utilities aUtilities = Utilities.getInstance();

        aUtilities.setButtonTouchListener(
            conversationLayout,
            aButton,
            R.color.colorWhiteBodyText,
            R.color.colorYellow
        );
    }

    public final boolean tintOnTouch(ImageButton aButton, View v, MotionEvent event) {
        // Press sets a gray filter and release removes it; other actions leave the tint as it is.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            aButton.clearColorFilter();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int aColor = getResources().getColor(R.color.colorGrayContentText);
            aButton.setColorFilter(aColor);
        }

        return false;
    }

    public final void setupClearSearch() {
        View aButton = findViewById(R.id.button_clear_search);

        aButton.setOnClickListener(v -> onClearSearchClick(v));

        clearSearchLayout.setOnClickListener(v -> onClearTextClick(v));
    }

    public final void setupAdapterCallbacks() {
        faqAdapter.setOnItemClickListener(pos -> onFaqItemSelected(pos));

        ActionCallback aRunnable = () -> onContentDismissed();
        Utilities.getInstance().setClickOnTouchListener(recyclerView, aRunnable);
    }

    public final void setupSearchWatcher() {
        searchEdit.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                try {
                    // Copies the Editable before reading it, then stores the lowercase text.
                    // Example: typing Pay stores pay as the query.
                    Editable aNewEditable = Editable.Factory.getInstance().newEditable(s);
                    FaqRepository aRepository = FaqRepository.getInstance();
                    aRepository.searchQuery = aNewEditable.toString().toLowerCase();
                    refreshFaqList(FaqMainActivity.this);
                } catch (Exception aException) {
                    Privilin.getInstance().logError("FaqMainActivity.afterTextChanged: error=" + aException);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
    }

    public final void hideLoading() {
        // The adapter already holds the repository list, so notifying is enough to show the
        // fetched entries.
        faqAdapter.notifyDataSetChanged();

        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
            noInternetText.setVisibility(View.GONE);
        }
    }

    public final void showNoInternet() {
        loadingBar.setVisibility(View.GONE);
        noInternetText.setVisibility(View.VISIBLE);
    }

    public final void updateFaqList() {
        String aSearchQuery = FaqRepository.getInstance().searchQuery;

        // An empty query shows every entry; otherwise the adapter gets the repository's filtered
        // result. The clear button is visible only while the query has text.
        boolean aIsEmpty = aSearchQuery.isEmpty();
        faqAdapter.setItems(
            aIsEmpty ?
                FaqRepository.getInstance().items :
                FaqRepository.getInstance().getFilteredItems()
        );

        Runnable aUpdate = faqAdapter::notifyDataSetChanged;
        runOnUiThread(aUpdate);

        clearSearchLayout.setVisibility(aSearchQuery.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public final void onFaqItemSelected(int pos) {
        // The keyboard is hidden first so it does not stay open over the content screen.
        Utilities.getInstance().hideKeyboard(this);

        // Passes the adapter position of the tapped row.
        Privilin.openFaqContent(pos);
    }
}

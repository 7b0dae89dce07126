/*
 * Shows one FAQ entry in a WebView and records whether the reader found it helpful. onCreate looks
 * up the entry's id and URL in the shared repository by the intent's position, wires the header
 * buttons, restores the stored vote for that id and loads the page. A vote is kept in FlagPrefs
 * under a key built from the id, redraws the helpful bar and is sent to the server. The nested
 * chrome client drives the progress bar and moves full-screen video into the window's decor view
 * and back out.
 */
package com.alvolor.privilin.faq;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import prefs.FlagPrefs;

import com.alvolor.privilin.Privilin;
import com.alvolor.privilin.R;
import com.alvolor.privilin.ServerApiHelper;

import app.privilin.util.Utilities;

import faqdata.FaqItem;
import faqdata.FaqRepository;

public class FaqContentActivity extends Activity {

    /**
     * Static because it needs no activity state; it only opens the conversation screen.
     */
    public static void onConversationClick(View v) {
        Privilin.openConversation();
    }

    /**
     * Inner and non-static so it can reach the activity's window and orientation. Between
     * onShowCustomView and onHideCustomView it holds the full-screen view, its callback, and the
     * UI visibility and orientation in force before; hiding puts these back.
     */
    public class FaqVideoChromeClient extends WebChromeClient {

        public View customView;
        public WebChromeClient.CustomViewCallback customViewCallback;
        public int originalOrientation;
        public int originalUiVisibility;
        public ProgressBar progressBar;

        public FaqVideoChromeClient (ProgressBar progressBar) {
            super();

            this.progressBar = progressBar;
        }

        @Override
        public Bitmap getDefaultVideoPoster() {

            // No poster is supplied unless a full-screen view is currently attached.
            if (customView == null) {
                return null;
            }

            // Poster image resource referenced by raw id.
            return BitmapFactory.decodeResource(Privilin.getContext().getResources(), R.mipmap.privilin_default_video_poster);
        }

        /**
         * Undoes onShowCustomView in reverse: it detaches the view, restores the saved flags and
         * orientation, then tells WebView the view is gone and drops the callback. It needs a
         * prior show, because the callback it calls is set only there.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout)getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.originalUiVisibility);
            setRequestedOrientation(this.originalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public void onProgressChanged(WebView web, int progress){

            // Progress runs from 0 to 100, and the bar stays up until the page reports 100: 60
            // shows it, 100 hides it.
            progressBar.setProgress(progress);

            if(progress < 100){
                progressBar.setVisibility(ProgressBar.VISIBLE);
            } else {
                progressBar.setVisibility(ProgressBar.GONE);
            }
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

            // A second show request while a view is already up closes the current one instead of
            // stacking another; the new view is not attached.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = view;

            // Saved before anything changes, so onHideCustomView can restore the exact prior
            // state.
            this.originalUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.originalOrientation = getRequestedOrientation();
            this.customViewCallback = callback;
            ((FrameLayout)getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    public Button helpfulNoButton;
    public Button helpfulYesButton;
    /**
     * Holds the entry's repository id, not the intent position; it keys both the stored vote and
     * the server vote.
     */
    public int faqIndex;
    public String faqUrl;
    public int helpfulState;
    public Space helpfulSpace1;
    public Space helpfulSpace2;
    public Space helpfulSpace3;
    public WebView webView;
    public TextView helpfulText;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq_content);

        if (getActionBar() != null) {
            getActionBar().hide();
        }

        // loadFaqFromIntent must run first: setupHelpfulViews reads faqIndex for the vote key, and
        // setupWebView loads faqUrl.
        loadFaqFromIntent();
        setupBackButton();
        setupConversationButton();
        setupHelpfulViews();
        setupWebView(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (webView != null) {
            // Pairs with the skipped loadUrl in setupWebView: after recreation, the page and its
            // history come from the bundle rather than from a fresh load.
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (webView != null) {
            webView.saveState(outState);
        }
    }

    public final void loadFaqFromIntent() {

        Intent aIntent = getIntent();
        // A missing extra defaults to position 0. A value of -1 skips the lookup and leaves
        // faqIndex at 0 and faqUrl null.
        int aFaqIndex = aIntent.getIntExtra("faqIndex", 0);

        if (aFaqIndex != -1) {
            // The position indexes the shared repository list, so that list must already hold the
            // entry when this screen opens.
            FaqItem aItem = FaqRepository.getInstance().items.get(aFaqIndex);

            faqIndex = aItem.getId();
            faqUrl = aItem.getUrl();
        }
    }

    public final void onBackClick(View v) {
        onBackPressed();
    }

    public final void onHelpfulNoClick(View v) {
        saveHelpfulVote(HelpfulStateNo);
    }

    public final void onHelpfulYesClick(View v) {
        // After a No vote the Yes button is relabelled as contact us, so a tap opens the
        // conversation instead of voting again. After a Yes vote the button is hidden.
        if (helpfulState == HelpfulStateNone) {
            saveHelpfulVote(HelpfulStateYes);
        }
        else {
            Privilin.openConversation();
        }
    }

    public final void saveHelpfulVote(int aHelpfulState) {
        // The value is written, the bar redrawn and the write applied before the vote goes out.
        // The server call passes no callback, so its result is not observed here.
        helpfulState = aHelpfulState;

        // Example: id 7 gives key hcFaqState7, which setupHelpfulViews reads again on the next
        // visit to the same entry.
        String aKey = "hcFaqState" + faqIndex;
        FlagPrefs.putInt(aKey,helpfulState);

        updateHelpfulViews(helpfulState);
        FlagPrefs.apply();

        boolean aIsHelpful = (helpfulState == HelpfulStateYes);
        ServerApiHelper aApiHelper = ServerApiHelper.getInstance();
        aApiHelper.addHelpfulVote(faqIndex, aIsHelpful, null);
    }

    public final void setupBackButton() {
        final FrameLayout aLayout = findViewById(R.id.layout_faq_tabs_back);
        // Clicks on the surrounding frame trigger back; the two colors are handed to Utilities for
        // the button's touch feedback.
        aLayout.setOnClickListener(v -> onBackClick(v));

        ImageButton aButton = findViewById(R.id.button_faq_tabs_back);

        Utilities aUtilities = Utilities.getInstance();

        aUtilities.setButtonTouchListener(
            aLayout,
            aButton,
            R.color.colorWhiteBodyText,
            R.color.colorYellow
        );
    }

    public final void setupConversationButton() {
        final FrameLayout aLayout = findViewById(R.id.layout_conversation);
        aLayout.setOnClickListener(v -> onConversationClick(v));

        ImageButton aButton = findViewById(R.id.button_conversation);

        Utilities aUtilities = Utilities.getInstance();

        aUtilities.setButtonTouchListener(
            aLayout,
            aButton,
            R.color.colorWhiteBodyText,
            R.color.colorYellow
        );
    }

    public final void setupHelpfulViews() {

        //region Init Views.
        helpfulText = findViewById(R.id.textView_helpful);
        helpfulYesButton = findViewById(R.id.button_helpful_yes);
        helpfulNoButton = findViewById(R.id.button_helpful_no);
        helpfulSpace1 = findViewById(R.id.helpful_space1);
        helpfulSpace2 = findViewById(R.id.helpful_space2);
        helpfulSpace3 = findViewById(R.id.helpful_space3);
        //endregion

        String aKey = "hcFaqState" + faqIndex;
        // Restores a vote cast earlier for this entry, so the bar opens already in its voted form.
        helpfulState = FlagPrefs.getInt(aKey);

        updateHelpfulViews(helpfulState);
        helpfulYesButton.setOnClickListener(v -> onHelpfulYesClick(v));
        helpfulNoButton.setOnClickListener(v -> onHelpfulNoClick(v));
    }

    public final void setupWebView(Bundle savedInstanceState) {

        webView = findViewById(R.id.faq_content_web_view);
        WebSettings aSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the page content.
        aSettings.setJavaScriptEnabled(true);
        aSettings.setDomStorageEnabled(true);

        final ProgressBar aProgressBar = findViewById(R.id.progressBar_progress);
        final FaqVideoChromeClient aChromeClient = new FaqVideoChromeClient(aProgressBar);
        webView.setWebChromeClient(aChromeClient);
        // Setting a plain WebViewClient keeps followed links inside this WebView.
        webView.setWebViewClient(new WebViewClient());

        if (savedInstanceState == null) { // Avoid reloading after changing orientation.
            webView.loadUrl(faqUrl);
        }
    }

    public final void updateHelpfulViews(int aHelpfulState) {
        // The Yes state hides both buttons and all three spaces, and lets the text fill the row
        // with 10-pixel side margins. The No state keeps the Yes button and relabels it so
        // onHelpfulYesClick can route to the conversation. Any other value, such as None, changes
        // nothing and leaves the layout as inflated.
        if (aHelpfulState == HelpfulStateYes) {
            helpfulText.setText(R.string.hc_faq_tabs_helpful_yes_text);

            //region Set size ratio.
            LinearLayout.LayoutParams aLayoutParams = (LinearLayout.LayoutParams)helpfulText.getLayoutParams();
            aLayoutParams.setMargins(10,0,10,0);
            aLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            //endregion

            helpfulYesButton.setVisibility(View.GONE);
            helpfulNoButton.setVisibility(View.GONE);
            helpfulSpace1.setVisibility(View.GONE);
            helpfulSpace2.setVisibility(View.GONE);
            helpfulSpace3.setVisibility(View.GONE);
        }
        else if (aHelpfulState == HelpfulStateNo) {
            helpfulText.setText(R.string.hc_faq_tabs_helpful_no_text);
            helpfulText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            helpfulNoButton.setVisibility(View.GONE);
            helpfulSpace1.setVisibility(View.GONE);
            helpfulSpace2.setVisibility(View.GONE);
            helpfulYesButton.setText(R.string.hc_button_contact_us);
        }
    }

    /**
     * Stored in FlagPrefs and compared by value: 0 is no vote, 1 is yes, -1 is no.
     */
    private static final int HelpfulStateNone = 0;
    private static final int HelpfulStateYes = 1;
    private static final int HelpfulStateNo = -1;
}

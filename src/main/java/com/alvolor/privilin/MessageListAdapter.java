/*
 * Binds a list of chat messages to RecyclerView rows, choosing one of nine layouts for each
 * message and one holder class for each layout. getItemViewType classifies each message.
 * onCreateViewHolder inflates the layout registered for that type in layoutIds and builds the
 * matching holder, and onBindViewHolder casts the holder back by its view type and calls its bind.
 * Sent photo and video holders are also recorded in holdersByMessage, so notifyItemThrottled can
 * later reach the on-screen row of an uploading message and switch its time label to a processing
 * text. Rating and survey holders write the user's choice into the message and report it through
 * ServerApiHelper, while photo and video holders open viewer activities by placing the message in
 * a static field of the target activity.
 */
package com.alvolor.privilin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.method.LinkMovementMethod;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.privilin.util.ImageLoader;
import app.privilin.util.Utilities;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListAdapter extends RecyclerView.Adapter {
    /**
     * Row type codes returned by getItemViewType and used as keys of layoutIds and of both switch
     * statements; each code selects exactly one layout and one holder class.
     */
    private static final int VIEW_TYPE_DATE_TITLE = 1;
    private static final int VIEW_TYPE_CHAT_ASK_RATING = 2;
    private static final int VIEW_TYPE_CHAT_SURVEY = 3;
    private static final int VIEW_TYPE_MESSAGE_SENT = 10;
    private static final int VIEW_TYPE_IMAGE_SENT = 11;
    private static final int VIEW_TYPE_VIDEO_SENT = 12;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 20;
    private static final int VIEW_TYPE_IMAGE_RECEIVED = 21;
    private static final int VIEW_TYPE_VIDEO_RECEIVED = 22;
    /**
     * Context handed in at construction; the inner holders reach it through getContext for
     * resources, image and thumbnail loading, and starting activities.
     */
    private Context context;
    /**
     * Given to every SurveyHolder in onCreateViewHolder so its listeners can call addMessage.
     */
    private PrivilinActivity activity;
    /**
     * Held by reference as passed in, so the adapter shows whatever the caller's list holds;
     * getItemCount, getItemViewType and onBindViewHolder all read it directly.
     */
    private List<ChatMessage> messages;
    /**
     * Uptime in milliseconds of the last update that notifyItemThrottled let through; zero means
     * none has passed yet.
     */
    private long lastClickTime;
    /**
     * Maps a message to the sent photo or video holder currently bound to it; onBindViewHolder
     * keeps each holder as the value of at most one entry, and updateHolderState looks holders up
     * here.
     */
    private Map<ChatMessage, RecyclerView.ViewHolder> holdersByMessage;
    /**
     * Layout resource for each view type, filled in the constructor; onCreateViewHolder returns
     * null for a type that is not a key.
     */
    private Map<Integer, Integer> layoutIds;
    /**
     * Static accessor for the adapter's context, called by the inner holder classes as
     * getContext(MessageListAdapter.this).
     */
    public static Context getContext(MessageListAdapter adapter) {
        return adapter.context;
    }
    /**
     * Picks the holder class by the same tests getItemViewType uses for sent messages, image first
     * and then video, so the cast matches the holder stored for that message. A message that was
     * never bound as a sent photo or video has no entry, get returns null, and nothing changes.
     */
    private void updateHolderState(ChatMessage message, boolean sending) {
        if (message.hasImage()) {
            SentPhotoHolder holder = (SentPhotoHolder) this.holdersByMessage.get(message);
            if (holder != null) {
                holder.updateProgress(message, sending);
            }
        } else if (message.hasVideoAttachment() || message.hasVideo()) {
            SentVideoHolder holder = (SentVideoHolder) this.holdersByMessage.get(message);
            if (holder != null) {
                holder.updateProgress(message, sending);
            }
        }
    }

    /**
     * Registers a layout for each of the nine view types; any type getItemViewType can return
     * needs an entry here for onCreateViewHolder to build a holder.
     */
    public MessageListAdapter(Context context, PrivilinActivity activity, List<ChatMessage> messageList) {
        this.context = context;
        this.activity = activity;
        this.messages = messageList;
        this.lastClickTime = 0;
        this.holdersByMessage = new HashMap<>();
        this.layoutIds = new HashMap<>();
        this.layoutIds.put(VIEW_TYPE_DATE_TITLE, R.layout.item_date_title);
        this.layoutIds.put(VIEW_TYPE_CHAT_ASK_RATING, R.layout.item_ask_rating);
        this.layoutIds.put(VIEW_TYPE_CHAT_SURVEY, R.layout.item_chat_survey);
        this.layoutIds.put(VIEW_TYPE_MESSAGE_SENT, R.layout.item_message_sent);
        this.layoutIds.put(VIEW_TYPE_IMAGE_SENT, R.layout.item_image_sent);
        this.layoutIds.put(VIEW_TYPE_VIDEO_SENT, R.layout.item_video_sent);
        this.layoutIds.put(VIEW_TYPE_MESSAGE_RECEIVED, R.layout.item_message_received);
        this.layoutIds.put(VIEW_TYPE_IMAGE_RECEIVED, R.layout.item_image_received);
        this.layoutIds.put(VIEW_TYPE_VIDEO_RECEIVED, R.layout.item_video_received);
    }

    /**
     * Throttles non-sending updates to one per second: a call with sending false is dropped if an
     * earlier update passed less than 1000 ms ago. For example, after an update at 5000 ms, a
     * non-sending call at 5600 ms is dropped, while one at 6100 ms passes and resets the clock.
     * Calls with sending true, and the first call while lastClickTime is still zero, always pass.
     */
    public void notifyItemThrottled(ChatMessage message, boolean sending) {
        if (this.lastClickTime != 0 && !sending && SystemClock.elapsedRealtime() - this.lastClickTime < 1000L) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        // The holder's views are changed on the UI thread of the activity returned by
        // getCurrentActivity, so callers may invoke this from a background thread.
        PrivilinActivity.getCurrentActivity().runOnUiThread(() -> updateHolderState(message, sending));
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage message = this.messages.get(position);
        if (message.isLocal()) {
            return VIEW_TYPE_DATE_TITLE;
        } else if (message.hasRating()) {
            return VIEW_TYPE_CHAT_ASK_RATING;
        } else if (message.hasChatSurvey()) {
            return VIEW_TYPE_CHAT_SURVEY;
        }

        // Sent messages count either hasVideoAttachment or hasVideo as a video row, while received
        // messages check only hasVideo.
        if (message.getSource() == ChatMessage.Sender.Client) {
            if (message.hasImage()) {
                return VIEW_TYPE_IMAGE_SENT;
            } else if (message.hasVideoAttachment() || message.hasVideo()) {
                return VIEW_TYPE_VIDEO_SENT;
            }

            return VIEW_TYPE_MESSAGE_SENT;
        } else {
            if (message.hasImage()) {
                return VIEW_TYPE_IMAGE_RECEIVED;
            } else if (message.hasVideo()) {
                return VIEW_TYPE_VIDEO_RECEIVED;
            }

            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMessage message = this.messages.get(position);
        // holder.getItemViewType() is the type the holder was created with, and RecyclerView only
        // reuses a holder for positions of that same type, so each cast below matches the class
        // built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_DATE_TITLE:
                ((DateTitleHolder) holder).bind(message);
                break;
            case VIEW_TYPE_CHAT_ASK_RATING:
                ((AskRatingHolder) holder).bind(message);
                break;
            case VIEW_TYPE_CHAT_SURVEY:
                ((SurveyHolder) holder).bind(message);
                break;
            case VIEW_TYPE_MESSAGE_SENT:
                ((SentTextHolder) holder).bind(message);
                break;
            case VIEW_TYPE_IMAGE_SENT:
                // Drops the entry left over from the message this recycled holder showed before,
                // so updateHolderState for that older message no longer changes a row that now
                // shows another one. Removing through values() removes the first entry with this
                // holder as value; since every put follows such a removal, there is never more
                // than one.
                this.holdersByMessage.values().remove(holder);
                this.holdersByMessage.put(message, holder);
                ((SentPhotoHolder) holder).bind(message);
                break;
            case VIEW_TYPE_VIDEO_SENT:
                this.holdersByMessage.values().remove(holder);
                this.holdersByMessage.put(message, holder);
                ((SentVideoHolder) holder).bind(message);
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((ReceivedTextHolder) holder).bind(message);
                break;
            case VIEW_TYPE_IMAGE_RECEIVED:
                ((ReceivedPhotoHolder) holder).bind(message);
                break;
            case VIEW_TYPE_VIDEO_RECEIVED:
                ((ReceivedVideoHolder) holder).bind(message);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Guards the lookup below: get on a missing key would give null, and unboxing it for
        // inflate would throw.
        if (!this.layoutIds.containsKey(viewType)) {
            return null;
        }
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own LayoutParams are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutIds.get(viewType), parent, false);
        switch (viewType) {
            case VIEW_TYPE_DATE_TITLE:
                return new DateTitleHolder(view);
            case VIEW_TYPE_CHAT_ASK_RATING:
                return new AskRatingHolder(view);
            case VIEW_TYPE_CHAT_SURVEY:
                // Only survey holders need the activity, for addMessage after a star or
                // new-conversation tap.
                SurveyHolder holder = new SurveyHolder(view);
                holder.setActivity(this.activity);
                return holder;
            case VIEW_TYPE_MESSAGE_SENT:
                return new SentTextHolder(view);
            case VIEW_TYPE_IMAGE_SENT:
                return new SentPhotoHolder(view);
            case VIEW_TYPE_VIDEO_SENT:
                return new SentVideoHolder(view);
            case VIEW_TYPE_MESSAGE_RECEIVED:
                return new ReceivedTextHolder(view);
            case VIEW_TYPE_IMAGE_RECEIVED:
                return new ReceivedPhotoHolder(view);
            case VIEW_TYPE_VIDEO_RECEIVED:
                return new ReceivedVideoHolder(view);
        }

        return null;
    }

    /**
     * Row that shows the message's timestamp as a relative date formatted by Utilities.
     */
    public class DateTitleHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public DateTitleHolder(View view) {
            super(view);
            this.dateText = view.findViewById(R.id.text_date_title);
        }

        public void bind(ChatMessage message) {
            String dateString = Utilities.getInstance().formatRelativeDate(message.getTimestampValue());
            this.dateText.setText(dateString);
        }
    }

    /**
     * Row asking the user to review the app; the review button is highlighted only while the
     * message's rating is 1.
     */
    public class AskRatingHolder extends RecyclerView.ViewHolder {
        public TextView bodyText;
        public Button reviewButton;
        public AskRatingHolder(View view) {
            super(view);
            this.bodyText = view.findViewById(R.id.text_message_body);
            this.reviewButton = view.findViewById(R.id.button_review);
        }

        public void bind(ChatMessage message) {
            String appName = Privilin.getInstance().getAppName();
            // Replaces the placeholder in whatever text the view currently holds. After the first
            // bind of a view the placeholder is gone, so later binds of the same recycled view
            // leave the text unchanged.
            String text = this.bodyText.getText().toString().replace("{app_name}", appName);
            this.bodyText.setText(text);

            // Rating 1 gives white text on a blue button, and any other value gives a gray one.
            // openReview sets the rating to 2, so the button turns gray once the store has been
            // opened.
            if (message.getRating() == 1) {
                this.reviewButton.setTextColor(Color.WHITE);
                this.reviewButton.setBackgroundResource(R.drawable.rounded_rectangle_blue_button);
            } else {
                int color = context.getResources().getColor(R.color.colorCameraIcon);
                this.reviewButton.setTextColor(color);
                this.reviewButton.setBackgroundResource(R.drawable.rounded_rectangle_gray_button);
            }
            this.reviewButton.setOnClickListener(v -> openReview(message, v));
        }

        /**
         * With an empty link it only logs and returns, leaving the rating untouched. Otherwise the
         * default-rating event is tagged only while the rating is still 1, the rating is set to 2
         * and persisted, and the store link is opened in an ACTION_VIEW intent.
         */
        public final void openReview(ChatMessage message, View view) {
            String appStoreLink = Privilin.getInstance().getAppStoreLink();
            if (appStoreLink.isEmpty()) {
                Privilin.getInstance().logError("MessageListAdapter.AskRatingMessageHolder: Open app store error! appStoreLink=null");
                return;
            }

            if (message.getRating() == 1) {
                ServerApiHelper.getInstance().tagEvent("_default_rating", "{}");
            }
            message.setRating(2);
            MessageManager.getInstance().persistMessage(message);
            // Rebinds every row, including this one, so bind shows the new rating on the button.
            notifyDataSetChanged();

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appStoreLink));
            startActivitySafely(MessageListAdapter.getContext(MessageListAdapter.this),intent);
        }

        /**
         * Writes a fixed debug line through Logger, ignores a null intent, and otherwise starts
         * the activity from the given context.
         */
        public static void startActivitySafely(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    }

    /**
     * Row for the end-of-chat survey with five star buttons, a result text and buttons for
     * feedback, store rating and a new conversation. The message's chatSurvey value drives how
     * many stars are filled, and once isSurveyShown is true the star and new-conversation taps are
     * ignored.
     */
    public class SurveyHolder extends RecyclerView.ViewHolder {
        public TextView bodyText;
        public List<ImageButton> starButtons;
        public TextView resultText;
        public Button feedbackButton;
        public Space spacer;
        public ConstraintLayout rateUsLayout;
        public Button rateUsButton;
        public Button newConversationButton;
        /**
         * Set by onCreateViewHolder right after construction, before any bind, and used for
         * addMessage.
         */
        public PrivilinActivity activity;

        public SurveyHolder(View view) {
            super(view);
            this.starButtons = new ArrayList<>();
            this.bodyText = view.findViewById(R.id.text_message_body);
            this.starButtons.add(view.findViewById(R.id.button_star1));
            this.starButtons.add(view.findViewById(R.id.button_star2));
            this.starButtons.add(view.findViewById(R.id.button_star3));
            this.starButtons.add(view.findViewById(R.id.button_star4));
            this.starButtons.add(view.findViewById(R.id.button_star5));
            this.resultText = view.findViewById(R.id.text_star_result);
            this.feedbackButton = view.findViewById(R.id.button_feedback);
            this.spacer = view.findViewById(R.id.space_conversation);
            this.rateUsLayout = view.findViewById(R.id.layout_rate_us);
            this.rateUsButton = view.findViewById(R.id.button_rate_us);
            this.newConversationButton = view.findViewById(R.id.button_new_conversation);
        }

        /**
         * The listeners are set again on every bind because they capture this message; otherwise a
         * recycled holder would act on the message it showed before.
         */
        public void bind(ChatMessage message) {
            String appName = Privilin.getInstance().getAppName();
            String text = this.bodyText.getText().toString().replace("{app_name}", appName);
            this.bodyText.setText(text);
            updateStars(message);

            // starValue is a fresh local on each pass, so each lambda captures its own rating,
            // from 1 for the first star to 5 for the last.
            for (int i = 0; i < 5; i++) {
                ImageButton starButton = this.starButtons.get(i);
                int starValue = i + 1;
                starButton.setOnClickListener(v -> buttonStarListener(message, starValue, v));
            }

            this.rateUsButton.setOnClickListener(v -> openAppStore(message, v));

            // Feedback and new-conversation buttons share one listener, so both mark the survey
            // shown and report it the same way.
            View.OnClickListener newConversationListener = v -> newConversationButtonListener(message, v);
            this.feedbackButton.setOnClickListener(newConversationListener);
            this.newConversationButton.setOnClickListener(newConversationListener);
        }

        public void setActivity(PrivilinActivity activity) {
            this.activity = activity;
        }

        /**
         * Sets visibility and star images from chatSurvey. For 2, the low-rating text and the
         * feedback button show, with two filled stars. For 4, the high-rating text shows without
         * feedback, spacer or rate-us panel, and for 5 the spacer and rate-us panel also show. For
         * 8 all four views are hidden and no star is filled. Values outside 1 to 5 and 8 leave
         * those four views as a previous bind set them.
         */
        public void updateStars(ChatMessage message) {
            int chatSurvey = message.getChatSurvey();
            if (chatSurvey == 8) {
                this.resultText.setVisibility(View.GONE);
                this.feedbackButton.setVisibility(View.GONE);
                this.spacer.setVisibility(View.GONE);
                this.rateUsLayout.setVisibility(View.GONE);
            } else if (chatSurvey == 1 || chatSurvey == 2) {
                this.resultText.setVisibility(View.VISIBLE);
                this.resultText.setText(Utilities.getInstance().getString(R.string.hc_chat_survey_star1_2));
                this.feedbackButton.setVisibility(View.VISIBLE);
                this.spacer.setVisibility(View.VISIBLE);
                this.rateUsLayout.setVisibility(View.GONE);
            } else if (chatSurvey == 3 || chatSurvey == 4 || chatSurvey == 5) {
                this.resultText.setVisibility(View.VISIBLE);
                this.resultText.setText(Utilities.getInstance().getString(R.string.hc_chat_survey_star3_4_5));
                this.feedbackButton.setVisibility(View.GONE);
                if (chatSurvey == 3 || chatSurvey == 4) {
                    this.spacer.setVisibility(View.GONE);
                } else {
                    this.spacer.setVisibility(View.VISIBLE);
                }

                if (chatSurvey == 5) {
                    this.rateUsLayout.setVisibility(View.VISIBLE);
                } else {
                    this.rateUsLayout.setVisibility(View.GONE);
                }
            }

            // 8 maps to zero filled stars; any other value fills the stars below it, so 3 fills
            // the first three and a value above 5 fills all five.
            int starCount = chatSurvey == 8 ? 0 : chatSurvey;
            for (int i = 0; i < 5; i++) {
                ImageButton starButton = this.starButtons.get(i);
                boolean star = i < starCount;
                starButton.setImageResource(star ? R.drawable.star_rate_filled : R.drawable.star_rate_empty);
            }

            boolean surveyShown = message.isSurveyShown();
            // Once the survey is shown, the buttons get the camera-icon text color on a gray
            // background; before that, star-colored text on blue.
            int resId = surveyShown ? R.color.colorCameraIcon : R.color.colorStar;
            int color = MessageListAdapter.getContext(MessageListAdapter.this).getResources().getColor(resId);
            // The feedback button is restyled only for ratings 1 and 2, the only values for which
            // updateStars makes it visible.
            if (chatSurvey == 1 || chatSurvey == 2) {
                this.feedbackButton.setTextColor(color);
                int drawableId = surveyShown ? R.drawable.rounded_rectangle_gray_button : R.drawable.rounded_rectangle_blue_button;
                this.feedbackButton.setBackgroundResource(drawableId);
            }

            this.newConversationButton.setTextColor(color);
            int drawableId = surveyShown ? R.drawable.rounded_rectangle_gray_button : R.drawable.rounded_rectangle_blue_button;
            this.newConversationButton.setBackgroundResource(drawableId);
        }

        /**
         * Ignored once the survey is shown. Otherwise it stores the rating, hands the message to
         * the activity's addMessage, and reports getSurveyFlags and the timestamp to the server.
         * The survey is not marked shown here, so another star tap can change the rating until a
         * new conversation is started.
         */
        public final void buttonStarListener(ChatMessage message, int rating, View view) {
            if (message.isSurveyShown()) {
                return;
            }

            message.setChatSurvey(rating);
            this.activity.addMessage(message);
            ServerApiHelper.getInstance().ratingConversation(message.getSurveyFlags(), message.getTimestampValue(), (success, data) -> onStarRatingResult(message, success, data));
        }

        /**
         * Only logs a failure; the stored rating is not reverted.
         */
        public static void onStarRatingResult(ChatMessage message, boolean success, String data) {
            if (!success) {
                Privilin.getInstance().logError("MessageListAdapter.ChatSurveyHolder: buttonStarListener failed! chatSurvey=" + message.getSurveyFlags() + ",data=" + data);
            }
        }

        /**
         * Marks the survey shown before sending, so a second tap returns at the check above even
         * while the request is still running. The activity gets addMessage only after the server
         * reports success.
         */
        public final void newConversationButtonListener(ChatMessage message, View view) {
            if (message.isSurveyShown()) {
                return;
            }

            message.markSurveyShown();

            ServerApiHelper.getInstance().ratingConversation(message.getSurveyFlags(), message.getTimestampValue(), (success, data) -> onNewConversationResult(message, success, data));
        }

        /**
         * On failure the message stays marked shown and the outcome is only logged.
         */
        public final void onNewConversationResult(ChatMessage message, boolean success, String data) {
            if (!success) {
                Privilin.getInstance().logError("MessageListAdapter.ChatSurveyHolder: newConversationButtonListener failed! chatSurvey=" + message.getSurveyFlags() + ",data=" + data);
                return;
            }

            this.activity.addMessage(message);
        }

        /**
         * Unlike openReview it leaves the message unchanged. The default-rating event is tagged
         * only while the survey is not yet shown, and with an empty link only an error is logged
         * and the store is not opened.
         */
        private void openAppStore(ChatMessage message, View view) {
            String appStoreLink = Privilin.getInstance().getAppStoreLink();
            if (appStoreLink.isEmpty()) {
                Privilin.getInstance().logError("MessageListAdapter.ChatSurveyHolder: Open app store error! appStoreLink=null");
                return;
            }

            if (!message.isSurveyShown()) {
                ServerApiHelper.getInstance().tagEvent("_default_rating", "{}");
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appStoreLink));
            startActivitySafely(MessageListAdapter.getContext(MessageListAdapter.this),intent);
        }

        public static void startActivitySafely(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    }

    /**
     * Static, so it cannot reach the adapter's context. It uses only the Utilities and Privilin
     * singletons.
     */
    public static class ReceivedTextHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        /**
         * Kept from the last bind so the context menu lists the URLs of the message currently
         * shown.
         */
        public TextView bodyText;
        public TextView timeText;
        public TextView nameText;
        public List<String> links;

        public ReceivedTextHolder(View view) {
            super(view);
            this.links = new ArrayList<>();
            this.bodyText = view.findViewById(R.id.text_message_body);
            this.timeText = view.findViewById(R.id.text_message_time);
            this.nameText = view.findViewById(R.id.text_message_name);
            view.setOnCreateContextMenuListener(this);
        }

        /**
         * The text goes through toLinkedHtml with LinkMovementMethod so links are tappable, and
         * the same text feeds extractUrls for the copy menu. The name line reads as sender name, a
         * bar, then the company name.
         */
        public void bind(ChatMessage message) {
            String text = message.getText();
            this.bodyText.setText(Utilities.getInstance().toLinkedHtml(text));
            this.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
            this.bodyText.setLinkTextColor(Color.BLUE);
            this.links = Utilities.getInstance().extractUrls(text);
            this.timeText.setText(message.getTimeLabel());
            String companyName = Privilin.getInstance().getCompanyName();
            this.nameText.setText(String.format("%s | %s", message.getSender().getName(), companyName));
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            for (int i = 0; i < this.links.size(); i++) {
                final int pos = i;
                String menuTitle;
                if (this.links.size() == 1) {
                    menuTitle = Utilities.getInstance().getString(R.string.hc_message_list_copy_link);
                } else {
                    menuTitle = String.format(Utilities.getInstance().getString(R.string.hc_message_list_copy_link_n), i + 1);
                }
                MenuItem copyItem = menu.add(Menu.NONE, v.getId(), 0, menuTitle);
                // pos is captured per item, so each menu entry copies its own URL when clicked.
                copyItem.setOnMenuItemClickListener(item -> copyLink(pos, item));
            }
        }

        /**
         * Copies the URL at pos and returns true to mark the click as handled.
         */
        public final boolean copyLink(int pos, MenuItem item) {
            Utilities.getInstance().copyToClipboard(this.links.get(pos));
            return true;
        }
    }

    /**
     * Received image row; tapping the photo opens PhotoViewActivity.
     */
    public class ReceivedPhotoHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView nameText;
        public ImageButton photoButton;

        public ReceivedPhotoHolder(View view) {
            super(view);
            this.timeText = view.findViewById(R.id.text_message_time);
            this.nameText = view.findViewById(R.id.text_message_name);
            this.photoButton = view.findViewById(R.id.image_message_photo);
        }

        public void bind(ChatMessage message) {
            this.timeText.setText(message.getTimeLabel());
            String companyName = Privilin.getInstance().getCompanyName();
            this.nameText.setText(String.format("%s | %s", message.getSender().getName(), companyName));
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.loadImage(MessageListAdapter.getContext(MessageListAdapter.this), message, this.photoButton, 1);
            this.photoButton.setOnClickListener(v -> openPhoto(message, v));
        }

        /**
         * The message is handed over through the static photoData field, set before the start; the
         * intent itself carries no extras.
         */
        private void openPhoto(ChatMessage message, View view) {
            Intent intent = new Intent(MessageListAdapter.getContext(MessageListAdapter.this), PhotoViewActivity.class);
            PhotoViewActivity.photoData = message;
            startActivitySafely(MessageListAdapter.getContext(MessageListAdapter.this),intent);
        }

        public static void startActivitySafely(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    }

    /**
     * Sent text row; a pending message gets the offline bubble and a visible resend icon.
     */
    public class SentTextHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        public TextView bodyText;
        public TextView timeText;
        public ImageView resendImage;
        public List<String> links;

        public SentTextHolder(View view) {
            super(view);
            this.links = new ArrayList<>();
            this.bodyText = view.findViewById(R.id.text_message_body);
            this.timeText = view.findViewById(R.id.text_message_time);
            this.resendImage = view.findViewById(R.id.image_view_resend);
            view.setOnCreateContextMenuListener(this);
        }

        public void bind(ChatMessage message) {
            String text = message.getText();
            this.bodyText.setText(Utilities.getInstance().toLinkedHtml(text));
            this.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
            // Links are white on the sent bubble, whereas the received rows use blue.
            this.bodyText.setLinkTextColor(Color.WHITE);
            // Both branches set the background and the icon, so a recycled view never keeps the
            // pending look of a previous message.
            if (message.isPending()) {
                this.bodyText.setBackgroundResource(R.drawable.rounded_rectangle_offline_sent);
                this.resendImage.setVisibility(View.VISIBLE);
            } else {
                this.bodyText.setBackgroundResource(R.drawable.rounded_rectangle_sent);
                this.resendImage.setVisibility(View.GONE);
            }
            this.links = Utilities.getInstance().extractUrls(text);
            this.timeText.setText(message.getTimeLabel());
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // Builds the same per-URL copy items as ReceivedTextHolder, from the links of this
            // holder's last bind.
            for (int i = 0; i < this.links.size(); i++) {
                final int pos = i;
                String menuTitle;
                if (this.links.size() == 1) {
                    menuTitle = Utilities.getInstance().getString(R.string.hc_message_list_copy_link);
                } else {
                    menuTitle = String.format(Utilities.getInstance().getString(R.string.hc_message_list_copy_link_n), i + 1);
                }
                MenuItem copyItem = menu.add(Menu.NONE, v.getId(), 0,  menuTitle);
                copyItem.setOnMenuItemClickListener(item -> copyLink(pos, item));
            }
        }

        private boolean copyLink(int pos, MenuItem item) {
            Utilities.getInstance().copyToClipboard(this.links.get(pos));
            return true;
        }
    }

    /**
     * Sent image row; while the upload runs, updateHolderState reaches it through
     * holdersByMessage.
     */
    public class SentPhotoHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageButton photoButton;
        public ImageView resendImage;

        public SentPhotoHolder(View view) {
            super(view);
            this.timeText = view.findViewById(R.id.text_message_time);
            this.photoButton = view.findViewById(R.id.image_message_photo);
            this.resendImage = view.findViewById(R.id.image_view_resend);
        }

        public void bind(ChatMessage message) {
            this.timeText.setText(message.getTimeLabel());
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.loadImage(MessageListAdapter.getContext(MessageListAdapter.this), message, this.photoButton, 1);
            this.photoButton.setOnClickListener(v -> openPhoto(message, v));
            // The resend icon shows only for a pending message.
            this.resendImage.setVisibility(message.isPending() ? View.VISIBLE : View.GONE);
        }

        /**
         * Reached through notifyItemThrottled on the UI thread. While sending, the time label
         * shows the processing string; otherwise it shows the message's own time label again.
         */
        public void updateProgress(ChatMessage message, boolean sending) {
            if (sending) {
                this.timeText.setText(R.string.hc_processing_text);
            } else {
                this.timeText.setText(message.getTimeLabel());
            }
        }

        private void openPhoto(ChatMessage message, View view) {
            Intent intent = new Intent(MessageListAdapter.getContext(MessageListAdapter.this), PhotoViewActivity.class);
            // Same static hand-over as in ReceivedPhotoHolder.
            PhotoViewActivity.photoData = message;
            startActivitySafely(MessageListAdapter.getContext(MessageListAdapter.this),intent);
        }

        public static void startActivitySafely(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    }

    /**
     * Sent video row. A pending message shows a "(video)" placeholder with an upload icon and no
     * tap action; otherwise the text or the video URL is linked and a thumbnail is loaded in the
     * background.
     */
    public class SentVideoHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        public TextView bodyText;
        public TextView timeText;
        public ImageButton videoButton;
        public ImageView resendImage;
        public List<String> links;
        /**
         * Thumbnail load started by the last bind, kept so the next bind can cancel it before
         * starting another.
         */
        public BitmapLoadTask thumbnailTask;

        public SentVideoHolder(View view) {
            super(view);
            this.links = new ArrayList<>();
            this.bodyText = view.findViewById(R.id.text_message_body);
            this.timeText = view.findViewById(R.id.text_message_time);
            this.videoButton = view.findViewById(R.id.image_message_video);
            this.resendImage = view.findViewById(R.id.image_view_resend);
            view.setOnCreateContextMenuListener(this);
        }

        public void bind(ChatMessage message) {
            boolean isPending = message.isPending();
            if (isPending) {
                this.bodyText.setText("(video)");
                // Empty links mean the context menu gets no copy items while the video is pending.
                this.links = new ArrayList<>();
            } else {
                String text = message.getText();
                // A text of exactly "(video)" is replaced by the video URL, both for display and
                // for the copy menu.
                if (text.equals("(video)")) {
                    this.bodyText.setText(Utilities.getInstance().toLinkedHtml(message.getVideoUrl()));
                    this.links = Utilities.getInstance().extractUrls(message.getVideoUrl());
                } else {
                    this.bodyText.setText(Utilities.getInstance().toLinkedHtml(text));
                    this.links = Utilities.getInstance().extractUrls(text);
                }
                this.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
                this.bodyText.setLinkTextColor(Color.WHITE);
            }

            this.timeText.setText(message.getTimeLabel());

            if (isPending) {
                // A dark background with the system upload icon is shown in place of a thumbnail
                // while pending.
                this.videoButton.setBackgroundColor(MessageListAdapter.getContext(MessageListAdapter.this).getResources().getColor(android.R.color.background_dark));
                this.videoButton.setImageResource(android.R.drawable.stat_sys_upload);
                // The earlier load is cancelled and dropped, because this row now shows the upload
                // icon instead.
                if (this.thumbnailTask != null) {
                    this.thumbnailTask.cancel(true);
                    this.thumbnailTask = null;
                }
                // Clearing the listener stops taps on a recycled view from opening the video of a
                // message shown before.
                this.videoButton.setOnClickListener(null);
            } else {
                // Cancels the previous load before starting one for this message, so only the
                // newest task is tracked for this button.
                if (this.thumbnailTask != null) {
                    this.thumbnailTask.cancel(true);
                }
                AsyncTask asyncTask = new BitmapLoadTask(MessageListAdapter.getContext(MessageListAdapter.this), this.videoButton);
                // THREAD_POOL_EXECUTOR lets thumbnails of several rows load in parallel rather
                // than one after another on AsyncTask's default serial executor.
                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ChatMessage[]{message});
                this.thumbnailTask = (BitmapLoadTask) asyncTask;
                this.videoButton.setOnClickListener(v -> openVideo(message, v));
            }

            // Same pending styling as SentTextHolder, set in both branches so recycled views are
            // reset.
            if (isPending) {
                this.bodyText.setBackgroundResource(R.drawable.rounded_rectangle_offline_sent);
                this.resendImage.setVisibility(View.VISIBLE);
            } else {
                this.bodyText.setBackgroundResource(R.drawable.rounded_rectangle_sent);
                this.resendImage.setVisibility(View.GONE);
            }
        }

        /**
         * Same processing-label switch as SentPhotoHolder.updateProgress.
         */
        public void updateProgress(ChatMessage message, boolean sending) {
            if (sending) {
                this.timeText.setText(R.string.hc_processing_text);
            } else {
                this.timeText.setText(message.getTimeLabel());
            }
        }

        private void openVideo(ChatMessage message, View view) {
            Intent intent = new Intent(MessageListAdapter.getContext(MessageListAdapter.this), VideoViewActivity.class);
            // The message is handed over through the static videoData field before
            // VideoViewActivity starts.
            VideoViewActivity.videoData = message;
            startActivitySafely(MessageListAdapter.getContext(MessageListAdapter.this),intent);
        }

        public static void startActivitySafely(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            for (int i = 0; i < this.links.size(); i++) {
                final int pos = i;
                String menuTitle;
                if (this.links.size() == 1) {
                    menuTitle = Utilities.getInstance().getString(R.string.hc_message_list_copy_link);
                } else {
                    menuTitle = String.format(Utilities.getInstance().getString(R.string.hc_message_list_copy_link_n), i + 1);
                }
                MenuItem copyItem = menu.add(Menu.NONE, v.getId(), 0, menuTitle);
                copyItem.setOnMenuItemClickListener(item -> copyLink(pos, item));
            }
        }

        private boolean copyLink(int pos, MenuItem item) {
            Utilities.getInstance().copyToClipboard(this.links.get(pos));
            return true;
        }
    }

    /**
     * Received video row. It has no pending state, so every bind links the text or video URL and
     * starts a thumbnail load.
     */
    public class ReceivedVideoHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        public TextView bodyText;
        public TextView timeText;
        public TextView nameText;
        public ImageButton videoButton;
        public List<String> links;
        public BitmapLoadTask thumbnailTask;

        public ReceivedVideoHolder(View view) {
            super(view);
            this.links = new ArrayList<>();
            this.bodyText = view.findViewById(R.id.text_message_body);
            this.timeText = view.findViewById(R.id.text_message_time);
            this.nameText = view.findViewById(R.id.text_message_name);
            this.videoButton = view.findViewById(R.id.image_message_video);

            view.setOnCreateContextMenuListener(this);
        }

        public void bind(ChatMessage message) {
            String text = message.getText();

            // As in SentVideoHolder, a text of exactly "(video)" shows and offers the video URL
            // instead.
            if (text.equals("(video)")) {
                this.bodyText.setText(Utilities.getInstance().toLinkedHtml(message.getVideoUrl()));
                this.links = Utilities.getInstance().extractUrls(message.getVideoUrl());
            } else {
                this.bodyText.setText(Utilities.getInstance().toLinkedHtml(text));
                this.links = Utilities.getInstance().extractUrls(text);
            }
            this.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
            this.bodyText.setLinkTextColor(Color.BLUE);

            this.timeText.setText(message.getTimeLabel());
            String companyName = Privilin.getInstance().getCompanyName();
            this.nameText.setText(String.format("%s | %s", message.getSender().getName(), companyName));

            // Cancels the load this recycled holder started for its previous message before
            // loading the new thumbnail.
            if (this.thumbnailTask != null) {
                this.thumbnailTask.cancel(true);
            }
            AsyncTask asyncTask = new BitmapLoadTask(MessageListAdapter.getContext(MessageListAdapter.this), this.videoButton);
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ChatMessage[]{message});
            this.thumbnailTask = (BitmapLoadTask) asyncTask;

            this.videoButton.setOnClickListener(v -> openVideo(message, v));

        }

        private void openVideo(ChatMessage message, View view) {
            Intent intent = new Intent(MessageListAdapter.getContext(MessageListAdapter.this), VideoViewActivity.class);
            // Same static hand-over to VideoViewActivity as in SentVideoHolder.
            VideoViewActivity.videoData = message;
            startActivitySafely(MessageListAdapter.getContext(MessageListAdapter.this),intent);
        }

        public static void startActivitySafely(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // One copy item for each URL found at the last bind; a single URL uses the unnumbered
            // title.
            for (int i = 0; i < this.links.size(); i++) {
                final int pos = i;
                String menuTitle;
                if (this.links.size() == 1) {
                    menuTitle = Utilities.getInstance().getString(R.string.hc_message_list_copy_link);
                } else {
                    menuTitle = String.format(Utilities.getInstance().getString(R.string.hc_message_list_copy_link_n), i + 1);
                }
                MenuItem copyItem = menu.add(Menu.NONE, v.getId(), 0, menuTitle);
                copyItem.setOnMenuItemClickListener(item -> copyLink(pos, item));
            }
        }

        private boolean copyLink(int pos, MenuItem item) {
            Utilities.getInstance().copyToClipboard(this.links.get(pos));
            return true;
        }
    }
}

/*
 * Keeps the chat's in-memory message lists and saves them to, and restores them from, preferences.
 * messages is what the chat shows, in display order, with local date-separator entries mixed in.
 * historyMessages holds older entries trimmed off on load; resendUnsent and continueLoadingHistory
 * move them back to the front one at a time. savedMessages collects confirmed messages to persist,
 * and unsentMessages queues client messages until the server confirms them. Most methods that
 * append a message call insertDateSeparator first and update lastMessageTime afterwards, because
 * the separator check compares against the previous message's time.
 */
package com.alvolor.privilin;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ActionCallback;
import data.UserId;
import prefs.FlagPrefs;
import app.privilin.util.Utilities;

public class MessageManager
{
    public static MessageManager instance;

    /**
     * Time of the latest appended confirmed message. insertDateSeparator compares against it, so
     * callers must update it only after the separator is inserted.
     */
    public long lastMessageTime;
    public String supportId = "";
    public String supportName = "";
    public List<ChatMessage> messages = new ArrayList<>();
    public List<ChatMessage> historyMessages = new ArrayList<>();
    public List<ChatMessage> savedMessages = new ArrayList<>();
    public List<ChatMessage> unsentMessages = new ArrayList<>();

    public static MessageManager getInstance()
    {
        if (MessageManager.instance == null) {
            MessageManager.instance = new MessageManager();
        }
        return MessageManager.instance;
    }

    /**
     * The new client message appears in messages at once and is queued in unsentMessages. No date
     * separator is added here; one is added only when confirmSent or updateSentMessage runs.
     */
    public ChatMessage createClientMessage(long serverId, String text, Attachment attachment) {
        ChatMessage msg = new ChatMessage(serverId, text, new UserId(Privilin.getInstance().getUsername()), 0, ChatMessage.Sender.Client, attachment, 0, 0);
        // Runs before the add, while the previous message is still last, so any pending survey on
        // it is sent first.
        rateLastConversation();
        messages.add(msg);
        unsentMessages.add(msg);
        return msg;
    }

    public boolean isLastMessage(ChatMessage msg) {
        int count = messages.size();
        // Compares by identity, not by equals.
        return (count > 0 && msg == messages.get(count - 1));
    }

    /**
     * True only when the last message carries a survey that hasn't been marked shown.
     * rateLastConversation uses this to send that rating once.
     */
    public boolean isAwaitingReply() {
        int count = messages.size();
        if (count > 0) {
            ChatMessage msg = messages.get(count - 1);
            if (   msg.hasChatSurvey()
                && !msg.isSurveyShown())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends a server message received live. On failure the callback is called directly, so the
     * caller is not left waiting.
     */
    public void addMessage(JSONObject json, ActionCallback callback) {
        try {
            ChatMessage msg = new ChatMessage(json, true);
            rateLastConversation();
            messages.add(msg);
            // Must follow the add, since insertDateSeparator needs msg in the list. It must also
            // precede the lastMessageTime update, since it compares against the previous message's
            // day.
            insertDateSeparator(msg);
            savedMessages.add(msg);
            lastMessageTime = msg.getTimestampValue();
            msg.loadImageAsync(callback);
        }
        catch (Exception ex) {
            Privilin.getInstance().logError("MessageManager.addMessage: error=" + ex);
            callback.onComplete();
        }
    }

    /**
     * Expects msg to be in messages already, and the separator lands directly before its last
     * position there; a msg no longer in messages gets none. Pending messages have no server time
     * yet, so they are dated now. A separator is added only when the day differs from
     * lastMessageTime.
     */
    public final void insertDateSeparator(@NonNull ChatMessage msg) {
        int index = messages.lastIndexOf(msg);
        if (index == -1) {
            return;
        }
        int count = messages.size();
        long timeStamp = msg.getTimestampValue();
        if (msg.isPending()) {
            timeStamp = System.currentTimeMillis();
        }
        // Example: with lastMessageTime on the 3rd and msg dated the 4th, a separator goes in at
        // msg's index, which pushes msg one slot later.
        if (   (count == 0)
            || (!Utilities.getInstance().isSameDay(timeStamp, lastMessageTime)))
        {
            messages.add(index, ChatMessage.createLocal(timeStamp));
        }
    }

    /**
     * Handles a message fetched during sync, which may already be in the list.
     */
    public void downloadMessage(JSONObject json, ActionCallback callback) {
        try {
            long serverId = json.getLong("sid");
            long timestamp = json.optLong("timestamp", 0L);
            boolean hasMessage = hasMessage(serverId, timestamp);
            // The queued unsent entry with this sid is dropped whether or not the message already
            // exists.
            removeUnsent(serverId);
            if (!hasMessage) {
                ChatMessage msg = new ChatMessage(json, true);
                rateLastConversation();
                messages.add(msg);
                insertDateSeparator(msg);
                savedMessages.add(msg);
                lastMessageTime = msg.getTimestampValue();
                msg.loadImageAsync(callback);
            }
            else {
                // For a known message this only moves lastMessageTime to its timestamp, which is 0
                // if the JSON has none, and then finishes.
                lastMessageTime = timestamp;
                callback.onComplete();
            }
        }
        catch (JSONException ex) {
            Privilin.getInstance().logError("MessageManager.onDownloadMessage: error=" + ex);
            callback.onComplete();
        }
    }

    public int getHistoryCount() {
        return historyMessages.size();
    }

    public int getMessageCount() {
        return messages.size();
    }

    public long getLastTimestamp() {
        return lastMessageTime;
    }

    /**
     * Does nothing until a support id is set. Falls back to the localized default name when none
     * was given.
     */
    public void addSupportGreeting(Context context) {
        if (supportId.isEmpty()) return;
        if (supportName.isEmpty()) {
            supportName = context.getResources().getString(R.string.hc_message_list_customer_support_name);
        }
        ChatMessage msg = ChatMessage.createOutgoing(supportId, supportName, ChatMessage.Sender.Server);
        messages.add(msg);
        insertDateSeparator(msg);
        savedMessages.add(msg);
        lastMessageTime = msg.getTimestampValue();
    }

    /**
     * Moves the newest history entry to the front of messages with its separator. Once that
     * entry's image load completes, it recurses through continueLoadingHistory with one step
     * fewer. With maxLoop 3 it restores up to three entries: calls with 3, 2 and 1, then the
     * callback runs at 0. The callback also runs as soon as history is empty.
     */
    public void resendUnsent(int maxLoop, ActionCallback callback) {
        int count = historyMessages.size();
        if (count == 0) {
            callback.onComplete();
            return;
        }
        ChatMessage last = historyMessages.get(count - 1);
        historyMessages.remove(last);
        insertMessageWithSeparator(last);
        final int loopCount = maxLoop - 1;
        last.loadImageAsync(() -> MessageManager.this.continueLoadingHistory(loopCount, callback));
    }

    /**
     * Prepends msg with its own separator, then removes the separator that followed if it is for
     * the same day. Example: [sep(Mon), A] becomes [sep(Mon), msg, sep(Mon), A], then index 2 is
     * removed, leaving [sep(Mon), msg, A].
     */
    public void insertMessageWithSeparator(ChatMessage msg) {
        long timeStamp = msg.getTimestampValue();
        messages.add(0, ChatMessage.createLocal(timeStamp)); // date separator
        messages.add(1, msg);
        ChatMessage differentDate = messages.size() > 2 ? messages.get(2) : null;
        if (   differentDate != null
            && differentDate.isLocal()
            && Utilities.getInstance().isSameDay(timeStamp, differentDate.getTimestampValue()))
        {
            messages.remove(2);
        }
    }

    /**
     * Prepends a server message with its separator. lastMessageTime and savedMessages are left
     * unchanged.
     */
    public void insertMessage(JSONObject json, ActionCallback callback) {
        try {
            ChatMessage msg = new ChatMessage(json, true);
            insertMessageWithSeparator(msg);
            msg.loadImageAsync(callback);
        }
        catch (Exception ex) {
            Privilin.getInstance().logError("MessageManager.insertMessage: error=" + ex);
            callback.onComplete();
        }
    }

    public ChatMessage peekUnsent() {
        if (unsentMessages.size() > 0) {
            return unsentMessages.get(0);
        }
        return null;
    }

    /**
     * statusCode holds the hcMsg slot the message was loaded from, set in loadMessages. Rewriting
     * that slot and then setting the code to -1 makes a second call write nothing.
     */
    public void persistMessage(ChatMessage msg) {
        int index = msg.getStatusCode();
        if (index != -1) {
            msg.setStatusCode(-1);
            String key = "hcMsg" + index;
            String jsonString = msg.toJson();
            FlagPrefs.putString(key, jsonString);
            FlagPrefs.save();
        }
    }

    /**
     * Removes at most the first queued message with this server id.
     */
    public final void removeUnsent(long serverId) {
        for (int i=0; i<unsentMessages.size(); i++) {
            ChatMessage msg = unsentMessages.get(i);
            if (serverId == msg.getServerId()) {
                unsentMessages.remove(i);
                break;
            }
        }
    }

    /**
     * Moving the message to the end places it after anything appended while it was pending. The
     * separator then uses the server timestamp just set.
     */
    public void confirmSent(ChatMessage msg, long timestamp) {
        msg.setTimestamp(timestamp);
        unsentMessages.remove(msg);
        messages.remove(msg);
        messages.add(msg);
        insertDateSeparator(msg);
        savedMessages.add(msg);
        lastMessageTime = msg.getTimestampValue();
    }

    /**
     * Unlike confirmSent, this leaves msg where it is. It records the video id when one is given
     * and drops the local attachment.
     */
    public void updateSentMessage(ChatMessage msg, long timestamp, String videoId) {
        msg.setTimestamp(timestamp);
        if (!videoId.isEmpty()) {
            msg.setVideoUrl(videoId);
        }
        msg.clearAttachment();
        unsentMessages.remove(msg);
        insertDateSeparator(msg);
        savedMessages.add(msg);
        lastMessageTime = msg.getTimestampValue();
    }

    /**
     * Stops at zero or below; resendUnsent also stops on its own when history is empty.
     */
    public final void continueLoadingHistory(int maxLoop, ActionCallback callback) {
        if (maxLoop > 0) {
            resendUnsent(maxLoop, callback);
        }
        else {
            callback.onComplete();
        }
    }

    public void loadMessages() {
        // Everything is cleared first, so a second call doesn't duplicate entries.
        messages.clear();
        historyMessages.clear();
        savedMessages.clear();
        unsentMessages.clear();
        lastMessageTime = 0;

        // Version 1 is what saveMessages writes. Any value other than 0 or 1 restores nothing.
        int recordVer = FlagPrefs.getInt("hcMsgVer");
        if (recordVer == 0)
        {
            // version 0 records: only pending messages are restored
            int oldMsgCount = FlagPrefs.getInt("hcMsgCount");
            for (int i=0; i<oldMsgCount; i++)
            {
                String key = "hcMsg" + i;
                String jsonString = FlagPrefs.getString(key);
                if (   jsonString != null
                    && !jsonString.isEmpty())
                {
                    ChatMessage msg = ChatMessage.fromJson(jsonString);
                    if (msg != null)
                    {
                        // Records the slot index so persistMessage can rewrite the same key later.
                        msg.setStatusCode(i);
                        // Confirmed version-0 messages are parsed but dropped. Pending ones go
                        // straight into both lists without separators.
                        if (msg.isPending())
                        {
                            messages.add(msg);
                            unsentMessages.add(msg);
                        }
                    }
                }
                else
                {
                    String logInfo = "oldMsgCount=" + oldMsgCount + ",i=" + i + ",jsonString=" + jsonString + ",recordVer=" + recordVer;
                    Privilin.getInstance().logError("MessageManager.loadMessages PREFERENCES_SAVE: " + logInfo);
                }
            }
        }
        else
        if (recordVer == 1)
        {
            int msgCount = FlagPrefs.getInt("hcMsgCount");
            // Confirmed messages come back in saved order with separators, and lastMessageTime
            // ends at the last one's time.
            for (int i=0; i<msgCount; i++)
            {
                String key = "hcMsg" + i;
                String jsonString = FlagPrefs.getString(key);
                if (   jsonString != null
                    && !jsonString.isEmpty())
                {
                    ChatMessage msg = ChatMessage.fromJson(jsonString);
                    if (msg != null)
                    {
                        msg.setStatusCode(i);
                        this.messages.add(msg);
                        insertDateSeparator(msg);
                        savedMessages.add(msg);
                        lastMessageTime = msg.getTimestampValue();
                    }
                }
                else
                {
                    String logInfo = "oldMsgCount=" + msgCount + ",jsonString=" + jsonString + ",recordVer=" + recordVer;
                    Privilin.getInstance().logError("MessageManager.loadMessages PREFERENCES_SAVE: " + logInfo);
                }
            }

            int unsentCount = FlagPrefs.getInt("hcMsgUnsentCount");
            // Unsent messages follow the confirmed ones without separators, and their statusCode
            // is left as parsed.
            for (int i=0; i<unsentCount; i++)
            {
                String key = "hcMsgUnsent" + i;
                String jsonString = FlagPrefs.getString(key);
                if (   jsonString != null
                    && !jsonString.isEmpty())
                {
                    ChatMessage msg = ChatMessage.fromJson(jsonString);
                    if (msg != null)
                    {
                        this.messages.add(msg);
                        unsentMessages.add(msg);
                    }
                }
                else
                {
                    String logInfo = "oldMsgCount=" + unsentCount + ",jsonString=" + jsonString;
                    Privilin.getInstance().logError("MessageManager.loadMessages PREFERENCES_UNSENT: " + logInfo);
                }
            }
        }

        // make sure we only have max 10 entries
        while (messages.size() > 10) {
            ChatMessage last = messages.get(0);
            if (last.isPending()) break; // leave unsent messages
            if (!last.isLocal()) {
                historyMessages.add(last);
            }
            messages.remove(0);
        }
    }

    public void setSupportId(String value)
    {
        supportId = value;
    }

    public void setSupportNames(String value, String name)
    {
        supportId = value;
        supportName = name;
    }

    public void saveState()
    {
        // Sends any pending survey rating before saving.
        rateLastConversation();
        // save messages that are confirmed sent
        saveMessages();
        // save messages that are unsent
        saveUnsentMessages();
    }

    /**
     * Writes the version marker, then up to the 100 newest confirmed messages as hcMsg0 onward,
     * oldest first. Example: with 130 saved, index is 30, so entries 30..129 go to slots 0..99.
     */
    public void saveMessages()
    {
        String key = "hcMsgVer";
        int recordVer = 1;
        FlagPrefs.putInt(key, recordVer);
        FlagPrefs.save();

        int size = savedMessages.size();
        if (size > 0)
        {
            // only save last 100 messages
            int index = 0;
            if (size > 100)
            {
                index = size - 100;
                size = 100;
            }

            key = "hcMsgCount";
            FlagPrefs.putInt(key, size);

            for (int i=0; i<size; i++)
            {
                ChatMessage msg = savedMessages.get(index + i);
                String jsonString = msg.toJson();
                key = "hcMsg" + i;
                FlagPrefs.putString(key, jsonString);
            }

            FlagPrefs.save();
        }
    }

    public final void saveUnsentMessages()
    {
        // filter unsent messages
        for (int i=unsentMessages.size()-1; i>=0; i--)
        {
            ChatMessage msg = unsentMessages.get(i);
            if (msg.isPendingVideoUpload())
            {
                unsentMessages.remove(i);
                messages.remove(msg);
            }
        }

        // save filtered unsent messages
        int saveCount = 0;
        // Slots are numbered from 0 without gaps, and hcMsgUnsentCount tells loadMessages how many
        // to read.
        for (int i=0; i<unsentMessages.size(); i++)
        {
            ChatMessage msg = unsentMessages.get(i);
            if (!msg.isPendingVideoUpload())
            {
                String jsonString = msg.toJson();
                String key = "hcMsgUnsent" + saveCount;
                FlagPrefs.putString(key, jsonString);
                saveCount += 1;
            }
        }

        String key = "hcMsgUnsentCount";
        FlagPrefs.putInt(key, saveCount);

        FlagPrefs.save();
    }

    public void rateLastConversation()
    {
        if (isAwaitingReply())
        {
            int count = messages.size();
            ChatMessage msg = messages.get(count - 1);
            // Marked before sending, so isAwaitingReply turns false and the same survey isn't
            // rated again.
            msg.markSurveyShown();
            ServerApiHelper.getInstance().ratingConversation(msg.getSurveyFlags(), msg.getTimestampValue(), null);
        }
    }

    /**
     * Scans newest first and skips separators. A match needs both id and timestamp to be equal.
     * Meeting a confirmed entry with both a smaller id and an earlier timestamp ends the search
     * early with false. Pending entries (timestamp 0) sit at the end out of order, so they never
     * end it.
     */
    public final boolean hasMessage(long msgId, long timestamp)
    {
        for (int i=messages.size()-1; i>=0; i--)
        {
            ChatMessage msg = messages.get(i);
            if (msg.isLocal()) continue;
            long id = msg.getServerId();
            long ts = msg.getTimestampValue();
            // Example: when looking for id 50 at time 1000, a confirmed entry with id 40 at time
            // 900 ends the scan with false.
            if (   !msg.isPending()
                && (msgId > id) && (timestamp > ts))
            {
                return false;
            }
            if (   msgId == id
                && timestamp == ts)
            {
                return true;
            }
        }
        return false;
    }
}

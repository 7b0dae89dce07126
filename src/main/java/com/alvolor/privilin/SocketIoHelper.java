/*
 * Wraps a single Socket.IO client connection for the chat and builds each outgoing event as a JSON
 * object. connect replaces any earlier socket and registers the connect handler. setListeners must
 * come after connect, because it attaches the other handlers to the socket that connect created.
 * Each payload carries bundleId, deviceId and userName from setIdentity, plus a hash that
 * Utilities.buildUrlFromJson computes over the fields present at that moment. Attachments under 4
 * KB go in one message event. Larger ones go chunk by chunk, and each next chunk is sent only when
 * the server's ack asks for it.
 */
package com.alvolor.privilin;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ProgressListener;
import app.privilin.util.Utilities;

public class SocketIoHelper
{
    public static SocketIoHelper instance;
    public boolean connected = false;
    /**
     * Time in ms of the last typing event sent; 0 means none has been sent yet.
     */
    public static long lastTypingTime;
    public Socket socket;
    public String serverUrl = "";
    public String bundleId;
    public String deviceId;
    public String userName;
    public Emitter.Listener onConnect;
    public Emitter.Listener onMessage;
    public Emitter.Listener onTyping;
    public Emitter.Listener onDisconnect;
    public Emitter.Listener onReconnect;
    public String binaryKey;

    public static SocketIoHelper getInstance() {
        if (instance == null) {
            instance = new SocketIoHelper();
        }
        return instance;
    }

    public void connect(Emitter.Listener onConnected) {
        // Tears down any earlier socket and removes its handlers before a new socket is made.
        disconnect();
        onConnect = onConnected;
        try {
            IO.Options opts = new IO.Options();
            // Retries up to 30 times, starting at a 10 s delay with a 15 s cap, over websocket
            // only.
            opts.reconnection = true;
            opts.reconnectionAttempts = 30;
            opts.reconnectionDelay = 10000;
            opts.reconnectionDelayMax = 15000;
            opts.transports = new String[] { "websocket" };
            String url = "https://chatserver.example";
            // The default is used unless setServerUrl was given a non-empty value before connect.
            if (!serverUrl.isEmpty()) {
                url = serverUrl;
            }
            // A malformed URL throws here and is only logged, which leaves socket null after the
            // disconnect above.
            socket = IO.socket(url, opts);
            socket.on(Socket.EVENT_CONNECT, onConnect);
            socket.connect();
        }
        catch (Exception ex) {
            Privilin.getInstance().logError("SocketIoHelper.connect: error=" + ex);
        }
    }

    public void setServerUrl(String url) {
        serverUrl = url;
    }

    public void disconnect() {
        connected = false;
        if (socket != null) {
            socket.off(Socket.EVENT_CONNECT, onConnect);
            socket.off("message", onMessage);
            socket.off("typing", onTyping);
            socket.off("reconnect", onReconnect);
            socket.disconnect();
            socket.off(Socket.EVENT_DISCONNECT, onDisconnect);
            socket = null;
        }
    }

    /**
     * Must follow connect. With a null socket the registration throws and is only logged, but the
     * listener fields are still kept for disconnect to remove.
     */
    public void setListeners(Emitter.Listener onMessageListener,
                             Emitter.Listener onTypingListener,
                             Emitter.Listener onDisconnectListener,
                             Emitter.Listener onReconnectListener)
    {
        onMessage = onMessageListener;
        onTyping = onTypingListener;
        onDisconnect = onDisconnectListener;
        onReconnect = onReconnectListener;
        try {
            socket.on("message", onMessage);
            socket.on("typing", onTyping);
            socket.on(Socket.EVENT_DISCONNECT, onDisconnect);
            socket.on("reconnect", onReconnect);
        }
        catch (Exception ex) {
            Privilin.getInstance().logError("SocketIoHelper.setListener: error=" + ex);
        }
    }

    public void sendTyping() {
        long timeStamp = System.currentTimeMillis();
        // send the typing event at most every 2 seconds
        boolean needsueAlive = lastTypingTime == 0 || timeStamp - lastTypingTime > 2000;
        if (needsueAlive) {
            lastTypingTime = System.currentTimeMillis();
            sendTypingActive();
        }
    }

    public void sendTypingActive()
    {
        JSONObject json = new JSONObject();
        try {
            json.put("bundleId", bundleId);
            json.put("deviceId", deviceId);
            json.put("userName", userName);
            // The hash covers only the fields put so far, so it is computed after them.
            String url = Utilities.getInstance().buildUrlFromJson(json);
            json.put("hash", url);
        }
        catch (JSONException ex) {
            // A JSON failure is logged, but the partly filled object is still emitted below.
            Privilin.getInstance().logError("SocketIoHelper.sendTyping: error=" + ex);
        }
        try {
            if (   socket != null
                && connected)
            {
                socket.emit("typing", json);
            }
        }
        catch (Exception ex2) {
            Privilin.getInstance().logError("SocketIoHelper.sendTyping: emit error=" + ex2);
        }
    }

    public void setUserName(String value) {
        userName = value;
    }

    public void setIdentity(String appName, String userName)
    {
        bundleId = appName;
        this.userName = userName;
        deviceId = Privilin.getUDID();
    }

    public void sendSocketInfo()
    {
        JSONObject json = new JSONObject();
        try {
            json.put("bundleId", bundleId);
            json.put("deviceId", deviceId);
            json.put("userName", userName);
            String url = Utilities.getInstance().buildUrlFromJson(json);
            json.put("hash", url);
        }
        catch (JSONException ex) {
            Privilin.getInstance().logError("SocketIoHelper.sendSocketInfo: error=" + ex);
        }
        try {
            // Unlike the other senders, this one emits without checking connected, and it logs
            // emit errors only while connected.
            if (socket != null) {
                socket.emit("socketInfo", json);
            }
        }
        catch (Exception ex2) {
            if (connected) {
                Privilin.getInstance().logError("SocketIoHelper.sendSocketInfo: emit error=" + ex2);
            }
        }
    }

    public void sendMessage(long sid, String msgText, Ack ack)
    {
        JSONObject json = new JSONObject();
        try {
            json.put("sid", sid);
            json.put("bundleId", bundleId);
            json.put("deviceId", deviceId);
            json.put("userName", userName);
            json.put("message", msgText);
            String url = Utilities.getInstance().buildUrlFromJson(json);
            json.put("hash", url);
        }
        catch (JSONException ex) {
            Privilin.getInstance().logError("SocketIoHelper.sendMessage: error=" + ex);
        }
        try {
            if (   socket != null
                && connected)
            {
                socket.emit("message", json, ack);
            }
        }
        catch (Exception ex2) {
            Privilin.getInstance().logError("SocketIoHelper.sendMessage: emit error=" + ex2);
        }
    }

    public void sendImage(long sid, Attachment at, ProgressListener progressListener, Ack ack)
    {
        JSONObject json = new JSONObject();
        try {
            json.put("sid", sid);
            json.put("bundleId", bundleId);
            json.put("deviceId", deviceId);
            json.put("userName", userName);
            // The message text names the attachment kind, and chunkKeyFor reads it to choose the
            // binary field.
            json.put("message", "(photo)");
            json.put("imageType", at.m_extension);
        }
        catch (JSONException ex) {
            Privilin.getInstance().logError("SocketIoHelper.sendImage: error=" + ex);
        }
        if (socket == null) {
            Privilin.getInstance().logError("SocketIoHelper.sendImage: socket=null");
            return;
        }
        if (!connected) {
            Privilin.getInstance().logError("SocketIoHelper.sendImage: isConnected=false");
            return;
        }

        // An attachment under 4096 bytes (for example 3000) goes out in one event, read with a
        // single readChunk, and the caller's ack is passed straight through. At 4096 bytes and
        // above it takes the chunked path.
        if (at.m_size < 1024 * 4) {
            try {
                String url = Utilities.getInstance().buildUrlFromJson(json);
                json.put("hash", url);
                byte[] binaryImage = at.readChunk();
                json.put("binaryImage", binaryImage);
                socket.emit("message", json, ack);
            }
            catch (Exception ex2) {
                Privilin.getInstance().logError("SocketIoHelper.sendImage: emit error=" + ex2.getMessage());
            }
        }
        else {
            // larger data is sent in chunks
            binaryKey = "binaryImage";
            // sendBinaryByProgress and resendBinaryChunk name the chunk field from the json's
            // message field.
            sendBinaryByProgress(json, at, progressListener, ack);
        }
    }

    /**
     * Sends the next chunk of the attachment. It stops without a message when disconnected or when
     * readChunk returns null. The same JSON object is reused for every chunk.
     */
    public final void sendBinaryByProgress(final JSONObject json,
                                           final Attachment at,
                                           final ProgressListener progressListener,
                                           final Ack ack)
    {
        try {
            if (   socket == null
                || !connected)
            {
                return;
            }
            byte[] byteData = at.readChunk();
            if (byteData == null) return;

            json.put("progressState", at.m_state);
            // The hash is computed before the chunk bytes are added, so it does not cover them;
            // progressState is overwritten on each chunk.
            String url = Utilities.getInstance().buildUrlFromJson(json);
            json.put("hash", url);
            json.put(chunkKeyFor(json), byteData);

            if (progressListener != null) {
                // m_progress is a fraction: 0.375 shows as 37.5%, with the decimal separator of
                // the default locale.
                String progress = String.format(Locale.getDefault(), "%.1f%%", at.m_progress * 100.f);
                progressListener.onProgress(progress, at.m_state == 3);
            }

            // The payload is wrapped in a one-element array. Each server ack goes to onBinaryAck
            // with the same json and attachment, so the next chunk can follow.
            socket.emit("message", new JSONObject[] { json }, new Ack() {
                @Override
                public void call(final Object... args) {
                    onBinaryAck(json, at, progressListener, ack, args);
                }
            });
        }
        catch (Exception ex) {
            Privilin.getInstance().logError("SocketIoHelper.sendBinaryDataByProgress: emit error=" + ex);
        }
    }

    public final void onBinaryAck(final JSONObject json,
                                  final Attachment at,
                                  final ProgressListener progressListener,
                                  final Ack ack,
                                  Object[] args)
    {
        if (   socket == null
            || !connected)
        {
            return;
        }

        JSONObject obj = (JSONObject)args[0];
        try {
            // A true receiveNext asks for another chunk, which is sent on the current activity's
            // UI thread; if no activity is current, nothing more is sent. Any other ack ends the
            // transfer and is passed to the caller's ack.
            if (   obj.has("receiveNext")
                && (obj.getBoolean("receiveNext"))) {
                // the server asks for the next chunk
                if (PrivilinActivity.getCurrentActivity() != null) {
                    PrivilinActivity.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resendBinaryChunk(json, at, progressListener, ack);
                        }
                    });
                }
            }
            else {
                ack.call(args);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String chunkKeyFor(JSONObject json) {
        // Video uploads carry their bytes in binaryVideo and all others in binaryImage, the same
        // keys the single-event paths use.
        return "(video)".equals(json.optString("message")) ? "binaryVideo" : "binaryImage";
    }

    public final void resendBinaryChunk(JSONObject json, Attachment at, ProgressListener progressListener, Ack ack) {
        // Removes the previous chunk and hash so the next hash is computed without them.
        json.remove(chunkKeyFor(json));
        json.remove("hash");
        sendBinaryByProgress(json, at, progressListener, ack);
    }

    public void sendVideo(long sid, Attachment attachment, ProgressListener progressListener, Ack ack)
    {
        JSONObject json = new JSONObject();
        try {
            json.put("sid", sid);
            json.put("bundleId", bundleId);
            json.put("deviceId", deviceId);
            json.put("userName", userName);
            json.put("message", "(video)");
            json.put("videoType", attachment.m_extension);
        }
        catch (JSONException ex) {
            Privilin.getInstance().logError("SocketIoHelper.sendVideo: error=" + ex);
        }
        if (socket == null) {
            Privilin.getInstance().logError("SocketIoHelper.sendVideo: socket=null");
            return;
        }
        if(!connected) {
            Privilin.getInstance().logError("SocketIoHelper.sendVideo: isConnected=false");
            return;
        }

        if (attachment.m_size < 1024 * 4) {
            try {
                String url = Utilities.getInstance().buildUrlFromJson(json);
                json.put("hash", url);
                byte[] byteData = attachment.readChunk();
                json.put("binaryVideo", byteData);
                socket.emit("message", json, ack);
            }
            catch (Exception ex2) {
                Privilin.getInstance().logError("SocketIoHelper.sendVideo: emit error=" + ex2);
            }
        }
        else {
            binaryKey = "binaryVideo";
            sendBinaryByProgress(json, attachment, progressListener, ack);
        }
    }

    /**
     * Chooses the send path by content: image first, then video attachment, otherwise plain text.
     * An image message with no attachment object gets one built from the message.
     */
    public void sendPendingMessage(ChatMessage msg, ProgressListener progressListener, Ack ack) {
        long serverId = msg.getServerId();
        if (msg.hasImage()) {
            Attachment attachment = msg.getAttachment();
            if (attachment == null) {
                attachment = Attachment.fromMessage(msg);
            }
            sendImage(serverId, attachment, progressListener, ack);
        } else if (msg.hasVideoAttachment()) {
            sendVideo(serverId, msg.getAttachment(), progressListener, ack);
        } else {
            sendMessage(serverId, msg.getText(), ack);
        }
    }

    /**
     * Tells the server whether the app is in the background. It is sent only when a socket exists
     * and connected is true.
     */
    public void sendBackgroundState(boolean isBackground)
    {
        JSONObject json = new JSONObject();
        try {
            json.put("bundleId", bundleId);
            json.put("deviceId", deviceId);
            json.put("userName", userName);
            json.put("isBackground", isBackground);
            String url = Utilities.getInstance().buildUrlFromJson(json);
            json.put("hash", url);
        }
        catch (JSONException ex) {
            Privilin.getInstance().logError("SocketIoHelper.sendBackgroundState: error=" + ex);
        }
        try {
            if (   socket != null
                && connected)
            {
                socket.emit("deviceBackgroundState", json);
            }
        }
        catch (Exception ex2) {
            Privilin.getInstance().logError("SocketIoHelper.sendBackgroundState: emit error=" + ex2);
        }
    }
}

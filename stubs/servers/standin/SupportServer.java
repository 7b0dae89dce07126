/*
 * Stand-in for the support module's servers (com.alvolor.privilin), not the real ones: its support
 * desk, the HTTP API that ServerApiHelper calls, and its chat server, which SocketIoHelper reaches
 * over socket.io (netty-socketio). It exists for running the app here. It answers in the shapes
 * that the module parses, from support.json (the desk's settings for the app and a few FAQ entries)
 * and from what the app sends. Conversations are kept in memory.
 *
 *   java -cp <test class path> standin.SupportServer <deskPort> <chatPort> <support.json> [<appKey>]
 *
 * Desk: GET requests, signed with the app key as KaServerUtils.generateHashWithPrivateKey signs
 * them. A wrong hash gets 403.
 *   deviceFaq/getFaqDeviceInfo        the FAQ entries, each with the url of its page, faq/<id>
 *   deviceApp/getAppInfo              the app's settings (greeting, sender, what may be sent)
 *   deviceChat/getNewMessages         the device's conversation from startTimestamp, oldest first
 *   deviceChat/getOldMessages         its messages before timestamp, oldest first
 *   other calls (linkDevice, updateUser, openPush, addHelpfulVote, addEvent, ratingConversation): ok
 *   standin/reply?bundleId=&deviceId=&sender=&message=   a support agent's message to a device
 * Chat: socketInfo ties a socket to its device. A text message is kept in the device's conversation,
 * acked with its timestamp, and sent to the device's other sockets; attachments are not taken.
 * typing and deviceBackgroundState are taken and dropped.
 */
package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class SupportServer {

    private final JSONObject support;
    private final String appKey;
    /** Every message, in the order kept; each names its bundleId and deviceId. */
    private final List<Map<String, Object>> messages = new ArrayList<>();
    /** The device ("bundleId/deviceId") of each chat socket. */
    private final Map<SocketIOClient, String> devices = new HashMap<>();
    private long lastTimestamp;
    private SocketIOServer chat;

    private SupportServer(JSONObject support, String appKey) {
        this.support = support;
        this.appKey = appKey;
    }

    public static void main(String[] args) throws Exception {
        SupportServer server = new SupportServer(new JSONObject(new String(Files.readAllBytes(Paths.get(args[2])), StandardCharsets.UTF_8)),
                args.length > 3 ? args[3] : "");
        HttpServer desk = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        desk.createContext("/", exchange -> {
            int status;
            String answer;
            try {
                Map<String, String> params = GameServer.query(exchange.getRequestURI().getRawQuery());
                String page = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/faq/";
                answer = params.containsKey("hash") && !server.signed(params) ? null : server.answer(exchange.getRequestURI().getPath(), params, page);
                status = answer == null ? 403 : 200;
            } catch (Exception e) {
                status = 500;
                answer = String.valueOf(e);
            }
            GameServer.send(exchange, status, String.valueOf(answer));
        });
        desk.start();

        Configuration config = new Configuration();
        config.setHostname("localhost");
        config.setPort(Integer.parseInt(args[1]));
        server.chat = new SocketIOServer(config);
        server.chat.addEventListener("socketInfo", Map.class, (client, data, ack) -> {
            if (server.signed(data)) {
                synchronized (server) {
                    server.devices.put(client, data.get("bundleId") + "/" + data.get("deviceId"));
                }
            }
        });
        server.chat.addEventListener("message", Map.class, (client, data, ack) -> {
            if (server.signed(data) && data.containsKey("message") && !data.containsKey("progressState")) {
                ack.sendAckData(Map.of("timestamp", server.keep(data, client)));
            }
        });
        for (String dropped : new String[] {"typing", "deviceBackgroundState"}) {
            server.chat.addEventListener(dropped, Map.class, (client, data, ack) -> { });
        }
        server.chat.addDisconnectListener(client -> {
            synchronized (server) {
                server.devices.remove(client);
            }
        });
        server.chat.start();
    }

    private synchronized String answer(String path, Map<String, String> params, String page) throws Exception {
        switch (path) {
            case "/deviceFaq/getFaqDeviceInfo":
                JSONArray entries = new JSONArray();
                JSONArray faq = support.getJSONArray("faq");
                for (int i = 0; i < faq.length(); i++) {
                    JSONObject entry = faq.getJSONObject(i);
                    entries.put(new JSONObject().put("id", entry.getInt("id")).put("title", entry.getString("title"))
                            .put("url", page + entry.getInt("id")));
                }
                return entries.toString();
            case "/deviceApp/getAppInfo":
                return support.getJSONObject("appInfo").toString();
            case "/deviceChat/getNewMessages":
                return conversation(params, Long.parseLong(params.get("startTimestamp")), Long.MAX_VALUE).toString();
            case "/deviceChat/getOldMessages":
                return conversation(params, 0, Long.parseLong(params.get("timestamp"))).toString();
            case "/standin/reply":
                Map<String, Object> reply = new HashMap<>(params);
                reply.put("userName", params.get("sender"));
                keep(reply, null);
                return "ok";
            default:
                if (path.startsWith("/faq/")) {
                    JSONArray all = support.getJSONArray("faq");
                    for (int i = 0; i < all.length(); i++) {
                        if (path.equals("/faq/" + all.getJSONObject(i).getInt("id"))) {
                            return "<html><body><h1>" + all.getJSONObject(i).getString("title") + "</h1><p>"
                                    + all.getJSONObject(i).getString("answer") + "</p></body></html>";
                        }
                    }
                }
                return "ok";
        }
    }

    /**
     * Keeps a message in its device's conversation (once per sid; a resent one keeps its first
     * timestamp), sends it to the device's sockets but the sender's, and returns its timestamp.
     * From a socket it is the user's (source 0), otherwise the support's (1).
     */
    private synchronized long keep(Map<String, Object> data, SocketIOClient sender) {
        String device = data.get("bundleId") + "/" + data.get("deviceId");
        for (Map<String, Object> kept : messages) {
            if (device.equals(kept.get("bundleId") + "/" + kept.get("deviceId")) && sender != null
                    && String.valueOf(data.get("sid")).equals(String.valueOf(kept.get("sid")))) {
                return (Long) kept.get("timestamp");
            }
        }
        lastTimestamp = Math.max(lastTimestamp + 1, System.currentTimeMillis());
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("bundleId", data.get("bundleId"));
        message.put("deviceId", data.get("deviceId"));
        message.put("sid", sender != null ? Long.parseLong(String.valueOf(data.get("sid"))) : lastTimestamp);
        message.put("message", data.get("message"));
        message.put("sender", data.containsKey("userName") ? data.get("userName") : "");
        message.put("source", sender != null ? 0 : 1);
        message.put("timestamp", lastTimestamp);
        messages.add(message);
        for (Map.Entry<SocketIOClient, String> socket : devices.entrySet()) {
            if (socket.getKey() != sender && socket.getValue().equals(device)) {
                socket.getKey().sendEvent("message", message);
            }
        }
        return lastTimestamp;
    }

    /** The device's messages with from <= timestamp < before, oldest first. */
    private JSONArray conversation(Map<String, String> params, long from, long before) {
        JSONArray found = new JSONArray();
        for (Map<String, Object> message : messages) {
            long timestamp = (Long) message.get("timestamp");
            if (message.get("bundleId").equals(params.get("bundleId")) && message.get("deviceId").equals(params.get("deviceId"))
                    && timestamp >= from && timestamp < before) {
                found.put(new JSONObject(message));
            }
        }
        return found;
    }

    /** The hash the module sends: md5(every other value in the order of the names, then the app key). */
    private boolean signed(Map<String, ?> params) throws Exception {
        TreeMap<String, Object> sorted = new TreeMap<>(params);
        Object hash = sorted.remove("hash");
        StringBuilder values = new StringBuilder();
        for (Object value : sorted.values()) {
            values.append(value);
        }
        return GameServer.md5(values + appKey).equals(String.valueOf(hash));
    }
}

/*
 * Stand-in for the game's server, the host of ServiceConfig.defaultConfig (not the real server).
 * It is a small HTTP server for running the app here. It answers the plain-URL queries of
 * com.alvolor.sharedlibs in the formats that their parsers read, and keeps what it is sent in
 * memory.
 *
 *   java -cp <test class path> standin.GameServer <port> [<appName>=<config.json>[,<config.json>...] ...]
 *
 * Each appName names the config files of that app's flight; a later file's tables replace those of
 * an earlier one. Paths:
 *   examplePlatform2/getTimestamp.php   the time now, in seconds (ServerTimestampResponseParser)
 *   alvolorFlights/getData.php          the requested app's config as a flight (FlightResponseParser)
 *   examplePlatform2/redeemCredits.php  the credits queued for the requested uid, each handed out
 *                                       once, signed as RedeemCreditsChecker checks them
 *   alvolorLeaderboard/submitScore.php  stores a score; getScores.php: a stage's scores, best first
 *   standin/queueCredit?uid=&type=&amount=[&metaData=]   queues a credit
 * A wrong hash or an unknown path gets the "Error::code::message" answer.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class GameServer {

    private final Map<String, String[]> configs = new HashMap<>();
    /** Queued credits by lower-case uid. */
    private final Map<String, List<JSONObject>> credits = new HashMap<>();
    /** Scores by app name, sandbox and stage, then by kaUserId. */
    private final Map<String, Map<String, JSONObject>> scores = new HashMap<>();

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer();
        for (int i = 1; i < args.length; i++) {
            String[] named = args[i].split("=", 2);
            server.configs.put(named[0], named[1].split(","));
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        http.createContext("/", exchange -> {
            String answer;
            try {
                answer = server.answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()));
            } catch (Exception e) {
                answer = error(1, String.valueOf(e));
            }
            send(exchange, 200, answer);
        });
        http.start();
    }

    synchronized String answer(String path, Map<String, String> params) throws Exception {
        switch (path) {
            case "/examplePlatform2/getTimestamp.php":
                if (!"unixstamp".equals(params.get("format"))) {
                    return error(2, "Invalid input");
                }
                return "status=ok;;;timestamp=" + System.currentTimeMillis() / 1000 + ";;;";
            case "/alvolorFlights/getData.php":
                return !signed(params, "udid") ? error(3, "Wrong hash") : flight(params.get("appName"));
            case "/examplePlatform2/redeemCredits.php":
                return !signed(params, "uid") ? error(3, "Wrong hash") : redeemCredits(params.get("appName"), params.get("uid"));
            case "/alvolorLeaderboard/submitScore.php":
                return !signed(params, "kaUserId") ? error(3, "Wrong hash") : submitScore(params);
            case "/alvolorLeaderboard/getScores.php":
                if (!signed(params, "kaUserId")) {
                    return error(3, "Wrong hash");
                }
                List<JSONObject> ranked = new ArrayList<>(stage(params).values());
                ranked.sort((a, b) -> Integer.compare(b.optInt("score"), a.optInt("score")));
                return new JSONObject().put("status", "ok").put("result", new JSONArray(ranked)).toString();
            case "/standin/queueCredit":
                JSONObject credit = new JSONObject().put("type", params.get("type")).put("amount", params.get("amount"))
                        .put("metaData", params.containsKey("metaData") ? params.get("metaData") : "")
                        .put("time", String.valueOf(System.currentTimeMillis() / 1000));
                credits.computeIfAbsent(params.get("uid").toLowerCase(), uid -> new ArrayList<>()).add(credit);
                return "status=ok;;;";
            default:
                return error(1, "Unknown request");
        }
    }

    /** The app's config: a status line, the flight number twice, then a line per table entry. */
    private String flight(String appName) throws Exception {
        String[] files = configs.get(appName);
        if (files == null) {
            return error(4, "Invalid appname");
        }
        JSONObject config = new JSONObject();
        for (String file : files) {
            JSONObject part = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (Iterator<String> keys = part.keys(); keys.hasNext(); ) {
                String key = keys.next();
                config.put(key, part.get(key));
            }
        }
        String number = config.optString("flight", "1");
        StringBuilder out = new StringBuilder("status=ok;;;\nflight=" + number + ";;;\nflight=" + number + ";;;\n");
        for (Iterator<String> types = config.keys(); types.hasNext(); ) {
            String type = types.next();
            JSONArray entries = config.optJSONArray(type);
            for (int i = 0; entries != null && i < entries.length(); i++) {
                List<String> values = new ArrayList<>();
                JSONObject entry = entries.getJSONObject(i);
                for (Iterator<String> names = entry.keys(); names.hasNext(); ) {
                    String name = names.next();
                    values.add(name + "=" + entry.get(name));
                }
                out.append("dataType=").append(type).append(";;;dataValue=").append(String.join(";", values))
                        .append(";;;dataId=").append(i).append('\n');
            }
        }
        return out.toString();
    }

    /** Hands out the credits queued for uid, once, each signed over its fields and the uid. */
    private String redeemCredits(String appName, String uid) throws Exception {
        JSONArray result = new JSONArray();
        List<JSONObject> queued = credits.remove(uid.toLowerCase());
        for (JSONObject credit : queued != null ? queued : new ArrayList<JSONObject>()) {
            credit.put("uid", uid).put("appName", appName).put("claimed", "0");
            credit.put("verifyRedeemHash", md5(md5(uid.toLowerCase()) + credit.getString("amount") + appName + "0"
                    + credit.getString("metaData") + credit.getString("time") + credit.getString("type") + uid.toLowerCase()));
            result.put(credit);
        }
        return new JSONObject().put("status", "ok").put("result", result).toString();
    }

    /** save=1 keeps the score as sent; otherwise it is kept only over a lower one. */
    private String submitScore(Map<String, String> params) throws Exception {
        JSONObject entry = new JSONObject().put("kaUserId", params.get("kaUserId")).put("name", params.get("name"))
                .put("score", Integer.parseInt(params.get("score"))).put("stageNum", Integer.parseInt(params.get("stageNum")))
                .put("extraInfo", new JSONObject(params.get("extraInfo")));
        for (String optional : new String[] {"facebookId", "imageUrl"}) {
            if (params.containsKey(optional)) {
                entry.put(optional, params.get(optional));
            }
        }
        JSONObject stored = stage(params).get(params.get("kaUserId"));
        if ("1".equals(params.get("save")) || stored == null || stored.getInt("score") < entry.getInt("score")) {
            stage(params).put(params.get("kaUserId"), entry);
        }
        return "status=ok;;;";
    }

    private Map<String, JSONObject> stage(Map<String, String> params) {
        String key = params.get("appName") + "/" + params.get("sandbox") + "/" + params.get("stageNum");
        return scores.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    /** The hash HashedQueryItemsBuilder sends: md5(md5(the key item) + every other item by name). */
    private static boolean signed(Map<String, String> params, String hashKey) throws Exception {
        TreeMap<String, String> sorted = new TreeMap<>(params);
        String hash = sorted.remove("hash");
        String key = sorted.get(hashKey);
        return hash != null && key != null && hash.equals(md5(md5(key) + String.join("", sorted.values())));
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static String error(int code, String message) {
        return String.format("Error::%07d::%s;;;", code, message);
    }

    /** Answers an exchange with the text. */
    static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The decoded parameters of a query string. */
    static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8),
                    nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }
}

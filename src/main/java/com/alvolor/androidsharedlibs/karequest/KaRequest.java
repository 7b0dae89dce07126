/*
 * Describes one HTTP request: its URL, ordered parameters, an optional key for hashing them, a
 * listener, a parser and a requester, all fixed at build time. Builder gathers these, and
 * buildAndSend passes the new request to an HttpRequester, either the builder's own or the shared
 * default. Results come back through onRequestFail and onRequestSuccess. Both store the
 * ResultObject before notifying the listener, so listeners read the reply through
 * getRequestResult. When a key hash is set, the sent parameters get a hash entry computed over
 * them.
 */
package com.alvolor.androidsharedlibs.karequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.androidsharedlibs.kaserverutils.KaServerutils;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class KaRequest {
    public final String url;
    public final String keyHash;
    /**
     * The insertion order of this map is the order in which parameters appear in the query string
     * and the order handed to hash generation.
     */
    public final LinkedHashMap rawParameters;
    public final Listener listener;
    public final ResultParser parser;
    public final boolean debug;
    public final HttpRequester httpRequester;
    /**
     * Null until onRequestFail or onRequestSuccess stores the reply.
     */
    public ResultObject requestResult;

    public interface Listener {
        void onRequestSent(KaRequest request);
        void onRequestFail(KaRequest request, Throwable error);
        void onRequestSuccess(KaRequest request);
    }

    public interface ParseListener<T> extends Listener {
        void onParseSuccess(KaRequest request, T result);
        void onParseFailed(KaRequest request, Exception error);
    }

    public KaRequest(String url, LinkedHashMap raw, String hashID, Listener listener, boolean debug, ResultParser parser, HttpRequester httpRequester) {
        this.url = url;
        this.rawParameters = raw;
        this.keyHash = hashID;
        this.listener = listener;
        this.debug = debug;
        this.parser = parser;
        this.httpRequester = httpRequester;
    }

    public void onRequestSent()
    {
        if(listener != null) {
            listener.onRequestSent(this);
        }
    }

    public void onRequestFail(ResultObject result) {
        // Stored before the listener runs, because listeners such as KaIapVerifier's read the body
        // from getRequestResult inside the callback.
        requestResult = result;
        if(listener != null) {
            listener.onRequestFail(this, result.error);
        }
    }

    public void onRequestSuccess(ResultObject result) {
        requestResult = result;

        if(listener != null) {
            listener.onRequestSuccess(this);
            // Parsing runs only when a parser is set and the listener also implements
            // ParseListener, and only after onRequestSuccess has returned. parseResult takes no
            // argument, so the parser must already reach the result it parses. A parse exception
            // goes to onParseFailed, not to onRequestFail.
            if(parser != null && listener instanceof ParseListener) {
                try {
                    Object o = parser.parseResult();
                    ((ParseListener) listener).onParseSuccess(this, o);
                } catch (Exception e) {
                    ((ParseListener) listener).onParseFailed(this, e);
                }
            }
        }
    }

    @Nullable
    public String getKeyHash() {
        return keyHash;
    }

    @Nullable
    public LinkedHashMap<String, String> getRawParameters() {
        return rawParameters;
    }

    /**
     * Builds the url plus a query string, using the raw parameters when no key hash is set and the
     * hashed copy otherwise. Keys and values are form-encoded as UTF-8. For example, url "u" with
     * {a=1, b="x y"} gives "u?a=1&b=x+y".
     */
    @NonNull
    public String getLinkWithParameters() throws Exception {
        StringBuilder postData = new StringBuilder(url);
        boolean firstEntry = true;
        LinkedHashMap<String, String> params = keyHash == null ? getRawParameters() : getHashedParameters();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (firstEntry) {
                postData.append("?");
                firstEntry = false;
            }
            else {
                postData.append("&");
            }

            String codedKey = URLEncoder.encode(entry.getKey(), "UTF-8");
            String codedValue = URLEncoder.encode(entry.getValue(), "UTF-8");
            postData.append(codedKey).append("=").append(codedValue);
        }

        return postData.toString();
    }

    @Nullable
    public LinkedHashMap<String, String> getHashedParameters(){
        // A null or empty parameter map gives null instead of a map holding only a hash.
        if(rawParameters == null || rawParameters.isEmpty()) {
            return null;
        }
        // Works on a copy, so rawParameters never gains a hash entry. A hash already present, such
        // as the one KaIapVerifier adds, is kept and no new one is made.
        LinkedHashMap<String, String> rawCopy = new LinkedHashMap<String, String>(rawParameters);
        if(rawCopy.get("hash") != null) {
            return rawCopy;
        }
        String hash = KaServerutils.generateHash(rawCopy, keyHash);
        rawCopy.put("hash", hash);
        return rawCopy;
    }

    /**
     * Same as getHashedParameters but without the null or empty check, so an empty map still gets
     * a hash entry.
     */
    public LinkedHashMap<String, String> getHashedParametersKeyHash() {
        LinkedHashMap<String, String> rawCopy = new LinkedHashMap<String, String>(rawParameters);
        if(rawCopy.get("hash") != null) {
            return rawCopy;
        }
        String hash = KaServerutils.generateHash(rawCopy, keyHash);
        rawCopy.put("hash", hash);
        return rawCopy;
    }

    @Nullable
    public HttpRequester getHttpRequester() {
        return httpRequester;
    }

    @Nullable
    public Listener getListener() {
        return listener;
    }

    @Nullable
    public ResultParser getParser() {
        return parser;
    }

    @Nullable
    public ResultObject getRequestResult() {
        return requestResult;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public static Builder builder() {
        return new Builder();
    }


    public static class Builder {
        /**
         * Shared by every builder in the process, and used by buildAndSend only when
         * setHttpRequester was not called.
         */
        public static HttpRequester defaultHttpRequester;
        public LinkedHashMap baseParameters;
        public LinkedHashMap parameters;
        public String keyHash;
        public Listener listener;
        public boolean debug = false;
        public ResultParser parser;
        public HttpRequester httpRequester;

        public static void setDefaultHttpRequester(final HttpRequester defaultHttpRequester) {
            Builder.defaultHttpRequester = defaultHttpRequester;
        }

        public Builder addParameters(String key, String value) {
            if(parameters == null) {
                parameters = new LinkedHashMap();
            }
            parameters.put(key, value);
            return this;
        }

        /**
         * Builds without sending and without requiring a requester. The request keeps the
         * builder's own requester, which may be null.
         */
        public KaRequest build(String url) {
            return new KaRequest(url, getParameters(), keyHash, listener, debug, parser, httpRequester);
        }

        public KaRequest buildAndSend(String url) {
            HttpRequester requester = null;
            if(httpRequester != null) {
                requester = httpRequester;
            } else if(defaultHttpRequester != null) {
                requester = defaultHttpRequester;
            } else {
                throw new RuntimeException("KaRequest requester is not set");
            }
            KaRequest kaRequest = build(url);
            requester.send(kaRequest);
            return kaRequest;

        }

        /**
         * Returns a new map with the base parameters first and the added parameters after. On a
         * duplicate key the added value wins, but the key keeps its base position.
         */
        public LinkedHashMap<String, String> getParameters() {
            LinkedHashMap<String, String> allParameters = new LinkedHashMap<String, String>();
            if(baseParameters != null) {
                allParameters.putAll(baseParameters);
            }
            if(parameters != null) {
                allParameters.putAll(parameters);
            }
            return allParameters;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setHttpRequester(HttpRequester httpRequester) {
            this.httpRequester = httpRequester;
            return this;
        }

        public Builder setKeyHash(String keyHash) {
            this.keyHash = keyHash;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Replaces the base parameters, not those added with addParameters.
         */
        public Builder setParameters(LinkedHashMap<String, String> parameters) {
            this.baseParameters = parameters;
            return this;
        }

        public Builder setParser(ResultParser parser) {
            this.parser = parser;
            return this;
        }
    }


}

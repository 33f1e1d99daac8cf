/*
 * Holds the settings for one HTTP call, which HttpRequester.execute reads to configure an
 * HttpURLConnection. A caller creates HttpRequestBuilder with the URL, chains setters and calls
 * build. build copies each builder field into the final fields here through the builder's static
 * accessors. The header map and body array keep the same references the builder held.
 */
package com.meizu.cloud.pushsdk.network;

import java.util.Map;

public class HttpRequest {
    private final String url;
    private final String requestMethod;
    private final int connectTimeout;
    private final int readTimeout;
    /**
     * Zero means unset: HttpRequester calls the matching connection setter only for a nonzero
     * value, so the connection keeps its own default.
     */
    private final int chunkedStreamingMode;
    private final int fixedLengthStreamingMode;
    private final boolean useCaches;
    private final boolean doInput;
    private final boolean doOutput;
    /**
     * Raw map, but HttpRequester iterates it as String keys to String values. Any other key or
     * value type makes execute fail with a ClassCastException, which it turns into an error
     * response.
     */
    private final Map requestProperties;
    private final byte[] requestBody;

    /**
     * Private, so instances come only from HttpRequestBuilder.build; each field is read through
     * the builder's static accessors.
     */
    private HttpRequest(HttpRequestBuilder builder) {
        url = HttpRequestBuilder.getUrl(builder);
        requestMethod = HttpRequestBuilder.getRequestMethod(builder);
        connectTimeout = HttpRequestBuilder.getConnectTimeout(builder);
        readTimeout = HttpRequestBuilder.getReadTimeout(builder);
        chunkedStreamingMode = HttpRequestBuilder.getChunkedStreamingMode(builder);
        fixedLengthStreamingMode = HttpRequestBuilder.getFixedLengthStreamingMode(builder);
        useCaches = HttpRequestBuilder.getUseCaches(builder);
        doInput = HttpRequestBuilder.getDoInput(builder);
        doOutput = HttpRequestBuilder.getDoOutput(builder);
        requestProperties = HttpRequestBuilder.getRequestProperties(builder);
        requestBody = HttpRequestBuilder.getRequestBody(builder);
    }

    public int getChunkedStreamingMode() {
        return chunkedStreamingMode;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public boolean isDoInput() {
        return doInput;
    }

    public boolean isDoOutput() {
        return doOutput;
    }

    public int getFixedLengthStreamingMode() {
        return fixedLengthStreamingMode;
    }

    public byte[] getRequestBody() {
        return requestBody;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public Map getRequestProperties() {
        return requestProperties;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUseCaches() {
        return useCaches;
    }

    /**
     * Renders every field for logging. The body is appended as an array object, so its bytes do
     * not appear, and its label is 'parameters'.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Request{");
        sb.append("url='").append(url).append('\'');
        sb.append(", requestMethod='").append(requestMethod).append('\'');
        sb.append(", connectTimeout='").append(connectTimeout).append('\'');
        sb.append(", readTimeout='").append(readTimeout).append('\'');
        sb.append(", chunkedStreamingMode='").append(chunkedStreamingMode).append('\'');
        sb.append(", fixedLengthStreamingMode='").append(fixedLengthStreamingMode).append('\'');
        sb.append(", useCaches=").append(useCaches).append('\'');
        sb.append(", doInput=").append(doInput).append('\'');
        sb.append(", doOutput='").append(doOutput).append('\'');
        sb.append(", requestProperties='").append(requestProperties).append('\'');
        sb.append(", parameters='").append(requestBody).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public static class HttpRequestBuilder {
        private final String url;
        /**
         * Defaults: GET, zero timeouts and streaming modes (left to the connection), no caching,
         * input on, output off.
         */
        private String requestMethod = "GET";
        private int connectTimeout = 0;
        private int readTimeout = 0;
        private int chunkedStreamingMode = 0;
        private int fixedLengthStreamingMode = 0;
        private boolean useCaches = false;
        private boolean doInput = true;
        private boolean doOutput = false;
        private Map requestProperties;
        private byte[] requestBody;

        /**
         * The URL is fixed here and cannot be changed later; HttpRequester.get passes a URL that
         * already carries its query string.
         */
        public HttpRequestBuilder(String url) {
            this.url = url;
        }

        /**
         * Static accessors that take the builder as an argument; the HttpRequest constructor uses
         * them to copy the builder's state.
         */
        public static String getUrl(HttpRequestBuilder builder) {
            return builder.url;
        }

        public static String getRequestMethod(HttpRequestBuilder builder) {
            return builder.requestMethod;
        }

        public static byte[] getRequestBody(HttpRequestBuilder builder) {
            return builder.requestBody;
        }

        public static int getConnectTimeout(HttpRequestBuilder builder) {
            return builder.connectTimeout;
        }

        public static int getReadTimeout(HttpRequestBuilder builder) {
            return builder.readTimeout;
        }

        public static int getChunkedStreamingMode(HttpRequestBuilder builder) {
            return builder.chunkedStreamingMode;
        }

        public static int getFixedLengthStreamingMode(HttpRequestBuilder builder) {
            return builder.fixedLengthStreamingMode;
        }

        public static boolean getUseCaches(HttpRequestBuilder builder) {
            return builder.useCaches;
        }

        public static boolean getDoInput(HttpRequestBuilder builder) {
            return builder.doInput;
        }

        public static boolean getDoOutput(HttpRequestBuilder builder) {
            return builder.doOutput;
        }

        public static Map getRequestProperties(HttpRequestBuilder builder) {
            return builder.requestProperties;
        }

        /**
         * Each call makes a new HttpRequest from the builder's current values, so one builder can
         * yield several requests that share the same map and body references.
         */
        public HttpRequest build() {
            return new HttpRequest(this);
        }

        /**
         * Milliseconds, as passed to HttpURLConnection.setReadTimeout; execute skips 0, so the
         * connection default stays. Returns this so calls chain, as in HttpRequester.get.
         */
        public HttpRequestBuilder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public HttpRequestBuilder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        /**
         * Kept by reference, so later changes to the map show in requests built from this builder;
         * null means no headers are set.
         */
        public HttpRequestBuilder setRequestProperties(Map requestProperties) {
            this.requestProperties = requestProperties;
            return this;
        }
    }
}

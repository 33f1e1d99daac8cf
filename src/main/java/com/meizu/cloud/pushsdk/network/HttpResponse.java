/*
 * Carries the result of one HTTP call as built by HttpRequester.execute. On success that is the
 * status code, message, body text, header map and request; on failure it is only the exception and
 * its message. Instances come from the nested builder: its chained setters fill fields, and build
 * copies them in through static accessors. Only the body and code have public getters.
 */
package com.meizu.cloud.pushsdk.network;

import java.util.Map;

public class HttpResponse {
    private final HttpRequest request;
    private final int responseCode;
    private final String message;
    private final String body;
    private final Map headerFields;
    /**
     * Null after a completed exchange. On the failure path it is set while request, body and
     * headers stay null and responseCode stays 0.
     */
    private final Exception exception;

    private HttpResponse(HttpResponseBuilder builder) {
        this.request = HttpResponseBuilder.getRequest(builder);
        this.responseCode = HttpResponseBuilder.getResponseCode(builder);
        this.message = HttpResponseBuilder.getMessage(builder);
        this.body = HttpResponseBuilder.getBody(builder);
        this.headerFields = HttpResponseBuilder.getHeaderFields(builder);
        this.exception = HttpResponseBuilder.getException(builder);
    }

    public String getBody() {
        return body;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Nests the request's own toString and prints the exception, for logging.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Response{");
        sb.append("request='").append(request).append('\'');
        sb.append(", code='").append(responseCode).append('\'');
        sb.append(", message='").append(message).append('\'');
        sb.append(", body='").append(body).append('\'');
        sb.append(",  headerFields='").append(headerFields).append('\'');
        sb.append(",  exception='").append(exception).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Unset fields keep null or 0; nothing is validated, so build succeeds with any mix of values.
     */
    public static class HttpResponseBuilder {
        private HttpRequest request;
        private int responseCode;
        private String message;
        private String body;
        private Map headerFields;
        private Exception exception;

        /**
         * The HttpResponse constructor reads the builder through these.
         */
        public static HttpRequest getRequest(HttpResponseBuilder builder) {
            return builder.request;
        }

        public static int getResponseCode(HttpResponseBuilder builder) {
            return builder.responseCode;
        }

        public static String getMessage(HttpResponseBuilder builder) {
            return builder.message;
        }

        public static String getBody(HttpResponseBuilder builder) {
            return builder.body;
        }

        public static Map getHeaderFields(HttpResponseBuilder builder) {
            return builder.headerFields;
        }

        public static Exception getException(HttpResponseBuilder builder) {
            return builder.exception;
        }

        /**
         * Each call creates a new response from the builder's current values.
         */
        public HttpResponse build() {
            return new HttpResponse(this);
        }

        public HttpResponseBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public HttpResponseBuilder setBody(String body) {
            this.body = body;
            return this;
        }

        /**
         * Stores the raw status; HttpRequester passes whatever getResponseCode returned, including
         * codes other than 200.
         */
        public HttpResponseBuilder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public HttpResponseBuilder setException(Exception exception) {
            this.exception = exception;
            return this;
        }

        public HttpResponseBuilder setHeaderFields(Map headerFields) {
            this.headerFields = headerFields;
            return this;
        }

        public HttpResponseBuilder setRequest(HttpRequest request) {
            this.request = request;
            return this;
        }
    }
}

/*
 * Sends HTTP requests with HttpURLConnection and turns each outcome into an HttpResponse. The get
 * helper encodes a parameter map into a query string, builds an HttpRequest with fixed timeouts
 * and the given headers, and passes it to execute. execute opens and configures the connection,
 * writes any body and reads the status and response stream as text. It disconnects and closes its
 * streams in a finally block. Errors are not thrown; they come back inside the response.
 */
package com.meizu.cloud.pushsdk.network;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@NBSInstrumented
public abstract class HttpRequester {

    /**
     * Concatenates lines without terminators, so "a\nb" becomes "ab", decoding with the platform
     * default charset. On IOException the text read so far is returned; the caller closes the
     * stream.
     */
    private static String readStream(InputStream is) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * URLEncoder writes spaces as '+', which becomes %20, while a literal '+' is already %2B: "a
     * b+c" becomes "a%20b%2Bc". If UTF-8 were unsupported the raw string is returned.
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * Returns null for a null request. An exception during the call yields a response holding the
     * exception and its message, with code 0 and no request, body or headers.
     */
    public static HttpResponse execute(HttpRequest request) {
        if (request == null) {
            return null;
        }
        String realUrl = request.getUrl();
        HttpURLConnection connection = null;
        DataOutputStream dos = null;
        BufferedInputStream bis = null;
        int responseCode = -1;
        HttpResponse response;
        String requestParameter = "networking request parameters:" + request.getRequestBody();
        try {
            URL url = new URL(realUrl);
            // The cast requires an http or https URL; otherwise the ClassCastException lands in
            // the catch.
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            connection.setRequestMethod(request.getRequestMethod());
            if (request.getConnectTimeout() != 0) {
                connection.setConnectTimeout(request.getConnectTimeout());
            }
            if (request.getReadTimeout() != 0) {
                connection.setReadTimeout(request.getReadTimeout());
            }
            if (request.getChunkedStreamingMode() != 0) {
                connection.setChunkedStreamingMode(request.getChunkedStreamingMode());
            }
            if (request.getFixedLengthStreamingMode() != 0) {
                connection.setFixedLengthStreamingMode(request.getFixedLengthStreamingMode());
            }
            connection.setUseCaches(request.isUseCaches());
            connection.setDoInput(request.isDoInput());
            connection.setDoOutput(request.isDoOutput());
            if (request.getRequestProperties() != null) {
                Iterator<Map.Entry<String, String>> it = request.getRequestProperties().entrySet()
                        .iterator();
                Map.Entry<String, String> kv;
                while (it.hasNext()) {
                    kv = it.next();
                    connection.setRequestProperty(kv.getKey(), kv.getValue());
                }
            }
            // HttpURLConnection allows getOutputStream only when doOutput is true; otherwise it
            // throws, and the catch below builds an error response.
            if (request.getRequestBody() != null) {
                dos = new DataOutputStream(connection.getOutputStream());
                dos.write(request.getRequestBody());
                dos.flush();
            }
            responseCode = connection.getResponseCode();
            // Only 200 reads the normal stream; any other code, such as 404, reads the error
            // stream. The error stream can be null, and reading it then throws into the catch.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                bis = new BufferedInputStream(connection.getInputStream());
            } else {
                bis = new BufferedInputStream(connection.getErrorStream());
            }
            String responseBody = readStream(bis);
            response = new HttpResponse.HttpResponseBuilder()
                    .setRequest(request)
                    .setResponseCode(responseCode)
                    .setMessage(connection.getResponseMessage())
                    .setBody(responseBody)
                    .setHeaderFields(connection.getHeaderFields())
                    .build();
            // The finally block still runs after this return; the body is already a string, so
            // disconnecting does not affect it.
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            response = new HttpResponse.HttpResponseBuilder()
                    .setException(e)
                    .setMessage(e.getMessage())
                    .build();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Close failures are only logged and do not change the returned response.
            try {
                if (dos != null) {
                    dos.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * Builds a GET with 5000 ms connect and read timeouts. Parameters are added as key=value pairs
     * joined by '&', in map iteration order. Values are URL-encoded as UTF-8 with spaces as %20, and keys are sent
     * as given.
     */
    public static HttpResponse get(String url, HashMap<String, String> headers,
            HashMap<String, String> parameters) {
        String realUrl = url;
        if (parameters != null) {
            StringBuilder params = new StringBuilder();
            Set<Map.Entry<String, String>> entrySet = parameters.entrySet();
            for (Map.Entry<String, String> e : entrySet) {
                params.append(e.getKey());
                params.append("=");
                String value = e.getValue();
                value = encode(value);
                params.append(value);
                params.append("&");
            }
            realUrl = url + "?" + params.toString();
            realUrl = realUrl.substring(0, realUrl.length() - 1);
        }
        HttpRequest request = new HttpRequest.HttpRequestBuilder(realUrl)
                .setConnectTimeout(5000)
                .setReadTimeout(5000)
                .setRequestProperties(headers)
                .build();
        return execute(request);
    }

}

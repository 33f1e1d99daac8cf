// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: the record of
// one HTTP transaction (timings, sizes, status and error) that network events carry.
package com.networkbench.agent.impl.instrumentation;

/**
 * Timing values are milliseconds; -1 means "not measured". statusCode and errorCode start at 0
 * (nothing reported yet).
 */
public class NBSTransactionState {

    /** Request methods, in the order whose ordinal is reported. */
    public enum HttpMethod {
        GET, POST, PUT, DELETE, HEAD, OPTIONS, PATCH, TRACE, CONNECT
    }

    private int statusCode;
    private int errorCode;
    private String errorInfo;
    private final long startTimestamp = System.currentTimeMillis();
    private long duration = -1;
    private String params;
    private HttpMethod httpMethod = HttpMethod.GET;
    private int dnsTime = -1;
    private int tcpTime = -1;
    private int sslTime = -1;
    private int firstPacketTime = -1;
    private int responseTime = -1;
    private int localQueueTime = -1;
    private long bytesSent;
    private long bytesReceived;
    private String tx;
    private String txn;

    public void setErrorCode(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getDuration() {
        return duration;
    }

    public String getParams() {
        return params;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public int getDnsTime() {
        return dnsTime;
    }

    public int getTcpTime() {
        return tcpTime;
    }

    public int getSslTime() {
        return sslTime;
    }

    public int getFirstPacketTime() {
        return firstPacketTime;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public int getLocalQueueTime() {
        return localQueueTime;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public String getTx() {
        return tx;
    }

    public String getTxn() {
        return txn;
    }
}

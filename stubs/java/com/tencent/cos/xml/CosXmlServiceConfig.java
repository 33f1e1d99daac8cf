// Stand-in for the Tencent COS XML SDK, which no registry here serves: the members FileUploadTask calls.
package com.tencent.cos.xml;

import java.util.LinkedHashMap;
import java.util.Map;

/** Region, scheme and extra headers of the bucket endpoint <bucket>.cos.<region>.myqcloud.com. */
public class CosXmlServiceConfig {
    final String region;
    final boolean https;
    final Map<String, String> headers;

    CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        https = builder.https;
        headers = new LinkedHashMap<>(builder.headers);
    }

    public String getRegion() {
        return region;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {
        private String region;
        private boolean https = true;
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder addHeader(String name, String value) {
            if (name != null && value != null) headers.put(name, value);
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}

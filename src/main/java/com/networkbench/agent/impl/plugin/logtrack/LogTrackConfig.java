/*
 * Holds process-wide log-track settings in a singleton created at class load: a level bitmask, a
 * cache size and a random track secret. loadConfig extracts the "logConfig" object from the agent
 * JSON and injects the current secret under "logTrackS". It keeps that text for getConfigJson and
 * applies it, so the secret survives the round trip.
 */
package com.networkbench.agent.impl.plugin.logtrack;

import com.networkbench.agent.impl.util.AgentLog;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.agent.impl.util.TextUtil;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonParser;
import com.networkbench.com.google.gson.JsonPrimitive;

public class LogTrackConfig {

    /**
     * Stays null if construction fails in the static block, in which case getInstance returns
     * null.
     */
    private static LogTrackConfig instance;
    private static final String logTag = "NBSAgent.LogTrackConfig";
    private static final String logConfigKey = "logConfig";
    private static final String trackSKey = "logTrackS";
    /**
     * Bitmask of enabled levels; the default ORs all four flags, 1|2|4|8 = 15.
     */
    public int logLevel = LogLevel.levelValue(LogLevel.DEBUG) | LogLevel.levelValue(LogLevel.INFO) |
            LogLevel.levelValue(LogLevel.WARM) | LogLevel.levelValue(LogLevel.ERROR);
    public int logCacheSize = 10;
    private String configJson = "";
    private String trackSecret;

    static {
        try {
            instance = new LogTrackConfig();
        } catch (Throwable e) {
            AgentLog.log(logTag, "error init LogTrackConfig", e);
        }
    }

    private LogTrackConfig() {
        trackSecret = generateSecret();
    }

    public static LogTrackConfig getInstance() {
        return instance;
    }

    /**
     * 生成 16 位随机串，返回其大写十六进制形式（32 位），失败时返回空字符串
     */
    private String generateSecret() {
        try {
            String originSecret = AgentUtils.randomString(16);
            final String secret = AgentUtils.toHexString(originSecret.getBytes()).toUpperCase();
            // Sixteen single-byte characters give exactly 32 hex digits. Any other length, such as
            // from multi-byte characters, is rejected and an empty secret is returned.
            if (TextUtil.isEmpty(secret) || secret.length() != 32) {
                AgentLog.warn(logTag, "error produceSk:"+secret);
                return "";
            }
            AgentLog.log(logTag, "produceSk success");
            return secret;
        } catch (Throwable e) {
            AgentLog.log(logTag, "error produceSk", e);
        }
        return "";
    }

    public String getConfigJson() {
        return configJson;
    }

    public String getTrackSecret() {
        return trackSecret;
    }

    public void loadConfig(String config) {
        try {
            JsonObject agentJson = (JsonObject) new JsonParser().parse(config);
            if (agentJson.has(logConfigKey)) {
                JsonObject jsonObject = agentJson.get(logConfigKey).getAsJsonObject();
                // Overwrites any secret in the incoming config with the locally generated one.
                jsonObject.add(trackSKey, new JsonPrimitive(trackSecret));
                configJson = jsonObject.toString();
                applyConfig(jsonObject.toString());
            }
        } catch (Throwable e) {
            AgentLog.error(logTag, "error getJSONObjectField:" + e);
        }
    }

    /**
     * Reads the three fields in order with no defaults. A missing or non-numeric field throws at
     * that point, leaving earlier fields updated and later ones unchanged; for example, without
     * logCacheSize only logLevel changes.
     */
    public void applyConfig(String config) {
        try {
            AgentLog.log(logTag, "par log config");
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(config);
            logLevel = jsonObject.get("logLevel").getAsInt();
            logCacheSize = jsonObject.get("logCacheSize").getAsInt();
            trackSecret = jsonObject.get(trackSKey).getAsString();
        } catch (Throwable e) {
            AgentLog.error(logTag, "error parseConfig:" + e);
        }
    }


    public enum LogLevel {
        /**
         * Values are distinct powers of two, so levels combine with bitwise OR into logLevel.
         */
        DEBUG(1),
        INFO(2),
        WARM(4),
        ERROR(8);

        private int level;

        LogLevel(int level) {
            this.level = level;
        }

        public static int levelValue(LogLevel level) {
            return level.level;
        }

        public int getLevel() {
            return level;
        }
    }

}

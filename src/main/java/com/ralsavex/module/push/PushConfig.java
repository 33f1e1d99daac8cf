/*
 * Collects the settings the push module needs, such as app and user identifiers, per-vendor push
 * keys, alias, channel, request parameters and headers and an init filter, through a fluent
 * Builder, then copies them into the public fields of a PushConfig in one constructor call. A
 * caller gets a Builder from newBuilder(context), chains setters and calls build(). Some settings
 * go into shared static state in PushConstants rather than into the config. setLogTag and
 * setPushUrlHost write there at once, while the debug flag reaches PushConstants.DEBUG only when
 * build() runs the constructor.
 */
package com.ralsavex.module.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.push.core.OnPushMessageListener;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogTrace;

import java.util.Map;

/**
 * Push配置
 */
public class PushConfig {
    /**
     * Hook passed to the PatchProxy.proxy calls in newBuilder; when the proxy reports a supported
     * result, that result is returned instead of running the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same map instance the builder held, so later changes to the caller's map show up here
     * too.
     */
    public Map<String, String> requestParams;
    public IRequestHeader requestHeader;
    /**
     * 未设置或不大于0时默认10
     */
    public int timeoutMillis;

    /**
     * Passed through unchanged from the builder, and null if setPushInitFilter was never called.
     */
    public PushInitFilter mPushInitFilter;

    private Context mContext;
    /**
     * String类型：下游应用唯一标示
     */
    public String applicationId;
    /**
     * String类型：下游用户ID
     */
    public String uid;
    /**
     * String类型：选填项、下游用户设备ID、未填则为空字符串
     */
    public String devicesID;
    /**
     * 是否开启自带小米推送 String类型
     * 小米id
     */
    public String xmId;
    /**
     * 是否开启自带小米推送 String类型
     * 小米key
     */
    public String xmKey;
    /**
     * 是否开启自带OPPO推送 String类型
     * oppo key
     */
    public String oppoKey;
    /**
     * 是否开启自带OPPO推送 String类型
     * oppo secret
     */
    public String oppoSecret;
    /**
     * 是否开启自带flyme推送 String类型
     * flyme id
     */
    public String flymeId;
    /**
     * 是否开启自带flyme推送 String类型
     * flyme key
     */
    public String flymeKey;
    /**
     * 是否开启自带mob推送 String类型
     * mob id
     */
    public String mobAppId;
    /**
     * 是否开启自带mob推送 String类型
     * mob secret
     */
    public String mobAppSecret;
    /**
     * 别名
     */
    public String alias;
    /**
     * userAccount 字段
     */
    public String userAccount;
    /**
     * pushAppId 字段
     */
    public String pushAppId;
    /**
     * appType 字段
     */
    public String appType;
    /**
     * 渠道
     */
    public String channel;
    /**
     * Set only through Builder.setSpecial, which returns void and so cannot sit inside a setter
     * chain.
     */
    public String special;
    /**
     * 下游应用的通道topic
     */
    public String topic;

    /**
     * Copies every builder value in one pass. Only devicesID and timeoutMillis are normalised; the
     * other fields keep nulls as given.
     */
    private PushConfig(Builder builder) {
        mContext = builder.mContext;
        applicationId = builder.applicationId;
        uid = builder.uid;
        // A null or empty device id becomes "", so readers of devicesID never see null.
        devicesID = TextUtils.isEmpty(builder.devicesID) ? "" : builder.devicesID;
        // Zero or negative values fall back to 10, so 0 or -5 gives 10 while 3000 stays 3000.
        timeoutMillis = builder.timeoutMillis > 0 ? builder.timeoutMillis : 10;
        alias = builder.alias;
        userAccount = builder.userAccount;
        pushAppId = builder.pushAppId;
        appType = builder.appType;
        topic   = builder.topic;
        xmId    = builder.xmId;
        xmKey   = builder.xmKey;
        oppoKey = builder.oppoKey;
        oppoSecret = builder.oppoSecret;
        flymeId = builder.flymeId;
        flymeKey = builder.flymeKey;
        mobAppSecret = builder.mobAppSecret;
        mobAppId = builder.mobAppId;
        special = builder.special;
        channel = builder.channel;
        requestParams = builder.requestParams;
        mPushInitFilter = builder.mPushInitFilter;
        // A static flag shared by the whole module. Each build() overwrites it, so the most
        // recently built config decides debug output for all, and it is false unless
        // setDebug(true) was called.
        PushConstants.DEBUG = builder.debug;
        requestHeader = builder.requestHeader;
    }

    @Keep
    public interface IRequestHeader {
        Map<String, String> requestHeaders();
    }

    /**
     * The only way to get a Builder, since its constructor is private; the context is stored as
     * given.
     */
    public static Builder newBuilder(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6299, new Class[]{Context.class}, Builder.class);
        if (result.isSupported) {
            return (Builder) result.result;
        }
        return new Builder(context);
    }

    /**
     * Fields stay null, 0 or false until their setters run, and build() copies whatever is set at
     * that moment.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private IRequestHeader requestHeader;
        private Map<String, String> requestParams;
        private int timeDelayed;
        private int timeoutMillis;

        private Builder setTimeoutMillis(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        private PushInitFilter mPushInitFilter;
        private final Context mContext;

        private String uid;
        private String applicationId;
        private String devicesID;
        private String topic;
        private String xmId;
        private String xmKey;
        private String oppoKey;
        private String alias;
        private String userAccount;
        private String pushAppId;
        private String appType;
        private String oppoSecret;
        private String flymeKey;
        private String flymeId;
        private String mobAppId;
        private String mobAppSecret;
        private String special;
        private String channel;
        private boolean debug;

        private Builder(Context context) {
            mContext = context;
        }

        /**
         * Despite the name, each call replaces the stored map rather than merging into it, and the
         * map is kept by reference.
         */
        public Builder addRequestParams(Map<String, String> requestParams) {
            this.requestParams = requestParams;
            return this;
        }

        /**
         * 构造
         *
         * @return PushConfig
         */
        public PushConfig build() {
            // Each call makes a new PushConfig that shares the builder's map and header object and
            // rewrites PushConstants.DEBUG. Calling it twice gives two configs backed by the same
            // request map.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6302, new Class[0], PushConfig.class);
            if (result.isSupported) {
                return (PushConfig) result.result;
            }
            return new PushConfig(this);
        }

        /**
         * 设置别名
         *
         * @param alias 别名
         * @return Builder
         */
        public Builder setAlias(String alias) {
            // As in build(), a supported patch result replaces the body, including the empty-alias
            // trace.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{alias}, this, changeQuickRedirect, false, 6300, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.alias = alias;
            // An empty or null alias is still stored; the only effect is a trace entry carrying an
            // exception, which is not thrown.
            if (TextUtils.isEmpty(alias)) {
                PushLogTrace.trace("Builder_setAlias", new Exception("alias is empty or null"));
            }
            return this;
        }

        public Builder setAppType(String appType) {
            this.appType = appType;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }
        /**
         * Returns void, so it must be called on the builder variable rather than inside a chain.
         */
        public void setChannel(String channel){
            this.channel = channel;
        }
        @Deprecated
        public Builder setOnPushDispatchListener(OnPushMessageListener listener) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setDevicesID(String devicesID) {
            this.devicesID = devicesID;
            return this;
        }

        /**
         * Both values are stored as given, and either may be null.
         */
        public Builder setFlymePush(String flymeId, String flymeKey) {
            this.flymeId = flymeId;
            this.flymeKey = flymeKey;
            return this;
        }
        public void setLogTag(String  tag){
            // Writes the module-wide tag immediately, even if build() is never called, and affects
            // all configs.
            PushConstants.TAG = tag;
        }
        public Builder setMiPush(String xmId, String xmKey) {
            this.xmId = xmId;
            this.xmKey = xmKey;
            return this;
        }

        public Builder setMobPush(String mobAppId, String mobAppSecret) {
            this.mobAppId = mobAppId;
            this.mobAppSecret = mobAppSecret;
            return this;
        }

        public Builder setOppoPush(String oppoKey, String oppoSecret) {
            this.oppoKey = oppoKey;
            this.oppoSecret = oppoSecret;
            return this;
        }

        public Builder setPushAppId(String pushAppId) {
            this.pushAppId = pushAppId;
            return this;
        }

        public Builder setPushInitFilter(PushInitFilter filter) {
            mPushInitFilter = filter;
            return this;
        }

        /**
         * 设置域名，替换推送接口的默认域名
         */
        public Builder setPushUrlHost(String host) {
            // A supported patch result returns early, leaving all the URLs untouched.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 6301, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }

            // A null or empty host leaves every URL unchanged.
            if (host != null && !host.isEmpty()) {
                // 只替换默认域名前缀，其后的路径不变
                String replacement = StringHelper.concatThree("https://", host, "/");
                PushConstants.PUSH_URL_REPORT_DEVICE_INFO = PushConstants.PUSH_URL_REPORT_DEVICE_INFO.replace("https://app.example/", replacement);
                PushConstants.PUSH_URL_GET_CHANNEL = PushConstants.PUSH_URL_GET_CHANNEL.replace("https://app.example/", replacement);
                PushConstants.PUSH_URL_UPLOAD_TOKEN = PushConstants.PUSH_URL_UPLOAD_TOKEN.replace("https://app.example/", replacement);
                PushConstants.PUSH_URL_CLICK_PUSH = PushConstants.PUSH_URL_CLICK_PUSH.replace("https://app.example/", replacement);
            }

            return this;
        }
        /**
         * 设置RequestHeader
         */
        public Builder setRequestHeader(IRequestHeader requestHeader) {
            // A null header is ignored, so an earlier non-null header stays in place.
            if (requestHeader != null) {
                this.requestHeader = requestHeader;
            }
            return this;
        }

        public void setSpecial(String special){
            this.special = special;
        }

        /**
         * 设置用户id，Uid
         *
         * @param uid 用户唯一id
         * @return Builder
         */
        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }
    }

}

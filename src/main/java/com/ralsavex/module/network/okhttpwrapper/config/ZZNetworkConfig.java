/*
 * Holds the settings read when the network client is set up: a debug flag and an ordered list of
 * IInitNetwork steps. Instances are created only through generateDefault or Builder.build, and
 * both give a non-null list, so getInitList needs no null check. The fields are final, but the
 * list is not copied and stays mutable through any reference to it.
 */
package com.ralsavex.module.network.okhttpwrapper.config;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.network.okhttpwrapper.init.IInitNetwork;

import java.util.ArrayList;
import java.util.List;

public class ZZNetworkConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 生成默认的网络配置，非 debug 模式，初始化列表为空。
     * @return 标准的ZZNetworkManager网络配置
     */
    public static ZZNetworkConfig generateDefault() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5801, new Class[0], ZZNetworkConfig.class);
        if (result.isSupported) {
            return (ZZNetworkConfig) result.result;
        }
        return new ZZNetworkConfig();
    }

    @NonNull
    public List<IInitNetwork> getInitList() {
        return initList;
    }

    public boolean isDebug() {
        return debug;
    }

    private ZZNetworkConfig() {
        debug = false;
        initList = new ArrayList<>();
    }

    /**是否debug模式**/
    private final boolean debug;
    private final List<IInitNetwork> initList;

    private ZZNetworkConfig(Builder builder) {
        this.debug = builder.debug;
        // The builder's list reference is taken as is. Later addInitList calls on that same
        // builder therefore also change this config's list.
        this.initList = builder.initList;
    }

    public static class Builder {
    public static ChangeQuickRedirect changeQuickRedirect;
        private boolean debug = false;
        private List<IInitNetwork> initList = null;

        public Builder() {
        }

        /**
         * A null config leaves the defaults: debug off and no list. Otherwise the new builder
         * shares the config's list object, so addInitList appends to the original config's list
         * too.
         */
        public Builder(ZZNetworkConfig config) {
            if (config == null) {
                return;
            }
            this.debug = config.debug;
            this.initList = config.initList;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setInitList(List<IInitNetwork> initList) {
            this.initList = initList;
            return this;
        }

        public Builder addInitList(IInitNetwork init){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{init},this,changeQuickRedirect,false,5802,new Class[]{IInitNetwork.class},Builder.class);
            if(result.isSupported) {
                return(Builder) result.result;
            }
            // The list is created lazily on the first add. If setInitList supplied a list, entries
            // are appended to that caller's list.
            if(null==initList){
                initList=new ArrayList<>();
            }
            initList.add(init);
            return this;
        }

        public ZZNetworkConfig build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5803,new Class[0],ZZNetworkConfig.class);
            if(result.isSupported) {
                return(ZZNetworkConfig) result.result;
            }
            // A builder that never received a list still produces an empty list here, never null.
            if (this.initList == null) {
                this.initList = new ArrayList<>();
            }
            return new ZZNetworkConfig(this);
        }
    }
}

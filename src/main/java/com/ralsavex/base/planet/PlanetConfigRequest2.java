/*
 * Request definition that supplies the endpoint URL and a Response shape for the reply; DragView
 * reads backPic, buttonName and appName from that Response to label its button and load its
 * background.
 */
package com.ralsavex.base.planet;

import androidx.annotation.Keep;

import com.ralsavex.netcontroller.interfaces.IRequestDefinerImpl;

/**
 * 此为PlanetConfigRequest接口的v2版本，PlanetConfigRequest可被废弃
 */
public class PlanetConfigRequest2 extends IRequestDefinerImpl {

    /**
     * 获取星际返回信息接口的返回数据
     */
    @Keep
    public static class Response {
        //收纳图标
        public String backPic;
        //按钮名称
        public String buttonName;
        //来源app名称
        public String appName;
        public String callbackPackageName;
        public String callbackJumpUrl;
    }

    @Override
    public String url() {
        return "https://app.example/zz/v2/zzlogic/getretappjumpinfo";
    }

}

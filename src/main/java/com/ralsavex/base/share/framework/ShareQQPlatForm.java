/*
 * QQ share platform: it holds the QQ-specific ShareParams fields and a listener that receives QQ
 * SDK results. The hosting activity must forward its onActivityResult here, so that
 * Tencent.onActivityResultData can pass the result on to the listener. Results are forwarded only
 * after listener has been set. toString gives a readable dump of the params for logs.
 */
package com.ralsavex.base.share.framework;

import android.content.Intent;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dortefen.lego.logger.Logger;

public class ShareQQPlatForm extends Platform {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until a caller assigns it; while it is null, onActivityResult ignores every
     * result.
     */
    public QQShareListener listener;

    /**
     * Adds the QQ-specific fields on top of the base title, summary and content.
     */
    public static class ShareParams extends Platform.ShareParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String imageUrl;
        /**
         * 概要
         */
        public String summaryText;
        /**
         * 音乐地址
         */
        public String musicUrl;
        public String siteUrl;
        public String appName;
        /**
         * 点击内容，跳转的地址
         */
        public String targetUrl;

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1896, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Lists title, summaryText (labelled summary), imageUrl, targetUrl, musicUrl and
            // appName, each in single quotes; null fields print as null.
            StringBuilder sb = new StringBuilder();
            sb.append("ShareParams{title='");
            sb.append(this.title);
            sb.append('\'');
            sb.append(", summary='");
            sb.append(this.summaryText);
            sb.append('\'');
            sb.append(", imageUrl='");
            sb.append(this.imageUrl);
            sb.append('\'');
            sb.append(", targetUrl='");
            sb.append(this.targetUrl);
            sb.append('\'');
            sb.append(", musicUrl='");
            sb.append(this.musicUrl);
            sb.append('\'');
            sb.append(", appName='");
            sb.append(this.appName);
            sb.append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * QQ分享的回调
     */
    public class QQShareListener implements IUiListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onWarning(int warning) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object response) {
        }
    }

    /**
     * 处理QQ回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1891, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only request code 10103 is handled; any other code, or a null listener, leaves the
        // result untouched. For example, requestCode 10103 with the listener set logs both codes
        // and hands the data to the SDK.
        if (this.listener != null && 10103 == requestCode) {
            // Logs under the share tag in the form requestCode:<code>,resultCode:<code>.
            Logger.info(LogConfig.TAG, StringHelper.joinFourParts("requestCode:", requestCode, ",resultCode:", resultCode));
            // The SDK reads the result intent and calls back on the listener.
            Tencent.onActivityResultData(requestCode, resultCode, data, this.listener);
        }
    }
}

/*
 * Carries one set of beauty-effect levels from the settings panel to its listener. The panel
 * creates a new instance for each change and fills in only the field for the setting that moved.
 * Every other level therefore reads as its default 0, so a receiver must use the key sent with it,
 * not zero values, to tell what changed. toString renders every field as one line of text.
 */
package com.ralsavex.uilib.videosettings;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BeautyParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The panel also sends style 2, for its third style item.
     */
    public int beautyStyle = 0;  //美颜风格，0:光滑 1:自然
    //美颜等级：0-9
    public int beautyLevel = 0;
    public int whiteLevel = 0;   //美白等级：0-9
    public int ruddyLevel = 0;   //红润等级：0-9
    public int bigEyeLevel = 0;   //大眼：0-9
    public int faceSlimLevel = 0;   //瘦脸：0-9
    public int noseScaleLevel = 0;   //瘦鼻：0-9
    public int chinSlimLevel = 0; //下巴 0-9
    public int faceVLevel = 0; //v脸 0-9
    public int faceShortLevel = 0; //短脸 0-9
    public Bitmap filterBitmap;
    public int filterMixLevel = 0;

    @Override
    public String toString() {
        // When PatchProxy reports that a patch handles this call, the patch's string is returned
        // in place of the one built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13010, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "BeautyParams{" +
                "mBeautyStyle=" + beautyStyle +
                ", mBeautyLevel=" + beautyLevel +
                ", mWhiteLevel=" + whiteLevel +
                ", mRuddyLevel=" + ruddyLevel +
                ", mBigEyeLevel=" + bigEyeLevel +
                ", mFaceSlimLevel=" + faceSlimLevel +
                ", mNoseScaleLevel=" + noseScaleLevel +
                ", mChinSlimLevel=" + chinSlimLevel +
                ", mFaceVLevel=" + faceVLevel +
                ", mFaceShortLevel=" + faceShortLevel +
                ", mFilterBmp=" + filterBitmap +
                ", mFilterMixLevel=" + filterMixLevel +
                ", mMotionTmplPath='" + null +
                ", mGreenFile='" + null +
                '}';
    }
}

/*
 * Holds the data for one tab of the luxury image previewer and derives that tab's label and image
 * count from it. getTitle picks tabName, or name when tabName is empty, and appends the size of
 * imgDataList, or of imgList when imgDataList is empty. getImageCount caches the imgList size,
 * while imgListSize recomputes it on each call. The nested types are field holders for buttons,
 * feedback, bottom tips and titled top-image groups, and two of them add small flag checks.
 */
package com.ralsavex.base.imagepreviewer.luxury;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.base.imagepreviewer.common.LuxuryMediaData;
import com.ralsavex.base.imagepreviewer.common.TopImageData;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.CollectionUtil;

import java.util.List;

/**
 * Package: com.ralsavex.base.imagepreviewer.luxury
 * Description:
 * 这是一个不需要混淆的类
 */
@Keep
public class LuxuryTabItemVo implements LuxuryTabView.LuxuryTabItem, com.ralsavex.base.preview.luxury.LuxuryTabView.LuxuryTabItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    public @Nullable
    List<String> imgList;

    public List<TopImageData> topImgList;

    public List<NewTopImageData> newTopImgList;

    public List<BottomTip> bottomTips;

    public String name;
    public String tabName;
    public List<ActionButtonWithIndex> actionButtonWithIndex;
    /**
     * This class has no setter for imgDataList; when the list is non-empty, getTitle counts it
     * instead of imgList.
     */
    private List<LuxuryMediaData> imgDataList;

    public int originalLoadable;  //是否可以查看原图 0-不可以 1-可以

    public ActionButton actionButton; //查看原图按钮文案信息

    public FeedBackVo feedBack;  //不合适按钮信息

    //itemCount cache
    private int imageCount = -1;

    @Override
    public String getTabName() {
        return tabName;
    }

    public int getImageCount() {
        // When the patch proxy reports the call as supported, its result replaces the method body;
        // most methods in these files open with this guard.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 598, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // imageCount starts at -1 and is filled on the first call only, so a later change to
        // imgList does not change the result; imgListSize recomputes each time.
        if (imageCount < 0) {
            imageCount = UtilExport.ARRAY.getSize(imgList);
        }
        return imageCount;
    }

    public int imgListSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 599, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return UtilExport.ARRAY.getSize(imgList);
    }

    public List<LuxuryMediaData> getImgDataList() {
        return this.imgDataList;
    }

    @Override
    public String getTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 600, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Example: tabName empty, name "Bag", imgDataList empty, three entries in imgList gives
        // "Bag(3)"; with five entries in imgDataList it gives "Bag(5)".
        String curText = UtilExport.STRING.isNullOrEmpty(tabName, false) ? name : tabName;
        CollectionUtil arr = UtilExport.ARRAY;
        if (arr.isEmpty(imgDataList)) {
            return curText + "(" + arr.getSize(imgList) + ")";
        }
        return curText + "(" + arr.getSize(imgDataList) + ")";
    }

    public boolean isOriginalLoadable() {
        // Only the exact value 1 counts as loadable; 0 and any other number give false.
        return originalLoadable == 1;
    }

    @Keep
    public static class ActionButton {
        //查看原图按钮文案信息
        public String text;
        public String jumpUrl;
    }

    @Keep
    public static class ActionButtonWithIndex extends ActionButton {
        public int imgIndex;
    }

    @Keep
    public static class FeedBackVo {
        //不合适按钮信息

        public static ChangeQuickRedirect changeQuickRedirect;
        private String text;
        private String btnText;
        private String jumpUrl;

        public String getBtnText() {
            return btnText;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getText() {
            return text;
        }
    }

    @Keep
    public static class BottomTip {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String text;
        /**
         * 是否加粗    1-是
         */
        public String isBold;

        public boolean isBold() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 601, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // Only the exact string "1" gives true; null, "0" or "true" give false.
            return "1".equals(isBold);
        }
    }

    @Keep
    public static class NewTopImageData {
        public String title;
        public List<TopImageData> topImgList;
    }

}

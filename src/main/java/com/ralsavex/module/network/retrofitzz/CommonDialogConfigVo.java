/*
 * Holds a popup dialog's display rules, all as strings, and carries them between Android
 * components as a Parcelable. Every field is written in a fixed order in writeToParcel and read
 * back in the same order by the Parcel constructor, so the two lists must stay in step. Two
 * accessors fill in a default and store it back into the field: isAlwaysShow turns an empty value
 * into "1", and getAllowPopupAllPage turns an empty value into "0". The nested CountDownBean holds
 * a single stay-time string and is parcelled as a nested Parcelable.
 */
package com.ralsavex.module.network.retrofitzz;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ralsavex.module.coreutils.impl.UtilExport;

import java.util.List;

@Keep
public class CommonDialogConfigVo implements Parcelable {

    private String priority;

    /**
     * String codes declared inside an annotation type that only serves as a constant holder; they
     * match the "0" to "3" codes listed on allowPopupAllPage.
     */
    public @interface PopupShowType {
        /**
         * 仅当前页面弹出1次
         */
        String TYPE_SHOW_POPUP_WITH_CURRENT_PAGE = "0";

        /**
         * 所有页面弹出1次
         */
        String TYPE_SHOW_POPUP_WITH_ALL_PAGE = "1";

        /**
         * 离开当前页面弹出1次
         */
        String TYPE_SHOW_POPUP_WITH_EXIT_PAGE = "2";

        /**
         * 只在某一页面离开时弹出
         */
        String TYPE_SHOW_POPUP_WITH_TARGET_PAGE = "3";
    }

    /**
     * 弹窗类型
     */
    private String popupType;
    /**
     * 停留时长
     */
    private CountDownBean countDown;
    /**
     * 频率类型
     */
    private String frequencyType;
    /**
     * 每日次数
     */
    private String perDayTimes;
    /**
     * 隔多次次数
     */
    private String perTimeDays;
    /**
     * 点击跳转地址
     */
    private String jumpUrl;
    /**
     * 页面id
     */
    private String pageId;
    /**
     * 1:所有页面 0:当前页面 2:离开当前页面 3:只在某一页面离开时弹出
     */
    private String allowPopupAllPage;

    /**
     * 目标页面
     */
    private List<String> targetPageList;

    /**
     * 是否单独显示
     */
    private String alwaysShow;

    /**
     * 是否延迟弹出
     */
    private String delayShow;

    /**
     * windowId为当前视图类型名称
     */
    private String windowId;

    /**
     * 视图类型
     */
    private String windowType;

    /**
     * Leaves every field null, so the values are filled in afterwards through the setters.
     */
    public CommonDialogConfigVo() {
    }

    public List<String> getTargetPageList() {
        return targetPageList;
    }

    public void setTargetPageList(List<String> targetPageList) {
        this.targetPageList = targetPageList;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getDelayShow() {
        return delayShow;
    }

    /**
     * True only for the exact string "1"; null, "" or "true" all give false.
     */
    public boolean isDelayShow() {
        return "1".equals(delayShow);
    }

    public void setDelayShow(String delayShow) {
        this.delayShow = delayShow;
    }

    public String getWindowId() {
        return windowId;
    }

    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }

    public String getWindowType() {
        return windowType;
    }

    public void setWindowType(String windowType) {
        this.windowType = windowType;
    }

    public String getAlwaysShow() {
        return alwaysShow;
    }

    /**
     * This check writes to the field. If alwaysShow is reported empty, it is first set to "1", so
     * the result is true. After that, getAlwaysShow, writeToParcel and toString also see "1" where
     * they would have seen null. A value of "0" gives false and is left as it is.
     */
    public boolean isAlwaysShow() {
        if (UtilExport.STRING.isEmpty(alwaysShow)) {
            alwaysShow = "1";
        }
        return "1".equals(alwaysShow);
    }
    public void setAlwaysShow(String alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    /**
     * TextUtils.isEmpty covers null and "", and both are replaced by "0", the current-page code,
     * and stored. toString and writeToParcel read the field directly, so they show null until this
     * getter has been called once.
     */
    public String getAllowPopupAllPage() {
        if (TextUtils.isEmpty(allowPopupAllPage)) {
            allowPopupAllPage = "0";
        }
        return allowPopupAllPage;
    }

    public void setAllowPopupAllPage(String allowPopupAllPage) {
        this.allowPopupAllPage = allowPopupAllPage;
    }

    public String getPopupType() {
        return popupType;
    }

    public void setPopupType(String popupType) {
        this.popupType = popupType;
    }

    public CountDownBean getCountDown() {
        return countDown;
    }

    public void setCountDown(CountDownBean countDown) {
        this.countDown = countDown;
    }

    public String getFrequencyType() {
        return frequencyType;
    }

    public void setFrequencyType(String frequencyType) {
        this.frequencyType = frequencyType;
    }

    public String getPerDayTimes() {
        return perDayTimes;
    }

    public void setPerDayTimes(String perDayTimes) {
        this.perDayTimes = perDayTimes;
    }

    public String getPerTimeDays() {
        return perTimeDays;
    }

    public void setPerTimeDays(String perTimeDays) {
        this.perTimeDays = perTimeDays;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * Omits priority, alwaysShow, delayShow, windowId and windowType. A null targetPageList prints
     * as an empty string rather than "null".
     */
    @NonNull
    @Override
    public String toString() {
        return "CommonDialogConfigVo{" +
                "popupType='" + popupType + '\'' +
                ", countDown=" + countDown +
                ", frequencyType='" + frequencyType + '\'' +
                ", perDayTimes='" + perDayTimes + '\'' +
                ", perTimeDays='" + perTimeDays + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", pageId='" + pageId + '\'' +
                ", allowPopupAllPage='" + allowPopupAllPage + '\'' +
                ", targetPageList=" + (targetPageList == null ? "" : targetPageList.toString()) +
                '}';
    }

    /**
     * The only constructor takes a Parcel, so instances come from CREATOR or from a caller that
     * already holds a Parcel.
     */
    @Keep
    public static class CountDownBean implements Parcelable {
        /**
         * 停留时间
         */
        private String stayTime;

        /**
         * Reads back the single string that writeToParcel wrote.
         */
        public CountDownBean(Parcel in) {
            this.stayTime = in.readString();
        }

        public String getStayTime() {
            return stayTime;
        }

        public void setStayTime(String stayTime) {
            this.stayTime = stayTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(stayTime);
        }

        /**
         * Lets readParcelable in the outer class rebuild this bean from the Parcel.
         */
        public static final Creator<CountDownBean> CREATOR = new Creator<CountDownBean>() {
            @Override
            public CountDownBean createFromParcel(Parcel in) {
                return new CountDownBean(in);
            }

            @Override
            public CountDownBean[] newArray(int size) {
                return new CountDownBean[size];
            }
        };
    }

    /**
     * Parcel keeps no field names, so the reads must follow writeToParcel exactly. A missing or
     * extra read shifts every later value; for example, pageId would land in jumpUrl. countDown is
     * read with CountDownBean's class loader so that its CREATOR can be found, and a null bean
     * that was written comes back as null. A null target list comes back as null, not as an empty
     * list.
     */
    public CommonDialogConfigVo(Parcel in) {
        this.popupType = in.readString();
        this.countDown = in.readParcelable(CountDownBean.class.getClassLoader());
        this.frequencyType = in.readString();
        this.perDayTimes = in.readString();
        this.perTimeDays = in.readString();
        this.jumpUrl = in.readString();
        this.pageId = in.readString();
        this.allowPopupAllPage = in.readString();
        this.targetPageList = in.createStringArrayList();
        this.priority = in.readString();
        this.alwaysShow = in.readString();
        this.delayShow = in.readString();
        this.windowId = in.readString();
        this.windowType = in.readString();
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order mirrors the Parcel constructor. Any new field must be added at the same position
     * in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.popupType);
        dest.writeParcelable(this.countDown, flags);
        dest.writeString(this.frequencyType);
        dest.writeString(this.perDayTimes);
        dest.writeString(this.perTimeDays);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.pageId);
        dest.writeString(this.allowPopupAllPage);
        dest.writeStringList(this.targetPageList);
        dest.writeString(this.priority);
        dest.writeString(this.alwaysShow);
        dest.writeString(this.delayShow);
        dest.writeString(this.windowId);
        dest.writeString(this.windowType);
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel the class, including
     * through Intent extras and Bundles.
     */
    public static final Creator<CommonDialogConfigVo> CREATOR = new Creator<CommonDialogConfigVo>() {
        @Override
        public CommonDialogConfigVo createFromParcel(Parcel in) {
            return new CommonDialogConfigVo(in);
        }

        @Override
        public CommonDialogConfigVo[] newArray(int size) {
            return new CommonDialogConfigVo[size];
        }
    };
}

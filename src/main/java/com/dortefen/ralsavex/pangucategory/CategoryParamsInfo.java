/*
 * Holds one category parameter's settings as a mutable bean that can be passed between Android
 * components through a Parcel: display style, input limits, validation pattern, grouping and
 * lookup address. writeToParcel flattens the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR calls that constructor when the framework unparcels.
 * Nullable numeric and boolean fields are written with a leading marker byte so that null survives
 * the round trip, while ints and strings are written directly. Any change to the field list must
 * be made in both methods at the same position.
 */
package com.dortefen.ralsavex.pangucategory;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The TYPE_ constants name the codes stored in showType. Nothing in this class checks that
 * showType holds one of them, so any int passes through the constructor, setter and Parcel
 * unchanged.
 */
public class CategoryParamsInfo implements Parcelable {
    /**
     * Unknown
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     * 单选列表
     */
    public static final int TYPE_LIST = 1;
    /**
     * 自由输入（纯文本）
     */
    public static final int TYPE_WRITE = 2;
    /**
     * 开关
     */
    public static final int TYPE_SWITCH = 3;
    /**
     * 搜索
     */
    public static final int TYPE_SEARCH_LETTER_LIST = 4;
    /**
     * 搜索列表
     */
    public static final int TYPE_SEARCH_LIST = 5;
    /**
     * 二维码
     */
    public static final int TYPE_QR_CODE = 6;
    /**
     * Nullable key. writeToParcel writes a 0 byte when it is null, or a 1 byte followed by the
     * long, so a missing id is restored as null rather than 0.
     */
    private Long id;
    private String paramId;//参数ID
    private String paramName;//参数名称
    private String paramGroupId;//参数分组ID
    private String inputCheckRegex;//输入框校验表达式（正则）
    private String paramHint;//输入框提示
    private String falseTip;//不真实提示
    private String encryption;//加密段
    /**
     * Stored and parceled as an opaque string; this class gives its contents no meaning.
     */
    private String filterType;
    private String paramGroupName;//参数分组名称
    /**
     * Boxed so that not set (null) stays distinct from false. It is parceled as one byte: 0 for
     * null, 1 for true and 2 for false.
     */
    private Boolean necessary;//是否必填
    /**
     * These four Integer fields may be null. Each is parceled as a presence byte, followed by the
     * int value only when one is present.
     */
    private Integer multiSelect;//是否可多选
    private Integer isSearchable;//是否可搜索
    private Integer maxSelectNum;//最多可选数
    private Integer paramProperty;
    /**
     * A bean built by the no-argument constructor starts at TYPE_DEFAULT, while the full
     * constructor and setShowType store whatever code they are given.
     */
    private int showType = TYPE_DEFAULT;//显示样式 1单选列表 2自由输入（纯文本） 3开关 4搜索样式（字母索引排序列表） 5搜索样式（搜索列表排序） 6二维码 0不识别（默认）
    private int keyPanel;//键盘样式
    private int maxNum;//自由输入最大字数
    private int status;//状态
    private int order;//同级分类等级排序
    private String paramTemplateId;//参数模板id
    private String queryUrl;//查询接口url

    /**
     * Copies every argument as given, with no checks. Null is accepted for all object parameters
     * and is carried through to the Parcel encoding.
     */
    public CategoryParamsInfo(Long id, String paramId, String paramName, String paramGroupId, String inputCheckRegex,
                              String paramHint, String falseTip, String encryption, String filterType, String paramGroupName,
                              Boolean necessary, Integer multiSelect, Integer isSearchable, Integer maxSelectNum,
                              Integer paramProperty, int showType, int keyPanel, int maxNum, int status, int order,
                              String paramTemplateId, String queryUrl) {
        this.id = id;
        this.paramId = paramId;
        this.paramName = paramName;
        this.paramGroupId = paramGroupId;
        this.inputCheckRegex = inputCheckRegex;
        this.paramHint = paramHint;
        this.falseTip = falseTip;
        this.encryption = encryption;
        this.filterType = filterType;
        this.paramGroupName = paramGroupName;
        this.necessary = necessary;
        this.multiSelect = multiSelect;
        this.isSearchable = isSearchable;
        this.maxSelectNum = maxSelectNum;
        this.paramProperty = paramProperty;
        this.showType = showType;
        this.keyPanel = keyPanel;
        this.maxNum = maxNum;
        this.status = status;
        this.order = order;
        this.paramTemplateId = paramTemplateId;
        this.queryUrl = queryUrl;
    }

    public String getEncryption() {
        return this.encryption;
    }

    public String getFalseTip() {
        return this.falseTip;
    }

    public String getFilterType() {
        return this.filterType;
    }

    public Long getId() {
        return this.id;
    }

    public String getInputCheckRegex() {
        return this.inputCheckRegex;
    }

    public Integer getIsSearchable() {
        return this.isSearchable;
    }

    public int getKeyPanel() {
        return this.keyPanel;
    }

    public int getMaxNum() {
        return this.maxNum;
    }

    public Integer getMaxSelectNum() {
        return this.maxSelectNum;
    }

    public Integer getMultiSelect() {
        return this.multiSelect;
    }

    public Boolean getNecessary() {
        return this.necessary;
    }

    public int getOrder() {
        return this.order;
    }

    public String getParamGroupId() {
        return this.paramGroupId;
    }

    public String getParamGroupName() {
        return this.paramGroupName;
    }

    public String getParamHint() {
        return this.paramHint;
    }

    public String getParamId() {
        return this.paramId;
    }

    public String getParamName() {
        return this.paramName;
    }

    public Integer getParamProperty() {
        return this.paramProperty;
    }

    public String getParamTemplateId() {
        return this.paramTemplateId;
    }

    public String getQueryUrl() {
        return queryUrl;
    }

    public int getShowType() {
        return this.showType;
    }

    public int getStatus() {
        return this.status;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setFalseTip(String falseTip) {
        this.falseTip = falseTip;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInputCheckRegex(String inputCheckRegex) {
        this.inputCheckRegex = inputCheckRegex;
    }

    public void setIsSearchable(Integer isSearchable) {
        this.isSearchable = isSearchable;
    }

    public void setKeyPanel(int keyPanel) {
        this.keyPanel = keyPanel;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMaxSelectNum(Integer maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setMultiSelect(Integer multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setNecessary(Boolean necessary) {
        this.necessary = necessary;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setParamGroupId(String paramGroupId) {
        this.paramGroupId = paramGroupId;
    }

    public void setParamGroupName(String paramGroupName) {
        this.paramGroupName = paramGroupName;
    }

    public void setParamHint(String paramHint) {
        this.paramHint = paramHint;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setParamProperty(Integer paramProperty) {
        this.paramProperty = paramProperty;
    }

    public void setParamTemplateId(String paramTemplateId) {
        this.paramTemplateId = paramTemplateId;
    }

    public void setQueryUrl(String queryUrl) {
        this.queryUrl = queryUrl;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker byte tells the reader whether to consume 8 more bytes; writing a bare long
        // would lose the null case.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        // Parcel strings handle null themselves, so these need no marker byte.
        dest.writeString(this.paramId);
        dest.writeString(this.paramName);
        dest.writeString(this.paramGroupId);
        dest.writeString(this.inputCheckRegex);
        dest.writeString(this.paramHint);
        dest.writeString(this.falseTip);
        dest.writeString(this.encryption);
        dest.writeString(this.filterType);
        dest.writeString(this.paramGroupName);
        // Maps the three states to one byte: null gives 0, Boolean.TRUE gives 1 and Boolean.FALSE
        // gives 2.
        dest.writeByte(this.necessary == null ? 0 : (byte) (this.necessary ? 1 : 2));
        // Same presence-byte pattern as id. For multiSelect 3 the stream gets byte 1 then int 3;
        // for null only byte 0 is written, with no int after it.
        if (this.multiSelect == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.multiSelect);
        }
        if (this.isSearchable == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.isSearchable);
        }
        if (this.maxSelectNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.maxSelectNum);
        }
        if (this.paramProperty == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.paramProperty);
        }
        // Primitive ints cannot be null, so they are written without markers.
        dest.writeInt(this.showType);
        dest.writeInt(this.keyPanel);
        dest.writeInt(this.maxNum);
        dest.writeInt(this.status);
        dest.writeInt(this.order);
        // paramTemplateId and queryUrl come last in the stream, so the reader must consume them
        // after the five ints.
        dest.writeString(this.paramTemplateId);
        dest.writeString(this.queryUrl);
    }

    /**
     * Leaves all object fields null and numbers at 0, except showType, which takes its
     * TYPE_DEFAULT initializer.
     */
    public CategoryParamsInfo() {
    }

    /**
     * Rebuilds the bean by reading values in exactly the order writeToParcel wrote them.
     */
    public CategoryParamsInfo(Parcel in) {
        // A 0 marker means no long follows; any other byte means the next 8 bytes are the id.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        this.paramId = in.readString();
        this.paramName = in.readString();
        this.paramGroupId = in.readString();
        this.inputCheckRegex = in.readString();
        this.paramHint = in.readString();
        this.falseTip = in.readString();
        this.encryption = in.readString();
        this.filterType = in.readString();
        this.paramGroupName = in.readString();
        byte necessaryTmp = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and any other value, such as the
        // 2 written for false, gives false.
        this.necessary = necessaryTmp == 0 ? null : necessaryTmp == 1;
        // Each check consumes the presence byte before deciding whether to read an int, which
        // keeps the stream position aligned for the next field.
        if (in.readByte() == 0) {
            this.multiSelect = null;
        } else {
            this.multiSelect = in.readInt();
        }
        if (in.readByte() == 0) {
            this.isSearchable = null;
        } else {
            this.isSearchable = in.readInt();
        }
        if (in.readByte() == 0) {
            this.maxSelectNum = null;
        } else {
            this.maxSelectNum = in.readInt();
        }
        if (in.readByte() == 0) {
            this.paramProperty = null;
        } else {
            this.paramProperty = in.readInt();
        }
        this.showType = in.readInt();
        this.keyPanel = in.readInt();
        this.maxNum = in.readInt();
        this.status = in.readInt();
        this.order = in.readInt();
        this.paramTemplateId = in.readString();
        this.queryUrl = in.readString();
    }

    /**
     * Android locates this field by the name CREATOR when unparceling, so the name and its public
     * static modifiers must stay.
     */
    public static final Parcelable.Creator<CategoryParamsInfo> CREATOR = new Parcelable.Creator<CategoryParamsInfo>() {
        @Override
        public CategoryParamsInfo createFromParcel(Parcel source) {
            return new CategoryParamsInfo(source);
        }

        @Override
        public CategoryParamsInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new CategoryParamsInfo[size];
        }
    };
}

/*
 * Holds one parameter rule record (template id, rule type, relation and rule text, plus an
 * optional database id) and passes it through a Parcel: a flag byte for the nullable id, then four
 * fields in a fixed order.
 */
package com.dortefen.ralsavex.pangucategory;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryParamRuleInfo implements Parcelable {
    private Long id;

    private String paramTemplateId;
    private int ruleType;
    private String relation;
    private String paramRules;


    public static final Creator<CategoryParamRuleInfo> CREATOR = new Creator() {
        public CategoryParamRuleInfo createFromParcel(Parcel source) {
            return new CategoryParamRuleInfo(source);
        }

        public CategoryParamRuleInfo[] newArray(int size) {
            return new CategoryParamRuleInfo[size];
        }
    };

    /**
     * Leaves id, paramTemplateId, relation and paramRules null and ruleType 0.
     */
    public CategoryParamRuleInfo() {
    }

    public CategoryParamRuleInfo(Long id, String paramTemplateId, int ruleType, String relation, String paramRules) {
        this.id = id;
        this.paramTemplateId = paramTemplateId;
        this.ruleType = ruleType;
        this.relation = relation;
        this.paramRules = paramRules;
    }

    public Long getId() {
        return id;
    }

    public String getParamRules() {
        return paramRules;
    }

    public String getParamTemplateId() {
        return paramTemplateId;
    }

    public String getRelation() {
        return relation;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setParamRules(String paramRules) {
        this.paramRules = paramRules;
    }

    public void setParamTemplateId(String paramTemplateId) {
        this.paramTemplateId = paramTemplateId;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    @Override
    public String toString() {
        // relation and paramRules are printed in quotes exactly as stored; this class does not
        // parse the rule text.
        return "CategoryParamRuleInfo{" +
                "id=" + id +
                ", paramTemplateId='" + paramTemplateId + '\'' +
                ", ruleType=" + ruleType +
                ", relation='" + relation + '\'' +
                ", paramRules='" + paramRules + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag byte 0 stands for a null id; 1 means a long id follows. The constructor below
        // checks the same byte before reading.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(paramTemplateId);
        // ruleType is written as an int between the two strings, and the constructor reads it at
        // the same position.
        dest.writeInt(ruleType);
        dest.writeString(relation);
        dest.writeString(paramRules);
    }

    /**
     * Mirrors writeToParcel; if one field is read out of order, every field after it is filled
     * from the wrong slot.
     */
    public CategoryParamRuleInfo(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        paramTemplateId = in.readString();
        ruleType = in.readInt();
        relation = in.readString();
        paramRules = in.readString();
    }
}

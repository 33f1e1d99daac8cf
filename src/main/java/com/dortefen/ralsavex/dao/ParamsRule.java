/*
 * Holds a category's parameter rule: a JSON string of rules, a relation string and an integer rule
 * type, and can be passed between Android components as a Parcelable. Gson decodes the JSON into a
 * list of string maps only when the list is first requested, and the result is cached in the rules
 * list, which setRuleList can also fill directly. Parceling carries only the four scalar fields,
 * so a recreated instance decodes the JSON again on first access.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParamsRule implements Parcelable {

    private String cateId;
    private String paramRules;
    private String relation;
    private int ruleType;

    public static final int RULE_DISORDER = 2;
    public static final int RULE_SEQUENCE = 1;
    public static final int RULE_UNKNOWN = 0;

    /**
     * Cache of decoded rules; it is final and never cleared, so calling setParamRules after a
     * first decode leaves the old entries in place.
     */
    private final List<Map<String, String>> rules;

    public ParamsRule() {
        this.rules = new ArrayList<>();
    }

    public ParamsRule(String cateId, String paramRules, int ruleType, String relation) {
        this.rules = new ArrayList<>();
        this.cateId = cateId;
        this.paramRules = paramRules;
        this.ruleType = ruleType;
        this.relation = relation;
    }

    public String getCateId() {
        return cateId;
    }

    public String getParamRules() {
        return paramRules;
    }

    public List<Map<String, String>> getParamRulesList() {
        // Decodes only while the cache is empty, so entries added by setRuleList block decoding;
        // for example '[{"k":"v"}]' yields one map k=v, while null, empty or "[]" leaves the list
        // empty.
        if (rules.size() <= 0 && !TextUtils.isEmpty(paramRules) && !"[]".equals(paramRules)) {
            try {
                Gson gson = new Gson();
                List<Map<String, String>> temps = gson.fromJson(paramRules, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                if (temps != null && temps.size() > 0) {
                    rules.addAll(temps);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns the live internal list, so a caller's changes alter this object's cache.
        return rules;
    }

    public String getRelation() {
        return relation;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setParamRules(String paramRules) {
        this.paramRules = paramRules;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * Appends rather than replaces; null or empty input is ignored.
     */
    public void setRuleList(List<Map<String, String>> rules) {
        if (rules != null && rules.size() > 0) {
            this.rules.addAll(rules);
        }
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public static final Creator<ParamsRule> CREATOR = new Creator<ParamsRule>() {
        @Override
        public ParamsRule createFromParcel(Parcel in) {
            return new ParamsRule(in);
        }

        @Override
        public ParamsRule[] newArray(int size) {
            return new ParamsRule[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cateId);
        dest.writeString(paramRules);
        dest.writeString(relation);
        dest.writeInt(ruleType);
    }

    public ParamsRule(Parcel in) {
        rules = new ArrayList<>();
        cateId = in.readString();
        paramRules = in.readString();
        relation = in.readString();
        ruleType = in.readInt();
    }
}

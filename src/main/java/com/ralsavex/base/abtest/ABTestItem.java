/*
 * Mutable holder of one AB test switch with public fields; the three-argument constructor fills
 * key, defaultValue and desc and leaves value, mockValue and candidate null until set. @Keep holds
 * the field names through shrinking, so the JSON keys stay the same.
 */
package com.ralsavex.base.abtest;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One AB test switch: its key, the app default, the value the server gave and the mocked value
 * with the candidates the debug page offers for it. Saved as JSON with the mock settings.
 */
@Keep
public class ABTestItem {
    public String key;
    public String defaultValue;
    public String value;
    public String mockValue;
    public String desc;
    public List<String> candidate;

    public ABTestItem() {
    }

    public ABTestItem(String key, String defaultValue, String desc) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.desc = desc;
    }

    public String getKey() {
        return key;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}

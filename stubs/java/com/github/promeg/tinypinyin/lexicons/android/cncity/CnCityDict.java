// Stand-in for TinyPinyin's Chinese city lexicon (com.github.promeg:tinypinyin-lexicons-android-cncity),
// which no registry here serves: called members only. The lexicon's word data is not included, so it
// adds no words and every character keeps its per-character reading.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.util.Collections;
import java.util.Map;

public final class CnCityDict extends PinyinMapDict {

    private static volatile CnCityDict instance;

    private CnCityDict() {
    }

    public static CnCityDict getInstance(Context context) {
        if (instance == null) {
            synchronized (CnCityDict.class) {
                if (instance == null) {
                    instance = new CnCityDict();
                }
            }
        }
        return instance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return Collections.emptyMap();
    }
}

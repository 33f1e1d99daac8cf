// Stand-in for TinyPinyin (com.github.promeg:tinypinyin), which no registry here serves: called members only.
package com.github.promeg.pinyinhelper;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A dictionary backed by a map of word to syllables.
 */
public abstract class PinyinMapDict implements PinyinDict {

    public abstract Map<String, String[]> mapping();

    @Override
    public Set<String> words() {
        Map<String, String[]> map = mapping();
        return map == null ? Collections.<String>emptySet() : map.keySet();
    }

    @Override
    public String[] toPinyin(String word) {
        Map<String, String[]> map = mapping();
        return map == null ? null : map.get(word);
    }
}

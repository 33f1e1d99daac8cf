// Stand-in for TinyPinyin (com.github.promeg:tinypinyin), which no registry here serves: called members only.
package com.github.promeg.pinyinhelper;

import java.util.Set;

/**
 * A word dictionary: words whose reading differs from the per-character reading.
 */
public interface PinyinDict {

    Set<String> words();

    String[] toPinyin(String word);
}

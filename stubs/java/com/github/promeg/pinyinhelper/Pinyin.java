// Stand-in for TinyPinyin (com.github.promeg:tinypinyin), which no registry here serves: called members only.
// Single characters are read through ICU's Han-Latin transliterator (android.icu); words of the
// configured dictionaries take precedence, longest match first.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;

public final class Pinyin {

    private static final List<PinyinDict> dicts = new ArrayList<>();
    private static Transliterator transliterator;

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    public static synchronized void init(Config config) {
        dicts.clear();
        if (config != null) {
            dicts.addAll(config.dicts);
        }
    }

    public static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5' || c == '\u3007';
    }

    /**
     * Uppercase pinyin of one character; a character that is not Chinese is returned as it is.
     */
    public static synchronized String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        if (transliterator == null) {
            // android.icu's Transliterator exists only from Android 10 (API 29), while TinyPinyin
            // reads its own bundled table on any version.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        }
        return transliterator.transliterate(String.valueOf(c)).trim();
    }

    /**
     * Pinyin of a text, the syllables of Chinese characters joined by separator.
     */
    public static synchronized String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] word = null;
            int wordLength = 0;
            for (PinyinDict dict : dicts) {
                for (String w : dict.words()) {
                    if (w.length() > wordLength && str.startsWith(w, i)) {
                        word = dict.toPinyin(w);
                        wordLength = w.length();
                    }
                }
            }
            if (word != null) {
                for (String syllable : word) {
                    if (sb.length() > 0) {
                        sb.append(separator);
                    }
                    sb.append(syllable);
                }
                i += wordLength;
            } else {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(toPinyin(str.charAt(i)));
                i++;
            }
        }
        return sb.toString();
    }

    public static final class Config {
        final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }
}

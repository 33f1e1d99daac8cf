/*
 * Runs twenty Emojicon.fromCodePoint calls in a fixed order from a static initializer, which the
 * JVM executes once, when the class is first initialized. No result is stored, and the class
 * declares no members.
 */
package com.ralsavex.uilib.emojicon.emoji;

public class ZZEmojiPageOne {

    static {
        // Every argument exceeds 65535, so none fits in a single Java char.
        Emojicon.fromCodePoint(128516);
        Emojicon.fromCodePoint(128522);
        Emojicon.fromCodePoint(128541);
        Emojicon.fromCodePoint(128513);
        Emojicon.fromCodePoint(128524);
        Emojicon.fromCodePoint(128547);
        Emojicon.fromCodePoint(128514);
        Emojicon.fromCodePoint(128554);
        Emojicon.fromCodePoint(128517);
        Emojicon.fromCodePoint(128531);
        Emojicon.fromCodePoint(128555);
        Emojicon.fromCodePoint(128561);
        Emojicon.fromCodePoint(128545);
        Emojicon.fromCodePoint(128548);
        Emojicon.fromCodePoint(128518);
        Emojicon.fromCodePoint(128523);
        Emojicon.fromCodePoint(128567);
        Emojicon.fromCodePoint(128526);
        Emojicon.fromCodePoint(128527);
        Emojicon.fromCodePoint(128528);
    }

}

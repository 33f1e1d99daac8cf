/*
 * Makes twenty more Emojicon.fromCodePoint calls from a static initializer that runs a single
 * time, on first initialization of the class. The class holds no fields or methods, so loading it
 * is its only effect.
 */
package com.ralsavex.uilib.emojicon.emoji;

public class ZZEmojiPageTwo {

    static {
        // As on the first page, each value is above 65535 and takes a surrogate pair in a Java
        // String.
        Emojicon.fromCodePoint(128532);
        Emojicon.fromCodePoint(128549);
        Emojicon.fromCodePoint(128127);
        Emojicon.fromCodePoint(128520);
        Emojicon.fromCodePoint(128540);
        Emojicon.fromCodePoint(128525);
        Emojicon.fromCodePoint(128521);
        Emojicon.fromCodePoint(128563);
        Emojicon.fromCodePoint(128530);
        Emojicon.fromCodePoint(128560);
        Emojicon.fromCodePoint(128546);
        Emojicon.fromCodePoint(128536);
        Emojicon.fromCodePoint(128170);
        Emojicon.fromCodePoint(128591);
        Emojicon.fromCodePoint(128077);
        Emojicon.fromCodePoint(128076);
        Emojicon.fromCodePoint(128078);
        Emojicon.fromCodePoint(128074);
        Emojicon.fromCodePoint(128148);
        Emojicon.fromCodePoint(128169);
    }

}

// Stand-in for the MobTech commons library (MobSDK), which no registry here serves: its obfuscated
// text helper a(String), which here hands the text back unchanged.
package cn.fly.commons;

public class o {
    public static String a(String text) {
        return text;
    }
}

/*
 * Identifies the device: which vendor ROM it runs and its version, whether it is a tablet, the
 * app's version name, and whether the current process is the app's main one. getRomInfo lowercases
 * Build.BRAND and Build.MANUFACTURER, matches them against the key arrays in a fixed order, and
 * caches the result in romInfo, which the isHuawei-style checks compare against. ROM versions come
 * from getRomProperty, which tries getprop, then build.prop, then Build.DISPLAY. The app context
 * comes from ZljUtils.
 */
package com.obralix.zljutils.impl;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.obralix.zljutils.ZljUtils;
import com.obralix.zljutils.inter.IRomUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public class RomUtilImpl implements IRomUtil {

    /**
     * 以下厂商关键字用于匹配 Build.BRAND 与 Build.MANUFACTURER
     * **/
    public final String[] huaweiKeys = {"huawei"};
    public final String[] vivoKeys = {"vivo"};
    public final String[] xiaomiKeys = {"xiaomi"};
    public final String[] oppoKeys = {"oppo"};
    /**
     * Arrays with several entries match a device when its brand or manufacturer contains any of
     * them; the first entry is the one getRomInfo stores as the ROM name.
     */
    public final String[] leecoKeys = {"leeco", "letv"};
    public final String[] brand360Keys = {"360", "qiku"};
    public final String[] zteKeys = {"zte"};
    public final String[] oneplusKeys = {"oneplus"};
    public final String[] nubiaKeys = {"nubia"};
    public final String[] coolpadKeys = {"coolpad", "yulong"};
    /**
     * Substring matching makes short keys broad: "lg" matches any brand or manufacturer containing
     * those two letters, and only devices that matched no earlier key in getRomInfo reach this
     * test.
     */
    public final String[] lgKeys = {"lg", "lge"};
    public final String[] googleKeys = {"google"};
    public final String[] samsungKeys = {"samsung"};
    public final String[] meizuKeys = {"meizu"};
    public final String[] lenovoKeys = {"lenovo"};
    public final String[] smartisanKeys = {"smartisan"};
    public final String[] htcKeys = {"htc"};
    public final String[] sonyKeys = {"sony"};
    public final String[] gioneeKeys = {"gionee", "amigo"};
    public final String[] motorolaKeys = {"motorola"};

    /**
     * hinova 华诺
     * */
    public final String[] hinovaKeys = {"hinova"};

    public final String[] wikoKeys = {"wiko"};

    /**
     * TDTech
     * */
    public final String[] tdtechKeys = {"tdtech"};

    private HashMap<PhoneOsEnum, PhoneBrandEnum> phoneBrandEnumMap = new HashMap<>();

    /**
     * Cached result of getRomInfo; null until its first call, then reused for the life of this
     * object.
     */
    public RomInfo romInfo = null;

    public RomUtilImpl() {

    }



    /**
     * Compares the app's declared process name with this process's own name, read from
     * /proc/<pid>/cmdline; trim also drops the trailing NUL that cmdline ends with. If reading
     * fails, the name stays null and TextUtils.equals decides the result.
     */
    @Override
    public boolean isMainProcess() {
        String mainProcessName = ZljUtils.getContext().getApplicationInfo().processName;
        String myProcessName = null;
        BufferedReader bufferedReader = null;
        try {
            int pid = android.os.Process.myPid();
            File procFile = new File("/proc/" + pid + "/cmdline");
            bufferedReader = new BufferedReader(new FileReader(procFile));
            myProcessName = bufferedReader.readLine().trim();
        } catch (IOException e) {
            // 读取失败时进程名保持为 null
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return TextUtils.equals(mainProcessName, myProcessName);
    }

    @Override
    public boolean isMeizu() {
        return meizuKeys[0].equals(getRomInfo().name);
    }

    /**
     * Runs the getprop shell command and returns the first line of its output, or an empty string
     * when there is no output or the command cannot be started.
     */
    @Override
    public String getSystemProperty(String property) {
        BufferedReader reader = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop" + " " + property);
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String line;
            if ((line = reader.readLine()) != null) {
                return line;
            } else {
                return "";
            }
        } catch (final IOException ex) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public boolean isHuawei() {
        // Matches only names set from huaweiKeys; devices classed under hinova, wiko or tdtech get
        // their own names, so this returns false for them.
        return huaweiKeys[0].equals(getRomInfo().name);
    }

    @Override
    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public boolean isOppo() {
        return oppoKeys[0].equals(getRomInfo().name);
    }

    @Override
    public boolean isXiaomi() {
        return xiaomiKeys[0].equals(getRomInfo().name);
    }

    /**
     * Applies the same rule that getRomInfo uses for the brand: lowercase Build.BRAND, or
     * "unknown" when it is empty.
     */
    @Override
    public String getBrand() {
        String result = "unknown";
        try {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                result = brand.toLowerCase();
            }
        } catch (Throwable e) {
        }
        return result;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public boolean isVivo() {
        return vivoKeys[0].equals(getRomInfo().name);
    }

    @Override
    public boolean isTablet() {
        // 部分机型需要作为特例处理
        if (TableModelList.models.contains(Build.MODEL.toUpperCase())) {
            return true;
        }

        // 这里选择相信ro.build.characteristics配置，
        // 出现的某些不准确的配置我们再逐一调整
        String characteristics = ZljUtils.getRomUtil().getSystemProperty("ro.build.characteristics");
        // Case is ignored, so "Tablet" also counts; an empty result from getSystemProperty falls
        // through to the size check.
        if ("tablet".equalsIgnoreCase(characteristics)) {
            return true;
        }

        // Last fallback: the masked screenLayout size class counts as a tablet when it is LARGE or
        // XLARGE, since the constants are ordered SMALL < NORMAL < LARGE < XLARGE.
        int symbolSize = ZljUtils.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return symbolSize < Configuration.SCREENLAYOUT_SIZE_LARGE ? false : true;
    }

    @Override
    public String getAppVersionName() {
        // Stays empty if the package manager cannot find this package.
        String versionName = "";
        try {
            // ---get the package info---
            String pn = ZljUtils.getContext().getPackageName();
            PackageInfo pi = ZljUtils.getContext().getPackageManager().getPackageInfo(pn, 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Builds the ROM info once and caches it. The first key array with an entry found in either
     * lowercased string decides the name, so the order of these branches sets the priority. The
     * Huawei-like brands and the vivo through nubia group read a vendor property and return early;
     * the rest only set the name and share the Build.DISPLAY fallback at the end.
     */
    public RomInfo getRomInfo() {
        if (romInfo != null) {
            return romInfo;
        }
        romInfo = new RomInfo();
        // Defaults to "unknown", so containsAny never receives null.
        String brand = "unknown";
        try {
            String buildBrand = Build.BRAND;
            if (!TextUtils.isEmpty(buildBrand)) {
                brand = buildBrand.toLowerCase();
            }
        } catch (Throwable e) {
        }
        String manufacturer = "unknown";
        try {
            String buildManufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(buildManufacturer)) {
                manufacturer = buildManufacturer.toLowerCase();
            }
        } catch (Throwable e) {
        }
        if (containsAny(brand, manufacturer, huaweiKeys)) {
            romInfo.name = huaweiKeys[0];
            // getRomProperty never returns null or empty, so split is safe here. The value is
            // split on underscores and the second part kept: "abc_10.1" gives "10.1", while a
            // value without "_" is kept whole.
            String emui = getRomProperty("ro.build.version.emui");
            String[] devices = emui.split("_");
            if (devices.length > 1) {
                romInfo.version = devices[1];
            } else {
                romInfo.version = emui;
            }
            return romInfo;
        }else if (containsAny(brand, manufacturer, hinovaKeys)) {
            //华诺，按华为机型处理

            romInfo.name = hinovaKeys[0];
            // The hinova, wiko and tdtech branches repeat the Huawei parsing but store their own
            // key as the name.
            String emui = getRomProperty("ro.build.version.emui");
            String[] devices = emui.split("_");
            if (devices.length > 1) {
                romInfo.version = devices[1];
            } else {
                romInfo.version = emui;
            }
            return romInfo;

        }else if (containsAny(brand, manufacturer, wikoKeys)) {
            //按华为机型处理

            romInfo.name = wikoKeys[0];
            String emui = getRomProperty("ro.build.version.emui");
            String[] devices = emui.split("_");
            if (devices.length > 1) {
                romInfo.version = devices[1];
            } else {
                romInfo.version = emui;
            }
            return romInfo;

        }else if (containsAny(brand, manufacturer, tdtechKeys)) {
            //按华为机型处理

            romInfo.name = tdtechKeys[0];
            String emui = getRomProperty("ro.build.version.emui");
            String[] devices = emui.split("_");
            if (devices.length > 1) {
                romInfo.version = devices[1];
            } else {
                romInfo.version = emui;
            }
            return romInfo;

        }else if (containsAny(brand, manufacturer, vivoKeys)) {
            romInfo.name = vivoKeys[0];
            // From here to nubia, each branch reads one vendor-specific property; if it is empty
            // or "unknown", getRomProperty falls back to Build.DISPLAY.
            romInfo.version = getRomProperty("ro.vivo.os.build.display.id");
            return romInfo;
        } else if (containsAny(brand, manufacturer, xiaomiKeys)) {
            romInfo.name = xiaomiKeys[0];
            romInfo.version = getRomProperty("ro.build.version.incremental");
            return romInfo;
        } else if (containsAny(brand, manufacturer, oppoKeys)) {
            romInfo.name = oppoKeys[0];
            romInfo.version = getRomProperty("ro.build.version.opporom");
            return romInfo;
        } else if (containsAny(brand, manufacturer, leecoKeys)) {
            romInfo.name = leecoKeys[0];
            romInfo.version = getRomProperty("ro.letv.release.version");
            return romInfo;
        } else if (containsAny(brand, manufacturer, brand360Keys)) {
            romInfo.name = brand360Keys[0];
            romInfo.version = getRomProperty("ro.build.uiversion");
            return romInfo;
        } else if (containsAny(brand, manufacturer, zteKeys)) {
            romInfo.name = zteKeys[0];
            romInfo.version = getRomProperty("ro.build.MiFavor_version");
            return romInfo;
        } else if (containsAny(brand, manufacturer, oneplusKeys)) {
            romInfo.name = oneplusKeys[0];
            romInfo.version = getRomProperty("ro.rom.version");
            return romInfo;
        } else if (containsAny(brand, manufacturer, nubiaKeys)) {
            romInfo.name = nubiaKeys[0];
            romInfo.version = getRomProperty("ro.build.rom.id");
            return romInfo;
        } else if (containsAny(brand, manufacturer, coolpadKeys)) {
            // Branches without a vendor property only set the name and fall through to the shared
            // version lookup after the chain.
            romInfo.name = coolpadKeys[0];
        } else if (containsAny(brand, manufacturer, lgKeys)) {
            romInfo.name = lgKeys[0];
        } else if (containsAny(brand, manufacturer, googleKeys)) {
            romInfo.name = googleKeys[0];
        } else if (containsAny(brand, manufacturer, samsungKeys)) {
            romInfo.name = samsungKeys[0];
        } else if (containsAny(brand, manufacturer, meizuKeys)) {
            romInfo.name = meizuKeys[0];
        } else if (containsAny(brand, manufacturer, lenovoKeys)) {
            romInfo.name = lenovoKeys[0];
        } else if (containsAny(brand, manufacturer, smartisanKeys)) {
            romInfo.name = smartisanKeys[0];
        } else if (containsAny(brand, manufacturer, htcKeys)) {
            romInfo.name = htcKeys[0];
        } else if (containsAny(brand, manufacturer, sonyKeys)) {
            romInfo.name = sonyKeys[0];
        } else if (containsAny(brand, manufacturer, gioneeKeys)) {
            romInfo.name = gioneeKeys[0];
        } else if (containsAny(brand, manufacturer, motorolaKeys)) {
            romInfo.name = motorolaKeys[0];
        } else {
            // No key matched, so the lowercased manufacturer, or "unknown", becomes the name, and
            // every isXxx check returns false.
            romInfo.name = manufacturer;
        }
        // An empty property skips getprop and build.prop, so the version is the lowercased
        // Build.DISPLAY, or "unknown".
        romInfo.version = getRomProperty("");
        return romInfo;
    }

    /**
     * Resolves a property through three sources in turn: getprop, then the build.prop file under
     * the system root directory loaded as Properties, then the lowercased Build.DISPLAY when the
     * value is still empty or equals "unknown". The result is never null or empty; when nothing is
     * found it is "unknown".
     */
    public final String getRomProperty(String property) {
        String versionInfo = "";
        if (!TextUtils.isEmpty(property)) {
            String string = getSystemProperty(property);
            if (!TextUtils.isEmpty(string)) {
                versionInfo = string;
            } else {
                try {
                    FileInputStream fis = new FileInputStream(
                            new File(Environment.getRootDirectory(), "build.prop"));
                    Properties properties = new Properties();
                    properties.load(fis);
                    // The "" default keeps versionInfo non-null when build.prop lacks the key.
                    versionInfo = properties.getProperty(property, "");
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(versionInfo)) {
                }
            }
        }
        if (TextUtils.isEmpty(versionInfo) || versionInfo.equals("unknown")) {
            try {
                versionInfo = android.os.Build.DISPLAY;
                if (!TextUtils.isEmpty(versionInfo)) {
                    versionInfo = versionInfo.toLowerCase();
                }
            } catch (Throwable e) {
            }
        }
        // Build.DISPLAY itself may be empty or null; isEmpty covers both cases, giving "unknown".
        if (TextUtils.isEmpty(versionInfo)) {
            return "unknown";
        }
        return versionInfo;
    }

    /**
     * True when either string contains any of the keys as a substring; the match is case-sensitive
     * and the keys are lowercase, so getRomInfo lowercases both inputs first. No keys gives false,
     * and both strings must be non-null.
     */
    public final boolean containsAny(String source, String target, String... contents) {
        for (String content : contents) {
            if (source.contains(content) || target.contains(content)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plain holder for the detected ROM name (a first key from the arrays, or the manufacturer)
     * and its version string.
     */
    public static class RomInfo {
        public String name;
        public String version;

        @Override
        public String toString() {
            return "RomInfo{" +
                    "name=" + name +
                    ", version=" + version +
                    "}";
        }
    }

    /**
     * Models treated as tablets regardless of the other checks; entries are upper case because
     * isTablet upper-cases Build.MODEL before the lookup.
     */
    public static class TableModelList {
        public static final List<String> models = new ArrayList<>();

        static {
            models.add("BG2-W09");
        }
    }

    /**
     * Model identifiers with a pop-up camera, stored in lower case.
     */
    public static class VivoLiftCameraModelList {
        public static final List<String> models = new ArrayList<>();

        static {
            //升降式机型
            models.add("v1832t");
            models.add("v1832a");
            models.add("v1831t");
            models.add("v1831a");
            models.add("v1829a");
            models.add("v1829t");
            models.add("v1836a");
            models.add("v1838t");
            models.add("v1838a");
            models.add("vivo nex a");
            models.add("vivo nex s");
            models.add("v1821t");
            models.add("v1821a");
            models.add("v1924a");
            models.add("v1923a");
            models.add("v1950a");
        }
    }

    /**
     * Display names for the Huawei-family operating systems; getName returns the label given at
     * declaration.
     */
    public enum PhoneOsEnum {
        HARMONY_OS("鸿蒙"),

        EMUI("EMUI"),

        MAGIC_UI("MagicUI");

        private final String name;

        PhoneOsEnum(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }
    }

    /**
     * Upper-case brand labels, read back through getBrand.
     */
    public enum PhoneBrandEnum {
        HUAWEI("HUAWEI"),

        HONOR("HONOR");

        private final String brand;

        PhoneBrandEnum(String brand) {
            this.brand = brand;
        }

        public String getBrand() {
            return this.brand;
        }
    }
}

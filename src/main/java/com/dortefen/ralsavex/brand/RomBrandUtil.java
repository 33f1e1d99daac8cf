/*
 * Works out which vendor Android ROM the device runs, and records brand, model, manufacturer and
 * an OS description on a RomBrand constant. getBrand computes the answer once and caches it.
 * detectBrand first reads system properties by reflection on android.os.SystemProperties, testing
 * vendor-specific keys in a fixed order; the first non-empty match wins. If reflection fails or no
 * branch matches, it runs a similar chain over a parsed dump of the getprop shell command.
 * getSystemProperty runs that command at most once per RomBrandUtil instance and keeps the result
 * in propertyCache.
 */
package com.dortefen.ralsavex.brand;

import android.text.TextUtils;

import app.text.StringHelper;

import com.ralsavex.module.privacy.ZZPrivacy;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the process-wide detected brand in a static field, and a per-instance getprop table used
 * only during one detection run.
 */
public final class RomBrandUtil {
    /**
     * Volatile so the double-checked locking in getBrand publishes a fully built result; it stays
     * null until the first getBrand call.
     */
    public static volatile RomBrand cachedBrand;
    /**
     * Property name to value map parsed from getprop output. It is read and written only while
     * holding this instance's lock, and null means it has not been loaded yet.
     */
    public Map<String, String> propertyCache = null;

    /**
     * Lazily runs detectBrand once and returns the same RomBrand on every later call. The unlocked
     * null check keeps the common path lock-free, and the second check inside the class lock stops
     * two racing threads from both running detection.
     */
    public static RomBrand getBrand() {
        if (cachedBrand == null) {
            synchronized (RomBrandUtil.class) {
                if (cachedBrand == null) {
                    cachedBrand = detectBrand();
                }
            }
        }
        return cachedBrand;
    }

    /**
     * Returns the RomBrand for the first matching vendor check. It uses a fresh RomBrandUtil so
     * the getprop cache lives only for this run. Every branch mutates the shared RomBrand constant
     * through its setters, so the values set here are seen by anyone holding that constant.
     */
    public static RomBrand detectBrand() {
        RomBrand romBrand = null;
        RomBrandUtil romBrandUtil = new RomBrandUtil();
        Class clazz = null;
        Method systemPropertyGetter = null;
        try {
            // SystemProperties is not a public API, so it is looked up by name and its get(String)
            // method is made accessible; any failure drops to the getprop fallback.
            clazz = Class.forName("android.os.SystemProperties");
            systemPropertyGetter = clazz.getDeclaredMethod("get", String.class);
            systemPropertyGetter.setAccessible(true);
        } catch (Exception e) {
            // reflection unavailable: fall back to getprop below
            clazz = null;
            systemPropertyGetter = null;
        }

        // Reflection branch. Any leaf that does not assign romBrand leaves it null, which sends
        // control to the shell-based chain below.
        if (clazz != null) {
            // Brand, model and manufacturer come from ZZPrivacy build info, not from the
            // properties, and are copied onto whichever constant is chosen.
            String brand = ZZPrivacy.information().buildInfo().brand();
            String model = ZZPrivacy.information().buildInfo().model();
            String manufacturer = ZZPrivacy.information().buildInfo().manufacturer();
            // Check MIUI
            String miuiVersion = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.miui.ui.version.name");
            if (!TextUtils.isEmpty(miuiVersion)) {
                romBrand = RomBrand.MIUI;
                StringHelper.setBrandOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer,"MIUI_"),miuiVersion,romBrand);
            } else {
                String emuiVersion = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.build.version.emui");
                String emuiApiLevel = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.build.hw_emui_api_level");
                // EMUI is chosen when either the version or the API level property is non-empty;
                // the API level is appended only when it is present.
                if (romBrandUtil.hasAnyValue(emuiVersion, emuiApiLevel)) {
                    String os = StringHelper.concatTwo("HUAWEI_", emuiVersion);
                    if (!TextUtils.isEmpty(emuiApiLevel)) {
                        os = StringHelper.concatThree(os, "_", emuiApiLevel);
                    }
                    romBrand = RomBrand.EMUI;
                    romBrand.setBrand(brand);
                    romBrand.setModel(model);
                    romBrand.setManufacturer(manufacturer);
                    romBrand.setOs(os);
                } else {
                    String meizuProductModel = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.meizu.product.model");
                    // Meizu is tested before the OPPO and vivo keys on this path, while the
                    // fallback path tests it after them.
                    if (romBrandUtil.isMeizuDevice(meizuProductModel)) {
                        String displayId = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.build.display.id");
                        // A display id that already mentions flyme in any case is kept as is. For
                        // example, "Flyme 8.0" stays unchanged, while "M1852_V8" or an empty value
                        // is passed to concatTwo with "Flyme_".
                        if (TextUtils.isEmpty(displayId) || !displayId.toLowerCase().contains("flyme")) {
                            displayId = StringHelper.concatTwo("Flyme_", displayId);
                        }
                        romBrand = RomBrand.MEIZU;
                        romBrand.setBrand(brand);
                        romBrand.setModel(model);
                        romBrand.setManufacturer(manufacturer);
                        romBrand.setOs(displayId);
                    } else {
                        // Two OPPO property keys are tried in turn, oplusrom first and then
                        // opporom. Both lead to the same COLOROS_ handling.
                        String oplusRomVersion = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.build.version.oplusrom");
                        if (!TextUtils.isEmpty(oplusRomVersion)) {
                            romBrand = RomBrand.OPPO;
                            StringHelper.setBrandOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "COLOROS_"),oplusRomVersion,romBrand);
                        } else {
                            String openRomVersion = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.build.version.opporom");
                            if (!TextUtils.isEmpty(openRomVersion)) {
                                romBrand = RomBrand.OPPO;
                                StringHelper.setBrandOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "COLOROS_"),openRomVersion,romBrand);
                            } else {
                                String vivoOsVersion = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.vivo.os.version");
                                String vivoOsDisplay = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.vivo.os.build.display.id");
                                // vivo is matched when either key is set, but only the display id
                                // is handed to setBrandOs.
                                if (!TextUtils.isEmpty(vivoOsVersion) || !TextUtils.isEmpty(vivoOsDisplay)) {
                                    romBrand = RomBrand.VIVO;
                                    StringHelper.setBrandOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "FUNTOUCH_"),vivoOsDisplay,romBrand);
                                } else // SAMSUNG
                                    if ("samsung".equalsIgnoreCase(brand)) {
                                        String fingerPrint = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.build.fingerprint");
                                        String romCode = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.build.rom.id");

                                        romBrand = RomBrand.SAMSUNG;
                                        romBrand.setOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "SAMSUNG_").append(fingerPrint).append("_").append(romCode).toString());
                                    } else {
                                        String series = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.lenovo.series");
                                        if (!TextUtils.isEmpty(series)) {
                                            // Secondary values in this and the following vendor
                                            // branches are read through getSystemProperty. That
                                            // runs getprop once and caches the parsed table on
                                            // romBrandUtil even on the reflection path.
                                            String vibeOsVersion = romBrandUtil.getSystemProperty("ro.build.version.incremental");
                                            romBrand = RomBrand.VIBE;
                                            StringHelper.setBrandOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "VIBE_"),vibeOsVersion,romBrand);
                                        } else {
                                            String rom = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.build.nubia.rom.name");
                                            if (!TextUtils.isEmpty(rom)) {
                                                String romCode = romBrandUtil.getSystemProperty("ro.build.nubia.rom.code");
                                                romBrand = RomBrand.NUBIA;
                                                StringHelper.setBrandOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "NUBIA_"),romCode,romBrand);
                                            } else {
                                                String htcOs = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.aa.romver");
                                                if (!TextUtils.isEmpty(htcOs)) {
                                                    String displayIdHtc = romBrandUtil.getSystemProperty("ro.build.description");
                                                    romBrand = RomBrand.HTC;
                                                    romBrand.setOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "HTC_").append(htcOs).append("_").append(displayIdHtc).toString());
                                                } else {
                                                    String tclOs = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.lewa.version");
                                                    if (!TextUtils.isEmpty(tclOs)) {
                                                        String displayIdTcl = romBrandUtil.getSystemProperty("ro.build.display.id");
                                                        romBrand = RomBrand.TCL;
                                                        romBrand.setOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "TCL_").append(tclOs).append("_").append(displayIdTcl).toString());
                                                    } else {
                                                        String amigoOs = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.gn.gnromvernumber");
                                                        if (!TextUtils.isEmpty(amigoOs)) {
                                                            String displayIdAmigo = romBrandUtil.getSystemProperty("ro.build.display.id");
                                                            romBrand = RomBrand.AMIGO;
                                                            romBrand.setOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "AMIGO_").append(amigoOs).append("_").append(displayIdAmigo).toString());
                                                        } else {
                                                            String smartisanOs = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.smartisan.version");
                                                            if (!TextUtils.isEmpty(smartisanOs)) {
                                                                romBrand = RomBrand.SMARTISAN;
                                                                StringHelper.setBrandOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "SMARTISAN_"),smartisanOs,romBrand);
                                                            } else {
                                                                // This reads the same key as the AMIGO check just
                                                                // above.
                                                                String didoOs = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.gn.gnromvernumber");
                                                                if (!TextUtils.isEmpty(didoOs)) {
                                                                    romBrand = RomBrand.DIDO;
                                                                    StringHelper.setBrandOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "DIDO_"),didoOs,romBrand);
                                                                } else {
                                                                    // Last reflection check. A non-empty fingerprint
                                                                    // yields UNKNOWN with the fingerprint as the prefix
                                                                    // argument; an empty one leaves romBrand null so the
                                                                    // getprop chain runs.
                                                                    String fingerPrint = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.build.fingerprint");
                                                                    if (!TextUtils.isEmpty(fingerPrint)) {
                                                                        String romCode = romBrandUtil.invokeSystemProperty(clazz, systemPropertyGetter, "ro.build.rom.id");
                                                                        romBrand = RomBrand.UNKNOWN;
                                                                        romBrand.setOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, fingerPrint).append("_").append(romCode).toString());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                            }
                        }
                    }
                }
            }
        }

        // Fallback used when reflection was unavailable or matched nothing. Every leaf of this
        // chain assigns romBrand, ending at UNKNOWN, so this path always produces a value.
        if (romBrand == null) {
            synchronized (romBrandUtil) {
                // Clears any cached table under the same lock getSystemProperty uses, so the
                // lookups below parse a fresh getprop dump.
                romBrandUtil.propertyCache = null;
            }
            String brand = ZZPrivacy.information().buildInfo().brand();
            String model = ZZPrivacy.information().buildInfo().model();
            String manufacturer = ZZPrivacy.information().buildInfo().manufacturer();
            // Check MIUI
            String miuiVersion = romBrandUtil.getSystemProperty("ro.miui.ui.version.name");
            if (!TextUtils.isEmpty(miuiVersion)) {
                romBrand = RomBrand.MIUI;
                StringHelper.setBrandOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "MIUI_"),miuiVersion,romBrand);
            } else {
                String emuiVersion = romBrandUtil.getSystemProperty("ro.build.version.emui");
                String emuiApiLevel = romBrandUtil.getSystemProperty("ro.build.hw_emui_api_level");
                // Same EMUI rule as the reflection path: either property selects EMUI, and the API
                // level is appended only when present.
                if (romBrandUtil.hasAnyValue(emuiVersion, emuiApiLevel)) {
                    String os = StringHelper.concatTwo("HUAWEI_", emuiVersion);
                    if (!TextUtils.isEmpty(emuiApiLevel)) {
                        os = StringHelper.concatThree(os, "_", emuiApiLevel);
                    }
                    romBrand = RomBrand.EMUI;
                    romBrand.setBrand(brand);
                    romBrand.setModel(model);
                    romBrand.setManufacturer(manufacturer);
                    romBrand.setOs(os);
                } else {
                    // Only the opporom key is checked on this path, and OPPO and vivo are tested
                    // before Meizu.
                    String openRomVersion = romBrandUtil.getSystemProperty("ro.build.version.opporom");
                    if (!TextUtils.isEmpty(openRomVersion)) {
                        romBrand = RomBrand.OPPO;
                        StringHelper.setBrandOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "COLOROS_"),openRomVersion,romBrand);
                    } else {
                        String vivoOsVersion = romBrandUtil.getSystemProperty("ro.vivo.os.version");
                        String vivoOsDisplay = romBrandUtil.getSystemProperty("ro.vivo.os.build.display.id");
                        if (!TextUtils.isEmpty(vivoOsVersion) || !TextUtils.isEmpty(vivoOsDisplay)) {
                            romBrand = RomBrand.VIVO;
                            StringHelper.setBrandOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "COLOROS_"),vivoOsDisplay,romBrand);
                        } else {
                            String meizuProductModel = romBrandUtil.getSystemProperty("ro.meizu.product.model");
                            // Same flyme rule as above: the display id is prefixed unless it
                            // already contains flyme, ignoring case.
                            if (romBrandUtil.isMeizuDevice(meizuProductModel)) {
                                String displayId = romBrandUtil.getSystemProperty("ro.build.display.id");
                                if (TextUtils.isEmpty(displayId) || !displayId.toLowerCase().contains("flyme")) {
                                    displayId = StringHelper.concatTwo("Flyme_", displayId);
                                }
                                romBrand = RomBrand.MEIZU;
                                romBrand.setBrand(brand);
                                romBrand.setModel(model);
                                romBrand.setManufacturer(manufacturer);
                                romBrand.setOs(displayId);
                            } else if ("samsung".equalsIgnoreCase(brand)) {
                                String fingerPrint = romBrandUtil.getSystemProperty("ro.build.fingerprint");
                                String romCode = romBrandUtil.getSystemProperty("ro.build.rom.id");

                                romBrand = RomBrand.SAMSUNG;
                                romBrand.setOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "SAMSUNG_").append(fingerPrint).append("_").append(romCode).toString());
                            } else {
                                String series = romBrandUtil.getSystemProperty("ro.lenovo.series");
                                if (!TextUtils.isEmpty(series)) {
                                    String vibeOsVersion = romBrandUtil.getSystemProperty("ro.build.version.incremental");
                                    romBrand = RomBrand.VIBE;
                                    StringHelper.setBrandOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "VIBE_"),vibeOsVersion,romBrand);
                                } else {
                                    String rom = romBrandUtil.getSystemProperty("ro.build.nubia.rom.name");
                                    if (!TextUtils.isEmpty(rom)) {
                                        String romCode = romBrandUtil.getSystemProperty("ro.build.nubia.rom.code");
                                        romBrand = RomBrand.NUBIA;
                                        StringHelper.setBrandOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "NUBIA_"),romCode,romBrand);
                                    } else {
                                        String htcOs = romBrandUtil.getSystemProperty("ro.aa.romver");
                                        if (!TextUtils.isEmpty(htcOs)) {
                                            String displayIdHtc = romBrandUtil.getSystemProperty("ro.build.description");
                                            romBrand = RomBrand.HTC;
                                            romBrand.setOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "HTC_").append(htcOs).append("_").append(displayIdHtc).toString());
                                        } else {
                                            String tclOs = romBrandUtil.getSystemProperty("ro.lewa.version");
                                            if (!TextUtils.isEmpty(tclOs)) {
                                                String displayIdTcl = romBrandUtil.getSystemProperty("ro.build.display.id");
                                                romBrand = RomBrand.TCL;
                                                romBrand.setOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "TCL_").append(tclOs).append("_").append(displayIdTcl).toString());
                                            } else {
                                                String amigoOs = romBrandUtil.getSystemProperty("ro.gn.gnromvernumber");
                                                if (!TextUtils.isEmpty(amigoOs)) {
                                                    String displayIdAmigo = romBrandUtil.getSystemProperty("ro.build.display.id");
                                                    romBrand = RomBrand.AMIGO;
                                                    romBrand.setOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "AMIGO_").append(amigoOs).append("_").append(displayIdAmigo).toString());
                                                } else {
                                                    String smartisanOs = romBrandUtil.getSystemProperty("ro.smartisan.version");
                                                    if (!TextUtils.isEmpty(smartisanOs)) {
                                                        romBrand = RomBrand.SMARTISAN;
                                                        StringHelper.setBrandOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "SMARTISAN_"),smartisanOs,romBrand);
                                                    } else {
                                                        String didoOs = romBrandUtil.getSystemProperty("ro.gn.gnromvernumber");
                                                        if (!TextUtils.isEmpty(didoOs)) {
                                                            romBrand = RomBrand.DIDO;
                                                            StringHelper.setBrandOs(StringHelper.setBrandInfoAndBuild(romBrand, brand, model, manufacturer, "DIDO_"),didoOs,romBrand);
                                                        } else {
                                                            // Catch-all when no vendor key matched.
                                                            romBrand = RomBrand.UNKNOWN;
                                                            romBrand.setBrand(brand);
                                                            romBrand.setModel(model);
                                                            romBrand.setManufacturer(manufacturer);
                                                            // Plain string concatenation turns a missing
                                                            // property into the text "null". For example, a
                                                            // fingerprint "a/b" with no rom id gives "a/b_null".
                                                            romBrand.setOs(romBrandUtil.getSystemProperty("ro.build.fingerprint") + "_" + romBrandUtil.getSystemProperty("ro.build.rom.id"));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Drops the parsed property table once detection is finished, under the lock that
            // guards it.
            synchronized (romBrandUtil) {
                romBrandUtil.propertyCache = null;
            }
        }

        return romBrand;
    }

    /**
     * Closes the given stream if it is non-null. An IOException from close is printed and not
     * rethrown, so callers in finally blocks keep going.
     */
    public final void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the command and gathers its output lines, standard output first and then standard
     * error, into one list. If exec or a read throws IOException, the lines read so far (possibly
     * none) are returned.
     */
    public final ArrayList<String> runShellCommand(String[] commands) {
        Process process = null;
        BufferedReader bufferedReader = null;
        BufferedReader errorReader = null;
        ArrayList<String> result = new ArrayList<>();
        String line;
        try {
            process = Runtime.getRuntime().exec(commands);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // readLine returns null at end of stream, which TextUtils.isEmpty treats as empty. So
            // the loop stops at end of output or at the first blank line, whichever comes first.
            while (!TextUtils.isEmpty(line = bufferedReader.readLine())) {
                result.add(line);
            }

            // Error lines are appended to the same list. Callers that parse the result skip lines
            // that do not fit their format.
            errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            while (!TextUtils.isEmpty(line = errorReader.readLine())) {
                result.add(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both readers are closed even after a failure. closeQuietly ignores the null left
            // when a reader was never created.
            closeQuietly(bufferedReader);
            closeQuietly(errorReader);
        }

        return result;
    }

    /**
     * Looks up one property in the getprop table, building the table on first use. It returns null
     * for an empty or null key, a missing key, or any Throwable during loading. A key with an
     * empty value returns the empty string.
     */
    public final String getSystemProperty(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        try {
            Map<String, String> innerMap;
            // Holding this instance's lock while loading means concurrent callers share one
            // getprop run instead of each spawning a process.
            synchronized (this) {
                innerMap = propertyCache;
                if (innerMap == null) {
                    innerMap = new HashMap<>();
                    ArrayList<String> cmdResult = runShellCommand(new String[]{"/system/bin/sh", "-c", "getprop"});
                    if (cmdResult.size() > 0) {
                        // Each getprop line has the form [name]: [value]. For example,
                        // "[ro.build.version.sdk]: [29]" gives the key "ro.build.version.sdk" and
                        // the value "29", and "[ro.x]: []" gives an empty value because the second
                        // group allows zero characters.
                        Pattern pattern = Pattern.compile("\\[(.+)\\]: \\[(.*)\\]");
                        for (String line : cmdResult) {
                            Matcher matcher = pattern.matcher(line);
                            if (matcher.find()) {
                                innerMap.put(matcher.group(1), matcher.group(2));
                            }
                        }
                    }
                    // The map is cached even when empty or partial, so a failed getprop is not
                    // retried until the cache is cleared.
                    propertyCache = innerMap;
                }
            }

            if (innerMap.containsKey(key)) {
                return innerMap.get(key);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calls the reflected getter for one key. Since SystemProperties.get is static, the class
     * passed as the receiver is ignored by Method.invoke. Any exception, including a null getter,
     * is printed and turns into a null result.
     */
    public final String invokeSystemProperty(Class<?> clz, Method getter, String key) {
        String result = null;
        try {
            result = (String) getter.invoke(clz, key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * True when at least one argument is neither null nor empty.
     */
    public final boolean hasAnyValue(String first, String second) {
        return !TextUtils.isEmpty(first) || !TextUtils.isEmpty(second);
    }

    /**
     * Treats the device as Meizu when the Meizu product-model property is non-empty, or when the
     * build brand equals "meizu" or one more fixed string, ignoring case. The brand is read again
     * from ZZPrivacy on each call.
     */
    public final boolean isMeizuDevice(String meizuProductModel) {
        String brand = ZZPrivacy.information().buildInfo().brand();
        return !TextUtils.isEmpty(meizuProductModel)|| "meizu".equalsIgnoreCase(brand) || "22c4185e".equalsIgnoreCase(brand);
    }
}

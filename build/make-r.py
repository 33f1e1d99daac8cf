#!/usr/bin/env python3
"""Makes the R classes and the linked resource package with Debian's aapt.

argv[1] = Maven's target folder. Reads src/main/AndroidManifest.xml, src/main/res and the res of every
unpacked AAR. One id table is shared by com.ralsavex.zztong, every R package the code imports
(build/r-packages.txt) and every AAR's own package. Robolectric gets the linked package and the manifest
through test_config.properties. Debian's aapt knows the framework of Android 10 and the older resource
syntax, so the AARs' res is brought to that form first: folders for newer API levels dropped, <id>/<macro>
rewritten, attributes of newer frameworks dropped, repeated attributes in one styleable dropped.
"""
import os, re, shutil, subprocess, sys, glob

T = sys.argv[1]
FW = "/usr/share/android-framework-res/framework-res.apk"
OUT = os.path.join(T, "generated-sources", "r")
AR = os.path.join(T, "aar-res")
for d in (OUT, AR):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
cfg = os.path.join(T, "generated-test-resources", "com", "android", "tools")
os.makedirs(cfg, exist_ok=True)

pkgs = [l.strip() for l in open("build/r-packages.txt") if l.strip() and not l.startswith("#")]
NEW_ATTR = re.compile(r'\s+android:(lStar|windowSplashScreen\w*|fontProviderSystemFontFamily)="[^"]*"')
NEW_ITEM = re.compile(r'\s*<item name="android:(lStar|windowSplashScreen\w*|fontProviderSystemFontFamily)">[^<]*</item>')
NEW_STYLEABLE_ATTR = re.compile(r'\s*<attr name="android:(fontProviderSystemFontFamily)"\s*/>')

resargs = ["-S", os.path.join(AR, "compat")]
os.makedirs(os.path.join(AR, "compat", "values"))
open(os.path.join(AR, "compat", "values", "attrs.xml"), "w").write(
    '<resources><attr name="android_lStar" format="float"/></resources>\n')
for d in sorted(glob.glob(os.path.join(T, "aars", "*.aar.x"))):
    if not os.path.isdir(os.path.join(d, "res")):
        continue
    m = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read())
    if not m:
        continue
    n = os.path.basename(d)[:-len(".aar.x")]
    dst = os.path.join(AR, n)
    shutil.copytree(os.path.join(d, "res"), dst)
    for v in glob.glob(os.path.join(dst, "*-v3[0-9]*")) + glob.glob(os.path.join(dst, "*-v2[6-9]*")):
        if re.search(r"-v(2[9]|3\d)", v):
            shutil.rmtree(v)
    macros = {}
    for f in glob.glob(os.path.join(dst, "values*", "*.xml")):
        for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = val.strip()
    for f in glob.glob(os.path.join(dst, "**", "*.xml"), recursive=True):
        s = open(f, encoding="utf-8").read()
        t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", s)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
        for _ in range(3):
            t = re.sub(r'@macro/([\w.]+)', lambda mm: macros.get(mm.group(1), mm.group(0)), t)
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)
        t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
        if os.sep + "layout" in f:
            t = t.replace('"@id/', '"@+id/')
        t = NEW_ATTR.sub("", t)
        t = NEW_ITEM.sub("", t)
        t = NEW_STYLEABLE_ATTR.sub("", t)
        # keeps the index field R.styleable.*_android_lStar that androidx reads, on an attr of its own
        t = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar"/>', t)
        # one attr once in a styleable
        def dedup(mm):
            seen, out = set(), []
            for line in mm.group(0).split("\n"):
                a = re.search(r'<attr name="([^"]+)"\s*/>', line)
                if a:
                    if a.group(1) in seen:
                        continue
                    seen.add(a.group(1))
                out.append(line)
            return "\n".join(out)
        t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedup, t, flags=re.S)
        if t != s:
            open(f, "w", encoding="utf-8").write(t)
    resargs += ["-S", dst]
    pkgs.append(m.group(1))

cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"] + resargs + [
       "-I", FW, "-J", OUT, "--extra-packages", ":".join(dict.fromkeys(pkgs)), "-F", os.path.join(T, "resources.ap_")]
r = subprocess.run(cmd)
if r.returncode:
    sys.exit(r.returncode)
with open(os.path.join(cfg, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
    f.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(T, "resources.ap_")))
    f.write("android_custom_package=com.ralsavex.zztong\n")

#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin at generate-sources).
- Stages src/main/java into target/staged-src/main/java, leaving out the files that
  build/pending.txt names (one path a line, relative to src/main/java; # starts a comment);
  stubs/ likewise into target/staged-src/stubs (lines starting stubs/, a folder ending in /).
- Unpacks each AAR that Maven resolved (target/aars-*.txt): its classes.jar and libs/*.jar go
  into target/classes (test-only AARs into target/test-classes), its res/ into target/aar/.
- Rewrites the AARs' res/ copies where aapt 1 (Debian's, API 29) can't read aapt2-era files.
- Runs aapt over src/main/res and the AARs' res/: R.java for cn.ixdalia.pianist, a thin R for each
  library package (nested classes extend the app's), and target/resources.ap_ for Robolectric;
  and the data-binding glue that the data-binding compiler would generate.
- Writes com/android/tools/test_config.properties, which Robolectric reads."""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
GEN = os.path.join(T, "generated-sources", "android")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP = "cn.ixdalia.pianist"
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")


def read_list(name):
    path = os.path.join(T, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


SUPPORT_MAP = [
    (b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"),
    (b"android/support/v4/app/ActivityCompat", b"androidx/core/app/ActivityCompat"),
    (b"android/support/v4/app/ActivityOptionsCompat", b"androidx/core/app/ActivityOptionsCompat"),
    (b"android/support/annotation/", b"androidx/annotation/"),
    (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
    (b"android/support/v4/view/", b"androidx/core/view/"),
    (b"android/support/v4/widget/NestedScrollView", b"androidx/core/widget/NestedScrollView"),
    (b"android/support/v4/content/", b"androidx/core/content/"),
    (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
    (b"android/support/design/widget/AppBarLayout", b"com/google/android/material/appbar/AppBarLayout"),
    (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout"),
    (b"android.support.v4.app.Fragment", b"androidx.fragment.app.Fragment"),
]
SIZES = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}


def jetify(data):
    """Rewrites a class file's support-library names to AndroidX, as Jetifier does for libraries
    and annotation processors published before AndroidX: only the constant pool's UTF-8 entries change."""
    if b"android/support/" not in data and b"android.support." not in data:
        return data
    count = struct.unpack(">H", data[8:10])[0]
    out, i, k = bytearray(data[:10]), 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack(">H", data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + n]
            for old, new in SUPPORT_MAP:
                s = s.replace(old, new)
            out += bytes([1]) + struct.pack(">H", len(s)) + s
            i += 3 + n
        else:
            out += data[i:i + SIZES[tag]]
            i += SIZES[tag]
            k += 1 if tag in (5, 6) else 0
        k += 1
    return bytes(out) + data[i:]


def jetified_processor(repo):
    """ARouter's compiler knows fragments only as android.support.v4.app.Fragment: install a jetified
    copy (com.alibaba:arouter-compiler:1.5.2-jetified) in the local repository for kapt."""
    src = os.path.join(T, "compiler-plugins", "arouter-compiler.jar")
    d = os.path.join(repo, "com", "alibaba", "arouter-compiler", "1.5.2-jetified")
    jar = os.path.join(d, "arouter-compiler-1.5.2-jetified.jar")
    if os.path.exists(jar) or not os.path.exists(src):
        return
    os.makedirs(d, exist_ok=True)
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(jar + ".tmp", "w") as zout:
        for n in zin.namelist():
            data = zin.read(n)
            zout.writestr(n, jetify(data) if n.endswith(".class") else data)
    pom = open(os.path.join(repo, "com", "alibaba", "arouter-compiler", "1.5.2", "arouter-compiler-1.5.2.pom")).read()
    open(os.path.join(d, "arouter-compiler-1.5.2-jetified.pom"), "w").write(
        pom.replace("<version>1.5.2</version>", "<version>1.5.2-jetified</version>", 1))
    os.replace(jar + ".tmp", jar)


def unzip_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith("/") or n.startswith("META-INF/") and not (n.startswith("META-INF/services/") or n.endswith(".kotlin_module")):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with z.open(n) as src:
                data = src.read()
            with open(out, "wb") as dst:
                dst.write(jetify(data) if n.endswith(".class") else data)


def explode(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    d = os.path.join(T, "aar", name)
    stamp = os.path.join(d, ".done4")
    if not os.path.exists(stamp):
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        fix_res(os.path.join(d, "res"))
        for jar in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs", "*.jar")):
            if os.path.exists(jar):
                unzip_jar(jar, classes_dir)
        open(stamp, "w").close()
    return d


MACROS = {}


def fix_res(res):
    """aapt 1 rejects some aapt2-era resources; rewrite the exploded copy."""
    if not os.path.isdir(res):
        return
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        s = open(f, encoding="utf-8").read()
        o = s
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s):
            MACROS[m.group(1)] = m.group(2).strip()
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
        s = re.sub(r"<id name=", '<item type="id" name=', s)
        s = re.sub(r'<item type="id" name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<item type="id" name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', s)
        s = re.sub(r"\s*<overlayable.*?</overlayable>", "", s, flags=re.S)
        s = re.sub(r"\s*<staging-public-group(-final)?.*?</staging-public-group(-final)?>", "", s, flags=re.S)
        s = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe_styleable, s, flags=re.S)
        if s != o:
            open(f, "w", encoding="utf-8").write(s)
    for f in glob.glob(os.path.join(res, "layout*", "*.xml")):
        s = open(f, encoding="utf-8").read()
        o = re.sub(r'"@id/', '"@+id/', s)
        if o != s:
            open(f, "w", encoding="utf-8").write(o)


def dedupe_styleable(m):
    seen = set()
    out = []
    for part in re.split(r"(<attr\b[^>]*?(?:/>|>.*?</attr>))", m.group(0), flags=re.S):
        am = re.match(r'<attr\b[^>]*name="([^"]+)"', part)
        if am:
            if am.group(1) in seen:
                continue
            seen.add(am.group(1))
            if am.group(1).startswith("android:"):
                part = re.sub(r'\s+format="[^"]*"', "", part)
        out.append(part)
    return "".join(out)


def expand_macros(dirs):
    if not MACROS:
        return
    for res in dirs:
        for f in glob.glob(os.path.join(res, "*", "*.xml")):
            s = open(f, encoding="utf-8").read()
            if "@macro/" in s:
                s = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: MACROS.get(m.group(1), m.group(0)), s)
                open(f, "w", encoding="utf-8").write(s)


def newer_framework_apk(android_all):
    """Framework resources newer than API 29, for aapt's -I: an apk of package android that
    declares each public android.R name that framework-res.apk lacks, under its real id."""
    apk = os.path.join(T, "framework-extra.apk")
    if os.path.exists(apk):
        return apk
    have = set()
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    for m in re.finditer(r"resource 0x[0-9a-f]+ android:(\w+)/([\w.]+)", dump):
        have.add((m.group(1), m.group(2).replace(".", "_")))
    values, public = [], []
    for typ in ("attr", "color", "dimen", "drawable", "string", "style", "id", "integer", "bool", "array", "layout", "anim", "interpolator", "fraction", "mipmap", "xml", "raw", "plurals", "transition", "animator", "font"):
        out = subprocess.run(["javap", "-constants", "-classpath", android_all, f"android.R${typ}"], capture_output=True, text=True).stdout
        for m in re.finditer(r"public static final int (\w+) = (-?\d+);", out):
            name, rid = m.group(1), int(m.group(2)) & 0xffffffff
            if (typ, name) in have or name.startswith("__"):
                continue
            if (rid >> 16) & 0xff != {"attr": 1}.get(typ, (rid >> 16) & 0xff):
                continue
            defs = {"attr": f'<attr name="{name}" format="reference|color|dimension|boolean|integer|float|string|enum|flags"/>',
                    "color": f'<color name="{name}">#ff808080</color>',
                    "dimen": f'<dimen name="{name}">0dp</dimen>',
                    "string": f'<string name="{name}">{name}</string>',
                    "id": f'<item type="id" name="{name}"/>',
                    "integer": f'<integer name="{name}">0</integer>',
                    "bool": f'<bool name="{name}">false</bool>',
                    "style": f'<style name="{name.replace("_", ".")}"/>'}
            if typ not in defs:
                continue
            rname = name.replace("_", ".") if typ == "style" else name
            values.append(defs[typ])
            public.append(f'<public type="{typ}" name="{rname}" id="0x{rid:08x}"/>')
    d = os.path.join(T, "framework-extra")
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, "res", "values"))
    with open(os.path.join(d, "res", "values", "values.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(values) + "\n</resources>\n")
    with open(os.path.join(d, "res", "values", "public.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(public) + "\n</resources>\n")
    with open(os.path.join(d, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"),
                    "-S", os.path.join(d, "res"), "-F", apk], check=True)
    return apk


def android_all_jar():
    m2 = os.path.expanduser("~/.m2/repository/org/robolectric/android-all")
    jars = glob.glob(os.path.join(m2, "15-robolectric-14663667-2", "*.jar"))
    if not jars:
        sys.exit("android-all jar not found in the local repository")
    return jars[0]


def stage():
    pending = set()
    for line in open(os.path.join(BASE, "build/pending.txt")):
        line = line.split("#")[0].strip()
        if line:
            pending.add(line)
    sync(os.path.join(BASE, "src/main/java"), os.path.join(T, "staged-src/main/java"), "", pending)
    sync(os.path.join(BASE, "stubs"), os.path.join(T, "staged-src/stubs"), "stubs/", pending)
    # Every build compiles the app whole: drop its old classes, so that a file put back on the
    # pending list leaves none behind. The AARs' classes sit under other top-level packages.
    classes = os.path.join(T, "classes")
    for top in os.listdir(os.path.join(BASE, "src/main/java")):
        shutil.rmtree(os.path.join(classes, top), ignore_errors=True)
    for root, _, files in os.walk(os.path.join(BASE, "stubs")):
        if any(f.endswith((".java", ".kt")) for f in files):
            out = os.path.join(classes, os.path.relpath(root, os.path.join(BASE, "stubs")))
            for c in glob.glob(os.path.join(out, "*.class")):
                os.remove(c)


def sync(src, dst, prefix, pending):
    keep = set()
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            name = prefix + rel
            if name in pending or any(p.endswith("/") and name.startswith(p) for p in pending):
                continue
            keep.add(rel)
            a, b = os.path.join(src, rel), os.path.join(dst, rel)
            if not os.path.exists(b) or os.path.getmtime(b) != os.path.getmtime(a) or os.path.getsize(a) != os.path.getsize(b):
                os.makedirs(os.path.dirname(b), exist_ok=True)
                shutil.copy2(a, b)
    for root, _, files in os.walk(dst):
        for f in files:
            p = os.path.join(root, f)
            if os.path.relpath(p, dst) not in keep:
                os.remove(p)


def binding_glue():
    """What the data-binding compiler generates beside an app's own mapper: the component
    interface and the mapper that the runtime loads by name, which hands on to the app's."""
    d = os.path.join(GEN, "androidx", "databinding")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "DataBindingComponent.java"), "w") as f:
        f.write("package androidx.databinding;\n\npublic interface DataBindingComponent {\n}\n")
    app_mapper = os.path.exists(os.path.join(T, "staged-src/main/java", *APP.split("."), "DataBinderMapperImpl.java"))
    add = f"    addMapper(new {APP}.DataBinderMapperImpl());\n" if app_mapper else ""
    with open(os.path.join(d, "DataBinderMapperImpl.java"), "w") as f:
        f.write("package androidx.databinding;\n\npublic class DataBinderMapperImpl extends MergedDataBinderMapper {\n"
                f"  DataBinderMapperImpl() {{\n{add}  }}\n}}\n")


def main():
    stage()
    jetified_processor(sys.argv[1] if len(sys.argv) > 1 else os.path.expanduser("~/.m2/repository"))
    classes = os.path.join(T, "classes")
    test_classes = os.path.join(T, "test-classes")
    main_aars = read_list("aars-main.txt")
    test_aars = [a for a in read_list("aars-test.txt") if a not in main_aars]
    lib_dirs = [explode(a, classes) for a in main_aars]
    for a in test_aars:
        explode(a, test_classes)
    res_dirs = [os.path.join(d, "res") for d in lib_dirs if os.path.isdir(os.path.join(d, "res"))]
    expand_macros(res_dirs)

    app_res = os.path.join(BASE, "src/main/res")
    sources = ([app_res] if os.path.isdir(app_res) else []) + res_dirs
    apk = os.path.join(T, "resources.ap_")
    stamp = os.path.join(GEN, ".stamp")
    # Assets are packed into the same apk, so a changed asset makes it out of date too.
    watched = sources + [d for d in [os.path.join(BASE, "src/main/assets")] if os.path.isdir(d)]
    newest = max([os.path.getmtime(MANIFEST)] + [os.path.getmtime(os.path.join(r, f))
                  for s in watched for r, _, fs in os.walk(s) for f in fs] + [os.path.getmtime(r) for s in watched for r, _, _ in os.walk(s)])
    if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= newest and os.path.exists(apk)):
        extra = newer_framework_apk(android_all_jar())
        shutil.rmtree(GEN, ignore_errors=True)
        os.makedirs(GEN)
        cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
               "-I", FRAMEWORK, "-I", extra, "-J", GEN, "-F", apk]
        for s in sources:
            cmd += ["-S", s]
        assets = os.path.join(BASE, "src/main/assets")
        if os.path.isdir(assets):
            cmd += ["-A", assets]
        r = subprocess.run(cmd, capture_output=True, text=True)
        if r.returncode != 0:
            sys.stderr.write(r.stdout + r.stderr)
            sys.exit("aapt failed")
        r_java = os.path.join(GEN, *APP.split("."), "R.java")
        text = open(r_java).read().replace("public static final class", "public static class")
        open(r_java, "w").write(text)
        types = re.findall(r"public static class (\w+) \{", text)
        for d in lib_dirs:
            rtxt = os.path.join(d, "R.txt")
            if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
                continue
            man = open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read()
            pkg = re.search(r'package="([^"]+)"', man).group(1)
            if pkg == APP:
                continue
            out = os.path.join(GEN, *pkg.split("."), "R.java")
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "w") as f:
                f.write(f"/* Generated by build/android.py. */\npackage {pkg};\n\npublic final class R {{\n")
                for t in types:
                    f.write(f"    public static final class {t} extends {APP}.R.{t} {{}}\n")
                f.write("}\n")
        open(stamp, "w").close()

    binding_glue()

    cfg = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\nandroid_resource_apk={apk}\nandroid_custom_package={APP}\n")


if __name__ == "__main__":
    main()

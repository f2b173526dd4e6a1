#!/usr/bin/env python3
"""Writes the dependency closure of the Android libraries into pom.xml (between the
GENERATED markers): every AAR and jar listed explicitly with a *:* exclusion, because
Google's POMs name AAR dependencies as jars and Maven then fails to resolve them.
Highest version wins, as in Gradle. Run it again after changing ROOTS."""
import json, re, sys, urllib.request, xml.etree.ElementTree as ET, functools, os

REPO = "https://repo.maven.apache.org/maven2"
ROOTS = [  # (group:artifact:version, scope)
    "androidx.appcompat:appcompat:1.8.0", "androidx.appcompat:appcompat-resources:1.8.0",
    "com.google.android.material:material:1.14.0",
    "androidx.core:core:1.16.0", "androidx.core:core-ktx:1.16.0",
    "androidx.activity:activity:1.10.1", "androidx.activity:activity-ktx:1.10.1",
    "androidx.fragment:fragment:1.9.1", "androidx.fragment:fragment-ktx:1.9.1",
    "androidx.recyclerview:recyclerview:1.4.0", "androidx.constraintlayout:constraintlayout:2.2.2",
    "androidx.viewpager2:viewpager2:1.1.0", "androidx.viewpager:viewpager:1.0.0",
    "androidx.swiperefreshlayout:swiperefreshlayout:1.2.0",
    "androidx.coordinatorlayout:coordinatorlayout:1.3.0", "androidx.cardview:cardview:1.0.0",
    "androidx.transition:transition:1.5.0", "androidx.documentfile:documentfile:1.0.1",
    "androidx.lifecycle:lifecycle-runtime-android:2.11.1", "androidx.lifecycle:lifecycle-runtime-ktx:2.11.1",
    "androidx.savedstate:savedstate:1.4.0", "androidx.savedstate:savedstate-ktx:1.4.0",
    "androidx.lifecycle:lifecycle-viewmodel-android:2.11.1", "androidx.lifecycle:lifecycle-viewmodel-ktx:2.11.1",
    "androidx.lifecycle:lifecycle-livedata:2.11.1", "androidx.lifecycle:lifecycle-livedata-ktx:2.11.1",
    "androidx.lifecycle:lifecycle-process:2.11.1", "androidx.lifecycle:lifecycle-viewmodel-savedstate:2.11.1",
    "androidx.lifecycle:lifecycle-common-java8:2.11.1",
    "androidx.databinding:databinding-runtime:9.0.0", "androidx.databinding:databinding-adapters:9.0.0",
    "androidx.databinding:viewbinding:9.0.0", "androidx.databinding:databinding-common:9.0.0",
    "androidx.room:room-runtime-android:2.8.5",
    "org.jetbrains.kotlinx:kotlinx-coroutines-android:1.10.2",
    "io.insert-koin:koin-android:3.5.6",
    "com.alibaba:arouter-api:1.5.2",
    "com.github.bumptech.glide:glide:4.16.0",
    "com.google.android.flexbox:flexbox:3.0.0",
    "com.tencent.mm.opensdk:wechat-sdk-android:6.8.0",
    "com.squareup.moshi:moshi:1.12.0", "com.google.code.gson:gson:2.10.1",
    "com.squareup.okhttp3:okhttp:4.9.3", "com.squareup.okhttp3:logging-interceptor:4.9.3",
    "com.squareup.retrofit2:retrofit:2.9.0", "com.squareup.retrofit2:converter-moshi:2.9.0",
    "com.squareup.retrofit2:converter-gson:2.9.0",
    "org.greenrobot:eventbus:3.3.1",
    "io.github.scwang90:refresh-layout-kernel:2.0.5",
    "com.qmuiteam:qmui:2.0.1",
    "io.reactivex.rxjava2:rxjava:2.2.21", "io.reactivex.rxjava2:rxandroid:2.1.1",
    "io.reactivex.rxjava3:rxjava:3.1.8", "io.reactivex.rxjava3:rxandroid:3.0.2",
    "com.google.zxing:core:3.5.4", "org.slf4j:slf4j-api:2.0.17", "com.squareup.retrofit2:adapter-rxjava3:2.9.0",
    "com.facebook.fresco:fresco:2.6.0",
]
TEST_ROOTS = ["androidx.test:core:1.7.0"]
SKIP_GROUPS = ("org.jetbrains.kotlin", "com.android.support", "android.arch.core", "android.arch.lifecycle")
# the build names the Kotlin stdlib itself; the old support library duplicates AndroidX

@functools.lru_cache(None)
def fetch(path):
    try:
        with urllib.request.urlopen(f"{REPO}/{path}") as r:
            return r.read()
    except Exception:
        return None

def ns(tag): return "{http://maven.apache.org/POM/4.0.0}" + tag

@functools.lru_cache(None)
def pom(g, a, v):
    data = fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    if data is None:
        sys.exit(f"no POM for {g}:{a}:{v}")
    root = ET.fromstring(data)
    def t(e, name, d=None):
        x = e.find(ns(name)); return x.text.strip() if x is not None and x.text else d
    parent = root.find(ns("parent"))
    props, mgmt = {}, {}
    if parent is not None:
        pp = pom(t(parent, "groupId"), t(parent, "artifactId"), t(parent, "version"))
        props.update(pp["props"]); mgmt.update(pp["mgmt"])
    props["project.version"] = v; props["project.groupId"] = g
    pe = root.find(ns("properties"))
    if pe is not None:
        for p in pe: props[p.tag.split("}")[1]] = (p.text or "").strip()
    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
        return s
    def deps(e):
        out = []
        if e is None: return out
        for d in e.findall(ns("dependency")):
            out.append(dict(g=sub(t(d, "groupId")), a=sub(t(d, "artifactId")), v=sub(t(d, "version", "")),
                            scope=t(d, "scope", "compile"), type=t(d, "type", "jar"), optional=t(d, "optional", "false")))
        return out
    dm = root.find(ns("dependencyManagement"))
    for d in deps(dm.find(ns("dependencies")) if dm is not None else None):
        if d["scope"] == "import":
            mgmt.update(pom(d["g"], d["a"], d["v"])["mgmt"])
        else:
            mgmt[(d["g"], d["a"])] = d["v"]
    return dict(packaging=t(root, "packaging", "jar"), props=props, mgmt=mgmt, deps=deps(root.find(ns("dependencies"))))

def vkey(v):
    return [(int(p) if p.isdigit() else -1, p) for p in re.split(r"[.\-]", v)]

def clean(v):
    m = re.match(r"^\[([^,\]]+)", v)  # ranges: take the lower bound
    return m.group(1) if m else v

def platform_module(g, a, v):
    """A Kotlin multiplatform module's Android or JVM variant, published under another name."""
    data = fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.module")
    if not data: return None
    found = {}
    for var in json.loads(data).get("variants", []):
        plat = var.get("attributes", {}).get("org.jetbrains.kotlin.platform.type")
        at = var.get("available-at")
        if at and plat in ("androidJvm", "jvm"):
            found.setdefault(plat, f"{at['group']}:{at['module']}:{at['version']}")
    return found.get("androidJvm") or found.get("jvm")

def closure(roots, prefer=None):
    best = {}
    todo = list(roots)
    while todo:
        g, a, v = todo.pop().split(":")
        if g in SKIP_GROUPS: continue
        if prefer and (g, a) in prefer and vkey(prefer[(g, a)]) > vkey(v): v = prefer[(g, a)]
        if (g, a) in best and vkey(best[(g, a)]) >= vkey(v): continue
        moved = platform_module(g, a, v)
        if moved:
            best[(g, a)] = v; todo.append(moved); continue
        best[(g, a)] = v
        p = pom(g, a, v)
        for d in p["deps"]:
            if d["scope"] not in ("compile", "runtime") or d["optional"] == "true": continue
            dv = clean(d["v"] or p["mgmt"].get((d["g"], d["a"]), ""))
            if not dv: sys.exit(f"no version for {d} in {g}:{a}:{v}")
            todo.append(f"{d['g']}:{d['a']}:{dv}")
    return best

def kind(g, a, v):
    p = pom(g, a, v)["packaging"]
    base = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"
    if p == "aar" or (fetch(base + ".jar") is None and fetch(base + ".aar") is not None):
        return "aar"
    if fetch(base + ".jar") is None:
        return None  # a POM-only module (its dependencies are listed on their own)
    return "jar"

def entries(best, scope, skip=()):
    out = []
    for (g, a), v in sorted(best.items()):
        if (g, a) in skip or platform_module(g, a, v): continue
        k = kind(g, a, v)
        if k is None: continue
        typ = "\n      <type>aar</type>" if k == "aar" else ""
        sc = f"\n      <scope>{scope}</scope>" if scope != "compile" else ""
        out.append(f"""    <dependency>
      <groupId>{g}</groupId>
      <artifactId>{a}</artifactId>
      <version>{v}</version>{typ}{sc}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>""")
    return out

if __name__ == "__main__":
    main = closure(ROOTS, closure(ROOTS))
    test = closure(TEST_ROOTS, closure(TEST_ROOTS + ROOTS))
    text = "\n".join(entries(main, "compile") + entries({k: v for k, v in test.items() if k not in main}, "test"))
    pomfile = os.path.join(os.path.dirname(__file__), "..", "pom.xml")
    src = open(pomfile).read()
    src = re.sub(r"(<!-- GENERATED by build/resolve_deps.py -->\n).*?(\n    <!-- END GENERATED -->)",
                 lambda m: m.group(1) + text + m.group(2), src, flags=re.S)
    open(pomfile, "w").write(src)
    print(len(main), "main,", len(test), "test artifacts")

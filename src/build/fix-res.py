"""Makes an exploded AAR's res/ readable by Debian's aapt 1 (framework API 29), in place:
aapt2's <id name> shorthand and <macro> values, folders for API 30+, format on framework attrs, framework attrs newer than API 29.
usage: fix-res.py RES_DIR KNOWN_FRAMEWORK_ATTRS_FILE"""
import os, re, shutil, sys
res, known = sys.argv[1], set(open(sys.argv[2]).read().split())
for d in os.listdir(res):  # folders for API 30 and later
    if re.search(r'-v([3-9]\d|\d{3})\b', d): shutil.rmtree(os.path.join(res, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
text = {f: open(f, encoding='utf-8').read() for f in files}
macros = {}
for t in text.values():
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t))
def unmacro(v, depth=0):
    return re.sub(r'@macro/([\w.]+)', lambda m: unmacro(macros.get(m.group(1), '@null').strip(), depth + 1) if depth < 9 else '@null', v)
for f, t in text.items():
    o = t
    t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', t)
    t = unmacro(t)
    if '/layout' in f: t = t.replace('"@id/', '"@+id/')  # ids aapt2 defines on first use
    t = re.sub(r'(<dimen name="[^"]+">)[\d.]+%<', r'\g<1>0dp<', t)  # aapt 1 takes no fraction dimen
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    for a in set(re.findall(r'android:(\w+)', t)) - known:
        t = re.sub(r'<attr name="android:%s"[^>]*/>' % a, '', t)
        t = re.sub(r'<item name="android:%s">[^<]*</item>' % a, '', t)
        t = re.sub(r'\sandroid:%s="[^"]*"' % a, '', t)
    if t != o:
        open(f, 'w', encoding='utf-8').write(t)

#!/usr/bin/env python3
"""Android part of the Maven build (generate-sources); no Android SDK or Gradle is needed.

1. Mirrors src/main/java and stubs/ into target/src-main, less the files named in
   build/excluded.txt: the one exclusion list of first-commit files that do not compile yet.
2. Unpacks every AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
   target/test-classes), renaming META-INF/*.kotlin_module per AAR.
3. Runs Debian's aapt over src/main/res and every AAR's res (with the fixes aapt v1 needs) and
   writes R for the app (final ids) and for each library package that has its own R.txt.
4. Writes target/resources.ap_, a manifest with the test AARs' activities, and Robolectric's
   com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
T = os.path.join(BASE, 'target')
APP_PKG = 'org.pelvolix.dreamjournalai'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def mirror_sources():
    excluded = set()
    for line in open(os.path.join(BASE, 'build', 'excluded.txt'), encoding='utf-8'):
        path = line.split('#', 1)[0].strip()
        if path:
            excluded.add(path)
    dest = os.path.join(T, 'src-main')
    wanted = {}
    for root in ('src/main/java', 'stubs'):
        top = os.path.join(BASE, root)
        for d, _, files in os.walk(top):
            for f in files:
                src = os.path.join(d, f)
                rel = os.path.relpath(src, top)
                if root == 'src/main/java' and rel in excluded:
                    continue
                if f.endswith(('.kt', '.java')):
                    wanted[rel] = src
    missing = [p for p in excluded if not os.path.exists(os.path.join(BASE, 'src/main/java', p))]
    if missing:
        sys.exit('build/excluded.txt names files that do not exist: ' + ', '.join(sorted(missing)))
    for d, _, files in os.walk(dest):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), dest)
            if rel not in wanted and not rel.endswith('R.java'):
                os.remove(os.path.join(d, f))
    for rel, src in wanted.items():
        out = os.path.join(dest, rel)
        if not os.path.exists(out) or open(out, 'rb').read() != open(src, 'rb').read():
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copyfile(src, out)


def aar_list(kind):
    d = os.path.join(T, 'aars', kind)
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith('.aar')) if os.path.isdir(d) else []


def unpack_classes(aar, out):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for j in jars:
            data = z.read(j)
            tmp = os.path.join(T, 'aar-tmp.jar')
            open(tmp, 'wb').write(data)
            with zipfile.ZipFile(tmp) as cj:
                for n in cj.namelist():
                    if n.endswith('/'):
                        continue
                    target = n
                    if n.startswith('META-INF/') and n.endswith('.kotlin_module'):
                        target = n[:-len('.kotlin_module')] + '_' + re.sub(r'\W', '_', name) + '.kotlin_module'
                    elif n.startswith('META-INF/') and not n.startswith('META-INF/services/'):
                        continue
                    p = os.path.join(out, target)
                    os.makedirs(os.path.dirname(p), exist_ok=True)
                    with open(p, 'wb') as f:
                        f.write(cj.read(n))
            os.remove(tmp)


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x[0-9a-f]+ android:attr/(\w+)', out))


def fix_res_file(path, known):
    """Makes one AAR resource XML readable by aapt v1 (API 29 framework)."""
    s = open(path, encoding='utf-8').read()
    o = s
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    # style items and attributes naming android attrs newer than API 29
    s = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
               lambda m: m.group(0) if m.group(1) in known else '', s)
    s = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>',
               lambda m: m.group(0) if m.group(1) in known else '', s)
    # a styleable keeps its index through a local attr of the same R field name
    s = re.sub(r'<attr name="android:(\w+)"\s*/>',
               lambda m: m.group(0) if m.group(1) in known else '<attr name="android_%s"/>' % m.group(1), s)
    s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', s)
    s = re.sub(r'\?android:attr/(\w+)', lambda m: m.group(0) if m.group(1) in known else '@null', s)
    if s != o:
        open(path, 'w', encoding='utf-8').write(s)


def unpack_res(aar, known):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(T, 'aar-res', name)
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        manifest = z.read('AndroidManifest.xml').decode('utf-8') if 'AndroidManifest.xml' in names else ''
        pkg = re.search(r'package="([^"]+)"', manifest)
        rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in names else ''
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if res and not os.path.isdir(out):
            for n in res:
                p = os.path.join(out, n)
                os.makedirs(os.path.dirname(p), exist_ok=True)
                open(p, 'wb').write(z.read(n))
            for d, _, files in os.walk(os.path.join(out, 'res')):
                for f in files:
                    if f.endswith('.xml'):
                        fix_res_file(os.path.join(d, f), known)
    return (pkg.group(1) if pkg else None), rtxt, (os.path.join(out, 'res') if res else None), manifest


def test_manifest(app_manifest, test_manifests):
    """The app's manifest plus the <activity> entries of test-scoped AARs (no manifest merger)."""
    ET.register_namespace('android', ANDROID_NS[1:-1])
    tree = ET.parse(app_manifest)
    app = tree.getroot().find('application')
    for m in test_manifests:
        if m:
            for a in ET.fromstring(m).iter('activity'):
                app.append(a)
    out = os.path.join(T, 'test-manifest', 'AndroidManifest.xml')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    tree.write(out, encoding='utf-8', xml_declaration=True)
    return out


def parse_rtxt(text):
    syms = []
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            syms.append(tuple(parts))
    return syms


def write_r(pkg, symbols, merged, final):
    """symbols: (type, kind, name) of this package; values from the merged table."""
    mod = 'public static final' if final else 'public static'
    by_type = {}
    for kind, typ, name in symbols:
        by_type.setdefault(typ, {})[name] = kind
    lines = ['/* Generated by build/android.py from aapt output. */', 'package %s;' % pkg, '',
             'public final class R {']
    for typ in sorted(by_type):
        lines.append('  public static final class %s {' % typ)
        for name in sorted(by_type[typ]):
            kind = by_type[typ][name]
            val = merged.get((typ, name))
            if val is None:
                continue
            if kind == 'int[]':
                lines.append('    %s int[] %s = %s;' % (mod, name, val))
            else:
                lines.append('    %s int %s = %s;' % (mod, name, val))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(T, 'src-main', *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    text = '\n'.join(lines) + '\n'
    if not os.path.exists(path) or open(path, encoding='utf-8').read() != text:
        open(path, 'w', encoding='utf-8').write(text)


def main():
    mirror_sources()
    main_aars = aar_list('main')
    main_names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in aar_list('all') if os.path.basename(a) not in main_names]
    stamp_text = '\n'.join(main_aars + ['--'] + test_aars)
    stamp = os.path.join(T, 'aars', 'unpacked.stamp')
    classes = os.path.join(T, 'classes')
    test_classes = os.path.join(T, 'test-classes')
    if not os.path.exists(stamp) or open(stamp).read() != stamp_text or not os.path.isdir(classes):
        for a in main_aars:
            unpack_classes(a, classes)
        for a in test_aars:
            unpack_classes(a, test_classes)
        open(stamp, 'w').write(stamp_text)

    known = framework_attrs()
    app_manifest = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
    res_dirs, libs, test_manifests = [], [], []
    for a in main_aars + test_aars:
        pkg, rtxt, res, manifest = unpack_res(a, known)
        if a in test_aars:
            test_manifests.append(manifest)
        if res:
            res_dirs.append(res)
        if pkg and rtxt.strip():
            libs.append((pkg, rtxt))
    manifest = test_manifest(app_manifest, test_manifests)
    # declare the local stand-ins of newer android attrs that styleables name
    local = set()
    for r in res_dirs:
        for d, _, files in os.walk(r):
            for f in files:
                if f.endswith('.xml'):
                    local |= set(re.findall(r'<attr name="(android_\w+)"/>', open(os.path.join(d, f), encoding='utf-8').read()))
    extra = os.path.join(T, 'aapt-extra', 'values')
    os.makedirs(extra, exist_ok=True)
    open(os.path.join(extra, 'attrs.xml'), 'w').write('<resources>\n%s</resources>\n' % ''.join(
        '  <attr name="%s" format="reference|string|color|dimension|boolean|integer|float|fraction"/>\n' % n
        for n in sorted(local)))
    res_dirs.append(os.path.dirname(extra))

    gen = os.path.join(T, 'aapt-gen')
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK, '-S', os.path.join(BASE, 'src', 'main', 'res')]
    for r in res_dirs:
        cmd += ['-S', r]
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-F', os.path.join(T, 'resources.ap_'), '-m', '-J', gen, '--output-text-symbols', gen]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit('aapt failed')

    merged = {}
    app_syms = []
    for kind, typ, name, val in parse_rtxt(open(os.path.join(gen, 'R.txt'), encoding='utf-8').read()):
        merged[(typ, name)] = val
        app_syms.append((kind, typ, name))
    write_r(APP_PKG, app_syms, merged, True)
    per_pkg = {}
    for pkg, rtxt in libs:
        if pkg == APP_PKG:
            continue
        for kind, typ, name, _ in parse_rtxt(rtxt):
            per_pkg.setdefault(pkg, set()).add((kind, typ, name))
    for pkg, syms in per_pkg.items():
        write_r(pkg, syms, merged, False)

    props = os.path.join(test_classes, 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    open(props, 'w').write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                           % (manifest, os.path.join(T, 'resources.ap_'), APP_PKG))


if __name__ == '__main__':
    main()

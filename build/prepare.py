#!/usr/bin/env python3
"""The build's own Android step, run by Maven before compiling (see pom.xml).

1. Unpacks each AAR's classes.jar and libs/*.jar onto the class path (test-only AARs onto the test class path),
   less the classes that a stand-in under stubs/ replaces.
2. Copies each AAR's resources with the rewrites that Debian's aapt (v1) needs, then links the app's resources over
   them against Debian's framework-res.apk into target/resources.ap_, with R.txt.
3. Writes com.weltevik.lighthouse.R from R.txt, and for each library package an R holding the symbols of its own R.txt.
4. Copies src/main/java less the files named in build/held-out.txt into target/generated-sources/app.
5. Writes com/android/tools/test_config.properties for Robolectric.

Usage: prepare.py BASEDIR TARGETDIR
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = 'com.weltevik.lighthouse'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MAX_API = 29  # Debian's framework-res.apk
ANDROID_NS = 'http://schemas.android.com/apk/res/android'

base, target = (os.path.abspath(a) for a in sys.argv[1:3])
main_res = os.path.join(base, 'src', 'main', 'res')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')


def read_list(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def stubbed(entry):
    """True for a library class (or one of its inner classes) that a stand-in under stubs/ replaces."""
    outer = os.path.join(base, 'stubs', entry[:-len('.class')].split('$', 1)[0])
    return entry.endswith('.class') and (os.path.exists(outer + '.java') or os.path.exists(outer + '.kt'))


def unzip_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with z.open(name) as f:
                    tmp = os.path.join(target, 'tmp.jar')
                    with open(tmp, 'wb') as out:
                        shutil.copyfileobj(f, out)
                with zipfile.ZipFile(tmp) as jar:
                    for entry in jar.namelist():
                        if entry.endswith('/') or entry.endswith('module-info.class') or stubbed(entry):
                            continue
                        jar.extract(entry, into)
                os.remove(tmp)


def unpack_classes(main_aars, test_aars):
    for aars, into in ((main_aars, 'classes'), ([a for a in test_aars if a not in main_aars], 'test-classes')):
        stamp = os.path.join(target, 'aars-' + into + '.stamp')
        key = '\n'.join(sorted(aars))
        if os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(os.path.join(target, into)):
            continue
        for aar in aars:
            unzip_classes(aar, os.path.join(target, into))
        open(stamp, 'w').write(key)


# ---- resources ----

def too_new(dirname):
    m = re.search(r'-v(\d+)$', dirname)
    return m is not None and int(m.group(1)) > MAX_API


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for root, _, files in os.walk(res):
            for f in files:
                if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                    text = open(os.path.join(root, f), encoding='utf-8').read()
                    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[name] = value.strip()
    return macros


def rewrite_values(text, macros):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    # android:lStar is API 31: a local attr where a styleable declares it, dropped elsewhere
    text = re.sub(r'(<declare-styleable name="ColorStateListItem">(?:(?!</declare-styleable>).)*?)'
                  r'<attr name="android:lStar"\s*/>', r'\1', text, flags=re.S)
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', '', text)
    return text


def rewrite_any(text, macros):
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'@android:color/system_[a-z0-9_]+', '#FF808080', text)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    return text


def extract_inline(text, out_dir, stem):
    """Moves each <aapt:attr name="X"> inline resource into a drawable file of its own."""
    count = [0]

    def repl(m):
        parent_open, attr, body = m.group(1), m.group(2), m.group(3)
        count[0] += 1
        name = '%s__%d' % (stem, count[0])
        body = body.strip()
        body = re.sub(r'^<(\w[\w-]*)', r'<\1 xmlns:android="%s"' % ANDROID_NS, body, count=1)
        os.makedirs(out_dir, exist_ok=True)
        with open(os.path.join(out_dir, name + '.xml'), 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n')
        return parent_open.replace('>', ' %s="@drawable/%s">' % (attr, name), 1) if parent_open.endswith('>') else parent_open

    pattern = re.compile(r'(<[\w:-]+(?:\s+[\w:]+="[^"]*")*\s*>)\s*<aapt:attr name="([^"]+)">(.*?)</aapt:attr>', re.S)
    while True:
        new = pattern.sub(repl, text, count=1)
        if new == text:
            return text
        text = new


def copy_res(src, dst, macros, navigation_as_xml=False):
    for root, _, files in os.walk(src):
        dirname = os.path.basename(root)
        if root == src or too_new(dirname):
            continue
        out_dirname = dirname
        if navigation_as_xml and dirname.startswith('navigation'):
            out_dirname = 'xml' + dirname[len('navigation'):]
        out = os.path.join(dst, out_dirname)
        os.makedirs(out, exist_ok=True)
        for f in files:
            path = os.path.join(root, f)
            if not f.endswith('.xml'):
                shutil.copy(path, os.path.join(out, f))
                continue
            text = open(path, encoding='utf-8').read()
            text = rewrite_any(text, macros)
            if dirname.startswith('values'):
                text = rewrite_values(text, macros)
            else:
                text = text.replace('"@id/', '"@+id/')
                if navigation_as_xml:
                    # navigation graphs are compiled as xml, so references to them follow
                    text = text.replace('"@navigation/', '"@xml/')
                if '<aapt:attr' in text:
                    drawable_dir = os.path.join(dst, 'drawable')
                    text = extract_inline(text, drawable_dir, os.path.splitext(f)[0])
            with open(os.path.join(out, f), 'w', encoding='utf-8') as w:
                w.write(text)


def aar_info(aar):
    """(package, R.txt text, has res) of an AAR."""
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        man = z.read('AndroidManifest.xml').decode('utf-8') if 'AndroidManifest.xml' in names else ''
        m = re.search(r'package="([^"]+)"', man)
        rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in names else ''
        return (m.group(1) if m else None), rtxt, any(n.startswith('res/') for n in names)


def unpack_res(aar, dst):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name.startswith('res/') and not name.endswith('/'):
                z.extract(name, dst)


def parse_rtxt(text):
    symbols = {}
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            kind, rtype, name, value = parts
            symbols.setdefault(rtype, {})[name] = (kind, value)
    return symbols


def write_r(package, symbols, final_symbols, out_root):
    lines = ['/* Generated by build/prepare.py from the linked resources. */', 'package %s;' % package, '',
             'public final class R {']
    for rtype in sorted(symbols):
        lines.append('  public static final class %s {' % rtype)
        for name, (kind, value) in sorted(symbols[rtype].items()):
            have = final_symbols.get(rtype, {}).get(name)
            if have is not None:
                kind, value = have
            elif kind == 'int' and rtype != 'styleable':
                value = '0'
            if kind == 'int[]':
                lines.append('    public static final int[] %s = %s;' % (name, value))
            else:
                lines.append('    public static final int %s = %s;' % (name, value))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(out_root, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def resources(main_aars):
    work = os.path.join(target, 'res-work')
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)
    libs = []
    raw_dirs = []
    for i, aar in enumerate(main_aars):
        package, rtxt, has_res = aar_info(aar)
        if package:
            libs.append((package, rtxt))
        if has_res:
            raw = os.path.join(work, 'raw', str(i))
            unpack_res(aar, raw)
            raw_dirs.append(os.path.join(raw, 'res'))
    macros = collect_macros(raw_dirs)
    res_args = []
    if os.path.isdir(main_res):
        app_copy = os.path.join(work, 'app')
        copy_res(main_res, app_copy, macros, navigation_as_xml=True)
        res_args += ['-S', app_copy]
    for i, raw in enumerate(raw_dirs):
        dst = os.path.join(work, 'lib%d' % i)
        copy_res(raw, dst, macros)
        res_args += ['-S', dst]
    gen = os.path.join(work, 'gen')
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
           '--output-text-symbols', work] + res_args
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    final = parse_rtxt(open(os.path.join(work, 'R.txt')).read())
    if os.path.isdir(os.path.join(main_res)) and any(d.startswith('navigation') for d in os.listdir(main_res)):
        nav_names = set()
        for d in os.listdir(main_res):
            if d.startswith('navigation'):
                nav_names.update(os.path.splitext(f)[0] for f in os.listdir(os.path.join(main_res, d)))
        final['navigation'] = {n: v for n, v in final.get('xml', {}).items() if n in nav_names}
    r_out = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(r_out, ignore_errors=True)
    write_r(APP_PACKAGE, final, final, r_out)
    seen = {APP_PACKAGE}
    for package, rtxt in libs:
        if package in seen or not rtxt.strip():
            continue
        seen.add(package)
        write_r(package, parse_rtxt(rtxt), final, r_out)


def sources():
    src = os.path.join(base, 'src', 'main', 'java')
    out = os.path.join(target, 'generated-sources', 'app')
    held = set()
    held_file = os.path.join(base, 'build', 'held-out.txt')
    if os.path.exists(held_file):
        for line in open(held_file, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line:
                held.add(line)
    shutil.rmtree(out, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in held:
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy(os.path.join(root, f), dst)


def test_config():
    path = os.path.join(target, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_merged_resources=%s\n' % os.path.join(target, 'res-work', 'app'))
        f.write('android_merged_assets=%s\n' % os.path.join(base, 'src', 'main', 'assets'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


main_aars = read_list('aars-main.txt')
test_aars = read_list('aars-test.txt')
unpack_classes(main_aars, test_aars)
resources(main_aars)
sources()
test_config()

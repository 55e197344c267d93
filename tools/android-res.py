#!/usr/bin/env python3
"""The app's resource pass: merges the app's res/ with the res/ of every AAR and runs Debian's aapt.

aapt (v0.2-debian, the aapt of Android 10) and its framework-res.apk (API 29) are older than the
libraries, so each library's resources are first copied and rewritten where aapt 10 can't read them:
 1. -v30+ qualifier folders are dropped;
 2. <id> becomes <item type="id">;
 3. <macro>s are inlined;
 4. a <dimen> with a percentage becomes a fraction item;
 5. <aapt:attr> inline resources are moved to files of their own;
 6. @id/x becomes @+id/x in XML files;
 7. duplicate attrs inside a declare-styleable are removed;
 8. an attr defined (format/enum/flag) by several libraries keeps the definition of the most basic one;
 9. res/navigation becomes res/xml and @navigation/ becomes @xml/;
10. android: attributes and style items that framework-res lacks are dropped; inside a declare-styleable
    such an attr becomes a never-set placeholder compat_android_<name>, and R.styleable gets an alias.
Then aapt writes R.java for the app package (and the extra packages) and the resource apk that
Robolectric reads. Each library package gets a small R whose nested classes extend the app's.

usage: android-res.py --aars DIR --work DIR --order FILE --manifest FILE --res DIR --gen DIR --apk FILE
                      [--extra-packages a:b] [--app-package P]
"""
import argparse
import copy
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ANDROID = 'http://schemas.android.com/apk/res/android'
AAPT = 'http://schemas.android.com/aapt'
A = '{%s}' % ANDROID
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
for prefix, uri in (('android', ANDROID), ('app', 'http://schemas.android.com/apk/res-auto'),
                    ('tools', 'http://schemas.android.com/tools'), ('aapt', AAPT)):
    ET.register_namespace(prefix, uri)

FOLDER_TYPES = {'anim', 'animator', 'color', 'drawable', 'font', 'interpolator', 'layout', 'menu',
                'mipmap', 'navigation', 'raw', 'transition', 'values', 'xml'}
ANDROID_REF = re.compile(r'[@?](?:\*?android:)(?:(\w+)/)?(\w[\w.]*)')


def framework_resources():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True,
                         check=True).stdout
    found = set()
    for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\w+)/([\w.]+):', out):
        found.add((m.group(1), m.group(2)))
    return found


class Pass:
    def __init__(self, framework):
        self.framework = framework
        self.macros = {}
        self.attr_owner = {}          # attr name -> library keeping its definition
        self.compat_attrs = {}        # compat attr name -> format
        self.styleable_aliases = set()

    # --- helpers -------------------------------------------------------------------------
    def has_android(self, kind, name):
        return (kind, name) in self.framework or (kind, name.replace('.', '_')) in self.framework

    def android_value_ok(self, value):
        if not value:
            return True
        for m in ANDROID_REF.finditer(value):
            kind, name = m.group(1) or 'attr', m.group(2)
            if value.startswith('?') and m.group(1) is None:
                kind = 'attr'
            if not self.has_android(kind, name):
                return False
        return True

    def inline_macros(self, text):
        for _ in range(5):
            if '@macro/' not in text:
                break
            text = re.sub(r'@macro/([\w.]+)', lambda m: self.macros.get(m.group(1), m.group(0)), text)
        return text

    # --- pass 1: macros and attr definitions across all libraries --------------------------
    def scan(self, libs):
        defined = {}
        for name, res in libs:
            for folder in sorted(os.listdir(res)):
                if folder.split('-')[0] != 'values':
                    continue
                for f in sorted(os.listdir(os.path.join(res, folder))):
                    try:
                        root = ET.parse(os.path.join(res, folder, f)).getroot()
                    except ET.ParseError:
                        continue
                    for el in root.iter():
                        if el.tag == 'macro':
                            self.macros[el.get('name')] = (el.text or '').strip()
                        elif el.tag == 'attr' and (el.get('format') or len(el)):
                            defined.setdefault(el.get('name'), []).append(name)
        for attr, owners in defined.items():
            self.attr_owner[attr] = owners[-1]

    # --- pass 2: rewrite ---------------------------------------------------------------------
    def copy_res(self, lib, src, dst):
        if os.path.exists(dst):
            shutil.rmtree(dst)
        for folder in sorted(os.listdir(src)):
            path = os.path.join(src, folder)
            if not os.path.isdir(path):
                continue
            parts = folder.split('-')
            if parts[0] not in FOLDER_TYPES:
                continue
            version = [int(p[1:]) for p in parts[1:] if re.fullmatch(r'v\d+', p)]
            if version and version[0] >= 30:
                continue
            if parts[0] == 'navigation':
                parts[0] = 'xml'
            out_folder = os.path.join(dst, '-'.join(parts))
            os.makedirs(out_folder, exist_ok=True)
            for f in sorted(os.listdir(path)):
                source = os.path.join(path, f)
                target = os.path.join(out_folder, f)
                if parts[0] == 'values' and f.endswith('.xml'):
                    self.rewrite_values(lib, source, target)
                elif f.endswith('.xml') and parts[0] != 'raw':
                    self.rewrite_xml(source, target, parts[0], dst)
                else:
                    shutil.copyfile(source, target)

    def rewrite_values(self, lib, source, target):
        text = self.inline_macros(open(source, encoding='utf-8').read())
        root = ET.fromstring(text.encode('utf-8'))
        for el in list(root):
            if el.tag == 'macro':
                root.remove(el)
            elif el.tag == 'id':
                el.tag = 'item'
                el.set('type', 'id')
            elif el.tag == 'dimen' and (el.text or '').strip().endswith('%'):
                el.tag = 'item'
                el.set('type', 'dimen')
                el.set('format', 'fraction')
            elif el.tag == 'attr':
                self.fix_attr(lib, root, el)
            elif el.tag == 'declare-styleable':
                seen = set()
                for attr in list(el):
                    name = attr.get('name', '')
                    if attr.tag != 'attr':
                        continue
                    if name in seen:
                        el.remove(attr)
                        continue
                    seen.add(name)
                    if name.startswith('android:'):
                        if not self.has_android('attr', name[8:]):
                            compat = 'compat_android_' + name[8:]
                            attr.set('name', compat)
                            self.compat_attrs[compat] = attr.get('format')
                            self.styleable_aliases.add((el.get('name'), name[8:]))
                        else:
                            attr.attrib.pop('format', None)
                    else:
                        self.fix_attr(lib, el, attr)
            elif el.tag == 'style':
                parent = el.get('parent') or ''
                if parent.startswith('@android:') or parent.startswith('android:'):
                    if not self.android_value_ok('@android:style/' + parent.split('/')[-1].split(':')[-1]):
                        el.set('parent', '')
                for item in list(el):
                    name = item.get('name', '')
                    if name.startswith('android:') and not self.has_android('attr', name[8:]):
                        el.remove(item)
                    elif not self.android_value_ok(item.text):
                        el.remove(item)
            elif el.tag in ('item', 'color', 'dimen', 'drawable', 'integer', 'bool'):
                if not self.android_value_ok(el.text):
                    root.remove(el)
        ET.ElementTree(root).write(target, encoding='utf-8', xml_declaration=True)

    def fix_attr(self, lib, parent, attr):
        name = attr.get('name', '')
        owner = self.attr_owner.get(name)
        if owner is not None and owner != lib and (attr.get('format') or len(attr)):
            if parent.tag == 'resources':
                parent.remove(attr)
            else:
                for key in ('format', 'min', 'max'):
                    attr.attrib.pop(key, None)
                for child in list(attr):
                    attr.remove(child)

    def rewrite_xml(self, source, target, kind, dst):
        text = open(source, encoding='utf-8').read()
        text = self.inline_macros(text)
        text = re.sub(r'"@id/', '"@+id/', text)
        text = text.replace('@navigation/', '@xml/')
        root = ET.fromstring(text.encode('utf-8'))
        base = os.path.splitext(os.path.basename(target))[0]
        counter = [0]

        def walk(el):
            for key in list(el.attrib):
                if key.startswith(A):
                    name = key[len(A):]
                    if not self.has_android('attr', name) or not self.android_value_ok(el.get(key)):
                        del el.attrib[key]
                elif not self.android_value_ok(el.get(key)):
                    del el.attrib[key]
            for child in list(el):
                if child.tag == '{%s}attr' % AAPT:
                    attr_name = child.get('name')
                    inner = [c for c in child][0]
                    folder = {'android:animation': 'animator', 'android:drawable': 'drawable',
                              'android:interpolator': 'interpolator'}.get(attr_name, 'drawable')
                    counter[0] += 1
                    extracted = '%s__%d' % (base, counter[0])
                    os.makedirs(os.path.join(dst, folder), exist_ok=True)
                    walk(inner)
                    ET.ElementTree(inner).write(os.path.join(dst, folder, extracted + '.xml'),
                                                encoding='utf-8', xml_declaration=True)
                    el.remove(child)
                    prefix, _, local = attr_name.partition(':')
                    key = (A + local) if prefix == 'android' else attr_name
                    el.set(key, '@%s/%s' % (folder, extracted))
                else:
                    walk(child)

        walk(root)
        ET.ElementTree(root).write(target, encoding='utf-8', xml_declaration=True)


def aar_package(aar):
    with zipfile.ZipFile(aar) as z:
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
    return re.search(r'package="([^"]+)"', manifest).group(1)


def extract_aars(aars, work):
    libs = []
    for aar in sorted(os.listdir(aars)):
        if not aar.endswith('.aar'):
            continue
        path = os.path.join(aars, aar)
        name = aar[:-4]
        out = os.path.join(work, 'raw', name)
        stamp = os.path.join(out, '.stamp')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(path):
            if os.path.exists(out):
                shutil.rmtree(out)
            os.makedirs(out)
            with zipfile.ZipFile(path) as z:
                for entry in z.namelist():
                    if entry.startswith('res/') and not entry.endswith('/'):
                        z.extract(entry, out)
            open(os.path.join(out, 'package.txt'), 'w').write(aar_package(path))
            open(stamp, 'w').close()
        libs.append((name, out))
    return libs


def order_key(order):
    rank = {ga: i for i, ga in enumerate(order)}

    def key(lib):
        best = len(order)
        for ga, i in rank.items():
            group, _, artifact = ga.partition(':')
            if lib[0].startswith(group + '.' + artifact + '-') and i < best:
                best = i
        return best
    return key


def main():
    p = argparse.ArgumentParser()
    for arg in ('aars', 'work', 'order', 'manifest', 'res', 'gen', 'apk'):
        p.add_argument('--' + arg, required=True)
    p.add_argument('--extra-packages', default='')
    p.add_argument('--app-package', default='com.hm.checkout')
    args = p.parse_args()

    os.makedirs(args.work, exist_ok=True)
    order = [l.strip() for l in open(args.order) if l.strip() and not l.startswith('#')]
    libs = [l for l in extract_aars(args.aars, args.work) if os.path.isdir(os.path.join(l[1], 'res'))]
    libs.sort(key=order_key(order))
    packages = sorted({open(os.path.join(args.work, 'raw', n, 'package.txt')).read().strip()
                       for n in os.listdir(os.path.join(args.work, 'raw'))})

    fix = Pass(framework_resources())
    sources = [('app', args.res)] + [(n, os.path.join(path, 'res')) for n, path in libs]
    fix.scan([s for s in sources if os.path.isdir(s[1])])
    dirs = []
    for name, res in sources:
        if not os.path.isdir(res):
            continue
        dst = os.path.join(args.work, 'app-res-0' if name == 'app' else os.path.join('fixed', name, 'res'))
        fix.copy_res(name, res, dst)
        dirs.append(dst)

    placeholders = os.path.join(args.work, 'fixed', '_placeholders', 'res', 'values')
    os.makedirs(placeholders, exist_ok=True)
    with open(os.path.join(placeholders, 'values.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name, fmt in sorted(fix.compat_attrs.items()):
            f.write('    <attr name="%s" format="%s"/>\n' % (name, fmt or 'reference'))
        f.write('</resources>\n')
    dirs.append(os.path.dirname(placeholders))

    if os.path.exists(args.gen):
        shutil.rmtree(args.gen)
    os.makedirs(args.gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', '24', '--target-sdk-version', '35',
           '-M', args.manifest, '-I', FRAMEWORK]
    for d in dirs:
        cmd += ['-S', d]
    if args.extra_packages:
        cmd += ['--extra-packages', args.extra_packages]
    # src/main/assets (next to res/) goes into the resource apk, where AssetManager finds it.
    assets = os.path.join(os.path.dirname(os.path.abspath(args.res)), 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--custom-package', args.app_package, '-J', args.gen, '-F', args.apk]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit(result.returncode)

    app_r = os.path.join(args.gen, *args.app_package.split('.'), 'R.java')
    text = open(app_r, encoding='utf-8').read()
    text = text.replace('public static final class', 'public static class')
    aliases = ''.join('        public static final int %s_android_%s = styleable.%s_compat_android_%s;\n'
                      % (s, a, s, a) for s, a in sorted(fix.styleable_aliases))
    text = re.sub(r'(public static class styleable \{\n)', lambda m: m.group(1) + aliases, text)
    open(app_r, 'w', encoding='utf-8').write(text)
    nested = re.findall(r'public static class (\w+) \{', text)
    own = {args.app_package} | set(filter(None, args.extra_packages.split(':')))
    for package in packages:
        if package in own:
            continue
        folder = os.path.join(args.gen, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, 'R.java'), 'w') as f:
            f.write('package %s;\n\npublic final class R {\n' % package)
            for kind in nested:
                f.write('    public static final class %s extends %s.R.%s {}\n' % (kind, args.app_package, kind))
            f.write('}\n')


if __name__ == '__main__':
    main()

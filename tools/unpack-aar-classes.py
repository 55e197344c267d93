#!/usr/bin/env python3
"""Unpacks classes.jar and libs/*.jar of every AAR in a folder into a class folder.
usage: unpack-aar-classes.py <aar-dir> <classes-out>"""
import os
import sys
import zipfile


def unpack_jar(data, out):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or name.startswith('META-INF/') and not name.endswith('.kotlin_module'):
                continue
            target = os.path.join(out, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, 'wb') as f:
                f.write(jar.read(entry))


def main(aar_dir, out):
    os.makedirs(out, exist_ok=True)
    for aar in sorted(os.listdir(aar_dir)):
        if not aar.endswith('.aar'):
            continue
        with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
            for name in z.namelist():
                if name == 'classes.jar' or name.startswith('libs/') and name.endswith('.jar'):
                    unpack_jar(z.read(name), out)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])

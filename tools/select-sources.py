#!/usr/bin/env python3
"""Links every .kt/.java file under the source root into the build's source folder, but those the
exclude list names (one path per line, relative to the source root; '#' starts a comment).
usage: select-sources.py <source-root> <exclude-list> <out-dir>"""
import os
import shutil
import sys


def main(root, exclude_list, out):
    excluded = set()
    for line in open(exclude_list, encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            excluded.add(line)
    missing = sorted(p for p in excluded if not os.path.isfile(os.path.join(root, p)))
    if missing:
        sys.exit('excluded-sources.txt names files that do not exist: ' + ', '.join(missing))
    if os.path.exists(out):
        shutil.rmtree(out)
    count = 0
    for folder, _, files in os.walk(root):
        for f in files:
            if not f.endswith(('.kt', '.java')):
                continue
            rel = os.path.relpath(os.path.join(folder, f), root)
            if rel in excluded:
                continue
            target = os.path.join(out, rel)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            os.symlink(os.path.abspath(os.path.join(folder, f)), target)
            count += 1
    print('select-sources: %d files in the build, %d excluded' % (count, len(excluded)))


if __name__ == '__main__':
    main(*sys.argv[1:])

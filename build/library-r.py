#!/usr/bin/env python3
"""Writes each AAR's R class (package from its manifest) from its R.txt, taking every value from
the app's R.txt that aapt wrote; a symbol aapt did not keep gets 0."""
import os, re, sys

app_symbols, libraries, out = sys.argv[1:4]
values = {}
for line in open(app_symbols):
    kind, rtype, name, value = line.strip().split(' ', 3)
    values[(rtype, name)] = (kind, value)

def java_class(pkg, rtxt):
    by_type = {}
    for line in open(rtxt):
        parts = line.strip().split(' ', 3)
        if len(parts) < 4:
            continue
        kind, rtype, name, value = parts
        kind, value = values.get((rtype, name), (kind, '{ }' if kind == 'int[]' else '0'))
        if kind == 'int[]':
            by_type.setdefault(rtype, []).append(f'    public static final int[] {name} = {{ {value.strip("{} ")} }};')
        else:
            by_type.setdefault(rtype, []).append(f'    public static final int {name} = {value};')
    body = ''.join(f'  public static final class {t} {{\n' + '\n'.join(fields) + '\n  }\n' for t, fields in by_type.items())
    return f'package {pkg};\n\npublic final class R {{\n{body}}}\n'

seen = {'live.cricgoal.app'}
if os.path.exists(libraries):
    for line in open(libraries):
        pkg, rtxt = line.split()
        if pkg in seen:
            continue
        seen.add(pkg)
        path = os.path.join(out, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w').write(java_class(pkg, rtxt))

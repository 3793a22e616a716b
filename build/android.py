#!/usr/bin/env python3
"""The Android build steps that Maven lacks (the Android Gradle plugin's part).

usage: android.py <target dir> <framework-res.apk> <java home>
- puts the classes of the AARs that Maven copied to <target>/aar (and <target>/aar-test) into
  <target>/classes (and <target>/test-classes);
- copies each AAR's res/ to <target>/aar-res with the rewrites Debian's aapt v1 needs, packages
  them after src/main/res into <target>/resources.ap_, writes com.norvefen.cgm.R to
  <target>/generated-sources/r and an R for each library package (and the project's module
  packages) with the final ids;
- builds the native algorithm stand-in (stubs/native) into <target>/native.
"""
import io, os, re, shutil, subprocess, sys, zipfile

target, framework, java_home = sys.argv[1], sys.argv[2], sys.argv[3]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
gen = os.path.join(target, 'generated-sources', 'r')
aar_dir, res_dir = os.path.join(target, 'aar'), os.path.join(target, 'aar-res')
# Project modules whose code names an R of its own package.
MODULES = ['com.norvefen.customer', 'com.norvefen.androidbase', 'com.norvefen.androidbase.web',
           'org.eclipse.paho.android.service']

def rewrite(path, fn):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = fn(text)
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)

def values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    for name in re.findall(r'<dimen name="([^"]+)">[\d.]+%</dimen>', text):
        text = text.replace('@dimen/%s<' % name, '@fraction/%s<' % name)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    return re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)

def unzip_classes(aars, dest):
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            for jar in [m for m in z.namelist() if m == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', m)]:
                with zipfile.ZipFile(io.BytesIO(z.read(jar))) as j:
                    for m in j.namelist():
                        if m.endswith('.class') and not m.startswith('META-INF/'):
                            j.extract(m, dest)

unzip_classes(aar_dir, os.path.join(target, 'classes'))
unzip_classes(os.path.join(target, 'aar-test'), os.path.join(target, 'test-classes'))

native = os.path.join(root, 'stubs', 'native', 'build.sh')
if os.path.isfile(native):
    subprocess.run(['sh', native, os.path.join(target, 'native')], check=True, env=dict(os.environ, JAVA_HOME=java_home))

libs = []  # (package, res dir, R.txt)
shutil.rmtree(res_dir, ignore_errors=True)
for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
    if not name.endswith('.aar'):
        continue
    out = os.path.join(res_dir, name[:-4])
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        members = [m for m in z.namelist() if m.startswith('res/') or m == 'R.txt']
        z.extractall(out, members)
    res = os.path.join(out, 'res')
    if os.path.isdir(res):
        for folder in os.listdir(res):
            m = re.search(r'-v(\d+)$', folder)
            if m and int(m.group(1)) >= 30:
                shutil.rmtree(os.path.join(res, folder))
                continue
            for f in os.listdir(os.path.join(res, folder)):
                if not f.endswith('.xml'):
                    continue
                p = os.path.join(res, folder, f)
                if folder.startswith('values'):
                    rewrite(p, values)
                elif folder.startswith('layout'):
                    rewrite(p, lambda t: re.sub(r'"@id/', '"@+id/', t))
    libs.append((package, res if os.path.isdir(res) else None, os.path.join(out, 'R.txt')))

# aapt v1 reads a manifest without attributes newer than API 29.
os.makedirs(os.path.join(target, 'aapt'), exist_ok=True)
manifest = os.path.join(target, 'aapt', 'AndroidManifest.xml')
with open(os.path.join(root, 'src/main/AndroidManifest.xml'), encoding='utf-8') as f:
    text = f.read()
text = re.sub(r'\s+android:(exported|foregroundServiceType|usesPermissionFlags|requestLegacyExternalStorage|'
              r'dataExtractionRules|localeConfig|enableOnBackInvokedCallback)="[^"]*"', '', text)
with open(manifest, 'w', encoding='utf-8') as f:
    f.write(text)

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
       '-S', os.path.join(root, 'src/main/res')]
for _, res, _ in libs:
    if res:
        cmd += ['-S', res]
cmd += ['-A', os.path.join(root, 'src/main/assets'), '-I', framework, '-J', gen,
        '--output-text-symbols', target, '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(cmd, check=True)

# Final ids by (type, name), from the app's R.txt.
final = {}
with open(os.path.join(target, 'R.txt'), encoding='utf-8') as f:
    for line in f:
        kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
        final[(rtype, name)] = (kind, value)

def write_r(package, entries):
    by_type = {}
    for rtype, name in entries:
        if (rtype, name) in final:
            by_type.setdefault(rtype, []).append(name)
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append('  public static final class %s {' % rtype)
        for name in sorted(set(by_type[rtype])):
            kind, value = final[(rtype, name)]
            if kind == 'int[]':
                lines.append('    public static final int[] %s = %s;' % (name, value))
            else:
                lines.append('    public static final int %s = %s;' % (name, value))
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')

for package, _, rtxt in libs:
    entries = []
    if os.path.isfile(rtxt):
        with open(rtxt, encoding='utf-8') as f:
            entries = [tuple(l.split(' ')[1:3]) for l in f if l.strip()]
    if entries and package != 'com.norvefen.cgm':
        write_r(package, entries)
for package in MODULES:
    write_r(package, list(final))

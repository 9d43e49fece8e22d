#!/usr/bin/env python3
"""The resources step of the build (run by pom.xml in generate-sources, and usable alone).

Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes (so they
are on the compile and test class paths), their res/ is made readable for Debian's aapt (API 29)
and given to aapt with the app's res/, which generates com.ai.photoeditor.fx.R and each library's
R with the app's ids, and packages the resources for Robolectric (target/resources.ap_ and
test_config.properties).
usage: resources.py BASEDIR
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(base, 'target')
aars = os.path.join(target, 'aars')
unpacked = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
gen = os.path.join(target, 'generated-sources', 'r')
framework = '/usr/share/android-framework-res/framework-res.apk'


def fix_res(d):
    """Mechanical rewrites that let aapt (API 29) compile a library's res/ dir."""
    for sub in glob.glob(os.path.join(d, '*')):
        m = re.search(r'-v(\d+)$', os.path.basename(sub))
        if m and int(m.group(1)) > 29:
            shutil.rmtree(sub)
    for f in glob.glob(os.path.join(d, 'values*', '*.xml')):
        s = o = open(f, encoding='utf-8').read()
        s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<attr\s[^>]*name="android:[^"]+"[^>]*>',
                   lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), s)
        s = re.sub(r'<dimen\s+name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>',
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)
    for f in glob.glob(os.path.join(d, '*', '*.xml')):
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            continue
        s = o = open(f, encoding='utf-8').read()
        s = s.replace('="@id/', '="@+id/')
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    if not os.path.exists(os.path.join(out, '.done')):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        if os.path.isdir(os.path.join(out, 'res')):
            fix_res(os.path.join(out, 'res'))
        open(os.path.join(out, '.done'), 'w').close()
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
    package = None
    manifest = os.path.join(out, 'AndroidManifest.xml')
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        package = m and m.group(1)
    res = os.path.join(out, 'res')
    return package, (res if os.path.isdir(res) and os.listdir(res) else None)


def main():
    os.makedirs(classes, exist_ok=True)
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(aars, '*.aar'))):
        package, res = unpack(aar)
        if package and package not in packages:
            packages.append(package)
        if res:
            res_dirs.append(res)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    main_dir = os.path.join(base, 'src', 'main')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(main_dir, 'AndroidManifest.xml'), '-I', framework,
           '-J', gen, '-F', os.path.join(target, 'resources.ap_')]
    if os.path.isdir(os.path.join(main_dir, 'res')):
        cmd += ['-S', os.path.join(main_dir, 'res')]
    for r in res_dirs:
        cmd += ['-S', r]
    if os.path.isdir(os.path.join(main_dir, 'assets')):
        cmd += ['-A', os.path.join(main_dir, 'assets')]
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    if subprocess.run(cmd).returncode:
        sys.exit('aapt failed')
    config = os.path.join(classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(main_dir, 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_merged_assets=%s\n' % os.path.join(main_dir, 'assets'))
        f.write('android_custom_package=com.ai.photoeditor.fx\n')


main()

#!/usr/bin/env python3
"""Gate helper. Run from the project root:  python3 tools/gate.py [PREFIX ...]
Takes the files under each PREFIX (e.g. src/main/java/com/zenlenix/) off the pom's gate,
compiles everything not gated with javac (stubs, generated R included), re-gates each file
that has an error, repeats until all that is left compiles, and writes the gate back into
pom.xml. Errors of each round go to target/gate-errors.txt (round 1 = the real errors of
the freed files; later rounds are files failing only because a file they use was re-gated).
Without a PREFIX it only re-checks the current gate. Kotlin files are not handled here: use mvn."""
import subprocess, re, sys, os
root = os.getcwd()
assert os.path.exists('pom.xml')
subprocess.run('mvn -q -o initialize dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null 2>&1 || mvn -q initialize dependency:build-classpath -Dmdep.outputFile=target/cp.txt', shell=True, check=True)
subprocess.run('bash tools/resources.sh >/dev/null', shell=True, check=True)
cp = open('target/cp.txt').read().strip() + ':target/classes'
pom = open('pom.xml').read()
m = re.search(r'(          <excludes>\n)(.*?)(          </excludes>)', pom, re.S)
gated = set(re.findall(r'<exclude>(.*?)</exclude>', m.group(2)))
prefixes = [p.replace('src/main/java/', '') for p in sys.argv[1:]]
freed = {g for g in gated if any(g.startswith(p) for p in prefixes)}
gated -= freed
allsrc = [s[len('src/main/java/'):] for s in subprocess.run("find src/main/java -name '*.java'", shell=True, capture_output=True, text=True).stdout.split()]
extra = subprocess.run("find stubs target/generated-sources/r -name '*.java'", shell=True, capture_output=True, text=True).stdout.split()
os.makedirs('target/gate-out', exist_ok=True); os.makedirs('target/no-sources', exist_ok=True)
log = open('target/gate-errors.txt', 'w')
it = 0
while True:
    it += 1
    srcs = ['src/main/java/' + s for s in allsrc if s not in gated]
    open('target/gate-srcs.txt', 'w').write('\n'.join(srcs + extra))
    r = subprocess.run(['javac', '-d', 'target/gate-out', '-cp', cp, '-sourcepath', 'target/no-sources', '-proc:none', '-nowarn',
                        '-source', '8', '-target', '8', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '-implicit:none', '@target/gate-srcs.txt'],
                       capture_output=True, text=True)
    log.write(f'===== round {it}\n' + r.stderr)
    bad = set(m2.group(1) for m2 in re.finditer(r'^src/main/java/(\S+\.java):\d+: error', r.stderr, re.M))
    other = sorted(set(m2.group(1) for m2 in re.finditer(r'^((?:stubs|target)/\S+\.java):\d+: error', r.stderr, re.M)))
    print(f'round {it}: {len(srcs)} sources, {len(bad)} with errors' + (f'; ERRORS OUTSIDE src/main/java: {other}' if other else ''), flush=True)
    if other:
        print('fix those first (see target/gate-errors.txt); pom.xml left as it was'); sys.exit(1)
    if not bad:
        break
    gated |= bad
body = ''.join(f'            <exclude>{g}</exclude>\n' for g in sorted(gated))
open('pom.xml', 'w').write(pom[:m.start(2)] + body + pom[m.end(2):])
print(f'freed and compiling: {len(freed - gated)} of {len(freed)}; gate now {len(gated)} files')

#!/usr/bin/env bash
# Unpacks each AAR once: res/ and AndroidManifest.xml stay in target/aar/<artifact>/ for aapt,
# classes.jar and libs/*.jar go into target/classes for the class path.
set -euo pipefail
t=$1
mkdir -p "$t/aar" "$t/classes"
new=0
for f in "$t"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  d="$t/aar/$n"
  [ -e "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"; new=1
  case "$n" in io.github.scwang90.*)   # built against the old support library: rewritten to AndroidX first
    java -cp "$(cat "$t/jetifier.classpath")" "$(dirname "$0")/Jetify.java" "$f" "$t/jetified.aar" >/dev/null
    f="$t/jetified.aar";;
  esac
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$j" ] && unzip -q -o "$j" -d "$t/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
  done
  # aapt 1 rejects <id name="x"/> in values.xml
  [ -f "$d/res/values/values.xml" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"
  touch "$d/.done"
done
# Some SDKs (Umeng) ship Java 7 (version 51) classes without StackMapTable frames: fine for Android, refused by the
# JVM's verifier under Robolectric. Marked as version 50 (when they use no Java 7 constant), the JVM infers the frames.
[ "$new" = 1 ] && python3 "$(dirname "$0")/frameless.py" "$t/classes"
exit 0

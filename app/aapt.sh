#!/usr/bin/env bash
# Compiles the app's res/ over the AARs' res/ with aapt 1 into R.java for every package the code imports R from
# (the app's own and each AAR's) and into the resource APK that Robolectric loads.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
aar="$app/../aars/target/aar"
out="$app/target"
mkdir -p "$out/generated-sources/r"
res=(-S "$app/src/main/res")
pkgs=(com.iBookStar com.shop.kt com.zalvinix.bloom_ad_plugin)
for d in "$aar"/*/; do
  case "$d" in *com.android.support.*) continue;; esac   # support-lib classes only; their res clash with AndroidX core
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=()
[ -d "$app/src/main/assets" ] && assets=(-A "$app/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$app/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

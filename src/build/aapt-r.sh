#!/usr/bin/env bash
# Explodes every AAR of the build, then runs Debian's aapt once over the app's res/ and the AARs' res/:
# R.java for the app and each library package (target/generated-sources/r) and target/resources.ap_ for Robolectric.
# usage: aapt-r.sh PROJECT_DIR FRAMEWORK_RES_APK
set -euo pipefail
base=$1; fw=$2; t=$base/target
mkdir -p "$t/generated-sources/r"
for scope in main test; do
  for aar in "$t/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$aar" -d "$d"; }
  done
done
# framework attributes that API 29's framework-res does not know
known=$t/aar/framework-attrs.txt
[ -s "$known" ] || aapt dump resources "$fw" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u > "$known"
resdirs=(); pkgs=()
for d in "$t"/aar/main/*/ "$t"/aar/test/*/; do
  [ -d "$d/res" ] || continue
  if [ ! -e "$d/.fixed" ]; then
    python3 "$(dirname "$0")/fix-res.py" "$d/res" "$known"
    touch "$d/.fixed"
  fi
  [ -n "$(ls -A "$d/res")" ] || continue
  resdirs+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -I "$fw" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resdirs[@]}" --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars, generates R for the app and every library
# package with Debian's aapt, packs the resource APK that Robolectric reads, and puts each AAR's
# classes into target/classes.
set -euo pipefail
target=$1
aars=$target/aars
classes=$target/classes
mkdir -p "$target/generated-sources/r" "$classes"
res=(-S src/main/res)
pkgs=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"; done
done
rm -f "$classes/META-INF/MANIFEST.MF"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

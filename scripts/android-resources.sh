#!/usr/bin/env bash
# Does the Android part of the build that Maven can't: puts each AAR's classes on the class path
# (main ones in target/classes, test-only ones in target/test-classes), makes R with aapt for the
# app and for every AAR that has resources, and writes the resource package and the
# test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
out=target/aar
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p target/classes target/test-classes/com/android/tools target/generated-sources/r
res_dirs=() packages=()
for aar in "$out"/main/*.aar "$out"/all/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dest=target/classes
  if [[ $aar == "$out"/all/* ]]; then
    [ -f "$out/main/$name.aar" ] && continue
    dest=target/test-classes
  fi
  dir="$out/unpacked/$name"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 10 knows no <id name="..."/> in values files
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    pkg=$(unzip -p "$aar" AndroidManifest.xml | sed -n 's/.*package="\([^"]*\)".*/\1/p' | head -n 1)
    res_dirs+=(-S "$dir/res")
    # androidx.cardview's R.java is part of the sources
    [ "$pkg" = androidx.cardview ] || packages+=("$pkg")
  fi
done

rm -rf target/classes/META-INF target/test-classes/META-INF

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -I "$framework" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_dirs[@]}" --extra-packages "$extra" \
  -J target/generated-sources/r -F target/resources.ap_

cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.ap_
android_custom_package=com.brirelor.shortvideo
EOF

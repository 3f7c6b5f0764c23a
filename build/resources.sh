#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar onto the class path (target/classes),
# links the app's resources with the AARs' ones through Debian's aapt into target/resources.ap_ and
# generates R (for com.sellerex.id and the AARs' packages), and writes Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
mkdir -p "$target/classes" "$target/aar-unpacked" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$target/aar-unpacked/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
      # Kotlin finds a library's top-level functions through its module file.
      unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
    done
    if [ -d "$dir/res" ]; then
      # This aapt is old: it reads <item type="id"> only, knows no android:lStar, takes no format on android: attrs,
      find "$dir/res" -path '*values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
      # nor ids first named by a later file of the same folder
      find "$dir/res" -path '*layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=(--custom-package com.sellerex.id)
if [ ${#packages[@]} -gt 0 ]; then
  extra+=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${extra[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.sellerex.id
PROPS

#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the AARs that Maven copied to target/aar,
# makes R.java and the binary resource table with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")" && pwd)
aar=$target/aar
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res_args=()
# AARs whose classes and resources belong to the app; the others (Robolectric's) only feed the tests.
main_aars="library materialish-progress ion androidasync"
for file in "$aar"/*.aar; do
  [ -e "$file" ] || continue
  name=$(basename "$file" .aar)
  rm -rf "$aar/$name" && mkdir -p "$aar/$name"
  (cd "$aar/$name" && jar xf "$file")
  if [[ " $main_aars " == *" $name "* ]]; then
    into=$target/classes
    [ -d "$aar/$name/res" ] && res_args+=(-S "$aar/$name/res")
  else
    into=$target/test-classes
  fi
  [ -f "$aar/$name/classes.jar" ] && (cd "$into" && jar xf "$aar/$name/classes.jar")
done
rm -rf "$target/classes/META-INF" "$target/test-classes/META-INF"
aapt package -f -m --auto-add-overlay \
  -J "$gen" \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" \
  -A "$root/src/main/assets" \
  -I "$framework" \
  -F "$target/resources.apk" \
  --extra-packages cn.pedant.SweetAlert:com.pnikosis.materialishprogress
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.altelor.photoframes.engagement
PROPS

#!/usr/bin/env bash
# Build step run by pom.xml: unpacks the support library's AARs onto the class path, compiles the
# app's manifest, res/ and assets/ with aapt (R.java and the resource APK that Robolectric reads),
# writes Robolectric's test_config.properties and builds the native filter library from stubs/.
set -euo pipefail
out=$1
jdk=$2
top=$(cd "$(dirname "$0")/.." && pwd)
main=$top/src/main
rm -rf "$out/aar-x" "$out/generated-sources/r"
mkdir -p "$out/aar-x" "$out/classes" "$out/generated-sources/r" "$out/native" \
    "$out/test-classes/com/android/tools"

res=(-S "$main/res")
packages=()
for aar in "$out"/aar/*.aar; do
    dir=$out/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
    -M "$main/AndroidManifest.xml" "${res[@]}" -A "$main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.apk" --extra-packages "$extra"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.apk
android_merged_manifest=$main/AndroidManifest.xml
android_custom_package=avalon.beautify.picsbeautify
PROPS

gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$out/native/libNativeImageProcessor.so" "$top"/stubs/native/*.c

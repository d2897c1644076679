#!/bin/sh
# Runs Debian's aapt over the app's resources and those of the unpacked AARs: R.java for the app
# and each library package, the resource apk, and the test config that points Robolectric at them.
# usage: aapt.sh TARGET_DIR FRAMEWORK_RES_APK
set -e
target=$1
base=$(cd "$(dirname "$0")" && pwd)
resdirs="-S $base/src/main/res"
packages=""
for dir in "$target"/aar/*/; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resdirs="$resdirs -S $dir/res"
    fi
    if [ -f "$dir/AndroidManifest.xml" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$package" ] && packages="$packages:$package"
    fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" $resdirs \
    -I "$2" -J "$target/generated-sources/r" \
    --extra-packages "${packages#:}" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=thwy.cust.android
END

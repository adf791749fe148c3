#!/usr/bin/env bash
# Does at generate-sources what the Android build tools would: unpacks the AARs that
# maven-dependency-plugin copied to TARGET/aar, puts their classes on the class paths, compiles
# the resources with Debian's aapt (R.java and the resource apk that Robolectric loads, found
# through com/android/tools/test_config.properties) and builds native-lib for this machine.
# Usage: android-build.sh TARGET FRAMEWORK_RES_APK JAVA_HOME
set -euo pipefail
target=$1 framework=$2 java_home=$3
res=() packages=()

rm -rf "$target/aar-unpacked"
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar-unpacked/$name"
    mkdir -p "$dir"
    unzip -q "$aar" -d "$dir"
    case "$name" in
        androidx.test.*) classes="$target/test-classes" ;;
        *) classes="$target/classes" ;;
    esac
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res/values" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.training.pmptrainapp
PROPERTIES

mkdir -p "$target/native"
g++ -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$target/native/libnative-lib.so" src/main/cpp/native-lib.cpp

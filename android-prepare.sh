#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of the AARs that Maven resolved on the class
# path (compile scope into target/classes, test scope into target/test-classes) and generates R
# and the resource apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
unpacked=target/aar
for scope in compile test; do
    dest=target/classes
    if [ "$scope" = test ]; then dest=target/test-classes; fi
    mkdir -p "$dest"
    for aar in target/aars/"$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$unpacked/$(basename "$aar" .aar)"
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
        done
    done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res \
    -S "$unpacked/com.android.support.appcompat-v7/res" \
    -S "$unpacked/com.android.support.support-compat/res" \
    -S "$unpacked/com.android.support.coordinatorlayout/res" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
    -J target/generated-sources/r \
    -F target/resources.ap_

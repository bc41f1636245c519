#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (main ones into target/classes, test-only ones into
# target/test-classes) and links the app's resources with aapt into R classes and resources.ap_.
set -euo pipefail
aars=$1
out=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res=()
packages=()
for aar in "$aars"/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$aars/unpacked/$name
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    classes=$out/test-classes
    if [ -f "$aars/main/$name.aar" ]; then
        classes=$out/classes
        if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"

#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: puts the AARs' classes on the class paths and makes R and
# the resources apk from the app's res plus every AAR's res with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
target=${1:-target}
rm -rf "$target/aar/x" "$target/generated-sources/r"
mkdir -p "$target/aar/x" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

extract() { # extract <aar> <classes folder>
    local name dir
    name=$(basename "$1" .aar)
    dir="$target/aar/x/$name"
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    return 0
}

for aar in "$target"/aar/main/*.aar; do extract "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do
    # the test scope lists the main AARs too
    [ -e "$target/aar/main/$(basename "$aar")" ] || extract "$aar" "$target/test-classes"
done

res_args=()
packages=()
for dir in "$target"/aar/x/*; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        # androidx.cardview.R is committed with its own ids.
        [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
    fi
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.apk"

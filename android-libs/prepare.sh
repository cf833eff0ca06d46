#!/usr/bin/env bash
# Unzips each AAR in $1/aar: its classes (and bundled jars) into $1/classes, its resources compiled
# by aapt2 into $1/res/<name>.zip, and its manifest package into $1/res/packages.txt.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/res" "$target/unzipped"
: > "$target/res/packages.txt"
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/unzipped/$name"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$target/res/$name.zip"
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1 >> "$target/res/packages.txt"
    fi
done

#!/usr/bin/env bash
# Links the app's resources with those of the Android libraries (compiled by android-libs/prepare.sh)
# against the framework's, with Debian's aapt2: R classes for the manifest package, every library
# package and every package the code imports R from (one set of ids), and target/res.ap_ with the
# test config that lets Robolectric load it.
# Usage: link-res.sh <project root> <libraries' res dir> <target dir> <framework-res.apk>
set -euo pipefail
root=$1 libs=$2 target=$3 framework=$4
rm -rf "$target/generated-sources/app" "$target/generated-sources/r" "$target/res-compiled"
mkdir -p "$target/generated-sources/r" "$target/res-compiled" "$target/test-classes/com/android/tools"
aapt2 compile --dir "$root/src/main/res" -o "$target/res-compiled/app.zip"
# androidx.cardview.R is checked in with fixed ids: pin them, and let aapt2 not write that R again.
sed -n 's/.*static final class \([a-z]*\) {.*/\1/p; s/.*int \([A-Za-z_]*\) = \([0-9]*\);/\1 \2/p' \
    "$root/src/main/java/androidx/cardview/R.java" | awk '
    NF == 1 { type = $1; next }
    type != "styleable" { name = $1; if (type == "style") gsub("_", ".", name);
        printf "com.garrorel.club.health:%s/%s = 0x%08x\n", type, name, $2 }' > "$target/res-compiled/stable-ids.txt"
packages=$( (grep -v '^androidx.cardview$' "$libs/packages.txt";
    grep -rhoE '^import [a-z0-9_.]+\.R$' "$root/src/main/java" | sed 's/^import //; s/\.R$//') | sort -u | paste -sd: -)
libzips=()
for zip in "$libs"/*.zip; do libzips+=(-R "$zip"); done
aapt2 link -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" \
    "${libzips[@]}" -R "$target/res-compiled/app.zip" --auto-add-overlay \
    --stable-ids "$target/res-compiled/stable-ids.txt" \
    --java "$target/generated-sources/r" --extra-packages "$packages" -o "$target/res.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/res.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
PROPS

#!/usr/bin/env bash
# Runs aapt over the app's resources and those of every unpacked AAR: it makes R.java for the app
# and for each library package, and the resource APK that Robolectric reads.
# Usage: aapt.sh AAR_DIR GEN_DIR APK
set -euo pipefail
aars=$1 gen=$2 apk=$3
cd "$(dirname "$0")/.."
res=() pkgs=()
# Most dependent first: aapt takes the first of two equal resources, left to right.
for lib in circleimageview constraint-layout design appcompat-v7 cardview-v7 recyclerview-v7 ''; do
    for manifest in $(find "$aars" -path "*/$lib*/AndroidManifest.xml" | sort); do
        dir=$(dirname "$manifest")
        case " ${res[*]} " in *" $dir/res "*) continue ;; esac
        [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=("$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)")
    done
done
args=()
for r in "${res[@]}"; do args+=(-S "$r"); done
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -F "$apk" -S src/main/res "${args[@]}" \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"

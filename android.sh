#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied
# into target/aars, puts their classes on the class paths and makes R and the resources apk with aapt.
set -euo pipefail
cd "$(dirname "$0")"
t=target
unpack() { # unpack <aar folder> <class output>
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        d=$t/aar/$(basename "$aar" .aar)
        rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
    rm -rf "$2/META-INF"
}
unpack $t/aars/main $t/classes
unpack $t/aars/test $t/test-classes

res=(-S src/main/res)
pkgs=app.andorid.shoter.appshoter:com.downloader:com.esafirm.imagepicker
for d in $t/aar/*/; do
    case "$d" in *androidx.test*) continue;; esac
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    fi
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
    -J $t/generated-sources/r -F $t/resources.ap_ \
    --custom-package com.appuniverse.demo_video_status --extra-packages "$pkgs"

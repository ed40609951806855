#!/bin/bash
# Unpacks each AAR, puts its classes on the class path and compiles the app's resources with the
# AARs' into one resource APK and the R classes.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/generated-sources/r $T/classes
args=(); pkgs=()
for aar in $T/aars/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "../$(basename $aar)")
  # META-INF stays out but for the Kotlin module files, through which kotlinc finds top-level functions (toUri...).
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "../../$d/classes.jar" -x 'META-INF/*' && { unzip -qo "../../$d/classes.jar" 'META-INF/*.kotlin_module' 2>/dev/null || true; })
  if [ -d "$d/res" ] && [ -n "$(ls -A $d/res)" ]; then args+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
python3 fixres.py $T/aars
# The code reads R under two more names of its own: one resource set, R for each name.
pkgs+=(roble.mediprocesos.com.roblered roble.brarevan.com.roblered)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
mkdir -p $T/classes/com/android/tools
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=%s/resources.ap_\nandroid_custom_package=com.brarevan.roblered\n' "$T" > $T/classes/com/android/tools/test_config.properties
# core's classes read ColorStateListItem_android_lStar, an attribute newer than the framework
# resources that aapt links against: it gets the index of core's own lStar attribute.
find $T/generated-sources/r -name R.java -exec sed -i -E 's/(public static final int ColorStateListItem_lStar = ([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar = \2;/' {} +

#!/usr/bin/env bash
# Build step run by Maven (generate-sources), pre-Gradle style:
#  1. the sources of the build: src/main/java less the files in left-out.txt, and stubs/;
#  2. each AAR's classes.jar on the class path (unpacked into target/classes, kept as target/aar-jars/*.jar);
#  3. aapt2 links src/main/res with the AARs' res/ and writes R for the app and for every library package;
#  4. com/android/tools/test_config.properties, by which Robolectric finds the linked resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/build-src $T/aar $T/flat $T/generated-sources/r
mkdir -p $T/build-src $T/aar $T/aar-jars $T/flat $T/generated-sources/r $T/classes $T/test-classes/com/android/tools

cp -al src/main/java/. $T/build-src/
[ -d stubs ] && cp -al stubs/. $T/build-src/
if [ -f left-out.txt ]; then
  { grep -v '^#' left-out.txt || true; } | sed 's|^src/main/java/||' | while read -r f; do [ -n "$f" ] && rm -f "$T/build-src/$f"; done
fi

pkgs=()
flats=()
for scope in main test; do
  for a in $T/aars/$scope/*.aar; do
    [ -e "$a" ] || continue
    n=$(basename "$a" .aar)
    d=$T/aar/$n
    unzip -q -o "$a" -d "$d"
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] || continue
      cp "$j" "$T/aar-jars/$n-$(basename "$j")"
      unzip -q -o "$j" -d "$out"
    done
    [ $scope = test ] && continue
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      pkgs+=("$p")
      # framework-res (API 29) has no android:lStar (API 31): core's styleable keeps that slot, and its R field,
      # under a local attr that nothing sets, as on a device before API 31
      [ -f "$d/res/values/values.xml" ] && sed -i 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#' "$d/res/values/values.xml"
      aapt2 compile --dir "$d/res" -o "$T/flat/$n.zip"
      flats+=(-R "$T/flat/$n.zip")
    fi
  done
done
# the other R packages that the program's files import
pkgs+=(com.appsflyer com.zomato.ui.lib)
aapt2 compile --dir src/main/res -o $T/flat/app.zip
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml \
  "${flats[@]}" -R $T/flat/app.zip --auto-add-overlay --no-version-vectors \
  --java $T/generated-sources/r --extra-packages "$extra"
cp -al $T/generated-sources/r/. $T/build-src/

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.application.zomato
PROPS

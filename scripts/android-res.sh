#!/bin/sh
# Run by Maven (generate-sources), after maven-dependency-plugin has copied every AAR
# dependency to target/aars/. It
#  1. unpacks each AAR to target/aars/<name>/ and its classes.jar (+ libs/*.jar)
#     into target/classes (Maven itself puts no AAR on a class path),
#  2. runs Debian's aapt (v1) over src/main/res + every AAR's res/, writing R.java
#     for the app and for each AAR package to target/generated-sources/r and the
#     compiled resources to target/resources.ap_,
#  3. writes com/android/tools/test_config.properties, which tells Robolectric
#     where the manifest and the resources apk are.
set -eu
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res="-S src/main/res"   # the first -S wins, so the app's own resources go first
pkgs=""
for aar in $T/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then
    # variants for API 30+ need a newer framework-res than Debian's (Android 10)
    find "$d/res" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
    # aapt2-isms that aapt v1 rejects: <id name=".."/>, a format on an android: attr,
    # a percentage <dimen>, and "@id/x" used before the "@+id/x" that declares it
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
      -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      {} +
    find "$d/res" ! -path '*/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res="$res -S $d/res"
  fi
  # an R class is needed for each AAR whose code uses resources (non-empty R.txt)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -s "$d/R.txt" ] && [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
done
assets=""
if [ -d src/main/assets ]; then assets="-A src/main/assets"; fi
# -m: one R.java per package directory (else every R lands in one file)
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" $res $assets \
  --extra-packages "io.bhex.baselib:com.ralvevio.kline${pkgs}" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
PROPS

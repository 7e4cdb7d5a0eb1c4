#!/bin/bash
# Android preparation step, run by Maven (exec-maven-plugin, phase generate-sources) in the project dir.
#  in : target/aar/*.aar          (dependency:copy-dependencies, includeTypes=aar)
#       src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional)
#  out: target/classes/           classes of every .aar, so kotlinc/javac/surefire see them
#       target/generated-sources/aapt/**/R.java   app R + one R per library package
#       target/resources.ap_      compiled resources, read by Robolectric (test_config.properties)
set -euo pipefail
BUILD_DIR=${BUILD_DIR:-target}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $BUILD_DIR/classes $BUILD_DIR/generated-sources/aapt
res=() pkgs=() assets=()
for aar in $BUILD_DIR/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $BUILD_DIR/classes; fi
  done
  if [ -d "$d/res" ]; then
    # aapt v1 does not know: the short form <id name="x"/>; a format= on a framework attribute inside
    # <declare-styleable> (<attr format="float" name="android:alpha"/>); android:lStar (API 31, core >= 1.7),
    # which is renamed so that R.styleable.ColorStateListItem_android_lStar still exists
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E -e 's#<id name="([^"]+)" */>#<item name="\1" type="id"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
    # aapt v1 rejects forward references to ids (aapt2 accepts them): make every @id/x an @+id/x
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  # library code reads its own <package>.R at run time: generate one per library that has resources
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
# OCR data (kor for the plate screens, eng for the VIN screen) comes from Debian's tesseract-ocr-kor/-eng packages
rm -rf $BUILD_DIR/assets && mkdir -p $BUILD_DIR/assets
if [ -d src/main/assets ]; then cp -r src/main/assets/. $BUILD_DIR/assets/; fi
for l in kor eng; do cp "${TESSDATA:-/usr/share/tesseract-ocr/5/tessdata}/$l.traineddata" $BUILD_DIR/assets/; done
assets=(-A $BUILD_DIR/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
(set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" --extra-packages "$extra" \
  -J $BUILD_DIR/generated-sources/aapt -F $BUILD_DIR/resources.ap_)
# aapt writes ~80% javadoc into each R.java; drop it so javac/kotlinc have less to parse
find $BUILD_DIR/generated-sources/aapt -name R.java -exec sed -i '/^ *\/\*\*/,/\*\//d' {} +

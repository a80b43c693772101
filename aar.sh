#!/usr/bin/env bash
# Run by the build (pom.xml): unpacks the AARs that Maven copied to target/aar/{main,test}, puts
# their classes on the class paths, has Debian's aapt make R and the resource package, and tells
# Robolectric where that package and the manifest are.
set -e
t=target
res=(-S src/main/res)
packages=
for kind in main test; do
  out=$t/classes
  [ $kind = test ] && out=$t/test-classes
  mkdir -p $out
  for aar in $t/aar/$kind/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/*'
    done
    [ $kind = test ] && continue
    # aapt (v1) takes no <id name="x"/> in values.
    [ -d "$dir"/res ] && res+=(-S "$dir"/res) && find "$dir"/res -name '*.xml' -path '*values*' \
      -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    packages+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"/AndroidManifest.xml | head -1):
  done
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "${packages%:}" -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" talrora.apps.hiddencode \
  > $t/test-classes/com/android/tools/test_config.properties

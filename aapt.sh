#!/usr/bin/env bash
# Run by the build: unpacks the AARs into target/classes, makes R and the resource apk
# with Debian's aapt, and tells Robolectric where the manifest, resources and assets are.
set -e
t=$PWD/target
mkdir -p $t/classes $t/gen $t/assets $t/test-classes/com/android/tools
res=() pkgs=()
for aar in $t/aar/*.aar; do
  d=$t/unpacked/$(basename $aar .aar)
  mkdir -p $d && unzip -qo $aar -d $d
  for jar in $d/classes.jar $d/libs/*.jar; do [ -f $jar ] && unzip -qo $jar -d $t/classes; done
  pkg=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
  pkgs+=($pkg)
  [[ $pkg != androidx.* && -d $d/res ]] && res+=(-S $d/res)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -J $t/gen -F $t/resources.apk
rm -rf $t/unpacked
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.apk
android_merged_assets=$t/assets
android_custom_package=com.caldarel.manaa.firebase
END

# Unpacks the aar dependencies into the class output and compiles the app's resources with aapt.
set -e
T=${1:-target}; mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S=""; P=""; A=""; [ -d src/main/assets ] && A="-A src/main/assets"
for a in $T/aar/*.aar; do n=${a%.aar}; rm -rf $n; mkdir -p $n; (cd $n && unzip -q -o ../$(basename $a)); done
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && unzip -o -q $d/classes.jar -x 'META-INF/*' -d $T/classes
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then S="$S -S $d/res"; pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); P="$P:$pk"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $A $S -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages ${P#:} -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$(realpath $T/resources.ap_)" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties

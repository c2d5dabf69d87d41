#!/bin/sh
# Run by Maven (generate-sources) from the project folder. Maven leaves AARs off the class path, so
# this unpacks the AARs that dependency:copy-dependencies put in target/aars, puts their classes
# into target/classes (test-scope ones into target/test-libs, on the tests' class path), links the app's resources with
# theirs in one aapt run (R for the app and for every library, with one set of numbers), and writes
# the test config that Robolectric reads.
set -e
T=target
rm -rf $T/aar $T/generated-sources/r $T/test-libs
mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-libs $T/test-classes/com/android/tools
libres=""
packages=""
for scope in main test; do
    out=$T/classes
    [ $scope = test ] && out=$T/test-libs
    for aar in $T/aars/$scope/*.aar; do
        [ -f "$aar" ] || continue
        dir=$T/aar/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d $out
        done
        [ $scope = main ] || continue
        [ -d "$dir/res" ] && libres="$libres -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $libres \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "${packages#:}"
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=id.renata.frekuensitvdigitalparabola
EOF

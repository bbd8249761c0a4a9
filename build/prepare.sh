#!/usr/bin/env bash
# Prepares the Android parts that Maven can't: unpacks the AARs onto the class path, runs Debian's aapt over the
# app's and the AARs' resources (R classes and the resource package Robolectric reads), and copies the sources
# that compile into target/app-src. $1: the files of src/main/java left out of the build, one a line.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/app-src $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/app-src $T/generated-sources/r

res_dirs=() packages=(com.lanravio.service butterknife com.youth.banner)
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/*'; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt1 wants <item type="id"/> where AndroidX writes <id/>, and API 29 has no android:lStar.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
            's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/\s*<attr name="android:lStar"\s*\/>//g; s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g' {} +
        find "$dir/res" -name '*.xml' -exec perl -pi -e 's/\s+android:lStar="[^"]*"//g; s/\s+app:lStar="[^"]*"//g; s/="\@id\//="\@+id\//g' {} +
        # aapt1 refuses an attribute named twice in one declare-styleable.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
            's{(<declare-styleable.*?</declare-styleable>)}{my %s; (my $b = $1) =~ s/(\s*<attr name="([^"]+)"\s*\/>)/$s{$2}++ ? "" : $1/ge; $b}gse' {} +
        res_dirs+=(-S "$dir/res")
        packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -A src/main/assets \
    -I $FRAMEWORK --extra-packages "$extra" -J $T/generated-sources/r -F $T/app.ap_

# core's bytecode reads R.styleable.ColorStateListItem_android_lStar, which API 29 lacks.
for r in $(grep -rl 'int\[\] ColorStateListItem =' $T/generated-sources/r); do
    grep -q 'ColorStateListItem_android_lStar' "$r" ||
        perl -0pi -e 's/(public static final int ColorStateListItem_lStar=(\w+);)/$1\n        public static final int ColorStateListItem_android_lStar=$2;/' "$r"
done

mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.tikbooster.fans.follower.like.app
PROPS

excluded=$(echo "${1:-}" | tr -s ' \t' '\n\n' | sed '/^$/d')
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r f; do
    grep -qxF "$f" <<<"$excluded" && continue
    mkdir -p "$T/app-src/$(dirname "$f")"
    cp "src/main/java/$f" "$T/app-src/$f"
done

#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:  android-res.sh <basedir> <build dir> <app package>
#  1. unpacks the AARs listed (in Maven's resolution order) in <build>/aars/{main,test}.list and puts
#     their classes.jar (+ libs/*.jar) into target/classes resp. target/test-classes;
#  2. runs aapt (Debian's, v10) on the app's res/ + every AAR's res/ -> R.java + resources apk;
#  3. writes com/android/tools/test_config.properties so Robolectric finds manifest + resources.
set -euo pipefail
base=$1 out=$2 pkg=$3
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "android-res.sh: aapt not found; run install-build-deps.sh" >&2; exit 1; }
[ -f "$fw" ] || { echo "android-res.sh: $fw not found; run install-build-deps.sh" >&2; exit 1; }

res_args=(-S "$base/src/main/res")   # aapt: the first -S wins, so app first, then consumers before deps
# stand-ins whose code names an R of their own (com.mukesh.R, com.zoho.desk.chat.R, com.zoho.desk.asap.R, com.zoho.desk.common.asap.base.R, com.zoho.desk.asap.asap_community.R, com.zoho.desk.asap.asap_tickets.R, com.zoho.desk.asap.kb.R, com.zoho.livechat.android.R): aapt makes them too
extra_pkgs=(com.mukesh com.zoho.desk.chat com.zoho.desk.asap com.zoho.desk.common.asap.base com.zoho.desk.asap.asap_community com.zoho.desk.asap.asap_tickets com.zoho.desk.asap.kb com.zoho.livechat.android)
unpack() { # $1 main|test   $2 class output dir
    mkdir -p "$2"
    local aar d p
    for aar in $(tr ':' ' ' < "$out/aars/$1.list"); do
        d="$out/aars/$1/$(basename "$aar" .aar)"
        rm -rf "$d" && mkdir -p "$d"
        unzip -q -o "$aar" -d "$d"
        # aapt 10 rejects <id name=…/> (lifecycle 2.3.x values.xml): write it the old way
        if [ -f "$d/res/values/values.xml" ]; then sed -i 's/<id name=/<item type="id" name=/g' "$d/res/values/values.xml"; fi
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
        done
        rm -f "$2/META-INF/MANIFEST.MF"
        [ "$1" = main ] || continue
        if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
        if [ -n "$p" ]; then extra_pkgs+=("$p"); fi
    done
}
rm -rf "$out/aar-classes"
unpack main "$out/aar-classes"
unpack test "$out/test-classes"
# Kotlin reads the AAR classes from this jar (see pom.xml); javac and the tests from target/classes
(cd "$out/aar-classes" && jar cf "$out/aar-classes.jar" .)
mkdir -p "$out/classes" && cp -r "$out/aar-classes/." "$out/classes/"

gen="$out/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$fw" \
    --extra-packages "$(IFS=:; echo "${extra_pkgs[*]}")" \
    -J "$gen" -F "$out/resources.ap_"

cfg="$out/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
PROPS

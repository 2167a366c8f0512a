#!/usr/bin/env bash
# Android resource step of the Maven build (no Gradle, no Android SDK): unpacks the AARs that
# maven-dependency-plugin copied, puts their classes into target/classes, runs Debian's aapt over the
# app's and the AARs' resources, writes R and Robolectric's test_config.properties.
# Usage: build-res.sh <basedir> <target> <framework-res.apk>
set -euo pipefail
base=$1; target=$2; framework=$3
aars=$target/aars; unpacked=$target/aar-unpacked; work=$target/res-work; gen=$target/generated-sources/r
classes=$target/classes; libr=$target/lib-r
mkdir -p "$unpacked" "$classes" "$gen"

# 1. Unpack each AAR once; its classes.jar and libs/*.jar go into target/classes.
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir=$unpacked/$name
  if [ ! -f "$dir/.done" ] || [ ! -f "$classes/.aars-$name" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
    done
    touch "$dir/.done" "$classes/.aars-$name"
  fi
done

# 2. aapt, only when the resources, the manifest or the AARs changed.
stamp=$target/.res-stamp
if [ -f "$stamp" ] && [ -f "$gen/com/callezo/couponz/R.java" ] && \
   [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$aars" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi
rm -rf "$work" "$gen" "$libr"; mkdir -p "$work" "$gen" "$libr"

# Copies a res folder to the work folder with the filters aapt 10 needs (same meaning).
filter_res() { # src dst
  cp -r "$1" "$2"
  rm -rf "$2"/*-v31 "$2"/*-v31-* 2>/dev/null || true                                          # F4
  if [ -d "$2/navigation" ]; then                                                                # F6
    mkdir -p "$2/xml"; cp "$2"/navigation/*.xml "$2/xml/"; rm -rf "$2/navigation"
  fi
  find "$2" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' # F1 F5
  find "$2" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e \
    's{(<declare-styleable\b.*?</declare-styleable>)}{my $s=$1; $s=~s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g; $s=~s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; $s}gse' # F2
  find "$2" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i \
    -e 's#"@id/#"@+id/#g' -e 's#@navigation/#@xml/#g'                                            # F3 F6
}

filter_res "$base/src/main/res" "$work/app"
args=(-S "$work/app"); assets=(); packages=()
for dir in $(ls -d "$unpacked"/*/ | sort); do
  name=$(basename "$dir")
  [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    filter_res "$dir/res" "$work/$name"
    args+=(-S "$work/$name")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    case "$pkg" in androidx.lifecycle.ktx|androidx.lifecycle.viewmodel.ktx|androidx.savedstate.ktx) ;; *) packages+=("$pkg");; esac
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
mkdir -p "$work/assets"; cp -r "$base/src/main/assets/." "$work/assets/" 2>/dev/null || true
for a in "${assets[@]}"; do [ "$a" = -A ] || cp -rn "$a/." "$work/assets/"; done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${args[@]}" -A "$work/assets" --extra-packages "$extra" -J "$libr" -F "$target/resources.ap_"

# R.navigation is a copy of R.xml (aapt 1 has no navigation type).
app_r=$libr/com/callezo/couponz/R.java
perl -0pi -e 's{(\n( +)public static final class xml \{(.*?)\n\2\}\n)}{$1$2public static final class navigation \{$3\n$2\}\n}s' "$app_r"
mkdir -p "$gen/com/callezo/couponz"; mv "$app_r" "$gen/com/callezo/couponz/R.java"
# The library R classes are compiled once here; the app's R goes to Maven's javac.
find "$libr" -name R.java > "$target/lib-r.txt"
javac -nowarn -d "$classes" @"$target/lib-r.txt"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$work/assets
android_custom_package=com.callezo.couponz
EOF
touch "$stamp"

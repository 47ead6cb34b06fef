#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their classes
# into target/classes, jetifies the one library compiled against the old support library, and links
# the app's resources with every AAR's res through Debian's aapt into R classes and target/resources.ap_.
set -euo pipefail
base=$1 target=$2 jetifier_cp=$3
classes=$target/classes gen=$target/generated-sources/r
mkdir -p "$classes" "$gen"
res_args=() packages=()
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    jar=$dir/classes.jar
    case $(basename "$dir") in
      refresh-layout-kernel-*)
        java -cp "$jetifier_cp" "$base/build/Jetify.java" "$dir/classes.jar" "$dir/classes-androidx.jar"
        jar=$dir/classes-androidx.jar ;;
      constraintlayout-*)
        # aapt 1 refuses a format on a redeclared android: attribute
        sed -E -i 's/format="[a-z|]+" name="android:/name="android:/g' "$dir/res/values/values.xml" ;;
    esac
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
packages+=(com.m.integralsystemdome com.live.glitter.anime.wallpaper.libads androidx.media)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"

#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts every AAR's classes on the class paths, then
# runs aapt over the app's and the AARs' resources to write R classes and the resource APK that
# Robolectric reads (com/android/tools/test_config.properties).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/android
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$work" && mkdir -p "$work/res" "$work/symbols" "$target/generated-sources/r" \
  "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
for scope in main test; do
  dest=$target/classes; [ "$scope" = test ] && dest=$target/test-classes
  for aar in "$target"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$work/aar/$name
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      cp -r "$dir/res" "$work/res/$name"
      # aapt 1 rejects <id name=".."/> and knows no android:lStar (API 31)
      find "$work/res/$name" -name '*.xml' -exec sed -i -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' -e 's/ android:lStar="[^"]*"//g' -e '/<attr name="android:lStar"/d' {} +
      res_args+=(-S "$work/res/$name")
    fi
    if [ -f "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && echo "$pkg $dir/R.txt" >> "$work/libraries.txt"
    fi
  done
done

# The test manifest adds ui-test-manifest's ComponentActivity, which createComposeRule starts.
sed 's#</application>#    <activity android:name="androidx.activity.ComponentActivity" android:exported="true"/>\n    </application>#' \
  "$base/src/main/AndroidManifest.xml" > "$work/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-crunch -M "$work/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" \
  --min-sdk-version 24 --target-sdk-version 34 -J "$target/generated-sources/r" \
  --output-text-symbols "$work/symbols" -F "$work/resources.ap_"
python3 "$base/build/library-r.py" "$work/symbols/R.txt" "$work/libraries.txt" "$target/generated-sources/r"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$work/AndroidManifest.xml
android_resource_apk=$work/resources.ap_
android_custom_package=live.cricgoal.app
PROPS

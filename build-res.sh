#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs copied into target/aar, makes R for the app and
# every library with Debian's aapt, and points Robolectric at the resources that aapt packs.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar-res" "$T/test-aar-classes"
mkdir -p "$T/aar-res" "$T/classes" "$T/test-aar-classes/com/android/tools" "$T/generated-sources/r"
res=() pkgs=()
unpack() { # unpack AAR CLASSES_DIR
  local dir="$T/aar-res/$(basename "$1" .aar)"
  mkdir -p "$dir" && (cd "$dir" && jar xf "$1")
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$2" && jar xf "$j"); fi
  done
  if [ -d "$dir/res" ] && [ "$2" = "$T/classes" ]; then # the app's libraries only
    # aapt v1 rejects three aapt2 forms of the library resources: rewrite them
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"\s+(name="android:)#<attr \1#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}
for a in "$T"/aar/main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aar/test/*.aar; do unpack "$a" "$T/test-aar-classes"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T/generated-sources/r" -F "$T/resources.apk"
cat > "$T/test-aar-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.fr.dog.mods
END

#!/usr/bin/env bash
# Links the app's resources with those of its AARs using Debian's aapt (API 29), puts each AAR's
# classes on the class path (target/classes) and tells Robolectric where the linked resources are.
# Run by Maven (exec-maven-plugin, generate-sources) after the AARs are copied to target/aar-files.
set -euo pipefail
FRAMEWORK_RES="${1:-/usr/share/android-framework-res/framework-res.apk}"
BASE="$(cd "$(dirname "$0")/.." && pwd)"
T="$BASE/target"
AARS="$T/aars"
CLASSES="$T/classes"
GEN="$T/generated-sources/r"
mkdir -p "$AARS" "$CLASSES" "$GEN" "$T/test-classes/com/android/tools"

command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

for aar in "$T"/aar-files/*.aar; do
  dir="$AARS/$(basename "$aar" .aar)"
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
done

res_dirs=()
packages=()
for dir in "$AARS"/*/; do
  dir="${dir%/}"
  # Classes of the library (and the jars it bundles) go where javac, kotlinc and Robolectric see them.
  if [ ! -e "$dir/.classes-done" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$CLASSES"
    done
    touch "$dir/.classes-done"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  # aapt1 needs three text edits of library resources: <id> items, forward @id references, and
  # no format on framework attrs inside declare-styleable. A fourth: API 29 has no android:lStar
  # (core 1.8), so core's styleable gets a local attr whose R field keeps the same name.
  if [ ! -e "$dir/.res-done" ]; then
    find "$dir/res" -name '*.xml' -print0 | xargs -0 perl -pi -e '
      s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/"\@id\//"\@+id\//g;
      s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
      s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g;
      s/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g;'
    touch "$dir/.res-done"
  fi
  res_dirs+=(-S "$dir/res")
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  case "$pkg" in
    # Their R classes are in src/main/java with fixed ids (pinned in res/values/public.xml).
    androidx.cardview|androidx.recyclerview|"") ;;
    *) packages+=("$pkg") ;;
  esac
done

extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$BASE/src/main/res" "${res_dirs[@]}" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.galvavan.community
EOF

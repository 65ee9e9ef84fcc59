#!/usr/bin/env bash
# android-prep.sh -- called by Maven (exec-maven-plugin, phase generate-sources).
#
# Maven has already copied the AARs (maven-dependency-plugin copy-dependencies):
#   target/aar/main/*.aar   AARs of scope compile/runtime
#   target/aar/all/*.aar    AARs of every scope (adds test-only ones such as androidx.test:monitor)
# This script:
#   1. unpacks every AAR into target/aar-exploded/<name>/
#   2. unzips classes.jar (+ libs/*.jar) of main AARs into target/classes   (compile + test class path)
#      and of test-only AARs into target/aar-test-classes                   (surefire additionalClasspathElements)
#   3. runs aapt once over src/main/res + every AAR's res/ to
#        - write R.java for the app package and for every --extra-packages package
#          (library packages whose R.txt is non-empty + EXTRA_R_PACKAGES below)
#        - build the binary resource apk target/app-resources.ap_ (resources.arsc, binary XML, assets)
#   4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail

BASEDIR="$(cd "${1:-.}" && pwd)"
cd "$BASEDIR"

# Packages of the project's own (non-app) modules that need an R class with the app's ids.
EXTRA_R_PACKAGES="${EXTRA_R_PACKAGES:-com.dorrotor.hlbaselibrary com.dorrotor.jpptbaselibrary com.bigkoo.pickerview}"
# Packages whose code imports ButterKnife's R2 (a copy of R with the same constant ids).
R2_PACKAGES="${R2_PACKAGES:-com.dorrotor.jppt.ship com.dorrotor.hlbaselibrary com.dorrotor.jpptbaselibrary}"

AAPT="${AAPT:-aapt}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
T="${T:-target}"
MANIFEST=src/main/AndroidManifest.xml
APP_RES=src/main/res
APP_ASSETS=src/main/assets

command -v "$AAPT" >/dev/null 2>&1 || { echo "android-prep: '$AAPT' not found; run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing; run: apt-get install -y android-framework-res" >&2; exit 1; }

EXPL=$T/aar-exploded
GEN=$T/generated-sources/aapt
rm -rf "$EXPL" "$GEN" "$T/aar-test-classes" "$T/aar-assets" "$T/aar-res.list"
mkdir -p "$EXPL" "$GEN" "$T/classes" "$T/aar-test-classes" "$T/aar-assets" "$T/test-classes/com/android/tools"

# Resource precedence for aapt: first -S wins. App first, then third-party AARs, then material,
# then androidx (a library before the libraries it builds on, roughly as the Android Gradle plugin does).
order_key() {
  case "$1" in
    androidx.*)                    echo "3 $1" ;;
    com.google.android.material.*) echo "2 $1" ;;
    *)                             echo "1 $1" ;;
  esac
}

res_args=()
pkgs=()
for aar in "$T"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  d="$EXPL/$name"
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  if [ -f "$T/aar/main/$name.aar" ]; then dest="$T/classes"; else dest="$T/aar-test-classes"; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$dest"
  done
  [ -f "$T/aar/main/$name.aar" ] || continue          # test-only AARs: classes only
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/aar-assets/"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AARs are built by aapt2; make their values XML acceptable to aapt v1:
    #  <id name="x"/>                      -> <item type="id" name="x"/>
    #  <attr format="float" name="android:alpha"/> (format on a framework attr) -> <attr name="android:alpha"/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
    echo "$(order_key "$name") $d/res" >> "$T/aar-res.list"; fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done

# jar metadata that must not leak into the class directories
rm -rf "$T/classes/META-INF/MANIFEST.MF" "$T/classes/META-INF/versions" "$T/classes/module-info.class" \
       "$T/aar-test-classes/META-INF/MANIFEST.MF" "$T/aar-test-classes/META-INF/versions" "$T/aar-test-classes/module-info.class"

if [ -f "$T/aar-res.list" ]; then
  while read -r _ _ dir; do res_args+=(-S "$dir"); done < <(sort "$T/aar-res.list")
  rm -f "$T/aar-res.list"
fi
# aapt v1 cannot resolve a forward reference @id/x to an id that a layout defines later with @+id/x
# (aapt2 can, and AARs/modern projects rely on it): declare every @+id of every res dir as a values id,
# in an extra res dir placed last (lowest precedence).
IDS=$T/aapt-ids/res/values
rm -rf "$T/aapt-ids"; mkdir -p "$IDS"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for dir in "$APP_RES" "${res_args[@]}"; do [ "$dir" = -S ] || echo "$dir"; done |
    xargs -I{} find {} -name '*.xml' -not -path '*/values*' -print0 |
    xargs -0 grep -oh '@+id/[A-Za-z0-9_.]*' | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$IDS/ids.xml"
res_args+=(-S "$T/aapt-ids/res")

for p in $EXTRA_R_PACKAGES; do pkgs+=("$p"); done
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$app_pkg" | sort -u | paste -sd: -)

# app assets copied last so they win over AAR assets
if [ -d "$APP_ASSETS" ]; then cp -r "$APP_ASSETS/." "$T/aar-assets/"; fi

"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${res_args[@]}" \
  -A "$T/aar-assets" \
  -J "$GEN" \
  --extra-packages "$extra" \
  --output-text-symbols "$T" \
  -F "$T/app-resources.ap_"

for p in $R2_PACKAGES; do
  d="$GEN/${p//.//}"
  sed -e 's/public final class R {/public final class R2 {/' -e 's/private R() {}//' "$d/R.java" > "$d/R2.java"
done

abs=$(cd "$T" && pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
# written by scripts/android-prep.sh -- read by Robolectric (DefaultManifestFactory)
android_merged_manifest=$BASEDIR/$MANIFEST
android_resource_apk=$abs/app-resources.ap_
android_custom_package=$app_pkg
EOF
echo "android-prep: $(ls "$T"/aar/all/*.aar | wc -l) AARs, $(( ${#res_args[@]} / 2 )) AAR res dirs, R packages: $app_pkg:$extra"

#!/bin/bash
# The resource chain, run by the build (generate-sources): unpacks each AAR's classes.jar
# onto the class path, links src/main/res and every AAR's res/ with Debian's aapt into
# target/resources.ap_ and R.java, and writes the config that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
BASE=$PWD
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES=(-S src/main/res)
PKGS=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar)
  unzip -qo "$a" -d $T/aar/$n
  [ -f $T/aar/$n/classes.jar ] && unzip -qo $T/aar/$n/classes.jar -d $T/classes
  # Debian's aapt predates the <id name=".."/> tag of newer AARs: write it as an item
  [ -d $T/aar/$n/res/values ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' $T/aar/$n/res/values/*.xml
  if [ -d $T/aar/$n/res ] && [ -n "$(ls -A $T/aar/$n/res)" ]; then RES+=(-S $T/aar/$n/res); fi
  PKGS+=("$(grep -o 'package="[^"]*"' $T/aar/$n/AndroidManifest.xml | head -1 | cut -d'"' -f2)")
done
for a in $T/test-aars/*.aar; do
  unzip -qo "$a" classes.jar -d $T/test-aars/$(basename "$a" .aar)
  unzip -qo $T/test-aars/$(basename "$a" .aar)/classes.jar -d $T/test-classes
done
# R packages that the code names: imported or written out, and bare R in a file's own package;
# leave out the packages that ship their own R.java.
OWN=$(find src/main/java -name R.java | sed 's#src/main/java/##; s#/R.java##; s#/#.#g')
CODE=$( (grep -rhoE '(import )?\b[a-z][a-z0-9_]*(\.[a-z][a-z0-9_]*)+\.R\b' src/main/java | sed 's/^import //; s/\.R$//'
  grep -rlE '(^|[^.A-Za-z0-9_])R\.(id|layout|string|drawable|color|dimen|style|styleable|attr|array|anim|mipmap|raw|xml|integer|bool|plurals|menu|animator|font|interpolator|fraction|transition)\.' src/main/java \
   | xargs -r grep -L '^import .*\.R;' | xargs -r grep -h '^package ' | sed 's/package //; s/;.*//') | sort -u)
EXTRA=()
for p in "${PKGS[@]}" $CODE; do
  case "$p" in com.miletix.filesgo|android|com.android.internal) continue;; esac
  echo "$OWN" | grep -qx "$p" && continue
  EXTRA+=("$p")
done
EXTRA_LIST=$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I $FRAMEWORK --extra-packages "$EXTRA_LIST" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$BASE/$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.miletix.filesgo
PROPS

#!/usr/bin/env bash
# Build step (run by pom.xml in generate-sources): unpacks the AAR dependencies that
# maven-dependency-plugin copied to $B/aar, puts their classes on the class path ($B/classes),
# runs Debian's aapt v1 over the app's and the AARs' res/ to make R.java and the resource table,
# and writes Robolectric's test_config.properties.
set -euo pipefail
BASE=$1; B=$2
APP_PKG=com.sollevia.app.tengkuTV
X=$B/aar-x; mkdir -p "$X" "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r"
resdirs=(); pkgs=()
for aar in "$B"/aar/*.aar; do
  [ -e "$aar" ] || continue
  d=$X/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$B/classes" -x 'META-INF/*' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$B/classes" -x 'META-INF/*' 2>/dev/null || true; done
    # aapt v1 does not know <id name=".."/> in values: rewrite as <item type="id" ../>
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name=("[^"]+")( */>|></id>)#<item type="id" name=\1/>#g' {} +
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resdirs+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$B/generated-sources/r" -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk ${extra:+--extra-packages "$extra"} \
  -F "$B/resources.ap_"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=$APP_PKG
P

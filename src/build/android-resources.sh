#!/usr/bin/env bash
# Prepares what Maven cannot: the source tree without the files not yet built, the AAR classes on
# the class path, R classes and the resources apk made by aapt, and Robolectric's test config.
set -euo pipefail
: "${BASE_DIR:?}" "${BUILD_DIR:?}"
NOT_BUILT="${NOT_BUILT:-$BASE_DIR/src/build/not-yet-built.txt}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.melvetro.socialweb
EXTRA_R_PACKAGES=com.melvetro.socialwebanalytics:com.lannodex.core.ui:sdk.pendo.io

# 1. src/main/java less the listed files, hard-linked into build-src
SRC="$BASE_DIR/src/main/java"
rm -rf "$BUILD_DIR/build-src"
mkdir -p "$BUILD_DIR/build-src"
( cd "$SRC" && find . -type f | sed 's|^\./||' | sort ) > "$BUILD_DIR/all-sources.txt"
if [ -f "$NOT_BUILT" ]; then
  cat "$NOT_BUILT" ${NOT_BUILT_EXTRA:+"$NOT_BUILT_EXTRA"} | grep -v '^#' | sed 's|^src/main/java/||' | sort -u > "$BUILD_DIR/not-built.txt"
else
  : > "$BUILD_DIR/not-built.txt"
fi
comm -23 "$BUILD_DIR/all-sources.txt" "$BUILD_DIR/not-built.txt" > "$BUILD_DIR/built-sources.txt"
( cd "$SRC" && xargs -a "$BUILD_DIR/built-sources.txt" -d '\n' cp --parents -l -t "$BUILD_DIR/build-src" 2>/dev/null ) || true

# the tests, hard-linked into test-build-src (less the test/ lines of the extra list, if any)
rm -rf "$BUILD_DIR/test-build-src"; mkdir -p "$BUILD_DIR/test-build-src"
if [ -d "$BASE_DIR/src/test/java" ]; then
  ( cd "$BASE_DIR/src/test/java" && find . -type f | sed 's|^\./||' | sort ) > "$BUILD_DIR/all-tests.txt"
  { [ -n "${NOT_BUILT_EXTRA:-}" ] && sed -n 's|^test/||p' "$NOT_BUILT_EXTRA" | sort -u; } > "$BUILD_DIR/tests-left-out.txt" || true
  comm -23 "$BUILD_DIR/all-tests.txt" "$BUILD_DIR/tests-left-out.txt" \
    | ( cd "$BASE_DIR/src/test/java" && xargs -r -d '\n' cp --parents -l -t "$BUILD_DIR/test-build-src" )
fi

# 2. AAR classes into the class path folders; AAR res and packages for aapt
unpack() { # $1 = aar folder, $2 = classes folder, $3 = unpack folder
  # the classes folder starts each build with the AAR classes alone, so no class of a file left out
  # of the build lingers there from an earlier build
  mkdir -p "$3"
  local stamp="$3/.stamp" list
  list=$(ls "$1" 2>/dev/null | sort | tr '\n' ' ')
  if [ ! -d "$3/.classes" ] || [ "$(cat "$stamp")" != "$list" ]; then
    rm -rf "$3"/* "$3/.stamp"; mkdir -p "$3/.classes"
    for aar in "$1"/*.aar; do
      [ -e "$aar" ] || continue
      local name; name=$(basename "$aar" .aar)
      unzip -q -o "$aar" -d "$3/$name"
      # aapt v1 reads neither aapt2's <id> tags nor a format on android: attrs inside a styleable
      if [ -d "$3/$name/res/values" ]; then
        sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g; s|(<attr) format="[^"]*" (name="android:[^"]*")|\1 \2|g; s|(<attr name="android:[^"]*") format="[^"]*"|\1|g' "$3/$name"/res/values/*.xml
      fi
      # and no forward @id/ references in layouts
      if [ -d "$3/$name/res" ]; then
        find "$3/$name/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
      fi
      [ -f "$3/$name/classes.jar" ] && unzip -q -o "$3/$name/classes.jar" -d "$3/.classes"
      for j in "$3/$name"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$3/.classes"; done
    done
    echo "$list" > "$stamp"
  fi
  rm -rf "$2"; mkdir -p "$2"; cp -r "$3/.classes/." "$2/"
}
unpack "$BUILD_DIR/aar-files/main" "$BUILD_DIR/classes" "$BUILD_DIR/aars/main"
unpack "$BUILD_DIR/aar-files/test" "$BUILD_DIR/test-classes" "$BUILD_DIR/aars/test"

RES_ARGS=(-S "$BASE_DIR/src/main/res")
[ -d "$BASE_DIR/src/main/assets" ] && RES_ARGS+=(-A "$BASE_DIR/src/main/assets")
PACKAGES="$EXTRA_R_PACKAGES"
for d in "$BUILD_DIR"/aars/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PACKAGES="$PACKAGES:$pkg"
  fi
done

# 3. R classes and the resources apk
GEN="$BUILD_DIR/generated-sources/aapt"
rm -rf "$GEN"; mkdir -p "$GEN" "$BUILD_DIR/robolectric"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE_DIR/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" -I "$FRAMEWORK" \
  --custom-package "$APP_PACKAGE" --extra-packages "$PACKAGES" \
  -J "$GEN" -F "$BUILD_DIR/robolectric/resources.ap_"

# 4. Robolectric's binary-resources config
CONF="$BUILD_DIR/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$CONF"
cat > "$CONF/test_config.properties" <<PROPS
android_merged_manifest=$BASE_DIR/src/main/AndroidManifest.xml
android_resource_apk=$BUILD_DIR/robolectric/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS

#!/usr/bin/env bash
# Android build step for a plain-Maven + Robolectric app (run by exec-maven-plugin in generate-sources).
#  1. unpacks every AAR listed by maven-dependency-plugin in target/aar-files/{main,test}.txt
#     main AARs -> target/aars/main/<group.artifact-version>/ (res/, AndroidManifest.xml, R.txt, classes.jar),
#                  classes.jar + libs/*.jar unzipped into target/classes      (compile + test class path)
#     test AARs -> classes.jar + libs/*.jar unzipped into target/test-classes (test class path)
#  2. runs Debian's aapt (v1) over src/main/res + every AAR's res/ against the API 29 framework-res.apk:
#     target/generated-sources/r/**/R.java  R for the app package and for every AAR package (non-final ids)
#     target/R.txt                          symbol table
#     target/app-resources.ap_              resource APK (resources.arsc + compiled XML + PNGs + assets)
#                                           that Robolectric loads (android_resource_apk)
# Usage: android-resources.sh <basedir> <builddir>
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?builddir}
MANIFEST="$BASE/src/main/AndroidManifest.xml"
RES="$BASE/src/main/res"
ASSETS="$BASE/src/main/assets"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AARFILES="$OUT/aar-files"   # main.txt / test.txt
AARS="$OUT/aars"
GEN="$OUT/generated-sources/r"
APK="$OUT/app-resources.ap_"
CLASSES="$OUT/classes"
TESTCLASSES="$OUT/test-classes"

unzip_to() { # <zip> <dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# ---- 1. AARs ---------------------------------------------------------------------------
# target/aar-files/{main,test}.txt: ':'-separated paths of the AARs in the local Maven repository
# (written by maven-dependency-plugin:build-classpath). When a list changes (a version was bumped),
# the unpacked AARs and the class output they were unzipped into are wiped and redone, so that no
# class of an old version stays behind.
for kind in main test; do
  list="$AARFILES/$kind.txt"
  [ -f "$list" ] || continue
  target=$CLASSES; [ $kind = test ] && target=$TESTCLASSES
  if ! cmp -s "$list" "$AARS/$kind.list" 2>/dev/null; then
    echo "[android-resources] $kind AARs changed: unpacking again into $AARS/$kind and $target"
    rm -rf "$AARS/$kind" "$target" "$OUT/aapt.stamp"
    mkdir -p "$AARS/$kind" "$target"
    IFS=: read -r -a files < "$list" || true
    for aar in "${files[@]}"; do
      [ -n "$aar" ] || continue
      v=$(dirname "$aar"); a=$(dirname "$v"); g=$(dirname "$a")
      name="$(basename "$(dirname "$g")").$(basename "$g").$(basename "$a")-$(basename "$v")"
      dir="$AARS/$kind/$name"
      unzip_to "$aar" "$dir"
      # aapt v1 (Android 10) can't read three things that aapt2 accepts in AAR resources:
      #   <id name="x"/>                          -> <item type="id" name="x"/>
      #   <attr name="android:foo" format=".."/>  (re-declared format of a framework attr) -> no format
      #   "@id/x" before the view that declares @+id/x (aapt v1 is one pass) -> "@+id/x"
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e '/<attr [^>]*name="android:/ s/[[:space:]]format="[^"]*"//' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$j" ]; then unzip_to "$j" "$target"; fi
      done
    done
    cp "$list" "$AARS/$kind.list"
  fi
done

# ---- 2. aapt ---------------------------------------------------------------------------
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  echo "[android-resources] aapt or $FRAMEWORK missing: running scripts/install-aapt.sh" >&2
  bash "$(dirname "$0")/install-aapt.sh" >&2 || {
    echo "install it by hand: apt-get update && apt-get install -y aapt android-framework-res" >&2; exit 1; }
fi
STAMP="$OUT/aapt.stamp"
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -z "$(find "$MANIFEST" "$RES" "$AARS/main" "$0" "$(dirname "$0")/gen-lib-r.awk" $( [ -d "$ASSETS" ] && echo "$ASSETS") -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  echo "[android-resources] up to date"
  exit 0
fi

resargs=(-S "$RES")
declare -A pkgrtxt=()
for d in "$AARS"/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resargs+=(-S "$d/res")
  fi
  if [ -f "$d/AndroidManifest.xml" ] && [ -s "$d/R.txt" ]; then
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && pkgrtxt[$pkg]="${pkgrtxt[$pkg]:-} $d/R.txt"
  fi
done
assetargs=(); [ -d "$ASSETS" ] && assetargs=(-A "$ASSETS")

rm -rf "$GEN"; mkdir -p "$GEN"
echo "[android-resources] aapt package: app + $(( ${#resargs[@]} / 2 - 1 )) AAR res dirs"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  "${resargs[@]}" "${assetargs[@]}" \
  -J "$GEN" \
  --output-text-symbols "$OUT" \
  -F "$APK"

# R classes of the AAR packages: their own symbols (R.txt in the AAR), the app's ids
for pkg in "${!pkgrtxt[@]}"; do
  pdir="$GEN/${pkg//.//}"
  mkdir -p "$pdir"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" -f "$(dirname "$0")/gen-lib-r.awk" "$OUT/R.txt" ${pkgrtxt[$pkg]} > "$pdir/R.java"
done
# the project's own library packages that use an unqualified R (custom views, the uCrop extension): all app symbols
for pkg in com.valvobex.view com.yalantis.ucrop; do
  pdir="$GEN/${pkg//.//}"
  mkdir -p "$pdir"
  awk -v pkg="$pkg" -f "$(dirname "$0")/gen-lib-r.awk" "$OUT/R.txt" "$OUT/R.txt" > "$pdir/R.java"
done
echo "[android-resources] R classes: app + ${#pkgrtxt[@]} library packages"
touch "$STAMP"

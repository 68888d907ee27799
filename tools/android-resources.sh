#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun-plugin in generate-sources):
#  1. unzip every AAR listed by dependency:build-classpath into $AAR_DIR/{main,test}/NN-name/
#  2. put the AARs' classes on the classpath: classes.jar (+ libs/*.jar) of the main AARs into
#     target/classes, of the test-only AARs (androidx.test:monitor, ...) into target/test-classes
#  3. Debian's aapt (v1) compiles the app's res/ with every main AAR's res/ into
#       - R.java for the app package and for each library package that has resources
#         (library bytecode reads e.g. androidx.appcompat.R.styleable.* at run time), and
#       - $AP_FILE, a resources .ap_ (resources.arsc, compiled XML, assets) that Robolectric loads.
# Needs: bash, aapt, android-framework-res (Debian), unzip (falls back to the JDK's jar tool).
set -euo pipefail
trap 'echo "android-resources: failed at line $LINENO: $BASH_COMMAND" >&2' ERR

: "${AAPT:=aapt}"
: "${ANDROID_JAR:=/usr/share/android-framework-res/framework-res.apk}"
: "${MANIFEST:?}" "${APP_RES:?}" "${AAR_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${GEN_DIR:?}" "${AP_FILE:?}"
: "${APP_ASSETS:=}"

command -v "$AAPT" >/dev/null 2>&1 || { echo "android-resources: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$ANDROID_JAR" ] || { echo "android-resources: $ANDROID_JAR missing (apt-get install android-framework-res)" >&2; exit 1; }

# unzip_to ZIP DIR
if command -v unzip >/dev/null 2>&1; then
  unzip_to() { mkdir -p "$2"; unzip -q -o "$1" -d "$2"; }
else
  JAR_TOOL=${JAVA_HOME:+$JAVA_HOME/bin/}jar
  unzip_to() { local z; z=$(cd "$(dirname "$1")" && pwd)/$(basename "$1"); mkdir -p "$2"; (cd "$2" && "$JAR_TOOL" xf "$z"); }
fi

# read_list FILE -> the AAR paths in it (build-classpath writes them ':'-separated)
read_list() { [ -s "$1" ] || return 0; { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }

# unpack SCOPE CLASSES_OUT -> unpacks the AARs of $AAR_DIR/SCOPE-aars.txt (in order) into
# $AAR_DIR/SCOPE/NNN-name/ and lists those directories in $AAR_DIR/SCOPE-dirs.txt
unpack() {
  local scope=$1 out=$2 n=0 aar dir jar
  rm -rf "${AAR_DIR:?}/$scope"
  : > "$AAR_DIR/$scope-dirs.txt"
  while IFS= read -r aar; do
    n=$((n + 1))
    dir=$(printf '%s/%s/%03d-%s' "$AAR_DIR" "$scope" "$n" "$(basename "$aar" .aar)")
    unzip_to "$aar" "$dir"
    # AAPT2 accepts <id name="x"/>, Debian's aapt (v1) wants <item type="id" name="x"/>
    # (lifecycle 2.3+, savedstate 1.1+ use the short form)
    if [ -d "$dir/res" ]; then
      { grep -rlZ --include='*.xml' '<id ' "$dir/res" || true; } | xargs -0 -r sed -i -E 's#<id( +name="[^"]*") */>#<item type="id"\1/>#g'
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip_to "$jar" "$out"; fi
    done
    echo "$dir" >> "$AAR_DIR/$scope-dirs.txt"
  done < <(read_list "$AAR_DIR/$scope-aars.txt")
  rm -f "$out/META-INF/MANIFEST.MF"
}

mkdir -p "$AAR_DIR" "$CLASSES_DIR" "$TEST_CLASSES_DIR"
unpack main "$CLASSES_DIR"
unpack test "$TEST_CLASSES_DIR"
mapfile -t main_dirs < "$AAR_DIR/main-dirs.txt"
mapfile -t test_dirs < "$AAR_DIR/test-dirs.txt"
echo "android-resources: ${#main_dirs[@]} main AARs, ${#test_dirs[@]} test AARs unpacked"

# Resource directories, highest priority first: the app, then the main AARs in Maven's order.
res_args=(-S "$APP_RES")
packages=()
for dir in "${main_dirs[@]}"; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  # A library whose R.txt lists symbols has code that reads its own R class: generate it.
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -o -E '(^|[[:space:]])package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra_args=()
if [ "${#packages[@]}" -gt 0 ]; then extra_args=(--extra-packages "$(IFS=:; echo "${packages[*]}")"); fi

asset_args=()
if [ -n "$APP_ASSETS" ] && [ -d "$APP_ASSETS" ]; then asset_args=(-A "$APP_ASSETS"); fi

rm -rf "$GEN_DIR" "$AP_FILE"
mkdir -p "$GEN_DIR" "$(dirname "$AP_FILE")"

# -S order = priority (leftmost wins); --auto-add-overlay: resources that exist only in a later -S
# are added, not rejected; --extra-packages:
# the same R class again for every library package; -I: the framework (API 29) for android:* ids.
cmd=("$AAPT" package -f -m --auto-add-overlay
  -M "$MANIFEST"
  -I "$ANDROID_JAR"
  "${res_args[@]}"
  "${asset_args[@]}"
  -J "$GEN_DIR"
  "${extra_args[@]}"
  -F "$AP_FILE")
printf '%q ' "${cmd[@]}" > "$AAR_DIR/aapt-command.txt"; echo >> "$AAR_DIR/aapt-command.txt"
if ! out=$("${cmd[@]}" 2>&1); then
  echo "$out" >&2
  echo "android-resources: aapt failed; the command is in $AAR_DIR/aapt-command.txt" >&2
  exit 1
fi
[ -z "$out" ] || echo "$out"
echo "android-resources: R.java for $(find "$GEN_DIR" -name R.java | wc -l) packages, $(basename "$AP_FILE") $(wc -c < "$AP_FILE") bytes"

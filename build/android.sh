#!/usr/bin/env bash
# The Android steps of the Maven build (pom.xml runs them; run from the project root).
#   resources: unpacks the AARs that Maven copied to target/aar, puts their classes where javac and
#              the tests find them, and has Debian's aapt write R and link target/resources.ap_.
#   kotlin <compile class path> <compiler class path>: compiles the Kotlin sources, with the
#              Android Extensions synthetics, into target/kotlin-classes and copies them to
#              target/classes before javac runs.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # <aar dir> <folder for its classes>
  for aar in "$1"/*/*.aar; do
    [ -e "$aar" ] || continue
    local dir=$T/aar/unpacked/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
      # aapt 1 does not read <id name="x"/>
      find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    fi
    mkdir -p "$2"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2"
    done
    echo "$dir"
  done
}

case "$1" in
resources)
  res=(-S src/main/res) packages=com.galvedex.mylibrary
  for dir in $(unpack $T/aar/main $T/classes); do
    [ -d "$dir/res" ] || continue
    res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  done
  unpack $T/aar/test $T/aar/test-classes >/dev/null
  mkdir -p $T/generated-sources/r
  aapt package -f --auto-add-overlay -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
    -A src/main/assets -I $FRAMEWORK "${res[@]}" --extra-packages "$packages" -F $T/resources.ap_
  ;;
kotlin)
  out=$T/kotlin-classes
  if [ -f $out/.stamp ] && [ -z "$(find src/main/java stubs/java src/main/res -newer $out/.stamp -print -quit 2>/dev/null)" ]; then
    cp -r $out/. $T/classes/ && exit 0
  fi
  cp=$(tr ':' '\n' <<<"$2" | grep -v '\.aar$' | paste -sd: -)
  kae=$(tr ':' '\n' <<<"$3" | grep 'kotlin-android-extensions-[0-9.]*\.jar$')
  rm -rf $out && mkdir -p $out
  java -cp "$3" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 \
    -Xskip-metadata-version-check -nowarn -Xnullability-annotations=@android.annotation.Nullable:warn \
    -Xnullability-annotations=@android.annotation.NonNull:warn -classpath "$cp" -d $out -Xplugin="$kae" \
    -P plugin:org.jetbrains.kotlin.android:package=com.galvedex.examine \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
    src/main/java stubs/java $T/generated-sources/r
  touch $out/.stamp
  cp -r $out/. $T/classes/
  ;;
esac

#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun-plugin in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied (jetifying the ones built on the old
# support library), merges the manifests, runs Debian's aapt, writes each library's R from its
# R.txt and tells Robolectric where the merged manifest and resources are.
#   build/android.sh <app package> <tools class path (jetifier, manifest merger)>
set -euo pipefail
PKG=$1
TOOLS=$2
T=target/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# In-house packages whose R the code imports or names.
EXTRA=com.adsdk.base:com.adsdk.admob:com.adsdk.facebook:com.adsdk.mopub:com.adsdk.vungle:com.test.example:com.wang.avi
# Libraries built on the old support library.
JETIFY='^(com\.afollestad|com\.github\.arimorty|me\.zhanghai|com\.bartoszlipinski|com\.squareup\.picasso|me\.drakeet)\.'

mkdir -p $T/exploded $T/exploded-test $T/test-classes target/classes target/test-classes target/generated-sources/r

# Unpack each AAR once; its classes go to target/classes (test AARs to target/android/test-classes,
# which surefire adds to the test class path).
unpack() { # <aar dir> <exploded dir> <classes dir>
  local aar name dir
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$2/$name
    [ -f "$dir/.done" ] && continue
    rm -rf "$dir" && mkdir -p "$dir"
    if [[ $name =~ $JETIFY ]]; then
      java -cp "$TOOLS" build/Jetify.java "$aar" "$T/$name.aar" >/dev/null
      aar=$T/$name.aar
    fi
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$3" -x 'META-INF/*'
    done
    touch "$dir/.done"
  done
}
unpack $T/aars $T/exploded target/classes
unpack $T/test-aars $T/exploded-test $T/test-classes
LIBS=$(ls -d $T/exploded/*/)

# Manifests: the app's with each library's.
manifests=()
for d in $LIBS; do [ -f "$d/AndroidManifest.xml" ] && manifests+=("$d/AndroidManifest.xml"); done
java -cp "$TOOLS" com.android.manifmerger.Merger --main src/main/AndroidManifest.xml \
  --libs "$(IFS=:; echo "${manifests[*]}")" --placeholder applicationId=$PKG \
  --remove-tools-declarations --out $T/AndroidManifest.xml >/dev/null

# Resources: the app's first, then each library's.
res=(-S src/main/res)
for d in $LIBS; do [ -d "$d/res" ] && res+=(-S "$d/res"); done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M $T/AndroidManifest.xml -I $FRAMEWORK \
  "${res[@]}" "${assets[@]}" --custom-package $PKG --extra-packages $EXTRA \
  --output-text-symbols $T -J target/generated-sources/r -F $T/resources.ap_

# Each library's R holds the symbols of its R.txt with the values the app's table gave them.
for d in $LIBS; do
  [ -f "$d/R.txt" ] || continue
  lib=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$lib" ] && [ "$lib" != "$PKG" ] || continue
  out=target/generated-sources/r/${lib//.//}
  mkdir -p "$out"
  awk -v pkg="$lib" '
    FNR == NR { key = $2 " " $3; $1 = $2 = $3 = ""; val[key] = substr($0, 4); next }
    { type = $2; key = $2 " " $3; if (!(key in val)) next
      decl = ($1 == "int[]") ? "int[]" : "int"
      body[type] = body[type] "    public static final " decl " " $3 " = " val[key] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (t in body) print "  public static final class " t " {\n" body[t] "  }"
          print "}" }' $T/R.txt "$d/R.txt" > "$out/R.java"
done

# Robolectric reads the merged manifest and the resources from here.
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
EOF

#!/usr/bin/env bash
# Turns the AARs that Maven copied into target/aar-files into things javac, kotlinc,
# surefire and Robolectric can use. Run by exec-maven-plugin in generate-sources.
#   1. unzip each AAR into target/aar/<groupId.artifactId>/
#   2. unzip its classes.jar and libs/*.jar into target/classes (so they are on every class path)
#   3. copy app + library res, patch aapt2-only syntax so Debian's aapt (v1) accepts it
#   4. aapt package: resources.ap_ + app R.java + R.txt, linked against Debian's
#      framework-res.apk (API 29)
#   5. one R.java per library package, holding the symbols of its R.txt with the app's final ids
#   6. write com/android/tools/test_config.properties for Robolectric (binary resources)
# Before all that, src/main/java is copied to target/main-java less the files that
# tools/not-in-build.txt lists (one path under src/main/java a line; # starts a comment).
# Usage: android-prep.sh <basedir> <build-dir> <app-package> <framework.jar|apk> <framework-api>
set -euo pipefail
BASE=$(cd "$1" && pwd); T=$2; PKG=$3; FRAMEWORK=$4; FW_API=$5
AAPT=${AAPT:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
STAMP=$T/android-prep.stamp

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "framework resources $FRAMEWORK missing" >&2; exit 1; }

# 0: the sources that the build compiles
rm -rf "$T/main-java"; mkdir -p "$T"; cp -r "$BASE/src/main/java" "$T/main-java"
if [ -f "$BASE/tools/not-in-build.txt" ]; then
  sed 's/#.*//; s/[[:space:]]*$//' "$BASE/tools/not-in-build.txt" | while read -r f; do
    [ -n "$f" ] && rm -f "$T/main-java/$f"
  done
fi

# Skip when nothing changed since the last run (a clean build always runs it).
if [ -f "$STAMP" ] && [ -d "$T/generated-sources/r" ] \
   && [ -z "$(find "$BASE/pom.xml" "$MANIFEST" "$APP_RES" "$ASSETS" "$T/aar-files" "$0" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  echo "android-prep: up to date"; exit 0
fi

rm -rf "$T/aar" "$T/res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# 1 + 2: unpack AARs, put their classes on the class path
for f in "$T"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d=$T/aar/$(basename "$f" .aar)
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$T/classes"; done
done

# 3: copy res dirs (app first: the first -S wins over later ones), then patch them
res_args=()
if [ -d "$APP_RES" ]; then cp -r "$APP_RES" "$T/res/0-app"; res_args+=(-S "$T/res/0-app"); fi
for d in "$T"/aar/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
    cp -r "$d/res" "$T/res/$n"; res_args+=(-S "$T/res/$n")
  fi
done
# aapt2 syntax that aapt v1 rejects:
#  <id name="x"/>                          -> <item type="id" name="x"/>
#  <attr format="float" name="android:x"/> -> <attr name="android:x"/> (inside declare-styleable)
#  "@id/x" used before its "@+id/x"        -> "@+id/x"  (forward references in layouts)
#  <dimen name="x">30%</dimen>             -> <item type="dimen" format="fraction"> (material >= 1.6)
#  <attr name="android:lStar"/> (API 31; androidx.core >= 1.7) -> dropped; its styleable index is
#                                          given the library's own lStar attribute (step 5)
#  res/*-vNN dirs with NN > framework API are dropped: they may use framework symbols that the
#  framework we link against lacks; the lower-version variants are used instead
for d in "$T"/res/*/*-v[0-9]*; do
  v=${d##*-v}; [[ "$v" =~ ^[0-9]+$ ]] && [ "$v" -gt "$FW_API" ] && rm -rf "$d"
done
find "$T/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s{<dimen\s+name="([^"]+)">\s*([-0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
  s{<id(\s+name="[^"]*")\s*/>}{<item type="id"$1/>}g;
  s{<id(\s+name="[^"]*")\s*>\s*</id>}{<item type="id"$1/>}g;
  s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
  s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
  s{<attr\s+name="android:lStar"\s*/>}{}g;'
find "$T/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
#  <macro name="m">?attr/x</macro> + "@macro/m" (material >= 1.7): inline the value, drop the macro
find "$T/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0 -ne \
  'while (/<macro\s+name="([^"]+)"\s*>([^<]*)<\/macro>/g) { print "$1\t$2\n" }' > "$T/macros.tsv"
if [ -s "$T/macros.tsv" ]; then
  find "$T/res" -name '*.xml' -print0 | xargs -0 -r env MACROS="$T/macros.tsv" perl -pi -e '
    BEGIN { open my $f, "<", $ENV{MACROS} or die; while (<$f>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v } }
    s{<macro\s+name="[^"]+"\s*>[^<]*</macro>}{}g;
    1 while s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : die "unknown macro $1\n"}ge;'
fi
# aapt v1 (Android 10) has no "navigation" resource type: compile those files as xml/ and
# refer to them as @xml/; R.navigation.* is added back below as an alias of R.xml.*
nav_names=()
for nd in "$T"/res/*/navigation*; do
  [ -d "$nd" ] || continue
  xd=$(dirname "$nd")/$(basename "$nd" | sed "s/^navigation/xml/"); mkdir -p "$xd"
  for f in "$nd"/*.xml; do
    [ -e "$xd/$(basename "$f")" ] && { echo "navigation/$(basename "$f") clashes with xml/" >&2; exit 1; }
    mv "$f" "$xd/"; nav_names+=("$(basename "$f" .xml)")
  done
  rmdir "$nd"
done
if [ ${#nav_names[@]} -gt 0 ]; then
  find "$T/res" -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's{\@navigation/}{\@xml/}g'
fi

# 4: compile resources; R.java for the app package only
asset_args=(); [ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")
"$AAPT" package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" "${asset_args[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --output-text-symbols "$T"
if [ ${#nav_names[@]} -gt 0 ]; then   # R.navigation.<name> = R.xml.<name>
  app_r=$T/generated-sources/r/$(echo "$PKG" | tr . /)/R.java
  { sed '$d' "$app_r"   # drop R's closing brace
    echo "    public static final class navigation {"
    for n in $(printf '%s\n' "${nav_names[@]}" | sort -u); do
      echo "        public static final int $n = $(awk -v n="$n" '$2=="xml" && $3==n {print $4}' "$T/R.txt");"
    done
    echo "    }"; echo "}"; } > "$app_r.new" && mv "$app_r.new" "$app_r"
fi

# 5: library R classes (AGP style): only the symbols each library's R.txt lists, app's final values
declare -A lib_rtxt=()
for d in "$T"/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && lib_rtxt[$p]="${lib_rtxt[$p]:-} $d/R.txt"
done
for p in "${!lib_rtxt[@]}"; do
  out=$T/generated-sources/r/$(echo "$p" | tr . /)/R.java
  mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  sort -u ${lib_rtxt[$p]} | awk -v pkg="$p" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    { k = $2 " " $3
      if (!(k in val) && $3 ~ /_android_lStar$/) k = $2 " " substr($3, 1, length($3) - 14) "_lStar"
      if (!(k in val)) { missing++; next }
      decl = ($1 == "int[]") ? "int[] " : "int "
      body[$2] = body[$2] "    public static final " decl $3 " = " val[k] ";\n" }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
      print "}"
      if (missing) printf "android-prep: %s: %d symbols of its R.txt not in the app R.txt\n", pkg, missing > "/dev/stderr"
    }' "$T/R.txt" - > "$out"
done

# 6: Robolectric binary-resources config, read from the test class path. Robolectric 4.18.1's
#    DefaultManifestFactory reads only these three keys (merged_resources/assets are ignored;
#    assets travel inside resources.ap_)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
touch "$STAMP"
echo "android-prep: $(ls "$T"/aar | wc -l) AARs, ${#lib_rtxt[@]} library R classes"

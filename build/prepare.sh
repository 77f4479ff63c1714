#!/usr/bin/env bash
# Prepares what Maven can't do by itself for this Android build (run by pom.xml in the initialize phase):
# unpacks the AARs (classes onto the class path, resources for aapt), copies src/main/java less the
# files named in build/excluded.txt, makes R and the resources apk with Debian's aapt, builds the
# native library and tells Robolectric where the resources are.
set -euo pipefail
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
B="${1:-$ROOT/target}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/classes" "$B/aar-x" "$B/generated-sources/r" "$B/native" "$B/test-classes/com/android/tools"

# 1. AARs: classes.jar (and libs/*.jar) into target/classes, res/ rewritten for aapt
EXTRA=com.mireria.ln.kilat.pro.mo.base
RES_ARGS=()
refs() { unzip -p "$1" 2>/dev/null | grep -ac "$2" || true; }
for aar in "$B"/aar/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$B/aar-x/$name"
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # Published with android.support references: jetify it, as Android's Gradle build would
        if [ "$(refs "$dir/classes.jar" 'android/support/')" != 0 ] && [ "$(refs "$dir/classes.jar" 'androidx/')" = 0 ]; then
            java -cp "$B/jetifier/*" "$ROOT/build/Jetify.java" "$aar" "$dir.jetified.aar"
            rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$dir.jetified.aar" -d "$dir" && rm "$dir.jetified.aar"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -d "$B/classes"
        done
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
            find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
        fi
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
        pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
        [ -n "$pkg" ] && EXTRA="$EXTRA:$pkg"
    fi
done

# 2. Sources: src/main/java less build/excluded.txt
rm -rf "$B/app-src" && mkdir -p "$B/app-src"
(cd "$ROOT/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) > "$B/all-sources.txt"
grep -v '^\s*#' "$ROOT/build/excluded.txt" | sed 's#^src/main/java/##' | sed '/^\s*$/d' | sort > "$B/excluded-sources.txt" || true
comm -23 "$B/all-sources.txt" "$B/excluded-sources.txt" > "$B/included-sources.txt"
(cd "$ROOT/src/main/java" && xargs -a "$B/included-sources.txt" cp --parents -t "$B/app-src")

# 3. R classes and the resources apk
ASSETS=()
[ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${RES_ARGS[@]}" \
    "${ASSETS[@]}" -I "$FRAMEWORK" -J "$B/generated-sources/r" --extra-packages "$EXTRA" -F "$B/resources.apk"

# 4. The native library, for the machine it runs on
if [ -f "$ROOT/src/main/c/sodemo.c" ]; then
    JDK="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
    gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" -o "$B/native/libsodemo.so" "$ROOT/src/main/c/sodemo.c"
fi

# 5. Robolectric reads the resources from the apk
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$B/resources.apk
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.eldalin.renren
PROPS

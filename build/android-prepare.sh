#!/bin/bash
# Unpacks the AAR libraries that Maven copied to target/aars, puts their classes on the class path
# (target/classes), compiles the app's and the libraries' resources with aapt into R sources and a
# resources apk, and writes the Robolectric test config that points at them.
set -e
target="$1"; base="$(dirname "$target")"
aars="$target/aar"; classes="$target/classes"; rdir="$target/generated-sources/r"
mkdir -p "$aars" "$classes" "$rdir" "$target/test-classes/com/android/tools"
res_args=(); packages=()
for f in "$target"/aars/*.aar; do
    d="$aars/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
        rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d "$classes" -x 'META-INF/*'
        done
        # aapt 1 does not know the <id name="x"/> shorthand
        find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} + 2>/dev/null || true
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res_args+=(-S "$d/res")
        if ls "$d"/res/values*/*.xml >/dev/null 2>&1; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
        fi
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" -A "$base/src/main/assets" "${res_args[@]}" \
    --extra-packages "$extra" -J "$rdir" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.galbeto.flirt.app
PROPS

#!/usr/bin/env bash
# Turns the libraries that build/libs copied into target/libs into what javac, aapt and Robolectric read:
# - target/android-libs.jar: the classes of every AAR (their classes.jar) and plain jar, merged;
#   androidx.test:monitor stays apart (target/aar/monitor-*/classes.jar, on the test class path only);
# - target/generated-sources/r: R.java for the app and for every library package (aapt -m --extra-packages);
# - target/resources.apk: the compiled resources and assets, and target/test-config: Robolectric's
#   com/android/tools/test_config.properties pointing at it.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || {
  echo "aapt and $framework are needed: apt-get install -y aapt android-framework-res" >&2; exit 1; }

rm -rf "$t/aar" "$t/merged" "$t/generated-sources/r" "$t/test-config"
mkdir -p "$t/aar" "$t/merged" "$t/generated-sources/r" "$t/test-config/com/android/tools"
for f in "$t"/libs/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "$t/aar/$n" && (cd "$t/aar/$n" && jar xf "$f")
done
for j in "$t"/aar/*/classes.jar "$t"/libs/*.jar; do
  case "$j" in */monitor-*) continue ;; esac
  (cd "$t/merged" && jar xf "$j")
done
rm -rf "$t/merged/META-INF"
jar cf "$t/android-libs.jar" -C "$t/merged" .

res=() packages=()
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  "${assets[@]}" -I "$framework" -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$t/resources.apk"

cat > "$t/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.CaltaRex.JiyoMusicPlayer
PROPS

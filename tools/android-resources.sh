#!/bin/sh
# Unpacks the AARs that Maven copied (classes and libs into the class folders) and runs Debian's aapt once,
# making R for the app and for every AAR with resources, and the resource apk that Robolectric loads.
set -e
out=${1:-target}
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r" "$out/aar-x"
res=""
pkgs=""
for dir in aars test-aars; do
  [ "$dir" = aars ] && classes="$out/classes" || classes="$out/test-classes"
  for aar in "$out/$dir"/*.aar; do
    [ -f "$aar" ] || continue
    x="$out/aar-x/$(basename "$aar" .aar)"
    rm -rf "$x" && mkdir -p "$x" && unzip -qo "$aar" -d "$x"
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
    done
    if [ "$dir" = aars ] && [ -d "$x/res" ] && [ -n "$(ls "$x/res")" ]; then
      # aapt v1 rejects <id name="x"/> in values: write it as an item.
      find "$x/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
      res="$res -S $x/res"
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
      pkgs="$pkgs:$pkg"
    fi
  done
done
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "${pkgs#:}"

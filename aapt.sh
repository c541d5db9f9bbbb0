#!/usr/bin/env bash
# Maven can't read aars: unpack each support library's classes into target/classes for javac,
# and make R and target/resources.ap_ from the app's and the libraries' res/ with Debian's aapt.
set -eu
cd target
mkdir -p classes generated-sources/r
res=() pkgs=()
for aar in aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir "$dir"
  unzip -q -o "$aar" -d "$dir"
  unzip -q -o "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
unzip -q -o test-aars/monitor-*.aar classes.jar -d test-aars
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_

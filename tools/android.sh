#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of every AAR (target/aar) into
# target/classes, makes R.java and the resource package with Debian's aapt, writes Robolectric's
# test_config.properties, and makes the stand-in server's certificate.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-x
res=(-S src/main/res)
pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  if [[ ! -d $d ]]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [[ -f $j ]]; then unzip -q -o "$j" -d $T/classes; fi; done
  fi
  if [[ -d $d/res ]] && [[ -n $(ls -A "$d/res") ]]; then res+=(-S "$d/res"); fi
  if [[ -s $d/R.txt ]]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -rf $T/classes/META-INF
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=cn.rallador.laoge
PROPS
if [[ ! -f $T/truststore.jks ]]; then
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.bookkeeping.example \
    -ext SAN=dns:api.bookkeeping.example,dns:api.example,dns:apis.example,dns:apis.shop.example,dns:apis.service.example -keystore $T/server.jks -storepass changeit -keypass changeit -noprompt
  keytool -exportcert -alias server -keystore $T/server.jks -storepass changeit -file $T/server.cer
  keytool -importcert -alias server -file $T/server.cer -keystore $T/truststore.jks -storepass changeit -noprompt
fi

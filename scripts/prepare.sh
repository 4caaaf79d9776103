#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs onto the class path,
# makes R with Debian's aapt, writes Robolectric's test_config.properties, the hosts file
# that points the shop's host names at the server replacement, and its certificate.
set -euo pipefail
target=$1
ip=$2
base=$(cd "$(dirname "$0")/.." && pwd)
hosts="appapi.example api.shop.example appapi.shop.example api.mall.example appapi.mall.example api.shopapp.example appapi.shopapp.example"

mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
if [ ! -f "$target/aar/.done" ]; then
    rm -rf "$target/aar"
    for f in "$target"/aars/*.aar; do
        d="$target/aar/$(basename "$f" .aar)"
        mkdir -p "$d"
        unzip -qo "$f" -d "$d"
        for j in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d "$target/classes"
        done
    done
    touch "$target/aar/.done"
fi

res=()
pkgs=()
for d in "$target"/aar/*/; do
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res[@]}" -J "$target/generated-sources/r" \
    --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.valrilor.etshop
PROPS

: > "$target/hosts"
for h in $hosts; do echo "$ip $h" >> "$target/hosts"; done

if [ ! -f "$target/truststore.p12" ]; then
    san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)
    keytool -genkeypair -alias shop -keyalg RSA -keysize 2048 -validity 3650 -dname CN=shop.example \
        -ext "SAN=${san%,}" -keystore "$target/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
    keytool -exportcert -alias shop -keystore "$target/server.p12" -storepass changeit -file "$target/server.cer" >/dev/null 2>&1
    keytool -importcert -noprompt -alias shop -file "$target/server.cer" -keystore "$target/truststore.p12" \
        -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi

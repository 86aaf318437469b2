#!/usr/bin/env bash
# Does what Maven can't, before the compile: unpacks the AARs that maven-dependency-plugin copied
# to target/aar, links src/main/res and theirs with Debian's aapt into R and target/resources.ap_,
# and makes the storage stand-in's key (target/storage.p12, also the tests' trust store) and the
# hosts file that points the app's storage addresses at this machine.
set -euo pipefail
cd "$(dirname "$0")"
res=() packages=()
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  case $dir in */androidx.test*) continue ;; esac # the tests' own: surefire puts it on the class path
  unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
echo "127.0.0.1 firebasestorage.googleapis.com localhost" > target/hosts
[ -f target/storage.p12 ] || keytool -genkeypair -keystore target/storage.p12 -storetype PKCS12 \
  -storepass changeit -alias storage -keyalg RSA -validity 3650 -dname CN=firebasestorage.googleapis.com \
  -ext SAN=dns:firebasestorage.googleapis.com

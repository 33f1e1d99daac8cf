#!/bin/sh
# Stand-in for the app's remote servers, which can't be reached here: makes the stand-in server's
# keystore (PKCS12, password changeit, self-signed, CN standin) whose SAN lists every host in
# stubs/server/hosts. The app's JVM trusts it through -Djavax.net.ssl.trustStore=<this file>.
# Usage: make-keystore.sh <keystore path>. Does nothing if the file already exists.
set -eu
out="${1:?usage: make-keystore.sh <keystore path>}"
[ -e "$out" ] && exit 0
hosts_file="$(dirname "$0")/hosts"
san=$(sed 's/#.*//' "$hosts_file" | awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}')
mkdir -p "$(dirname "$out")"
keytool -genkeypair -keystore "$out" -storetype PKCS12 -storepass changeit -keypass changeit \
  -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin -ext "SAN=$san" >/dev/null

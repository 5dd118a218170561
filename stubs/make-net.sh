#!/usr/bin/env bash
# Host part for reaching the backend stand-in: a hosts file mapping every host in hosts.txt to 127.0.0.1, and a
# self-signed certificate for those names (server keystore + client trust store), made once per build.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
net="$here/target/net"
mkdir -p "$net"
hosts=$(grep -v '^\s*#' "$here/hosts.txt" 2>/dev/null | tr -d ' \r' | grep . || true)
[ -n "$hosts" ] || hosts=localhost
# Loopback addresses of this checkout's own, one per test fork (hosts1..hosts4; hosts = the first), so that test
# runs of several checkouts or forks don't share a port.
# Two octets from the path's checksum (one alone gave two checkouts the same address).
sum=$(printf '%s' "$here" | cksum | cut -d' ' -f1)
net16=127.$(( sum % 250 + 1 )).$(( sum / 250 % 250 + 1 ))
if [ -f "$net/keystore.p12" ] && [ "$(cat "$net/hosts.txt" 2>/dev/null)" = "$net16 $hosts" ]; then exit 0; fi
rm -f "$net"/*
echo "$net16 $hosts" > "$net/hosts.txt"
for f in 1 2 3 4; do
  for h in $hosts; do echo "$net16.$f $h"; done > "$net/hosts$f"
done
cp "$net/hosts1" "$net/hosts"
san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=backend stand-in" \
  -ext "SAN=${san%,}" -keystore "$net/keystore.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
keytool -exportcert -alias stub -keystore "$net/keystore.p12" -storepass changeit -file "$net/stub.cer" >/dev/null 2>&1
keytool -importcert -noprompt -alias stub -file "$net/stub.cer" -keystore "$net/truststore.p12" -storetype PKCS12 \
  -storepass changeit >/dev/null 2>&1

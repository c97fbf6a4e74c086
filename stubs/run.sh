#!/usr/bin/env bash
# Runs a command with the local HTTPS stand-in server up: makes (at run time, nothing committed) a self-signed
# certificate for every host the app names, a PKCS12 trust store and a hosts file in target/stub/ (surefire's argLine
# points the JVM at them), starts stubs/StubServer.java, waits until it answers, runs the command, stops the server.
set -euo pipefail
cd "$(dirname "$0")/.."
dir=target/stub
ip=${STUB_IP:-127.0.0.1}  # another loopback address lets two checkouts run their servers side by side
hosts="catalog.example feed.example app.verses.example audio.example app.mission.example app.sample.example
  www.googleapis.com www.retreat.example"
hosts=$(echo $hosts)
mkdir -p "$dir"
rm -f "$dir/server.p12" "$dir/trust.p12"
san=$(printf 'dns:%s,' localhost $hosts)
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 30 -dname CN=localhost -ext "SAN=${san%,}" \
  -keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit 2>/dev/null
keytool -exportcert -alias stub -keystore "$dir/server.p12" -storepass changeit -file "$dir/stub.cer" 2>/dev/null
keytool -importcert -noprompt -alias stub -file "$dir/stub.cer" -keystore "$dir/trust.p12" -storetype PKCS12 \
  -storepass changeit 2>/dev/null
echo "$ip localhost $hosts" > "$dir/hosts"
java stubs/StubServer.java "$dir/server.p12" changeit stubs/data "$ip" > "$dir/server.log" 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null || true' EXIT
for _ in $(seq 1 60); do
  grep -q "stub server up" "$dir/server.log" && break
  kill -0 $pid 2>/dev/null || { cat "$dir/server.log"; exit 1; }
  sleep 1
done
"$@"

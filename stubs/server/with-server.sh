#!/bin/bash
# Runs a command while the stand-in server (StubServer.java) answers the outside hosts:
#   stubs/server/with-server.sh <command...>
# Under target/stub-server/ it makes, once (again only when the name list changes): a CA and a
# server certificate whose SAN lists every name below (server.p12), a PKCS12 truststore
# truststore.p12 (password changeit) holding the CA, and an IPv4-only hosts file mapping every name
# (plus localhost and this machine's name) to 127.0.0.1. Clients get -Djdk.net.hosts.file=
# target/stub-server/hosts -Djavax.net.ssl.trustStore=target/stub-server/truststore.p12
# -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12.
# It starts the server in the background, waits until it is ready, runs the command, stops the
# server and exits with the command's exit code. The server's log is target/stub-server/server.log.
# STUB_IP (default 127.0.0.1) picks another loopback address, so that checkouts side by side can
# each run their own server.
set -euo pipefail

if [ $# -eq 0 ]; then
  echo "usage: $0 <command...>" >&2
  exit 2
fi

here="$(cd "$(dirname "$0")" && pwd)"
dir="$(cd "$here/../.." && pwd)/target/stub-server"
pass=changeit
ip=${STUB_IP:-127.0.0.1}
names=(suggestqueries.google.com youtube.com www.youtube.com music.youtube.com i.ytimg.com
       rr3---sn-q4fl6n7s.googlevideo.com ytapi.example api.jamendo.com usercontent.jamendo.com
       prod-1.storage.jamendo.com pubcheck.example)

mkdir -p "$dir"
kt() {
  local out
  if ! out=$(keytool "$@" -storetype PKCS12 -storepass "$pass" -noprompt 2>&1); then
    echo "$out" >&2
    return 1
  fi
}
if [ ! -f "$dir/server.p12" ] || [ ! -f "$dir/truststore.p12" ] \
    || [ "$(cat "$dir/names" 2>/dev/null)" != "${names[*]}" ]; then
  rm -f "$dir/ca.p12" "$dir/server.p12" "$dir/truststore.p12" "$dir/ca.crt" "$dir/server.csr" "$dir/server.crt"
  san=$(printf 'dns:%s,' "${names[@]}")
  kt -genkeypair -alias ca -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=Stand-in Test CA" \
     -ext bc:c=ca:true -keystore "$dir/ca.p12"
  kt -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in server" \
     -keystore "$dir/server.p12"
  kt -certreq -alias server -keystore "$dir/server.p12" -file "$dir/server.csr"
  kt -gencert -alias ca -keystore "$dir/ca.p12" -infile "$dir/server.csr" -outfile "$dir/server.crt" -rfc \
     -validity 3650 -ext "SAN=${san%,}" -ext ku=digitalSignature,keyEncipherment -ext eku=serverAuth
  kt -exportcert -alias ca -keystore "$dir/ca.p12" -rfc -file "$dir/ca.crt"
  kt -importcert -alias ca -file "$dir/ca.crt" -keystore "$dir/server.p12"
  kt -importcert -alias server -file "$dir/server.crt" -keystore "$dir/server.p12"
  kt -importcert -alias ca -file "$dir/ca.crt" -keystore "$dir/truststore.p12"
  echo "${names[*]}" > "$dir/names"
fi
hosts=$(for n in localhost "$(hostname)" "${names[@]}"; do echo "$ip $n"; done)
if [ "$(cat "$dir/hosts" 2>/dev/null)" != "$hosts" ]; then
  echo "$hosts" > "$dir/hosts.tmp" && mv "$dir/hosts.tmp" "$dir/hosts"
fi

log="$dir/server.log"
java "$here/StubServer.java" "$dir/server.p12" "$pass" "$ip" >"$log" 2>&1 &
pid=$!
trap 'kill "$pid" 2>/dev/null || true; wait "$pid" 2>/dev/null || true' EXIT
for _ in $(seq 1 300); do
  if grep -q "StubServer ready" "$log"; then
    break
  fi
  if ! kill -0 "$pid" 2>/dev/null; then
    echo "with-server.sh: the stand-in server did not start:" >&2
    cat "$log" >&2
    exit 1
  fi
  sleep 0.1
done
if ! grep -q "StubServer ready" "$log"; then
  echo "with-server.sh: the stand-in server was not ready after 30 s" >&2
  exit 1
fi

set +e
"$@"
rc=$?
set -e
exit "$rc"

#!/usr/bin/env bash
# Runs the example host: example/run.sh SETTINGS COMMAND [ARGS...] (build first: see README).
here=$(cd "$(dirname "$0")" && pwd)
exec java -Djavax.net.ssl.trustStore="${TRUST_STORE:-$here/target/saas-api-truststore.p12}" \
    -Djavax.net.ssl.trustStorePassword=changeit \
    -cp "$here/target/classes:$(cat "$here/target/classpath.txt")" com.teltatec.example.ExampleHost "$@"

#!/bin/sh
# Stand-in TLS material for the local stand-in backend (stubs/server): one self-signed
# certificate whose SANs cover every host in stubs/hosts. Not a real certificate; test use only.
# Regenerate with: sh stubs/tls/make-tls.sh   (needs the JDK's keytool)
set -e
cd "$(dirname "$0")"
rm -f server.p12 truststore.p12 server.crt
SAN="dns:api.community.example,dns:im.example,dns:upload-service.example,dns:cn-nb1.rains3.com,dns:apis.map.qq.com,dns:presign.example,dns:localhost,ip:127.0.0.1"
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -startdate -1d -validity 7300 \
  -dname "CN=api.community.example, O=Local stand-in backend" \
  -ext "SAN=$SAN" -ext "EKU=serverAuth" -ext "KU=digitalSignature,keyEncipherment" \
  -storetype PKCS12 -keystore server.p12 -storepass stubpass -keypass stubpass
keytool -exportcert -rfc -alias stub -keystore server.p12 -storepass stubpass -file server.crt
# Certificates stored unencrypted and without MAC, so the truststore also loads when only
# -Djavax.net.ssl.trustStore is given (no trustStorePassword); "stubpass" still works.
keytool -J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE -J-Dkeystore.pkcs12.macAlgorithm=NONE \
  -importcert -noprompt -alias stub -file server.crt \
  -storetype PKCS12 -keystore truststore.p12 -storepass stubpass

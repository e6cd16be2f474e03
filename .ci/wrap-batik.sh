#!/bin/bash
# Builds an OSGi bundle "org.apache.batik.css" 1.17.0 (Batik CSS + util/i18n/constants/shared-resources,
# xmlgraphics-commons, SAC from xml-apis-ext) from Maven Central jars and installs it as
# org.zalbetor.wrap:org.apache.batik.css:1.17.0 into the local Maven repository.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q ${MVN_ARGS:-} dependency:copy-dependencies -DoutputDirectory=target/libs -f batik-libs-pom.xml
rm -rf target/merged && mkdir -p target/merged
for j in target/libs/batik-*.jar target/libs/xmlgraphics-commons-*.jar target/libs/xml-apis-ext-*.jar; do (cd target/merged && unzip -qo ../../$j -x "META-INF/*" || [ $? = 11 ]); done
pk() { (cd target/merged && find . -name '*.class' | sed 's#^\./##; s#/[^/]*$##' | sort -u | tr / .); }
EXP=$(pk | awk '/^org\.w3c\.css\.sac/{print $0";version=\"1.3.0\"";next} /^org\.apache\.xmlgraphics/{print $0";version=\"2.9.0\"";next} /^org\.w3c\.dom/{print $0";version=\"1.1.0\"";next} {print $0";version=\"1.17.0\""}' | paste -sd, | fold -w 68 | sed '2,$s/^/ /')
{
  echo "Manifest-Version: 1.0"
  echo "Bundle-ManifestVersion: 2"
  echo "Bundle-SymbolicName: org.apache.batik.css"
  echo "Bundle-Version: 1.17.0"
  echo "Bundle-Name: Batik CSS (re-bundled from Maven Central)"
  echo "Export-Package: $EXP"
  echo "DynamicImport-Package: *"
} > target/MANIFEST.MF
(cd target && jar cfm org.apache.batik.css-1.17.0.jar MANIFEST.MF -C merged .)
mvn -B -q ${MVN_ARGS:-} install:install-file -Dfile=target/org.apache.batik.css-1.17.0.jar -DgroupId=org.zalbetor.wrap \
  -DartifactId=org.apache.batik.css -Dversion=1.17.0 -Dpackaging=jar
echo "installed org.zalbetor.wrap:org.apache.batik.css:1.17.0"

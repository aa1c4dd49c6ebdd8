#!/usr/bin/env bash
# Boots the app under Robolectric in a plain JVM with the terminal attached (interactive commands).
#   scripts/run-app.sh                       # default script: wait 3000; tree; shot target/start.png
#   scripts/run-app.sh "wait 1000; click open_detail; tree"
#   APP_INTERACTIVE=true scripts/run-app.sh   # then type: click <id> | back | tree | shot <f> | wait <ms> | quit
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
  -Dapp.interactive="${APP_INTERACTIVE:-false}" ${1:+-Dapp.script="$1"} \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  com.valvobex.wallpaper.run.RunApp

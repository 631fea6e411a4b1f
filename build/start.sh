#!/usr/bin/env bash
# Starts the app as its host does: the API stand-in from stubs/, then SplashActivity under Robolectric,
# which goes on to MainActivity; prints the screen it reached and the texts it shows.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -f build/aars.xml process-resources
mvn -B -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -Dsurefire.useFile=false "$@"

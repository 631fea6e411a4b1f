#!/usr/bin/env bash
# Builds the app and runs its tests: unpacks the AARs first (a Maven run of its own), then the main build.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -f build/aars.xml process-resources
mvn -B test "$@"

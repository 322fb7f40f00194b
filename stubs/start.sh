#!/bin/bash
# The start: builds, then runs the app under Robolectric against the server stand-in (stubs/start).
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false -Dsurefire.useFile=false

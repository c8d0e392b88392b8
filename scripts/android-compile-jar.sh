#!/usr/bin/env bash
# Writes target/android-compile.jar, the android-all classes that the build compiles against, without the
# platform's android.annotation.Nullable/NonNull (scripts/StripPlatformNullability.java says why). Run before Maven
# (.ci/run does), since pom.xml puts the jar on the class path ahead of android-all.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=target/android-compile.jar
[ -s $OUT ] && exit 0
REPO=${MAVEN_REPO:-$HOME/.m2/repository}
ALL=$REPO/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar
ASM=$REPO/org/ow2/asm/asm/9.7/asm-9.7.jar
[ -f "$ALL" ] || mvn -q -B dependency:get -Dartifact=org.robolectric:android-all:15-robolectric-14663667-2
[ -f "$ASM" ] || mvn -q -B dependency:get -Dartifact=org.ow2.asm:asm:9.7
mkdir -p target
java -cp "$ASM" scripts/StripPlatformNullability.java "$ALL" $OUT.tmp
mv $OUT.tmp $OUT

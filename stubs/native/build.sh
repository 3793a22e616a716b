#!/bin/sh
# Builds the algorithm stand-in for this machine: stubs/native/build.sh OUT_DIR
set -e
out=${1:-target/native}
mkdir -p "$out"
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$out/libalgorithm_jni_1_29_0_0.so" "$(dirname "$0")/algorithm_jni.c" -lm

#!/bin/sh
# Builds the stand-in for the native GPU library (libfenvaro_image_proc.so) into the directory
# given (default: target/native), for -Djava.library.path. Needs gcc and a JDK (JAVA_HOME or javac
# on the PATH).
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-target/native}
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$out/libfenvaro_image_proc.so" "$here/fenvaro_image_proc.c" -lm -lpthread
echo "$out/libfenvaro_image_proc.so"

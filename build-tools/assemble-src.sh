#!/bin/bash
# generate-sources step: copies src/main/java into the tree the compilers read, leaving out the files
# listed in build-excluded.txt (one path per line, relative to src/main/java; # starts a comment).
# kotlin-maven-plugin has no excludes, hence the assembled copy.
#   $1 project base dir   $2 assembled source dir
set -euo pipefail
BASE=$1; OUT=$2
SRC=$BASE/src/main/java
LIST=$BASE/build-excluded.txt
rm -rf "$OUT"; mkdir -p "$OUT"
declare -A EXCLUDED=()
if [ -f "$LIST" ]; then
  while IFS= read -r line; do
    line=${line%%#*}; line=${line//[[:space:]]/}
    [ -n "$line" ] || continue
    [ -f "$SRC/$line" ] || { echo "build-excluded.txt names a missing file: $line" >&2; exit 1; }
    EXCLUDED[$line]=1
  done < "$LIST"
fi
n=0
while IFS= read -r -d '' f; do
  rel=${f#"$SRC"/}
  [ -n "${EXCLUDED[$rel]+x}" ] && continue
  mkdir -p "$OUT/$(dirname "$rel")"
  cp "$f" "$OUT/$rel"
  n=$((n + 1))
done < <(find "$SRC" -type f \( -name '*.java' -o -name '*.kt' \) -print0)
echo "assemble-src: $n files compiled, ${#EXCLUDED[@]} left out (build-excluded.txt)"

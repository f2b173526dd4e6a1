#!/bin/bash
# usage: fixpoint.sh DIR  -- in a copy of the repo, grows build/pending.txt with files that fail, until the build compiles
cd "$1"
for i in $(seq 1 30); do
  mvn -B -ntp -o generate-sources kotlin:compile@compile compiler:compile@java-compile > /tmp/fp.log 2>&1
  bad=$( (grep -a "^\[ERROR\] file" /tmp/fp.log | sed -E 's|.*staged-src/main/java/||; s|:[0-9]+:[0-9]+ .*||'; grep -aE "^\[ERROR\] /.*staged-src/main/java/.*\.java" /tmp/fp.log | sed -E 's|.*staged-src/main/java/||; s|:\[.*||') | sort -u)
  n=$(echo -n "$bad" | grep -c .)
  echo "iter $i: $n failing"
  if [ "$n" = 0 ]; then grep -q "BUILD SUCCESS" /tmp/fp.log && echo SUCCESS || { grep ERROR /tmp/fp.log | head -20; }; break; fi
  echo "$bad" >> build/pending.txt
done

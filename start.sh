#!/usr/bin/env bash
# Starts the game stand-in of stubs/ with the mod jar loaded, in a world whose player types chat lines on standard input.
# ./start.sh [game directory, default run] [--world name] [--player name] [--op-level level, default 4]
set -e
cd "$(dirname "$0")"
mvn -q -f stubs/pom.xml install
mvn -q package -DskipTests dependency:build-classpath -Dmdep.includeScope=provided -Dmdep.outputFile=target/classpath.txt
exec java -javaagent:stubs/target/stubs-1.16.5-36.jar -cp "target/inventoryfreeze-1.0.0.jar:$(cat target/classpath.txt)" net.minecraft.client.main.Main "$@"

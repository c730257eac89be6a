#!/usr/bin/env bash
# Starts the game: Eleanor with the plugin jars the build put in target/plugins.
# Usage: ./start.sh [profile]   (after the build; the default profile is basic.profile)
cd "$(dirname "$0")" || exit 1
# Without a sound card, ALSA's null device of stubs/ lets Java open its clips.
[ -e /dev/snd ] || export ALSA_CONFIG_PATH="$PWD/stubs/asound.conf"
exec java -Xshare:off -Djava.system.class.loader=de.zenvarix.cs.isf.eleanor.EleanorClassLoader \
	--add-opens java.base/java.net=ALL-UNNAMED \
	-cp "eleanor/target/eleanor.jar:eleanor/target/lib/*" \
	de.zenvarix.cs.isf.eleanor.Eleanor "$@"

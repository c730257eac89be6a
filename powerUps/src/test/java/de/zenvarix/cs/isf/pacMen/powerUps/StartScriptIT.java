/*
 * Runs start.sh twice, first with no argument and then with basic.profile, and gathers the merged
 * output until the start-complete line. Both runs must report basic.profile, a start line for each
 * of the three plugins and no "failed". The helper ends each process before it returns, so the two
 * runs never overlap.
 */
package de.zenvarix.cs.isf.pacMen.powerUps;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Starts the game with the README's command, after the build put the plugin jars in place.
 */
public class StartScriptIT {

	@Test
	public void startsTheThreePluginsWithTheDefaultAndANamedProfile() throws Exception {
		for (String[] command : new String[][] {{"./start.sh"}, {"./start.sh", "basic.profile"}}) {
			String log = start(command);
			assertTrue(log, log.contains("Starting profile basic.profile"));
			for (String plugin : new String[] {"basis", "levelEditor", "powerUps"}) {
				// The trailing newline stops a plugin name from matching a longer name that begins
				// with it.
				assertTrue(log, log.contains("Starting Plugin de.zenvarix.cs.isf.pacMen." + plugin + "\n"));
			}
			assertTrue(log, !log.contains("failed"));
		}
	}

	/**
	 * @return the log up to the line that tells the start is complete
	 */
	private static String start(String... command) throws Exception {
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		StringBuilder log = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
			String line;
			while ((line = reader.readLine()) != null) {
				log.append(line).append('\n');
				// Returning here stops reading while the game keeps running, and the finally block
				// then ends it. Without this line, reading would go on until the output closes.
				if (line.contains("System succesfully started")) {
					return log.toString();
				}
			}
			return log.toString();
		} finally {
			process.destroy();
			// Waits at most ten seconds for the exit, so the next start does not meet a process
			// that is still alive.
			process.waitFor(10, TimeUnit.SECONDS);
		}
	}
}

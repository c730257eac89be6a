/*
 * Checks that HighscoreMenu.readHighscore ranks saved "score;name;" lines highest first and
 * returns an empty string when the file does not exist.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HighscoreMenuTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void ranksTheSavedLinesByScore() throws Exception {
		File file = folder.newFile("highscore.txt");
		Files.write(file.toPath(), "5;Bo;\n20;Ana;\n10;Cy;\n".getBytes());
		String n = System.lineSeparator();
		// The order is numeric, 20, 10, 5, and each line ends with the platform separator.
		assertEquals("1: 20 Ana" + n + "2: 10 Cy" + n + "3: 5 Bo" + n, HighscoreMenu.readHighscore(file.getPath()));
		assertEquals("", HighscoreMenu.readHighscore(new File(folder.getRoot(), "missing.txt").getPath()));
	}
}

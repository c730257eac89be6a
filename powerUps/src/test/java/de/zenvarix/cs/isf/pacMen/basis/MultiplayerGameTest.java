/*
 * Plays cooperative games through the menus and checks which power-ups each mode offers, how coop
 * players share hearts and score, and that the team score is saved on game over. The coop
 * highscore file is wrapped before the game opens and restored after all tests.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import static de.zenvarix.cs.isf.pacMen.basis.Games.overlayButtons;
import static de.zenvarix.cs.isf.pacMen.basis.Games.play;
import static de.zenvarix.cs.isf.pacMen.basis.Games.setup;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.click;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.field;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.JLabel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class MultiplayerGameTest {
	private static Screens.Kept highscore;

	@BeforeClass
	public static void open() throws Exception {
		highscore = new Screens.Kept("plugins/highscore/highscoreCOOP.txt");
		Games.open();
	}

	@AfterClass
	public static void restore() throws Exception {
		highscore.restore();
	}

	@Test
	public void eachModeOffersItsPowerUps() {
		// Competitive adds two power-ups the other modes do not list; coop and single player offer
		// the same three.
		assertEquals(new HashSet<>(Arrays.asList("Multiplicator", "Rocket", "Freezer", "PowerPellet", "Frazer")),
				powerUps(setup("comp", 2)));
		assertEquals(Arrays.asList("Player 1", "Player 2"), SingleplayerOrMultiplayerMenu.getPlayerNames());
		assertEquals(new HashSet<>(Arrays.asList("Multiplicator", "Rocket", "PowerPellet")), powerUps(setup("coop", 4)));
		// In coop the first player name becomes Team.
		assertEquals(Arrays.asList("Team", "Player 2", "Player 3", "Player 4"), SingleplayerOrMultiplayerMenu.getPlayerNames());
		assertEquals(new HashSet<>(Arrays.asList("Multiplicator", "Rocket", "PowerPellet")), powerUps(setup("none", 1)));
	}

	@Test
	public void coopPlayersShareHeartsAndScore() throws Exception {
		GameScreen game = play(setup("coop", 2));
		List<Player> players = GameScreen.getMap().getPlayerList();
		assertEquals(2, players.size());
		assertSame(players.get(0).getHearts(), players.get(1).getHearts());
		// With no ghosts, hearts change only through the calls below.
		GameScreen.getMap().getGhostList().clear();
		players.get(0).setPoints(20);
		players.get(1).setPoints(30);
		JLabel team = field(game, "pointCounterCooperative");
		// 20 plus 30 gives the team label Team: 50.
		waitFor("the team score", () -> team.getText().equals("Team: 50"));

		players.get(1).removeHearts();
		// The hearts list is one object, so a removal on player 2 shows on player 1.
		assertEquals(2, players.get(0).getHearts().size());
		players.get(1).getHearts().clear();
		waitFor("game over", () -> !CurrentScreen.getGameStatus());
		String before = highscore.now();
		click(overlayButtons(game, "gameOverMenu").get(2));
		// The save button appends one line of score and team name.
		assertEquals(before + "50;Team;" + System.lineSeparator(), highscore.now());
		click(overlayButtons(game, "gameOverMenu").get(1));
		// Leaving through the game over menu resets the mode to none.
		assertEquals("none", CompetitiveCoopMenu.getMode());
	}

	private static HashSet<String> powerUps(SingleplayerOrMultiplayerMenu setup) {
		return new HashSet<>(Arrays.asList(Screens.<String[]>field(setup, "powerUpNames")));
	}
}

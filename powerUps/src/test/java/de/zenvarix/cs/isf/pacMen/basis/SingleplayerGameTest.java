/*
 * Runs single-player games end to end through the setup menu: wrong entries are corrected, the
 * chosen maps, skins and power-ups reach the game, and the game moves on to the next map, pauses,
 * restarts and ends. Keys are pressed and menu buttons clicked as a user would, while ghosts,
 * points and hearts are changed directly to reach a state quickly. The single-player highscore
 * file is wrapped before the game opens and restored after all tests.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import static de.zenvarix.cs.isf.pacMen.basis.Games.enter;
import static de.zenvarix.cs.isf.pacMen.basis.Games.overlayButtons;
import static de.zenvarix.cs.isf.pacMen.basis.Games.play;
import static de.zenvarix.cs.isf.pacMen.basis.Games.select;
import static de.zenvarix.cs.isf.pacMen.basis.Games.setup;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.click;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.field;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.press;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.shown;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.zenvarix.cs.isf.pacMen.powerUps.PowerUpRocket;

import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Collections;

import javax.sound.sampled.Clip;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SingleplayerGameTest {
	private static Screens.Kept highscore;

	@BeforeClass
	public static void open() throws Exception {
		highscore = new Screens.Kept("plugins/highscore/highscoreSP.txt");
		Games.open();
	}

	@AfterClass
	public static void restore() throws Exception {
		highscore.restore();
	}

	@Test
	public void setupCorrectsWrongEntriesAndStartsTheChosenGame() {
		SingleplayerOrMultiplayerMenu setup = setup("none", 1);
		assertTrue(CurrentScreen.getSOMM());
		click(Screens.<AbstractButton>field(setup, "timerJCheckBox"));
		// The round timer field keeps minutes from 1 to 120: 0 and non-numbers become 1, and 500
		// becomes 120.
		assertEquals("1", enter(setup, "roundTimerJTextField", "0"));
		assertEquals("1", enter(setup, "roundTimerJTextField", "two"));
		assertEquals("120", enter(setup, "roundTimerJTextField", "500"));
		enter(setup, "roundTimerJTextField", "2");
		// 2 minutes are kept as 120 seconds.
		assertEquals(120f, SingleplayerOrMultiplayerMenu.getRoundTimerFloat(), 0f);
		enter(setup, "playerNameJTextField1", "Ana");
		assertEquals(Arrays.asList("Ana"), SingleplayerOrMultiplayerMenu.getPlayerNames());

		select(setup, "skinsJList1", "pink");
		assertEquals("pink", SingleplayerOrMultiplayerMenu.getSkins().get(0));

		click(Screens.<AbstractButton>field(setup, "randomMapsJCheckBox"));
		// Add with nothing selected adds nothing.
		click(Screens.<AbstractButton>field(setup, "mapAddButton"));
		assertEquals("no map chosen yet", 0, Screens.<javax.swing.JList<?>>field(setup, "mapCycleJList").getModel().getSize());
		for (String map : new String[] {"Rift", "Maze"}) {
			select(setup, "mapsJList", map);
			click(Screens.<AbstractButton>field(setup, "mapAddButton"));
		}
		select(setup, "mapCycleJList", "Maze");
		// Removing Maze leaves Rift alone in the cycle, as checked once the game starts.
		click(Screens.<AbstractButton>field(setup, "mapRemoveButton"));
		click(Screens.<AbstractButton>field(setup, "randomPowerUpsJCheckBox"));
		JButton play = field(setup, "startGame");
		// Start stays disabled while no power-up is chosen.
		assertFalse(play.isEnabled());
		select(setup, "powerUpJList", "Multiplicator");
		click(Screens.<AbstractButton>field(setup, "powerUpAddButton"));
		select(setup, "powerUpJList", "Rocket");
		click(Screens.<AbstractButton>field(setup, "powerUpAddButton"));
		select(setup, "powerUpChoosenJList", "Multiplicator");
		click(Screens.<AbstractButton>field(setup, "powerUpRemoveButton"));
		assertTrue(play.isEnabled());
		select(setup, "powerUpChoosenJList", "Rocket");
		// Selecting Rocket fills the fields ending in 2 with its values; its activation time reads
		// 5.0.
		assertEquals("5.0", Screens.<javax.swing.JTextField>field(setup, "powerUpActivationTimeJTextField2").getText());
		// Quantity is capped at 10, and the value entered next becomes PowerUpRocket's quantity.
		assertEquals("10", enter(setup, "powerUpNumberJTextField2", "99"));
		enter(setup, "powerUpNumberJTextField2", "2");
		assertEquals(2, PowerUpRocket.getQuantity());
		// The special field, the rocket's speed, is capped at 400.
		assertEquals("400", enter(setup, "powerUpSpecialJTextField2", "999"));
		assertEquals(400, PowerUpRocket.getSpeed());
		enter(setup, "powerUpSpecialJTextField2", "175");

		GameScreen game = play(setup);
		assertSame(game, shown());
		assertFalse(CurrentScreen.getSOMM());
		assertEquals(Collections.singletonList("Rift"), SingleplayerOrMultiplayerMenu.getMapCycleList());
		// Two rockets were asked for, so the map holds two power-ups.
		assertEquals(2, GameScreen.getMap().getPowerUpList().size());
		assertEquals("pink", GameScreen.getMap().getPlayerList().get(0).getSkinName());
		assertEquals("Ana:0", Screens.<java.util.List<JLabel>>field(game, "pointCounterList").get(0).getText());
		JLabel timer = field(game, "roundTimerLabel");
		// Counting down from two minutes, any time from 01:59 to 01:50 matches.
		waitFor("the round timer", () -> timer.getText().startsWith("Round Time: 01:5"));
		// Two frames of 61 seconds each, as the game loop hands them on: the two minutes run out.
		game.roundTimer(61f);
		game.roundTimer(61f);
		assertFalse(CurrentScreen.getGameStatus());
		assertTrue(Screens.<javax.swing.JPanel>field(game, "gameOverMenu").isVisible());
	}

	@Test
	public void playersMoveEatPointsLoseHeartsAndGoOnToTheNextMap() {
		GameScreen game = play(setup("none", 1));
		// Without changes, the setup gives three maps and five power-ups, and no music plays
		// during the game.
		assertEquals(3, SingleplayerOrMultiplayerMenu.getMapCycleList().size());
		assertEquals(5, SingleplayerOrMultiplayerMenu.getListOfPowerUps().size());
		assertFalse(Sound.getIsMusicActive());
		Player player = GameScreen.getMap().getPlayerList().get(0);
		float x = player.getPosX();
		// First clip of Sound's private point sound list, the one for player 1.
		Clip pointSound = Screens.<java.util.List<Clip>>field(Sound.class, "pointSounds").get(0);
		// D moves right until the player has eaten a point.
		press(KeyEvent.VK_D, "a point eaten", () -> player.getPoints() > 0);
		waitFor("player 1's point sound", () -> pointSound.getLongFramePosition() > 0);
		assertTrue(player.getPosX() > x);
		// Back to the spawn, where no point is left to eat, so the score stays.
		press(KeyEvent.VK_A, "the way back", () -> player.getPosX() <= x);
		waitFor("the score shown", () -> Screens.<java.util.List<JLabel>>field(game, "pointCounterList").get(0).getText()
				.equals("Player 1:" + player.getPoints()));

		Map map = GameScreen.getMap();
		// A ghost placed on the player's position costs one heart, 3 down to 2.
		map.getGhostList().add(new Ghost((int) player.getPosX(), (int) player.getPosY(), map, 1));
		waitFor("a heart lost to a ghost", () -> player.getHearts().size() == 2);
		// Removing it again keeps further hearts from being lost.
		map.getGhostList().clear();

		int points = player.getPoints();
		// With no points left, the game loads the next map.
		map.getPointList().clear();
		waitFor("the next map", () -> GameScreen.getMap() != map);
		// The game loop reads the new map and then hands on the score and hearts.
		Map next = GameScreen.getMap();
		waitFor("the score and hearts handed on", () -> !next.getPlayerList().isEmpty()
				&& next.getPlayerList().get(0).getPoints() == points && next.getPlayerList().get(0).getHearts().size() == 2);
		assertTrue(CurrentScreen.getGameStatus());
		press(KeyEvent.VK_ESCAPE, "the pause menu", () -> !CurrentScreen.getGameStatus());
	}

	@Test
	public void escapePausesAndThePauseMenuLeadsOn() {
		GameScreen game = play(setup("none", 1));
		press(KeyEvent.VK_ESCAPE, "the pause menu", () -> !CurrentScreen.getGameStatus());
		assertTrue(Screens.<javax.swing.JPanel>field(game, "pauseMenu").isVisible());
		waitFor("menu music", Sound::getIsMusicActive);

		// Pause menu buttons by index: 0 resumes, 1 opens the settings, 2 restarts, 3 goes to the
		// main menu.
		click(overlayButtons(game, "pauseMenu").get(1));
		assertTrue(shown() instanceof SettingsMenu);
		click(Screens.<JButton>field(shown(), "back"));
		// Back from the settings returns to the same game, still paused.
		assertSame(game, shown());
		assertFalse(CurrentScreen.getGameStatus());

		click(overlayButtons(game, "pauseMenu").get(0));
		assertTrue(CurrentScreen.getGameStatus());
		assertFalse(Screens.<javax.swing.JPanel>field(game, "pauseMenu").isVisible());

		press(KeyEvent.VK_ESCAPE, "the pause menu", () -> !CurrentScreen.getGameStatus());
		click(overlayButtons(game, "pauseMenu").get(2));
		assertNotSame(game, shown());
		// Restart shows a new game screen, already running.
		assertTrue(CurrentScreen.getGameStatus());

		GameScreen restarted = CurrentScreen.getGameScreen();
		press(KeyEvent.VK_ESCAPE, "the pause menu", () -> !CurrentScreen.getGameStatus());
		click(overlayButtons(restarted, "pauseMenu").get(3));
		assertTrue(shown() instanceof MainMenu);
		// Leaving to the main menu empties the map cycle.
		assertTrue(SingleplayerOrMultiplayerMenu.getMapCycleList().isEmpty());
	}

	@Test
	public void gameOverSavesTheHighscore() throws Exception {
		SingleplayerOrMultiplayerMenu setup = setup("none", 1);
		enter(setup, "playerNameJTextField1", "Bo");
		Screens.onEdt(() -> {
			// Set without Enter, unlike enter; the game still starts with one map and one
			// power-up.
			Screens.<javax.swing.JTextField>field(setup, "randomMapQuantityJTextField").setText("2.5");
			Screens.<javax.swing.JTextField>field(setup, "randomPowerUpQuantityJTextField").setText("1.5");
		});
		GameScreen game = play(setup);
		assertEquals(1, SingleplayerOrMultiplayerMenu.getMapCycleList().size());
		assertEquals(1, SingleplayerOrMultiplayerMenu.getListOfPowerUps().size());
		Player player = GameScreen.getMap().getPlayerList().get(0);
		player.setPoints(70);
		// No hearts left ends the game.
		player.getHearts().clear();
		waitFor("game over", () -> !CurrentScreen.getGameStatus());
		assertTrue(Screens.<javax.swing.JPanel>field(game, "gameOverMenu").isVisible());

		String before = highscore.now();
		JButton save = overlayButtons(game, "gameOverMenu").get(2);
		click(save);
		// One line of score and name is appended, and the button is disabled afterwards.
		assertEquals(before + "70;Bo;" + System.lineSeparator(), highscore.now());
		assertFalse(save.isEnabled());

		// Index 1 of the game over menu leads back to the main menu.
		click(overlayButtons(game, "gameOverMenu").get(1));
		assertTrue(shown() instanceof MainMenu);
	}

}

/*
 * Drives the real game window through its menus by clicking buttons of the shown card by index. It
 * checks which screen each click reaches and which mode, player count and player names are set.
 * The window opens once for the class, and each test starts from the main menu, set on the event
 * thread. Button indexes follow Screens.buttons, which lists the visible buttons in the order they
 * were added.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import static de.zenvarix.cs.isf.pacMen.basis.Screens.click;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.onEdt;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.press;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.JButton;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Moves through the window's menus by their buttons.
 */
public class MenuTest {

	/**
	 * Opened once per class because Screens.open builds a new Main and starts its game loop.
	 */
	@BeforeClass
	public static void openWindow() {
		Screens.open();
	}

	@Before
	public void fromMainMenu() {
		// Runs on the event thread so each test begins at the main menu, wherever the last test
		// left the window.
		onEdt(CurrentScreen::setMainMenu);
	}

	@Test
	public void mainMenuLeadsToItsScreensAndBack() {
		assertTrue(shown() instanceof MainMenu);
		click(0);
		assertTrue(shown() instanceof StartGameMenu);
		click(3);
		assertTrue(shown() instanceof MainMenu);

		click(1);
		assertTrue(shown() instanceof SettingsMenu);
		click(Screens.<JButton>field(shown(), "back"));
		assertTrue(shown() instanceof MainMenu);

		click(2);
		assertTrue(shown() instanceof CreditsMenu);
		assertTrue(CurrentScreen.getCreditsMenu().getIsOpen());
		// The game loop polls Escape instead of handling it at once, so press holds the key until
		// the main menu shows or ten seconds pass.
		press(KeyEvent.VK_ESCAPE, "the main menu", () -> shown() instanceof MainMenu);
		assertFalse(CurrentScreen.getCreditsMenu().getIsOpen());
	}

	@Test
	public void startGameMenuLeadsToModesPlayerCountsAndSetup() {
		click(0);
		click(1);
		assertTrue(shown() instanceof CompetitiveCoopMenu);
		click(0);
		assertTrue(shown() instanceof HowManyPlayerMenu);
		assertEquals("comp", CompetitiveCoopMenu.getMode());
		click(3);
		assertTrue(shown() instanceof CompetitiveCoopMenu);

		click(1);
		assertEquals("coop", CompetitiveCoopMenu.getMode());
		click(1);
		assertTrue(shown() instanceof SingleplayerOrMultiplayerMenu);
		assertTrue(CurrentScreen.getSOMM());
		assertEquals(Arrays.asList("Team", "Player 2", "Player 3"), SingleplayerOrMultiplayerMenu.getPlayerNames());
		click(Screens.<JButton>field(shown(), "back"));
		assertTrue(shown() instanceof CompetitiveCoopMenu);
		assertFalse(CurrentScreen.getSOMM());
		assertEquals(1, HowManyPlayerMenu.getHowManyPlayers());

		click(2);
		assertTrue(shown() instanceof StartGameMenu);
		// Going back to StartGameMenu resets the mode to "none", so its button 0 then leads to a
		// setup with the single name "Player 1".
		assertEquals("none", CompetitiveCoopMenu.getMode());
		click(0);
		assertTrue(shown() instanceof SingleplayerOrMultiplayerMenu);
		assertEquals(Arrays.asList("Player 1"), SingleplayerOrMultiplayerMenu.getPlayerNames());
		click(Screens.<JButton>field(shown(), "back"));
		assertTrue(shown() instanceof StartGameMenu);

		click(2);
		assertTrue(shown() instanceof HighscoreMenu);
		click(0);
		assertTrue(shown() instanceof StartGameMenu);
	}
}

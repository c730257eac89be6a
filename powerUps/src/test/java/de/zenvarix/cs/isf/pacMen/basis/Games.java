package de.zenvarix.cs.isf.pacMen.basis;

import static de.zenvarix.cs.isf.pacMen.basis.Screens.click;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.field;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.onEdt;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.shown;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.waitFor;

import de.zenvarix.cs.isf.pacMen.powerUps.PowerUpPluginMain;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextField;

/**
 * Starts games through the menus, with the power-ups registered as their plugin does.
 */
public class Games {

	public static void open() {
		Screens.open();
		new PowerUpPluginMain().initializePlugin();
	}

	/**
	 * Opens the game setup from the main menu: mode "none", "comp" or "coop".
	 */
	public static SingleplayerOrMultiplayerMenu setup(String mode, int players) {
		onEdt(CurrentScreen::setMainMenu);
		click(0);
		if (mode.equals("none")) {
			click(0);
		} else {
			click(1);
			click(mode.equals("comp") ? 0 : 1);
			click(players - 2);
		}
		return (SingleplayerOrMultiplayerMenu) shown();
	}

	public static GameScreen play(SingleplayerOrMultiplayerMenu setup) {
		click(Screens.<JButton>field(setup, "startGame"));
		waitFor("the game loop", () -> GameScreen.getMap().getPlayerList().size() > 0 && CurrentScreen.getGameStatus());
		return CurrentScreen.getGameScreen();
	}

	/**
	 * Types into a field of the setup and confirms with Enter.
	 */
	public static String enter(SingleplayerOrMultiplayerMenu setup, String fieldName, String text) {
		JTextField textField = field(setup, fieldName);
		onEdt(() -> {
			textField.setText(text);
			textField.postActionEvent();
		});
		return textField.getText();
	}

	/**
	 * Selects an entry of a list as a mouse does, whose listener takes only adjusting events.
	 */
	public static void select(SingleplayerOrMultiplayerMenu setup, String listName, String value) {
		JList<String> list = field(setup, listName);
		onEdt(() -> {
			list.setValueIsAdjusting(true);
			list.setSelectedValue(value, false);
			list.setValueIsAdjusting(false);
		});
	}

	/**
	 * @return the buttons of the pause or game-over menu, whichever is shown
	 */
	public static java.util.List<JButton> overlayButtons(GameScreen game, String menuName) {
		return Screens.buttons(Screens.<javax.swing.JPanel>field(game, menuName));
	}
}

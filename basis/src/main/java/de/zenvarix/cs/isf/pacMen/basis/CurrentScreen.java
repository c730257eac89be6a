package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.CardLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The game window. Every screen is a card of one panel; the static methods switch between the
 * cards, so menus and the game loop can change the screen without holding the window.
 */
public class CurrentScreen extends JFrame
{
	private static final long serialVersionUID = 1L;

	private static JPanel current;
	private static CardLayout cardLayout;

	private static MainMenu mainMenu;
	private static StartGameMenu startGameMenu;
	private static SettingsMenu settingsMenu;
	private static HighscoreMenu highscoreMenu;
	private static CreditsMenu creditsMenu;
	private static CompetitiveCoopMenu competitiveCoopMenu;
	private static HowManyPlayerMenu howManyPlayerMenu;
	/**
	 * Built anew each time they are shown, since they read the menu choices in their
	 * constructors.
	 */
	private static SingleplayerOrMultiplayerMenu singleplayerOrMultiplayerMenu;
	private static GameScreen gameScreen;

	/**
	 * True while the game setup menu is the shown card.
	 */
	private static boolean somm = false;
	private static boolean gameStatus = false;

	public CurrentScreen(Main main)
	{
		cardLayout = new CardLayout();
		current = new JPanel(cardLayout);
		// The card panel takes the keyboard focus, so the keys of every screen reach KeyHandler.
		current.setFocusable(true);
		current.addKeyListener(new KeyHandler());

		mainMenu = new MainMenu();
		startGameMenu = new StartGameMenu();
		settingsMenu = new SettingsMenu();
		highscoreMenu = new HighscoreMenu();
		creditsMenu = new CreditsMenu();
		competitiveCoopMenu = new CompetitiveCoopMenu();
		howManyPlayerMenu = new HowManyPlayerMenu();

		// The first card added is shown first.
		current.add(mainMenu, "MainMenu");
		current.add(startGameMenu, "StartGameMenu");
		current.add(settingsMenu, "SettingsMenu");
		current.add(highscoreMenu, "HighscoreMenu");
		current.add(creditsMenu, "CreditsMenu");
		current.add(competitiveCoopMenu, "CompetitiveCoopMenu");
		current.add(howManyPlayerMenu, "HowManyPlayerMenu");
		add(current);
	}

	public static JPanel getCurrent()
	{
		return current;
	}

	public static CardLayout getCardLayout()
	{
		return cardLayout;
	}

	public static MainMenu getMainMenu()
	{
		return mainMenu;
	}

	public static CreditsMenu getCreditsMenu()
	{
		return creditsMenu;
	}

	public static GameScreen getGameScreen()
	{
		return gameScreen;
	}

	public static SingleplayerOrMultiplayerMenu getSingleplayerOrMultiplayerMenu()
	{
		return singleplayerOrMultiplayerMenu;
	}

	public static boolean getSOMM()
	{
		return somm;
	}

	public static boolean getGameStatus()
	{
		return gameStatus;
	}

	public static void setGameStatus(boolean gameStatus)
	{
		CurrentScreen.gameStatus = gameStatus;
	}

	/**
	 * Shows the card of the given name; only the setup menu sets the flag back to true.
	 */
	private static void show(String name)
	{
		somm = false;
		cardLayout.show(current, name);
	}

	public static void setMainMenu()
	{
		show("MainMenu");
	}

	public static void setStartGameMenu()
	{
		show("StartGameMenu");
	}

	public static void setSettingsMenu()
	{
		show("SettingsMenu");
	}

	public static void setCreditsMenu()
	{
		show("CreditsMenu");
	}

	public static void setHighscoreMenu()
	{
		show("HighscoreMenu");
	}

	public static void setCompetitiveCoopMenu()
	{
		show("CompetitiveCoopMenu");
	}

	public static void setHowManyPlayerMenu()
	{
		show("HowManyPlayerMenu");
	}

	public static void setSingleplayerOrMultiplayerMenu()
	{
		if (singleplayerOrMultiplayerMenu != null)
		{
			current.remove(singleplayerOrMultiplayerMenu);
		}
		singleplayerOrMultiplayerMenu = new SingleplayerOrMultiplayerMenu();
		current.add(singleplayerOrMultiplayerMenu, "SingleplayerOrMultiplayerMenu");
		show("SingleplayerOrMultiplayerMenu");
		somm = true;
	}

	/**
	 * "new" builds a game from the current menu choices and starts it, "old" shows the existing
	 * game again, "next" lets the running game read the next map of its cycle.
	 */
	public static void setGameScreen(String state)
	{
		if (state.equals("new"))
		{
			if (gameScreen != null)
			{
				current.remove(gameScreen);
			}
			gameScreen = new GameScreen();
			current.add(gameScreen, "GameScreen");
			show("GameScreen");
			gameStatus = true;
			Sound.stopMusic();
		}
		else if (state.equals("old"))
		{
			show("GameScreen");
		}
		else if (state.equals("next"))
		{
			gameScreen.readNewMap();
		}
	}

	/**
	 * Gives the keyboard focus to the card panel, where KeyHandler listens.
	 */
	public static void requestScreenFocus()
	{
		current.requestFocusInWindow();
	}
}

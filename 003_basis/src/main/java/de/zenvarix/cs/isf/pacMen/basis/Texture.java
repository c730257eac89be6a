package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Holds every image the game draws, as static fields shared by the whole program. All textures are
 * read from files under the directory held in path, once when the class is first used and again on
 * each setPath call. Callers only ever get the current field values.
 */
public class Texture {

	private static BufferedImage wall;
	private static BufferedImage space;
	private static BufferedImage door;
	private static BufferedImage point;
	private static BufferedImage ghostRed;
	private static BufferedImage ghostYellow;
	private static BufferedImage ghostGreen;
	private static BufferedImage ghostBlue;
	private static BufferedImage ghostGrey;
	private static BufferedImage heart;
	private static BufferedImage mainMenuBackground;
	private static BufferedImage background;
	private static BufferedImage startGame;
	private static BufferedImage settings;
	private static BufferedImage settingsSmall;
	private static BufferedImage credits;
	private static BufferedImage quit;
	private static BufferedImage quitSmall;
	private static BufferedImage singleplayer;
	private static BufferedImage multiplayer;
	private static BufferedImage highscore;
	private static BufferedImage back;
	private static BufferedImage competitive;
	private static BufferedImage cooperative;
	private static BufferedImage twoPlayers;
	private static BufferedImage threePlayers;
	private static BufferedImage fourPlayers;
	private static BufferedImage play;
	private static BufferedImage backSmall;
	private static BufferedImage add;
	private static BufferedImage remove;
	private static BufferedImage restart;
	private static BufferedImage backToMenu;
	private static BufferedImage resume;
	private static BufferedImage pauseMenuBackground;
	private static BufferedImage gameOverMenuBackground;
	private static BufferedImage saveScore;

	private static BufferedImage startGameRO;
	private static BufferedImage settingsRO;
	private static BufferedImage settingsSmallRO;
	private static BufferedImage creditsRO;
	private static BufferedImage quitRO;
	private static BufferedImage quitSmallRO;
	private static BufferedImage singleplayerRO;
	private static BufferedImage multiplayerRO;
	private static BufferedImage highscoreRO;
	private static BufferedImage backRO;
	private static BufferedImage competitiveRO;
	private static BufferedImage cooperativeRO;
	private static BufferedImage twoPlayersRO;
	private static BufferedImage threePlayersRO;
	private static BufferedImage fourPlayersRO;
	private static BufferedImage playRO;
	private static BufferedImage backSmallRO;
	private static BufferedImage addRO;
	private static BufferedImage removeRO;
	private static BufferedImage restartRO;
	private static BufferedImage backToMenuRO;
	private static BufferedImage resumeRO;
	private static BufferedImage creditsMenuBackground;
	private static BufferedImage creditsMenuEmptyBackground;
	private static BufferedImage saveScoreRO;
	private static BufferedImage save;
	private static BufferedImage saveRO;
	private static BufferedImage settingsBackground;

	private static Icon startGameIcon;
	private static Icon settingsIcon;
	private static Icon settingsIconSmall;
	private static Icon creditsIcon;
	private static Icon quitIcon;
	private static Icon quitIconSmall;
	private static Icon singleplayerIcon;
	private static Icon multiplayerIcon;
	private static Icon highscoreIcon;
	private static Icon backIcon;
	private static Icon competitiveIcon;
	private static Icon cooperativeIcon;
	private static Icon twoPlayersIcon;
	private static Icon threePlayersIcon;
	private static Icon fourPlayersIcon;
	private static Icon playIcon;
	private static Icon backsmallIcon;
	private static Icon addIcon;
	private static Icon removeIcon;
	private static Icon restartIcon;
	private static Icon backToMenuIcon;
	private static Icon resumeIcon;

	private static Icon startGameROIcon;
	private static Icon settingsROIcon;
	private static Icon settingsROIconSmall;
	private static Icon creditsROIcon;
	private static Icon quitROIcon;
	private static Icon quitROIconSmall;
	private static Icon singleplayerROIcon;
	private static Icon multiplayerROIcon;
	private static Icon highscoreROIcon;
	private static Icon backROIcon;
	private static Icon competitiveROIcon;
	private static Icon cooperativeROIcon;
	private static Icon twoPlayersROIcon;
	private static Icon threePlayersROIcon;
	private static Icon fourPlayersROIcon;
	private static Icon playROIcon;
	private static Icon backSmallROIcon;
	private static Icon addROIcon;
	private static Icon removeROIcon;
	private static Icon restartROIcon;
	private static Icon backtomenuROIcon;
	private static Icon resumeROIcon;
	private static Icon saveScoreROIcon;
	private static Icon saveIcon;
	private static Icon saveROIcon;

	private static Icon saveScoreIcon;

	/**
	 * Directory prefix for every texture file, joined to the file name by plain string
	 * concatenation. It must therefore end with a separator: "plugins/textures/" + "wall.png"
	 * gives "plugins/textures/wall.png", but "plugins/textures" would give
	 * "plugins/textureswall.png". A relative prefix is resolved against the process working
	 * directory, not the class or jar location.
	 */
	private static String path = "plugins/textures/";

	static {
		// Runs once, the first time the class is used, so the first texture getter call pays for
		// reading every file from disk.
		initializeClassVariables();
	}

	/**
	 * Reads every texture file from the current path into its field. It is called both from the
	 * static initializer and from setPath, so it must stay callable more than once. Each read has
	 * its own try block, so a missing or unreadable file only affects that one field and the
	 * remaining files are still loaded.
	 */
	private static void initializeClassVariables() {
		try {
			wall = ImageIO.read(new File(path + "" + "wall.png"));
		} catch (IOException e) {
			// The failure is only printed to standard output and never rethrown, so loading goes
			// on. The field keeps whatever it held before: null on the first load, or the texture
			// from the previous path after setPath. ImageIO.read also returns null without
			// throwing when no installed reader can decode the file, and in that case the field
			// becomes null.
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			space = ImageIO.read(new File(path + "" + "space.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			door = ImageIO.read(new File(path + "" + "door.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			point = ImageIO.read(new File(path + "" + "point.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			ghostRed = ImageIO.read(new File(path + "" + "ghostRed.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			ghostBlue = ImageIO.read(new File(path + "" + "ghostBlue.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			ghostYellow = ImageIO.read(new File(path + "" + "ghostYellow.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			ghostGreen = ImageIO.read(new File(path + "" + "ghostGreen.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			ghostGrey = ImageIO.read(new File(path + "" + "ghostGrey.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			heart = ImageIO.read(new File(path + "" + "heart.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			mainMenuBackground = ImageIO.read(new File(path + "" + "mainMenuBackground.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			background = ImageIO.read(new File(path + "" + "background.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			startGame = ImageIO.read(new File(path + "" + "startGame.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			settings = ImageIO.read(new File(path + "" + "settings.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			settingsSmall = ImageIO.read(new File(path + "" + "settingsSmall.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			credits = ImageIO.read(new File(path + "" + "credits.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			quit = ImageIO.read(new File(path + "" + "quit.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			quitSmall = ImageIO.read(new File(path + "" + "quitSmall.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			singleplayer = ImageIO.read(new File(path + "" + "singleplayer.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			multiplayer = ImageIO.read(new File(path + "" + "multiplayer.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			highscore = ImageIO.read(new File(path + "" + "highscore.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			back = ImageIO.read(new File(path + "" + "back.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			competitive = ImageIO.read(new File(path + "" + "competitive.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			cooperative = ImageIO.read(new File(path + "" + "cooperative.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			// The file names do not always match the field names. This one is "twoplayer.png" for
			// the field twoPlayers, and the three- and four-player files follow the same singular
			// pattern. Renaming an image on disk requires changing the exact string here.
			twoPlayers = ImageIO.read(new File(path + "" + "twoplayer.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			threePlayers = ImageIO.read(new File(path + "" + "threeplayer.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			fourPlayers = ImageIO.read(new File(path + "" + "fourplayer.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			play = ImageIO.read(new File(path + "" + "play.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			// Uses an underscore ("back_small.png") although the field is camel-cased.
			backSmall = ImageIO.read(new File(path + "" + "back_small.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			add = ImageIO.read(new File(path + "" + "add.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			remove = ImageIO.read(new File(path + "" + "remove.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			restart = ImageIO.read(new File(path + "" + "restart.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			backToMenu = ImageIO.read(new File(path + "" + "backToMenu.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			resume = ImageIO.read(new File(path + "" + "resume.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			// The field pauseMenuBackground is loaded from "pauseMenu.png", not from a file named
			// after the field.
			pauseMenuBackground = ImageIO.read(new File(path + "" + "pauseMenu.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			// Rollover variants use two naming styles: most files end in "_ro.png", while
			// backToMenuRO, restartRO, saveScoreRO and saveRO end in "RO.png". Each string must
			// match its file exactly.
			startGameRO = ImageIO.read(new File(path + "" + "startgame_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			addRO = ImageIO.read(new File(path + "" + "add_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			backRO = ImageIO.read(new File(path + "" + "back_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			backSmallRO = ImageIO.read(new File(path + "" + "back_small_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			backToMenuRO = ImageIO.read(new File(path + "" + "backToMenuRO.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			competitiveRO = ImageIO.read(new File(path + "" + "competitive_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			cooperativeRO = ImageIO.read(new File(path + "" + "cooperative_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			creditsRO = ImageIO.read(new File(path + "" + "credits_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			fourPlayersRO = ImageIO.read(new File(path + "" + "fourplayer_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			highscoreRO = ImageIO.read(new File(path + "" + "highscore_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			multiplayerRO = ImageIO.read(new File(path + "" + "multiplayer_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			playRO = ImageIO.read(new File(path + "" + "play_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			quitRO = ImageIO.read(new File(path + "" + "quit_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			quitSmallRO = ImageIO.read(new File(path + "" + "quitSmall_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			removeRO = ImageIO.read(new File(path + "" + "remove_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			resumeRO = ImageIO.read(new File(path + "" + "resume_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			settingsRO = ImageIO.read(new File(path + "" + "settings_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			settingsSmallRO = ImageIO.read(new File(path + "" + "settingsSmall_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			singleplayerRO = ImageIO.read(new File(path + "" + "singleplayer_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			threePlayersRO = ImageIO.read(new File(path + "" + "threeplayer_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			twoPlayersRO = ImageIO.read(new File(path + "" + "twoplayer_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			gameOverMenuBackground = ImageIO.read(new File(path + "" + "gameOverMenuBackground.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			saveScore = ImageIO.read(new File(path + "" + "saveScore.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			creditsMenuBackground = ImageIO.read(new File(path + "" + "creditsMenuBackground.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			creditsMenuEmptyBackground = ImageIO.read(new File(path + "" + "creditsMenuEmptyBackground.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			restartRO = ImageIO.read(new File(path + "" + "restartRO.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			saveScoreRO = ImageIO.read(new File(path + "" + "saveScoreRO.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			settingsBackground = ImageIO.read(new File(path + "" + "settingsBackground.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			save = ImageIO.read(new File(path + "" + "save.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			saveRO = ImageIO.read(new File(path + "" + "saveRO.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
	}

	/**
	 * The texture getters return the shared BufferedImage itself rather than a copy. Anything
	 * drawn onto it by one caller is visible to every other caller. The result is null if the file
	 * failed to load on the first pass.
	 */
	public static BufferedImage getWallTexture() {
		return wall;
	}

	public static BufferedImage getSpaceTexture() {
		return space;
	}

	public static BufferedImage getDoorTexture() {
		return door;
	}

	public static BufferedImage getPointTexture() {
		return point;
	}

	public static BufferedImage getGhostRedTexture() {
		return ghostRed;
	}

	public static BufferedImage getGhostYellowTexture() {
		return ghostYellow;
	}

	public static BufferedImage getGhostBlueTexture() {
		return ghostBlue;
	}

	public static BufferedImage getGhostGreenTexture() {
		return ghostGreen;
	}

	public static BufferedImage getGhostGreyTexture() {
		return ghostGrey;
	}

	public static BufferedImage getHeartTexture() {
		return heart;
	}

	public static BufferedImage getMainBackground() {
		return mainMenuBackground;
	}

	public static BufferedImage getBackground() {
		return background;
	}

	public static BufferedImage getPauseMenuBackground() {
		return pauseMenuBackground;
	}

	public static BufferedImage getGameOverMenuBackground() {
		return gameOverMenuBackground;
	}

	public static BufferedImage getCreditsMenuBackground() {
		return creditsMenuBackground;
	}

	public static BufferedImage getCreditsMenuEmptyBackground() {
		return creditsMenuEmptyBackground;
	}

	public static BufferedImage getSettingsBackground() {
		return settingsBackground;
	}

	/**
	 * Each Icon getter builds a new ImageIcon on every call and overwrites the static field, so
	 * two calls never return the same object. A button keeps the icon it was given even after
	 * setPath swaps the underlying images. The image is passed on without a null check, so a
	 * texture that failed to load reaches ImageIcon as null.
	 */
	public static Icon getStartGameROIcon() {
		startGameROIcon = new ImageIcon(startGameRO);
		return startGameROIcon;
	}

	public static Icon getSettingsROIcon() {
		settingsROIcon = new ImageIcon(settingsRO);
		return settingsROIcon;
	}

	public static Icon getSettingsROIconSmall() {
		settingsROIconSmall = new ImageIcon(settingsSmallRO);
		return settingsROIconSmall;
	}

	public static Icon getCreditsROIcon() {
		creditsROIcon = new ImageIcon(creditsRO);
		return creditsROIcon;
	}

	public static Icon getQuitROIcon() {
		quitROIcon = new ImageIcon(quitRO);
		return quitROIcon;
	}

	public static Icon getQuitROIconSmall() {
		quitROIconSmall = new ImageIcon(quitSmallRO);
		return quitROIconSmall;
	}

	public static Icon getSingleplayerROIcon() {
		singleplayerROIcon = new ImageIcon(singleplayerRO);
		return singleplayerROIcon;
	}

	public static Icon getMultiplayerROIcon() {
		multiplayerROIcon = new ImageIcon(multiplayerRO);
		return multiplayerROIcon;
	}

	public static Icon getHighScoreROIcon() {
		highscoreROIcon = new ImageIcon(highscoreRO);
		return highscoreROIcon;
	}

	public static Icon getBackROIcon() {
		backROIcon = new ImageIcon(backRO);
		return backROIcon;
	}

	public static Icon getCompetitiveROIcon() {
		competitiveROIcon = new ImageIcon(competitiveRO);
		return competitiveROIcon;
	}

	public static Icon getCooperativeROIcon() {
		cooperativeROIcon = new ImageIcon(cooperativeRO);
		return cooperativeROIcon;
	}

	public static Icon getTwoPlayerROIcon() {
		twoPlayersROIcon = new ImageIcon(twoPlayersRO);
		return twoPlayersROIcon;
	}

	public static Icon getThreePlayerROIcon() {
		threePlayersROIcon = new ImageIcon(threePlayersRO);
		return threePlayersROIcon;
	}

	public static Icon getFourPlayerROIcon() {
		fourPlayersROIcon = new ImageIcon(fourPlayersRO);
		return fourPlayersROIcon;
	}

	public static Icon getBackSmallROIcon() {
		backSmallROIcon = new ImageIcon(backSmallRO);
		return backSmallROIcon;
	}

	public static Icon getPlayROIcon() {
		playROIcon = new ImageIcon(playRO);
		return playROIcon;
	}

	public static Icon getAddROIcon() {
		addROIcon = new ImageIcon(addRO);
		return addROIcon;
	}

	public static Icon getRemoveROIcon() {
		removeROIcon = new ImageIcon(removeRO);
		return removeROIcon;
	}

	public static Icon getRestartROIcon() {
		restartROIcon = new ImageIcon(restartRO);
		return restartROIcon;
	}

	public static Icon getBackToMenuROIcon() {
		backtomenuROIcon = new ImageIcon(backToMenuRO);
		return backtomenuROIcon;
	}

	public static Icon getResumeROIcon() {
		resumeROIcon = new ImageIcon(resumeRO);
		return resumeROIcon;
	}

	/**
	 * Same pattern as the rollover getters: a fresh ImageIcon each call, wrapping whichever image
	 * the field holds at that moment.
	 */
	public static Icon getStartGameIcon() {
		startGameIcon = new ImageIcon(startGame);
		return startGameIcon;
	}

	public static Icon getSettingsIcon() {
		settingsIcon = new ImageIcon(settings);
		return settingsIcon;
	}

	public static Icon getSettingsIconSmall() {
		settingsIconSmall = new ImageIcon(settingsSmall);
		return settingsIconSmall;
	}

	public static Icon getCreditsIcon() {
		creditsIcon = new ImageIcon(credits);
		return creditsIcon;
	}

	public static Icon getQuitIcon() {
		quitIcon = new ImageIcon(quit);
		return quitIcon;
	}

	public static Icon getQuitIconSmall() {
		quitIconSmall = new ImageIcon(quitSmall);
		return quitIconSmall;
	}

	public static Icon getSinglePlayerIcon() {
		singleplayerIcon = new ImageIcon(singleplayer);
		return singleplayerIcon;
	}

	public static Icon getMultiplayerIcon() {
		multiplayerIcon = new ImageIcon(multiplayer);
		return multiplayerIcon;
	}

	public static Icon getHighScoreIcon() {
		highscoreIcon = new ImageIcon(highscore);
		return highscoreIcon;
	}

	public static Icon getBackIcon() {
		backIcon = new ImageIcon(back);
		return backIcon;
	}

	public static Icon getCompetitiveIcon() {
		competitiveIcon = new ImageIcon(competitive);
		return competitiveIcon;
	}

	public static Icon getCooperativeIcon() {
		cooperativeIcon = new ImageIcon(cooperative);
		return cooperativeIcon;
	}

	public static Icon getTwoPlayerIcon() {
		twoPlayersIcon = new ImageIcon(twoPlayers);
		return twoPlayersIcon;
	}

	public static Icon getThreePlayerIcon() {
		threePlayersIcon = new ImageIcon(threePlayers);
		return threePlayersIcon;
	}

	public static Icon getFourPlayerIcon() {
		fourPlayersIcon = new ImageIcon(fourPlayers);
		return fourPlayersIcon;
	}

	public static Icon getBackSmallIcon() {
		backsmallIcon = new ImageIcon(backSmall);
		return backsmallIcon;
	}

	public static Icon getPlayIcon() {
		playIcon = new ImageIcon(play);
		return playIcon;
	}

	public static Icon getAddIcon() {
		addIcon = new ImageIcon(add);
		return addIcon;
	}

	public static Icon getRemoveIcon() {
		removeIcon = new ImageIcon(remove);
		return removeIcon;
	}

	public static Icon getRestartIcon() {
		restartIcon = new ImageIcon(restart);
		return restartIcon;
	}

	public static Icon getBackToMenuIcon() {
		backToMenuIcon = new ImageIcon(backToMenu);
		return backToMenuIcon;
	}

	public static Icon getResumeIcon() {
		resumeIcon = new ImageIcon(resume);
		return resumeIcon;
	}

	public static Icon getSaveScoreIcon() {
		saveScoreIcon = new ImageIcon(saveScore);
		return saveScoreIcon;
	}

	public static Icon getSaveScoreROIcon() {
		saveScoreROIcon = new ImageIcon(saveScoreRO);
		return saveScoreROIcon;
	}

	public static Icon getSaveIcon() {
		saveIcon = new ImageIcon(save);
		return saveIcon;
	}

	public static Icon getSaveROIcon() {
		saveROIcon = new ImageIcon(saveRO);
		return saveROIcon;
	}

	public static String getPath() {
		return path;
	}

	/**
	 * Changes the directory and immediately rereads every texture on the calling thread. Images
	 * and icons already handed out are not updated; only later getter calls see the new files. Any
	 * file missing under the new path leaves the texture from the old path in place, so a partial
	 * texture set mixes both directories.
	 */
	public static void setPath(String path) {
		Texture.path = path;
		initializeClassVariables();
	}
}

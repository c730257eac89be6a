/*
 * Loads every image the game draws from PNG files under one directory prefix and keeps each in a
 * static field: board tiles, ghost and heart sprites, menu backgrounds and menu button pictures.
 * The static initializer calls initializeClassVariables when the class is first used, so all reads
 * are attempted before any getter returns. Raw images come out of the BufferedImage getters, and
 * button pictures are wrapped in a Swing Icon by the Icon getters. Calling setPath changes the
 * prefix and rereads every file, so later getter calls see the new images. All state lives in
 * static fields shared by every caller.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Has only static members; its implicit constructor adds no state, so every caller works on the
 * same set of images.
 */
public class Texture {

	/**
	 * Each of these fields starts null and stays null if its file could not be read on the first
	 * load. The getters return them as they are or wrap them in an Icon.
	 */
	private static BufferedImage wall;
	private static BufferedImage space;
	private static BufferedImage door;
	private static BufferedImage point;
	/**
	 * One image per ghost colour, each read from its own file and returned by its own getter.
	 */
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

	/**
	 * Second pictures for the buttons, loaded from files ending in _ro or RO. Each has a plain
	 * counterpart declared above, and the two pictures are returned by separate Icon getters.
	 */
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
	/**
	 * Declared among the button pictures but used as backgrounds, so they are returned through
	 * plain BufferedImage getters, not Icon getters.
	 */
	private static BufferedImage creditsMenuBackground;
	private static BufferedImage creditsMenuEmptyBackground;
	private static BufferedImage saveScoreRO;
	private static BufferedImage save;
	private static BufferedImage saveRO;
	private static BufferedImage settingsBackground;

	/**
	 * Prefix joined to each file name by plain string concatenation, so it must end with a
	 * separator: with "skins/dark" the wall would be read from skins/darkwall.png. A relative
	 * prefix resolves against the process working directory, not the class location.
	 */
	private static String path = "plugins/textures/";

	static {
		// Runs when the JVM initializes the class on its first use, so the working directory at
		// that moment decides which files are found. Each load catches its own IOException, so a
		// missing texture does not make class initialization fail.
		initializeClassVariables();
	}

	/**
	 * Reads every texture from the current path into its field, with one try block per file so
	 * that a missing file does not stop the rest from loading. A file that cannot be read only
	 * prints a message and leaves its field as it was: null on the first run, or the image loaded
	 * earlier when called again from setPath. If a file exists but ImageIO has no reader for its
	 * format, read returns null instead of throwing, and the field is set to null without any
	 * message.
	 */
	private static void initializeClassVariables() {
		// Load order here differs from field declaration order. It only changes the order of
		// printed messages, since no load depends on another.
		try {
			wall = ImageIO.read(new File(path + "wall.png"));
		} catch (IOException e) {
			// Prints to standard output and goes on with the next file. Nothing is rethrown, so
			// callers learn of a failed load only through a null or outdated image.
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			space = ImageIO.read(new File(path + "space.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			door = ImageIO.read(new File(path + "door.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			point = ImageIO.read(new File(path + "point.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			ghostRed = ImageIO.read(new File(path + "ghostRed.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			ghostBlue = ImageIO.read(new File(path + "ghostBlue.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			ghostYellow = ImageIO.read(new File(path + "ghostYellow.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			ghostGreen = ImageIO.read(new File(path + "ghostGreen.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			ghostGrey = ImageIO.read(new File(path + "ghostGrey.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			heart = ImageIO.read(new File(path + "heart.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			mainMenuBackground = ImageIO.read(new File(path + "mainMenuBackground.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			background = ImageIO.read(new File(path + "background.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			startGame = ImageIO.read(new File(path + "startGame.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			settings = ImageIO.read(new File(path + "settings.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			settingsSmall = ImageIO.read(new File(path + "settingsSmall.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			credits = ImageIO.read(new File(path + "credits.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			quit = ImageIO.read(new File(path + "quit.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			quitSmall = ImageIO.read(new File(path + "quitSmall.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			singleplayer = ImageIO.read(new File(path + "singleplayer.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			multiplayer = ImageIO.read(new File(path + "multiplayer.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			highscore = ImageIO.read(new File(path + "highscore.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			back = ImageIO.read(new File(path + "back.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			competitive = ImageIO.read(new File(path + "competitive.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			cooperative = ImageIO.read(new File(path + "cooperative.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			// File names do not always match field names: twoPlayers reads twoplayer.png, and the
			// three- and four-player fields follow the same singular pattern.
			twoPlayers = ImageIO.read(new File(path + "twoplayer.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			threePlayers = ImageIO.read(new File(path + "threeplayer.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			fourPlayers = ImageIO.read(new File(path + "fourplayer.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			play = ImageIO.read(new File(path + "play.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			// Uses an underscore, back_small.png, while settingsSmall and quitSmall use camel
			// case. Asset files must be named exactly as written here.
			backSmall = ImageIO.read(new File(path + "back_small.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			add = ImageIO.read(new File(path + "add.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			remove = ImageIO.read(new File(path + "remove.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			restart = ImageIO.read(new File(path + "restart.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			backToMenu = ImageIO.read(new File(path + "backToMenu.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			resume = ImageIO.read(new File(path + "resume.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			// The pause background is read from pauseMenu.png, unlike the game-over and credits
			// backgrounds, whose file names end in Background.
			pauseMenuBackground = ImageIO.read(new File(path + "pauseMenu.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			// All lowercase startgame_ro.png, although the plain picture is startGame.png. On a
			// case-sensitive file system the exact case matters.
			startGameRO = ImageIO.read(new File(path + "startgame_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			addRO = ImageIO.read(new File(path + "add_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			backRO = ImageIO.read(new File(path + "back_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			backSmallRO = ImageIO.read(new File(path + "back_small_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			// This rollover file uses an RO suffix without an underscore, as do restartRO,
			// saveScoreRO and saveRO below, while the other rollover files use _ro.
			backToMenuRO = ImageIO.read(new File(path + "backToMenuRO.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			competitiveRO = ImageIO.read(new File(path + "competitive_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			cooperativeRO = ImageIO.read(new File(path + "cooperative_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			creditsRO = ImageIO.read(new File(path + "credits_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			fourPlayersRO = ImageIO.read(new File(path + "fourplayer_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			highscoreRO = ImageIO.read(new File(path + "highscore_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			multiplayerRO = ImageIO.read(new File(path + "multiplayer_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			playRO = ImageIO.read(new File(path + "play_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			quitRO = ImageIO.read(new File(path + "quit_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			quitSmallRO = ImageIO.read(new File(path + "quitSmall_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			removeRO = ImageIO.read(new File(path + "remove_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			resumeRO = ImageIO.read(new File(path + "resume_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			settingsRO = ImageIO.read(new File(path + "settings_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			settingsSmallRO = ImageIO.read(new File(path + "settingsSmall_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			singleplayerRO = ImageIO.read(new File(path + "singleplayer_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			threePlayersRO = ImageIO.read(new File(path + "threeplayer_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			twoPlayersRO = ImageIO.read(new File(path + "twoplayer_ro.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			gameOverMenuBackground = ImageIO.read(new File(path + "gameOverMenuBackground.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			saveScore = ImageIO.read(new File(path + "saveScore.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			creditsMenuBackground = ImageIO.read(new File(path + "creditsMenuBackground.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			creditsMenuEmptyBackground = ImageIO.read(new File(path + "creditsMenuEmptyBackground.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			restartRO = ImageIO.read(new File(path + "restartRO.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			saveScoreRO = ImageIO.read(new File(path + "saveScoreRO.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			settingsBackground = ImageIO.read(new File(path + "settingsBackground.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			save = ImageIO.read(new File(path + "save.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
		try {
			saveRO = ImageIO.read(new File(path + "saveRO.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Textur nicht vorhanden! " + e);
		}
	}

	/**
	 * Returns the shared image object itself, not a copy, so drawing into it changes what every
	 * other user sees. The result may be null if no load of wall.png has succeeded.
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

	/**
	 * Returns mainMenuBackground. getBackground returns a separate image, read from
	 * background.png.
	 */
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
	 * Each Icon getter builds a new ImageIcon on every call, so two calls never return the same
	 * object. A button keeps the icon it was given even after setPath swaps the underlying images.
	 * The image is passed on without a null check, so a texture that failed to load reaches
	 * ImageIcon as null.
	 */
	public static Icon getStartGameROIcon() {
		return new ImageIcon(startGameRO);
	}

	public static Icon getSettingsROIcon() {
		return new ImageIcon(settingsRO);
	}

	public static Icon getSettingsROIconSmall() {
		return new ImageIcon(settingsSmallRO);
	}

	public static Icon getCreditsROIcon() {
		return new ImageIcon(creditsRO);
	}

	public static Icon getQuitROIcon() {
		return new ImageIcon(quitRO);
	}

	public static Icon getQuitROIconSmall() {
		return new ImageIcon(quitSmallRO);
	}

	public static Icon getSingleplayerROIcon() {
		return new ImageIcon(singleplayerRO);
	}

	public static Icon getMultiplayerROIcon() {
		return new ImageIcon(multiplayerRO);
	}

	public static Icon getHighScoreROIcon() {
		return new ImageIcon(highscoreRO);
	}

	public static Icon getBackROIcon() {
		return new ImageIcon(backRO);
	}

	public static Icon getCompetitiveROIcon() {
		return new ImageIcon(competitiveRO);
	}

	public static Icon getCooperativeROIcon() {
		return new ImageIcon(cooperativeRO);
	}

	public static Icon getTwoPlayerROIcon() {
		return new ImageIcon(twoPlayersRO);
	}

	public static Icon getThreePlayerROIcon() {
		return new ImageIcon(threePlayersRO);
	}

	public static Icon getFourPlayerROIcon() {
		return new ImageIcon(fourPlayersRO);
	}

	public static Icon getBackSmallROIcon() {
		return new ImageIcon(backSmallRO);
	}

	public static Icon getPlayROIcon() {
		return new ImageIcon(playRO);
	}

	public static Icon getAddROIcon() {
		return new ImageIcon(addRO);
	}

	public static Icon getRemoveROIcon() {
		return new ImageIcon(removeRO);
	}

	public static Icon getRestartROIcon() {
		return new ImageIcon(restartRO);
	}

	public static Icon getBackToMenuROIcon() {
		return new ImageIcon(backToMenuRO);
	}

	public static Icon getResumeROIcon() {
		return new ImageIcon(resumeRO);
	}

	/**
	 * Plain counterparts of the RO icons above, built the same way; each pairs with the RO getter
	 * for the same button.
	 */
	public static Icon getStartGameIcon() {
		return new ImageIcon(startGame);
	}

	public static Icon getSettingsIcon() {
		return new ImageIcon(settings);
	}

	public static Icon getSettingsIconSmall() {
		return new ImageIcon(settingsSmall);
	}

	public static Icon getCreditsIcon() {
		return new ImageIcon(credits);
	}

	public static Icon getQuitIcon() {
		return new ImageIcon(quit);
	}

	public static Icon getQuitIconSmall() {
		return new ImageIcon(quitSmall);
	}

	public static Icon getSinglePlayerIcon() {
		return new ImageIcon(singleplayer);
	}

	public static Icon getMultiplayerIcon() {
		return new ImageIcon(multiplayer);
	}

	public static Icon getHighScoreIcon() {
		return new ImageIcon(highscore);
	}

	public static Icon getBackIcon() {
		return new ImageIcon(back);
	}

	public static Icon getCompetitiveIcon() {
		return new ImageIcon(competitive);
	}

	public static Icon getCooperativeIcon() {
		return new ImageIcon(cooperative);
	}

	public static Icon getTwoPlayerIcon() {
		return new ImageIcon(twoPlayers);
	}

	public static Icon getThreePlayerIcon() {
		return new ImageIcon(threePlayers);
	}

	public static Icon getFourPlayerIcon() {
		return new ImageIcon(fourPlayers);
	}

	public static Icon getBackSmallIcon() {
		return new ImageIcon(backSmall);
	}

	public static Icon getPlayIcon() {
		return new ImageIcon(play);
	}

	public static Icon getAddIcon() {
		return new ImageIcon(add);
	}

	public static Icon getRemoveIcon() {
		return new ImageIcon(remove);
	}

	public static Icon getRestartIcon() {
		return new ImageIcon(restart);
	}

	public static Icon getBackToMenuIcon() {
		return new ImageIcon(backToMenu);
	}

	public static Icon getResumeIcon() {
		return new ImageIcon(resume);
	}

	/**
	 * The save-score and save pictures keep their plain and RO getters side by side, unlike the
	 * two groups above.
	 */
	public static Icon getSaveScoreIcon() {
		return new ImageIcon(saveScore);
	}

	public static Icon getSaveScoreROIcon() {
		return new ImageIcon(saveScoreRO);
	}

	public static Icon getSaveIcon() {
		return new ImageIcon(save);
	}

	public static Icon getSaveROIcon() {
		return new ImageIcon(saveRO);
	}

	/**
	 * Returns the prefix used for loading: the value last passed to setPath, or plugins/textures/
	 * if setPath was never called.
	 */
	public static String getPath() {
		return path;
	}

	/**
	 * Switches the texture set at run time by storing the new prefix and then rereading every
	 * file. BufferedImages already fetched by callers are the old objects and keep showing the old
	 * pictures. A file missing under the new prefix keeps the image from the previous prefix, so
	 * an incomplete set mixes old and new images. A null argument becomes the text null in every
	 * file name, because string concatenation turns it into that text.
	 */
	public static void setPath(String path) {
		Texture.path = path;
		// Must come after the assignment, because initializeClassVariables reads the static path
		// field. Swapping the two lines would reload from the old prefix.
		initializeClassVariables();
	}
}

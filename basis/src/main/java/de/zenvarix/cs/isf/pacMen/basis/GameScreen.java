/*
 * Runs the in-game screen: it loads maps from the menu's map cycle into a shared static Map and
 * draws that map on each paint. While painting, it copies each player's points and heart count
 * into scoreList and lives, so readNewMap can restore them onto the new players when the next map
 * loads. Score labels are either one per player (modes "none" and "comp") or a single combined
 * label (mode "coop"). When the round timer is on, repaintGame counts it down each frame and shows
 * the game-over panel once it runs out. Two hidden overlay panels, for pause and game over, pass
 * button clicks to CurrentScreen and the menus, and the game-over panel appends results to a
 * highscore file for the current mode.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GameScreen extends JLabel
{
	private static final long serialVersionUID = 1L;
	/**
	 * secondMemory holds the fractional seconds left in the current minute, counting down from 60;
	 * roundTimerValue is the total round length in seconds read from the menu.
	 */
	private float secondMemory, roundTimerValue;
	private JLabel pointCounterCooperative, roundTimerLabel;
	/**
	 * mapCounter is the index into mapCycleList of the map now loaded; minutes counts the full
	 * minutes left after the one secondMemory is counting down.
	 */
	private int counterCooperative = 0, mapCounter = 0, minutes, seconds;
	/**
	 * Static so that getMap can hand the current map to other classes; each constructor call and
	 * each readNewMap replaces it.
	 */
	private static Map map;
	private String minuteFiller, secondFiller;
	private List<String> mapCycleList;
	/**
	 * One Score per player, refreshed from the players on every paint, so points survive when
	 * readNewMap replaces the players with fresh ones.
	 */
	private List<Score> scoreList = new LinkedList<Score>();
	/**
	 * Heart counts per player, captured alongside scoreList and read back by setSavedPoints after
	 * a map change.
	 */
	private List<Integer> lives;
	private List<JLabel> pointCounterList = new LinkedList<JLabel>();
	private JPanel pauseMenu, gameOverMenu;

	public GameScreen()
	{
		lives = new LinkedList<Integer>();
		mapCycleList = SingleplayerOrMultiplayerMenu.getMapCycleList();

		map = new Map();
		// The first map in the cycle must be loaded before addPointCounterType runs, because that
		// method reads the players' heart lists from this map.
		map.readMap(mapCycleList.get(mapCounter));

		setDoubleBuffered(true);
	

		addPointCounterType();

		if (SingleplayerOrMultiplayerMenu.getRoundTimerBoolean() == true)
		{
			initializeRoundTimer();
			// The label text is built from the values just set by initializeRoundTimer, so for a
			// 180-second round it starts as "Round Time: 02:00".
			roundTimerLabel = new JLabel("Round Time: " + minuteFiller + minutes + ":" + secondFiller + seconds);
			roundTimerLabel.setFont(new Font("Arial", Font.BOLD, 16));
			roundTimerLabel.setForeground(Color.RED);
			roundTimerLabel.setBounds(1000, 0, 200, 40);
			add(roundTimerLabel);
		}

		// Both overlay panels are added while hidden; makePauseMenuVisible and
		// makeGameOverMenuVisible show them later.
		pauseMenu = new PauseMenu();
		add(pauseMenu);

		gameOverMenu = new GameOverMenu();
		add(gameOverMenu);
	}

	public static Map getMap()
	{
		return map;
	}

	public void initializeRoundTimer()
	{
		roundTimerValue = SingleplayerOrMultiplayerMenu.getRoundTimerFloat();
		// One minute is taken off because secondMemory counts down the first minute separately.
		// For example, 180 seconds gives 2 here, and the display then runs 02:59, 02:58, and so
		// on. The int cast drops any part below a whole minute, so 90 seconds gives (int) 1.5 - 1
		// = 0.
		minutes = (int) (roundTimerValue / 60.0f) - 1;
		seconds = 0;
		secondMemory = 60.0f;
		if (minutes < 10)
		{
			minuteFiller = "0";
		} else
		{
			minuteFiller = "";
		}
		secondFiller = "0";
	}

	public void readNewMap()
	{
		map = new Map();
		mapCounter++;
		// Wraps around to the first map after the last one, so the cycle repeats without end.
		if (mapCounter == mapCycleList.size())
		{
			mapCounter = 0;
		}
		map.readMap(mapCycleList.get(mapCounter));
		// This has to run after readMap, because it writes the stored points and lives onto the
		// player list of the map just loaded.
		setSavedPoints();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		map.draw(g);
		// Every repaint also syncs scoreList and lives from the players, which is what keeps the
		// stored values current for a map change or a highscore save.
		setPointCounter();

	}

	/**
	 * timeSinceLastFrame is subtracted from the 60-second secondMemory, so the caller must pass it
	 * in seconds.
	 */
	public void repaintGame(float timeSinceLastFrame)
	{
		repaint();
		// The timer only runs when the menu enabled it; otherwise roundTimerLabel was never
		// created.
		if (SingleplayerOrMultiplayerMenu.getRoundTimerBoolean() == true)
		{
			roundTimer(timeSinceLastFrame);
		}
	}

	public void addPointCounterType()
	{
		int x = 0, y = 0;
		if (CompetitiveCoopMenu.getMode().equals("none") || CompetitiveCoopMenu.getMode().equals("comp"))
		{

			for (int i = 0; i < HowManyPlayerMenu.getHowManyPlayers(); i++)
			{
				// Each label starts 5 pixels after the previous step and the step adds 245 more,
				// so the labels sit at x = 5, 255, 505, and so on, all at y = 0.
				x = x + 5;
				pointCounterList.add(
						new JLabel(SingleplayerOrMultiplayerMenu.getPlayerNames().get(i) + ":" + 0));
				pointCounterList.get(i).setFont(new Font("Arial", Font.BOLD, 16));
				pointCounterList.get(i).setForeground(Color.RED);
				pointCounterList.get(i).setBounds(x, y, 125, 40);
				add(pointCounterList.get(i));
				x = x + 245;
				scoreList.add(new Score(0, SingleplayerOrMultiplayerMenu.getPlayerNames().get(i)));
				// The starting heart count is read from the freshly loaded map, so lives has one
				// entry per player in the same order as scoreList.
				lives.add(map.getPlayerList().get(i).getHearts().size());
			}
		} else if (CompetitiveCoopMenu.getMode().equals("coop"))
		{
			for (int i = 0; i < HowManyPlayerMenu.getHowManyPlayers(); i++)
			{
				scoreList.add(new Score(0, SingleplayerOrMultiplayerMenu.getPlayerNames().get(i)));
				lives.add(map.getPlayerList().get(i).getHearts().size());
			}
			pointCounterCooperative = new JLabel(SingleplayerOrMultiplayerMenu.getPlayerNames().get(0)
					+ ": " + counterCooperative);
			pointCounterCooperative.setFont(new Font("Arial", Font.BOLD, 16));
			pointCounterCooperative.setForeground(Color.RED);
			pointCounterCooperative.setBounds(5, 0, 150, 40);
			add(pointCounterCooperative);

		}
	}

	public void setPointCounter()
	{
		if (CompetitiveCoopMenu.getMode().equals("none") || CompetitiveCoopMenu.getMode().equals("comp"))
		{
			for (int i = 0; i < pointCounterList.size(); i++)
			{
				// Stops early if the map has fewer players than there are labels, which avoids
				// indexing past the player list.
				if (i == map.getPlayerList().size())
				{
					break;
				}
				// A new Score replaces the entry, built from the player's current points and the
				// name at the same index.
				scoreList.set(i,
						new Score(map.getPlayerList().get(i).getPoints(),
								SingleplayerOrMultiplayerMenu.getPlayerNames().get(i)));
				pointCounterList
						.get(i)
						.setText(scoreList.get(i).getName() + ":" + scoreList.get(i).getScore());
				lives.set(i, map.getPlayerList().get(i).getHearts().size());
			}
		} else if (CompetitiveCoopMenu.getMode().equals("coop"))
		{

			// The total is rebuilt from zero on each paint, so it never counts a score twice.
			counterCooperative = 0;
			for (int i = 0; i < scoreList.size(); i++)
			{
				// Entry i is added before it is refreshed a few lines below, so the label shows
				// the scores stored during the previous paint.
				counterCooperative = counterCooperative + scoreList.get(i).getScore();
				pointCounterCooperative.setText(SingleplayerOrMultiplayerMenu.getPlayerNames().get(0)
						+ ": " + counterCooperative);
				// The check follows the label update, so if the player list is shorter, the stored
				// score of the first missing player is still added to the total.
				if (i == map.getPlayerList().size())
				{
					break;
				}
				scoreList.set(i,
						new Score(map.getPlayerList().get(i).getPoints(),
								SingleplayerOrMultiplayerMenu.getPlayerNames().get(i)));
				lives.set(i, map.getPlayerList().get(i).getHearts().size());
			}
		}
	}

	public void setSavedPoints()
	{
		// Assumes the new map has at least as many players as scoreList has entries, in the same
		// order.
		for (int i = 0; i < scoreList.size(); i++)
		{
			map.getPlayerList().get(i).setPoints(scoreList.get(i).getScore());
			// Lives are restored only outside coop mode; in coop the new players keep the hearts
			// the map gave them.
			if (!CompetitiveCoopMenu.getMode().equals("coop"))
			{
				if (lives.get(i) == 0)
				{
					map.getPlayerList().get(i).getHearts().clear();
				} else if (lives.get(i) == 1)
				{
					// Index 2 is removed before index 1, so the second removal still hits the
					// original middle heart and leaves only the first.
					map.getPlayerList().get(i).getHearts().remove(2);
					map.getPlayerList().get(i).getHearts().remove(1);
				} else if (lives.get(i) == 2)
				{
					map.getPlayerList().get(i).getHearts().remove(2);
				} else if (lives.get(i) == 3)
				{

				}
			}
		}
	}

	public void roundTimer(float timeSinceLastFrame)
	{
		// Counts down in fractional seconds; the int cast below truncates, so 59.98 shows as 59.
		secondMemory = secondMemory - timeSinceLastFrame;
		seconds = (int) secondMemory;
		if (seconds >= 10)
		{
			secondFiller = "";
		} else
		{
			secondFiller = "0";
		}
		// The filler is chosen before minutes may be decremented below, so a change from 10 to 9
		// gets its leading zero on the next frame.
		if (minutes >= 10)
		{
			minuteFiller = "";
		} else
		{
			minuteFiller = "0";
		}
		// When the current minute runs out, a new one starts at 60 and one full minute is used up;
		// after the last minute, minutes becomes -1.
		if (secondMemory < 0)
		{
			secondMemory = 60.0f;
			minutes--;
		}
		// In the frame where minutes drops to -1, seconds was cast from a value just below zero
		// and truncates to 0, so the round ends there. minutes is clamped to 0 so the label reads
		// 00:00, not a negative value.
		if (minutes < 0 && seconds <= 0)
		{
			minutes = 0;
			makeGameOverMenuVisible();
			CurrentScreen.setGameStatus(false);
		}
		roundTimerLabel.setText("Round Time: " + minuteFiller + minutes + ":" + secondFiller + seconds);
	}

	public void makePauseMenuVisible()
	{
		pauseMenu.setVisible(true);
	}

	public void makeGameOverMenuVisible()
	{
		gameOverMenu.setVisible(true);
	}

	public class PauseMenu extends JPanel
	{
		private static final long serialVersionUID = 1L;
		private JButton resumeGame, restart, backToMainMenu, settings, quit;

		public PauseMenu()
		{
			// Both panels use the same fixed bounds and a fully transparent background, so only
			// the image drawn in paintComponent and the buttons are visible over the game.
			setBounds(343, 40, 520, 596);
			Color color = new Color(0, 0, 0, 0);
			setBackground(color);
			setOpaque(false);
			setVisible(false);
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			// Glue at the top and bottom, with 40-pixel struts between the buttons, centers the
			// button column vertically.
			add(Box.createVerticalGlue());

			resumeGame = new JButton(Texture.getResumeIcon());
			resumeGame.setRolloverIcon(Texture.getResumeROIcon());
			resumeGame.setPressedIcon(Texture.getResumeROIcon());
			resumeGame.setAlignmentX(Component.CENTER_ALIGNMENT);
			resumeGame.addActionListener(new ButtonListener());
			resumeGame.setBorderPainted(false);
			resumeGame.setContentAreaFilled(false);
			resumeGame.setBorder(null);
			add(resumeGame);
			add(Box.createVerticalStrut(40));

			settings = new JButton(Texture.getSettingsIconSmall());
			settings.setRolloverIcon(Texture.getSettingsROIconSmall());
			settings.setPressedIcon(Texture.getSettingsROIconSmall());
			settings.setAlignmentX(Component.CENTER_ALIGNMENT);
			settings.addActionListener(new ButtonListener());
			settings.setBorderPainted(false);
			settings.setContentAreaFilled(false);
			settings.setBorder(null);
			add(settings);
			add(Box.createVerticalStrut(40));

			restart = new JButton(Texture.getRestartIcon());
			restart.setRolloverIcon(Texture.getRestartROIcon());
			restart.setPressedIcon(Texture.getRestartROIcon());
			restart.setAlignmentX(Component.CENTER_ALIGNMENT);
			restart.addActionListener(new ButtonListener());
			restart.setBorderPainted(false);
			restart.setContentAreaFilled(false);
			restart.setBorder(null);
			add(restart);

			add(Box.createVerticalStrut(40));
			backToMainMenu = new JButton(Texture.getBackToMenuIcon());
			backToMainMenu.setRolloverIcon(Texture.getBackToMenuROIcon());
			backToMainMenu.setPressedIcon(Texture.getBackToMenuROIcon());
			backToMainMenu.setAlignmentX(Component.CENTER_ALIGNMENT);
			backToMainMenu.addActionListener(new ButtonListener());
			backToMainMenu.setBorderPainted(false);
			backToMainMenu.setContentAreaFilled(false);
			backToMainMenu.setBorder(null);
			add(backToMainMenu);

			add(Box.createVerticalStrut(40));
			quit = new JButton(Texture.getQuitIconSmall());
			quit.setRolloverIcon(Texture.getQuitROIconSmall());
			quit.setPressedIcon(Texture.getQuitROIconSmall());
			quit.setAlignmentX(Component.CENTER_ALIGNMENT);
			quit.addActionListener(new ButtonListener());
			quit.setBorderPainted(false);
			quit.setContentAreaFilled(false);
			quit.setBorder(null);
			add(quit);
			add(Box.createVerticalGlue());
		}

		@Override
		protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			// Draws the background at the image's own size from the panel's top-left corner, with
			// no scaling.
			g.drawImage(Texture.getPauseMenuBackground(), 0, 0,
					Texture.getPauseMenuBackground().getWidth(),
					Texture.getPauseMenuBackground().getHeight(), null);
		}

		private class ButtonListener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				if (e.getSource() == restart)
				{
					// Clears the stored scores and the map's lists before asking for a new game
					// screen, so the next game does not start with scores from this one.
					scoreList.clear();
					map.clearAllLists();
					CurrentScreen.setGameScreen("new");
				} else if (e.getSource() == quit)
				{
					System.exit(0);

				} else if (e.getSource() == resumeGame)
				{
					// Resume switches back to the existing game screen, hides this panel, sets the
					// game running again and stops the music.
					CurrentScreen.setGameScreen("old");
					setVisible(false);
					CurrentScreen.setGameStatus(true);
					Sound.stopMusic();
				} else if (e.getSource() == backToMainMenu)
				{
					CurrentScreen.setGameStatus(false);
					scoreList.clear();
					mapCycleList.clear();
					map.clearAllLists();

					// Resets the mode, player count, round timer and power-up flags before the
					// main menu is shown, so the next game is set up from defaults.
					CompetitiveCoopMenu.resetMode();
					HowManyPlayerMenu.resetHowManyPlayers();
					SingleplayerOrMultiplayerMenu.resetRoundTimerBoolean();
					SingleplayerOrMultiplayerMenu.resetPowerUpRespawnBoolean();
					CurrentScreen.setMainMenu();
				} else if (e.getSource() == settings)
				{
					// Sets the in-game flag before opening the settings menu.
					SettingsMenu.setIngameSettings(true);
					CurrentScreen.setSettingsMenu();
				}
			}
		}
	}

	public class GameOverMenu extends JPanel
	{
		private static final long serialVersionUID = 1L;
		private JButton restart, saveHighscore, backToMainMenu, quit;

		public GameOverMenu()
		{
			setBounds(343, 40, 520, 596);
			Color color = new Color(0, 0, 0, 0);
			setBackground(color);
			setOpaque(false);
			setVisible(false);
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			add(Box.createVerticalGlue());

			restart = new JButton(Texture.getRestartIcon());
			restart.setRolloverIcon(Texture.getRestartROIcon());
			restart.setPressedIcon(Texture.getRestartROIcon());
			restart.setAlignmentX(Component.CENTER_ALIGNMENT);
			restart.addActionListener(new ButtonListener());
			restart.setBorderPainted(false);
			restart.setContentAreaFilled(false);
			restart.setBorder(null);
			add(restart);
			add(Box.createVerticalStrut(40));

			backToMainMenu = new JButton(Texture.getBackToMenuIcon());
			backToMainMenu.setRolloverIcon(Texture.getBackToMenuROIcon());
			backToMainMenu.setPressedIcon(Texture.getBackToMenuROIcon());
			backToMainMenu.setAlignmentX(Component.CENTER_ALIGNMENT);
			backToMainMenu.addActionListener(new ButtonListener());
			backToMainMenu.setBorderPainted(false);
			backToMainMenu.setContentAreaFilled(false);
			backToMainMenu.setBorder(null);
			add(backToMainMenu);

			add(Box.createVerticalStrut(40));
			saveHighscore = new JButton(Texture.getSaveScoreIcon());
			saveHighscore.setRolloverIcon(Texture.getSaveScoreROIcon());
			saveHighscore.setPressedIcon(Texture.getSaveScoreROIcon());
			saveHighscore.setAlignmentX(Component.CENTER_ALIGNMENT);
			saveHighscore.addActionListener(new ButtonListener());
			saveHighscore.setBorderPainted(false);
			saveHighscore.setContentAreaFilled(false);
			saveHighscore.setBorder(null);
			add(saveHighscore);

			add(Box.createVerticalStrut(40));
			quit = new JButton(Texture.getQuitIconSmall());
			quit.setRolloverIcon(Texture.getQuitROIconSmall());
			quit.setPressedIcon(Texture.getQuitROIconSmall());
			quit.setAlignmentX(Component.CENTER_ALIGNMENT);
			quit.addActionListener(new ButtonListener());
			quit.setBorderPainted(false);
			quit.setContentAreaFilled(false);
			quit.setBorder(null);
			add(quit);
			add(Box.createVerticalGlue());

		}

		@Override
		protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			g.drawImage(Texture.getGameOverMenuBackground(), 0, 0,
					Texture.getGameOverMenuBackground().getWidth(),
					Texture.getGameOverMenuBackground().getHeight(), null);
		}

		private class ButtonListener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Unlike the pause panel's restart, this one goes straight to a new game screen
				// without clearing scoreList or the map's lists first.
				if (e.getSource() == restart)
				{
					CurrentScreen.setGameScreen("new");
				} else if (e.getSource() == quit)
				{
					System.exit(0);
				} else if (e.getSource() == backToMainMenu)
				{
					CurrentScreen.setGameStatus(false);
					scoreList.clear();
					mapCycleList.clear();
					map.clearAllLists();
					CompetitiveCoopMenu.resetMode();
					HowManyPlayerMenu.resetHowManyPlayers();
					SingleplayerOrMultiplayerMenu.resetRoundTimerBoolean();
					SingleplayerOrMultiplayerMenu.resetPowerUpRespawnBoolean();
					CurrentScreen.setMainMenu();

				} else if (e.getSource() == saveHighscore) // Button deaktivieren, wenn man ihn ein mal klickt
				{
					String highscorePath = "";
					// Each mode has its own highscore file; for any other mode string the path
					// stays empty.
					if (CompetitiveCoopMenu.getMode().equals("none"))
					{
						highscorePath = "plugins/highscore/highscoreSP.txt";
					} else if (CompetitiveCoopMenu.getMode().equals("coop"))
					{
						highscorePath = "plugins/highscore/highscoreCOOP.txt";
					} else if (CompetitiveCoopMenu.getMode().equals("comp"))
					{
						highscorePath = "plugins/highscore/highscoreCOMP.txt";
					}
					File highscoreFile = new File(highscorePath);
					String oldHighscoreSave;
					String newHighscore = "";
					try
					{
						InputStream in = new FileInputStream(highscoreFile.getPath());
						InputStreamReader inr = new InputStreamReader(in);
						BufferedReader highscoreBuffer = new BufferedReader(inr);
						// Copies every existing line, each followed by the platform line
						// separator, so the file can be rewritten with the new results added at
						// the end.
						while (true)
						{
							oldHighscoreSave = highscoreBuffer.readLine();
							if (oldHighscoreSave != null)
							{
								newHighscore = newHighscore + oldHighscoreSave;
								newHighscore = newHighscore + System.lineSeparator();
							} else if (oldHighscoreSave == null)
							{
								break;
							}
						}
						in.close();
						inr.close();
						highscoreBuffer.close();
					} catch (IOException e1)
					{
						e1.printStackTrace();
					}
					// Coop saves a single line: the sum of all players' scores followed by the
					// first player's name. For example, scores 120 and 80 give "200;", the name,
					// and ";". Other modes save one "score;name;" line per player.
					if (CompetitiveCoopMenu.getMode().equals("coop"))
					{
						int points = 0;
						for (int i = 0; i < scoreList.size(); i++)
						{
							points = points + scoreList.get(i).getScore();
						}
						newHighscore = newHighscore + points;
						newHighscore = newHighscore + ";";
						newHighscore = newHighscore + scoreList.get(0).getName() + ";";
						newHighscore = newHighscore + System.lineSeparator();
					} else
					{
						for (int i = 0; i < scoreList.size(); i++)
						{
							newHighscore = newHighscore + scoreList.get(i).getScore();
							newHighscore = newHighscore + ";";
							newHighscore = newHighscore + scoreList.get(i).getName() + ";";
							newHighscore = newHighscore + System.lineSeparator();

						}
					}
					try
					{
						// FileWriter without an append flag overwrites the file, which is why the
						// old contents were read into newHighscore first.
						FileWriter fileWriter = new FileWriter(highscoreFile.getPath());
						fileWriter.write(newHighscore);
						fileWriter.flush();
						fileWriter.close();
					} catch (IOException e1)
					{
						e1.printStackTrace();
					}
					saveHighscore.setEnabled(false);
				}
			}
		}
	}
}

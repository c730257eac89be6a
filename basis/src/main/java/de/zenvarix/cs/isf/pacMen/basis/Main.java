/*
 * Opens the fixed-size game window and runs one background loop that drives both the menus and the
 * game. The constructor creates the window and a thread that is not yet running; startGameUpdater
 * starts it. Each pass of gameUpdater restarts music if needed, animates the skin preview or the
 * credits, and reads the game status from CurrentScreen. When a game is running, it enters an
 * inner loop that updates players and ghosts with the elapsed seconds, checks for a cleared map or
 * game over, and repaints. The inner loop exits on pause, on a new round or once the status turns
 * false.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.WindowConstants;


public class Main
{
	private static CurrentScreen currentScreen;
	private static Runnable gameRunnable;
	private static Thread gameThread;
	/**
	 * This is a copy of CurrentScreen.getGameStatus that is refreshed on each outer pass.
	 */
	private boolean gameStatus;
	
	private static int posX;
	private static int posY;
	private static int height;
	private static int width;
	
	public Main()
	{
		currentScreen = new CurrentScreen(this);
		currentScreen.setResizable(false);
		currentScreen.setSize(1206, 669);
		currentScreen.setLocationRelativeTo(null);
		currentScreen.setVisible(true);
		currentScreen.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		
		// Height and width are cached only here. The window is not resizable, so they stay valid,
		// while getX and getY re-read the live position.
		posX = currentScreen.getX();
		posY = currentScreen.getY();
		height = currentScreen.getHeight();
		width = currentScreen.getWidth();
		
		gameRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				gameUpdater();
			}
		};
		
		gameStatus = false;
		// The thread is created but not started. startGameUpdater must be called exactly once,
		// because a second Thread.start throws IllegalThreadStateException.
		gameThread = new Thread(gameRunnable);
	}
	
	/**
	 * These static getters use the window built by the constructor, so they work only after a Main
	 * exists.
	 */
	public static int getX() {
		posX = currentScreen.getX();
		return posX;
	}
	
	public static int getY() {
		posY = currentScreen.getY();
		return posY;
	}
	
	public static int getHeight() {
		return height;
	}
	
	public static int getWidth() {
		return width;
	}
	
	public void startGameUpdater()
	{
		gameThread.start();
	}
	
	/**
	 * This loop never returns, and it runs on gameThread.
	 */
	public void gameUpdater() {
		long lastFrame = System.currentTimeMillis();
		long thisFrame = System.currentTimeMillis();
		float timeSinceLastFrame = (thisFrame - lastFrame) / 1000.0f;
		
		while (true)
		{
			// Music is restarted with track 0 whenever Sound reports that it is not playing.
			if (Sound.getIsMusicActive() == false)
			{
				Sound.setVolume();
				Sound.play(0);
			}
			
			if (CurrentScreen.getSOMM())
			{
				thisFrame = System.currentTimeMillis();
				// The elapsed time is in seconds: 16 ms between passes gives 0.016f.
				timeSinceLastFrame = (thisFrame - lastFrame) / 1000.0f; 
				lastFrame = thisFrame;
			
				CurrentScreen.getSingleplayerOrMultiplayerMenu().repaintskinPreviewPanel(timeSinceLastFrame);
				
				try
				{
					Thread.sleep(15);
				} 
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			
			if (!gameStatus)
			{
				if (CurrentScreen.getCreditsMenu().getIsOpen())
				{
					CurrentScreen.requestScreenFocus();
					CurrentScreen.getCreditsMenu().repaintCreditsMenu();
					
					// Escape closes the credits and returns to the main menu.
					if (KeyHandler.isKeyDown(KeyEvent.VK_ESCAPE))
					{
						CurrentScreen.getCreditsMenu().setIsOpen(false);
						CurrentScreen.setMainMenu();
					}
				}
				
				try 
				{
					Thread.sleep(15);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			
			gameStatus = CurrentScreen.getGameStatus();
			
			if(gameStatus) 
			{
				boolean breaker = false;
				// The clocks are reset here so that the first frame's delta does not include the
				// time spent in the menus.
				lastFrame = System.currentTimeMillis();
				thisFrame = System.currentTimeMillis();
				timeSinceLastFrame = (thisFrame - lastFrame) / 1000.0f;
				
				// The lists are fetched once each time a game is entered. p1hearts is player one's
				// list, which needs at least one player.
				List<Player> players = GameScreen.getMap().getPlayerList();
				List<Ghost> ghosts = GameScreen.getMap().getGhostList();
				List<BufferedImage> p1hearts = GameScreen.getMap().getPlayerList().get(0).getHearts();
				
				thisFrame = System.currentTimeMillis();
				timeSinceLastFrame = (thisFrame - lastFrame) / 1000.0f; 
				lastFrame = thisFrame;
				CurrentScreen.requestScreenFocus();
				
				while(true) 
				{
					// Escape shows the pause menu and leaves the inner loop. The outer loop then
					// idles until the status turns true again.
					if (KeyHandler.isKeyDown(KeyEvent.VK_ESCAPE))
					{	
						CurrentScreen.getGameScreen().makePauseMenuVisible();
						CurrentScreen.setGameStatus(false);
						breaker = true;
					}
					else
					{
						thisFrame = System.currentTimeMillis();
						timeSinceLastFrame = (thisFrame - lastFrame) / 1000.0f; 
						lastFrame = thisFrame;
						
						// This totals the hearts of all players after their update, for the
						// game-over check below.
						int allHearts = 0;
						for(int i = 0; i <  players.size(); i++) 
						{ 
							players.get(i).update(timeSinceLastFrame);
							allHearts += players.get(i).getHearts().size();
						}
						
						for(int i = 0; i < ghosts.size(); i++) 
						{
							ghosts.get(i).update(timeSinceLastFrame);
						}
						
						// A cleared map resets every player and ghost, starts the next round and
						// exits. On the next outer pass the status is read again, and the lists
						// are fetched anew.
						if(GameScreen.getMap().noPoints() && CurrentScreen.getGameStatus()) 
						{
							for(int i = 0; i <  players.size(); i++) 
							{
								players.get(i).defaultValues();
							}
							
							for(int i = 0; i < ghosts.size(); i++) 
							{
								ghosts.get(i).defaultValues();
							}
							
							CurrentScreen.getGameScreen().initializeRoundTimer();
							CurrentScreen.setGameScreen("next");
							breaker = true;
						}
						else 
						{
							if(CurrentScreen.getGameStatus()) 
							{
								// In "none" or "comp" mode the game ends only when no player has
								// hearts left. In "coop" it ends when player one has none. With
								// hearts [0,2,1], coop ends the game, but comp does not.
								if(allHearts == 0 && (CompetitiveCoopMenu.getMode().equals("none") || CompetitiveCoopMenu.getMode().equals("comp"))) 
								{
									CurrentScreen.getGameScreen().makeGameOverMenuVisible();
									CurrentScreen.setGameStatus(false);
								}
								else if(CompetitiveCoopMenu.getMode().equals("coop") && p1hearts.size() == 0) 
								{
									CurrentScreen.getGameScreen().makeGameOverMenuVisible();
									CurrentScreen.setGameStatus(false);
								}
								
								// The frame that ended the game is still repainted. The next pass
								// finds the status false and exits at the breaker below.
								CurrentScreen.getGameScreen().repaintGame(timeSinceLastFrame);
								
								try
								{
									Thread.sleep(15);
								} catch (InterruptedException e)
								{
									e.printStackTrace();
								}
							}
							else
							{
								// This also catches the status turning false from outside this
								// loop.
								breaker = true;
							}
							
						}
					}
					if(breaker) 
					{
						break;
					}
				}
			}
		}
	}
	
}

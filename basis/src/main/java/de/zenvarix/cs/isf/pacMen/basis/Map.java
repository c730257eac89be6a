package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * basic map class for setting up a map in the game
 */

public class Map {

	/**
	 * list for mapTiles an other objects
	 */
	private List<MapTile> mapTiles = new LinkedList<>();
	private List<Point> points = new LinkedList<>();
	private List<PowerUp> powerUps = new LinkedList<>();
	private List<Player> players = new LinkedList<>();
	private List<Ghost> ghosts = new LinkedList<>();

	/**
	 * lists of chosen power-ups and player names
	 */
	private List<String> listOfPowerUps = new LinkedList<>();
	/**
	 * Indexed by player number minus one when players spawn, so it needs an entry for each chosen
	 * player.
	 */
	private List<String> playerNames;

	/**
	 * coordinates for spawning players and ghosts
	 */
	private int playerSpawnX;
	private int playerSpawnY;
	private int ghostSpawnX;
	private int ghostSpawnY;

	private String path;

	/**
	 * constructor getting lists of playerNames and powerUps from
	 * SingleplayerOrMultiplayerMenu default path for loading maps
	 */
	public Map() {
		// Both lists are read once here, so choices made after this map is built are not seen.
		listOfPowerUps = SingleplayerOrMultiplayerMenu.getListOfPowerUps();
		playerNames = SingleplayerOrMultiplayerMenu.getPlayerNames();
		path = "plugins/maps/";
	}

	/**
	 * getter methods
	 * 
	 * @return list of map tiles
	 */
	public List<MapTile> getMapTileList() {
		return mapTiles;
	}

	public List<Point> getPointList() {
		return points;
	}

	/**
	 * getter method
	 * 
	 * @return list of power-ups
	 */
	public List<PowerUp> getPowerUpList() {
		return powerUps;
	}

	/**
	 * getter method
	 * 
	 * @return list of players
	 */
	public List<Player> getPlayerList() {
		return players;
	}

	/**
	 * getter method
	 * 
	 * @return list of ghosts
	 */
	public List<Ghost> getGhostList() {
		return ghosts;
	}

	/**
	 * getter method
	 * 
	 * @return path for loading maps
	 */
	public String getPath() {
		return path;
	}

	/**
	 * setter method for setting path of maps
	 * 
	 * @param path
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * add method adds power-up to list of power-ups
	 * 
	 * @param powerUp
	 */
	public void addPowerUp(PowerUp powerUp) {
		powerUps.add(powerUp);
	}

	/**
	 * reads the map txt file and fills the lists of map tiles, players, ghosts,
	 * power-ups and points
	 * 
	 * @param map name of the map file without extension
	 */
	public void readMap(String map) {
		try {
			// The file is looked up as path plus name plus ".txt", for example "plugins/maps/" and
			// "level1" give "plugins/maps/level1.txt".
			InputStream in = new FileInputStream(path + map + ".txt");
			InputStreamReader inr = new InputStreamReader(in);
			BufferedReader mapBuffer = new BufferedReader(inr);

			try {

				// coordinates on screen
				int posX = 0;
				int posY = 0;

				// ID for each row and column of the map
				int IDX = 1;
				int IDY = 1;

				// counter for ghosts
				int counterGhost = 1;

				// counter for players
				int counterPlayer = 1;

				// reads current row of map txt file
				String currentMapStructure = mapBuffer.readLine();

				while (currentMapStructure != null) {
					for (int i = 0; i < currentMapStructure.length(); i++) {

						// reads current character of current row of map txt file
						char currentMapTileIdentifier = currentMapStructure.charAt(i);

						// w equals wall in txt file
						if (currentMapTileIdentifier == 'w') {
							// Texture IDs: 0 wall, 1 space, 2 ghost area, 3 door, 4 player spawn.
							mapTiles.add(new MapTile(posX, posY, 0, IDX, IDY));
							// s equals space in txt file
						} else if (currentMapTileIdentifier == 's') {
							mapTiles.add(new MapTile(posX, posY, 1, IDX, IDY));
							// g equals ghost in txt file
						} else if (currentMapTileIdentifier == 'g') {
							mapTiles.add(new MapTile(posX, posY, 2, IDX, IDY));
							// gets map tile where ghost spawns
							MapTile mapTile = mapTiles.get(mapTiles.size() - 1);
							// calculates map coordinates of ghost spawns
							ghostSpawnX = mapTile.getPosX() + (mapTile.getWidth() / 2) - 15;
							ghostSpawnY = mapTile.getPosY() + (mapTile.getWidth() / 2) - 15;
							// spawns ghosts
							// limited to a maximum of 4 ghosts
							if (counterGhost < 5) {
								ghosts.add(new Ghost(ghostSpawnX, ghostSpawnY, this, counterGhost));
							}
							counterGhost++;
							// d equals door in txt file
						} else if (currentMapTileIdentifier == 'd') {
							mapTiles.add(new MapTile(posX, posY, 3, IDX, IDY));
							// p equals player
						} else if (currentMapTileIdentifier == 'p') {
							mapTiles.add(new MapTile(posX, posY, 4, IDX, IDY));
							// gets map tile where player spawns
							MapTile mapTile = mapTiles.get(mapTiles.size() - 1);
							// calculates screen coordinates of player spawns
							playerSpawnX = mapTile.getPosX() + (mapTile.getWidth() / 2) - 15;
							playerSpawnY = mapTile.getPosY() + (mapTile.getWidth() / 2) - 15;
							// spawns players
							// limited by max number of chosen players
							if (counterPlayer <= HowManyPlayerMenu.getHowManyPlayers()) {
								players.add(new Player(playerSpawnX, playerSpawnY, counterPlayer,
										SingleplayerOrMultiplayerMenu.getSkins().get(counterPlayer - 1),
										KeyHandler.getPlayerControls(counterPlayer), this,
										playerNames.get(counterPlayer - 1)));
							}
							counterPlayer++;
							// a gives a tile like a ghost tile but without spawning a ghost
						} else if (currentMapTileIdentifier == 'a') {
							// 'a' gives the same texture ID 2 as 'g', so ghost-area tiles carry no
							// point.
							mapTiles.add(new MapTile(posX, posY, 2, IDX, IDY));
						}

						// Runs for every character, so an unknown character leaves an empty 40
						// pixel gap that still counts as a column.
						posX += 40;
						IDX++;
					}
					posX = 0;
					IDX = 1;
					posY += 40;
					IDY++;
					currentMapStructure = mapBuffer.readLine();
				}

				// random function for spawning power-ups on the map
				Random random = new Random();

				// contains the indices of all map tiles where power-ups are spawning
				List<Integer> randomMapTile = new LinkedList<Integer>();

				// contains all chosen power-ups which are in the random game
				List<String> allPowerUps = new LinkedList<String>();

				// gets quantity of same power-ups and saves this power up in the list
				for (int x = 0; x < listOfPowerUps.size(); x++) {
					// Each entry must hold two ';' separated parts; the class name is the second
					// part followed by the first, so "A;b." gives "b.A".
					StringTokenizer stz = new StringTokenizer(listOfPowerUps.get(x), ";");
					String s = stz.nextToken();
					String className = (stz.nextToken() + s);
					// reflection of class
					int quantity = 0;
					try {
						Class<?> cl = Class.forName(className);

						Method getQuantity = cl.getMethod("getQuantity");

						// Invoked with no instance, so getQuantity must be static; if reflection
						// fails, quantity stays 0 and that power-up is not placed.
						quantity = (int) getQuantity.invoke(null);
					} catch (ClassNotFoundException | NoSuchMethodException | SecurityException
							| IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
						e.printStackTrace();
					}
					// adds power-ups until quantity is reached
					for (int i = 0; i < quantity; i++) {

						// chooses any maptile where power-up can spawn
						int tileIndex = random.nextInt(mapTiles.size());

						// chooses again while the map tile is no space tile or already has a power-up
						while (mapTiles.get(tileIndex).getTextureID() != 1 || randomMapTile.contains(tileIndex)) {

							tileIndex = random.nextInt(mapTiles.size());
						}

						// randomMapTile and allPowerUps stay parallel: the same index pairs a tile
						// with its power-up class.
						randomMapTile.add(tileIndex);
						allPowerUps.add(className);
					}
				}

				// calculate points and power up coordinates and add them to map
				for (int i = 0; i < mapTiles.size(); i++) {

					MapTile currentMapTile = mapTiles.get(i);

					// coordinates for points on map
					float pointPosX = currentMapTile.getPosX() + (currentMapTile.getWidth() / 2f) - 5;
					float pointPosY = currentMapTile.getPosY() + (currentMapTile.getHeight() / 2f) - 5;

					// coordinates for power-ups on map when a power up is true in random map tile
					float powerUpPosX = currentMapTile.getPosX() + (currentMapTile.getWidth() / 2f) - 15;
					float powerUpPosY = currentMapTile.getPosY() + (currentMapTile.getHeight() / 2f) - 15;

					for (int a = 0; a < randomMapTile.size(); a++) {

						if (i == randomMapTile.get(a)) {
							// reflections
							String className = allPowerUps.get(a);
							try {
								Class<?> cl = Class.forName(className);

								// Power-up classes need a public (float, float, Map) constructor.
								Constructor<?> cn = cl.getConstructor(float.class, float.class, Map.class);

								powerUps.add((PowerUp) cn.newInstance(powerUpPosX, powerUpPosY, this));
							} catch (ClassNotFoundException | NoSuchMethodException | SecurityException
									| InstantiationException | IllegalAccessException | IllegalArgumentException
									| InvocationTargetException e) {
								System.out.println(e);
							}

						}
					}

					// spawns points when current map tile is space-tile and is not marked as random
					// map-tile for power-ups
					if (!randomMapTile.contains(i) && currentMapTile.getTextureID() == 1) {
						points.add(new Point(pointPosX, pointPosY));
					}
				}

				mapBuffer.close();
				inr.close();
				in.close();

			} catch (IOException e) {
				System.out.println("Fehler!");
				e.printStackTrace();
			}

		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * draw method draws mapTiles, points, powerUps, ghosts and alive players
	 * 
	 * @param g
	 */
	public void draw(Graphics g) {
		// Tiles are drawn first so points, power-ups and figures appear on top; ghosts are drawn
		// last.
		for (int i = 0; i < mapTiles.size(); i++) {
			MapTile currentMapTile = mapTiles.get(i);
			currentMapTile.draw(g);
		}

		for (int i = 0; i < points.size(); i++) {
			Point point = points.get(i);
			point.draw(g);
		}

		for (int i = 0; i < powerUps.size(); i++) {
			PowerUp powerUp = powerUps.get(i);
			powerUp.draw(g);
		}

		for (int i = 0; i < players.size(); i++) {
			Player player = players.get(i);
			// Players with no hearts left are skipped but stay in the list.
			if (player.getHearts().size() != 0) {
				player.draw(g);
			}
		}

		for (int i = 0; i < ghosts.size(); i++) {
			Ghost ghost = ghosts.get(i);
			ghost.draw(g);
		}

	}

	/**
	 * removePoint removes point from the list of points
	 * 
	 * @param point
	 */
	public void removePoint(Point point) {
		points.remove(point);
	}

	/**
	 * noPoints method checks if there are no points left
	 * 
	 * @return true or false
	 */
	public boolean noPoints() {
		if (points.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * removes all objects from all lists
	 */
	public void clearAllLists() {
		// readMap only appends to these lists, so clear them before loading another map.
		mapTiles.clear();
		points.clear();
		powerUps.clear();
		players.clear();
		ghosts.clear();
	}
}

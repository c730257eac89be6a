/*
 * Holds the tiles of one map, parsed from a text file. Each line is a row and each character a
 * column, and tiles are placed on a 40-pixel pitch. readMap chooses the file: the name "default"
 * opens pathDefault plus "default.txt", and any other name opens pathBasis plus the name exactly
 * as given. Both paths are static, so changing one affects every Map.
 */
package de.zenvarix.cs.isf.pacMen.levelEditor;

import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

public class Map {

	private List<MapTile> mapTiles;

	private String mapName;

	private static String pathDefault = "plugins/levelEditorMaps/"; // The path where the default maps are located
	private static String pathBasis = "plugins/maps/"; // The path where the saved maps are located

	public Map(String mapName) {
		this.mapName = mapName;

		this.mapTiles = new LinkedList<MapTile>();
	}

	public List<MapTile> getMapTileList() {
		return mapTiles;
	}

	public String getMapName() {
		return mapName;
	}

	public static String getPathDefault() {
		return pathDefault;
	}

	public static String getPathBasis() {
		return pathBasis;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}

	public static void setPathDefault(String pathDefault) {
		Map.pathDefault = pathDefault;
	}

	public static void setPathBasis(String pathBasis) {
		Map.pathBasis = pathBasis;
	}

	/**
	 * When the file cannot be opened, the error is printed and the tile list stays as it was.
	 * Tiles are appended, so calling this twice on one Map adds a second copy of the grid.
	 */
	public void readMap() {
		if (mapName.equals("default")) {
			InputStream in;
			try {
				in = new FileInputStream(pathDefault + mapName + ".txt");
				this.readMap(in);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		} else {
			InputStream in;
			try {
				in = new FileInputStream(pathBasis + mapName);
				this.readMap(in);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

	}

	public void readMap(InputStream in) {
		InputStreamReader inr = new InputStreamReader(in);
		BufferedReader mapBuffer = new BufferedReader(inr);

		try {
			// Position of the n-th mapTile on the x-axis and y-axis
			int posX = 0, posY = 0;

			// IDX and IDY of the tile, Example: IDX = 5 and IDY = 3 means that the mapTile
			// is in row 3 and column 5
			int IDX = 1, IDY = 1;

			String currentMapStructure = mapBuffer.readLine();

			// Unknown characters get no tile but still advance the column, so later tiles keep
			// their positions. For the line "wxs", w is placed at posX 0 with IDX 1 and s at posX
			// 80 with IDX 3. An empty line adds no tiles but still advances the row.
			while (currentMapStructure != null) {
				for (int i = 0; i < currentMapStructure.length(); i++) {
					char currentMapTileIdentifier = currentMapStructure.charAt(i);

					if (currentMapTileIdentifier == 'w') {
						mapTiles.add(new MapTile(posX, posY, 'w', IDX, IDY));
					} else if (currentMapTileIdentifier == 's') {
						mapTiles.add(new MapTile(posX, posY, 's', IDX, IDY));
					} else if (currentMapTileIdentifier == 'g') {
						mapTiles.add(new MapTile(posX, posY, 'g', IDX, IDY));
					} else if (currentMapTileIdentifier == 'd') {
						mapTiles.add(new MapTile(posX, posY, 'd', IDX, IDY));
					} else if (currentMapTileIdentifier == 'p') {
						mapTiles.add(new MapTile(posX, posY, 'p', IDX, IDY));
					} else if (currentMapTileIdentifier == 'a') {
						mapTiles.add(new MapTile(posX, posY, 'a', IDX, IDY));
					} else if (currentMapTileIdentifier == 'e') {
						mapTiles.add(new MapTile(posX, posY, 'e', IDX, IDY));
					}

					posX += 40;

					IDX++;
				}

				posX = 0;
				IDX = 1;
				posY += 40;
				IDY++;

				currentMapStructure = mapBuffer.readLine();
			}

			// On an IOException in the middle of reading, the tiles added so far stay in the list.
			mapBuffer.close();
			inr.close();
			in.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void draw(Graphics g) {
		for (int i = 0; i < mapTiles.size(); i++) {
			MapTile currentMapTile = mapTiles.get(i);

			currentMapTile.draw(g);
		}
	}
}

/*
 * Runs an editing panel in which the user paints tile types onto a grid map loaded by Map and
 * drawn through paintComponent. Menu items update shared state through Listener: tile items set
 * the current brush, Clear and Back raise flags, Save writes the grid plus a screenshot thumbnail,
 * and Load replaces the map. Menu handlers run on the Swing event thread, while an outside loop
 * calls changeMapTiles and repaintLevelEditor repeatedly. That loop applies any pending clear and
 * paints the tile under a held mouse button, and reads the back flag to know when to stop.
 */
package de.zenvarix.cs.isf.pacMen.levelEditor;

import de.zenvarix.cs.isf.pacMen.basis.Main;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.filechooser.FileNameExtensionFilter;

public class LevelEditor extends JPanel {

	private static final long serialVersionUID = 1L;

	private JMenuBar menuBar;

	private JMenu data, mapTiles;
	private JMenuItem save, load, clear, back;
	private JMenuItem wall, space, door, playerSpawn, ghostSpawn, nothing, tdefault;
	private ButtonGroup mapTileGroup;

	/**
	 * texture and textureID form the current brush: an image path and the character saved for that
	 * tile. They are always set as a pair and passed together to MapTile.changeTexture, and they
	 * start as the default tile 'e'.
	 */
	private String texture;
	private char textureID;
	private Map map;

	/**
	 * Flags set by menu handlers and read by the editor loop. backToMainMenu ends the loop, and
	 * clearMap makes the next changeMapTiles reset the grid.
	 */
	private boolean backToMainMenu, clearMap;

	public LevelEditor() {
		this.menuBar = new JMenuBar();

		this.data = new JMenu("Data");
		this.mapTiles = new JMenu("Map Tiles");

		this.save = new JMenuItem("Save");
		this.load = new JMenuItem("Load");
		this.clear = new JMenuItem("Clear Map");
		this.back = new JMenuItem("Back to Main Menu");

		this.wall = new JRadioButtonMenuItem("Wall");
		this.space = new JRadioButtonMenuItem("Space");
		this.door = new JRadioButtonMenuItem("Door");
		this.playerSpawn = new JRadioButtonMenuItem("Player Spawn");
		this.ghostSpawn = new JRadioButtonMenuItem("GhostSpawn");
		this.nothing = new JRadioButtonMenuItem("Nothing");
		this.tdefault = new JRadioButtonMenuItem("Default");

		this.mapTileGroup = new ButtonGroup();

		this.texture = "plugins/texturesLevelEditor/default.png";
		this.textureID = 'e';

		this.backToMainMenu = false;
		this.clearMap = false;

		this.setLayout(new BorderLayout());
		// Two separate MouseHandler instances receive clicks and drags. changeMapTiles reads the
		// pointer state through MouseHandler's static methods.
		this.addMouseListener(new MouseHandler());
		this.addMouseMotionListener(new MouseHandler());

		this.add(menuBar, BorderLayout.PAGE_START);

		save.addActionListener(new Listener());
		load.addActionListener(new Listener());
		clear.addActionListener(new Listener());
		back.addActionListener(new Listener());

		wall.addActionListener(new Listener());
		space.addActionListener(new Listener());
		door.addActionListener(new Listener());
		playerSpawn.addActionListener(new Listener());
		ghostSpawn.addActionListener(new Listener());
		nothing.addActionListener(new Listener());
		tdefault.addActionListener(new Listener());

		tdefault.setSelected(true);

		data.add(save);
		data.add(load);
		data.add(clear);
		data.add(back);

		menuBar.add(data);

		mapTileGroup.add(wall);
		mapTileGroup.add(space);
		mapTileGroup.add(door);
		mapTileGroup.add(playerSpawn);
		mapTileGroup.add(ghostSpawn);
		mapTileGroup.add(nothing);
		mapTileGroup.add(tdefault);

		mapTiles.add(wall);
		mapTiles.add(space);
		mapTiles.add(door);
		mapTiles.add(playerSpawn);
		mapTiles.add(ghostSpawn);
		mapTiles.add(nothing);
		mapTiles.add(tdefault);

		menuBar.add(mapTiles);

		menuBar.add(Box.createRigidArea(new Dimension(100, 40)));
	}

	public Map getMap() {
		return map;
	}

	public char getTextureID() {
		return textureID;
	}

	public boolean getBackToMainMenu() {
		return backToMainMenu;
	}

	public boolean getClearMap() {
		return clearMap;
	}

	public void setTextureID(char textureID) {
		this.textureID = textureID;
	}

	public void setClearMap(boolean clearMap) {
		this.clearMap = clearMap;
	}

	/**
	 * Resets the back flag to false. The editor loop calls it after exiting, so that a later start
	 * of the editor does not end at once.
	 */
	public void setBackToMainMenu() {
		this.backToMainMenu = false;
	}

	/**
	 * Replaces the current map with a freshly read one. The name "default" is special in
	 * Map.readMap and loads the bundled default map.
	 */
	public void readMap(String mapName) {
		map = new Map(mapName);
		map.readMap();
	}

	/**
	 * A map must already be set, by readMap or Load, before the first paint.
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		map.draw(g);
	}

	public void repaintLevelEditor() {
		repaint();
	}

	/**
	 * Called once per pass of the editor loop. It first applies a pending clear, then paints the
	 * brush onto whichever tile is under the pointer while a button is held. Neither step ever
	 * changes tiles in row 1 (IDY 1).
	 */
	public void changeMapTiles() {
		if (clearMap) {
			// The brush is swapped to the default tile only while the clear runs and is restored
			// afterwards, so the user's selection survives a clear.
			String oldTexture = texture;
			char oldTextureID = textureID;

			texture = "plugins/texturesLevelEditor/default.png";
			textureID = 'e';

			for (int i = 0; i < map.getMapTileList().size(); i++) {
				MapTile currentMapTile = map.getMapTileList().get(i);

				if (currentMapTile.getIDY() > 1) {
					currentMapTile.changeTexture(texture, textureID);
				}
			}

			clearMap = false;
			texture = oldTexture;
			textureID = oldTextureID;
		}

		if (MouseHandler.isMousePressed()) {
			int x = MouseHandler.getX();
			int y = MouseHandler.getY();

			for (int i = 0; i < map.getMapTileList().size(); i++) {
				MapTile currentMapTile = map.getMapTileList().get(i);

				// Hit test with strict bounds that uses the tile height for both axes. A 40-pixel
				// tile at posX 80 and posY 40 matches x from 81 to 119 and y from 41 to 79, so a
				// pointer exactly on a border hits no tile.
				if (currentMapTile.getIDY() > 1) {
					if (x > currentMapTile.getPosX() && x < currentMapTile.getPosX() + currentMapTile.getHeight()) {
						if (y > currentMapTile.getPosY()
								&& y < currentMapTile.getPosY() + currentMapTile.getHeight()) {
							currentMapTile.changeTexture(texture, textureID);
						}
					}
				}
			}
		}
	}

	/**
	 * Serializes one character per tile, with rows separated by the line separator and no trailing
	 * one. It relies on the list being ordered row by row starting at IDY 1, as Map.readMap
	 * builds it. Rows "ws" and "se" give "ws" + separator + "se"; an empty map gives "".
	 * Characters readMap skipped have no tile, so they are dropped here.
	 */
	public String readMapChar() {
		String content = "";

		int row = 1;

		for (int i = 0; i < map.getMapTileList().size(); i++) {
			if (map.getMapTileList().get(i).getIDY() == row) {
				content += map.getMapTileList().get(i).getTextureID();
			} else {
				row++;
				content += System.lineSeparator();
				// Stepping back makes the same tile be tested again under the next row number. If
				// IDY jumps from 1 to 3, two separators are added, so a blank line in the file is
				// kept.
				i--;
			}
		}

		return content;

	}

	/**
	 * One instance is registered per menu item. Each call compares the event source with the
	 * fields to choose its action.
	 */
	public class Listener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			// Each tile item sets the image path together with the character that Map.readMap
			// turns back into that tile.
			if (e.getSource() == wall) {
				texture = "plugins/texturesLevelEditor/wall.png";
				textureID = 'w';
			} else if (e.getSource() == space) {
				texture = "plugins/texturesLevelEditor/space.png";
				textureID = 's';
			} else if (e.getSource() == door) {
				texture = "plugins/texturesLevelEditor/door.png";
				textureID = 'd';
			} else if (e.getSource() == playerSpawn) {
				texture = "plugins/texturesLevelEditor/playerSpawn.png";
				textureID = 'p';
			} else if (e.getSource() == ghostSpawn) {
				texture = "plugins/texturesLevelEditor/ghostSpawn.png";
				textureID = 'g';
			} else if (e.getSource() == nothing) {
				texture = "plugins/texturesLevelEditor/nothing.png";
				textureID = 'a';
			} else if (e.getSource() == tdefault) {
				texture = "plugins/texturesLevelEditor/default.png";
				textureID = 'e';
			} else if (e.getSource() == save) {

				JFileChooser fc = new JFileChooser(new File("./plugins/maps"));

				FileNameExtensionFilter filter = new FileNameExtensionFilter("Text File", "txt");
				fc.setFileFilter(filter);
				int decision = fc.showSaveDialog(null);

				if (decision == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					// A chosen map file is overwritten: its ".txt" is added again below.
					if (file.getName().endsWith(".txt")) {
						file = new File(file.getPath().substring(0, file.getPath().length() - 4));
					}

					String content = readMapChar();

					FileWriter fileWriter;

					try {
						// Choosing "level" or "level.txt" writes "level.txt".
						fileWriter = new FileWriter(file.getPath() + ".txt");
						fileWriter.write(content);
						// The written file ends with a line separator after the last row.
						fileWriter.write(System.lineSeparator());
						fileWriter.flush();
						fileWriter.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}

					// Thumbnail creation
					Image image;

					// The thumbnail is a screen capture of a rectangle derived from Main's
					// position and size, scaled to 500 by 200. It is stored under
					// plugins/maps/thumbnail with the map's base name, so saving level.txt
					// produces level.png.
					try {
						image = new Robot()
								.createScreenCapture(new Rectangle(Main.getX() - 1, Main.getY() + 64,
										Main.getWidth() + 2,
										Main.getHeight() - 65));

						image = image.getScaledInstance(500, 200, Image.SCALE_SMOOTH);

						// getScaledInstance returns a plain Image, so it is drawn into an ARGB
						// BufferedImage that ImageIO.write can encode.
						BufferedImage thumbnail = new BufferedImage(image.getWidth(null), image.getHeight(null),
								BufferedImage.TYPE_INT_ARGB);

						Graphics2D bGr = thumbnail.createGraphics();
						bGr.drawImage(image, 0, 0, null);
						bGr.dispose();

						ImageIO.write(thumbnail, "png", new File("./plugins/maps/thumbnail/" + file.getName() + ".png"));
					} catch (HeadlessException e1) {
						e1.printStackTrace();
					} catch (AWTException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}

				}

			} else if (e.getSource() == load) {
				JFileChooser fc = new JFileChooser(new File("./plugins/maps"));

				int decision = fc.showOpenDialog(null);
				File file = fc.getSelectedFile();
				if (decision == JFileChooser.APPROVE_OPTION) {
					// The chosen file name is passed on with its extension. Map.readMap opens it
					// under the saved-maps path, unless the name is exactly "default".
					String name = fc.getName(file);

					map = new Map(name);
					map.readMap();
				}

			} else if (e.getSource() == clear) {
				// This only raises the flag; the clear itself happens in the editor loop's next
				// changeMapTiles.
				clearMap = true;
			} else if (e.getSource() == back) {
				backToMainMenu = true;
			}
		}
	}
}

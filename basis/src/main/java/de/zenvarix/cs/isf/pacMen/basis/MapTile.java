package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * class for each map tile object saves id and position
 */
public class MapTile {

	private int posX;
	private int posY;
	private int width;
	private int height;
	private int textureID;
	private int IDX;
	private int IDY;

	private BufferedImage mapTileTexture;

	/**
	 * constructor sets the attributes of each map tile
	 * 
	 * @param posX
	 * @param posY
	 * @param textureID
	 * @param IDX
	 * @param IDY
	 */
	public MapTile(int posX, int posY, int textureID, int IDX, int IDY) {
		// The position is in pixels; IDX and IDY are the 1-based column and row.
		this.posX = posX;
		this.posY = posY;
		this.IDX = IDX;
		this.IDY = IDY;
		this.textureID = textureID;

		// handles texture for map tile
		if (textureID == 0) {
			mapTileTexture = Texture.getWallTexture();
		}
		if (textureID == 1) {
			mapTileTexture = Texture.getSpaceTexture();
		}
		if (textureID == 2) {
			mapTileTexture = Texture.getSpaceTexture();
		}
		if (textureID == 3) {
			mapTileTexture = Texture.getDoorTexture();
		}
		if (textureID == 4) {
			mapTileTexture = Texture.getSpaceTexture();
		}

		// The tile size comes from the texture image, while Map places tiles 40 pixels apart.
		width = mapTileTexture.getWidth();
		height = mapTileTexture.getHeight();

	}

	/**
	 * draw method draws the map tile
	 * 
	 * @param g
	 */
	public void draw(Graphics g) {
		// Drawn at the image's own size with no image observer.
		g.drawImage(mapTileTexture, posX, posY, null);
	}

	/**
	 * getter method for posX
	 * 
	 * @return posX
	 */
	public int getPosX() {
		return posX;
	}

	/**
	 * getter method for posY
	 * 
	 * @return posY
	 */
	public int getPosY() {
		return posY;
	}

	/**
	 * getter method for tile height
	 * 
	 * @return height
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * getter method for tile width
	 * 
	 * @return width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * calculates center of map tile x coordinate
	 * 
	 * @return center of map tile
	 */
	public int getCenterX() {
		return posX + width / 2;
	}

	/**
	 * calculates center of map tile y coordinate
	 * 
	 * @return center of map tile
	 */
	public int getCenterY() {
		return posY + height / 2;
	}

	/**
	 * getter method
	 * 
	 * @return textureID
	 */
	public int getTextureID() {
		return textureID;
	}

	/**
	 * getter method
	 * 
	 * @return the ID in x-direction
	 */
	public int getIDX() {
		return IDX;
	}

	/**
	 * getter method
	 * 
	 * @return the ID in y-direction
	 */
	public int getIDY() {
		return IDY;
	}

}

/*
 * One grid cell, holding its pixel position, its column and row index, a tile character and an
 * image. The constructor takes a shared image from Texture for the character and derives the width
 * and height from it. The character must be one of the seven known ones, or the image stays null
 * when its size is read. changeTexture later loads a new image from a file path.
 */
package de.zenvarix.cs.isf.pacMen.levelEditor;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class MapTile {

	private int posX, posY;

	private int width, height;

	private char textureID;

	private int IDX, IDY;

	private BufferedImage mapTileTexture;

	public MapTile(int posX, int posY, char textureID, int IDX, int IDY) {
		this.posX = posX;
		this.posY = posY;

		this.IDX = IDX;
		this.IDY = IDY;

		this.textureID = textureID;

		if (textureID == 'w') {
			mapTileTexture = Texture.getWallTexture();
		}
		if (textureID == 's') {
			mapTileTexture = Texture.getSpaceTexture();
		}
		if (textureID == 'd') {
			mapTileTexture = Texture.getDoorTexture();
		}
		if (textureID == 'a') {
			mapTileTexture = Texture.getNothingTexture();
		}
		if (textureID == 'p') {
			mapTileTexture = Texture.getPlayerSpawnTexture();
		}
		if (textureID == 'g') {
			mapTileTexture = Texture.getGhostSpawnTexture();
		}
		if (textureID == 'e') {
			mapTileTexture = Texture.getDefaultTexture();
		}

		// Width and height are fixed here and are not updated by changeTexture.
		this.width = mapTileTexture.getWidth();
		this.height = mapTileTexture.getHeight();
	}

	public void draw(Graphics g) {
		g.drawImage(mapTileTexture, posX, posY, null);
	}

	public int getPosX() {
		return posX;
	}

	public int getPosY() {
		return posY;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public int getCenterX() {
		return posX + height / 2;
	}

	public int getCenterY() {
		return posY + height / 2;
	}

	public char getTextureID() {
		return textureID;
	}

	public int getIDX() {
		return IDX;
	}

	public int getIDY() {
		return IDY;
	}

	public void changeTexture(String texture, char textureID) {
		try {
			// The character is set only after the image loads. On an IOException, both the image
			// and the character keep their previous values.
			this.mapTileTexture = ImageIO.read(new File(texture));
			this.textureID = textureID;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Loads the power-up images and a four-frame player skin once, from files under plugins/textures,
 * when the class is first used. Getters then hand the shared images to the power-ups. Each
 * power-up image has its own try block, so a missing file leaves only that field null and prints a
 * message.
 */
package de.zenvarix.cs.isf.pacMen.powerUps;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Texture {

	// BufferedImages:
	private static BufferedImage rocket;
	private static BufferedImage freezer;
	private static BufferedImage multiplicator;
	private static BufferedImage frazer;
	private static BufferedImage powerPellet;
	/**
	 * Six slots: four loaded frames plus two repeats, giving the loop order 1, 2, 3, 4, 3, 2.
	 */
	private static BufferedImage playerSkin[] = new BufferedImage[6];

	/*
	 * static{} Texturen einlesen
	 */
	static {

		// The path is relative to the working directory; if reading fails, rocket stays null and
		// getRocketTexture returns null.
		try {
			rocket = ImageIO.read(new File("plugins/textures/rocket.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Skin nicht vorhanden! " + e);
		}

		try {
			freezer = ImageIO.read(new File("plugins/textures/freezer.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Skin nicht vorhanden! " + e);
		}

		try {
			multiplicator = ImageIO.read(new File(
					"plugins/textures/multiplicator.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Skin nicht vorhanden! " + e);
		}

		try {
			frazer = ImageIO.read(new File("plugins/textures/frazer.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Skin nicht vorhanden! " + e);
		}

		try {
			powerPellet = ImageIO.read(new File(
					"plugins/textures/powerPellet.png"));
		} catch (IOException e) {
			System.out.println("Fehler! Skin nicht vorhanden! " + e);
		}

		// All four frames share one try block, so a failed read leaves that frame, any later
		// frames and slots 4 and 5 null.
		try {
			playerSkin[0] = ImageIO.read(new File(
					"plugins/textures/frazerPacman11.png"));
			playerSkin[1] = ImageIO.read(new File(
					"plugins/textures/frazerPacman12.png"));
			playerSkin[2] = ImageIO.read(new File(
					"plugins/textures/frazerPacman13.png"));
			playerSkin[3] = ImageIO.read(new File(
					"plugins/textures/frazerPacman14.png"));

			// Setze Animations-Sequenz:
			playerSkin[4] = playerSkin[2];
			playerSkin[5] = playerSkin[1];
		} catch (IOException e) {
			System.out.println("Fehler! Skin nicht vorhanden! " + e);
		}

	}// end static{}

	/*
	 * Hier werden die Texturen per Getter an die PowerUps gesendet
	 */
	public static BufferedImage getRocketTexture() {
		return rocket;
	}

	public static BufferedImage getFreezerTexture() {
		return freezer;
	}

	public static BufferedImage getMultiplicatorTexture() {
		return multiplicator;
	}

	public static BufferedImage getFrazerTexture() {
		return frazer;
	}

	public static BufferedImage getPowerPelletTexture() {
		return powerPellet;
	}

	/**
	 * Returns the static array itself, so any change a caller makes to it affects every later
	 * caller.
	 */
	public static BufferedImage[] getFrazerPlayerSkin() {
		return playerSkin;
	}
}

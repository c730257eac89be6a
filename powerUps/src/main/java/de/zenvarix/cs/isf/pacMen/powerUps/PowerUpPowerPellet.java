package de.zenvarix.cs.isf.pacMen.powerUps;

import de.zenvarix.cs.isf.pacMen.basis.Ghost;
import de.zenvarix.cs.isf.pacMen.basis.Map;
import de.zenvarix.cs.isf.pacMen.basis.Player;
import de.zenvarix.cs.isf.pacMen.basis.PowerUp;
import de.zenvarix.cs.isf.pacMen.basis.SingleplayerOrMultiplayerMenu;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Diese Klasse ist ein PowerUp.
 */

public class PowerUpPowerPellet implements PowerUp {

	/**
	 * Position in pixels; draw truncates both floats to int.
	 */
	private float f_posX;
	private float f_posY;
	private float f_timeSinceActivated;
	private float f_respawnTime;

	private static float f_effectTime = 5; // Effektdauer

	/**
	 * Starts at Java's default 0. setTaken ignores further calls until respawn sets it back to 0.
	 */
	private int onlyOnce;
	private int numberOfOtherEntries;

	private static int quantity = 1; // Menge dieses PowerUps in einem Level

	private boolean b_activated;
	private boolean b_taken;
	private boolean b_deletable;
	private boolean b_effectDeactivated;
	private boolean b_ownEntryDeleted;

	private Map map;

	private static BufferedImage powerUpTexture; // Textur des PowerUps

	private Player taker;

	private static String specialMethod = "none";

	private static String modes = "none;coop;comp;";

	public PowerUpPowerPellet(float f_posX, float f_posY, Map map) {
		this.f_posX = f_posX;
		this.f_posY = f_posY;

		this.map = map;

		numberOfOtherEntries = 0;
		f_timeSinceActivated = 0;
		f_respawnTime = 0;

		b_activated = false;
		b_taken = false;
		b_deletable = false;
		b_effectDeactivated = false;
		b_ownEntryDeleted = false;

		// The texture field is static, so every new pellet reassigns the shared image. It is null
		// if the file could not be read, and getWidth needs it non-null.
		powerUpTexture = Texture.getPowerPelletTexture();
	}

	public float getPosX() {
		return f_posX;
	}

	public float getPosY() {
		return f_posY;
	}

	public float getWidth() {
		return powerUpTexture.getWidth();
	}

	public boolean getDeletable() {
		return b_deletable;
	}

	public BufferedImage getTexture() {
		return Texture.getPowerPelletTexture();
	}

	public Player getTaker() {
		return taker;
	}

	public boolean getEffectDeactivated() {
		return b_effectDeactivated;
	}

	public static float getEffectTime() {
		return f_effectTime;
	}

	public static int getQuantity() {
		return quantity;
	}

	public static String getModes() {
		return modes;
	}

	public static String getSpecialMethod() {
		return specialMethod;
	}

	public static void setEffectTime(float effectTime) {
		f_effectTime = effectTime;
	}

	public static void setQuantity(int quantity) {
		PowerUpPowerPellet.quantity = quantity;
	}

	/**
	 * Only the first call with taken true counts. It records the taker and adds one "PowerPellet"
	 * name to the taker's list, which effect removes again after expiry.
	 */
	public void setTaken(boolean taken, Player player) {
		if (taken == true && onlyOnce == 0) {
			b_taken = taken;
			onlyOnce++;
			taker = player;
			taker.getActivePowerUpsNames().add("PowerPellet");
		}
	}

	public void draw(Graphics g) {
		if (b_taken == false) {
			g.drawImage(powerUpTexture, (int) f_posX, (int) f_posY, null);
		}
	}

	/**
	 * Does nothing unless called for the taker. The first call switches the effect on. After
	 * expiry, every later call repeats the cleanup until the pellet is deleted or respawned.
	 */
	public void effect(float timeSinceLastFrame, Player player) {

		if (b_taken == true && taker.isEqual(player)) { // if 1
			if (b_activated == false) { // if 2
				player.setGhostImmunity(true);
				Ghost.setGreyGhosts(true);
				b_activated = true;
			} // ende if 2 else
			else { // if 3

				// Strict comparison. With 5 s and frames of 1/60 s, cleanup starts only after more
				// than 300 frame times have been summed.
				if (f_timeSinceActivated > f_effectTime) { // if 4
					// Once the own entry is gone, this counts the remaining "PowerPellet" entries
					// of the taker. In the frame of removal it starts at -1 and counts every
					// other entry.
					numberOfOtherEntries = 0;
					for (int i = 0; i < taker.getActivePowerUpsNames().size(); i++) { // for
																						// 1
						if (taker.getActivePowerUpsNames().get(i)
								.equals("PowerPellet") && b_ownEntryDeleted == false) { // if
																						// 5
							taker.getActivePowerUpsNames().remove(i--);
							b_ownEntryDeleted = true;
							numberOfOtherEntries--;
						}

						else { // if 5 else
							if (taker.getActivePowerUpsNames().get(i)
									.equals("PowerPellet")
									&& b_ownEntryDeleted == true) {
								numberOfOtherEntries++;
							}
						} // ende if 5 else
					} // ende for 1

					// Ends immunity and grey ghosts only when no other pellet entry remains. For
					// example, with two other pellets still listed the count is 1 and both stay
					// on.
					if (b_effectDeactivated == false
							&& numberOfOtherEntries < 0) { // if 6
						player.setGhostImmunity(false);
						Ghost.setGreyGhosts(false);
						b_effectDeactivated = true;
					} // ende if 6
					// Without respawn the pellet only flags itself deletable, and removal is left
					// to the caller. With respawn, the respawn timer advances only in these
					// post-expiry frames.
					if (SingleplayerOrMultiplayerMenu
							.getPowerUpRespawnBoolean() == false)
						b_deletable = true;
					else
						respawn(timeSinceLastFrame);
				} // ende if 4
			} // ende if 3
			// Added after the checks, so the activation frame's time counts as well.
			f_timeSinceActivated += timeSinceLastFrame;
		} // ende if 1
	}// ende effect

	/**
	 * Once the menu's respawn time is reached, resets every state field, so the pellet is drawn
	 * again and setTaken accepts a new taker.
	 */
	public void respawn(float timeSinceLastFrame) {
		f_respawnTime += timeSinceLastFrame;
		if (f_respawnTime >= SingleplayerOrMultiplayerMenu
				.getPowerUpRespawnTime()) {
			f_respawnTime = 0;
			b_taken = false;
			taker = null;
			onlyOnce = 0;

			b_activated = false;
			f_timeSinceActivated = 0;
			b_effectDeactivated = false;
			b_ownEntryDeleted = false;
		}
	}
}

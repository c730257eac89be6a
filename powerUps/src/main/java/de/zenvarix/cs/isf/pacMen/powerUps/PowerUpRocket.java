/*
 * Power-up that, once picked up, raises its taker's speed to the shared speed value for
 * f_effectTime seconds and then drops it back to 125. setTaken claims the item for one player and
 * adds a "Rocket" entry to that player's active list. effect is called each frame and only acts
 * for the taker: the first call applies the speed, later calls add up time. After expiry it
 * removes its own entry and resets speed only if no other rocket remains. Then it either becomes
 * deletable or waits in respawn until it is reset and drawn again.
 */
package de.zenvarix.cs.isf.pacMen.powerUps;

import de.zenvarix.cs.isf.pacMen.basis.Map;
import de.zenvarix.cs.isf.pacMen.basis.Player;
import de.zenvarix.cs.isf.pacMen.basis.PowerUp;
import de.zenvarix.cs.isf.pacMen.basis.SingleplayerOrMultiplayerMenu;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Diese Klasse ist ein PowerUp.
 */

public class PowerUpRocket implements PowerUp {

	private float f_posX;
	private float f_posY;
	private float f_timeSinceActivated;
	private float f_respawnTime;

	/**
	 * Static, so setEffectTime changes the duration for every rocket, including ones already
	 * running, because effect reads it on each frame.
	 */
	private static float f_effectTime = 5; // Effektdauer

	/**
	 * 0 means free; setTaken raises it to 1 so later pickups are ignored until respawn sets it
	 * back to 0.
	 */
	private int onlyOnce;
	private int numberOfOtherEntries;

	private static int quantity = 1; // Menge dieses PowerUps in einem Level

	/**
	 * Read only on the activation frame, so setSpeed affects later pickups but not a rocket
	 * already active.
	 */
	private static int speed = 175; // maxGeschwindigkeit des Spielers mit diesem
									// PowerUp

	private boolean b_activated;
	private boolean b_taken;
	private boolean b_deletable;
	private boolean b_effectDeactivated;
	/**
	 * Ensures each instance removes only one "Rocket" entry, the first it finds, even though the
	 * loop runs again on every frame after expiry.
	 */
	private boolean b_ownEntryDeleted;

	private Map map;

	private static BufferedImage powerUpTexture; // Textur des PowerUps

	private Player taker;

	private static String specialMethod = "Speed";

	private static String modes = "none;coop;comp;";

	public PowerUpRocket(float f_posX, float f_posY, Map map) {
		this.f_posX = f_posX;
		this.f_posY = f_posY;

		this.map = map;

		numberOfOtherEntries = 0;
		f_timeSinceActivated = 0;
		f_respawnTime = 0;
		onlyOnce = 0;

		b_activated = false;
		b_taken = false;
		b_deletable = false;
		b_effectDeactivated = false;
		b_ownEntryDeleted = false;

		powerUpTexture = Texture.getRocketTexture();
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
		return Texture.getRocketTexture();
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

	public static int getSpeed() {
		return speed;
	}

	public static void setSpeed(int speed) {
		PowerUpRocket.speed = speed;
	}

	public static void setEffectTime(float effectTime) {
		f_effectTime = effectTime;
	}

	public static void setQuantity(int quantity) {
		PowerUpRocket.quantity = quantity;
	}

	/**
	 * Does nothing when taken is false or the rocket is already claimed; taker is set here
	 * together with b_taken.
	 */
	public void setTaken(boolean taken, Player player) {
		if (taken == true && onlyOnce == 0) {
			b_taken = taken;
			onlyOnce++;
			taker = player;
			taker.getActivePowerUpsNames().add("Rocket");
		}
	}

	public void draw(Graphics g) {
		if (b_taken == false) {
			g.drawImage(powerUpTexture, (int) f_posX, (int) f_posY, null);
		}
	}

	public void effect(float timeSinceLastFrame, Player player) {

		// taker is null while untaken, and the b_taken check short-circuits before taker.isEqual
		// is called.
		if (b_taken == true && taker.isEqual(player)) { // if 1
			if (b_activated == false) { // if 2
				player.setSpeed(speed);
				b_activated = true;
			} // ende if 2 else
			else { // if 3

				if (f_timeSinceActivated > f_effectTime) {
					// After the own entry is removed, this counts the "Rocket" entries still
					// listed. In the removal frame it starts at -1 and counts every other entry,
					// so it stays below 0 only when none is left.
					numberOfOtherEntries = 0;
					for (int i = 0; i < taker.getActivePowerUpsNames().size(); i++) { // for
																						// 1
						if (taker.getActivePowerUpsNames().get(i)
								.equals("Rocket") && b_ownEntryDeleted == false) { // if
																					// 4
							taker.getActivePowerUpsNames().remove(i--);
							// remove(i--) steps the index back so the element that shifts into
							// slot i is checked on the next pass.
							b_ownEntryDeleted = true;
							numberOfOtherEntries--;
						}
						else { // if 4 else
							if (taker.getActivePowerUpsNames().get(i)
									.equals("Rocket")
									&& b_ownEntryDeleted == true) {
								numberOfOtherEntries++;
							}
						}// ende if4 else
					}
					if (b_effectDeactivated == false
							&& numberOfOtherEntries < 0) { // if 5
						// Uses the fixed value 125; the speed the player had before activation is
						// not stored.
						player.setSpeed(125);
						b_effectDeactivated = true;
					} // ende if 5
					// Runs on every frame after expiry, so respawn keeps adding frame time until
					// its threshold is reached.
					if (SingleplayerOrMultiplayerMenu
							.getPowerUpRespawnBoolean() == false) // if 6
						b_deletable = true;
					else
						respawn(timeSinceLastFrame);
				}
			}// ende if 3
			f_timeSinceActivated += timeSinceLastFrame;
		} // ende if 1
	}// ende effect

	/**
	 * For example, with a respawn time of 10 and 0.5 s frames, the reset happens 20 frames after
	 * expiry. The reset leaves the position unchanged, and draw shows the item again.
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

package de.zenvarix.cs.isf.pacMen.powerUps;

import de.zenvarix.cs.isf.pacMen.basis.Map;
import de.zenvarix.cs.isf.pacMen.basis.Player;
import de.zenvarix.cs.isf.pacMen.basis.PowerUp;
import de.zenvarix.cs.isf.pacMen.basis.SingleplayerOrMultiplayerMenu;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Klasse des PowerUps `Multiplikator´. Dieses PowerUp setzt die Punkte, die der Player pro gesammeltem Item erhält, für die Effekt-Dauer auf pointCounter
 * 
 */
public class PowerUpMultiplicator implements PowerUp {
	/**
	 * Multiplicator power-up. For the effect time, the taker receives pointCounter points per
	 * collected item instead of 10.
	 */
	private float f_posX;
	private float f_posY;
	private float f_timeSinceActivated;
	private float f_respawnTime;
	private static float f_effectTime = 5f;
	private int onlyOnce;
	private int numberOfOtherEntries;
	private static int quantity = 1; // parameter
	/**
	 * Static and shared by all Multiplicators. Changing it affects only effects started
	 * afterwards.
	 */
	private static int pointCounter = 20; // parameter für die setPointTaken-Methode aus Player
	private boolean b_activated;
	private boolean b_taken;
	private boolean b_deletable;
	private boolean b_effectDeactivated;
	private boolean b_ownEntryDeleted;
	private Map map;
	private static BufferedImage powerUpTexture;
	private Player taker;
	private static String specialMethod = "PointCounter";
	/**
	 * Unlike the other power-ups, this one lists several modes, each ended by ';'.
	 */
	private static String modes = "none;coop;comp;"; // mögliche Gamesmodes des PowerUps

	/**
	 * Konstruktor der Klasse `Multiplicator´. Setzt die x und y Koordinaten, sowie
	 * die Map
	 */
	public PowerUpMultiplicator(float f_posX, float f_posY, Map map) {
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


		// powerUpTexture is static, so each constructed instance overwrites the texture shared by
		// all Multiplicators.
		powerUpTexture = Texture.getMultiplicatorTexture();
	}

	/**
	 * Gibt die X-Koordinate zurück
	 */
	public float getPosX() {
		return f_posX;
	}
	
	/**
	 * Gibt die Y-Koordinate zurück
	 */
	public float getPosY() {
		return f_posY;
	}

	/**
	 * Gibt die Breite des PowerUps zurück
	 */
	public float getWidth() {
		return powerUpTexture.getWidth();
	}

	/**
	 * Gibt zurück, ob PowerUp gelöscht werden kann
	 */
	public boolean getDeletable() {
		return b_deletable;
	}

	/**
	 * Gibt die jeweilige Texture des PowerUps zurück
	 */
	public BufferedImage getTexture() {
		return Texture.getMultiplicatorTexture();
	}

	/**
	 * Gibt den Player zurück, der das PowerUp genommen hat
	 */
	public Player getTaker() {
		return taker;
	}

	/**
	 * Gibt die Rückmeldung, ob der Effect angewendet wurde
	 */
	public boolean getEffectDeactivated() {
		return b_effectDeactivated;
	}

	/**
	 * Gibt die Dauer des Effects zurück
	 */
	public static float getEffectTime() {
		return f_effectTime;
	}

	/**
	 * Gibt die Anzahl an Powerups, die genutzt werden können zurück
	 */
	public static int getQuantity() {
		return quantity;
	}

	/**
	 * Gibt die möglichen Spielmodes des PowerUps zurück
	 */
	public static String getModes() {
		return modes;
	}

	/**
	 * Gibt die spezielle Methode des PowerUps zurück
	 */
	public static String getSpecialMethod() {
		return specialMethod;
	}

	/**
	 * Gibt den Wert des Counters zurück, der die Rechnung der Punkte übernimmt
	 * @return pointCounter Wert der Counter Variable
	 */
	public static int getPointCounter() {
		return pointCounter;
	}

	/**
	 * Setzt den Wert der Counter Variable
	 * @param pointCounter Wert, auf den die Counter Variable gesetzt werden soll
	 */
	public static void setPointCounter(int pointCounter) {
		PowerUpMultiplicator.pointCounter = pointCounter;
	}
	
	/**
	 * Ändert die Dauer des Effects
	 * @param effectTime Wert, auf den die Effekt-Dauer geändert wird
	 */
	public static void setEffectTime(float effectTime) {
		f_effectTime = effectTime;
	}
	
	/**
	 * Ändert die Anzahl an PowerUps
	 * @param quantity Wert, auf den die Anzahl an PowerUps geändert wird
	 */
	public static void setQuantity(int quantity) {
		PowerUpMultiplicator.quantity = quantity;
	}

	/**
	 * Setzt den Taker und schreibt PowerUp in seine ActivePowerUpsNames-Liste
	 */
	public void setTaken(boolean taken, Player player) {
		// onlyOnce makes repeated pickups do nothing until respawn resets it.
		if (taken == true && onlyOnce == 0) {
			b_taken = taken;
			onlyOnce++;
			
			taker = player;
			taker.getActivePowerUpsNames().add("Multiplicator");
		}
	}

	/**
	 * Zeichnet das PowerUp, solange es nicht genommen wurde
	 */
	public void draw(Graphics g) {
		if (b_taken == false) {
			g.drawImage(powerUpTexture, (int) f_posX, (int) f_posY, null);
		}
	}

	/**
	 * Führt die Hauptfunktion des PowerUps aus
	 */
	public void effect( float timeSinceLastFrame, Player player ) {
		// Only the call for the taker does anything, so player and taker are the same here.
		if (b_taken && taker.isEqual(player)) {

			// The raised value is set once, on the first frame. Because of the else, expiry is
			// checked only from the next frame on.
			if (b_activated == false) {
				player.setPointTaken(pointCounter);
				b_activated = true;
			} else if (f_timeSinceActivated > f_effectTime) {
				// Own entry removed gives -1, and each remaining Multiplicator entry gives +1.
				// Points return to normal only on the removal pass when it counts below 0, so not
				// while another Multiplicator is still active.
				numberOfOtherEntries = 0;
				for (int i = 0; i < taker.getActivePowerUpsNames().size(); i++) {
					if (taker.getActivePowerUpsNames().get(i).equals("Multiplicator") && b_ownEntryDeleted == false) {
						taker.getActivePowerUpsNames().remove(i--);
						b_ownEntryDeleted = true;
						numberOfOtherEntries--;
					} else if (taker.getActivePowerUpsNames().get(i).equals("Multiplicator")&& b_ownEntryDeleted == true) {
						numberOfOtherEntries++;
					}
				}
				if (b_effectDeactivated == false && numberOfOtherEntries < 0) {
					// Reset to the fixed value 10, not to whatever value was set before.
					player.setPointTaken(10);
					b_effectDeactivated = true;
				}
				// With respawn off, the instance is only flagged for removal. Otherwise the
				// respawn timer runs while effect is called for the taker after expiry.
				if (SingleplayerOrMultiplayerMenu.getPowerUpRespawnBoolean() == false) {
					b_deletable = true;
				} else {
					respawn( timeSinceLastFrame );
				}
			}
			// Time is added after the check, so the expiry test sees the total up to the previous
			// frame.
			f_timeSinceActivated += timeSinceLastFrame;
		}
	}

	/**
	 * Respawnt das PowerUp nach einer gewissen gegebenen Zeit
	 */
	public void respawn( float timeSinceLastFrame ) {
		f_respawnTime += timeSinceLastFrame;
		if (f_respawnTime >= SingleplayerOrMultiplayerMenu.getPowerUpRespawnTime()) {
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

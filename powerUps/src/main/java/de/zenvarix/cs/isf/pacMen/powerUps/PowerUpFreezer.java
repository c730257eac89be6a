package de.zenvarix.cs.isf.pacMen.powerUps;

import de.zenvarix.cs.isf.pacMen.basis.Map;
import de.zenvarix.cs.isf.pacMen.basis.Player;
import de.zenvarix.cs.isf.pacMen.basis.PowerUp;
import de.zenvarix.cs.isf.pacMen.basis.SingleplayerOrMultiplayerMenu;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Klasse des PowerUps `Freezer´. Dieses PowerUp setzt alle anderen Mitspieler auf eine einstellbare Geschwindigkeit.
 * 
 */
public class PowerUpFreezer implements PowerUp {
	/**
	 * Freezer power-up. For the effect time, every player except the taker is set to the speed
	 * value.
	 */
	private float f_posX;
	private float f_posY;
	private float f_timeSinceActivated;
	private float f_respawnTime;
	private static float f_effectTime = 5f;
	private int onlyOnce;
	private int numberOfOtherEntries;
	private static int quantity = 1; // parameter
	private boolean b_activated;
	private boolean b_taken;
	private boolean b_deletable;
	private boolean b_effectDeactivated;
	private boolean b_ownEntryDeleted;
	private Map map;
	private static BufferedImage powerUpTexture;
	private Player taker;
	private static String modes = "comp"; // mögliche Gamesmodes des PowerUps
	private static String specialMethod = "Speed"; // spezielle Methode des PowerUps, welche separat draufgepackt werden
												   // muss
	private static int speed = 60; // parameter für die setSpeed-Methode aus Player
	

	/**
	 * Konstruktor der Klasse `Freezer´. Setzt die x und y Koordinaten, sowie die Map
	 */
	public PowerUpFreezer(float f_posX, float f_posY, Map map) {
		this.f_posX = f_posX;
		this.f_posY = f_posY;
		this.map = map;
		
		f_timeSinceActivated = 0;
		f_respawnTime = 0;
		onlyOnce = 0;
		numberOfOtherEntries = 0;
		b_activated = false;
		b_taken = false;
		b_deletable = false;
		b_effectDeactivated = false;
		b_ownEntryDeleted = false;

		// powerUpTexture is static, so each constructed instance overwrites the texture shared by
		// all Freezers.
		powerUpTexture = Texture.getFreezerTexture();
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
		return Texture.getFreezerTexture();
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
	 * Gibt die Geschwindigkeit zurück, auf die der Freezer die Mitspieler setzt
	 * @return speed aktuelle Geschwindigkeit des Freezers
	 */
	public static int getSpeed() {
		return speed;
	}

	/**
	 * Setzt die Geschwindigkeit, auf die der Freezer die Mitspieler setzt
	 * @param speed Geschwindigkeit, auf die der Freezer die Spieler setzen soll
	 */
	public static void setSpeed(int speed) {
		PowerUpFreezer.speed = speed;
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
		PowerUpFreezer.quantity = quantity;
	}

	/**
	 * Setzt den Taker und schreibt PowerUp in seine ActivePowerUpsNames-Liste
	 */
	public void setTaken(boolean taken, Player player) {
		// onlyOnce makes repeated pickups do nothing until respawn resets it, so "Freezer" is
		// added to the list only once per pickup.
		if (taken == true && onlyOnce == 0) {
			b_taken = taken;
			onlyOnce++;
			
			taker = player;
			taker.getActivePowerUpsNames().add("Freezer");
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
		// Only the call for the taker does anything.
		if (b_taken && taker.isEqual(player)) {
			// The slowdown is applied once, on the first frame after pickup. Because of the else,
			// expiry is checked only from the next frame on.
			if (b_activated == false) {
				for (int i = 0; i < map.getPlayerList().size(); i++) {
					if (taker.isEqual(map.getPlayerList().get(i)) == false) {
						map.getPlayerList().get(i).setSpeed(speed);
					}
				}
				b_activated = true;
			} else if (f_timeSinceActivated > f_effectTime) {
				// Own entry removed gives -1, and each remaining Freezer entry gives +1. Others
				// are sped up again only on the removal pass when it counts below 0, that is when
				// no other Freezer entry of the taker remains.
				numberOfOtherEntries = 0;
				for (int i = 0; i < taker.getActivePowerUpsNames().size(); i++) {
					if (taker.getActivePowerUpsNames().get(i).equals("Freezer") && b_ownEntryDeleted == false) {
						taker.getActivePowerUpsNames().remove(i--);
						b_ownEntryDeleted = true;
						numberOfOtherEntries--;
					} else if (taker.getActivePowerUpsNames().get(i).equals("Freezer") && b_ownEntryDeleted == true) {
						numberOfOtherEntries++;
					}
				}
				if (b_effectDeactivated == false && numberOfOtherEntries < 0) {
					for (int i = 0; i < map.getPlayerList().size(); i++) {
						if (taker.isEqual(map.getPlayerList().get(i)) == false) {
							// Others are set to the fixed value 125, not to the speed they had
							// before.
							map.getPlayerList().get(i).setSpeed(125);
						}
					}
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
		// Once the respawn time is reached, the instance is back in its pickable state.
		// b_deletable is left as it was.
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

package de.zenvarix.cs.isf.pacMen.powerUps;

import de.zenvarix.cs.isf.pacMen.basis.Map;
import de.zenvarix.cs.isf.pacMen.basis.Player;
import de.zenvarix.cs.isf.pacMen.basis.PowerUp;
import de.zenvarix.cs.isf.pacMen.basis.SingleplayerOrMultiplayerMenu;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Klasse des PowerUps `Frazer´. Berührt der Player, der es genommen hat, einen Mitspieler, verliert dieser ein Herz und der Player erhält 50 Punkte
 * 
 */
public class PowerUpFrazer implements PowerUp {
	/**
	 * Frazer power-up. While the effect runs, the taker wears the Frazer skin, and touching
	 * another player costs that player a heart.
	 */
	private float f_posX;
	private float f_posY;
	private float f_timeSinceActivated;
	private float f_respawnTime;
	/**
	 * Static fields are shared by every Frazer instance, so setEffectTime and setQuantity change
	 * all of them at once.
	 */
	private static float f_effectTime = 5f;
	private int onlyOnce;
	private int numberOfOtherEntries;
	private static int quantity = 1; // parameter
	private boolean b_activated;
	private boolean b_taken;
	private boolean b_playerCollision;
	private boolean b_deletable;
	private boolean b_effectDeactivated;
	private boolean b_ownEntryDeleted;
	private Map map;
	private static BufferedImage powerUpTexture;
	private Player taker;
	private static String modes = "comp"; // mögliche Gamemodes des PowerUps
	private static String specialMethod = "none"; // spezielle Methode des PowerUps, welche separat draufgepackt werden
												  // muss

	private BufferedImage[] oldPlayerSkin;
	private BufferedImage[] frazerPlayerSkin;
	


	/**
	 * Konstruktor der Klasse `Frazer´. Setzt die x und y Koordinaten, sowie die Map
	 */
	public PowerUpFrazer(float f_posX, float f_posY, Map map) {
		this.f_posX = f_posX;
		this.f_posY = f_posY;
		this.map = map;
		
		f_timeSinceActivated = 0;
		f_respawnTime = 0;
		onlyOnce = 0;
		numberOfOtherEntries = 0;
		b_activated = false;
		b_taken = false;
		b_playerCollision = false;
		b_deletable = false;
		b_effectDeactivated = false;
		b_ownEntryDeleted = false;

		// powerUpTexture is static, so each constructed instance overwrites the texture shared by
		// all Frazers.
		powerUpTexture = Texture.getFrazerTexture();
		oldPlayerSkin = new BufferedImage[6];
		frazerPlayerSkin = new BufferedImage[6];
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
		return Texture.getFrazerTexture();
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
		PowerUpFrazer.quantity = quantity;
	}

	/**
	 * Setzt den Taker und schreibt PowerUp in seine ActivePowerUpsNames-Liste. Außerdem wird der ursprüngliche Skin des Players zwischengespeichert und der PlayerSkin mit der Frazer-Textur ersetzt
	 */
	public void setTaken(boolean taken, Player player) {
		// onlyOnce stops a second pickup from rebinding the taker or saving the Frazer skin as the
		// old skin. Only respawn resets it.
		if (taken == true && onlyOnce == 0) {
			b_taken = taken;
			onlyOnce++;
			
			taker = player;
			try {
				// The animation runs through frames 1,2,3,4,3,2, so slots 4 and 5 reuse frames 3
				// and 2. If a read fails, the later slots keep their previous contents and the
				// Frazer skin is still applied.
				oldPlayerSkin[0] = ImageIO.read(new File("plugins/skins/" + taker.getSkinName() + "1.png"));
				oldPlayerSkin[1] = ImageIO.read(new File("plugins/skins/" + taker.getSkinName() + "2.png"));
				oldPlayerSkin[2] = ImageIO.read(new File("plugins/skins/" + taker.getSkinName() + "3.png"));
				oldPlayerSkin[3] = ImageIO.read(new File("plugins/skins/" + taker.getSkinName() + "4.png"));
				oldPlayerSkin[4] = oldPlayerSkin[2];
				oldPlayerSkin[5] = oldPlayerSkin[1];
			} catch (IOException e) {
				System.out.println("Fehler! Skin nicht vorhanden! " + e);
			}
			// The frames are copied element by element into this instance's own array, which is
			// then handed to the taker.
			for (int i = 0; i < 6; i++) {
				frazerPlayerSkin[i] = Texture.getFrazerPlayerSkin()[i];
			}
			taker.setOldDegree(0);
			taker.setSkinArray(frazerPlayerSkin);
			// The taker's name list is how overlapping Frazer effects see each other when the
			// effect ends.
			taker.getActivePowerUpsNames().add("Frazer");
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
		// Only the call for the taker does anything, so calls for the other players leave timers
		// and state untouched.
		if (b_taken && taker.isEqual(player)) {

			// b_activated turns true only when the effect expires. Until then collisions are
			// checked every frame, and each hit on an unprotected player with hearts removes one
			// heart, calls setSpawn and adds 50 points.
			if (b_activated == false) {
				for (int i = 0; i < map.getPlayerList().size(); i++) {
					if (taker.isEqual(map.getPlayerList().get(i)) == false) {
						b_playerCollision = taker.collisionControl(taker.getWidth(), taker.getPosX(), taker.getPosY(), map.getPlayerList().get(i).getWidth(), map.getPlayerList().get(i).getPosX(),
								map.getPlayerList().get(i).getPosY());
						if (b_playerCollision && (map.getPlayerList().get(i).getHearts().size() != 0) && map.getPlayerList().get(i).getBooleanSpawnProtection() == false) {
							map.getPlayerList().get(i).removeHearts();
							map.getPlayerList().get(i).setSpawn();
							taker.addPoints(50);
							
						}
					}
				}
			}
			// Own entry removed gives -1, and each remaining Frazer entry gives +1. With a single
			// Frazer, the expiry frame counts -1 and restores the skin. While another Frazer entry
			// remains, the count is 0 or more and the Frazer skin stays.
			if (f_timeSinceActivated > f_effectTime) {
				numberOfOtherEntries = 0;
				for (int i = 0; i < taker.getActivePowerUpsNames().size(); i++) {
					if (taker.getActivePowerUpsNames().get(i).equals("Frazer") && b_ownEntryDeleted == false) {
						taker.getActivePowerUpsNames().remove(i--);
						b_ownEntryDeleted = true;
						b_activated = true;
						numberOfOtherEntries--;
					} else if (taker.getActivePowerUpsNames().get(i).equals("Frazer") && b_ownEntryDeleted == true) {
						numberOfOtherEntries++;
					}
				}
				if (b_effectDeactivated == false && numberOfOtherEntries < 0) {
					taker.setOldDegree(0);
					taker.setSkinArray(oldPlayerSkin);		
					b_effectDeactivated = true;
				}
				// With respawn off, the instance is only flagged for removal. With respawn on, the
				// respawn timer advances only while effect is called for the taker after expiry.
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
		// The reset leaves b_deletable unchanged. numberOfOtherEntries needs no reset because each
		// expiry pass starts it at 0.
		if (f_respawnTime >= SingleplayerOrMultiplayerMenu.getPowerUpRespawnTime()) {
			f_respawnTime = 0;
			b_taken = false;
			taker = null;
			onlyOnce = 0;
			f_timeSinceActivated = 0;
			b_activated = false;
			b_effectDeactivated = false;
			b_ownEntryDeleted = false;
		}
	}
}

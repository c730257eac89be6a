/*
 * Opens one competitive game for two players for the whole class, empties its ghost and power-up
 * lists, and sets the effect time of the five power-up types to 0.5. Each test uses take to place
 * a power-up at player 1's position and waits until the game records that player as its taker. It
 * then polls first for the effect and then for its end. The map and both players are static and
 * shared, so whatever one test leaves on them carries into the next.
 */
package de.zenvarix.cs.isf.pacMen.powerUps;

import static de.zenvarix.cs.isf.pacMen.basis.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import de.zenvarix.cs.isf.pacMen.basis.GameScreen;
import de.zenvarix.cs.isf.pacMen.basis.Games;
import de.zenvarix.cs.isf.pacMen.basis.Ghost;
import de.zenvarix.cs.isf.pacMen.basis.Map;
import de.zenvarix.cs.isf.pacMen.basis.Player;
import de.zenvarix.cs.isf.pacMen.basis.PowerUp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each power-up is put under player 1 of a competitive game for two, and taken there by the
 * game's own collision check.
 */
public class PowerUpsTest {
	private static Map map;
	private static Player taker, other;
	private PowerUp powerUp;

	@BeforeClass
	public static void startGame() {
		Games.open();
		Games.play(Games.setup("comp", 2));
		map = GameScreen.getMap();
		// With both lists empty, the power-up placed by take is the only one on the map, and no
		// ghost is left to meet the players.
		map.getGhostList().clear();
		map.getPowerUpList().clear();
		taker = map.getPlayerList().get(0);
		other = map.getPlayerList().get(1);
		PowerUpRocket.setEffectTime(0.5f);
		PowerUpMultiplicator.setEffectTime(0.5f);
		PowerUpPowerPellet.setEffectTime(0.5f);
		PowerUpFreezer.setEffectTime(0.5f);
		PowerUpFrazer.setEffectTime(0.5f);
	}

	@After
	public void removePowerUp() {
		// Runs after every test, so a power-up that was never taken does not stay on the map for
		// the next test.
		map.getPowerUpList().remove(powerUp);
	}

	private void take(PowerUp powerUp) {
		this.powerUp = powerUp;
		map.getPowerUpList().add(powerUp);
		// Nothing here triggers the pickup: the game's own collision check must set the taker, and
		// waitFor polls until it does.
		waitFor("the power-up taken", () -> powerUp.getTaker() == taker);
	}

	@Test
	public void rocketSpeedsTheTakerUp() {
		take(new PowerUpRocket(taker.getPosX(), taker.getPosY(), map));
		waitFor("the raised speed", () -> taker.getSpeed() == PowerUpRocket.getSpeed());
		// The test expects 125 as the taker's speed once the rocket's effect has run out.
		waitFor("the effect's end", () -> taker.getSpeed() == 125);
	}

	@Test
	public void multiplicatorRaisesThePointsTaken() {
		take(new PowerUpMultiplicator(taker.getPosX(), taker.getPosY(), map));
		waitFor("more points a point", () -> taker.getPointTaken() == PowerUpMultiplicator.getPointCounter());
		// After the effect, each point taken is expected to count 10 again.
		waitFor("the effect's end", () -> taker.getPointTaken() == 10);
	}

	@Test
	public void powerPelletLetsTheTakerEatGhosts() {
		take(new PowerUpPowerPellet(taker.getPosX(), taker.getPosY(), map));
		waitFor("ghost immunity", () -> taker.getGhostImmunity() && Ghost.getGreyGhost());
		// This is checked while the effect is still in force, so it shows that immunity reaches
		// only the taker.
		assertFalse(other.getGhostImmunity());
		waitFor("the effect's end", () -> !taker.getGhostImmunity() && !Ghost.getGreyGhost());
	}

	@Test
	public void freezerSlowsTheOthers() {
		take(new PowerUpFreezer(taker.getPosX(), taker.getPosY(), map));
		waitFor("the others slowed", () -> other.getSpeed() == PowerUpFreezer.getSpeed());
		// The freezer acts on the other player only, so the taker's speed stays at 125.
		assertEquals(125, taker.getSpeed());
		waitFor("the effect's end", () -> other.getSpeed() == 125);
	}

	@Test
	public void frazerTurnsTheTakerIntoAHunter() {
		take(new PowerUpFrazer(taker.getPosX(), taker.getPosY(), map));
		// The game loop sets the taker first, then reads the old skin and puts the Frazer one on.
		waitFor("the Frazer skin", () -> taker.getSkinArray()[0] == Texture.getFrazerPlayerSkin()[0]
				&& taker.getActivePowerUpsNames().contains("Frazer"));
		// The first skin entry differing again shows that the Frazer skin was taken off when the
		// effect ended.
		waitFor("the own skin back", () -> taker.getSkinArray()[0] != Texture.getFrazerPlayerSkin()[0]);
	}
}

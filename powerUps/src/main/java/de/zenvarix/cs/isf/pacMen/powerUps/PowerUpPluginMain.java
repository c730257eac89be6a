/*
 * Adds the names of five power-ups to the menu's power-up list when the plugin is initialized.
 */
package de.zenvarix.cs.isf.pacMen.powerUps;

import de.zenvarix.cs.isf.pacMen.basis.PluginInterface;
import de.zenvarix.cs.isf.pacMen.basis.SingleplayerOrMultiplayerMenu;

public class PowerUpPluginMain implements PluginInterface {

    public void initializePlugin() {
        // Each entry is a name and a prefix joined by a semicolon; the prefix is the same for all
        // five entries, so only the name tells them apart.
        SingleplayerOrMultiplayerMenu.addToListOfPowerUps("Multiplicator;de.zenvarix.cs.isf.pacMen.powerUps.PowerUp");
        SingleplayerOrMultiplayerMenu.addToListOfPowerUps("Rocket;de.zenvarix.cs.isf.pacMen.powerUps.PowerUp");
        SingleplayerOrMultiplayerMenu.addToListOfPowerUps("Freezer;de.zenvarix.cs.isf.pacMen.powerUps.PowerUp");
        SingleplayerOrMultiplayerMenu.addToListOfPowerUps("PowerPellet;de.zenvarix.cs.isf.pacMen.powerUps.PowerUp");
        SingleplayerOrMultiplayerMenu.addToListOfPowerUps("Frazer;de.zenvarix.cs.isf.pacMen.powerUps.PowerUp");
    }
}

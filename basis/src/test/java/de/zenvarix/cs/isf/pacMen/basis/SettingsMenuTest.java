/*
 * Opens the settings screen once, against a settings file rewritten with sound off and volume 20.
 * It then checks that keys typed for a player are saved into KeyHandler. It also checks that the
 * sound checkbox and slider update Config, the Sound music control and the file at once.
 * Screens.Kept holds the original file, which is written back after all tests.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import static de.zenvarix.cs.isf.pacMen.basis.Screens.click;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.field;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.onEdt;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.sound.sampled.FloatControl;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SettingsMenuTest {
	private static Screens.Kept settings;
	private static SettingsMenu menu;

	@BeforeClass
	public static void openSettings() throws Exception {
		// Kept before the overwrite below, so restore writes back the file as it was.
		settings = new Screens.Kept("plugins/settings.txt");
		Files.write(Paths.get("plugins/settings.txt"), "soundActivated=false\nsoundVolume=20\n".getBytes());
		Screens.open();
		// Main-menu button 1 opens SettingsMenu; click waits on the event thread, so shown()
		// already returns it.
		click(CurrentScreen.getMainMenu().getButtons().get(1));
		menu = (SettingsMenu) shown();
	}

	@AfterClass
	public static void restore() throws Exception {
		settings.restore();
	}

	@Test
	public void savesTheKeysTypedForAPlayer() {
		JComboBox<String> player = field(menu, "keyboardSettings");
		JTextField up = field(menu, "keyboardUpJTextField2");
		onEdt(() -> player.setSelectedItem("Player 2"));
		assertEquals("I", up.getText());

		onEdt(() -> {
			up.dispatchEvent(new KeyEvent(up, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_T, 't'));
			up.postActionEvent();
		});
		assertEquals("T", up.getText());
		click(Screens.<JButton>field(menu, "saveKeyboardSettings"));
		// Only player 2's first key changes to T; the other three keep their values, and player 1
		// still starts with W.
		assertArrayEquals(new int[] {KeyEvent.VK_T, KeyEvent.VK_K, KeyEvent.VK_J, KeyEvent.VK_L}, KeyHandler.getPlayerControls(2));
		assertEquals(KeyEvent.VK_W, KeyHandler.getPlayerControls(1)[0]);
	}

	@Test
	public void writesTheSoundSettingsAtOnce() throws Exception {
		JCheckBox sound = field(menu, "soundJCheckBox");
		JSlider volume = field(menu, "soundVolumeJSlider");
		// Read from the file at start.
		assertFalse(sound.isSelected());
		assertFalse(volume.isEnabled());
		assertEquals(20, volume.getValue());

		onEdt(sound::doClick);
		assertTrue(Config.getSoundActivated());
		assertTrue(volume.isEnabled());
		onEdt(() -> volume.setValue(50));
		assertEquals(50, Config.getSoundVolume());
		// Volume 50 is expected to set the music control's value to -30.
		assertEquals(-30f, Screens.<FloatControl>field(Sound.class, "volumeMusic").getValue(), 0.01f);
		assertEquals("soundActivated=true\nsoundVolume=50\n", settings.now());

		onEdt(sound::doClick);
		assertFalse(Config.getSoundActivated());
		assertFalse(Sound.getIsMusicActive());
		assertEquals("soundActivated=false\nsoundVolume=50\n", settings.now());
	}
}

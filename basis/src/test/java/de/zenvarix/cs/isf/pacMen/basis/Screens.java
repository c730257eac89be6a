package de.zenvarix.cs.isf.pacMen.basis;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * Drives the game window in tests: opens it as the basis plugin's start does, clicks the buttons
 * of the shown screen on the event thread and sends keys to the panel KeyHandler listens on.
 */
public class Screens {

	/**
	 * Opens the window and starts the game loop, as PluginActivator.start does.
	 */
	public static void open() {
		new Main().startGameUpdater();
	}

	public static Component shown() {
		for (Component card : CurrentScreen.getCurrent().getComponents()) {
			if (card.isVisible()) {
				return card;
			}
		}
		return null;
	}

	/**
	 * @return the visible buttons below the container, in the order they were added
	 */
	public static List<JButton> buttons(Container container) {
		List<JButton> buttons = new ArrayList<>();
		for (Component component : container.getComponents()) {
			if (component instanceof JButton && component.isVisible()) {
				buttons.add((JButton) component);
			} else if (component instanceof Container && component.isVisible()) {
				buttons.addAll(buttons((Container) component));
			}
		}
		return buttons;
	}

	public static void click(int index) {
		click(buttons((Container) shown()).get(index));
	}

	public static void click(AbstractButton button) {
		onEdt(button::doClick);
	}

	public static void onEdt(Runnable action) {
		try {
			SwingUtilities.invokeAndWait(action);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Holds the key down until the condition holds, as the game loop polls the keys.
	 */
	public static void press(int keyCode, String until, BooleanSupplier condition) {
		key(KeyEvent.KEY_PRESSED, keyCode);
		try {
			waitFor(until, condition);
		} finally {
			key(KeyEvent.KEY_RELEASED, keyCode);
		}
	}

	private static void key(int id, int keyCode) {
		Component panel = CurrentScreen.getCurrent();
		onEdt(() -> panel.dispatchEvent(new KeyEvent(panel, id, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED)));
	}

	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for: " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Reads a field the screens keep to themselves; owner is an object, or a class for a static
	 * field.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner instanceof Class ? null : owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Keeps a data file of the game, so a test can hand it back as it was.
	 */
	public static class Kept {
		private final Path path;
		private final byte[] content;

		public Kept(String path) throws Exception {
			this.path = Paths.get(path);
			this.content = Files.readAllBytes(this.path);
		}

		public String now() throws Exception {
			return new String(Files.readAllBytes(path));
		}

		public void restore() throws Exception {
			Files.write(path, content);
		}
	}
}

/*
 * Drives the level editor as a user would: the plugin's main-menu button opens it, each test loads
 * the default map, paints by dispatching mouse events to the editor, and reads the grid back as
 * text through readMapChar, one line per row. Saving and loading go through the real file dialog,
 * which a helper finds among the open windows and answers while a second thread waits inside the
 * click. Written files are deleted after each test, and Escape returns to the main menu, where the
 * next test reopens the editor.
 */
package de.zenvarix.cs.isf.pacMen.levelEditor;

import static de.zenvarix.cs.isf.pacMen.basis.Screens.click;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.field;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.onEdt;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.press;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.shown;
import static de.zenvarix.cs.isf.pacMen.basis.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.zenvarix.cs.isf.pacMen.basis.CurrentScreen;
import de.zenvarix.cs.isf.pacMen.basis.MainMenu;
import de.zenvarix.cs.isf.pacMen.basis.Screens;
import de.zenvarix.cs.isf.pacMen.basis.SingleplayerOrMultiplayerMenu;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The editor is made once, so the first test paints with the brush it opens with.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelEditorTest {
	/**
	 * Saving under the name without an extension must produce this .txt file and the thumbnail
	 * below.
	 */
	private static final File SAVED = new File("plugins/maps/LevelEditorTest.txt");
	private static final File THUMBNAIL = new File("plugins/maps/thumbnail/LevelEditorTest.png");

	/**
	 * Set in openOnTheDefaultMap and read by the static helpers, so it holds the editor of the
	 * current test.
	 */
	private static LevelEditor editor;

	@BeforeClass
	public static void openEditor() {
		Screens.open();
		new LevelEditorPluginMain().initializePlugin();
		// The editor plugin's button brings the count to five; index 2 of this list is what
		// openOnTheDefaultMap clicks to open the editor.
		assertEquals(5, CurrentScreen.getMainMenu().getButtons().size());
	}

	@Before
	public void openOnTheDefaultMap() {
		click(CurrentScreen.getMainMenu().getButtons().get(2));
		editor = (LevelEditor) shown();
		onEdt(() -> editor.readMap("default"));
	}

	@After
	public void backToMainMenu() {
		// Runs whether or not the test saved; delete just returns false for a missing file.
		SAVED.delete();
		THUMBNAIL.delete();
		press(KeyEvent.VK_ESCAPE, "the main menu", () -> shown() instanceof MainMenu);
	}

	@Test
	public void paintsTheTileUnderTheMouse() throws Exception {
		onEdt(() -> editor.readMap("Rift.txt"));
		// With 40-pixel cells, (100, 100) is row 3, column 3, so only the third character of row 3
		// should change.
		mouse(MouseEvent.MOUSE_PRESSED, 100, 100);
		waitFor("a wall painted with the Default brush", () -> row(3).startsWith("wse"));
		mouse(MouseEvent.MOUSE_RELEASED, 100, 100);
		onEdt(() -> editor.readMap("default"));
		assertEquals("eeeeee", row(2).substring(0, 6));
		click(Screens.<AbstractButton>field(editor, "wall"));
		mouse(MouseEvent.MOUSE_PRESSED, 100, 100);
		waitFor("a wall", () -> row(3).startsWith("eew"));
		mouse(MouseEvent.MOUSE_DRAGGED, 140, 100);
		waitFor("the second wall", () -> row(3).startsWith("eeww"));
		mouse(MouseEvent.MOUSE_RELEASED, 140, 100);

		click(Screens.<AbstractButton>field(editor, "space"));
		// The press lands in row 1 and the drag in row 2; the pause gives the editor's loop, which
		// reads MouseHandler, time to see the press before the pointer moves.
		mouse(MouseEvent.MOUSE_PRESSED, 100, 20);
		Thread.sleep(100);
		mouse(MouseEvent.MOUSE_DRAGGED, 100, 60);
		waitFor("a space in row 2", () -> row(2).startsWith("ees"));
		mouse(MouseEvent.MOUSE_RELEASED, 100, 60);
		// Row 1 must keep its walls although the press began there.
		assertTrue("row 1 stays", row(1).startsWith("www"));

		click(Screens.<AbstractButton>field(editor, "clear"));
		waitFor("a cleared map", () -> row(2).startsWith("eee") && row(3).startsWith("eee"));
	}

	@Test
	public void savesAMapTheGameListsAndLoadsItAgain() throws Exception {
		click(Screens.<AbstractButton>field(editor, "door"));
		mouse(MouseEvent.MOUSE_PRESSED, 60, 60);
		waitFor("a door", () -> row(2).startsWith("ed"));
		mouse(MouseEvent.MOUSE_RELEASED, 60, 60);

		// Chosen without an extension; the assertions below expect .txt to be added and the file
		// to hold readMapChar's text plus a final line separator.
		choose(Screens.<AbstractButton>field(editor, "save"), new File("plugins/maps/LevelEditorTest"), true);
		assertTrue(THUMBNAIL.isFile());
		assertEquals(editor.readMapChar() + System.lineSeparator(), new String(java.nio.file.Files.readAllBytes(SAVED.toPath())));
		// The game's setup menu lists the saved map by its name without the extension.
		String[] maps = field(new SingleplayerOrMultiplayerMenu(), "mapNames");
		assertTrue(Arrays.asList(maps).contains("LevelEditorTest"));

		click(Screens.<AbstractButton>field(editor, "clear"));
		waitFor("a cleared map", () -> row(2).startsWith("ee"));
		choose(Screens.<AbstractButton>field(editor, "load"), SAVED, false);
		assertTrue("cancelled", row(2).startsWith("ee"));
		choose(Screens.<AbstractButton>field(editor, "load"), SAVED, true);
		assertTrue(row(2).startsWith("ed"));

		click(Screens.<AbstractButton>field(editor, "clear"));
		waitFor("a cleared map", () -> row(2).startsWith("ee"));
		// Saving over the existing file replaces its content with the cleared map.
		choose(Screens.<AbstractButton>field(editor, "save"), SAVED, true);
		assertEquals("overwritten", editor.readMapChar() + System.lineSeparator(), new String(java.nio.file.Files.readAllBytes(SAVED.toPath())));
	}

	private static String row(int number) {
		// Row numbers start at 1: row(3) is the third line of readMapChar.
		return editor.readMapChar().split(System.lineSeparator())[number - 1];
	}

	private static void mouse(int id, int x, int y) {
		// Every event says button 1 is down, for press, drag and release alike.
		onEdt(() -> editor.dispatchEvent(new MouseEvent(editor, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	/**
	 * Clicks a menu item that opens a file dialog, highlights the file in it and approves or
	 * cancels.
	 */
	private static void choose(AbstractButton item, File file, boolean approve) throws Exception {
		// doClick runs on its own thread because the dialog it opens is modal and would block the
		// test thread until closed.
		Thread clicking = new Thread(item::doClick);
		clicking.start();
		// A one-element array, so the polling lambda can store the chooser it found.
		JFileChooser[] chooser = new JFileChooser[1];
		waitFor("a file dialog", () -> (chooser[0] = findChooser()) != null);
		onEdt(() -> {
			chooser[0].setSelectedFile(file);
			if (approve) {
				chooser[0].approveSelection();
			} else {
				chooser[0].cancelSelection();
			}
		});
		// A bounded wait, so a dialog that never closes cannot hang the run.
		clicking.join(10000);
	}

	private static JFileChooser findChooser() {
		for (Window window : Window.getWindows()) {
			if (window.isShowing()) {
				JFileChooser chooser = findChooser(window);
				if (chooser != null) {
					return chooser;
				}
			}
		}
		return null;
	}

	/**
	 * Searches depth-first through nested containers and returns the first JFileChooser, or null,
	 * which makes the condition in choose false.
	 */
	private static JFileChooser findChooser(Container container) {
		for (Component component : container.getComponents()) {
			if (component instanceof JFileChooser) {
				return (JFileChooser) component;
			}
			JFileChooser chooser = component instanceof Container ? findChooser((Container) component) : null;
			if (chooser != null) {
				return chooser;
			}
		}
		return null;
	}
}

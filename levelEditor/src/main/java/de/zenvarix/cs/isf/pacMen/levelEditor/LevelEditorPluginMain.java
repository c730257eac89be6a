/*
 * Plugs the level editor into the host game. It builds the editor, loads the default map,
 * registers the panel as the "LevelEditor" card and adds a button to the main menu. Clicking the
 * button shows that card and starts a thread running the editor loop. Each pass of the loop
 * repaints, applies tile edits and requests focus. It ends when Escape is held or Back was chosen,
 * then resets the back flag and returns to the main menu.
 */
package de.zenvarix.cs.isf.pacMen.levelEditor;

import de.zenvarix.cs.isf.pacMen.basis.CurrentScreen;
import de.zenvarix.cs.isf.pacMen.basis.KeyHandler;
import de.zenvarix.cs.isf.pacMen.basis.PluginInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.JButton;

public class LevelEditorPluginMain implements PluginInterface {

	private LevelEditor levelEditor;

	private JButton levelEditorButton;

	/**
	 * Static, so the runnable and the latest thread are shared by all instances. Each button click
	 * starts a new thread over the same runnable.
	 */
	private static Runnable levelEditorRunnable;

	private static Thread levelEditorThread;

	@Override
	public void initializePlugin() {
		this.levelEditor = new LevelEditor();
		this.levelEditor.readMap("default");

		this.levelEditorButton = new JButton(Texture.getlevelEditorButtonIcon());
		this.levelEditorButton.setRolloverIcon(Texture.getlevelEditorROButtonIcon());
		this.levelEditorButton.setPressedIcon(Texture.getlevelEditorROButtonIcon());

		levelEditorRunnable = new Runnable() {
			public void run() {
				while (true) {
					// Repainting comes before the edit, so a change made in one pass appears on
					// screen in the next.
					levelEditor.repaintLevelEditor();
					levelEditor.changeMapTiles();

					CurrentScreen.requestScreenFocus();

					if (KeyHandler.isKeyDown(KeyEvent.VK_ESCAPE) || levelEditor.getBackToMainMenu()) {
						break;
					}

					try {
						// A 15 ms pause gives at most about 66 passes per second. An interrupt is
						// only printed and the loop continues.
						Thread.sleep(15);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				levelEditor.setBackToMainMenu();

				CurrentScreen.setMainMenu();
			}
		};

		changeCurrentScreen();
		changeMainMenue();
	}

	public void changeCurrentScreen() {
		CurrentScreen.getCurrent().add(levelEditor, "LevelEditor");
	}

	public void changeMainMenue() {
		this.levelEditorButton.setBorderPainted(false);
		this.levelEditorButton.setContentAreaFilled(false);
		this.levelEditorButton.setBorder(null);
		this.levelEditorButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		this.levelEditorButton.addActionListener(new ButtonListener());

		// The button is inserted before the last two existing buttons; with four buttons it lands
		// at index 2. The list must already hold at least two buttons, or the index is negative.
		CurrentScreen.getMainMenu().getButtons().add(CurrentScreen.getMainMenu().getButtons().size() - 2,
				this.levelEditorButton);

		// The menu is cleared and rebuilt from the button list, with glue at both ends and
		// 30-pixel struts, so that the new order shows.
		CurrentScreen.getMainMenu().removeAll();

		CurrentScreen.getMainMenu().add(Box.createVerticalGlue());

		for (int i = 0; i < CurrentScreen.getMainMenu().getButtons().size(); i++) {
			CurrentScreen.getMainMenu().add(CurrentScreen.getMainMenu().getButtons().get(i));

			CurrentScreen.getMainMenu().add(Box.createVerticalStrut(30));
		}

		CurrentScreen.getMainMenu().add(Box.createVerticalGlue());

		CurrentScreen.getMainMenu().updateUI();
	}

	private class ButtonListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == levelEditorButton) {
				CurrentScreen.getCardLayout().show(CurrentScreen.getCurrent(), "LevelEditor");

				levelEditorThread = new Thread(levelEditorRunnable);
				levelEditorThread.start();
			}
		}
	}
}

package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Swing panel displaying the main menu
 */

public class MainMenu extends JPanel {

	/**
	 * Only the serialization marker; the panel keeps no state worth saving.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * list of all buttons in main menu
	 */
	private List<JButton> buttons;

	/**
	 * buttons for various menus in the game
	 */
	private JButton exitToDesktopButton;
	private JButton settingsMenuButton;
	private JButton startGameMenuButton;
	private JButton creditsMenuButton;

	/**
	 * constructor sets settings for all buttons
	 */
	public MainMenu() {
		// Glue before the buttons and again after the loop splits leftover vertical space evenly
		// above and below them.
		add(Box.createVerticalGlue());

		// Buttons are collected here in display order: start, settings, credits, quit.
		buttons = new LinkedList<>();

		// start button
		startGameMenuButton = new JButton(Texture.getStartGameIcon());
		// The rollover image doubles as the pressed image, so hovering and clicking look alike.
		startGameMenuButton.setRolloverIcon(Texture.getStartGameROIcon()); // when cursor above button
		startGameMenuButton.setPressedIcon(Texture.getStartGameROIcon()); // when button pressed
		// With no border and no filled content area, only the icon image is visible.
		startGameMenuButton.setBorderPainted(false);
		startGameMenuButton.setContentAreaFilled(false);
		startGameMenuButton.setBorder(null);
		startGameMenuButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		// Each button gets its own listener, but every listener branches on the event source, so
		// one shared instance would act the same.
		startGameMenuButton.addActionListener(new ButtonListener());
		buttons.add(startGameMenuButton);

		// setting button
		settingsMenuButton = new JButton(Texture.getSettingsIcon());
		settingsMenuButton.setRolloverIcon(Texture.getSettingsROIcon());
		settingsMenuButton.setPressedIcon(Texture.getSettingsROIcon());
		settingsMenuButton.setBorderPainted(false);
		settingsMenuButton.setContentAreaFilled(false);
		settingsMenuButton.setBorder(null);
		settingsMenuButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		settingsMenuButton.addActionListener(new ButtonListener());
		buttons.add(settingsMenuButton);

		// credit button
		creditsMenuButton = new JButton(Texture.getCreditsIcon());
		creditsMenuButton.setRolloverIcon(Texture.getCreditsROIcon());
		creditsMenuButton.setPressedIcon(Texture.getCreditsROIcon());
		creditsMenuButton.setBorderPainted(false);
		creditsMenuButton.setContentAreaFilled(false);
		creditsMenuButton.setBorder(null);
		creditsMenuButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		creditsMenuButton.addActionListener(new ButtonListener());
		buttons.add(creditsMenuButton);

		// exit game button
		exitToDesktopButton = new JButton(Texture.getQuitIcon());
		exitToDesktopButton.setRolloverIcon(Texture.getQuitROIcon());
		exitToDesktopButton.setPressedIcon(Texture.getQuitROIcon());
		exitToDesktopButton.setBorderPainted(false);
		exitToDesktopButton.setContentAreaFilled(false);
		exitToDesktopButton.setBorder(null);
		exitToDesktopButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		exitToDesktopButton.addActionListener(new ButtonListener());
		buttons.add(exitToDesktopButton);

		// adds the buttons to the panel, each followed by a spacer
		for (int i = 0; i < buttons.size(); i++) {
			add(buttons.get(i));
			add(Box.createVerticalStrut(30));
		}
		add(Box.createVerticalGlue());
	}

	/**
	 * draw method paints the panel with the main menu background
	 */
	@Override
	protected void paintComponent(Graphics g) {
		// The super call runs first so the background is cleared before the image is drawn over
		// it.
		super.paintComponent(g);
		// The image is drawn at its own size from the top left corner, not stretched to the panel.
		g.drawImage(Texture.getMainBackground(), 0, 0, Texture.getMainBackground().getWidth(),
				Texture.getMainBackground().getHeight(), null);
	}

	/**
	 * repaint method used by other classes to trigger repainting of the panel if needed
	 */
	public void repaintMainMenue() {
		repaint();
	}

	/**
	 * inner class for implementing action listener handles button events in main
	 * menu
	 * 
	 */
	private class ButtonListener implements ActionListener {

		/**
		 * Invoked when an action occurs.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == startGameMenuButton) {
				CurrentScreen.setStartGameMenu();
			} else if (e.getSource() == settingsMenuButton) {
				CurrentScreen.setSettingsMenu();
			} else if (e.getSource() == creditsMenuButton) {
				CurrentScreen.setCreditsMenu();
				// The credits screen is marked open only after it becomes the current screen.
				CurrentScreen.getCreditsMenu().setIsOpen(true);
			} else if (e.getSource() == exitToDesktopButton) {
				// Ends the whole JVM at once, with no further cleanup in this class.
				System.exit(0);
			}
		}
	}

	/**
	 * getter method
	 * 
	 * @return buttons
	 */
	public List<JButton> getButtons() {
		// Returns the live list, so changes made by callers also affect this menu.
		return this.buttons;
	}

}

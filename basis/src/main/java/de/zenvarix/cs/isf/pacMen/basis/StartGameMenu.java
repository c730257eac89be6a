/*
 * Builds the start-game menu as a panel of four image buttons (singleplayer, multiplayer,
 * highscore, back) drawn over a background texture. One listener class checks which button fired
 * by comparing the event source with the stored fields, then tells CurrentScreen which screen to
 * show next.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Die Klasse erzeugt das Game Menu Fentser mit allen Buttons
 * singeplayer Button
 * medehrspielerBUtton
 * Highscore Button
 * Back Button
 */


public class StartGameMenu extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * SingeplayerButton 
	 */
	private JButton singleplayerMenuButton;
	
	/**
	 * MultiplayerButton
	 */
	private JButton multiplayerMenuButton;


	/**
	 * Highscore Button
	 */
	private JButton highscoreMenuButton;

	/**
	 * Back Button
	 */
	private JButton back;

	/**
	 * Darstellung des Backgrounds sowie der Buttons
	 */
	public StartGameMenu() {
		add(Box.createGlue());

		// The same rollover icon is used for both hover and press, so a pressed button looks like
		// a hovered one.
		singleplayerMenuButton = new JButton(Texture.getSinglePlayerIcon());
		singleplayerMenuButton.setRolloverIcon(Texture.getSingleplayerROIcon());
		singleplayerMenuButton.setPressedIcon(Texture.getSingleplayerROIcon());
		singleplayerMenuButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		singleplayerMenuButton.addActionListener(new ButtonListener());
		// Turning off border painting, content fill and the border leaves only the icon visible
		// over the background; the other three buttons repeat this setup.
		singleplayerMenuButton.setBorderPainted(false);
		singleplayerMenuButton.setContentAreaFilled(false);
		singleplayerMenuButton.setBorder(null);
		add(singleplayerMenuButton);

		// A 50-pixel strut keeps a fixed vertical gap between consecutive buttons.
		add(Box.createVerticalStrut(50));

		multiplayerMenuButton = new JButton(Texture.getMultiplayerIcon());
		multiplayerMenuButton.setRolloverIcon(Texture.getMultiplayerROIcon());
		multiplayerMenuButton.setPressedIcon(Texture.getMultiplayerROIcon());
		multiplayerMenuButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		multiplayerMenuButton.addActionListener(new ButtonListener());
		multiplayerMenuButton.setBorderPainted(false);
		multiplayerMenuButton.setContentAreaFilled(false);
		multiplayerMenuButton.setBorder(null);
		add(multiplayerMenuButton);

		add(Box.createVerticalStrut(50));

		highscoreMenuButton = new JButton(Texture.getHighScoreIcon());
		highscoreMenuButton.setRolloverIcon(Texture.getHighScoreROIcon());
		highscoreMenuButton.setPressedIcon(Texture.getHighScoreROIcon());
		highscoreMenuButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		highscoreMenuButton.addActionListener(new ButtonListener());
		highscoreMenuButton.setBorderPainted(false);
		highscoreMenuButton.setContentAreaFilled(false);
		highscoreMenuButton.setBorder(null);
		add(highscoreMenuButton);

		add(Box.createVerticalStrut(50));
		
		back = new JButton(Texture.getBackIcon());
		back.setRolloverIcon(Texture.getBackROIcon());
		back.setPressedIcon(Texture.getBackROIcon());
		back.setAlignmentX(Component.CENTER_ALIGNMENT);
		back.addActionListener(new ButtonListener());
		back.setBorderPainted(false);
		back.setContentAreaFilled(false);
		back.setBorder(null);
		add(back);
		add(Box.createGlue());
	}

	/**
	 * setzt Background auf das Panel
	 */
	@Override
	protected void paintComponent(Graphics g) {
		// The super call paints the panel first, then the image is drawn from the top-left corner
		// at its own width and height, not stretched to the panel size.
		super.paintComponent(g);
		g.drawImage(Texture.getBackground(), 0, 0, Texture.getBackground().getWidth(),
				Texture.getBackground().getHeight(), null);
	}

	public void repaintStartGameMenu() {
		this.repaint();
	}

	/**
	 * Action Listner, wenn ein Button gedruckt wird
	 */
	private class ButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Each button has its own listener instance, but the source is compared with the
			// fields by identity, so any instance handles all four buttons; an unmatched source
			// does nothing.
			if (e.getSource() == multiplayerMenuButton) {
				CurrentScreen.setCompetitiveCoopMenu();

			} else if (e.getSource() == singleplayerMenuButton) {

				CurrentScreen.setSingleplayerOrMultiplayerMenu();

			} else if (e.getSource() == back) {

				CurrentScreen.setMainMenu();
			} else if (e.getSource() == highscoreMenuButton) {
				// initiateHighscore runs before the screen switch, so its work is finished before
				// the highscore menu is shown.
				HighscoreMenu.initiateHighscore();
				CurrentScreen.setHighscoreMenu();
			}
		}
	}

}

/*
 * Lets the user pick two, three or four players, and stores the choice in a static count that
 * other screens read through getHowManyPlayers. Each choice button sets the count and then
 * switches to the singleplayer-or-multiplayer screen through CurrentScreen. Back returns to the
 * competitive/coop screen and leaves the count unchanged. The count starts at 1 and returns to 1
 * only through resetHowManyPlayers.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;


public class HowManyPlayerMenu extends JPanel
{
	private static final long serialVersionUID = 1L;

	
	private JButton twoPlayer;
	private JButton threePlayer;
	private JButton fourPlayer;
	private JButton back;
	
	/**
	 * This count is shared by every instance. It stays 1 until a button sets it, setHowManyPlayer
	 * is called, or it is reset.
	 */
	private static int howManyPlayers = 1;

	public HowManyPlayerMenu() 
	{
		
		// No layout is set, so JPanel's default FlowLayout puts the glue, buttons and struts in a
		// centred row that wraps when the width runs out.
		add(Box.createGlue());

		twoPlayer = new JButton(Texture.getTwoPlayerIcon());
		twoPlayer.setRolloverIcon(Texture.getTwoPlayerROIcon());
		twoPlayer.setPressedIcon(Texture.getTwoPlayerROIcon());
		twoPlayer.setAlignmentX(Component.CENTER_ALIGNMENT);
		twoPlayer.addActionListener(new ButtonListener());
		twoPlayer.setBorderPainted(false);
		twoPlayer.setContentAreaFilled(false);
		twoPlayer.setBorder(null);
		add(twoPlayer);

		// The 50-pixel strut adds height between the buttons rather than width.
		add(Box.createVerticalStrut(50));

		threePlayer = new JButton(Texture.getThreePlayerIcon());
		threePlayer.setRolloverIcon(Texture.getThreePlayerROIcon());
		threePlayer.setPressedIcon(Texture.getThreePlayerROIcon());
		threePlayer.setAlignmentX(Component.CENTER_ALIGNMENT);
		threePlayer.addActionListener( new ButtonListener());
		threePlayer.setBorderPainted(false);
		threePlayer.setContentAreaFilled(false);
		threePlayer.setBorder(null);
		add(threePlayer);

		add(Box.createVerticalStrut(50));

		fourPlayer = new JButton(Texture.getFourPlayerIcon());
		fourPlayer.setRolloverIcon(Texture.getFourPlayerROIcon());
		fourPlayer.setPressedIcon(Texture.getFourPlayerROIcon());
		fourPlayer.setAlignmentX(Component.CENTER_ALIGNMENT);
		fourPlayer.addActionListener(new ButtonListener());
		fourPlayer.setBorderPainted(false);
		fourPlayer.setContentAreaFilled(false);
		fourPlayer.setBorder(null);
		add(fourPlayer);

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

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		g.drawImage(Texture.getBackground(), 0, 0, Texture.getBackground().getWidth(), Texture.getBackground().getHeight(), null);
	}

	public static int getHowManyPlayers() {
		return howManyPlayers;
	}

	/**
	 * This stores any int without a range check.
	 */
	public static void setHowManyPlayer(int howManyPlayer) {
		HowManyPlayerMenu.howManyPlayers = howManyPlayer;
	}

	/**
	 * The count goes back to the default of 1, the value used when no player count is chosen.
	 */
	public static void resetHowManyPlayers() {
		HowManyPlayerMenu.howManyPlayers = 1;
	}
	
	private class ButtonListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e) 
		{
			if(e.getSource() == back) 
			{
				// Back changes only the screen, so an earlier choice of 2 to 4 players remains in
				// effect.
				CurrentScreen.setCompetitiveCoopMenu();
			}
			else if(e.getSource() == twoPlayer) 
			{
				// The count is stored before the screen switch, so the next screen already sees
				// the new value.
				howManyPlayers = 2;
				CurrentScreen.setSingleplayerOrMultiplayerMenu();
			}
			else if(e.getSource() == threePlayer) 
			{
				howManyPlayers = 3;
				CurrentScreen.setSingleplayerOrMultiplayerMenu();
			}
			else if(e.getSource() == fourPlayer) 
			{
				howManyPlayers = 4;
				CurrentScreen.setSingleplayerOrMultiplayerMenu();
			}
		}
	}
}

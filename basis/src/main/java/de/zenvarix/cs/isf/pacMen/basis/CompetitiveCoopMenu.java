package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Offers the two multiplayer modes. The choice is kept in a static field, so later screens read it
 * through getMode: "none" for singleplayer, "comp" or "coop".
 */
public class CompetitiveCoopMenu extends JPanel
{
	private static final long serialVersionUID = 1L;

	private JButton competitive;
	private JButton cooperative;
	private JButton back;

	private static String mode = "none";

	public CompetitiveCoopMenu()
	{
		add(Box.createGlue());

		competitive = addButton(Texture.getCompetitiveIcon(), Texture.getCompetitiveROIcon());
		add(Box.createVerticalStrut(50));
		cooperative = addButton(Texture.getCooperativeIcon(), Texture.getCooperativeROIcon());
		add(Box.createVerticalStrut(50));
		back = addButton(Texture.getBackIcon(), Texture.getBackROIcon());

		add(Box.createGlue());
	}

	/**
	 * Adds a button showing only its icon; the rollover icon also stands for the pressed state.
	 */
	private JButton addButton(Icon icon, Icon rolloverIcon)
	{
		JButton button = new JButton(icon);
		button.setRolloverIcon(rolloverIcon);
		button.setPressedIcon(rolloverIcon);
		button.setAlignmentX(Component.CENTER_ALIGNMENT);
		button.addActionListener(new ButtonListener());
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setBorder(null);
		add(button);
		return button;
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		g.drawImage(Texture.getBackground(), 0, 0, Texture.getBackground().getWidth(), Texture.getBackground().getHeight(), null);
	}

	public static String getMode()
	{
		return mode;
	}

	public static void resetMode()
	{
		mode = "none";
	}

	private class ButtonListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			if (e.getSource() == competitive)
			{
				mode = "comp";
				CurrentScreen.setHowManyPlayerMenu();
			}
			else if (e.getSource() == cooperative)
			{
				mode = "coop";
				CurrentScreen.setHowManyPlayerMenu();
			}
			else if (e.getSource() == back)
			{
				// A later singleplayer game plays as "none" again.
				resetMode();
				CurrentScreen.setStartGameMenu();
			}
		}
	}
}

package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Credits screen. Main's loop repaints it while it is open and closes it on Escape.
 */
public class CreditsMenu extends JPanel
{
	private static final long serialVersionUID = 1L;

	private boolean isOpen = false;

	public boolean getIsOpen()
	{
		return isOpen;
	}

	public void setIsOpen(boolean isOpen)
	{
		this.isOpen = isOpen;
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// The credits image is drawn over the empty background.
		g.drawImage(Texture.getCreditsMenuEmptyBackground(), 0, 0, null);
		g.drawImage(Texture.getCreditsMenuBackground(), 0, 0, null);
	}

	public void repaintCreditsMenu()
	{
		repaint();
	}
}

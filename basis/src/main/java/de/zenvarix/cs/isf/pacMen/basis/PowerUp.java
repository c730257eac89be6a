/*
 * Contract Player uses each frame for every power-up on the map: it reports overlap through
 * setTaken, applies effect, removes the power-up once getDeletable is true, and shows its texture
 * while the taker's effect is active.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

public interface PowerUp 
{	
	public void draw (Graphics g);

	public void effect(float timeSinceLastFrame, Player player);

	public float getPosX();
	
	public float getPosY();
	
	public float getWidth();
	
	public BufferedImage getTexture();
	
	public Player getTaker();
	
	public boolean getEffectDeactivated();
	
	public boolean getDeletable();
	
	public void setTaken(boolean answer, Player player);
}

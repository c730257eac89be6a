/*
 * A collectible dot at a fixed position; it is drawn with the shared point texture, and that
 * texture's width serves as the diameter in Player's circle collision test.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.Graphics;

public class Point
{
	private float f_posX, f_posY;
	
	public Point (float x, float y)
	{
		f_posX = x;
		f_posY = y;
	}
	
	public void draw (Graphics g)
	{
		g.drawImage(Texture.getPointTexture(), (int)f_posX, (int)f_posY, null);
	}
	
	
	public float getPosX()
	{
		return f_posX;
	}
	
	public float getPosY()
	{
		return f_posY;
	}
	
	public float getWidth()
	{
		return Texture.getPointTexture().getWidth();
	}
}

/*
 * Tracks which keys are held and the last non-Enter key pressed, and keeps the direction bindings
 * for up to four players. All of this state is static, so every KeyHandler registered as a
 * listener writes to the same table. Game code polls isKeyDown instead of handling events. A
 * settings screen can read getKeyCodeSetting and save new bindings through setPlayerControls.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class KeyHandler implements KeyListener
{
	/**
	 * The array is indexed by key code. Codes outside 0 to 1023 are never stored and always read
	 * as not pressed.
	 */
	private static boolean keys[] = new boolean[1024];
	private static int keyCode = 0;
	/**
	 * This holds the last pressed key other than Enter, so pressing Enter leaves it unchanged.
	 */
	private static int keyCodeSetting = 0;
	
	/**
	 * The default bindings are W/S/A/D for player 1, I/K/J/L for player 2, the arrow keys for
	 * player 3 and numpad 8/5/4/6 for player 4.
	 */
	private static int p1_up = KeyEvent.VK_W;
	private static int p1_down = KeyEvent.VK_S;
	private static int p1_left = KeyEvent.VK_A;
	private static int p1_right = KeyEvent.VK_D;
	
	private static int p2_up = KeyEvent.VK_I;
	private static int p2_down = KeyEvent.VK_K;
	private static int p2_left = KeyEvent.VK_J;
	private static int p2_right = KeyEvent.VK_L;
	
	private static int p3_up = KeyEvent.VK_UP;
	private static int p3_down = KeyEvent.VK_DOWN;
	private static int p3_left = KeyEvent.VK_LEFT;
	private static int p3_right = KeyEvent.VK_RIGHT;
	
	private static int p4_up = KeyEvent.VK_NUMPAD8;
	private static int p4_down = KeyEvent.VK_NUMPAD5;
	private static int p4_left = KeyEvent.VK_NUMPAD4;
	private static int p4_right = KeyEvent.VK_NUMPAD6;
	
	@Override 
	public void keyPressed(KeyEvent e)
	{
		keyCode = e.getKeyCode();
		
		if (keyCode != KeyEvent.VK_ENTER)
		{
			keyCodeSetting = keyCode;
		}
		
		if (keyCode >= 0 && keyCode < keys.length) 
		{
			keys[keyCode] = true;
		}
	}
	
	/**
	 * This returns the same array the listener writes, so a caller that changes it changes the key
	 * state.
	 */
	public static boolean[] getKeys()
	{
		return keys;
	}
	
	public static boolean isKeyDown(int key)
	{
		if(key >= 0 && key < keys.length)
		{
			return keys[key];
		} 
		else
		{
			return false;
		}
	}
	
	public static int getKeyCodeSetting()
	{
		return keyCodeSetting;
	}
	
	/**
	 * The order is up, down, left, right. Any player number other than 1, 2 or 3 gets player 4's
	 * keys. A fresh array is returned each time, so editing it changes nothing until it is passed
	 * to setPlayerControls.
	 */
	public static int[] getPlayerControls(int player)
	{
		if (player == 1)
		{
			return new int[] {p1_up, p1_down, p1_left, p1_right};
		}
		else if (player == 2)
		{
			return new int[] {p2_up, p2_down, p2_left, p2_right};
		}
		else if (player == 3)
		{
			return new int[] {p3_up, p3_down, p3_left, p3_right};
		}
		else
		{
			return new int[] {p4_up, p4_down, p4_left, p4_right};
		}
	}
	
	/**
	 * controls must hold at least four codes in up, down, left, right order, or an
	 * ArrayIndexOutOfBoundsException is thrown. A player number outside 1 to 3 overwrites player
	 * 4.
	 */
	public static void setPlayerControls(int player, int[] controls)
	{
		if (player == 1)
		{
			p1_up = controls[0];
			p1_down = controls[1];
			p1_left = controls[2];
			p1_right = controls[3];
		}
		else if (player == 2)
		{
			p2_up = controls[0];
			p2_down = controls[1];
			p2_left = controls[2];
			p2_right = controls[3];
		}
		else if (player == 3)
		{
			p3_up = controls[0];
			p3_down = controls[1];
			p3_left = controls[2];
			p3_right = controls[3];
		}
		else
		{
			p4_up = controls[0];
			p4_down = controls[1];
			p4_left = controls[2];
			p4_right = controls[3];
		}
	}
	
	@Override 
	public void keyReleased(KeyEvent e)
	{
		keyCode = e.getKeyCode();
		if (keyCode >= 0 && keyCode < keys.length) 
		{
			keys[keyCode] = false; 
		}
	}
	
	@Override 
	public void keyTyped(KeyEvent e){}
}

package de.zenvarix.cs.isf.pacMen.levelEditor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Keeps the pressed state and the last pointer position in the editor panel. All state is static,
 * so the editor's loop reads it without an instance.
 */
public class MouseHandler implements MouseListener, MouseMotionListener {

	private static boolean mousePressed = false;
	private static int x, y;

	public static boolean isMousePressed() {
		return mousePressed;
	}

	public static int getX() {
		return x;
	}

	public static int getY() {
		return y;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		x = e.getX();
		y = e.getY();
		mousePressed = true;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		x = e.getX();
		y = e.getY();
		mousePressed = false;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		x = e.getX();
		y = e.getY();
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		x = e.getX();
		y = e.getY();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}
}

/*
 * Models one player: it loads and animates a skin, reads that player's keys, moves on the tile
 * grid, collects points and power-ups, and loses hearts to ghosts. Each frame, update advances the
 * timers, calls move (only while hearts remain) and then collision. move sets direction flags from
 * the keys and moves the player, then hands off to moveControl. moveControl checks the
 * neighbouring tile to stop the player or allow a turn. The direction flags, the
 * vertical/horizontal axis locks and oldDegree are shared by move, moveControl, setSkinArray and
 * rotateImage, so a change to one must keep the others in step.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.Graphics;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.imageio.ImageIO;

public class Player
 {
	private float f_posX, f_posY;
	private float f_spawnPosX, f_spawnPosY;
	/**
	 * Length of one skin animation cycle in seconds; getSkin maps aniTime in this range onto the
	 * six frames.
	 */
	private final static float ANIMATIONTIME = 1;
	/**
	 * Used twice: as the spawn-protection duration in update and as the minimum time between ghost
	 * hits in collision.
	 */
	private final float SPAWNPROTECTION = 4;
	/**
	 * f_activePowerUps times how long the current power-up icon has been shown; draw moves to the
	 * next icon once it passes 2 seconds.
	 */
	private float timeSinceCollision = 0, aniTime = 0, f_activePowerUps;
	private float f_spawnProtection = 0;
	
	private boolean moveUp, moveDown, moveLeft, moveRight;
	/**
	 * Axis locks: moving along one axis clears the other flag, and moveControl sets it again when
	 * the player stops or turns on a tile centre.
	 */
	private boolean vertical = true, horizontal = true;
	private boolean ghostCollision = false;
	/**
	 * Remember which way the skin images currently face, so move rotates them only when the
	 * direction changes and not every frame.
	 */
	private boolean rotateUp = false , rotateDown = false, rotateLeft = false, rotateRight = false;
	private boolean b_spawnProtection = false;
	
	private boolean ghostImmunity = false;
	
	private int speed = 125;
	private int pointCounter = 0;
	private int pointTaken = 10;
	/**
	 * The angle, in degrees, that the images in playerSkin are currently turned to; rotateImage
	 * turns by the difference from this value.
	 */
	private int oldDegree = 0;
	private int heartsPosX, playerNumber;
	private int activePowerUpControl;
	
	private int[] controls;

	private String name, skinName;
	private BufferedImage[] playerSkin = new BufferedImage[6];
	private Map map;
	private List<Ghost> ghosts;
	private List<BufferedImage> hearts;
	private List<BufferedImage> activePowerUps;
	private List<String> activePowerUpsNames;
	
	public Player (int x, int y, int playerNumber, String skinName, int[] controls, Map map, String name)
	{
		f_posX = x;
		f_posY = y;
		
		this.f_spawnPosX = f_posX;
		this.f_spawnPosY = f_posY;
		
		f_activePowerUps = 0;
		this.playerNumber = playerNumber;
		this.name = name;
		activePowerUpControl = 0;
		
		// Hearts are drawn 250 px apart per player; a playerNumber outside 1 to 4 leaves
		// heartsPosX at 0.
		if (playerNumber == 1)
			heartsPosX = 130;
		else if (playerNumber == 2)
			heartsPosX = 380;
		else if (playerNumber == 3)
			heartsPosX = 630;
		else if (playerNumber == 4)
			heartsPosX = 880;
		
		setName(name);
		this.skinName = skinName;
		this.controls = controls;
		this.map = map;
		
		ghosts = this.map.getGhostList();
		hearts = new LinkedList<BufferedImage>();
		hearts.add(Texture.getHeartTexture());
		hearts.add(Texture.getHeartTexture());
		hearts.add(Texture.getHeartTexture());
		
		// In coop mode, players 2 and up share player 1's heart list by reference, so losing a
		// heart affects everyone; this needs player 1 to be first in the map's player list
		// already.
		if (playerNumber > 1 && CompetitiveCoopMenu.getMode().equals("coop"))
			hearts = this.map.getPlayerList().get(0).getHearts();
		
		activePowerUps = new LinkedList<BufferedImage>();
		activePowerUpsNames = new LinkedList<String>();
		
		try 
		{
			// Loads frames from plugins/skins/<skinName>1.png to 4.png; if one read fails, the
			// message is printed and that slot and the ones after it stay null.
			playerSkin[0] = ImageIO.read(new File("plugins" + "/skins/" + this.skinName +1 + ".png"));
			playerSkin[1] = ImageIO.read(new File("plugins" + "/skins/" + this.skinName +2 + ".png"));
			playerSkin[2] = ImageIO.read(new File("plugins" + "/skins/" + this.skinName +3 + ".png"));
			playerSkin[3] = ImageIO.read(new File("plugins" + "/skins/" + this.skinName +4 + ".png"));
			// Slots 4 and 5 repeat frames 3 and 2, so the cycle plays 1,2,3,4,3,2 and eases back
			// instead of jumping to frame 1.
			playerSkin[4] = playerSkin[2];
			playerSkin[5] = playerSkin[1];
		} 
		catch (IOException e) 
		{
			System.out.println("Fehler! Skin nicht vorhanden!" + e);
		}
	}
	
	/**
	 * Die Getter-Methoden
	 */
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
		return playerSkin[0].getWidth();
	}
	
	public String getSkinName()
	{
		return skinName;
	}
	
	public boolean getMoveUp()
	{
		return moveUp;
	}
	
	public boolean getMoveDown()
	{
		return moveDown;
	}
	
	public boolean getMoveLeft()
	{
		return moveLeft;
	}
	
	public boolean getMoveRight()
	{
		return moveRight;
	}
	
	public boolean getVertical()
	{
		return vertical;
	}
	
	public boolean getHorizontal()
	{
		return horizontal;
	}
	
	public BufferedImage getSkin()
	{
		// Frame i is chosen while aniTime < (i+1)/6; for example, aniTime 0.4 fails 1/6 and 2/6
		// but passes 3/6, so index 2 is returned.
		for (int i = 0; i < playerSkin.length; i++)
			if (aniTime < (1/(float)playerSkin.length)*(i+1))
				return playerSkin[i];
		
		// Reached only when aniTime is exactly ANIMATIONTIME, because update resets it only once
		// it exceeds that value.
		return playerSkin[playerSkin.length-1];
	}
	
	public int getPoints()
	{
		return pointCounter;
	}
	
	public List<BufferedImage> getHearts()
	{
		return hearts;
	}
	
	public String getName()
	{
		return name;
	}
	
	public boolean getGhostImmunity()
	{
		return ghostImmunity;
	}
	
	public BufferedImage[] getSkinArray()
	{
		return playerSkin;
	}
	
	public int getOldDegree()
	{
		return oldDegree;
	}
	
	public List<String> getActivePowerUpsNames()
	{
		return activePowerUpsNames;
	}
	
	public int getSpeed()
	{
		return speed;
	}
	
	public int getPointTaken()
	{
		return pointTaken;
	}
	
	public boolean getBooleanSpawnProtection()
	{
		return b_spawnProtection;
	}
	
	/**
	 * Die Setter-Methoden
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setSpeed(int speed)
	{
		this.speed = speed;
	}
	
	public void setGhostImmunity(boolean ghostImmunity)
	{
		this.ghostImmunity = ghostImmunity;
	}
	
	public void setPointTaken(int pointTaken)
	{
		this.pointTaken = pointTaken;
	}
	
	/**
	 * Sets the flag and restarts its counter. update clears it once the counter passes
	 * SPAWNPROTECTION.
	 */
	public void setSpawn()
	{
		b_spawnProtection = true;
		f_spawnProtection = 0;
		f_posX = f_spawnPosX;
		f_posY = f_spawnPosY;
	}
	
	public void setPoints(int points)
	{
		pointCounter = points;
	}
	
	public void addPoints(int points)
	{
		pointCounter += points;
	}
	
	public void setSkinArray(BufferedImage[] playerSkin)
	{
		// rotateImage turns relative to oldDegree, so oldDegree must match the direction the
		// passed images already face, or the skin will be turned wrong.
		this.playerSkin = playerSkin;
		
		if (moveUp && vertical)
		{
			rotateImage(270);
			rotateUp = true;
			rotateDown = false;
			rotateLeft = false;
			rotateRight = false;
		}
		else if (moveDown && vertical)
		{
			rotateImage(90);
			rotateUp = false;
			rotateDown = true;
			rotateLeft = false;
			rotateRight = false;
		}
		else if (moveLeft && horizontal)
		{
			rotateImage(180);
			rotateUp = false;
			rotateDown = false;
			rotateLeft = true;
			rotateRight = false;
		}
		else if (moveRight && horizontal)
		{
			rotateImage(0);
			rotateUp = false;
			rotateDown = false;
			rotateLeft = false;
			rotateRight = true;
		}
	}
	
	public void setOldDegree(int oldDegree)
	{
		this.oldDegree = oldDegree;
	}
	
	public void setActivePowerUpsNames(List<String> activePowerUpsNames)
	{
		this.activePowerUpsNames = activePowerUpsNames;
	}
	
	public void draw(Graphics g)
	{
		g.drawImage(getSkin(), (int)f_posX, (int)f_posY, null);

		// In coop only player 1 draws the shared hearts, so they appear once; power-up icons are
		// drawn only in the "none" and "comp" modes.
		if (CompetitiveCoopMenu.getMode().equals("coop") && playerNumber == 1)
		{
			int x = heartsPosX;
			
			for (int i = 0; i < hearts.size(); i++)
			{
				g.drawImage(hearts.get(i), x, 10, null);
				// Hearts are 25 px apart at y=10; for example, player 2 draws them at x=380, 405
				// and 430, and its power-up icon at 465.
				x += 25;
			}
		}
		else if (CompetitiveCoopMenu.getMode().equals("none") || CompetitiveCoopMenu.getMode().equals("comp"))
		{
			int x = heartsPosX;
			
			for (int i = 0; i < hearts.size(); i++)
			{
				g.drawImage(hearts.get(i), x, 10, null);
				x += 25;
			}
			
			x =  heartsPosX+85;

			if (activePowerUps.size() != 0)
			{
				// Cycles through the active power-up icons, one every 2 seconds; the index wraps
				// back to 0 when it passes the end, which also covers an icon having been removed.
				if (f_activePowerUps > 2)
				{
					f_activePowerUps = 0;
					activePowerUpControl++;
				}
				
				if (activePowerUpControl >= activePowerUps.size())
					activePowerUpControl = 0;
				
				g.drawImage(activePowerUps.get(activePowerUpControl), x, 5, null);
			}
			else
			{
				f_activePowerUps = 0;
				activePowerUpControl = 0;
			}	
		}
	}

	public void update (float timeSinceLastFrame)
	{
		// The spawn-protection timer runs all the time; the flag clears once more than 4 seconds
		// have passed since the last setSpawn or reset.
		f_spawnProtection += timeSinceLastFrame;
		
		if (f_spawnProtection > SPAWNPROTECTION)
		{
			b_spawnProtection = false;
			f_spawnProtection = 0;
		}
		
		// With no hearts left, the player stops moving and animating; collision still runs, but
		// then only handles power-ups.
		if (hearts.size() != 0)
		{
			aniTime += timeSinceLastFrame;
			
			if (aniTime > ANIMATIONTIME)
				aniTime = 0;
			
			move(timeSinceLastFrame);
		}
		
		if (activePowerUps.size() != 0)
			f_activePowerUps += timeSinceLastFrame;
		
		collision(timeSinceLastFrame);
	}
	
	public void move (float timeSinceLastFrame)
	{
		// Opposite keys cancel each other's flag, so the later check wins when both are held (down
		// over up, right over left).
		if (KeyHandler.isKeyDown(controls[0]))
		{
			moveUp = true;
			moveDown = false;
		}
		
		if (KeyHandler.isKeyDown(controls[1]))
		{
			moveUp = false;
			moveDown = true;
		}
		
		if (KeyHandler.isKeyDown(controls[2]))
		{
			moveLeft = true;
			moveRight = false;
		}
		
		if (KeyHandler.isKeyDown(controls[3]))
		{
			moveLeft = false;
			moveRight = true;
		}
		
		if (moveUp && vertical)
		{
			horizontal = false;
			
			if (!rotateUp)
			{
				rotateImage(270);
				rotateUp = true;
				rotateDown = false;
				rotateLeft = false;
				rotateRight = false;
			}
			
			// Movement is per second; for example, speed 125 over a 0.016 s frame gives 2 px.
			f_posY -= speed * timeSinceLastFrame;
		}
		
		if (moveDown && vertical)
		{
			horizontal = false;
			
			if (!rotateDown)
			{
				rotateImage(90);
				rotateUp = false;
				rotateDown = true;
				rotateLeft = false;
				rotateRight = false;
			}
			
			f_posY += speed * timeSinceLastFrame;
		}
		
		if (moveLeft && horizontal)
		{
			vertical = false;
			
			if (!rotateLeft)
			{
				rotateImage(180);
				rotateUp = false;
				rotateDown = false;
				rotateLeft = true;
				rotateRight = false;
			}
			
			f_posX -= speed * timeSinceLastFrame;
		}
		
		if (moveRight && horizontal)
		{
			vertical = false;
			
			if (!rotateRight)
			{
				rotateImage(0);
				rotateUp = false;
				rotateDown = false;
				rotateLeft = false;
				rotateRight = true;
			}
			
			f_posX += speed * timeSinceLastFrame;
		}
		
		for (int i = 0; i < map.getMapTileList().size(); i++)
		{
			MapTile currentMapTile = map.getMapTileList().get(i);
			// The player's centre is the top-left corner plus half the skin width; only the tile
			// that contains this centre is checked, using getHeight for both the x and y extents.
			int f_playerRadius = playerSkin[0].getWidth()/2;
			int f_playerCenterPosX = (int)f_posX+f_playerRadius;
			int f_playerCenterPosY = (int)f_posY+f_playerRadius;
			
			int currentIDX = currentMapTile.getIDX();
			int currentIDY = currentMapTile.getIDY();
			
			if (f_playerCenterPosX > currentMapTile.getPosX() && f_playerCenterPosX < currentMapTile.getPosX()+currentMapTile.getHeight())
			{
				if (f_playerCenterPosY > currentMapTile.getPosY() && f_playerCenterPosY < currentMapTile.getPosY()+currentMapTile.getHeight())
				{
					if (moveUp && vertical)
					{
						// The next tile is checked only once the centre has reached or passed the
						// tile centre in the moving direction, so the player stops and turns on
						// tile centres.
						if (f_playerCenterPosY <= currentMapTile.getCenterY())
							moveControl(currentMapTile, f_playerCenterPosX, f_playerCenterPosY, currentIDX, currentIDY-1, -1, 1, 1, 1);
					}
					
					if (moveDown && vertical)
					{
						if (f_playerCenterPosY >= currentMapTile.getCenterY())
							moveControl(currentMapTile, f_playerCenterPosX, f_playerCenterPosY, currentIDX, currentIDY+1, -1, -1, 1, -1);
					}
					
					if (moveLeft && horizontal)
					{
						if (f_playerCenterPosX <= currentMapTile.getCenterX())
							moveControl(currentMapTile, f_playerCenterPosX, f_playerCenterPosY, currentIDX-1, currentIDY, 1, -1, 1, 1);
					}
					
					if (moveRight && horizontal)
					{
						if (f_playerCenterPosX >= currentMapTile.getCenterX())
							moveControl(currentMapTile, f_playerCenterPosX, f_playerCenterPosY, currentIDX+1, currentIDY, -1, -1, -1, 1);
					}
				}
			}
		}
	}
	
	/**
	 * currentIDX/currentIDY are the tile ahead; dx1/dy1 and dx2/dy2 are offsets from it to the two
	 * side tiles of the current tile. The loop stops at the first matching tile in list order, so
	 * that tile decides the outcome.
	 */
	public void moveControl(MapTile currentMapTile, int f_playerCenterPosX, int f_playerCenterPosY, int currentIDX, int currentIDY, int dx1, int dy1, int dx2, int dy2)
	{
		for (int x = 0; x < map.getMapTileList().size(); x++)
		{
			// A tile ahead with texture ID 0 stops the player: its position is snapped to 15 px
			// before the current tile centre, the direction flag is cleared and the other axis is
			// unlocked.
			if (map.getMapTileList().get(x).getIDX() == currentIDX && map.getMapTileList().get(x).getIDY() == currentIDY && map.getMapTileList().get(x).getTextureID() == 0)
			{
				if (moveUp && vertical)
				{
					f_posY = currentMapTile.getCenterY() - 15;
					moveUp = false;
					horizontal = true;
				}
				else if (moveDown && vertical)
				{
					f_posY = currentMapTile.getCenterY() - 15;
					moveDown = false;
					horizontal = true;
				}
				else if (moveLeft && horizontal)
				{
					f_posX = currentMapTile.getCenterX()-15;
					moveLeft = false;
					vertical = true;
				}
				else if (moveRight && horizontal)
				{
					f_posX = currentMapTile.getCenterX()-15;
					moveRight = false;
					vertical = true;
				}
				
				break;
			}
			else if (map.getMapTileList().get(x).getIDX() == currentIDX+dx1 && map.getMapTileList().get(x).getIDY() == currentIDY+dy1 && map.getMapTileList().get(x).getTextureID() == 1)
			{
				// A side tile with texture ID 1 allows a turn: this happens when a key on the
				// locked axis is held and the centre is within 5 px of the tile centre on the
				// moving axis. The player is snapped onto that centre line and the current axis is
				// released.
				if (moveLeft && !horizontal)
				{
					if (f_playerCenterPosY >= currentMapTile.getCenterY()-5 && f_playerCenterPosY <= currentMapTile.getCenterY()+5)
					{
						f_posY = currentMapTile.getCenterY() - 15;
						
						if (moveUp)
						{
							moveUp = false;
							horizontal = true;
							break;
						}
						else if (moveDown)
						{
							moveDown = false;
							horizontal = true;
							break;
						}
						
						break;
					}
				}
				
				if (moveUp && !vertical)
				{
					if (f_playerCenterPosX >= currentMapTile.getCenterX()-5 && f_playerCenterPosX <= currentMapTile.getCenterX()+5)
					{
						f_posX = currentMapTile.getCenterX()-15;
						
						if (moveLeft)
						{
							moveLeft = false;
							vertical = true;
							break;
						}
						else if (moveRight)
						{
							moveRight = false;
							vertical = true;
							break;
						}
						
						break;
					}
				}
			}
			else if (map.getMapTileList().get(x).getIDX() == currentIDX+dx2 && map.getMapTileList().get(x).getIDY() == currentIDY+dy2 && map.getMapTileList().get(x).getTextureID() == 1)
			{
				// Same as above for the second side tile, which serves right turns while moving
				// vertically and down turns while moving horizontally.
				if (moveRight && !horizontal)
				{
					if (f_playerCenterPosY >= currentMapTile.getCenterY()-5 && f_playerCenterPosY <= currentMapTile.getCenterY()+5)
					{
						f_posY = currentMapTile.getCenterY() - 15;
						
						if (moveUp)
						{
							moveUp = false;
							horizontal = true;
							break;
						}
						else if (moveDown)
						{
							moveDown = false;
							horizontal = true;
							break;
						}
						
						break;
					}
				}
				
				if (moveDown && !vertical)
				{
					if (f_playerCenterPosX >= currentMapTile.getCenterX()-5 && f_playerCenterPosX <= currentMapTile.getCenterX()+5)
					{
						f_posX = currentMapTile.getCenterX()-15;
						
						if (moveLeft)
						{
							moveLeft = false;
							vertical = true;
							break;
						}
						else if (moveRight)
						{
							moveRight = false;
							vertical = true;
							break;
						}
						
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Plays sound playerNumber-1.
	 */
	public void collision(float timeSinceLastFrame)
	{
		if (hearts.size() != 0)
		{
			for (int i = 0; i < map.getPointList().size(); i++)
			{
				Point point = map.getPointList().get(i);
				// Points and ghosts are checked only while the player has hearts left.
				boolean answer = collisionControl(playerSkin[0].getWidth(), f_posX, f_posY, point.getWidth(), point.getPosX(), point.getPosY());
						
				if (answer)
				{
					Sound.play(playerNumber-1);
					map.removePoint(point);
					// Each point adds pointTaken, which is 10 by default and can be changed
					// through setPointTaken.
					pointCounter = pointCounter + pointTaken;
				}
			}

			for (int i = 0; i < ghosts.size(); i++)
			{
				ghostCollision = collisionControl(playerSkin[0].getWidth(), f_posX, f_posY, ghosts.get(i).getWidth(), ghosts.get(i).getPosX(), ghosts.get(i).getPosY());
				
				// A ghost hit costs one heart and sends the player back to spawn; another hit
				// counts only after timeSinceCollision, which grows once per ghost each frame,
				// exceeds SPAWNPROTECTION again.
				if (ghostCollision && hearts.size() != 0 && timeSinceCollision > SPAWNPROTECTION && !ghostImmunity)
				{
					hearts.remove(hearts.size()-1);
					f_posX = f_spawnPosX;
					f_posY = f_spawnPosY;
					timeSinceCollision = 0;
				}
				else if (ghostCollision && ghostImmunity)
				{
					// While immune, touching a ghost sends it back to its spawn and gives 40
					// points, with no cooldown.
					ghosts.get(i).setSpawnPos();
					pointCounter += 40;
				}

				
				timeSinceCollision += timeSinceLastFrame;
			}
		}
		
		for (int i = 0; i < map.getPowerUpList().size(); i++)
		{
			PowerUp powerUp = map.getPowerUpList().get(i);
			boolean answer = collisionControl(playerSkin[0].getWidth(), f_posX, f_posY, powerUp.getWidth(), powerUp.getPosX(), powerUp.getPosY());
		
			// Every player reports its overlap for every power-up every frame, and effect is
			// called each time; which player counts as the taker depends on the PowerUp
			// implementation.
			powerUp.setTaken(answer, this);
			powerUp.effect(timeSinceLastFrame, this);
			
			if (powerUp.getDeletable())
			{
				map.getPowerUpList().remove(powerUp);
				// The next power-up moves to this index, so it is checked next.
				i--;
			}
			
			if (powerUp.getTaker() != null)
			{
				// The taker is matched by name, as in isEqual, so players with the same name would
				// share icons.
				if (powerUp.getTaker().getName().equals(name))
				{
					if (!powerUp.getEffectDeactivated())
					{
						if (!activePowerUps.contains(powerUp.getTexture()))
							activePowerUps.add(powerUp.getTexture());
					}
					else
						activePowerUps.remove(powerUp.getTexture());
				}
			}
		}
	}
	
	public boolean collisionControl(float f_playerWidth, float f_playerPosX, float f_playerPosY, float f_objectWidth, float f_objectPosX, float f_objectPosY)
	{
		// Circle test: each object's centre is its top-left corner plus half its width. For
		// example, width 30 at (0,0) and width 10 at (30,10) give centres (15,15) and (35,15); the
		// squared distance is 400 and (15+5)² is 400, so objects that just touch count as a hit.
		float f_playerRadius = f_playerWidth/2;
		float f_playerCenterPosX = f_playerPosX+f_playerRadius;
		float f_playerCenterPosY = f_playerPosY+f_playerRadius;
		
		float f_objectRadius = f_objectWidth/2;
		float f_objectCenterPosX = f_objectPosX+f_objectRadius;
		float f_objectCenterPosY = f_objectPosY+f_objectRadius;
		
		float f_absx = f_playerCenterPosX - f_objectCenterPosX;
	    float f_absy = f_playerCenterPosY - f_objectCenterPosY;
	    
	    if ((f_absx * f_absx + f_absy * f_absy) <= ((f_playerRadius+f_objectRadius) * (f_playerRadius+f_objectRadius)))
	    	return true;
	    else
	    	return false;
	}
	
	public void rotateImage(int degree)
	{
		// Turns by the difference from the previous angle; for example, going from up (270) to
		// left (180) turns by -90. Each frame is replaced by a new filtered image around the
		// centre (width/2, width/2).
		int newDegree = degree;
		degree -= oldDegree;
		oldDegree = newDegree;
		
		AffineTransform at = new AffineTransform();
		at.rotate(Math.toRadians(degree), getWidth()/2, getWidth()/2);
		AffineTransformOp op = new AffineTransformOp(at, AffineTransformOp.TYPE_BILINEAR);
		
		for (int i = 0; i < playerSkin.length; i++)
			playerSkin[i] = op.filter(playerSkin[i], null);
	}
	
	public void removeHearts()
	{
		// The list must not be empty, because index -1 throws IndexOutOfBoundsException.
		hearts.remove(hearts.size()-1);
	}
	
	public boolean isEqual(Player player)
	{
		if (this.getName().equals(player.getName()))
			return true;
		else
			return false;
	}
	
	public void defaultValues()
	{
		// Restores speed, immunity and points per dot to the values set when the fields are
		// initialised.
		speed = 125;
		ghostImmunity = false;
		pointTaken = 10;
	}
}

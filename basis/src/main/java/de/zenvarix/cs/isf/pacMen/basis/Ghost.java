/*
 * Moves and draws one ghost on a tile map. update calls move each frame: the ghost first waits,
 * then leaves its house through leaveGhostHouse, and after that roams by random direction rolls.
 * Position is a float top-left corner advanced by speed times frame time. Direction flags plus the
 * vertical/horizontal axis locks decide which axis may move. Whenever the ghost's centre is inside
 * a tile, moveControl stops or turns it at walls, randomMove rolls a new direction, and
 * detectPlayer may override that roll when a player is in a straight, unblocked line. The grey
 * overlay flag is static, so setGreyGhosts and defaultValues act on every ghost at once.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Random;

public class Ghost {

	private float  f_posX, f_posY;
	/**
	 * f_ghostStop adds up frame time while the ghost waits in its house; move starts the exit once
	 * it exceeds 2.
	 */
	private float  f_spawnPosX, f_spawnPosY, f_ghostStop;
	/**
	 * Pixels moved per unit of timeSinceLastFrame; for example 125 * 0.016 gives 2 pixels in one
	 * frame.
	 */
	private int speed = 125;
	private boolean moveUp, moveDown, moveLeft, moveRight;
	/**
	 * vertical and horizontal are axis permissions: moving up or down clears horizontal and moving
	 * sideways clears vertical, so the ghost never moves diagonally until moveControl or
	 * detectPlayer reopens the other axis. returned asks for a reset to the spawn point on the
	 * next move call.
	 */
	private boolean vertical = true, horizontal = true, leftGhostHouse = false, returned = false, startRight = true, startLeft= true;
	/**
	 * Static, so one call to setGreyGhosts switches the grey overlay for every ghost.
	 */
	private static boolean drawGreyGhosts = false;
	private BufferedImage skinStandard, skinGrey;
	private Map map;
	/**
	 * ghostRadius turns the top-left position into a centre point; randomMoveInt holds 0 up, 1
	 * down, 2 left, 3 right, as read by move.
	 */
	private int ghostRadius, randomMoveInt;
	
	public Ghost(int x, int y, Map map, int skin){
		this.map = map;
		this.f_posX = x;
		this.f_posY = y;
		this.f_spawnPosX = f_posX;
		this.f_spawnPosY = f_posY;
		this.f_ghostStop = 0;
		// The radius always comes from the red texture, whatever skin is chosen below.
		this.ghostRadius = Texture.getGhostRedTexture().getWidth()/2;
		
		
		// Any skin value other than 2, 3 or 4 keeps the red texture.
		this.skinStandard = Texture.getGhostRedTexture();
		if(skin == 2) {this.skinStandard = Texture.getGhostBlueTexture();}
		if(skin == 3) {this.skinStandard = Texture.getGhostGreenTexture();}
		if(skin == 4) {this.skinStandard = Texture.getGhostYellowTexture();}
		
		this.skinGrey = Texture.getGhostGreyTexture();
		
	}
	
	public void draw(Graphics g){
		g.drawImage(skinStandard, (int)f_posX, (int)f_posY, null);
		// The grey image is painted after the standard skin, at the same position.
		if(drawGreyGhosts)
			g.drawImage(skinGrey, (int)f_posX, (int)f_posY, null);
	}
	
	public void update(float timeSinceLastFrame){
		
		move(timeSinceLastFrame);

	}

	public void randomMove() {
		// A new Random is made on each call; the roll only takes effect on the next move call.
		Random random = new Random();
		this.randomMoveInt = random.nextInt(4);
	}

	public void move(float timeSinceLastFrame){
		/*
		 * Geist zurücksetzen
		 */
		if(returned){
			// The reset happens here, not in setSpawnPos, so it applies at the start of the next
			// frame. Clearing leftGhostHouse sends the ghost back through the waiting and exit
			// steps. f_ghostStop is not cleared here; it was set to 0 when the ghost last left the
			// house.
			this.f_posX = f_spawnPosX;
			this.f_posY = f_spawnPosY;
			this.startRight = true;
			this.startLeft = true;
			
			this.moveUp = false;
			this.moveDown = false;
			this.moveLeft = false;
			this.moveRight = false;
			this.vertical = true;
			this.horizontal = true;
			this.leftGhostHouse = false;
			this.returned = false;
		}
		
		
		// While inside the house nothing below runs. After more than 2 units of accumulated time,
		// about 126 frames at 0.016 each, leaveGhostHouse drives the ghost every frame.
		if(!leftGhostHouse){
			this.f_ghostStop += timeSinceLastFrame;
			if(this.f_ghostStop > 2)
				leaveGhostHouse(timeSinceLastFrame);
		}
		else{
	
			
		/*
		 * Zufäliges Movement des Geistes in nicht berühte RIchtungen
		 */
			
		if(this.randomMoveInt == 0){
			// A roll sets a direction only if it is not the reverse of the current one, so the
			// ghost never turns back on the spot. Perpendicular flags are left alone, and the axis
			// locks below decide which one moves.
			if(!moveDown){
				this.moveUp = true;
				this.moveDown = false;
			}
		}
		
		else if (this.randomMoveInt == 1){
			if(!moveUp){
				this.moveUp = false;
				this.moveDown = true;
			}
		}
		
		else if (this.randomMoveInt == 2){
			if(!moveRight){
				this.moveLeft = true;
				this.moveRight = false;
			}
		}
		
		else if (this.randomMoveInt == 3){
			if(!moveLeft){
				this.moveLeft = false;
				this.moveRight = true;
			}
		}
		
		
		/*
		 * Movement des Geistes berechnen
		 */
		if(this.moveUp && this.vertical){
			// Vertical steps are checked first: if an up/down flag and a sideways flag are both
			// set while both axes are open, the vertical move clears horizontal and the sideways
			// move is skipped this frame.
			this.horizontal = false;
			this.f_posY -= speed*timeSinceLastFrame;
		}
		
		if(this.moveDown && this.vertical){
			this.horizontal = false;
			this.f_posY += speed*timeSinceLastFrame;
		}
		
		if(this.moveLeft && this.horizontal){
			this.vertical = false;
			this.f_posX -= speed*timeSinceLastFrame;
		}
		
		if(this.moveRight && this.horizontal){
			this.vertical = false;
			this.f_posX += speed*timeSinceLastFrame;
		}
		

		

		
		// Only the tile containing the ghost's centre acts. The strict comparisons mean a centre
		// exactly on a tile edge matches no tile that frame. The x range also uses getHeight.
		for(int i = 0; i < map.getMapTileList().size(); i++){

			MapTile currentMapTile = map.getMapTileList().get(i);
			
			int ghostCenterPosX = (int) (f_posX) + (ghostRadius);
			int ghostCenterPosY = (int) (f_posY) + (ghostRadius);
			
			// Each direction passes moveControl the tile ahead plus offsets that, added to it,
			// give the current tile's two side neighbours. For up, the tile ahead is (IDX, IDY-1),
			// and -1,1 and 1,1 give (IDX-1, IDY) and (IDX+1, IDY). A call happens only once the
			// centre has reached or passed the tile centre in the travel direction.
			int currentIDX = currentMapTile.getIDX();
			int currentIDY = currentMapTile.getIDY();
			
			/*
			 * Kollisionen berechnen
			 */
			
			// Geist in Tile
			if(ghostCenterPosX > currentMapTile.getPosX() && ghostCenterPosX < currentMapTile.getPosX() + currentMapTile.getHeight() && ghostCenterPosY > currentMapTile.getPosY() && ghostCenterPosY < currentMapTile.getPosY() + currentMapTile.getHeight()){

				// Hoch				
				if(this.moveUp && this.vertical)
					if(ghostCenterPosY <= currentMapTile.getCenterY()) moveControl(currentMapTile, ghostCenterPosX, ghostCenterPosY, currentIDX, currentIDY - 1, -1, 1,  1 , 1);
				// Runter
				if(this.moveDown && this.vertical)
					if(ghostCenterPosY >= currentMapTile.getCenterY()) moveControl(currentMapTile, ghostCenterPosX, ghostCenterPosY, currentIDX, currentIDY + 1, -1, -1, 1 , -1);

				// Links
				if(this.moveLeft && this.horizontal)
					if(ghostCenterPosX <= currentMapTile.getCenterX()) moveControl(currentMapTile, ghostCenterPosX, ghostCenterPosY, currentIDX - 1, currentIDY,  1 , -1, 1 , 1);
				// Rechts
				if(this.moveRight && this.horizontal)
					if(ghostCenterPosX >= currentMapTile.getCenterX()) moveControl(currentMapTile, ghostCenterPosX, ghostCenterPosY, currentIDX + 1, currentIDY ,-1 ,  -1, -1 , 1);
				
					// Every frame inside a tile rolls a fresh direction before detectPlayer runs,
					// so sighting the player wins over the random roll.
					randomMove();
			
					detectPlayer(currentMapTile, currentIDX, currentIDY, ghostCenterPosX, ghostCenterPosY);
					
				}
			}
		}
			
	}
	 /*
	  * Player mit Aufklaerungs - AI detecten
	  */
	public void detectPlayer(MapTile currentMapTile,int currentIDX,int currentIDY,int ghostCenterPosX,int ghostCenterPosY){
		// Looks outward 1 to 5 tiles in each straight direction from the current tile. A texture-0
		// tile sets that direction's block flag, so farther tiles there are ignored. Texture-1
		// tiles are checked for a player, and other textures neither block nor count.
		boolean found = false, breaker = false, leftBlock = false, rightBlock = false, upBlock = false, downBlock = false;
		/* Zoom des Suchfeldes */
		for(int x = 1; x < 6; x++){
			/* Loop durch die MapTiles */
			for(int y = 0; y < map.getMapTileList().size(); y++){
				MapTile otherMapTile = map.getMapTileList().get(y);
				/* Right */
				if (currentIDX + x == otherMapTile.getIDX() && currentIDY == otherMapTile.getIDY()){
					
					if(otherMapTile.getTextureID() == 1 && !rightBlock){

						// On a hit, randomMoveInt gets the matching code (3 for right) and the
						// other three flags are cleared, so the next move call heads toward the
						// player. If the centre is within 1 pixel of the tile's centre Y, the
						// ghost is first snapped onto that line.
						found = detectPlayerPosition(otherMapTile);
				    		if(found && ghostCenterPosY >= currentMapTile.getCenterY()-1 && ghostCenterPosY <= currentMapTile.getCenterY()+1){
				    			f_posY = currentMapTile.getCenterY()-15;
					    		this.randomMoveInt = 3;
								this.horizontal = true;
								this.vertical = false;
								this.moveUp = false;
								this.moveDown = false;
								this.moveLeft = false;
								found = false;
								// break only leaves the tile scan for the current distance; the
								// outer loop still runs for larger distances.
								break;
				    		}
							
				    		else if(found && horizontal){
				    			this.randomMoveInt = 3;
								this.horizontal = true;
								this.vertical = false;
								this.moveUp = false;
								this.moveDown = false;
								this.moveLeft = false;
								found = false;
								break;
				    		}
					}
					else if(otherMapTile.getTextureID() == 0)
						rightBlock = true;
				}
				
				/* Left */
				if (currentIDX - x == otherMapTile.getIDX() && currentIDY == otherMapTile.getIDY()){
	
					// Mirrors the right-hand case with code 2, clearing moveRight instead of
					// moveLeft.
					if(otherMapTile.getTextureID() == 1 && !leftBlock){
						
						found = detectPlayerPosition(otherMapTile);
				    		if(found && ghostCenterPosY >= currentMapTile.getCenterY()-1 && ghostCenterPosY <= currentMapTile.getCenterY()+1){
				    			f_posY = currentMapTile.getCenterY()-15;
								this.randomMoveInt = 2;
								this.horizontal = true;
								this.vertical = false;
								this.moveUp = false;
								this.moveDown = false;
								this.moveRight = false;
								found = false;
								break;
				    		}
							
				    		else if(found && horizontal){
								this.randomMoveInt = 2;
								this.horizontal = true;
								this.vertical = false;
								this.moveUp = false;
								this.moveDown = false;
								this.moveRight = false;
								found = false;
								break;
				    		}
					}
					else if(otherMapTile.getTextureID() == 0)
						leftBlock = true;
				}
				
				/* Down */
				if (currentIDX == otherMapTile.getIDX() && currentIDY + x == otherMapTile.getIDY()){
					
					// Down and up test alignment on the x axis and need vertical to be open; they
					// use codes 1 and 0.
					if(otherMapTile.getTextureID() == 1 && !downBlock){
						found = detectPlayerPosition(otherMapTile);
				    		if(found && ghostCenterPosX >= currentMapTile.getCenterX()-1 && ghostCenterPosX <= currentMapTile.getCenterX()+1){
				    			f_posX = currentMapTile.getCenterX()-15;
								this.randomMoveInt = 1;
								this.horizontal = false;
								this.vertical = true;
								this.moveUp = false;
								this.moveLeft = false;
								this.moveRight = false;
								found = false;
								break;
				    		}
							
				    		else if(found && vertical){
								this.randomMoveInt = 1;
								this.horizontal = false;
								this.vertical = true;
								this.moveUp = false;
								this.moveLeft = false;
								this.moveRight = false;
								found = false;
								break;
				    		}
					}
					else if(otherMapTile.getTextureID() == 0)
						downBlock = true;
				}
				
				/* Up */
				if (currentIDX == otherMapTile.getIDX() && currentIDY - x == otherMapTile.getIDY()){
	
					if(otherMapTile.getTextureID() == 1 && !upBlock){
						
						found = detectPlayerPosition(otherMapTile);
				    		if(found && ghostCenterPosX >= currentMapTile.getCenterX()-1 && ghostCenterPosX <= currentMapTile.getCenterX()+1){
				    			f_posX = currentMapTile.getCenterX()-15;
					    		this.randomMoveInt = 0;
								this.horizontal = false;
								this.vertical = true;
								this.moveDown = false;
								this.moveLeft = false;
								this.moveRight = false;
								found = false;
								break;
				    		}
							
				    		else if(found && vertical){
					    		this.randomMoveInt = 0;
								this.horizontal = false;
								this.vertical = true;
								this.moveDown = false;
								this.moveLeft = false;
								this.moveRight = false;
								found = false;
								break;
				    		}
					}
					else if(otherMapTile.getTextureID() == 0)
						upBlock = true;
				}
				
				// Checked after each tile, so the search ends as soon as walls close the last open
				// direction.
				if(leftBlock && rightBlock && upBlock && downBlock){
					breaker = true;
					break;
				}
			}
			
			if(breaker) break;
		}
	}
	/*
	 * Berechnet anhand eines Tiles ob sich der Spieler auf/im Tile befindet
	 */
	public boolean detectPlayerPosition(MapTile otherMapTile){
		// Returns true for the first player whose centre lies strictly inside the tile, and false
		// for an empty player list. The centre's y offset also uses the player's width.
		for(int i = 0; i < map.getPlayerList().size(); i++){
			Player player = map.getPlayerList().get(i);
			
			int playerCenterPosX = (int)player.getPosX() + ((int)player.getWidth()/2);
			int playerCenterPosY = (int)player.getPosY() + ((int)player.getWidth()/2);
		
		
			if(playerCenterPosX > otherMapTile.getPosX() && playerCenterPosX < otherMapTile.getPosX() + otherMapTile.getWidth() && playerCenterPosY > otherMapTile.getPosY() && playerCenterPosY < otherMapTile.getPosY() + otherMapTile.getHeight())
		    		return true;
		}
    	return false;
	}
	
	/*
	 * Movement Kontrolle
	 */
	public void moveControl(MapTile currentMapTile,int ghostCenterPosX, int ghostCenterPosY, int currentIDX, int currentIDY, int dx1, int dy1, int dx2, int dy2){
		// Scans for three tiles: the one ahead, and the current tile's side neighbours at ahead
		// plus (dx1,dy1) and ahead plus (dx2,dy2). A texture 0 or 3 tile ahead stops the ghost on
		// the current tile's centre line and reopens the other axis. An open texture-1 side tile
		// lets a pending perpendicular flag take over once the centre is within 1 pixel of the
		// tile centre.
		for(int x = 0; x < map.getMapTileList().size(); x++){
			
			MapTile mapTile = map.getMapTileList().get(x);
			// Vorne
			if(mapTile.getIDX() == currentIDX && mapTile.getIDY() == currentIDY && (mapTile.getTextureID() == 0 || mapTile.getTextureID() == 3)){
				if(this.moveUp && this.vertical){
					// Snapping to centre minus 15 puts the ghost's centre on the tile centre only
					// when ghostRadius is 15.
					this.f_posY = currentMapTile.getCenterY()-15;
					this.moveUp = false;
					this.horizontal = true;
				}
				else if(this.moveDown && this.vertical){
					this.f_posY = currentMapTile.getCenterY()-15;
					this.moveDown = false;
					this.horizontal = true;
				}
				else if(this.moveLeft && this.horizontal){
					this.f_posX = currentMapTile.getCenterX()-15;
					this.moveLeft = false;
					this.vertical = true;
				}
				else if(this.moveRight && this.horizontal){
					this.f_posX = currentMapTile.getCenterX()-15;
					this.moveRight = false;
					this.vertical = true;
				}
				// Only the first match for the tile ahead acts; the scan ends here.
				break;
			}
			// Links
			else if(mapTile.getIDX() == currentIDX+dx1 && mapTile.getIDY() == currentIDY+dy1 && mapTile.getTextureID() == 1){
				// The first side tile is the left neighbour in vertical travel and the upper one
				// in horizontal travel. Example: moving up with moveLeft also set and the centre
				// within 1 pixel of the tile's centre Y, moveUp is cleared and horizontal
				// reopened, so the next move call goes left.
				if(this.moveLeft && !horizontal && ghostCenterPosY >= currentMapTile.getCenterY()-1 && ghostCenterPosY <= currentMapTile.getCenterY()+1){
					this.f_posY = currentMapTile.getCenterY()-15;
					
					if(moveUp){
						this.moveUp = false;
						this.horizontal = true;
					}
					else if(moveDown){
						
						this.moveDown = false;
						this.horizontal = true;
					}
					break;
				}
				else if(this.moveUp && !vertical && ghostCenterPosX >= currentMapTile.getCenterX()-1 && ghostCenterPosX <= currentMapTile.getCenterX()+1){
					this.f_posX = currentMapTile.getCenterX()-15;
					if(moveLeft){
						this.moveLeft = false;
						this.vertical = true;
					}
					else if(moveRight){
						this.moveRight = false;
						this.vertical = true;
					}
					break;
				}
			}
			// Rechts
			else if(mapTile.getIDX() == currentIDX+dx2 && mapTile.getIDY() == currentIDY+dy2 && mapTile.getTextureID() == 1){
				// The second side tile is the right neighbour in vertical travel and the lower one
				// in horizontal travel, handled the same way for moveRight and moveDown.
				if(this.moveRight && !horizontal && ghostCenterPosY >= currentMapTile.getCenterY()-1 && ghostCenterPosY <= currentMapTile.getCenterY()+1){
					this.f_posY = currentMapTile.getCenterY()-15;
					if(moveUp){
						this.moveUp = false;
						this.horizontal = true;
					}
					else if(moveDown){
						this.moveDown = false;
						this.horizontal = true;
					}
					break;
				}
				else if(this.moveDown && !vertical && ghostCenterPosX >= currentMapTile.getCenterX()-1 && ghostCenterPosX <= currentMapTile.getCenterX()+1){
					this.f_posX = currentMapTile.getCenterX()-15;
					if(moveLeft){
						this.moveLeft = false;
						this.vertical = true;
					}
					else if(moveRight){
						this.moveRight = false;
						this.vertical = true;
					}
					break;
				}
			}

		}
	}
	
	/**
	 * Steers the ghost out along texture-3 tiles. It first goes sideways toward one in the row
	 * above, then up when one lies up to 3 rows directly above and the centre is within 2 pixels.
	 * It counts as out once a texture-3 tile lies directly below. Leaving resets f_ghostStop, so
	 * the next stay waits the full time again.
	 */
	public void leaveGhostHouse(float timeSinceLastFrame){
		// ghost raus
		for(int i = 0; i < map.getMapTileList().size(); i++){

			MapTile currentMapTile = map.getMapTileList().get(i);
			
			int ghostCenterPosX = (int) (this.f_posX) + (this.ghostRadius);
			int ghostCenterPosY = (int) (this.f_posY) + (this.ghostRadius);
			
			int currentIDX = currentMapTile.getIDX();
			int currentIDY = currentMapTile.getIDY();
			
			if(ghostCenterPosX > currentMapTile.getPosX() && ghostCenterPosX < currentMapTile.getPosX() + currentMapTile.getHeight() && ghostCenterPosY > currentMapTile.getPosY() && ghostCenterPosY < currentMapTile.getPosY() + currentMapTile.getHeight()){

				for(int x = 0; x < map.getMapTileList().size(); x++){
					
					// Looks 1 to 3 tiles to each side in the row above for a texture-3 tile.
					// startRight and startLeft make that sideways choice only once.
					for(int z = 1; z < 4;z++){
						if(map.getMapTileList().get(x).getIDX() == currentIDX + z && map.getMapTileList().get(x).getIDY() == currentIDY -1 && map.getMapTileList().get(x).getTextureID() == 3 && startRight){
							this.moveRight = true;
							this.startLeft = false;
							this.startRight = false;
						}
						else if(map.getMapTileList().get(x).getIDX() == currentIDX - z && map.getMapTileList().get(x).getIDY() == currentIDY -1 && map.getMapTileList().get(x).getTextureID() == 3 && startLeft){
							this.moveLeft = true;
							this.startRight = false;
							this.startLeft = false;
						}
						
						// This check is independent of the sideways one, so once the ghost is
						// centred below a texture-3 tile, moveUp replaces any sideways motion.
						if(map.getMapTileList().get(x).getIDX() == currentIDX && map.getMapTileList().get(x).getIDY() == currentIDY - z && map.getMapTileList().get(x).getTextureID() == 3){
							if(ghostCenterPosX >= currentMapTile.getCenterX()-2 && ghostCenterPosX <= currentMapTile.getCenterX()+2){
								this.f_posX = currentMapTile.getCenterX()-15;
								this.moveRight = false;
								this.moveLeft = false;
								this.moveUp = true;
								this.startRight = false;
								this.startLeft = false;
							}
						}
						else if(map.getMapTileList().get(x).getIDX() == currentIDX && map.getMapTileList().get(x).getIDY() == currentIDY + 1 && map.getMapTileList().get(x).getTextureID() == 3){
							if(ghostCenterPosY >= currentMapTile.getCenterY()-2 && ghostCenterPosY <= currentMapTile.getCenterY()+2){
								this.f_posY = currentMapTile.getCenterY()-15;
								this.leftGhostHouse = true;
								this.f_ghostStop = 0;
								this.moveUp = false;
								break;
							}
						}
					}
					
					// Together with the breaks around it, this stops all scanning once the ghost
					// has left.
					if(this.leftGhostHouse) break;


				}
			}
			if(this.leftGhostHouse) break;
		}
				
		// Applies whatever flags the scan left set, even on frames with no tile match; there is no
		// downward step here.
		if(this.moveUp){
			this.f_posY -= speed*timeSinceLastFrame;
		}
		if(this.moveLeft){
			this.f_posX -= speed*timeSinceLastFrame;
		}
		if(this.moveRight){
			this.f_posX += speed*timeSinceLastFrame;
		}
	}
	
	public float getPosX(){
		return f_posX;
	}
	
	public float getPosY(){
		return f_posY;
	}
	
	/**
	 * Uses the red texture width for every skin, matching ghostRadius.
	 */
	public float getWidth() {
		return Texture.getGhostRedTexture().getWidth();
	}
	
	public static boolean getGreyGhost(){
		return drawGreyGhosts;
	}
	
	public void setSpawnPos(){
		// Only sets a flag; the actual reset is applied at the start of the next move call.
		this.returned = true;
	}
	
	public static void setGreyGhosts(boolean answer){
		drawGreyGhosts = answer;
	}
	
	public void defaultValues(){
		// Clears the static grey flag, so it affects all ghosts, not only this one.
		drawGreyGhosts = false;
	}

}

/*
 * Loads the level editor's tile and button images from PNG files in one directory and hands them
 * out through static getters. The static initializer reads all nine files from the default
 * directory when the class is first used, and setPath rereads all of them from a new directory.
 * The texture getters return the shared loaded images, while the icon methods wrap an image in a
 * new ImageIcon.
 */
package de.zenvarix.cs.isf.pacMen.levelEditor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class Texture {

  private static BufferedImage mapTileWall;
  private static BufferedImage mapTileSpace;
  private static BufferedImage mapTileDoor;
  private static BufferedImage mapTileNothing;
  private static BufferedImage mapTilePlayerSpawn;
  private static BufferedImage mapTileGhostSpawn;
  private static BufferedImage mapTileDefault;
  private static BufferedImage levelEditorButton;
  private static BufferedImage levelEditorButtonRO;

  /**
   * A relative path resolves against the working directory. File names are appended directly, so
   * it needs a trailing separator: "textures/" gives "textures/wall.png", but "textures" gives
   * "textureswall.png".
   */
  private static String path = "plugins/texturesLevelEditor/";

  static {
    initializeClassVariables();
  }

  private static void initializeClassVariables() {
    // Each file has its own try, so a missing file prints a stack trace and the remaining files
    // still load. The failed field keeps its previous value, which is null on the first load.
    // ImageIO.read returns null rather than throwing when no reader recognises the format.
    try {
      mapTileWall = ImageIO.read(new File(path + "wall.png"));
    } catch (IOException e) {
      e.printStackTrace();
    }
    try {
      mapTileSpace = ImageIO.read(new File(path + "space.png"));
    } catch (IOException e) {
      e.printStackTrace();
    }
    try {
      mapTileDoor = ImageIO.read(new File(path + "door.png"));
    } catch (IOException e) {
      e.printStackTrace();
    }
    try {
      mapTileNothing = ImageIO.read(new File(path + "nothing.png"));
    } catch (IOException e) {
      e.printStackTrace();
    }
    try {
      mapTilePlayerSpawn = ImageIO.read(new File(path + "playerSpawn.png"));
    } catch (IOException e) {
      e.printStackTrace();
    }
    try {
      mapTileGhostSpawn = ImageIO.read(new File(path + "ghostSpawn.png"));
    } catch (IOException e) {
      e.printStackTrace();
    }
    try {
      mapTileDefault = ImageIO.read(new File(path + "default.png"));
    } catch (IOException e) {
      e.printStackTrace();
    }
    try {
      levelEditorButton = ImageIO.read(new File(path + "levelEditorButton.png"));
    } catch (IOException e) {
      e.printStackTrace();
    }
    try {
      levelEditorButtonRO = ImageIO.read(new File(path + "levelEditorButtonRO.png"));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static String getPath() {
    return path;
  }

  public static BufferedImage getWallTexture() {
    return mapTileWall;
  }

  public static BufferedImage getSpaceTexture() {
    return mapTileSpace;
  }

  public static BufferedImage getDoorTexture() {
    return mapTileDoor;
  }

  public static BufferedImage getNothingTexture() {
    return mapTileNothing;
  }

  public static BufferedImage getPlayerSpawnTexture() {
    return mapTilePlayerSpawn;
  }

  public static BufferedImage getGhostSpawnTexture() {
    return mapTileGhostSpawn;
  }

  public static BufferedImage getDefaultTexture() {
    return mapTileDefault;
  }

  /**
   * Each call builds a new ImageIcon around the same shared image.
   */
  public static Icon getMapTileWallIcon() {
    return new ImageIcon(mapTileWall);
  }

  public static Icon getlevelEditorButtonIcon() {
    return new ImageIcon(levelEditorButton);
  }

  public static Icon getlevelEditorROButtonIcon() {
    return new ImageIcon(levelEditorButtonRO);
  }

  /**
   * Reloads at once. Any file missing from the new directory leaves that field holding the image
   * from the old one.
   */
  public static void setPath(String path) {
    Texture.path = path;
    initializeClassVariables();
  }
}

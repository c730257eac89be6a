/*
 * Builds the pre-game setup screen, where players choose names, skins, a map cycle, power-ups and
 * round options before a game starts. The constructor scans the skin and map plugin folders and
 * keeps the registered power-ups that fit the current mode. It then lays out six panels in a 3 by
 * 2 grid. The choices live in static fields, so other game code reads them through the static
 * getters after this panel has moved on. Three inner listener classes keep those fields up to date
 * as lists are clicked, Enter is pressed in a field or a box is ticked. Start Game turns the
 * choices into mapCycleList and choosenPowerUpsList and then switches screen. addToListOfPowerUps
 * must be called before the constructor runs, and repaintskinPreviewPanel is meant to be called
 * once per frame with the elapsed time to animate the skin preview.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Menu for choosing maps, skins, player names, power-ups and round settings before a game starts
 */

public class SingleplayerOrMultiplayerMenu extends JPanel {
  private static final long serialVersionUID = 1L;
  /**
   * Length of one animation loop; aniTime wraps back to 0 once it passes this value, so it stays
   * within 0 to 1.0 inclusive.
   */
  private static final float ANIMATIONTIME = 1.0f;
  private float aniTime = 0.0f;
  /**
   * Round time in seconds. It is written only by the round timer field's Enter handler (also
   * triggered when the box is ticked), so it is 0 until then.
   */
  private static float f_roundTimer;
  /**
   * Power-up respawn time in seconds; the constructor seeds it from the field's default "10".
   */
  private static float f_powerUpRespawnTime;
  private static boolean b_roundTimer = false;
  /**
   * Respawn flag; the constructor and resetPowerUpRespawnBoolean both put it back to true,
   * matching the pre-ticked check box.
   */
  private static boolean b_powerUpsRespawn = true;
  private String[] skinNames;
  private String[] mapNames;
  private String[] powerUpNames;
  /**
   * Registry of every power-up entry, each a ';'-separated string whose first token is the display
   * name and whose second token is joined in front of that name by getClassName. It is static and
   * only appended to, so entries added before construction are the ones offered.
   */
  private static List<String> powerUps = new LinkedList<String>();
  /**
   * Subset of powerUps whose getModes result contains the current mode; it backs the selectable
   * list and the random draw.
   */
  private static List<String> compatiblePowerUps;
  /**
   * Index i holds the name of player i; entry 0 becomes "Team" in coop mode.
   */
  private static List<String> playerNames;
  private static List<String> skins, oldSkins; // Skin der Spieler
  /**
   * One six-frame array per player, in the same order as skins; the preview panel draws one frame
   * of each.
   */
  private static List<BufferedImage[]> playerSkins;
  /**
   * Filled only when Start Game is pressed, either from the manual map cycle or by random draws.
   */
  private static List<String> mapCycleList;
  /**
   * Holds full registry entries, not bare names, so later code can resolve each class from them.
   */
  private static List<String> choosenPowerUpsList;
  /**
   * Starts as the marker "map" and is replaced by the first map file found; because the field is
   * static, later constructions keep whatever value it already has.
   */
  private static String map = "map";
  /**
   * Last map clicked in the map list (to add) and in the map cycle list (to remove); null until a
   * click happens.
   */
  private static String mapAddString, mapRemoveString;
  /**
   * Same pair for the power-up lists; the add button does nothing while powerUpAddString is null.
   */
  private static String powerUpAddString, powerUpRemoveString;
  private int howManyPlayers;
  private JButton startGame, back;
  private JButton mapAddButton, mapRemoveButton;
  private JButton powerUpAddButton, powerUpRemoveButton;
  private JList<String> skinsJList1, skinsJList2, skinsJList3, skinsJList4; // Liste aller verfügbaren Skins
  private JList<String> mapsJList, mapCycleJList; // Liste aller vorhandenen Maps
  private JList<String> powerUpJList, powerUpChoosenJList; //Liste aller PowerUps
  /**
   * Model that backs the map cycle JList; it holds the manual choices until Start Game copies them
   * into mapCycleList.
   */
  private DefaultListModel<String> mapAdd = new DefaultListModel<String>();
  /**
   * Model that backs the chosen power-up JList; it holds display names only, which are matched
   * back to registry entries at Start Game.
   */
  private DefaultListModel<String> powerUpAdd = new DefaultListModel<String>();
  private JScrollPane skinScroll1, skinScroll2, skinScroll3, skinScroll4;
  private JScrollPane mapScroll, mapCycleScroll;
  private JScrollPane powerUpScroll1, powerUpScroll2;
  private JPanel mapPanel, mapPanelMapList, mapPanelMapCycleList; // Panel zum Auswählen der Map
  private JPanel skinPanel, skinPanel1, skinPanel2, skinPanel3, skinPanel4; // Panel zum Auswählen des Skins
  private JPanel powerUpPanel, powerUpPanelPowerUpList, powerUpPanelChoosenPowerUpList, powerUpPanelSettings1, powerUpPanelSettings2; // Panel zum Auswählen der PowerUps
  private JPanel mapPreviewPanel;
  private JPanel skinPreviewPanel;
  private JPanel settingsPanel;
  private JLabel mapThumbnail;
  private Icon mapIcon;
  private JTextField mapListJTextField, mapCycleListJTextField, playerNameJTextField1, playerNameJTextField2, playerNameJTextField3, playerNameJTextField4;
  private JTextField powerUpListJTextField, powerUpChoosenListJTextField;
  private JTextField playerJTextField1, playerJTextField2, playerJTextField3, playerJTextField4; // Text neben Skinvorschau
  private JTextField powerUpActivationTimeJTextField1, powerUpActivationTimeJTextField2, powerUpNumberJTextField1, powerUpNumberJTextField2, powerUpSpecialJTextField1, powerUpSpecialJTextField2;
  private JTextField roundTimerJTextField, powerUpRespawnTimeJTextField, randomMapQuantityJTextField, randomPowerUpQuantityJTextField;
  private StringTokenizer stz;
  private JCheckBox randomMapsJCheckBox, respawnPowerUpsJCheckBox, timerJCheckBox, randomPowerUpsJCheckBox;
  /**
   * Created anew for each random draw at Start Game.
   */
  private Random random;

  public SingleplayerOrMultiplayerMenu() {
    // The order of the this.add calls below fills the grid row by row: map lists and thumbnail,
    // skin lists and preview, power-up lists and settings.
    this.setLayout(new GridLayout(3, 2));

    // Read once here; the back button and the preview reload loop use this copy, while the layout
    // code below asks HowManyPlayerMenu again.
    howManyPlayers = HowManyPlayerMenu.getHowManyPlayers();

    // Fully transparent colour, used for backgrounds and borders so that the painted background
    // shows through.
    Color c = new Color(0, 0, 0, 0);

    GridBagConstraints gbc = new GridBagConstraints();

    // The shared lists are recreated on every construction, so choices from a previous visit to
    // this menu do not carry over.
    choosenPowerUpsList = new LinkedList<String>();

    mapCycleList = new LinkedList<String>();

    playerSkins = new LinkedList<BufferedImage[]>();
    playerNames = new LinkedList<String>();
    // Player 1 always exists; names for players 2 to 4 are appended further down, depending on the
    // player count.
    playerNames.add("Player 1");

    File skinNamesFile = new File("plugins/skins/");
    // A skin counts as present when its first frame file, named like "<skin>1.png", exists.
    FileFilter filefilterSkins = new FileFilter() {
      @Override
      public boolean accept(final File file) {
        if (file.getName().endsWith("1.png")) {
          return true;
        }
        return false;
      }
    };
    File[] skinNamesArrayFile = skinNamesFile.listFiles(filefilterSkins);
    skinNames = new String[skinNamesArrayFile.length]; // skinNames bekommt Länge von den hinzugefügten Skins verpasst
    for (int i = 0; i < skinNamesArrayFile.length; i++) {
      // The name is cut at the first '1' character, e.g. "Blue1.png" gives "Blue"; a name with a
      // '1' earlier in it is cut there instead.
      stz = new StringTokenizer(skinNamesArrayFile[i].getName(), "1");
      skinNames[i] = stz.nextToken();
    }

    // Player i starts with the i-th skin found. Because addSkin reads skins.get(i) for every
    // player, the folder needs at least as many skins as there are players.
    skins = new LinkedList<String>(); // Alle Skins werden hinzugefügt
    for (int i = 0; i < skinNames.length; i++) {
      skins.add(skinNames[i]);
    }
    oldSkins = new LinkedList<String>(); // Alte Skins für aktulisierung der Skinvorschau
    // oldSkins mirrors skins, so repaintskinPreviewPanel can tell which players changed their skin
    // since its last run.
    oldSkins.addAll(skins); // Alte Skins werden gleich den aktuellen Skins gesetzt

    File mapsNames = new File("plugins/maps/");
    FileFilter filefilter = new FileFilter() { // Filter auf .txt Dateien
      @Override
      public boolean accept(final File file) {
        if (file.getName().endsWith(".txt")) {
          return true;
        }
        return false;
      }
    };
    File[] mapFiles = mapsNames.listFiles(filefilter);
    mapNames = new String[mapFiles.length]; // Länge an .txt Files angepasst
    for (int i = 0; i < mapFiles.length; i++) {
      // The map name is the text before the first dot, e.g. "Arena.txt" gives "Arena".
      stz = new StringTokenizer(mapFiles[i].getName(), ".");
      String mapName = stz.nextToken();
      // Only the first map found replaces the "map" marker, so the default current map follows the
      // folder listing order.
      if (map.equals("map")) {
        map = mapName;
      }
      mapNames[i] = mapName;
    }

    mapPanel = new JPanel();
    mapPanel.setLayout(new GridLayout(1, 2));
    mapPanel.setBackground(c);
    mapPanel.setOpaque(false);

    mapPanelMapList = new JPanel();
    mapPanelMapList.setLayout(new BoxLayout(mapPanelMapList, BoxLayout.Y_AXIS));
    mapPanelMapList.setBackground(c);
    mapPanelMapList.setOpaque(false);

    mapPanelMapCycleList = new JPanel();
    mapPanelMapCycleList.setLayout(new BoxLayout(mapPanelMapCycleList, BoxLayout.Y_AXIS));
    mapPanelMapCycleList.setBackground(c);
    mapPanelMapCycleList.setOpaque(false);

    skinPanel = new JPanel();
    skinPanel.setLayout(new GridLayout(1, 4));
    skinPanel.setOpaque(false);
    skinPanel.setBackground(c);

    skinPanel1 = new JPanel();
    skinPanel1.setLayout(new BoxLayout(skinPanel1, BoxLayout.Y_AXIS));
    skinPanel1.setBackground(c);
    skinPanel1.setOpaque(false);

    skinPanel2 = new JPanel();
    skinPanel2.setLayout(new BoxLayout(skinPanel2, BoxLayout.Y_AXIS));
    skinPanel2.setBackground(c);
    skinPanel2.setOpaque(false);

    skinPanel3 = new JPanel();
    skinPanel3.setLayout(new BoxLayout(skinPanel3, BoxLayout.Y_AXIS));
    skinPanel3.setBackground(c);
    skinPanel3.setOpaque(false);

    skinPanel4 = new JPanel();
    skinPanel4.setLayout(new BoxLayout(skinPanel4, BoxLayout.Y_AXIS));
    skinPanel4.setBackground(c);
    skinPanel4.setOpaque(false);

    powerUpPanel = new JPanel();
    powerUpPanel.setLayout(new GridLayout(1, 4));
    powerUpPanel.setBackground(c);
    powerUpPanel.setOpaque(false);

    powerUpPanelPowerUpList = new JPanel();
    powerUpPanelPowerUpList.setLayout(new BoxLayout(powerUpPanelPowerUpList, BoxLayout.Y_AXIS));
    powerUpPanelPowerUpList.setBackground(c);
    powerUpPanelPowerUpList.setOpaque(false);
    
    powerUpPanelChoosenPowerUpList = new JPanel();
    powerUpPanelChoosenPowerUpList.setLayout(new BoxLayout(powerUpPanelChoosenPowerUpList, BoxLayout.Y_AXIS));
    powerUpPanelChoosenPowerUpList.setBackground(c);
    powerUpPanelChoosenPowerUpList.setOpaque(false);

    powerUpPanelSettings1 = new JPanel();
    powerUpPanelSettings1.setLayout(new BoxLayout(powerUpPanelSettings1, BoxLayout.Y_AXIS));
    powerUpPanelSettings1.setBackground(c);
    powerUpPanelSettings1.setOpaque(false);

    powerUpPanelSettings2 = new JPanel();
    powerUpPanelSettings2.setLayout(new BoxLayout(powerUpPanelSettings2, BoxLayout.Y_AXIS));
    powerUpPanelSettings2.setBackground(c);

    mapPreviewPanel = new JPanel();
    mapPreviewPanel.setBackground(c);
    mapPreviewPanel.setOpaque(false);

    skinPreviewPanel = new SkinPreviewPanel();
    skinPreviewPanel.setBackground(c);
    skinPreviewPanel.setOpaque(false);
      skinPreviewPanel.setLayout(null);

    settingsPanel = new JPanel();
      settingsPanel.setLayout(new GridBagLayout());
      settingsPanel.setBackground(c);
      settingsPanel.setOpaque(false);

    // Fixed start thumbnail, shown until a map is clicked in the list.
    mapIcon = new ImageIcon("plugins/maps/thumbnail/Rift.png");
    mapThumbnail = new JLabel(mapIcon);

    this.add(mapPanel);
    mapPanel.add(mapPanelMapList);
    mapPanel.add(mapPanelMapCycleList);

    this.add(mapPreviewPanel);
    mapPreviewPanel.add(mapThumbnail);

    this.add(skinPanel);
    skinPanel.add(skinPanel1);
    skinPanel.add(skinPanel2);
    skinPanel.add(skinPanel3);
    skinPanel.add(skinPanel4);

    this.add(skinPreviewPanel);

    this.add(powerUpPanel);
    powerUpPanel.add(powerUpPanelPowerUpList);
    powerUpPanel.add(powerUpPanelChoosenPowerUpList);
    powerUpPanel.add(powerUpPanelSettings1);
    powerUpPanel.add(powerUpPanelSettings2);

    this.add(settingsPanel);

    // Map Panel
    mapListJTextField = new JTextField("Maps:");
      mapListJTextField.setMaximumSize(new Dimension(70, 20));
      mapListJTextField.setEditable(false);
      mapListJTextField.setHighlighter(null);
      mapListJTextField.setBorder(BorderFactory.createLineBorder(c));
      mapListJTextField.setBackground(c);
      mapListJTextField.setOpaque(false);
      mapListJTextField.setFont(new Font("Arial", Font.BOLD, 12));
      mapListJTextField.setForeground(Color.WHITE);
    mapPanelMapList.add(mapListJTextField);
    // VERTICAL_WRAP with a visible row count of -1 fills as many rows as fit the height and then
    // wraps into more columns.
    mapsJList = new JList<String>(mapNames);
      mapsJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      mapsJList.setLayoutOrientation(JList.VERTICAL_WRAP);
      mapsJList.setVisibleRowCount(-1);
      mapsJList.setBorder(BorderFactory.createLineBorder(Color.BLACK));
      mapsJList.addListSelectionListener(new ListListener());
      mapScroll = new JScrollPane(mapsJList);
    mapScroll.setPreferredSize(new Dimension(400, 150));
    mapPanelMapList.add(mapScroll);
    // The label takes the list's font here, which replaces the bold Arial set a few lines above.
    mapListJTextField.setFont(mapsJList.getFont());

    mapCycleListJTextField = new JTextField("Map Cycle:");
      mapCycleListJTextField.setMaximumSize(new Dimension(70, 20));
      mapCycleListJTextField.setEditable(false);
      mapCycleListJTextField.setBorder(BorderFactory.createLineBorder(c));
      mapCycleListJTextField.setHighlighter(null);
      mapCycleListJTextField.setBackground(c);
      mapCycleListJTextField.setOpaque(false);
      mapCycleListJTextField.setFont(new Font("Arial", Font.BOLD, 12));
      mapCycleListJTextField.setForeground(Color.WHITE);
    mapPanelMapCycleList.add(mapCycleListJTextField);
    // Starts with an empty default model; the first add swaps in mapAdd.
    mapCycleJList = new JList<String>(); 
    	mapCycleJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	mapCycleJList.setLayoutOrientation(JList.VERTICAL_WRAP);
    	mapCycleJList.setVisibleRowCount(-1);
        mapCycleJList.setBorder(BorderFactory.createLineBorder(Color.BLACK));
    	mapCycleJList.addListSelectionListener(new ListListener());
    	mapCycleScroll = new JScrollPane(mapCycleJList);
    mapCycleScroll.setPreferredSize(new Dimension(400, 150));
    mapPanelMapCycleList.add(mapCycleScroll);

    // Skin Panel
    playerJTextField1 = new JTextField("Player 1:");
      // The preview panel has a null layout, so these labels need absolute bounds: x 40 or 330 for
      // the left or right column, y 42 or 148 for the top or bottom row.
      playerJTextField1.setBounds(40, 42, 90, 20);
      playerJTextField1.setEditable(false);
      playerJTextField1.setHighlighter(null);
      playerJTextField1.setBorder(BorderFactory.createLineBorder(c));
      playerJTextField1.setBackground(c);
      playerJTextField1.setOpaque(false);
      playerJTextField1.setFont(new Font("Arial", Font.BOLD, 14));
      playerJTextField1.setForeground(Color.WHITE);
    skinPreviewPanel.add(playerJTextField1);

    playerNameJTextField1 = new JTextField("Player 1");
      playerNameJTextField1.setMaximumSize(new Dimension(100, 20));
      playerNameJTextField1.setBorder(BorderFactory.createLineBorder(Color.BLACK));
      playerNameJTextField1.setFont(mapsJList.getFont());
      // Pressing Enter in a name field fires ButtonListener, which copies the text into
      // playerNames and the preview label.
      playerNameJTextField1.addActionListener(new ButtonListener());
    skinPanel1.add(playerNameJTextField1);

    skinsJList1 = new JList<String>(skinNames);
      skinsJList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      skinsJList1.setLayoutOrientation(JList.VERTICAL_WRAP);
      skinsJList1.setVisibleRowCount(-1);
      skinsJList1.addListSelectionListener(new ListListener());
      skinsJList1.setBorder(BorderFactory.createLineBorder(Color.BLACK));
      skinScroll1 = new JScrollPane(skinsJList1);
    // The 400 px width is split among the players, e.g. 3 players gives 400 / 3 = 133 px per skin
    // list.
    skinScroll1.setPreferredSize(new Dimension(400 / HowManyPlayerMenu.getHowManyPlayers(), 150));
    skinPanel1.add(skinScroll1);
    playerSkins.add(new BufferedImage[6]);
    // Frames are loaded for the skin at index 0 of skins, which is the first skin found.
    playerSkins.set(0, addSkin(playerSkins.get(0), 0)); // Erster Skin wird geladen (Skin von Player 1)
    
    //powerUp compatibility with the current game mode
    compatiblePowerUps = new LinkedList<String>();
    // This has to run before powerUpNames is built, because the names come from
    // compatiblePowerUps.
    powerUpCompatibility();
    
    powerUpNames = new String[compatiblePowerUps.size()];
    for (int i = 0; i < compatiblePowerUps.size(); i++) { // PowerUpList is mapped through
      stz = new StringTokenizer(compatiblePowerUps.get(i), ";");
      // Only the first token (the display name) is shown in the list.
      powerUpNames[i] = stz.nextToken();
    }
    
    // PowerUp Panel
    // Liste von zu wählenden PowerUps
    powerUpListJTextField = new JTextField("Power Ups:");
	  powerUpListJTextField.setMaximumSize(new Dimension(70, 20));
      powerUpListJTextField.setEditable(false);
      powerUpListJTextField.setHighlighter(null);
      powerUpListJTextField.setBorder(BorderFactory.createLineBorder(c));
      powerUpListJTextField.setBackground(c);
      powerUpListJTextField.setOpaque(false);
      powerUpListJTextField.setFont(new Font("Arial", Font.BOLD, 12));
      powerUpListJTextField.setForeground(Color.WHITE);
    powerUpPanelPowerUpList.add(powerUpListJTextField);
    powerUpJList = new JList<String>(powerUpNames);
      powerUpJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      powerUpJList.setLayoutOrientation(JList.VERTICAL_WRAP);
      powerUpJList.setVisibleRowCount(-1);
      powerUpJList.setBorder(BorderFactory.createLineBorder(Color.BLACK));
      powerUpJList.addListSelectionListener(new ListListener());
      powerUpScroll1 = new JScrollPane(powerUpJList);
    powerUpScroll1.setPreferredSize(new Dimension(400, 150));
    powerUpPanelPowerUpList.add(powerUpScroll1);
    
    // Liste von gwählten PowerUps
    powerUpChoosenListJTextField = new JTextField("Chosen Power Ups:");
      powerUpChoosenListJTextField.setMaximumSize(new Dimension(125, 20));
      powerUpChoosenListJTextField.setEditable(false);
      powerUpChoosenListJTextField.setHighlighter(null);
      powerUpChoosenListJTextField.setBorder(BorderFactory.createLineBorder(c));
      powerUpChoosenListJTextField.setBackground(c);
      powerUpChoosenListJTextField.setOpaque(false);
      powerUpChoosenListJTextField.setFont(new Font("Arial", Font.BOLD, 12));
      powerUpChoosenListJTextField.setForeground(Color.WHITE);
    powerUpPanelChoosenPowerUpList.add(powerUpChoosenListJTextField);
    powerUpChoosenJList = new JList<String>();
    	powerUpChoosenJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	powerUpChoosenJList.setLayoutOrientation(JList.VERTICAL_WRAP);
    	powerUpChoosenJList.setVisibleRowCount(-1);
        powerUpChoosenJList.setBorder(BorderFactory.createLineBorder(Color.BLACK));
    	powerUpChoosenJList.addListSelectionListener(new ListListener());
    	powerUpScroll2 = new JScrollPane(powerUpChoosenJList);
    powerUpScroll2.setPreferredSize(new Dimension(400, 150));
    powerUpPanelChoosenPowerUpList.add(powerUpScroll2);

    // Settings fuer PowerUps
    powerUpPanelSettings1.add(Box.createVerticalStrut(15));
    
    powerUpActivationTimeJTextField1 = new JTextField("Effect Time:");
    powerUpActivationTimeJTextField1.setToolTipText("Change the effect time of the Power-Up.");
      powerUpActivationTimeJTextField1.setMaximumSize(new Dimension(125, 20));
      powerUpActivationTimeJTextField1.setEditable(false);
      powerUpActivationTimeJTextField1.setHighlighter(null);
      powerUpActivationTimeJTextField1.setBorder(BorderFactory.createLineBorder(c));
      powerUpActivationTimeJTextField1.setBackground(c);
      powerUpActivationTimeJTextField1.setOpaque(false);
      powerUpActivationTimeJTextField1.setFont(new Font("Arial", Font.BOLD, 14));
      powerUpActivationTimeJTextField1.setForeground(Color.WHITE);
    powerUpPanelSettings1.add(powerUpActivationTimeJTextField1);
    
    // The value fields stay read-only until a chosen power-up is clicked; ListListener then fills
    // them and unlocks them.
    powerUpActivationTimeJTextField2 = new JTextField();
    powerUpActivationTimeJTextField2.addActionListener(new ButtonListener());
      powerUpActivationTimeJTextField2.setMaximumSize(new Dimension(125, 20));
      powerUpActivationTimeJTextField2.setEditable(false);
      powerUpActivationTimeJTextField2.setBorder(BorderFactory.createLineBorder(Color.BLACK));
      powerUpActivationTimeJTextField2.setFont(mapsJList.getFont());
    powerUpPanelSettings1.add(powerUpActivationTimeJTextField2);
    
    powerUpNumberJTextField1 = new JTextField("Quantity:");
      powerUpNumberJTextField1.setMaximumSize(new Dimension(125, 20));
      powerUpNumberJTextField1.setEditable(false);
      powerUpNumberJTextField1.setHighlighter(null);
      powerUpNumberJTextField1.setBorder(BorderFactory.createLineBorder(c));
      powerUpNumberJTextField1.setBackground(c);
      powerUpNumberJTextField1.setOpaque(false);
      powerUpNumberJTextField1.setFont(new Font("Arial", Font.BOLD, 14));
      powerUpNumberJTextField1.setForeground(Color.WHITE);
    powerUpPanelSettings1.add(powerUpNumberJTextField1);
    
    powerUpNumberJTextField2 = new JTextField();
    powerUpNumberJTextField2.addActionListener(new ButtonListener());
      powerUpNumberJTextField2.setMaximumSize(new Dimension(125, 20));
      powerUpNumberJTextField2.setEditable(false);
      powerUpNumberJTextField2.setBorder(BorderFactory.createLineBorder(Color.BLACK));
      powerUpNumberJTextField2.setFont(mapsJList.getFont());
    powerUpPanelSettings1.add(powerUpNumberJTextField2);
    
    // Its text is replaced by the selected power-up's special value name, or reset to this caption
    // when there is none.
    powerUpSpecialJTextField1 = new JTextField("Special Method:");
      powerUpSpecialJTextField1.setMaximumSize(new Dimension(125, 20));
      powerUpSpecialJTextField1.setEditable(false);
      powerUpSpecialJTextField1.setHighlighter(null);
      powerUpSpecialJTextField1.setBorder(BorderFactory.createLineBorder(c));
      powerUpSpecialJTextField1.setBackground(c);
      powerUpSpecialJTextField1.setOpaque(false);
      powerUpSpecialJTextField1.setFont(new Font("Arial", Font.BOLD, 14));
      powerUpSpecialJTextField1.setForeground(Color.WHITE);
    powerUpPanelSettings1.add(powerUpSpecialJTextField1);
    
    powerUpSpecialJTextField2 = new JTextField();
    powerUpSpecialJTextField2.addActionListener(new ButtonListener());
      powerUpSpecialJTextField2.setMaximumSize(new Dimension(125, 20));
      powerUpSpecialJTextField2.setEditable(false);
      powerUpSpecialJTextField2.setBorder(BorderFactory.createLineBorder(Color.BLACK));
      powerUpSpecialJTextField2.setFont(mapsJList.getFont());
    powerUpPanelSettings1.add(powerUpSpecialJTextField2);

    // In coop mode no name fields are made for players 2 to 4, so those fields stay null and only
    // field 1 edits the shared "Team" name. The 18 px strut takes the place of the missing field
    // so that the skin lists line up.
    if (HowManyPlayerMenu.getHowManyPlayers() > 1) {
      playerNames.add("Player 2");
      if (CompetitiveCoopMenu.getMode().equals("coop")) { // Im Teamgame gibt es nur einen gemeinsamen Namen
        playerNameJTextField1.setText("Team");
        playerNames.set(0, "Team");
        skinPanel2.add(Box.createVerticalStrut(18));
      }
      if (CompetitiveCoopMenu.getMode().equals("coop") == false) {
        playerNameJTextField2 = new JTextField("Player 2");
          playerNameJTextField2.setMaximumSize(new Dimension(100, 20));
          playerNameJTextField2.setBorder(BorderFactory.createLineBorder(Color.BLACK));
          playerNameJTextField2.setFont(mapsJList.getFont());
          playerNameJTextField2.addActionListener(new ButtonListener());
        skinPanel2.add(playerNameJTextField2);
      }

      // Every skin list shares the same skinNames array, so index k in any list is skin k.
      skinsJList2 = new JList<String>(skinNames);
          skinsJList2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
          skinsJList2.setLayoutOrientation(JList.VERTICAL_WRAP);
          skinsJList2.setVisibleRowCount(-1);
          skinsJList2.setBorder(BorderFactory.createLineBorder(Color.BLACK));
          skinsJList2.addListSelectionListener(new ListListener());
          skinScroll2 = new JScrollPane(skinsJList2);
      skinScroll2.setPreferredSize(new Dimension(400 / HowManyPlayerMenu.getHowManyPlayers(), 150));
      skinPanel2.add(skinScroll2);
      playerSkins.add(new BufferedImage[6]);
      // Player 2 starts with the second skin found.
      playerSkins.set(1, addSkin(playerSkins.get(1), 1)); // Skin von Player 2

      playerJTextField2 = new JTextField("Player 2:");
        playerJTextField2.setBounds(330, 42, 90, 20);
        playerJTextField2.setEditable(false);
        playerJTextField2.setHighlighter(null);
        playerJTextField2.setBorder(BorderFactory.createLineBorder(c));
        playerJTextField2.setBackground(c);
        playerJTextField2.setOpaque(false);
        playerJTextField2.setFont(new Font("Arial", Font.BOLD, 14));
        playerJTextField2.setForeground(Color.WHITE);
      skinPreviewPanel.add(playerJTextField2);
    }

    // Built only for 3 or more players, with the same steps as player 2, placed at the bottom left
    // of the preview.
    if (HowManyPlayerMenu.getHowManyPlayers() > 2) {
      playerNames.add("Player 3");
      if (CompetitiveCoopMenu.getMode().equals("coop")) {
        skinPanel3.add(Box.createVerticalStrut(18));
      }
      if (CompetitiveCoopMenu.getMode().equals("coop") == false) {
        playerNameJTextField3 = new JTextField("Player 3");
          playerNameJTextField3.setMaximumSize(new Dimension(100, 20));
          playerNameJTextField3.setBorder(BorderFactory.createLineBorder(Color.BLACK));
          playerNameJTextField3.setFont(mapsJList.getFont());
          playerNameJTextField3.addActionListener(new ButtonListener());
        skinPanel3.add(playerNameJTextField3);
      }

      skinsJList3 = new JList<String>(skinNames);
        skinsJList3.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        skinsJList3.setLayoutOrientation(JList.VERTICAL_WRAP);
        skinsJList3.setVisibleRowCount(-1);
        skinsJList3.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        skinsJList3.addListSelectionListener(new ListListener());
        skinScroll3 = new JScrollPane(skinsJList3);
      skinScroll3.setPreferredSize(new Dimension(400 / HowManyPlayerMenu.getHowManyPlayers(), 150));
      skinPanel3.add(skinScroll3);
      playerSkins.add(new BufferedImage[6]);
      playerSkins.set(2, addSkin(playerSkins.get(2), 2)); // Skin von Player 3

      playerJTextField3 = new JTextField("Player 3:");
        playerJTextField3.setBounds(40, 148, 90, 20);
        playerJTextField3.setEditable(false);
        playerJTextField3.setHighlighter(null);
        playerJTextField3.setBorder(BorderFactory.createLineBorder(c));
        playerJTextField3.setBackground(c);
        playerJTextField3.setOpaque(false);
        playerJTextField3.setFont(new Font("Arial", Font.BOLD, 14));
        playerJTextField3.setForeground(Color.WHITE);
      skinPreviewPanel.add(playerJTextField3);
    }

    // Built only for 4 players, placed at the bottom right of the preview.
    if (HowManyPlayerMenu.getHowManyPlayers() > 3) {
      playerNames.add("Player 4");
      if (CompetitiveCoopMenu.getMode().equals("coop")) {
        skinPanel4.add(Box.createVerticalStrut(18));
      }
      if (CompetitiveCoopMenu.getMode().equals("coop") == false) {
        playerNameJTextField4 = new JTextField("Player 4");
          playerNameJTextField4.setMaximumSize(new Dimension(100, 20));
          playerNameJTextField4.setBorder(BorderFactory.createLineBorder(Color.BLACK));
          playerNameJTextField4.setFont(mapsJList.getFont());
          playerNameJTextField4.addActionListener(new ButtonListener());
        skinPanel4.add(playerNameJTextField4);
      }

      skinsJList4 = new JList<String>(skinNames);
        skinsJList4.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        skinsJList4.setLayoutOrientation(JList.VERTICAL_WRAP);
        skinsJList4.setVisibleRowCount(-1);
        skinsJList4.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        skinsJList4.addListSelectionListener(new ListListener());
        skinScroll4 = new JScrollPane(skinsJList4);
      skinScroll4.setPreferredSize(new Dimension(400 / HowManyPlayerMenu.getHowManyPlayers(), 150));
      skinPanel4.add(skinScroll4);
      playerSkins.add(new BufferedImage[6]);
      playerSkins.set(3, addSkin(playerSkins.get(3), 3)); // Skin von Player 4

      playerJTextField4 = new JTextField("Player 4:");
        playerJTextField4.setBounds(330, 148, 90, 20);
        playerJTextField4.setEditable(false);
        playerJTextField4.setHighlighter(null);
        playerJTextField4.setBorder(BorderFactory.createLineBorder(c));
        playerJTextField4.setBackground(c);
        playerJTextField4.setOpaque(false);
        playerJTextField4.setFont(new Font("Arial", Font.BOLD, 14));
        playerJTextField4.setForeground(Color.WHITE);
      skinPreviewPanel.add(playerJTextField4);
    }

    // Map Buttons
    mapAddButton = new JButton(Texture.getAddIcon());
    mapAddButton.setRolloverIcon(Texture.getAddROIcon());
    mapAddButton.setPressedIcon(Texture.getAddROIcon());
      // The add and remove buttons start disabled because the random maps and random power-ups
      // boxes start ticked; CheckBoxListener enables them when a box is cleared.
      mapAddButton.setEnabled(false);
      mapAddButton.setAlignmentX(Component.CENTER_ALIGNMENT);
      mapAddButton.setBorderPainted(false);
      mapAddButton.setContentAreaFilled(false);
      mapAddButton.setBorder(null);
      mapAddButton.addActionListener(new ButtonListener());
    mapPanelMapList.add(mapAddButton);
    
    mapRemoveButton = new JButton(Texture.getRemoveIcon());
    mapRemoveButton.setRolloverIcon(Texture.getRemoveROIcon());
    mapRemoveButton.setPressedIcon(Texture.getRemoveROIcon());
      mapRemoveButton.setEnabled(false);
      mapRemoveButton.setBorderPainted(false);
      mapRemoveButton.setContentAreaFilled(false);
      mapRemoveButton.setBorder(null);
      mapRemoveButton.setAlignmentX(Component.CENTER_ALIGNMENT);
      mapRemoveButton.addActionListener(new ButtonListener());
    mapPanelMapCycleList.add(mapRemoveButton);

    // PowerUp Buttons
    powerUpAddButton = new JButton(Texture.getAddIcon());
    powerUpAddButton.setRolloverIcon(Texture.getAddROIcon());
    powerUpAddButton.setPressedIcon(Texture.getAddROIcon());
      powerUpAddButton.setEnabled(false);
      powerUpAddButton.setBorderPainted(false);
      powerUpAddButton.setContentAreaFilled(false);
      powerUpAddButton.setBorder(null);
      powerUpAddButton.setAlignmentX(Component.CENTER_ALIGNMENT);
      powerUpAddButton.addActionListener(new ButtonListener());
    powerUpPanelPowerUpList.add(powerUpAddButton);

    powerUpRemoveButton = new JButton(Texture.getRemoveIcon());
    powerUpRemoveButton.setRolloverIcon(Texture.getRemoveROIcon());
    powerUpRemoveButton.setPressedIcon(Texture.getRemoveROIcon());
      powerUpRemoveButton.setEnabled(false);
      powerUpRemoveButton.setBorderPainted(false);
      powerUpRemoveButton.setContentAreaFilled(false);
      powerUpRemoveButton.setBorder(null);
      powerUpRemoveButton.setAlignmentX(Component.CENTER_ALIGNMENT);
      powerUpRemoveButton.addActionListener(new ButtonListener());
    powerUpPanelChoosenPowerUpList.add(powerUpRemoveButton);
    
    // Settings Panel // CheckBox und Textfeld
    
    randomMapsJCheckBox = new JCheckBox("Random Maps");
      randomMapsJCheckBox.setSelected(true);
      randomMapsJCheckBox.addItemListener(new CheckBoxListener());
      randomMapsJCheckBox.setBackground(c);
      randomMapsJCheckBox.setOpaque(false);
      randomMapsJCheckBox.setFocusPainted(false);
      randomMapsJCheckBox.setFont(new Font("Arial", Font.BOLD, 14));
      randomMapsJCheckBox.setForeground(Color.WHITE);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.LINE_START;
    settingsPanel.add(randomMapsJCheckBox, gbc);
    
    // The default random map count is 3, clamped to 1 to 20 when Enter is pressed.
    randomMapQuantityJTextField = new JTextField("3");
    randomMapQuantityJTextField.addActionListener(new ButtonListener());
    randomMapQuantityJTextField.setToolTipText("Set the quantity of random maps.");
      randomMapQuantityJTextField.setPreferredSize(new Dimension(125, 20));
      randomMapQuantityJTextField.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.LINE_START;
    settingsPanel.add(randomMapQuantityJTextField, gbc);
    
    randomPowerUpsJCheckBox = new JCheckBox("Random PowerUps");
      randomPowerUpsJCheckBox.setSelected(true);
      randomPowerUpsJCheckBox.addItemListener(new CheckBoxListener());
      randomPowerUpsJCheckBox.setBackground(c);
      randomPowerUpsJCheckBox.setOpaque(false);
      randomPowerUpsJCheckBox.setFocusPainted(false);
      randomPowerUpsJCheckBox.setFont(new Font("Arial", Font.BOLD, 14));
      randomPowerUpsJCheckBox.setForeground(Color.WHITE);
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.LINE_START;
    settingsPanel.add(randomPowerUpsJCheckBox, gbc);
    
    // The default random power-up count is 5, clamped to 1 to 40 on Enter and again at Start Game.
    randomPowerUpQuantityJTextField = new JTextField("5");
    randomPowerUpQuantityJTextField.addActionListener(new ButtonListener());
    randomPowerUpQuantityJTextField.setToolTipText("Set the quantity of all Power-Ups.");
      randomPowerUpQuantityJTextField.setPreferredSize(new Dimension(125, 20));
      randomPowerUpQuantityJTextField.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.LINE_START;
    settingsPanel.add(randomPowerUpQuantityJTextField, gbc);   

    respawnPowerUpsJCheckBox = new JCheckBox("Respawn PowerUps");
      respawnPowerUpsJCheckBox.setSelected(true);
      respawnPowerUpsJCheckBox.addItemListener(new CheckBoxListener());
      respawnPowerUpsJCheckBox.setBackground(c);
      respawnPowerUpsJCheckBox.setOpaque(false);
      respawnPowerUpsJCheckBox.setFocusPainted(false);
      respawnPowerUpsJCheckBox.setFont(new Font("Arial", Font.BOLD, 14));
      respawnPowerUpsJCheckBox.setForeground(Color.WHITE);
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.LINE_START;
    settingsPanel.add(respawnPowerUpsJCheckBox, gbc);
    
    powerUpRespawnTimeJTextField = new JTextField("10");
    powerUpRespawnTimeJTextField.addActionListener(new ButtonListener());
    powerUpRespawnTimeJTextField.setToolTipText("Set the respawn time for the Power-Ups in seconds.");
      powerUpRespawnTimeJTextField.setPreferredSize(new Dimension(125, 20));
      powerUpRespawnTimeJTextField.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.LINE_START;
    settingsPanel.add(powerUpRespawnTimeJTextField, gbc);
    // Parsed once from the default text, so the respawn time is 10 seconds until Enter is pressed
    // in the field.
    f_powerUpRespawnTime = Float.parseFloat(powerUpRespawnTimeJTextField.getText());
    b_powerUpsRespawn = true;
    
    timerJCheckBox = new JCheckBox("Round Timer");
      timerJCheckBox.setSelected(false);
      timerJCheckBox.addItemListener(new CheckBoxListener());
      timerJCheckBox.setBackground(c);
      timerJCheckBox.setOpaque(false);
      timerJCheckBox.setFocusPainted(false);
      timerJCheckBox.setFont(new Font("Arial", Font.BOLD, 14));
      timerJCheckBox.setForeground(Color.WHITE);
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.LINE_START;
    settingsPanel.add(timerJCheckBox, gbc);
    
    // Disabled until the round timer box is ticked; the "3" becomes 180 seconds once it is read.
    roundTimerJTextField = new JTextField("3");
    roundTimerJTextField.addActionListener(new ButtonListener());
    roundTimerJTextField.setEnabled(false);
    roundTimerJTextField.setToolTipText("Set the round time in minutes.");
      roundTimerJTextField.setPreferredSize(new Dimension(125, 20));
      roundTimerJTextField.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.LINE_START;
    settingsPanel.add(roundTimerJTextField, gbc);
   
    // Buttons
    back = new JButton(Texture.getBackSmallIcon());
    back.setRolloverIcon(Texture.getBackSmallROIcon());
    back.setPressedIcon(Texture.getBackSmallROIcon());
    back.addActionListener(new ButtonListener());
    back.setBorderPainted(false);
    back.setContentAreaFilled(false);
    back.setBorder(null);
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.CENTER;
    settingsPanel.add(back, gbc);
    
    // Start Game starts enabled because both random boxes start ticked, which satisfies the map
    // and power-up conditions checked in the listeners.
    startGame = new JButton(Texture.getPlayIcon());
    startGame.setRolloverIcon(Texture.getPlayROIcon());
    startGame.setPressedIcon(Texture.getPlayROIcon());
    startGame.setBorderPainted(false);
    startGame.setContentAreaFilled(false);
    startGame.setBorder(null);
    startGame.addActionListener(new ButtonListener());
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.CENTER;
    settingsPanel.add(startGame, gbc);
  }
  
  // Liste der gewählten Skins (ein Skin je Spieler)
  public static List<String> getSkins() {
    // Returns the live list, so callers see any skin changes made later in this menu.
    return skins;
  }
  
  public static List<String> getMapCycleList() {
    return mapCycleList;
  }

  public static String getMap() { // Aktuell gewählte Map
    return map;
  }
  
  public static List<String> getListOfPowerUps() {
	// Holds the full registry entries picked at Start Game, manual or random.
	return choosenPowerUpsList;
  }
  
  /**
   * Appends to the static registry without any duplicate check; only entries added before the
   * constructor runs can be offered, because compatibility is computed there.
   */
  public static void addToListOfPowerUps(String powerUp) {
	  powerUps.add(powerUp);
  }  

  public static List<String> getPlayerNames() {
    return playerNames;
  }
  
  public static boolean getRoundTimerBoolean() {
	  return b_roundTimer;
  }
  
  public static float getRoundTimerFloat() {
	  return f_roundTimer;
  }
  
  public static boolean getPowerUpRespawnBoolean() {
	  return b_powerUpsRespawn;
  }
  
  public static float getPowerUpRespawnTime() {
	  return f_powerUpRespawnTime;
  }
  
  public static void resetRoundTimerBoolean() {
	  // Puts the flag back to its constructor default (timer off) without touching f_roundTimer.
	  b_roundTimer = false;
  }
  
  public static void resetPowerUpRespawnBoolean() {
	  b_powerUpsRespawn = true;
  }

  @Override
  protected void paintComponent(final Graphics g) {
    super.paintComponent(g);
    // drawImage(Image mit Transparenz,Positionierung in X, Positionierung in Y, Breite, Höhe, wenn gewollt,
    // ansonsten leer)
    g.drawImage(Texture.getBackground(), 0, 0, Texture.getBackground().getWidth(), Texture.getBackground().getHeight(),
        null);
  }

  /**
   * Fills the given array in place and returns that same array. Frames come from "<skin>1.png" to
   * "<skin>4.png" for the skin at index i. If a read fails, the message is printed and the
   * remaining slots keep their previous contents, which are null on the first load.
   */
  private BufferedImage[] addSkin(final BufferedImage[] playerSkin, final int i) {
    try { // First to fourth entry are the four animation frames.
          // Fifth and sixth entry repeat frames 3 and 2, so the animation
          // .. plays back and forth, see method getSkin().
      playerSkin[0] = ImageIO.read(new File("plugins/skins/" + skins.get(i) + "1.png"));
      playerSkin[1] = ImageIO.read(new File("plugins/skins/" + skins.get(i) + "2.png"));
      playerSkin[2] = ImageIO.read(new File("plugins/skins/" + skins.get(i) + "3.png"));
      playerSkin[3] = ImageIO.read(new File("plugins/skins/" + skins.get(i) + "4.png"));
      playerSkin[4] = playerSkin[2];
      playerSkin[5] = playerSkin[1];
    } catch (final IOException e) {
      System.out.println("Fehler! Skin nicht vorhanden!" + e);
    }
    return playerSkin;
  }
  
  public void changeSkin(float timeSinceLastFrame) {
    // Only advances the animation clock; repaintskinPreviewPanel does the same step, so calling
    // both in one frame advances it twice.
    aniTime += timeSinceLastFrame;
    if (aniTime > ANIMATIONTIME) { // Zyklisch
      aniTime = 0.0f;
    }
  }

  /**
   * Draws the current animation frame of each player into the centre of its quadrant, moved 15 px
   * up and left. For example, a 400 x 200 panel puts player 1 at (85, 35), player 2 at (285, 35),
   * player 3 at (85, 135) and player 4 at (285, 135).
   */
  public class SkinPreviewPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	@Override
    protected void paintComponent(final Graphics g) {
      super.paintComponent(g);
      // Sizes are read from the outer skinPreviewPanel field, which refers to this same panel
      // instance.
      int x = 0, y = 0, width = skinPreviewPanel.getWidth(), height = skinPreviewPanel.getHeight();
      for (int i = 0; i < playerSkins.size(); i++) {
        if (i == 0) { // Player 1
          g.drawImage(getSkin(playerSkins.get(i)), x - 15 + width / 2 / 2, y - 15 + height / 2 / 2, null);
        } else if (i == 1) { // Player 2
          g.drawImage(getSkin(playerSkins.get(i)), x - 15 + width / 2 + width / 4, y - 15 + height / 2 / 2, null);
        } else if (i == 2) { // Player 3
          g.drawImage(getSkin(playerSkins.get(i)), x - 15 + width / 2 / 2, y - 15 + height / 2 + height / 4, null);
        } else if (i == 3) { // Player 4
          g.drawImage(getSkin(playerSkins.get(i)), x - 15 + width / 2 + width / 4, y - 15 + height / 2 + height / 4, null);
        }
      }
    }
  }
  
  /**
   * Meant to be called once per frame: it advances the clock, reloads the frames only for players
   * whose skin differs from oldSkins, and repaints. This keeps image files from being read on
   * every frame.
   */
  public void repaintskinPreviewPanel(final float timeSinceLastFrame) {
    aniTime += timeSinceLastFrame;
    if (aniTime > ANIMATIONTIME) { // Zyklisch
      aniTime = 0.0f;
    }

    for (int i = 0; i < howManyPlayers; i++) {
      // Updating oldSkins first means the reload happens once per change, not on every later call.
      if (skins.get(i).equals(oldSkins.get(i)) == false) {
        oldSkins.set(i, skins.get(i));
        playerSkins.set(i, addSkin(playerSkins.get(i), i));
      }
    }
    skinPreviewPanel.repaint();
  }

  /**
   * Splits the clock range 0 to 1 into equal slots, one per frame, and returns the frame whose
   * slot contains aniTime. With 6 frames and aniTime 0.4, slot 2 is the first whose bound (3/6 =
   * 0.5) exceeds 0.4, so frame 2 is returned.
   */
  public BufferedImage getSkin(final BufferedImage[] playerSkin) {
    for (int i = 0; i < playerSkin.length; i++) {
      if (aniTime < 1.0f / playerSkin.length * (i + 1)) {
        return playerSkin[i];
      }
    }
    // Reached when aniTime is exactly 1.0, which the wrap in the clock update still allows.
    return playerSkin[playerSkin.length - 1]; // Fallback: letztes Bild
  }

  /**
   * One listener serves the buttons and every Enter-enabled text field, and picks the branch by
   * comparing the event source with each field.
   */
  private class ButtonListener implements ActionListener {
    @Override
    public void actionPerformed(final ActionEvent e) {
      if (e.getSource() == back) {
        // The player count is reset either way; a single player returns to the start menu, while
        // more players return to the mode menu.
        if (howManyPlayers == 1) {
          HowManyPlayerMenu.resetHowManyPlayers();
          CurrentScreen.setStartGameMenu();
        } else {
          HowManyPlayerMenu.resetHowManyPlayers();
          CurrentScreen.setCompetitiveCoopMenu();
        }
      } else if (e.getSource() == startGame) {
        
        // Manual map choices take precedence over the random box. They are appended in list order,
        // and duplicates are kept.
        if(mapAdd.size() != 0) { //If List of chosen Maps is not empty all chosen Maps are added to the mapCycleList
	      for(int i = 0; i < mapAdd.size(); i++) {
	    	  mapCycleList.add(mapAdd.getElementAt(i));
	      }
        } else if(randomMapsJCheckBox.isSelected()) { //If random maps are selected, a random map is added for every given quantity
	     random = new Random();
	     String s = randomMapQuantityJTextField.getText();
	     // Only "0" and text that is not a whole number fall back to 1; a negative count such as
	     // "-2" passes the check, and the loop then runs zero times.
	     if(s.equals("0") || !isInteger(s)) {
	     	s = "1";
	     	randomMapQuantityJTextField.setText(s);
	     }
	     // At this point only "0" and text that is no whole number are replaced. The upper limit
	     // of 20 is applied only when Enter is pressed in the field.
	     for(int i = 0; i < Integer.parseInt(s); i++) {
	     	// Each draw is independent, so the same map can appear more than once in the cycle.
	     	int randomMapID = random.nextInt(mapNames.length);
	     	mapCycleList.add(mapNames[randomMapID]);
	     }
	    }
        
        if(powerUpAdd.size() != 0) {
          // Each chosen display name is matched against the first token of the compatible entries,
          // and the first match's full entry is stored.
          for(int i = 0; i < powerUpAdd.size(); i++) { //changes the chosen PowerUpList in the list with name and package, class name
          	for(int x = 0; x < compatiblePowerUps.size(); x++) {
          		stz = new StringTokenizer(compatiblePowerUps.get(x), ";");
          		if(stz.nextToken().equals(powerUpAdd.getElementAt(i))) {
          			choosenPowerUpsList.add(compatiblePowerUps.get(x));
          			break;
          		}
          	}
          }
        } else if(randomPowerUpsJCheckBox.isSelected()) { //If random PowerUps are selected, a random PowerUP is added for every given quantity
          random = new Random();
          String s = randomPowerUpQuantityJTextField.getText();
          // The count is clamped to 1 to 40 again here, because the field may have been edited
          // without pressing Enter.
          if(s.equals("0") || !isInteger(s)) {
          	s = "1";
          } else if(Integer.parseInt(s) > 40) {
          	s = "40";
          }
          for(int i = 0; i < Integer.parseInt(s); i++) {
          	int randomPowerUpID = random.nextInt(compatiblePowerUps.size());
          	choosenPowerUpsList.add(compatiblePowerUps.get(randomPowerUpID));
          }
        }
        // The game screen is started only after both lists are filled, so the game sees them
        // through the static getters.
        CurrentScreen.setGameScreen("new");
      } //If playername is added the player name is added or changed in the List
        else if (e.getSource() == playerNameJTextField1) {
        // In coop mode the preview label keeps its text, and only the shared name in playerNames
        // changes.
        if (CompetitiveCoopMenu.getMode().equals("coop") == false) {
          playerJTextField1.setText(playerNameJTextField1.getText());
        }
        playerNames.set(0, playerNameJTextField1.getText());
      } else if (e.getSource() == playerNameJTextField2) {
        playerJTextField2.setText(playerNameJTextField2.getText());
        playerNames.set(1, playerNameJTextField2.getText());
      } else if (e.getSource() == playerNameJTextField3) {
        playerJTextField3.setText(playerNameJTextField3.getText());
        playerNames.set(2, playerNameJTextField3.getText());
      } else if (e.getSource() == playerNameJTextField4) {
        playerJTextField4.setText(playerNameJTextField4.getText());
        playerNames.set(3, playerNameJTextField4.getText());
      } //Maps or PowerUps are added to the list of chosen Maps or PowerUps, when clicking the add Button
        else if(e.getSource() == mapAddButton && mapAddString != null) {
    	mapAdd.addElement(mapAddString);
    	mapCycleJList.setModel(mapAdd);
    	// Start Game is enabled only if the power-up side is also ready, either random or with at
    	// least one manual choice.
    	if(randomPowerUpsJCheckBox.isSelected() || powerUpChoosenJList.getModel().getSize() != 0) {
          startGame.setEnabled(true);
    	}
      } //Maps are removed from list of chosen Maps, when clicking the remove Button
        else if(e.getSource() == mapRemoveButton) {
      // Removes the first occurrence of the clicked name; if nothing has been clicked yet, nothing
      // is removed.
      mapAdd.removeElement(mapRemoveString);
      mapCycleJList.setModel(mapAdd);
      if(mapCycleJList.getModel().getSize() == 0) {
        startGame.setEnabled(false);
      }
    } else if(e.getSource() == powerUpAddButton && powerUpAddString != null) {
          // The contains check keeps each power-up at most once in the chosen list.
          if(powerUpAdd.size() == 0) {
        	  powerUpAdd.addElement(powerUpAddString);
          } else {
            for(int i = 0; i < powerUpAdd.size(); i++) {
          	  if(!powerUpAdd.contains(powerUpAddString)) {
          	     powerUpAdd.addElement(powerUpAddString);
          	  }
            }
          }
        powerUpChoosenJList.setModel(powerUpAdd);
        // Mirrors the map add branch: Start Game is enabled only if the map side is ready too.
        if(randomMapsJCheckBox.isSelected() || mapCycleJList.getModel().getSize() != 0) {
          startGame.setEnabled(true);
        }
    } else if(e.getSource() == powerUpRemoveButton) {
          powerUpAdd.removeElement(powerUpRemoveString);
          powerUpChoosenJList.setModel(powerUpAdd);
          // The settings fields are locked again until another chosen power-up is selected.
          powerUpActivationTimeJTextField2.setEditable(false);
          powerUpNumberJTextField2.setEditable(false);
          powerUpSpecialJTextField2.setEditable(false);
          if(powerUpChoosenJList.getModel().getSize() == 0) {
            startGame.setEnabled(false);
        }
      //Settings for PowerUps taken from Methods in PowerUps
    } else if(e.getSource() == powerUpActivationTimeJTextField2) {
      // isNumeric accepts any decimal, so only the literal "0" falls back to 1 and values above
      // 1000 are clamped. For example, "2.5" is kept, while "1500" becomes "1000".
      String s = powerUpActivationTimeJTextField2.getText();
      if(s.equals("0") || !isNumeric(s)) {
    	  s = "1";
    	  powerUpActivationTimeJTextField2.setText(s);
      } else if(Double.parseDouble(s) > 1000) {
      	  s = "1000";
    	  powerUpActivationTimeJTextField2.setText(s);
      }
      // calls setEffectTime in the current class with new String s
      try {
          // The value is pushed into a static setEffectTime(float) on the class behind the
          // selected chosen power-up. This field is editable only while such an entry is selected.
          Class<?> cl = Class.forName(getClassName(powerUpChoosenJList.getSelectedValue()));
          Method setEffectTime = cl.getMethod("setEffectTime", float.class);
          setEffectTime.invoke(null, Float.parseFloat(s));
      } catch(ClassNotFoundException | NoSuchMethodException | SecurityException | IllegalAccessException
    		  | IllegalArgumentException | InvocationTargetException e1) {
    	  e1.printStackTrace();
      }
    } else if(e.getSource() == powerUpNumberJTextField2) {
      String s = powerUpNumberJTextField2.getText();
      // Quantity is a whole number from 1 to 10; for example "12" is written back as "10" before
      // setQuantity(int) is called.
      if(s.equals("0") || !isInteger(s)) {
    	  s = "1";
          powerUpNumberJTextField2.setText(s);
      } else if(Integer.parseInt(s) > 10) {
          s = "10";
          powerUpNumberJTextField2.setText(s);
      }
      // calls setQuantity in the current class with new String s
      try {
          Class<?> cl = Class.forName(getClassName(powerUpChoosenJList.getSelectedValue()));
          Method setQuantity = cl.getMethod("setQuantity", int.class);
          setQuantity.invoke(null, Integer.parseInt(s));
      } catch(ClassNotFoundException | NoSuchMethodException | SecurityException | IllegalArgumentException
    		  | IllegalAccessException | InvocationTargetException e1) {
    	  e1.printStackTrace();
      }
    } else if(e.getSource() == powerUpSpecialJTextField2) {
      String s = powerUpSpecialJTextField2.getText();
      if(s.equals("0") || !isInteger(s)) {
    	  s = "1";
    	  powerUpSpecialJTextField2.setText(s);
      } else if(Integer.parseInt(s) > 400) {
          s = "400";
          powerUpSpecialJTextField2.setText(s);
      }
      // calls set<SpecialMethod> in the current class with new String s
      try {
          Class<?> cl = Class.forName(getClassName(powerUpChoosenJList.getSelectedValue()));
          // The power-up names its own special value: getSpecialMethod returns a name X, and the
          // static setter "set" + X taking an int receives the value, clamped to 1 to 400.
          Method specialMethodName = cl.getMethod("getSpecialMethod");
          Method specialMethod = cl.getMethod("set" + specialMethodName.invoke(null), int.class);
          specialMethod.invoke(null, Integer.parseInt(s));
      } catch(ClassNotFoundException | NoSuchMethodException | SecurityException | IllegalArgumentException
    		  | IllegalAccessException | InvocationTargetException e1) {
    	  e1.printStackTrace();
      }
    } else if(e.getSource() == roundTimerJTextField) { //The round time in minutes is set in this text field
      String s = roundTimerJTextField.getText();
      if(s.equals("0") || !isInteger(s)) {
        s = "1";
        roundTimerJTextField.setText(s);
      } else if(Integer.parseInt(s) > 120) {
        s = "120";
        roundTimerJTextField.setText(s);
      }
    	//time in s
      f_roundTimer = Float.parseFloat(s) * 60.0f;
    } else if(e.getSource() == powerUpRespawnTimeJTextField) { //The PowerUp respawn time in seconds is set in this text field
        String s = powerUpRespawnTimeJTextField.getText();
        if(s.equals("0") || !isInteger(s)) {
          s = "1";
          powerUpRespawnTimeJTextField.setText(s);
        } else if(Integer.parseInt(s) > 60) {
          s = "60";
          powerUpRespawnTimeJTextField.setText(s);
        }
      	//time in s
        f_powerUpRespawnTime = Float.parseFloat(s);
    } else if(e.getSource() == randomPowerUpQuantityJTextField) { //If random PowerUps are selected, the quantity of random PowerUps can be set in this text field
        // Only the field text is corrected here; Start Game reads and clamps the count again when
        // it draws.
        String s = randomPowerUpQuantityJTextField.getText();
        if(s.equals("0") || !isInteger(s)) {
      	  s = "1";
      	  randomPowerUpQuantityJTextField.setText(s);
        } else if(Integer.parseInt(s) > 40) {
      	  s = "40";
      	  randomPowerUpQuantityJTextField.setText(s);
        }
    } else if(e.getSource() == randomMapQuantityJTextField) { //If random maps are selected, the quantity of random maps can be set in this text field
        // The upper limit of 20 is applied only in this branch, not at Start Game.
        String s = randomMapQuantityJTextField.getText();
        if(s.equals("0") || !isInteger(s)) {
      	  s = "1";
      	  randomMapQuantityJTextField.setText(s);
        } else if(Integer.parseInt(s) > 20) {
      	  s = "20";
      	  randomMapQuantityJTextField.setText(s);
        }
      }
    }
  }
  
  public static boolean isNumeric(String str)
  {
    try
    {
      // Accepts whatever Double.parseDouble accepts, including forms like "1e3" and surrounding
      // spaces.
      Double.parseDouble(str);
    }
    catch(NumberFormatException nfe)
    {
      return false;
    }
    return true;
  }
  
  /**
   * Accepts anything Integer.parseInt accepts, so the whole-number fields can read it.
   */
  public static boolean isInteger(String str)
  {
    try
    {
      // For example, "-3" and "+7" pass, while "3.0", " 3" and values outside the int range fail,
      // so the calling branches replace them with 1.
      Integer.parseInt(str);
    }
    catch(NumberFormatException nfe)
    {
      return false;
    }
    return true;
  }
  
  /**
   * For each registry entry, this resolves the class, calls its static getModes and splits the
   * result on ';'. The entry is added once for every token equal to the current mode, so a mode
   * listed twice adds the entry twice. Any reflection failure prints the stack trace and skips
   * that entry.
   */
  private void powerUpCompatibility() { //Checks compatibility from qualifiers from the PowerUps and the qualifiers from the current game. Only fitting PowerUps are taken in list at the beginning
	String modes = "";
	for(int i = 0; i < powerUps.size(); i++) {
		try {
	        stz = new StringTokenizer(powerUps.get(i), ";");
			Class<?> cl = Class.forName(getClassName(stz.nextToken()));
	        Method getModes = cl.getMethod("getModes");
	        modes = String.valueOf(getModes.invoke(null)); //take the modes of every PowerUp
	        stz = new StringTokenizer(modes, ";");
	        while(stz.hasMoreTokens()) { //check modes for compatibility with the current game mode
	          if(stz.nextToken().equals(CompetitiveCoopMenu.getMode())) { //Compare Mode in powerup with mode in startmenu (coop or competitive)
	        	  compatiblePowerUps.add(powerUps.get(i));
	          }
	        }
		} catch(ClassNotFoundException | NoSuchMethodException | SecurityException
				  | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
	}
  }
  
  /**
   * Linear search of the registry by display name. Each entry needs a second token, or nextToken
   * throws NoSuchElementException.
   */
  private String getClassName(String name) { //Builds the full class name from the package name and name of a PowerUp
	        String packageName = "", powerUpName = "";
			for(int i = 0; i < powerUps.size(); i++) {
		        stz = new StringTokenizer(powerUps.get(i), ";");
				powerUpName = stz.nextToken();
				packageName = stz.nextToken();
				if(powerUpName.equals(name)) {
					break;
				}
			}
			// If no entry matches, the loop ends on the last entry, so that entry's class name is
			// returned; an empty registry returns an empty string.
			return packageName + powerUpName;
  }

  /**
   * Each branch acts only while the event reports the selection as still adjusting; events with
   * the flag cleared are skipped, so the state is set from the adjusting events.
   */
  private class ListListener implements ListSelectionListener { //Change selected skins, maps or PowerUps and the current selected PowerUp
    @Override
    public void valueChanged(final ListSelectionEvent e) {
      if (e.getSource() == skinsJList1) {
        if (e.getValueIsAdjusting()) {
          // The list index maps straight to skinNames; the preview notices the change on its next
          // repaintskinPreviewPanel call through oldSkins.
          skins.set(0, skinNames[skinsJList1.getSelectedIndex()]);
        }
      } else if (e.getSource() == skinsJList2) {
        if (e.getValueIsAdjusting()) {
          skins.set(1, skinNames[skinsJList2.getSelectedIndex()]);
        }
      } else if (e.getSource() == skinsJList3) {
        if (e.getValueIsAdjusting()) {
          skins.set(2, skinNames[skinsJList3.getSelectedIndex()]);
        }
      } else if (e.getSource() == skinsJList4) {
        if (e.getValueIsAdjusting()) {
          skins.set(3, skinNames[skinsJList4.getSelectedIndex()]);
        }
      } else if (e.getSource() == mapsJList) {
        if (e.getValueIsAdjusting()) {
          // Clicking a map both sets the current map and marks it for the add button. The
          // thumbnail file name is the part of the map name before its first dot.
          map = mapNames[mapsJList.getSelectedIndex()];
          StringTokenizer stz = new StringTokenizer(map, ".");
          mapAddString = map;
          mapIcon = new ImageIcon("plugins/maps/thumbnail/" + stz.nextToken() + ".png");
          mapThumbnail.setIcon(mapIcon);
        }
      } else if(e.getSource() == mapCycleJList) {
    	  if(e.getValueIsAdjusting()) {
  	          // Read by value, so the remove button later removes the first matching name, which
  	          // may not be the clicked row if the name appears twice.
  	          mapRemoveString = mapCycleJList.getSelectedValue();
    	  }
      } else if(e.getSource() == powerUpJList) {
    	  if(e.getValueIsAdjusting()) {
    	      // Looked up by index in powerUpNames, which has the same order as the list model
    	      // built from it.
    	      powerUpAddString = powerUpNames[powerUpJList.getSelectedIndex()];
    	  }
      } else if(e.getSource() == powerUpChoosenJList) {
    	  if(e.getValueIsAdjusting()) {
    	      // Selecting a chosen power-up unlocks its effect time and quantity fields and fills
    	      // them from the class's static getters.
    	      powerUpRemoveString = powerUpChoosenJList.getSelectedValue();
    	      powerUpActivationTimeJTextField2.setEditable(true);
    	      powerUpNumberJTextField2.setEditable(true);
    	      // calls getEffecttime and getQuantity in the current class
              try {
                  Class<?> cl = Class.forName(getClassName(powerUpChoosenJList.getSelectedValue()));
                  Method getQuantity = cl.getMethod("getQuantity");
                  Method getEffectTime = cl.getMethod("getEffectTime");
                  Method specialMethodName = cl.getMethod("getSpecialMethod");
                  powerUpActivationTimeJTextField2.setText(String.valueOf(getEffectTime.invoke(null)));
                  powerUpNumberJTextField2.setText(String.valueOf(getQuantity.invoke(null)));
                  // The name "none" means the power-up has no special value. Otherwise the caption
                  // shows that name followed by ':', and the static getter "get" + name supplies
                  // the value.
                  if(!specialMethodName.invoke(null).equals("none")) {
                	  Method specialMethod = cl.getMethod("get" + specialMethodName.invoke(null));
                	  powerUpSpecialJTextField1.setText(String.valueOf(specialMethodName.invoke(null) + ":"));
                      powerUpSpecialJTextField2.setText(String.valueOf(specialMethod.invoke(null)));
                      powerUpSpecialJTextField2.setEditable(true);
                  } else {
                      powerUpSpecialJTextField1.setText("Special Method:");
                      powerUpSpecialJTextField2.setText("None");
                      powerUpSpecialJTextField2.setEditable(false);
                  }
              } catch(ClassNotFoundException | NoSuchMethodException | SecurityException
            		  | IllegalAccessException | IllegalArgumentException | InvocationTargetException e1) {
            	  e1.printStackTrace();
              }
    	  }
      }
    }
  }
  
  /**
   * The map and power-up boxes switch between random and manual selection and keep Start Game
   * enabled only when both sides are ready; the other two boxes toggle a setting field and its
   * static flag.
   */
  private class CheckBoxListener implements ItemListener { //Check of the check boxes
    @Override
    public void itemStateChanged(final ItemEvent e) {
    	if(e.getSource() == randomMapsJCheckBox) {
		    if(randomMapsJCheckBox.isSelected() == true) { //Map Cycle is emptied and players can select quantity of random Maps. Also add and remove map is disabled
                mapAddButton.setEnabled(false);
                mapRemoveButton.setEnabled(false);
                randomMapQuantityJTextField.setEnabled(true);
                // mapAdd is the cycle list's model, so clearing it also empties the visible map
                // cycle.
                mapAdd.removeAllElements();
                if(randomPowerUpsJCheckBox.isSelected() || powerUpChoosenJList.getModel().getSize() != 0) {
            	  startGame.setEnabled(true);
                }
		    } else if(randomMapsJCheckBox.isSelected() == false) { //Player can manually select maps from map pool
                mapAddButton.setEnabled(true);
                mapRemoveButton.setEnabled(true);
                randomMapQuantityJTextField.setEnabled(false);
                // Unticking disables Start Game until a map is added by hand, and the add branch
                // checks the power-up side as well.
                startGame.setEnabled(false);
		    }
    	}
    	if(e.getSource() == respawnPowerUpsJCheckBox) {
    	    if(respawnPowerUpsJCheckBox.isSelected() == true) { //PowerUp respawn time setting is enabled
                powerUpRespawnTimeJTextField.setEnabled(true);
                b_powerUpsRespawn = true;
    	    } else if(respawnPowerUpsJCheckBox.isSelected() == false) { //PowerUp respawn time setting is disabled
                powerUpRespawnTimeJTextField.setEnabled(false);
                // The stored respawn time stays as it was; only the flag tells the game to skip
                // respawning.
                b_powerUpsRespawn = false;
    	    }
    	}
    	if(e.getSource() == timerJCheckBox) {
    	    if(timerJCheckBox.isSelected() == true) { //roundTimer setting is enabled
                roundTimerJTextField.setEnabled(true);
                b_roundTimer = true;
                // The round time is read from the field at the moment the box is ticked, as Enter
                // reads it. Until then f_roundTimer is 0, and later edits count only after Enter.
                roundTimerJTextField.postActionEvent();
    	    } else if(timerJCheckBox.isSelected() == false) { //roundTimer setting is disabled
                roundTimerJTextField.setEnabled(false);
                // f_roundTimer keeps its last value; only the flag turns the timer off.
                b_roundTimer = false;
    	    }
    	}
    	if(e.getSource() == randomPowerUpsJCheckBox) {
		    if(randomPowerUpsJCheckBox.isSelected() == true) { //PowerUp List is emptied and players can select quantity of random PowerUPs. Also add and remove PowerUps is disabled
		        powerUpAddButton.setEnabled(false);
		        powerUpRemoveButton.setEnabled(false);
		        randomPowerUpQuantityJTextField.setEnabled(true);
		        // powerUpAdd is the chosen list's model, so the manual power-up choices are
		        // cleared here.
		        powerUpAdd.removeAllElements();
		        if(randomMapsJCheckBox.isSelected() || mapCycleJList.getModel().getSize() != 0) {
		      	  startGame.setEnabled(true);
		        }
		    } else if(randomPowerUpsJCheckBox.isSelected() == false) { //Player can manually select PowerUps from PowerUp pool
		        powerUpAddButton.setEnabled(true);
		        powerUpRemoveButton.setEnabled(true);
		        randomPowerUpQuantityJTextField.setEnabled(false);
		        // Start Game is disabled until a power-up is added by hand, and that add branch
		        // checks the map side as well.
		        startGame.setEnabled(false);
		    }
		}
    }
  }    
 }

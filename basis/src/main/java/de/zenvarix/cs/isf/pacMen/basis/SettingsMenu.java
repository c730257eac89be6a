/*
 * Builds a Swing settings screen for per-player keyboard controls and sound options, drawn over a
 * background image. The constructor reads the config, loads player 1's controls from KeyHandler
 * into four pending key-code fields, and lays out a two-column grid with keyboard on the left and
 * sound on the right, plus a back button below. Pressing Enter in a key field stores KeyHandler's
 * reported key code for that direction, but KeyHandler only receives the bindings when the save
 * button is pressed. The sound checkbox and the slider write to the config as soon as they change.
 * The back button returns to the game or to the main menu, depending on the static ingameSettings
 * flag.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SettingsMenu extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Static, so it is shared by every instance; it decides where the back button leads and is
	 * cleared by the constructor and by leaving to the game.
	 */
	private static boolean ingameSettings;
	
	/**
	 * Pending key codes for the selected player, edited locally and pushed to KeyHandler only on
	 * save; the array order is 0 up, 1 down, 2 left, 3 right.
	 */
	private int keyCodeUp;
	private int keyCodeDown;
	private int keyCodeLeft;
	private int keyCodeRight;
	/**
	 * Ranges over 1 to 4, matching the combo box items "Player 1" to "Player 4".
	 */
	private int playerID;
	/**
	 * Holds the last settled slider value, in the slider's range of 0 to 80.
	 */
	private int soundVolume;
	/**
	 * Starts as KeyHandler's array for player 1 and is then replaced by a new four-element array;
	 * the combo listener later points it at KeyHandler's array for the chosen player, and save
	 * fills it before passing it back.
	 */
	private int[] controls;
	
	private boolean soundActivated;
	
	private JPanel settingsJPanel;
	private JPanel buttonsJPanel;

	private JTextField keyboardJTextField;
	private JTextField keyboardUpJTextField1;
	private JTextField keyboardDownJTextField1;
	private JTextField keyboardLeftJTextField1;
	private JTextField keyboardRightJTextField1;
	private JTextField keyboardUpJTextField2;
	private JTextField keyboardDownJTextField2;
	private JTextField keyboardLeftJTextField2;
	private JTextField keyboardRightJTextField2;
	private JTextField soundSettingsJTextfield;
	private JTextField soundVolumeJTextField;
	
	private JComboBox<String> keyboardSettings;
	
	private JCheckBox soundJCheckBox;
	private JSlider soundVolumeJSlider;
	
	private JButton saveKeyboardSettings;
	private JButton back;
	
	/**
	 * Every write follows the same sequence: openFile, changeFile with the sound flag and volume,
	 * then closeFile.
	 */
	private Config config = new Config();

	/**
	 * Maps slider positions 0 and 80 to the "Min" and "Max" labels.
	 */
	Hashtable<Integer, JLabel> labelTable;
	
	public SettingsMenu() {
		// menu format
		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		// Alpha 0 makes this color fully transparent, so backgrounds and borders using it let the
		// painted background image show through.
		Color color = new Color(0,0,0,0);
		// Config
		try {
			// A missing file only prints a stack trace; construction carries on, and openFile and
			// readFile still run.
			config.fileExists();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// Reset on every construction, so a caller that wants in-game behaviour has to call
		// setIngameSettings(true) after creating the menu.
		ingameSettings = false;
		
		// The file is read before the checkbox and slider take their starting values from Config's
		// static getters further down.
		config.openFile();
		config.readFile();
		
		// variable for keycode
		playerID = 1;
		// The combo box starts on "Player 1", so loading player 1 here keeps the fields in step
		// with the shown selection.
		controls = KeyHandler.getPlayerControls(playerID);
		keyCodeUp = controls[0];
		keyCodeDown = controls[1];
		keyCodeLeft = controls[2];
		keyCodeRight = controls[3];

		// panel for settings (keyboard/sound)
		settingsJPanel = new JPanel();
		settingsJPanel.setLayout(new GridBagLayout());
		settingsJPanel.setBackground(color);
		settingsJPanel.setOpaque(false);
		
		gbc.fill = GridBagConstraints.BOTH;
		// The settings panel gets 200 pixels of extra height and all the spare weight, which
		// leaves the buttons row below it at its natural size.
		gbc.ipady = 200;      //make this component tall
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.CENTER;
		this.add(settingsJPanel, gbc);

		// panel for buttons (back)
		buttonsJPanel = new JPanel();
		buttonsJPanel.setLayout(new BoxLayout(buttonsJPanel, BoxLayout.Y_AXIS));
		buttonsJPanel.setBackground(color);
		buttonsJPanel.setOpaque(false);
		
		gbc.gridx = 0;
		gbc.gridy = 1;
		// The same constraints object is reused for every add, so each value that must differ,
		// such as ipady here, has to be overwritten explicitly.
		gbc.ipady = 0;      //reset to default
		gbc.anchor = GridBagConstraints.CENTER;
		this.add(buttonsJPanel, gbc);

		// From here until a player is chosen, save writes into this fresh array rather than into
		// the one KeyHandler returned.
		controls = new int[4];
		// textField for keyboard controls
		keyboardJTextField = new JTextField("Keyboard Settings:");
		keyboardJTextField.setEditable(false);
		keyboardJTextField.setHighlighter(null);
		keyboardJTextField.setBackground(color);
		keyboardJTextField.setOpaque(false);
		keyboardJTextField.setBorder(BorderFactory.createLineBorder(color));
		keyboardJTextField.setFont(new Font("Arial", Font.BOLD, 14));
		keyboardJTextField.setForeground(Color.WHITE);
		
		gbc.fill = GridBagConstraints.NONE;
		// These insets and fill NONE carry over to every later settings component, because gbc is
		// never reset.
		gbc.insets = new Insets(10, 10, 0, 0);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		// Column 0, rows 0 to 10, holds the keyboard controls; column 1, rows 0 to 3, holds the
		// sound controls.
		settingsJPanel.add(keyboardJTextField, gbc);

		// keyboard settings (player selection)
		keyboardSettings = new JComboBox<>();
		keyboardSettings.addItem("Player 1");
		keyboardSettings.addItem("Player 2");
		keyboardSettings.addItem("Player 3");
		keyboardSettings.addItem("Player 4");
		// The listener is attached after the items are added, so the automatic selection of the
		// first item does not trigger a reload during construction.
		keyboardSettings.addItemListener(new ComboBoxListener());

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		settingsJPanel.add(keyboardSettings, gbc);

		// textField for up key
		keyboardUpJTextField1 = new JTextField("Up:");
		keyboardUpJTextField1.setEditable(false);
		keyboardUpJTextField1.setHighlighter(null);
		keyboardUpJTextField1.setBackground(color);
		keyboardUpJTextField1.setOpaque(false);
		keyboardUpJTextField1.setBorder(BorderFactory.createLineBorder(color));
		keyboardUpJTextField1.setFont(new Font("Arial", Font.BOLD, 14));
		keyboardUpJTextField1.setForeground(Color.WHITE);
		
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		settingsJPanel.add(keyboardUpJTextField1, gbc);

		// textField for key for selection for PlayerX UP
		keyboardUpJTextField2 = new JTextField(KeyEvent.getKeyText(keyCodeUp));
		// Each key field gets its own KeyHandler and its own ButtonListener; pressing Enter in the
		// field fires the ButtonListener, which reads the code KeyHandler reports.
		keyboardUpJTextField2.addKeyListener(new KeyHandler());
		keyboardUpJTextField2.addActionListener(new ButtonListener());
		keyboardUpJTextField2.setEditable(true);
		keyboardUpJTextField2.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		keyboardUpJTextField2.setPreferredSize(new Dimension(100, 20));

		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		settingsJPanel.add(keyboardUpJTextField2, gbc);

		// textField for down key
		keyboardDownJTextField1 = new JTextField("Down:");
		keyboardDownJTextField1.setEditable(false);
		keyboardDownJTextField1.setHighlighter(null);
		keyboardDownJTextField1.setBackground(color);
		keyboardDownJTextField1.setOpaque(false);
		keyboardDownJTextField1.setBorder(BorderFactory.createLineBorder(color));
		keyboardDownJTextField1.setFont(new Font("Arial", Font.BOLD, 14));
		keyboardDownJTextField1.setForeground(Color.WHITE);

		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		settingsJPanel.add(keyboardDownJTextField1, gbc);

		// textField for key for selection for PlayerX DOWN
		keyboardDownJTextField2 = new JTextField(KeyEvent.getKeyText(keyCodeDown));
		keyboardDownJTextField2.addKeyListener(new KeyHandler());
		keyboardDownJTextField2.addActionListener(new ButtonListener());
		keyboardDownJTextField2.setEditable(true);
		keyboardDownJTextField2.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		keyboardDownJTextField2.setPreferredSize(new Dimension(100, 20));

		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		settingsJPanel.add(keyboardDownJTextField2, gbc);
		
		// textField for left key
		keyboardLeftJTextField1 = new JTextField("Left:");
		keyboardLeftJTextField1.setEditable(false);
		keyboardLeftJTextField1.setHighlighter(null);
		keyboardLeftJTextField1.setBackground(color);
		keyboardLeftJTextField1.setOpaque(false);
		keyboardLeftJTextField1.setBorder(BorderFactory.createLineBorder(color));
		keyboardLeftJTextField1.setFont(new Font("Arial", Font.BOLD, 14));
		keyboardLeftJTextField1.setForeground(Color.WHITE);

		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		settingsJPanel.add(keyboardLeftJTextField1, gbc);

		// textField for key for selection for PlayerX LEFT
		keyboardLeftJTextField2 = new JTextField(KeyEvent.getKeyText(keyCodeLeft));
		keyboardLeftJTextField2.addKeyListener(new KeyHandler());
		keyboardLeftJTextField2.addActionListener(new ButtonListener());
		keyboardLeftJTextField2.setEditable(true);
		keyboardLeftJTextField2.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		keyboardLeftJTextField2.setPreferredSize(new Dimension(100, 20));

		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		settingsJPanel.add(keyboardLeftJTextField2, gbc);
				
		// textField for right key
		keyboardRightJTextField1 = new JTextField("Right:");
		keyboardRightJTextField1.setEditable(false);
		keyboardRightJTextField1.setHighlighter(null);
		keyboardRightJTextField1.setBackground(color);
		keyboardRightJTextField1.setOpaque(false);
		keyboardRightJTextField1.setBorder(BorderFactory.createLineBorder(color));
		keyboardRightJTextField1.setFont(new Font("Arial", Font.BOLD, 14));
		keyboardRightJTextField1.setForeground(Color.WHITE);

		gbc.gridx = 0;
		gbc.gridy = 8;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		settingsJPanel.add(keyboardRightJTextField1, gbc);

		// textField for key for selection for PlayerX RIGHT
		keyboardRightJTextField2 = new JTextField(KeyEvent.getKeyText(keyCodeRight));
		keyboardRightJTextField2.addKeyListener(new KeyHandler());
		keyboardRightJTextField2.addActionListener(new ButtonListener());
		keyboardRightJTextField2.setEditable(true);
		keyboardRightJTextField2.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		keyboardRightJTextField2.setPreferredSize(new Dimension(100, 20));

		gbc.gridx = 0;
		gbc.gridy = 9;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		settingsJPanel.add(keyboardRightJTextField2, gbc);
		
		// button to save the keyboard settings
		saveKeyboardSettings = new JButton(Texture.getSaveIcon());
		saveKeyboardSettings.setRolloverIcon(Texture.getSaveROIcon());
		saveKeyboardSettings.setPressedIcon(Texture.getSaveROIcon());

		saveKeyboardSettings.setBorderPainted(false);
		saveKeyboardSettings.setContentAreaFilled(false);
		saveKeyboardSettings.setBorder(null);
		
		saveKeyboardSettings.addActionListener(new ButtonListener());
		
		gbc.gridx = 0;
		gbc.gridy = 10;
		// weightx stays at 1.0 for all sound components in column 1 as well, since it is not
		// changed again.
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		settingsJPanel.add(saveKeyboardSettings, gbc);
		
		// textField for sound settings
		soundSettingsJTextfield = new JTextField("Sound Settings:");
		soundSettingsJTextfield.setEditable(false);
		soundSettingsJTextfield.setBorder(BorderFactory.createLineBorder(color));
		soundSettingsJTextfield.setHighlighter(null);
		soundSettingsJTextfield.setOpaque(false);
		soundSettingsJTextfield.setBackground(color);
		soundSettingsJTextfield.setFont(new Font("Arial", Font.BOLD, 14));
		soundSettingsJTextfield.setForeground(Color.WHITE);
		
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		settingsJPanel.add(soundSettingsJTextfield, gbc);
		
		// checkBox to enable the sound system
		soundJCheckBox = new JCheckBox("Sound");
		soundJCheckBox.setSelected(Config.getSoundActivated());

		soundJCheckBox.setOpaque(false);
		soundJCheckBox.setFocusPainted(false);
		soundJCheckBox.setBackground(color);
		soundJCheckBox.setFont(new Font("Arial", Font.BOLD, 14));
		soundJCheckBox.setForeground(Color.WHITE);
		
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.CENTER;
		settingsJPanel.add(soundJCheckBox, gbc);
		// Mirrors the checkbox so that save and the slider listener write the current flag.
		soundActivated = soundJCheckBox.isSelected();
		
		// textField for volume slider
		soundVolumeJTextField = new JTextField("Sound Volume:");
		soundVolumeJTextField.setEditable(false);
		soundVolumeJTextField.setBorder(BorderFactory.createLineBorder(color));
		soundVolumeJTextField.setHighlighter(null);
		soundVolumeJTextField.setOpaque(false);
		soundVolumeJTextField.setBackground(color);
		soundVolumeJTextField.setFont(new Font("Arial", Font.BOLD, 14));
		soundVolumeJTextField.setForeground(Color.WHITE);
		
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.CENTER;
		settingsJPanel.add(soundVolumeJTextField, gbc);
		
		// slider for the sound volume if the sound is activated (checkBox)
		soundVolumeJSlider = new JSlider(JSlider.HORIZONTAL, 0, 80, Config.getSoundVolume());
		soundVolumeJSlider.addChangeListener(new JSliderListener());
		soundVolume = soundVolumeJSlider.getValue();
		
		// The slider can only be changed while sound is turned on.
		soundVolumeJSlider.setEnabled(soundJCheckBox.isSelected());
		
		// With a spacing of 10 there are nine ticks, at 0, 10, up to 80; the label table set below
		// replaces the numeric labels with "Min" at 0 and "Max" at 80.
		soundVolumeJSlider.setMajorTickSpacing(10);
		soundVolumeJSlider.setPaintTicks(true);
		soundVolumeJSlider.setPaintLabels(true);
		soundVolumeJSlider.setOpaque(false);
		soundVolumeJSlider.setBackground(color);
		
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.anchor = GridBagConstraints.CENTER;
		settingsJPanel.add(soundVolumeJSlider, gbc);
		
		// label table for the ends of the volume slider
		JLabel min = new JLabel("Min");
		min.setFont(new Font("Arial", Font.BOLD, 14));
		min.setForeground(Color.WHITE);
		JLabel max = new JLabel("Max");
		max.setFont(new Font("Arial", Font.BOLD, 14));
		max.setForeground(Color.WHITE);
		
		labelTable = new Hashtable<>();
		labelTable.put (0, min);
		labelTable.put (80, max);
		
		soundVolumeJSlider.setLabelTable(labelTable);
		
		// add checkBox
		soundJCheckBox.addItemListener(new CheckBoxListener());

		// button back to ingameSettings so that you can continue with the game
		// or to MainMenu
		back = new JButton(Texture.getBackIcon());
		back.setRolloverIcon(Texture.getBackROIcon());
		back.setPressedIcon(Texture.getBackROIcon());

		// Centers the button horizontally in the vertical BoxLayout.
		back.setAlignmentX(Component.CENTER_ALIGNMENT);
		back.addActionListener(new ButtonListener());
		
		back.setBorderPainted(false);
		back.setContentAreaFilled(false);
		back.setBorder(null);

		buttonsJPanel.add(back);
		// Adds 30 pixels of space below the back button.
		buttonsJPanel.add(Box.createVerticalStrut(30));
	}

	/**
	 * Because the constructor resets this flag, the call must come after the menu is created for
	 * the back button to return to the game.
	 */
	public static void setIngameSettings(boolean ingameSettings) {
		SettingsMenu.ingameSettings = ingameSettings;
	}

	@Override
	protected void paintComponent(Graphics g) {
		// super clears the panel first; the image is then drawn at its own width and height from
		// the top-left corner, without scaling to the panel's size.
		super.paintComponent(g);
		// draw background
		g.drawImage(Texture.getSettingsBackground(), 0, 0, Texture.getSettingsBackground().getWidth(),
				Texture.getSettingsBackground().getHeight(), null);
	}

	/**
	 * A single class serves the back button, the save button and the four key fields; it tells
	 * them apart by comparing the event source with each field.
	 */
	private class ButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == back) {
				// The flag is cleared after returning to the game, so a later visit from the main
				// menu leads back to the main menu.
				if (ingameSettings) {
					CurrentScreen.setGameScreen("old");
					ingameSettings = false;
				} else {
					CurrentScreen.setMainMenu();
				}
			}
			else if(e.getSource() == saveKeyboardSettings) {
				// applies the keyboard settings for the selected player
				
				controls[0] = keyCodeUp;
				controls[1] = keyCodeDown;
				controls[2] = keyCodeLeft;
				controls[3] = keyCodeRight;
				// Passes the four pending codes for the current playerID; edits that were never
				// saved are lost when another player is chosen, because the combo listener reloads
				// the fields.
				KeyHandler.setPlayerControls(playerID, controls);
				
				// saves the sound settings in the config file
				config.openFile();
				// Save also writes the sound settings, even though the checkbox and slider
				// listeners have already stored the same values.
				config.changeFile(soundActivated, soundVolume);
				config.closeFile();
			}
			else if(e.getSource() == keyboardUpJTextField2) {
				// Whatever was typed into the field is replaced by the name of the reported key;
				// for example, a reported KeyEvent.VK_W would store 87 and show "W".
				keyCodeUp = KeyHandler.getKeyCodeSetting();
				keyboardUpJTextField2.setText(KeyEvent.getKeyText(keyCodeUp));
			}
			else if(e.getSource() == keyboardDownJTextField2) {
				keyCodeDown = KeyHandler.getKeyCodeSetting();
				keyboardDownJTextField2.setText(KeyEvent.getKeyText(keyCodeDown));
			}
			else if(e.getSource() == keyboardLeftJTextField2) {
				keyCodeLeft = KeyHandler.getKeyCodeSetting();
				keyboardLeftJTextField2.setText(KeyEvent.getKeyText(keyCodeLeft));
			}
			else if(e.getSource() == keyboardRightJTextField2) {
				keyCodeRight = KeyHandler.getKeyCodeSetting();
				keyboardRightJTextField2.setText(KeyEvent.getKeyText(keyCodeRight));
			}
		}
	}
	
	/**
	 * Switching players loads that player's saved bindings into the pending fields and the four
	 * text fields.
	 */
	private class ComboBoxListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			// The DESELECTED event fired for the previous item is ignored, so the reload runs once
			// per switch.
			if(e.getStateChange() == ItemEvent.SELECTED) {
				// If no item matches, controls and playerID keep their previous values, and the
				// fields below are refreshed from them.
				if(keyboardSettings.getSelectedItem().equals("Player 1")) {
					controls = KeyHandler.getPlayerControls(1);
					playerID = 1;
				}
				else if(keyboardSettings.getSelectedItem().equals("Player 2")) {
					controls = KeyHandler.getPlayerControls(2);
					playerID = 2;
				}
				else if(keyboardSettings.getSelectedItem().equals("Player 3")) {
					controls = KeyHandler.getPlayerControls(3);
					playerID = 3;
				}
				else if(keyboardSettings.getSelectedItem().equals("Player 4")) {
					controls = KeyHandler.getPlayerControls(4);
					playerID = 4;
				}
				
				// This overwrites any unsaved key edits for the previous player.
				keyCodeUp = controls[0];
				keyCodeDown = controls[1];
				keyCodeLeft = controls[2];
				keyCodeRight = controls[3];

				keyboardUpJTextField2.setText(KeyEvent.getKeyText(keyCodeUp));
				keyboardDownJTextField2.setText(KeyEvent.getKeyText(keyCodeDown));
				keyboardLeftJTextField2.setText(KeyEvent.getKeyText(keyCodeLeft));
				keyboardRightJTextField2.setText(KeyEvent.getKeyText(keyCodeRight));
			}
		}
	}
	
	/**
	 * Both branches write the new state to the config straight away; turning sound on plays
	 * Sound.play(5), and turning it off calls Sound.stopMusic.
	 */
	private class CheckBoxListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {			
			if(soundJCheckBox.isSelected()) {
				soundActivated = true;
				soundVolumeJSlider.setEnabled(true);	
				// The volume is written as it currently stands, because soundVolume keeps its
				// value while sound is turned off.
				config.openFile();
				config.changeFile(soundActivated, soundVolume);
				config.closeFile();
				Sound.play(5);
			}
			else if(!soundJCheckBox.isSelected()) {
				soundVolumeJSlider.setEnabled(false);
				soundActivated = false;
				config.openFile();
				config.changeFile(soundActivated, soundVolume);
				config.closeFile();
				Sound.stopMusic();
			}
		}
	}
	
	/**
	 * Intermediate drag events are ignored; the value is stored and Sound.setVolume is called only
	 * once the slider settles, so a drag from 40 to 60 writes the config once, with 60.
	 */
	private class JSliderListener implements ChangeListener {
		@Override
		public void stateChanged(ChangeEvent e) {
			JSlider source = (JSlider) e.getSource();
		    if (!source.getValueIsAdjusting()) {
		    	// The value is read from the slider field, which is the same component as source
		    	// here.
		    	soundVolume = soundVolumeJSlider.getValue();
		    	config.openFile();
		    	config.changeFile(soundActivated, soundVolume);
		    	config.closeFile();
		    	Sound.setVolume();
		    }
		}
	}
}

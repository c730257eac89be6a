/*
 * Builds the highscore screen and fills it from three text files. The upper half holds three
 * columns, singleplayer, cooperative and competitive, each with a title field and a text pane. The
 * lower half holds a back button that returns to the start menu. The static initiateHighscore
 * reads each file through readHighscore and puts the ranked text into the matching pane. It needs
 * a HighscoreMenu to have been built first, because the panes it writes are static fields set in
 * the constructor.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class HighscoreMenu extends JPanel {

	private static final long serialVersionUID = 1L;

	private JPanel buttonJPanel;
	private JPanel basisJPanel;
	private JPanel spJPanel; 
	private JPanel coopJPanel; 
	private JPanel compJPanel;

	private JButton backJButton;
	
	private JTextField hs_sp_TitleJTextField; 
	private JTextField hs_coop_TitleJTextField;
	private JTextField hs_comp_TitleJTextField;
	
	/**
	 * These are static so that static initiateHighscore can reach them. Each constructor call
	 * points them at the newest instance's panes, and they stay null until the first instance
	 * exists.
	 */
	private static JTextPane hs_sp_JTextPane; 
	private static JTextPane hs_coop_JTextPane;
	private static JTextPane hs_comp_JTextPane;
	
	public HighscoreMenu() 
	{
		// The top row holds the three score columns and the bottom row holds the back button.
		setLayout(new GridLayout(2,1));
		
		// Alpha 0 makes this colour fully transparent. Together with setOpaque(false) on each
		// child, no child paints a background, so the image drawn in paintComponent shows through.
		Color transp = new Color(0, 0, 0, 0); 
		
		basisJPanel = new JPanel();
		basisJPanel.setLayout(new GridLayout(1, 3));
		basisJPanel.setBackground(transp);
		basisJPanel.setOpaque(false);
		add(basisJPanel);
		
		spJPanel = new JPanel(); 
		spJPanel.setLayout(new  BoxLayout(spJPanel, BoxLayout.Y_AXIS));
		spJPanel.setBackground(transp);
		spJPanel.setOpaque(false);
		basisJPanel.add(spJPanel);
		
		coopJPanel = new JPanel(); 
		coopJPanel.setLayout(new  BoxLayout(coopJPanel, BoxLayout.Y_AXIS));
		coopJPanel.setBackground(transp);
		coopJPanel.setOpaque(false);
		basisJPanel.add(coopJPanel);
		
		compJPanel = new JPanel(); 
		compJPanel.setLayout(new  BoxLayout(compJPanel, BoxLayout.Y_AXIS));
		compJPanel.setBackground(transp);
		compJPanel.setOpaque(false);
		basisJPanel.add(compJPanel);
		
		hs_sp_TitleJTextField =  new JTextField("Singleplayer Highscore:");
		// BoxLayout grows a child up to its maximum size. Capping it at 190x30 stops the title
		// from stretching to fill the column.
		hs_sp_TitleJTextField.setMaximumSize(new Dimension(190, 30));
		hs_sp_TitleJTextField.setEditable(false);
		// With no highlighter, selecting text in the field shows no highlight.
		hs_sp_TitleJTextField.setHighlighter(null);
		// A line border in the transparent colour draws nothing visible where the default field
		// border would be.
		hs_sp_TitleJTextField.setBorder(BorderFactory.createLineBorder(transp));
		hs_sp_TitleJTextField.setFont(new Font("Arial", Font.BOLD, 16));
		hs_sp_TitleJTextField.setForeground(Color.WHITE);
		hs_sp_TitleJTextField.setBackground(transp);
		hs_sp_TitleJTextField.setFont(hs_sp_TitleJTextField.getFont().deriveFont(Font.BOLD));
		hs_sp_TitleJTextField.setOpaque(false);
		spJPanel.add(hs_sp_TitleJTextField);

		hs_sp_JTextPane = new JTextPane();
		// This cap limits the pane to 140 pixels wide inside its BoxLayout column, for the same
		// reason as the title cap.
		hs_sp_JTextPane.setMaximumSize(new Dimension(140, 600));
		hs_sp_JTextPane.setEditable(false);
		hs_sp_JTextPane.setHighlighter(null);
		hs_sp_JTextPane.setBackground(transp);
		hs_sp_JTextPane.setFont(new Font("Arial", Font.BOLD, 14));
		hs_sp_JTextPane.setForeground(Color.WHITE);
		hs_sp_JTextPane.setFont(hs_sp_JTextPane.getFont().deriveFont(Font.BOLD));
		hs_sp_JTextPane.setOpaque(false);
		spJPanel.add(hs_sp_JTextPane);
		
		hs_coop_TitleJTextField =  new JTextField("Cooperative Highscore:");
		hs_coop_TitleJTextField.setMaximumSize(new Dimension(185, 30));
		hs_coop_TitleJTextField.setEditable(false);
		hs_coop_TitleJTextField.setHighlighter(null);
		hs_coop_TitleJTextField.setBorder(BorderFactory.createLineBorder(transp));
		hs_coop_TitleJTextField.setFont(new Font("Arial", Font.BOLD, 16));
		hs_coop_TitleJTextField.setForeground(Color.WHITE);
		hs_coop_TitleJTextField.setBackground(transp);
		hs_coop_TitleJTextField.setFont(hs_coop_TitleJTextField.getFont().deriveFont(Font.BOLD));
		hs_coop_TitleJTextField.setOpaque(false);
		coopJPanel.add(hs_coop_TitleJTextField);

		hs_coop_JTextPane = new JTextPane();
		hs_coop_JTextPane.setMaximumSize(new Dimension(140, 600));
		hs_coop_JTextPane.setEditable(false);
		hs_coop_JTextPane.setHighlighter(null);
		hs_coop_JTextPane.setFont(new Font("Arial", Font.BOLD, 14));
		hs_coop_JTextPane.setForeground(Color.WHITE);
		hs_coop_JTextPane.setBackground(transp);
		hs_coop_JTextPane.setFont(hs_coop_JTextPane.getFont().deriveFont(Font.BOLD));
		hs_coop_JTextPane.setOpaque(false);
		coopJPanel.add(hs_coop_JTextPane);
		
		hs_comp_TitleJTextField =  new JTextField("Competitive Highscore:");
		hs_comp_TitleJTextField.setMaximumSize(new Dimension(185, 30));
		hs_comp_TitleJTextField.setEditable(false);
		hs_comp_TitleJTextField.setHighlighter(null);
		hs_comp_TitleJTextField.setBorder(BorderFactory.createLineBorder(transp));
		hs_comp_TitleJTextField.setFont(new Font("Arial", Font.BOLD, 16));
		hs_comp_TitleJTextField.setForeground(Color.WHITE);
		hs_comp_TitleJTextField.setBackground(transp);
		hs_comp_TitleJTextField.setFont(hs_comp_TitleJTextField.getFont().deriveFont(Font.BOLD));
		hs_comp_TitleJTextField.setOpaque(false);
		compJPanel.add(hs_comp_TitleJTextField);

		hs_comp_JTextPane = new JTextPane();
		hs_comp_JTextPane.setMaximumSize(new Dimension(140, 600));
		hs_comp_JTextPane.setEditable(false);
		hs_comp_JTextPane.setHighlighter(null);
		hs_comp_JTextPane.setBackground(transp);
		hs_comp_JTextPane.setFont(new Font("Arial", Font.BOLD, 14));
		hs_comp_JTextPane.setForeground(Color.WHITE);
		hs_comp_JTextPane.setFont(hs_comp_JTextPane.getFont().deriveFont(Font.BOLD));
		hs_comp_JTextPane.setOpaque(false);
		compJPanel.add(hs_comp_JTextPane);
		
		buttonJPanel = new JPanel(); 
		buttonJPanel.setLayout(new BoxLayout(buttonJPanel,BoxLayout.Y_AXIS));
		buttonJPanel.setBackground(transp);
		buttonJPanel.setOpaque(false);
		add(buttonJPanel);
		
		// The glue takes the free space above, and the 30-pixel strut added after the button keeps
		// it 30 pixels above the bottom edge.
		buttonJPanel.add(Box.createGlue());
		
		backJButton = new JButton(Texture.getBackIcon());
		backJButton.setRolloverIcon(Texture.getBackROIcon());
		backJButton.setPressedIcon(Texture.getBackROIcon());
		backJButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		backJButton.addActionListener(new ButtonListener());
		backJButton.setBorderPainted(false);
		backJButton.setContentAreaFilled(false);
		backJButton.setBorder(null);
		buttonJPanel.add(backJButton);
		
		buttonJPanel.add(Box.createVerticalStrut(30));
	}
	
	@Override
	protected void paintComponent(Graphics g) 
	{
		super.paintComponent(g);
		// The background is drawn at its own pixel size from the top-left corner, on top of what
		// super painted, and is not scaled to the panel's size.
		g.drawImage(Texture.getBackground(), 0, 0, Texture.getBackground().getWidth(), Texture.getBackground().getHeight(), null); 
	}
	
	/**
	 * Array index picks the pane: 0 is the singleplayer pane, 1 is cooperative and 2 is
	 * competitive. The path order must match that pane order. Relative paths resolve against the
	 * process's working directory.
	 */
	public static void initiateHighscore() {
		String setHighscore = "";
		String[] filePaths = {"plugins/highscore/highscoreSP.txt", "plugins/highscore/highscoreCOOP.txt", "plugins/highscore/highscoreCOMP.txt"};
		for(int i = 0; i < filePaths.length; i++) {
			setHighscore = readHighscore(filePaths[i]);
			if (i == 0) {
				hs_sp_JTextPane.setText(setHighscore);
			}
			else if (i == 1) {
				hs_coop_JTextPane.setText(setHighscore);
			}
			else if (i == 2) {
				hs_comp_JTextPane.setText(setHighscore);
			}
		}
		
	}
	
	/**
	 * Each line must read "score;name". Tokens after the second are ignored. A line with no ';',
	 * or a score that is not an integer, throws a runtime exception that is not caught here. The
	 * result is one ranked line per entry, or "" for an empty, missing or unreadable file.
	 */
	public static String readHighscore(String highscorePath)
	{
		File highscoreFile = new File(highscorePath);
		InputStream in;
		InputStreamReader inr;
		BufferedReader highscoreBuffer;
		String highscore = "";
		List<Score> scoreList = new LinkedList<Score>();
		
		try {
			in = new FileInputStream(highscoreFile.getPath());
			inr = new InputStreamReader(in);
			highscoreBuffer = new BufferedReader(inr);
			String currentHighscore;
			while((currentHighscore = highscoreBuffer.readLine()) != null) {
				StringTokenizer stz = new StringTokenizer(currentHighscore, ";");
				scoreList.add(new Score(Integer.parseInt(stz.nextToken()), stz.nextToken()));
			}
			
			// The loop above ends only when readLine returns null, so this block runs whenever
			// reading finishes without an exception.
			if(currentHighscore == null) {
				// sort descending by score
				for(int i = 0; i < scoreList.size(); i++) {
					// Each pair (i, o) is compared, and a larger value at i swaps with the value
					// at o. For scores [1,3,2], pass i=1 swaps to [3,1,2], and pass i=2 swaps to
					// [3,2,1].
					for(int o = 0; o < scoreList.size(); o++) {
						if(scoreList.get(i).getScore() > scoreList.get(o).getScore()) {
							Score save = scoreList.get(i);
							scoreList.set(i, scoreList.get(o));
							scoreList.set(o, save);
						}
					}
				}
				
				for(int i = 0; i < scoreList.size(); i++) {
					// Rank is 1-based. A first entry with score 500 and name "abc" becomes "1: 500
					// abc".
					highscore += (i+1) + ": " + scoreList.get(i).getScore() + " " + scoreList.get(i).getName();
					highscore += System.lineSeparator();
				}
				in.close();
				inr.close();
				highscoreBuffer.close();
				return highscore;
			}
			
		} catch (IOException e1) {
			// A missing file raises FileNotFoundException, which is an IOException. It is printed
			// here, and the empty string is returned, so that pane shows nothing.
			e1.printStackTrace();
		}
		
		return highscore;
		
	}
	
	
	private class ButtonListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e) 
		{	
			// Only the back button is registered with this listener.
			if(e.getSource() == backJButton) 
			{
				CurrentScreen.setStartGameMenu();
			}
		}
	}
}

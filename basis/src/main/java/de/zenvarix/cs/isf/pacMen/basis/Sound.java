/*
 * Loads a point sound and menu music once, when the class is first used, and plays them as `Clip`s
 * whose gain is set from `Config`. Four clips of the point sound are kept, each with its own gain
 * control at the same index in `volumePoints`. `play` picks a point clip during a running game and
 * menu music otherwise. `setVolume` applies one gain to every clip.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;

public class Sound {

	private boolean soundActivated;
	private static Clip menuMusic;
	private static FloatControl volumeMusic;
	
	private static AudioInputStream audio;
	private static List<Clip> pointSounds = new LinkedList<>();
	private static List<FloatControl> volumePoints = new LinkedList<>();
	
	static {
		try {
			audio = AudioSystem.getAudioInputStream(new File("plugins/sounds/point.wav"));
			for(int i=0; i<4; i++) {
				pointSounds.add(AudioSystem.getClip());
			}
			// Each clip is opened on a fresh stream of the same file, so each one holds its own
			// copy of the audio data.
			for(int i=0; i<pointSounds.size(); i++) {
				pointSounds.get(i).open(AudioSystem.getAudioInputStream(new File("plugins/sounds/point.wav")));
				volumePoints.add((FloatControl) pointSounds.get(i).getControl(FloatControl.Type.MASTER_GAIN));
			}
		} 
		catch (Exception e) {
			e.printStackTrace();	
		}
	    
	    // If loading the music fails, `menuMusic` and `volumeMusic` stay null.
	    try {
	    	audio = AudioSystem.getAudioInputStream(new File("plugins/sounds/menuMusic.wav"));
	    	menuMusic = AudioSystem.getClip();
	    	menuMusic.open(audio);
	    	volumeMusic = (FloatControl) menuMusic.getControl(FloatControl.Type.MASTER_GAIN);
		} 
	  	catch (Exception e) {
	  		e.printStackTrace();	
	  	}
	}

	public boolean getSoundActivated() {
		return soundActivated;
	}

	public static boolean getIsMusicActive() {
		return menuMusic.isActive();
	}
	
	/**
	 * Point-sound index i must be 0..3. Outside a running game, i is ignored and menu music
	 * restarts from the beginning.
	 */
	public static void play(int i) {
		// The two checks split on game status, so one call runs at most one branch. Rewinding to
		// position 0 before `start` replays a clip from the beginning even if it is still playing.
		if(Config.getSoundActivated() && CurrentScreen.getGameStatus()) {
			pointSounds.get(i).setMicrosecondPosition(0);
			pointSounds.get(i).start();
		}	
		if(Config.getSoundActivated() && !CurrentScreen.getGameStatus()) {
			menuMusic.setMicrosecondPosition(0);
			menuMusic.start();
		}
		
	}
	
	public static void stopMusic() {
		menuMusic.stop();
	}
	
	public static void loop() {
	}

	/**
	 * Maps slider 0..80 to a gain of -80..0 dB. For example, 50 becomes -30. Values above 80 leave
	 * 0.
	 */
	public static void setVolume() {
		int soundVolume = 0;
		if(Config.getSoundVolume() < 80) {
			soundVolume = -80 + Config.getSoundVolume();
		}
		else if(Config.getSoundVolume() == 80) {
			soundVolume = 0;
		}
		
		// The point clips and the music share one gain value, so the slider has no separate music
		// volume.
		for(int i=0; i<volumePoints.size(); i++) {
			volumePoints.get(i).setValue(soundVolume);
		}
		volumeMusic.setValue(soundVolume);
	}
}

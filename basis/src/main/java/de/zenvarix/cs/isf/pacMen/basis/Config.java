package de.zenvarix.cs.isf.pacMen.basis;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The game's sound settings, kept in one file of "key=value" lines. The values are static, so
 * Sound reads the current ones without an instance.
 */
public class Config
{
	private static final String PATH = "plugins/settings.txt";
	private static final String SOUND_ACTIVATED = "soundActivated";
	private static final String SOUND_VOLUME = "soundVolume";

	private static boolean soundActivated = true;
	/**
	 * 0 to 80, as the settings slider offers it.
	 */
	private static int soundVolume = 40;

	private BufferedReader reader;

	public static boolean getSoundActivated()
	{
		return soundActivated;
	}

	public static int getSoundVolume()
	{
		return soundVolume;
	}

	public void fileExists() throws FileNotFoundException
	{
		if (!new File(PATH).isFile())
		{
			throw new FileNotFoundException(PATH);
		}
	}

	public void openFile()
	{
		try
		{
			reader = new BufferedReader(new FileReader(PATH));
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Loads both values; a missing line keeps the value held before.
	 */
	public void readFile()
	{
		if (reader == null)
		{
			return;
		}
		try
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				String[] entry = line.split("=");
				if (entry.length != 2)
				{
					continue;
				}
				if (entry[0].trim().equals(SOUND_ACTIVATED))
				{
					soundActivated = Boolean.parseBoolean(entry[1].trim());
				} else if (entry[0].trim().equals(SOUND_VOLUME))
				{
					soundVolume = Integer.parseInt(entry[1].trim());
				}
			}
		} catch (IOException | NumberFormatException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Writes both values and makes them the current ones.
	 */
	public void changeFile(boolean soundActivated, int soundVolume)
	{
		Config.soundActivated = soundActivated;
		Config.soundVolume = soundVolume;
		try
		{
			FileWriter fileWriter = new FileWriter(PATH);
			fileWriter.write(SOUND_ACTIVATED + "=" + soundActivated + System.lineSeparator());
			fileWriter.write(SOUND_VOLUME + "=" + soundVolume + System.lineSeparator());
			fileWriter.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void closeFile()
	{
		if (reader == null)
		{
			return;
		}
		try
		{
			reader.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		reader = null;
	}
}

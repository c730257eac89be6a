package de.zenvarix.cs.isf.pacMen.basis;

/**
 * A player's name with the points scored.
 */
public class Score
{
	private int score;
	private String name;

	public Score(int score, String name)
	{
		this.score = score;
		this.name = name;
	}

	public int getScore()
	{
		return score;
	}

	public String getName()
	{
		return name;
	}
}

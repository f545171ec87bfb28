// Stand-in for a scoreboard objective: its display name.
package net.minecraft.scoreboard;

import net.minecraft.util.text.ITextComponent;

public class ScoreObjective {
	private final ITextComponent displayName;

	public ScoreObjective(ITextComponent displayName) { this.displayName = displayName; }

	public ITextComponent func_96678_d() { return displayName; }
}

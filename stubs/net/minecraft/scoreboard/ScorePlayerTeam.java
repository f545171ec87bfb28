// Stand-in for a scoreboard team: its colour and name tag rule.
package net.minecraft.scoreboard;

import net.minecraft.util.text.TextFormatting;

public class ScorePlayerTeam {
	public enum Visible { ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM }

	public TextFormatting color = TextFormatting.RESET;
	public Visible nameTagVisibility = Visible.ALWAYS;
	public boolean seeFriendlyInvisibles = true;

	public Visible func_178770_i() { return nameTagVisibility; }

	public boolean func_142054_a(ScorePlayerTeam other) { return this == other; }

	public boolean func_98297_h() { return seeFriendlyInvisibles; }

	public TextFormatting func_178775_l() { return color; }
}

// Stand-in for the game's scoreboard: teams by member (player name or entity UUID string),
// objectives by display slot (2 is below the name) and scores by player.
package net.minecraft.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
	public final Map<String, ScorePlayerTeam> memberTeams = new HashMap<>();
	public final ScoreObjective[] displaySlots = new ScoreObjective[19];
	private final Map<String, Map<ScoreObjective, Score>> scores = new HashMap<>();

	public ScorePlayerTeam func_96509_i(String member) { return memberTeams.get(member); }

	public ScoreObjective func_96539_a(int slot) { return displaySlots[slot]; }

	public Score func_96529_a(String player, ScoreObjective objective) {
		return scores.computeIfAbsent(player, k -> new HashMap<>()).computeIfAbsent(objective, k -> new Score());
	}
}

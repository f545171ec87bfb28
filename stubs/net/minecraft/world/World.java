// Stand-in for the game's world: its scoreboard and players.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.scoreboard.Scoreboard;

/**
 * The game's World is abstract; this one can be built directly.
 */
public class World {
	public final Scoreboard scoreboard = new Scoreboard();
	public final List<PlayerEntity> players = new ArrayList<>();

	public Scoreboard func_96441_U() { return scoreboard; }

	public List<PlayerEntity> func_217369_A() { return players; }
}

// Stand-in for the game's entity: plain state for what the mod reads.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class Entity {
	public final World field_70170_p;
	public double x, y, z;
	public float height = 1.8F;
	public UUID uuid = UUID.randomUUID();
	public boolean sneaking, invisible, customNameVisible;
	public ITextComponent customName;
	public final List<Entity> passengers = new ArrayList<>();

	public Entity(World world) { field_70170_p = world; }

	public UUID func_110124_au() { return uuid; }

	public String func_189512_bd() { return uuid.toString(); }

	public boolean func_226273_bm_() { return sneaking; }

	/**
	 * The player argument is ignored here; the game also checks spectators and team rules.
	 */
	public boolean func_98034_c(PlayerEntity player) { return invisible; }

	public boolean func_145818_k_() { return customName != null; }

	public boolean func_174833_aM() { return customNameVisible; }

	public boolean func_184207_aI() { return !passengers.isEmpty(); }

	public ITextComponent func_200201_e() { return customName; }

	public float func_213302_cg() { return height; }

	public double func_70068_e(Entity other) {
		double dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}
}

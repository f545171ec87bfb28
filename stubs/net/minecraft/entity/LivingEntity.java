// Stand-in for the game's living entity: its health.
package net.minecraft.entity;

import net.minecraft.world.World;

public class LivingEntity extends Entity {
	public float health = 20.0F, maxHealth = 20.0F;

	public LivingEntity(World world) { super(world); }

	public float func_110143_aJ() { return health; }

	public float func_110138_aP() { return maxHealth; }
}

// Stand-in for a tameable animal: its owner.
package net.minecraft.entity.passive;

import java.util.UUID;

import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

public class TameableEntity extends LivingEntity {
	public UUID owner;

	public TameableEntity(World world) { super(world); }

	public UUID func_184753_b() { return owner; }
}

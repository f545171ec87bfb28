// Stand-in for a horse: its owner.
package net.minecraft.entity.passive.horse;

import java.util.UUID;

import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

/**
 * Not abstract here, unlike the game's horse class.
 */
public class AbstractHorseEntity extends LivingEntity {
	public UUID owner;

	public AbstractHorseEntity(World world) { super(world); }

	public UUID func_184780_dh() { return owner; }
}

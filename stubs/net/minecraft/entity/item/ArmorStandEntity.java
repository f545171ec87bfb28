// Stand-in for an armor stand.
package net.minecraft.entity.item;

import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

public class ArmorStandEntity extends LivingEntity {
	public ArmorStandEntity(World world) { super(world); }
}

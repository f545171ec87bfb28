// Stand-in for an item frame, which is not living.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class ItemFrameEntity extends Entity {
	public ItemFrameEntity(World world) { super(world); }
}

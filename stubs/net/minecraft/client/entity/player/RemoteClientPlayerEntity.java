// Stand-in for another player on the server.
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.World;

public class RemoteClientPlayerEntity extends AbstractClientPlayerEntity {
	public RemoteClientPlayerEntity(World world, GameProfile profile) { super(world, profile); }
}

// Stand-in for the local player.
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.World;

public class ClientPlayerEntity extends AbstractClientPlayerEntity {
	/**
	 * The game builds its local player from network state and takes the profile from there; here
	 * the profile is passed in.
	 */
	public ClientPlayerEntity(World world, GameProfile profile) { super(world, profile); }
}

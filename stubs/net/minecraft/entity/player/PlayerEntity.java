// Stand-in for the game's player: its profile gives its UUID.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

public abstract class PlayerEntity extends LivingEntity {
	private final GameProfile profile;

	public PlayerEntity(World world, GameProfile profile) {
		super(world);
		this.profile = profile;
		uuid = func_146094_a(profile);
	}

	public GameProfile func_146103_bH() { return profile; }

	/**
	 * A profile with no id gives null here, while the game derives an offline UUID from the name.
	 */
	public static UUID func_146094_a(GameProfile profile) { return profile.getId(); }
}

/*
 * Static helpers for the nameplate code: the largest of three colour channels, a null-aware UUID
 * comparison, team lookup for players and other living entities, and finding a player in a world
 * by UUID.
 */
package lorbenia.namepain;

import java.util.UUID;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.world.World;

public class Util {

	/**
	 * Returns the largest channel, with ties going to R, then G.
	 */
	public static float getVibrancy(int R, int G, int B)
	{
		return (R >= G && R >= B) ?
			R : (G >= B ? G : B);
	}

	public static float getVibrancy(float R, float G, float B)
	{
		return (R >= G && R >= B) ?
			R : (G >= B ? G : B);
	}

	/**
	 * Two nulls also compare unequal, so an entity without an owner never matches uuidMe.
	 */
	public static boolean equalUUIDs(UUID u1, UUID u2)
	{
		if(u1 == null || u2 == null)
			return false;
		return u1.getLeastSignificantBits() == u2.getLeastSignificantBits() && u1.getMostSignificantBits() == u2.getMostSignificantBits();
	}

	/**
	 * Players are looked up by profile name and other entities by func_189512_bd. A null entity
	 * yields null, which covers UUIDToPlayer finding no one.
	 */
	public static ScorePlayerTeam getTeam(LivingEntity entity)
	{
		if(entity == null) return null;
		if(entity instanceof PlayerEntity)
			return entity.field_70170_p.func_96441_U().func_96509_i(((PlayerEntity) entity).func_146103_bH().getName());
		return entity.field_70170_p.func_96441_U().func_96509_i(entity.func_189512_bd());
	}

	/**
	 * A linear scan that returns the first match. A null id or no match gives null, since
	 * equalUUIDs rejects null.
	 */
	public static PlayerEntity UUIDToPlayer(World world, UUID id)
	{
		for(int i = 0; i < world.func_217369_A().size(); i++)
			if(Util.equalUUIDs(id, world.func_217369_A().get(i).func_110124_au()))
				return world.func_217369_A().get(i);
		return null;
	}

}

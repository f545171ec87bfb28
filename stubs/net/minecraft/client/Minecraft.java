// Stand-in for the game client: one instance, its local player, render manager and HUD switch.
package net.minecraft.client;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.entity.EntityRendererManager;

public class Minecraft {
	private static final Minecraft instance = new Minecraft();

	public ClientPlayerEntity field_71439_g;
	public boolean hideGUI;
	private final EntityRendererManager renderManager = new EntityRendererManager();

	public static Minecraft func_71410_x() { return instance; }

	public EntityRendererManager func_175598_ae() { return renderManager; }

	public static boolean func_71382_s() { return !instance.hideGUI; }
}

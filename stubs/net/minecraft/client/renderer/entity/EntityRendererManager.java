// Stand-in for the game's render manager: its font, the camera and the entity looked at.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Quaternion;

public class EntityRendererManager {
	public Entity field_147941_i;
	private final FontRenderer fontRenderer = new FontRenderer();
	private final Quaternion cameraOrientation = new Quaternion();

	public FontRenderer func_78716_a() { return fontRenderer; }

	public Quaternion func_229098_b_() { return cameraOrientation; }
}

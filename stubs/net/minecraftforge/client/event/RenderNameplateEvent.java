// Stand-in for Forge: posted before an entity's nameplate is drawn; DENY stops the default plate.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.eventbus.api.Event;

public class RenderNameplateEvent extends Event {
	private final Entity entity;
	/**
	 * Final here: the game's event also lets listeners replace the content, and it gives the
	 * original content, the renderer and the partial ticks.
	 */
	private final ITextComponent content;
	private final MatrixStack matrixStack;
	private final IRenderTypeBuffer buffer;
	private final int packedLight;

	public RenderNameplateEvent(Entity entity, ITextComponent content, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
		this.entity = entity;
		this.content = content;
		this.matrixStack = matrixStack;
		this.buffer = buffer;
		this.packedLight = packedLight;
	}

	public Entity getEntity() { return entity; }
	public ITextComponent getContent() { return content; }
	public MatrixStack getMatrixStack() { return matrixStack; }
	public IRenderTypeBuffer getRenderTypeBuffer() { return buffer; }
	public int getPackedLight() { return packedLight; }
}

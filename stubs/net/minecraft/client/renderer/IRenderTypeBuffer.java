// Stand-in for Minecraft's render buffers, which the stand-in renderer does not use.
package net.minecraft.client.renderer;

public interface IRenderTypeBuffer {
}

// Stand-in for the game's font renderer: draws nothing, but records every text draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.text.ITextComponent;

public class FontRenderer {
	public static final int CHAR_WIDTH = 6;

	public final List<Draw> draws = new ArrayList<>();

	/**
	 * Every character is six wide here, while the game measures each glyph.
	 */
	public int func_238414_a_(ITextComponent text) { return text.getString().length() * CHAR_WIDTH; }

	public int func_243247_a(ITextComponent text, float x, float y, int color, boolean shadow, Matrix4f matrix,
			IRenderTypeBuffer buffer, boolean seeThrough, int background, int packedLight) {
		// The y argument is not recorded; the height comes from the matrix translation instead.
		draws.add(new Draw(text.getString(), x, matrix.y, color, seeThrough, background));
		return (int) x + func_238414_a_(text);
	}

	public static class Draw {
		public final String text;
		public final float x;
		public final double height;
		public final int color, background;
		public final boolean seeThrough;

		Draw(String text, float x, double height, int color, boolean seeThrough, int background) {
			this.text = text;
			this.x = x;
			this.height = height;
			this.color = color;
			this.seeThrough = seeThrough;
			this.background = background;
		}

		public String toString() {
			return String.format("\"%s\" x=%.1f height=%.5f color=%08X seeThrough=%b background=%08X",
					text, x, height, color, seeThrough, background);
		}
	}
}

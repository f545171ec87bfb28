// Stand-in for Minecraft's matrix stack: it carries only the translation; rotation and scale are ignored.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;

public class MatrixStack {
	private final Deque<Entry> stack = new ArrayDeque<>();

	public MatrixStack() { stack.add(new Entry(new Matrix4f())); }

	public void func_227860_a_() { stack.add(new Entry(new Matrix4f(func_227866_c_().matrix))); }

	/**
	 * Offsets are added straight to the stored translation, whereas the game multiplies the
	 * translation into the current matrix, so there an offset after a rotation or scale is rotated
	 * or scaled too.
	 */
	public void func_227861_a_(double x, double y, double z) {
		Matrix4f m = func_227866_c_().matrix;
		m.x += x;
		m.y += y;
		m.z += z;
	}

	public void func_227863_a_(Quaternion rotation) {}

	public void func_227862_a_(float x, float y, float z) {}

	public Entry func_227866_c_() { return stack.getLast(); }

	public void func_227865_b_() { stack.removeLast(); }

	public static final class Entry {
		private final Matrix4f matrix;

		Entry(Matrix4f matrix) { this.matrix = matrix; }

		public Matrix4f func_227870_a_() { return matrix; }
	}
}

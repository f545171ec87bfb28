// Stand-in for Minecraft's matrix: only its translation.
package net.minecraft.util.math.vector;

public class Matrix4f {
	public double x, y, z;

	public Matrix4f() {}

	public Matrix4f(Matrix4f other) {
		x = other.x;
		y = other.y;
		z = other.z;
	}
}

// Stand-in for Minecraft's rotation, which the stand-in renderer ignores.
package net.minecraft.util.math.vector;

public class Quaternion {
}

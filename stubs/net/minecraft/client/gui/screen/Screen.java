// Stand-in for a game screen.
package net.minecraft.client.gui.screen;

public class Screen {
}

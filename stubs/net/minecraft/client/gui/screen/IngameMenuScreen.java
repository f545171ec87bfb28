// Stand-in for the game's pause menu.
package net.minecraft.client.gui.screen;

public class IngameMenuScreen extends Screen {
}

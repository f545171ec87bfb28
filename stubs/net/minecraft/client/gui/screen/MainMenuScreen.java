// Stand-in for the game's title screen.
package net.minecraft.client.gui.screen;

public class MainMenuScreen extends Screen {
}

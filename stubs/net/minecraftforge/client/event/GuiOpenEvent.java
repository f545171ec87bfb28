// Stand-in for Forge: posted when a screen opens, with null when the game closes all screens.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screen.Screen;
import net.minecraftforge.eventbus.api.Event;

public class GuiOpenEvent extends Event {
	private final Screen gui;

	public GuiOpenEvent(Screen gui) { this.gui = gui; }

	public Screen getGui() { return gui; }
}

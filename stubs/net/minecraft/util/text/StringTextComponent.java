// Stand-in for Minecraft's plain text, followed by its appended siblings.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public class StringTextComponent implements ITextComponent {
	private final String text;
	private final List<ITextComponent> siblings = new ArrayList<>();

	public StringTextComponent(String text) { this.text = text; }

	public StringTextComponent func_230529_a_(ITextComponent sibling) {
		siblings.add(sibling);
		return this;
	}

	public String getString() {
		StringBuilder out = new StringBuilder(text);
		for (ITextComponent sibling : siblings)
			out.append(sibling.getString());
		return out.toString();
	}
}

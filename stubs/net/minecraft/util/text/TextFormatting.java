// Stand-in for Minecraft's formatting codes: each is § and one character.
package net.minecraft.util.text;

public enum TextFormatting {
	BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY,
	DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE, OBFUSCATED, RESET;

	public String toString() { return "§" + "0123456789abcdefkr".charAt(ordinal()); }

	public static String func_110646_a(String text) {
		return text == null ? null : text.replaceAll("(?i)§[0-9a-fk-or]", "");
	}
}

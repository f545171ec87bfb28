/*
 * Drives the mod through its event handlers the way the client would, and checks what it draws. A
 * single mod instance is built once, with the local player already set, and every test shares one
 * world, scoreboard and font renderer, so each test resets them first. Options are changed by
 * editing the TOML file on disk and then posting a screen-open event: the mod rereads the file
 * when the title screen opens and when the pause menu closes. Each nameplate check posts a
 * nameplate event, then reads back the event's result and the text draws that the font renderer
 * recorded.
 */
package lorbenia.namepain;

import static org.junit.Assert.*;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import lorbenia.namepain.config.Config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.entity.player.RemoteClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.IngameMenuScreen;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.ScorePlayerTeam.Visible;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.RenderNameplateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event.Result;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Runs the mod as the game joins it: one mod instance, one local player, config edited on disk. */
public class NamePainTest {
	/**
	 * The mod writes this file at start; tests delete it, edit it and read it as raw text, so the
	 * name must match the file the mod registers.
	 */
	private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("namepain-client.toml");
	/**
	 * The client is a single instance whose render manager owns one font renderer, so FONT is the
	 * renderer the mod draws with and its draws list holds the mod's output.
	 */
	private static final Minecraft MC = Minecraft.func_71410_x();
	private static final FontRenderer FONT = MC.func_175598_ae().func_78716_a();
	private static final World WORLD = new World();
	/**
	 * The UUID is random on each run; team lookups use the name "Me", while tames compare their
	 * owner against this player's UUID.
	 */
	private static final ClientPlayerEntity ME = new ClientPlayerEntity(WORLD, new GameProfile(UUID.randomUUID(), "Me"));
	private static String firstFile;

	@BeforeClass
	public static void startGame() throws Exception {
		// Removing the file before the mod starts makes firstFile hold what the mod writes from
		// nothing, not a file left by an earlier run.
		Files.deleteIfExists(FILE);
		MC.field_71439_g = ME;
		WORLD.players.add(ME);
		new NamePain();
		firstFile = new String(Files.readAllBytes(FILE), StandardCharsets.UTF_8);
	}

	@Before
	public void defaults() throws Exception {
		// Removing the file and then opening the title screen makes the mod reload with no edits,
		// so each test starts from default options. The holiday flags, teams, below-name objective
		// and HUD switch are set back directly.
		Files.delete(FILE);
		open(new MainMenuScreen());
		Config.doValentines = Config.doAprilFools = false;
		WORLD.scoreboard.memberTeams.clear();
		WORLD.scoreboard.displaySlots[2] = null;
		MC.hideGUI = false;
	}

	private static void open(Screen screen) {
		MinecraftForge.EVENT_BUS.post(new GuiOpenEvent(screen));
	}

	/**
	 * Changes one value on disk without telling the mod; the value takes effect only after a
	 * screen event makes the mod reload, as reloadsWhenThePauseMenuClosesOnly checks.
	 */
	private static void edit(String path, Object value) {
		CommentedFileConfig file = CommentedFileConfig.of(FILE);
		file.load();
		file.set(path, value);
		file.save();
		file.close();
	}

	private static void reload(String path, Object value) {
		edit(path, value);
		open(new MainMenuScreen());
	}

	/**
	 * The local player stays at the origin, so distance is simply x; the new player is not added
	 * to WORLD.players.
	 */
	private static RemoteClientPlayerEntity player(String name, double distance) {
		RemoteClientPlayerEntity player = new RemoteClientPlayerEntity(WORLD, new GameProfile(UUID.randomUUID(), name));
		player.x = distance;
		return player;
	}

	private static Result render(Entity entity) {
		// Clearing the draws first lets draws() and texts() see only this event. The content is
		// the placeholder "default", with no render buffer and zero light. DENY stops the game's
		// own plate, whether the mod drew one or none; DEFAULT leaves the plate to the game.
		RenderNameplateEvent event = new RenderNameplateEvent(entity, new StringTextComponent("default"), new MatrixStack(), null, 0);
		FONT.draws.clear();
		MinecraftForge.EVENT_BUS.post(event);
		return event.getResult();
	}

	/** Each draw since the last render: text, colour, background, see-through. */
	private static String draws() {
		StringBuilder out = new StringBuilder();
		for (FontRenderer.Draw draw : FONT.draws)
			out.append(String.format("%s %08X %08X %b;", draw.text, draw.color, draw.background, draw.seeThrough));
		return out.toString();
	}

	/**
	 * Gives texts only, for tests that check which strings appear and not their colours; a shown
	 * plate is usually drawn twice, see-through and then opaque.
	 */
	private static String texts(Entity entity) {
		render(entity);
		StringBuilder out = new StringBuilder();
		for (FontRenderer.Draw draw : FONT.draws)
			out.append(draw.text).append(';');
		return out.toString();
	}

	@Test
	public void startWritesConfigAndReadsEdits() throws Exception {
		// Each option must appear with its default, comment lines included; because the file is
		// matched as text, these strings depend on the TOML writer's quoting and spacing.
		for (String option : new String[] { "\"Show Without HUD\" = false", "\"Show Item Frames\" = true", "\"Vanilla Mobs\" = false",
				"\"Tames Always Named\" = true", "\"Vanilla Self\" = true", "\"Vanilla Scoreboards\" = true", "\"Strip Format\" = false",
				"#Default: 192\n", "Alpha = 0.25", "#RGBA values for NAMES with MINIMUM health (Default: opaque red)" })
			assertTrue(option, firstFile.contains(option));
		// With no edits, the minimum-health name colour is opaque red, so its red part is 255, and
		// the plate's minimum alpha is 64.
		assertEquals(255, Config.nameMinR);
		assertEquals(64, Config.plateMinA);

		reload("Name Pain.Strip Format", true);
		assertTrue(Config.stripFormat);

		// 300 is outside the red channel's range, so on reload it is corrected back to the default
		// 255, both in memory and in the file, while the earlier Strip Format edit is kept.
		reload("Name Pain.Name.Min.Red", 300);
		assertEquals(255, Config.nameMinR);
		CommentedFileConfig file = CommentedFileConfig.of(FILE);
		file.load();
		assertEquals(255, (int) file.<Integer>get("Name Pain.Name.Min.Red"));
		assertTrue(file.get("Name Pain.Strip Format"));
	}

	@Test
	public void reloadsWhenThePauseMenuClosesOnly() {
		// Opening the pause menu does not reload, but closing it does; closing is posted as a null
		// screen. Closing after any other screen keeps the old value, so Strip Format stays true
		// after the file sets it back to false.
		edit("Name Pain.Strip Format", true);
		open(new IngameMenuScreen());
		assertFalse(Config.stripFormat);
		open(null);
		assertTrue(Config.stripFormat);

		edit("Name Pain.Strip Format", false);
		open(new Screen());
		open(null);
		assertTrue(Config.stripFormat);
	}

	@Test
	public void playerColoursFollowHealthWithinRange() {
		RemoteClientPlayerEntity bob = player("Bob", 5);
		// At 5 blocks and full health (20 of 20), the name is white: first see-through at alpha
		// 0x20 on a 0x40 black background, then opaque with no background.
		assertEquals(Result.DENY, render(bob));
		assertEquals("Bob 20FFFFFF 40000000 true;Bob FFFFFFFF 00000000 false;", draws());

		// At 5 of 20 health the colour becomes FF3F3F and the background gains red 0x90.
		bob.health = 5;
		render(bob);
		assertEquals("Bob 20FF3F3F 40900000 true;Bob FFFF3F3F 00000000 false;", draws());

		// At 64 blocks nothing is drawn, yet the result is still DENY, so the game draws no plate
		// either.
		bob.x = 64;
		assertEquals(Result.DENY, render(bob));
		assertEquals("", draws());
	}

	@Test
	public void sneakingPlayerIsFadedAndNearerOnly() {
		// A sneaking player gets only the faded draw, which is not see-through; it is shown at 31
		// blocks and hidden at 32.
		RemoteClientPlayerEntity bob = player("Bob", 31);
		bob.sneaking = true;
		render(bob);
		assertEquals("Bob 20FFFFFF 40000000 false;", draws());
		bob.x = 32;
		assertEquals("", texts(bob));
	}

	@Test
	public void scoreLineBelowNameOfNearPlayers() {
		// Slot 2 is the below-name objective. With Vanilla Scoreboards on, the line "7 Kills" is
		// plain white and the name at 10 of 20 health is FF7F7F; with it off, the score line takes
		// the health colour too.
		ScoreObjective kills = new ScoreObjective(new StringTextComponent("Kills"));
		WORLD.scoreboard.displaySlots[2] = kills;
		WORLD.scoreboard.func_96529_a("Bob", kills).points = 7;
		RemoteClientPlayerEntity bob = player("Bob", 5);
		bob.health = 10;
		render(bob);
		assertEquals("7 Kills 20FFFFFF 40000000 true;7 Kills FFFFFFFF 00000000 false;"
				+ "Bob 20FF7F7F 40600000 true;Bob FFFF7F7F 00000000 false;", draws());
		// The name's draws sit 0.25875 higher than the score line's, going by the matrix
		// translation that the font renderer records as height.
		assertEquals(0.25875, FONT.draws.get(2).height - FONT.draws.get(0).height, 1e-9);

		reload("Name Pain.Vanilla Scoreboards", false);
		render(bob);
		assertTrue(draws().startsWith("7 Kills 20FF7F7F 40600000 true;7 Kills FFFF7F7F"));

		// At 10 blocks the score line is dropped and only the name is drawn.
		bob.x = 10;
		assertEquals("Bob;Bob;", texts(bob));
	}

	@Test
	public void teamRulesHideOrColourNames() {
		// A team colour wraps the name in its code (§c for red) and a reset code. NEVER hides the
		// name; HIDE_FOR_OTHER_TEAMS shows it only when the local player shares the team, and
		// HIDE_FOR_OWN_TEAM only when the local player does not.
		ScorePlayerTeam red = new ScorePlayerTeam(), blue = new ScorePlayerTeam();
		red.color = TextFormatting.RED;
		WORLD.scoreboard.memberTeams.put("Bob", red);
		RemoteClientPlayerEntity bob = player("Bob", 5);
		assertEquals("§cBob§r;§cBob§r;", texts(bob));

		red.nameTagVisibility = Visible.NEVER;
		assertEquals(Result.DENY, render(bob));
		assertEquals("", draws());

		red.nameTagVisibility = Visible.HIDE_FOR_OTHER_TEAMS;
		WORLD.scoreboard.memberTeams.put("Me", blue);
		assertEquals("", texts(bob));
		WORLD.scoreboard.memberTeams.put("Me", red);
		assertEquals("§cBob§r;§cBob§r;", texts(bob));

		red.nameTagVisibility = Visible.HIDE_FOR_OWN_TEAM;
		assertEquals("", texts(bob));
		WORLD.scoreboard.memberTeams.put("Me", blue);
		assertEquals("§cBob§r;§cBob§r;", texts(bob));

		// Strip Format removes the codes. Hiding the HUD hides plates unless Show Without HUD is
		// on, and an invisible player with no team is hidden.
		reload("Name Pain.Strip Format", true);
		assertEquals("Bob;Bob;", texts(bob));

		MC.hideGUI = true;
		assertEquals("", texts(bob));
		reload("Name Pain.Show Without HUD", true);
		assertEquals("Bob;Bob;", texts(bob));

		WORLD.scoreboard.memberTeams.clear();
		bob.invisible = true;
		assertEquals("", texts(bob));
	}

	@Test
	public void mobsAndOwnTamesAreNamed() {
		// A mob gets a plate only with a visible custom name. A tame owned by the local player is
		// named even without customNameVisible, in the owner's team colour (§9 for blue), and is
		// hidden when another player owns it.
		LivingEntity zed = new LivingEntity(WORLD);
		zed.x = 3;
		zed.health = 10;
		assertEquals(Result.DENY, render(zed));
		assertEquals("", draws());

		zed.customName = new StringTextComponent("Zed");
		zed.customNameVisible = true;
		render(zed);
		assertEquals("Zed 20FF7F7F 40600000 true;Zed FFFF7F7F 00000000 false;", draws());

		ScorePlayerTeam blue = new ScorePlayerTeam();
		blue.color = TextFormatting.BLUE;
		WORLD.scoreboard.memberTeams.put("Me", blue);
		TameableEntity rex = new TameableEntity(WORLD);
		rex.customName = new StringTextComponent("Rex");
		rex.owner = ME.uuid;
		assertEquals("§9Rex§r;§9Rex§r;", texts(rex));
		rex.owner = UUID.randomUUID();
		assertEquals("", texts(rex));

		// With Vanilla Mobs on, the mob's plate shows the event's own content in plain white
		// instead of its health-coloured custom name.
		reload("Name Pain.Vanilla Mobs", true);
		render(zed);
		assertEquals("default 20FFFFFF 40000000 true;default FFFFFFFF 00000000 false;", draws());
	}

	@Test
	public void ownNameOnlyWithoutVanillaSelf() {
		// With Vanilla Self at its default, the local player's own name is not drawn.
		assertEquals("", texts(ME));
		reload("Name Pain.Vanilla Self", false);
		assertEquals("Me;Me;", texts(ME));
	}

	@Test
	public void itemFramesArmorStandsAndOtherEntities() {
		// Item frames keep the game's plate unless Show Item Frames is off; the named armor stand
		// and the plain entity here are left to the game, and nothing is drawn for them.
		ItemFrameEntity frame = new ItemFrameEntity(WORLD);
		assertEquals(Result.DEFAULT, render(frame));
		reload("Name Pain.Show Item Frames", false);
		assertEquals(Result.DENY, render(frame));

		ArmorStandEntity stand = new ArmorStandEntity(WORLD);
		stand.customName = new StringTextComponent("Stand");
		stand.customNameVisible = true;
		assertEquals(Result.DEFAULT, render(stand));
		assertEquals(Result.DEFAULT, render(new Entity(WORLD)));
		assertEquals("", draws());

		// An event that is already DENY before it is posted gets no draws from the mod.
		RenderNameplateEvent denied = new RenderNameplateEvent(player("Bob", 5), new StringTextComponent("Bob"), new MatrixStack(), null, 0);
		denied.setResult(Result.DENY);
		MinecraftForge.EVENT_BUS.post(denied);
		assertEquals("", draws());
	}

	@Test
	public void holidayNames() {
		RemoteClientPlayerEntity bob = player("Bob", 5);
		Config.doValentines = Config.doAprilFools = true;
		assertEquals("§c❤§r Bob §c❤§r;§c❤§r Bob §c❤§r;", texts(bob));
		Config.doValentines = false;
		assertEquals("§kBob§r;§kBob§r;", texts(bob));
	}
}

// Example, not part of the mod: does the game's part with the stand-ins. It starts the mod as Forge
// would, opens the title screen, builds one scene and posts a nameplate event for each entity,
// printing the event's result and each text draw.
package example;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.UUID;

import lorbenia.namepain.NamePain;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.entity.player.RemoteClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.RenderNameplateEvent;
import net.minecraftforge.common.MinecraftForge;

public class Example {

	public static void main(String[] args) {
		new NamePain();
		MinecraftForge.EVENT_BUS.post(new GuiOpenEvent(new MainMenuScreen()));

		World world = new World();
		ClientPlayerEntity me = new ClientPlayerEntity(world, new GameProfile(UUID.randomUUID(), "Me"));
		Minecraft.func_71410_x().field_71439_g = me;
		world.players.add(me);

		RemoteClientPlayerEntity alex = new RemoteClientPlayerEntity(world, new GameProfile(UUID.randomUUID(), "Alex"));
		alex.x = 5;
		alex.health = 10;
		ScorePlayerTeam reds = new ScorePlayerTeam();
		reds.color = TextFormatting.RED;
		world.scoreboard.memberTeams.put("Alex", reds);
		ScoreObjective kills = new ScoreObjective(new StringTextComponent("Kills"));
		world.scoreboard.displaySlots[2] = kills;
		world.scoreboard.func_96529_a("Alex", kills).points = 7;

		RemoteClientPlayerEntity steve = new RemoteClientPlayerEntity(world, new GameProfile(UUID.randomUUID(), "Steve"));
		steve.z = 20;
		steve.sneaking = true;

		TameableEntity rex = new TameableEntity(world);
		rex.owner = me.uuid;
		rex.customName = new StringTextComponent("Rex");
		rex.x = -3;
		rex.height = 0.85F;

		ItemFrameEntity frame = new ItemFrameEntity(world);
		ArmorStandEntity stand = new ArmorStandEntity(world);

		FontRenderer font = Minecraft.func_71410_x().func_175598_ae().func_78716_a();
		String[] names = { "Me", "Alex", "Steve", "Rex", "Map", "Stand" };
		Entity[] scene = { me, alex, steve, rex, frame, stand };
		for (int i = 0; i < scene.length; i++) {
			Entity entity = scene[i];
			StringTextComponent content = new StringTextComponent(names[i]);
			// The game passes its render buffers and the entity's display name; here the buffer is
			// null and the content is the fixed name from names, so the frame and the stand are
			// labelled "Map" and "Stand".
			RenderNameplateEvent event = new RenderNameplateEvent(entity, content, new MatrixStack(), null, 0xF000F0);
			font.draws.clear();
			MinecraftForge.EVENT_BUS.post(event);
			System.out.println(entity.getClass().getSimpleName() + " " + names[i] + ": " + event.getResult());
			for (FontRenderer.Draw draw : font.draws)
				System.out.println("  " + draw);
		}
	}

}

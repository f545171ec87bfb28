/*
 * Draws entity nameplates in place of the default ones. onRenderNameplate filters the entity and
 * decides from distance, team rules and Config whether a name shows. It then works out
 * health-tinted text and plate colours and passes the text to drawNameplate. The private static
 * fields are scratch state that the handler writes and drawNameplate reads, so each must be set
 * before the draw that uses it. renderHeight is raised between the score line and the name line.
 * Past the LivingEntity check, every path ends with DENY on the event, so the default nameplate is
 * not drawn as well.
 */
package lorbenia.namepain;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.UUID;

import lorbenia.namepain.config.Config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.entity.passive.horse.AbstractHorseEntity;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.event.RenderNameplateEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class NameplateRenderer {

	/**
	 * Overwritten for each nameplate before drawNameplate runs, so no value carries meaning from
	 * one entity to the next.
	 */
	private static MatrixStack matrixStack;
	private static Matrix4f matrix;
	private static IRenderTypeBuffer renderBuffer;

	/**
	 * Looked up lazily on the first living entity and reused afterwards.
	 */
	private static EntityRendererManager renderManager;
	private static FontRenderer fontRenderer;

	private static float strHalfWidth;

	private static LivingEntity entityLE;
	private static ScorePlayerTeam teamLE;
	private static UUID uuidLEOwner;
	private static AbstractClientPlayerEntity entityPE;
	
	private static ClientPlayerEntity entityMe;
	private static UUID uuidMe;
	private static ScorePlayerTeam teamMe;

	private static Scoreboard scoreboard;
	private static ScoreObjective scoreobjective;

	/**
	 * isStanding picks the visibility range and whether drawNameplate makes its second,
	 * full-strength pass.
	 */
	private static boolean isStanding = true;
	private static boolean isVisible = true;
	private static boolean canRenderName = false;

	private static int packedLight;

	private static double renderHeight = 0.0D;
	private static double distanceSq = 0.0D;

	/**
	 * Built once when the class is initialised from Config.strHeart, so the heart strings keep the
	 * value it had then.
	 */
	private static String strHeart_ = Config.strHeart+" ";
	private static String str_Heart = " "+Config.strHeart;
	private static float health = 1.0F;
	private static float healthInv = 0.0F;

	private static float strR = 0xff;
	private static float strG = 0xff;
	private static float strB = 0xff;
	private static float strA = 0xff;
	private static float strScaleV = 0xff;
	/**
	 * These defaults equal the fixed colours used when applyToScores or applyToMobs is off: white
	 * text, faint text and a 0x40-alpha black plate.
	 */
	private static int strRGBA = 0xffffffff;
	private static int strRGBAFaded = 0x20ffffff;

	private static float bgR = 0x00;
	private static float bgG = 0x00;
	private static float bgB = 0x00;
	private static float bgScaleV = 0x00;
	private static int bgRGBA = 0x40000000;

	@SubscribeEvent
	public static void onRenderNameplate(RenderNameplateEvent event)
	{
		// If another handler has already denied the event, nothing is drawn.
		if(event.getResult() == Event.Result.DENY) return;

		// Item frames keep the default nameplate unless seeFrameNames is off, in which case it is
		// denied; this class draws nothing for them either way.
		if(event.getEntity() instanceof ItemFrameEntity)
		{
			if(!Config.seeFrameNames)
				event.setResult(Event.Result.DENY);
			return;
		}

		// Armor stands and non-living entities are left untouched for the default handling.
		if(event.getEntity() instanceof ArmorStandEntity) return;

		if(!(event.getEntity() instanceof LivingEntity)) return;

		if(renderManager == null)
			renderManager = Minecraft.func_71410_x().func_175598_ae();

		entityLE = (LivingEntity) event.getEntity();
		entityMe = Minecraft.func_71410_x().field_71439_g;
		// uuidMe is worked out only once, from the first client player seen.
		if(uuidMe == null)
			uuidMe = ClientPlayerEntity.func_146094_a(entityMe.func_146103_bH());

		isStanding = !entityLE.func_226273_bm_();

		distanceSq = entityMe.func_70068_e(entityLE);

		// Squared distances are compared, so the limit is 64 units when isStanding and 32
		// otherwise. Anything farther falls straight through to the DENY at the end.
		if(distanceSq < (isStanding ? (64.0D*64.0D) : (32.0D*32.0D)))
		{
			isVisible = !entityLE.func_98034_c(entityMe);

			teamLE = Util.getTeam(entityLE);
			uuidLEOwner = entityLE instanceof TameableEntity ?
				((TameableEntity) entityLE).func_184753_b() :
				(entityLE instanceof AbstractHorseEntity ? ((AbstractHorseEntity) entityLE).func_184780_dh() : null);
			// An entity with no team but with an owner takes its owner's team. If the owner is not
			// in the world's player list, UUIDToPlayer gives null and getTeam then returns null.
			if(teamLE == null && uuidLEOwner != null)
				teamLE = Util.getTeam(Util.UUIDToPlayer(entityLE.field_70170_p, uuidLEOwner));

			// Team visibility rules apply only to other entities that have a team; the local
			// player and teamless entities use the else branch.
			if(entityLE != entityMe && teamLE != null)
			{
				teamMe = Util.getTeam(entityMe);
				switch(teamLE.func_178770_i())
				{
					case ALWAYS:
						canRenderName = isVisible;
						break;
					case NEVER:
						event.setResult(Event.Result.DENY);
						return;
					// With a viewer team, the name shows only when func_142054_a holds for the two
					// teams and either func_98297_h holds or the entity is visible.
					case HIDE_FOR_OTHER_TEAMS:
						canRenderName = teamMe == null ?
							isVisible :
							(teamLE.func_142054_a(teamMe) && (teamLE.func_98297_h() || isVisible));
						break;
					case HIDE_FOR_OWN_TEAM:
						canRenderName = teamMe == null ?
							isVisible :
							(!teamLE.func_142054_a(teamMe) && isVisible);
						break;
					default:
						canRenderName = true;
				}
				// Whatever the team rule says, the name also needs the static Minecraft check or
				// Config.namesWithoutHUD to hold.
				canRenderName = canRenderName && (Minecraft.func_71382_s() || Config.namesWithoutHUD);
			}
			else
			{
				canRenderName = (Minecraft.func_71382_s() || Config.namesWithoutHUD)
					&& isVisible && !entityLE.func_184207_aI();
			}
			// Anything matching Config.playerClass passes. Other entities need func_145818_k_ plus
			// one of: func_174833_aM, being renderManager.field_147941_i, or, with
			// tamesAlwaysNamed, an owner equal to uuidMe. equalUUIDs is false when either side is
			// null.
			if(canRenderName && (Config.playerClass.isInstance(entityLE) || entityLE.func_145818_k_() && (entityLE.func_174833_aM() || entityLE == renderManager.field_147941_i || (Config.tamesAlwaysNamed && Util.equalUUIDs(uuidLEOwner, uuidMe)))))
			{
				matrixStack = event.getMatrixStack();
				renderBuffer = event.getRenderTypeBuffer();
				if(fontRenderer == null)
					fontRenderer = renderManager.func_78716_a();
				packedLight = event.getPackedLight();

				renderHeight = entityLE.func_213302_cg() + 0.5D; // the entity's height + 0.5

				// health is a blend weight, where 1 gives the Max colours and 0 the Min ones. For
				// example, 0.5 with nameMaxR 255 and nameMinR 0 gives strR 127.5.
				health = entityLE.func_110143_aJ() / entityLE.func_110138_aP();
				healthInv = 1.0F-health;

				strR = Config.nameMaxR*(health) + Config.nameMinR*(healthInv);
				strG = Config.nameMaxG*(health) + Config.nameMinG*(healthInv);
				strB = Config.nameMaxB*(health) + Config.nameMinB*(healthInv);
				strA = Config.nameMaxA*(health) + Config.nameMinA*(healthInv);
				// Dividing the blended V by the brightest channel rescales the colour so that
				// channel lands on V. For example, R 127.5, G 63.75, B 0 with V 255 gives a scale
				// of 2, so R becomes 255 and G becomes 127.
				strScaleV = (Config.nameMaxV*(health) + Config.nameMinV*(healthInv)) / Util.getVibrancy(strR, strG, strB);
				strRGBA = ((int)(strR*strScaleV) & 255) << 16 | ((int)(strG*strScaleV) & 255) << 8 | ((int)(strB*strScaleV) & 255);
				// The faded alpha is about an eighth of strA (255 gives 32), with a floor of 4
				// once strA drops below 32.1. The opaque alpha is also floored at 4. The & 255
				// masks keep each value inside its own byte.
				strRGBAFaded = ((int)(strA < 32.1F ? 4.1F : strA*0.1255F) & 255) << 24 | strRGBA;
				strRGBA = ((int)(strA < 4.1F ? 4.1F : strA) & 255) << 24 | strRGBA;

				bgR = Config.plateMaxR*(health) + Config.plateMinR*(healthInv);
				bgG = Config.plateMaxG*(health) + Config.plateMinG*(healthInv);
				bgB = Config.plateMaxB*(health) + Config.plateMinB*(healthInv);
				bgScaleV = (Config.plateMaxV*(health) + Config.plateMinV*(healthInv)) / Util.getVibrancy(bgR, bgG, bgB);
				// Plate alpha is blended straight from plateMaxA and plateMinA, with no floor.
				bgRGBA = ((int)(Config.plateMaxA*(health) + Config.plateMinA*(healthInv)) & 255) << 24 | ((int)(bgR*bgScaleV) & 255) << 16 | ((int)(bgG*bgScaleV) & 255) << 8 | ((int)(bgB*bgScaleV) & 255);

				if(entityLE instanceof AbstractClientPlayerEntity)
				{
					entityPE = (AbstractClientPlayerEntity) entityLE;

					// Scores appear only within 10 units and only when func_96539_a(2) returns an
					// objective.
					if(distanceSq < 10.0D*10.0D)
					{
						scoreboard = entityPE.field_70170_p.func_96441_U();
						scoreobjective = scoreboard.func_96539_a(2);

						if(scoreobjective != null)
						{
							// Without applyToScores, the score line uses the fixed default
							// colours, with full white text only while standing.
							if(Config.applyToScores)
							{
								drawNameplate(
									formatScore(entityPE, scoreboard, scoreobjective, Config.stripFormat),
									strRGBA, strRGBAFaded, bgRGBA
								);
							}
							else drawNameplate(
								formatScore(entityPE, scoreboard, scoreobjective, false),
								isStanding ? 0xffffffff : 0x20ffffff, 0x20ffffff, 0x40000000
							);

							// The score line is drawn first at the base height. Raising
							// renderHeight afterwards puts the name line above it, because
							// drawNameplate reads this field.
							renderHeight += 0.25875D;
						}
					}

					// stripFormat skips the team formatting, so only the profile name goes through
					// formatName.
					if(Config.stripFormat)
						drawNameplate(formatName(entityPE.func_146103_bH().getName()), strRGBA, strRGBAFaded, bgRGBA);
					else drawNameplate(formatTeamName(entityPE.func_146103_bH().getName(), teamLE), strRGBA, strRGBAFaded, bgRGBA);
				}
				else
				{
					// With applyToMobs off, the event's own content is drawn in the fixed default
					// colours.
					if(Config.applyToMobs)
					{
						if(Config.stripFormat)
							drawNameplate(formatName(TextFormatting.func_110646_a(entityLE.func_200201_e().getString())), strRGBA, strRGBAFaded, bgRGBA);
						else drawNameplate(formatTeamName(entityLE.func_200201_e().getString(), teamLE), strRGBA, strRGBAFaded, bgRGBA);
					}
					else drawNameplate(event.getContent(), isStanding ? 0xffffffff : 0x20ffffff, 0x20ffffff, 0x40000000);
				}
			}
		}

		// Every path past the LivingEntity check ends here or at NEVER with DENY, even when
		// nothing was drawn.
		event.setResult(Event.Result.DENY);
	}

	/**
	 * Builds the score followed by a space and the objective's display. With stripFormat the
	 * display is flattened to a plain string; otherwise its component is appended with its styling
	 * kept.
	 */
	private static ITextComponent formatScore(AbstractClientPlayerEntity player, Scoreboard board, ScoreObjective objective, boolean stripFormat)
	{
		if(stripFormat)
			return new StringTextComponent(board.func_96529_a(
				player.func_146103_bH().getName(), objective).func_96652_c()+" "+objective.func_96678_d().getString());

		return new StringTextComponent(board.func_96529_a(
			player.func_146103_bH().getName(), objective).func_96652_c()+" ")
				.func_230529_a_(objective.func_96678_d());
	}

	/**
	 * The Valentine hearts take precedence over the April Fools wrapping; with neither flag set,
	 * the name passes through unchanged.
	 */
	private static StringTextComponent formatName(String name)
	{
		if(Config.doValentines)
			name = strHeart_+name+str_Heart;
		else if(Config.doAprilFools)
			name = TextFormatting.OBFUSCATED.toString()+name+TextFormatting.RESET.toString();

		return new StringTextComponent(name);
	}

	/**
	 * The team's func_178775_l prefix and a trailing RESET go inside formatName, so the hearts or
	 * April Fools codes wrap around the coloured name.
	 */
	private static StringTextComponent formatTeamName(String name, ScorePlayerTeam team)
	{
		if(team == null)
			return formatName(name);
		return formatName(team.func_178775_l().toString()+name+TextFormatting.RESET.toString());
	}

	/**
	 * Applies renderHeight as the second coordinate, then renderManager's func_229098_b_ value,
	 * then a 0.025 scale with the first two axes negated. The text is drawn from strHalfWidth, the
	 * negated half of the font renderer's measure of txt.
	 */
	private static void drawNameplate(ITextComponent txt, int strRGBA, int strRGBAFaded, int bgRGBA)
	{
		matrixStack.func_227860_a_();

		matrixStack.func_227861_a_(0.0D, renderHeight, 0.0D);
		matrixStack.func_227863_a_(renderManager.func_229098_b_());
		matrixStack.func_227862_a_(-0.025F, -0.025F, 0.025F);

		matrix = matrixStack.func_227866_c_().func_227870_a_();

		strHalfWidth = -fontRenderer.func_238414_a_(txt)/2;
		// The first pass uses the faded colour and carries bgRGBA and isStanding. Only when
		// standing, a second pass repeats the text in strRGBA, with false and 0 in those places.
		fontRenderer.func_243247_a(txt, strHalfWidth, 0, strRGBAFaded, false, matrix, renderBuffer, isStanding, bgRGBA, packedLight);

		if(isStanding)
			fontRenderer.func_243247_a(txt, strHalfWidth, 0, strRGBA, false, matrix, renderBuffer, false, 0, packedLight);

		matrixStack.func_227865_b_();
	}

}

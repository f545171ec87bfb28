/*
 * Declares the mod's client options as a Forge config spec, binds that spec to
 * namepain-client.toml, and copies the values into public static fields. The static block builds
 * CLIENT_CONFIG when the class initializes, which always happens before any of its static methods
 * run, so loadConfig can bind the file to it. cacheConfig reloads the file and refreshes every
 * cached field, converting alpha fractions to 0–255 and computing vibrancy through
 * Util.getVibrancy. onPause calls cacheConfig when the game unpauses or the title screen opens.
 */
package lorbenia.namepain.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import java.time.MonthDay;

import lorbenia.namepain.Util;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.entity.player.RemoteClientPlayerEntity;
import net.minecraft.client.gui.screen.IngameMenuScreen;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.loading.FMLPaths;

public class Config {

    /**
     * Builds a fresh file config on each call, reads it from disk and binds it to CLIENT_CONFIG,
     * so the value handles' get() calls return what is in the file now; autosave and sync make
     * changes write back at once, and REPLACE rewrites the whole file.
     */
    public static void loadConfig() {
        CommentedFileConfig configData = CommentedFileConfig.builder(FMLPaths.CONFIGDIR.get().resolve("namepain-client.toml")).sync().autosave().writingMode(WritingMode.REPLACE).build();
        configData.load();
        CLIENT_CONFIG.setConfig(configData);
    }

    /**
     * Must be declared above the static block: Java runs static initializers in text order, so
     * declaring it lower would leave it null when the block uses it.
     */
    private static final ForgeConfigSpec.Builder CLIENT_BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Null until the last step of the static block assigns it.
     */
    public static ForgeConfigSpec CLIENT_CONFIG;


    /**
     * Spec handles; their values can only be read after loadConfig has bound a file to
     * CLIENT_CONFIG.
     */
    private static ForgeConfigSpec.BooleanValue _namesWithoutHUD;
    private static ForgeConfigSpec.BooleanValue _seeFrameNames;
    private static ForgeConfigSpec.BooleanValue _vanillaMobs;
    private static ForgeConfigSpec.BooleanValue _tamesAlwaysNamed;
    private static ForgeConfigSpec.BooleanValue _vanillaSelf;
    private static ForgeConfigSpec.BooleanValue _vanillaScoreboards;
    private static ForgeConfigSpec.BooleanValue _stripFormat;
    private static ForgeConfigSpec.IntValue _nameMaxR;
    private static ForgeConfigSpec.IntValue _nameMaxG;
    private static ForgeConfigSpec.IntValue _nameMaxB;
    private static ForgeConfigSpec.DoubleValue _nameMaxA;
    private static ForgeConfigSpec.IntValue _nameMinR;
    private static ForgeConfigSpec.IntValue _nameMinG;
    private static ForgeConfigSpec.IntValue _nameMinB;
    private static ForgeConfigSpec.DoubleValue _nameMinA;
    private static ForgeConfigSpec.IntValue _plateMaxR;
    private static ForgeConfigSpec.IntValue _plateMaxG;
    private static ForgeConfigSpec.IntValue _plateMaxB;
    private static ForgeConfigSpec.DoubleValue _plateMaxA;
    private static ForgeConfigSpec.IntValue _plateMinR;
    private static ForgeConfigSpec.IntValue _plateMinG;
    private static ForgeConfigSpec.IntValue _plateMinB;
    private static ForgeConfigSpec.DoubleValue _plateMinA;
    private static ForgeConfigSpec.BooleanValue _doValentines;
    private static ForgeConfigSpec.BooleanValue _doAprilFools;

    /**
     * Cached copies for other code to read; they hold Java defaults (false, 0, null) until the
     * first cacheConfig call and change only there.
     */
    public static boolean namesWithoutHUD;
    public static boolean seeFrameNames;
    public static boolean applyToMobs;
    public static boolean tamesAlwaysNamed;
    /**
     * AbstractClientPlayerEntity when own names are shown, otherwise its subclass
     * RemoteClientPlayerEntity.
     */
    public static Class<?> playerClass;
    public static boolean applyToScores;
    public static boolean stripFormat;
    public static int nameMaxR;
    public static int nameMaxG;
    public static int nameMaxB;
    /**
     * Alpha scaled to 0–255, unlike the 0.0–1.0 value stored in the file.
     */
    public static int nameMaxA;
    /**
     * Vibrancy of the max name colour as returned by Util.getVibrancy for its RGB.
     */
    public static float nameMaxV;
    public static int nameMinR;
    public static int nameMinG;
    public static int nameMinB;
    public static int nameMinA;
    public static float nameMinV;
    public static int plateMaxR;
    public static int plateMaxG;
    public static int plateMaxB;
    public static int plateMaxA;
    public static float plateMaxV;
    public static int plateMinR;
    public static int plateMinG;
    public static int plateMinB;
    public static int plateMinA;
    public static float plateMinV;
    public static boolean doValentines;
    public static boolean doAprilFools;

    static {
        // Opens the root "Name Pain" section; every option defined after this sits inside it, and
        // no pop below closes it.
        CLIENT_BUILDER.comment(
                "HOW TO RELOAD: Configs reload every time you unpause or visit the title screen.",
                "",
                "Pardon this awkward layout. Please teach me a better way to sort options.")
        .push("Name Pain");
        _namesWithoutHUD = CLIENT_BUILDER.comment(
                "",
                "true: Always see names, even when the HUD is off.",
                "false: Only see names when the HUD is on. [vanilla]",
                "Default: false")
        .define("Show Without HUD", false);
        _seeFrameNames = CLIENT_BUILDER.comment(
                "",
                "true: See item frame nameplates when looking at them. [vanilla]",
                "false: Never see item frame nameplates.",
                "Default: true")
        .define("Show Item Frames", true);
        _vanillaMobs = CLIENT_BUILDER.comment(
                "",
                "true: Keep original coloring on mob names. [vanilla]",
                "false: Apply Name Pain coloring to mob names.",
                "Default: false")
        .define("Vanilla Mobs", false);
        _tamesAlwaysNamed = CLIENT_BUILDER.comment(
                "",
                "true: Always see the names of your tames.",
                "false: Only see mob names when looking at them. [vanilla]",
                "Default: true")
        .define("Tames Always Named", true);
        _vanillaSelf = CLIENT_BUILDER.comment(
                "",
                "true: Never see your nameplate. [vanilla]",
                "false: See your own name in 3rd-person view. Inventory view may have issues.",
                "Default: true")
        .define("Vanilla Self", true);
        _vanillaScoreboards = CLIENT_BUILDER.comment(
                "",
                "true: Keep original coloring on scoreboards. [vanilla]",
                "false: Apply Name Pain coloring to scoreboards.",
                "Default: true")
        .define("Vanilla Scoreboards", true);
        _stripFormat = CLIENT_BUILDER.comment(
                "",
                "true: Remove existing formatting from nameplate text.",
                "false: Formatting like team colors might override Name Pain coloring on text. Plates will still be colorable.",
                "Default: false")
        .define("Strip Format", false);
        // The value is defined, and the key written, only if the class initializes on February 14;
        // on other days _doValentines stays null.
        if (isValentines()) _doValentines = CLIENT_BUILDER.comment(
                "",
                "true: <3 <3 <3",
                "false: Heartless.",
                "Default: true")
        .define("Valentine Names", true);
        // Same pattern for April 1: _doAprilFools stays null unless the class initializes on that
        // date.
        if (isAprilFools()) _doAprilFools = CLIENT_BUILDER.comment(
                "",
                "true: \\|/ # /-\\ '|' ' $ ! |\\| /-\\ |\\| /-\\ /\\/\\ [- ?",
                "false: Letters.",
                "Default: true")
        .define("April Fools' Names", true);

        // Each component sits in a nested "_" section so the file keeps the R, G, B, A order
        CLIENT_BUILDER.push("Name");
        // Keys end up at Name.Min.Red, Name.Min._.Green, Name.Min._._.Blue and
        // Name.Min._._._.Alpha under the root.
        CLIENT_BUILDER.comment("RGBA values for NAMES with MINIMUM health (Default: opaque red)").push("Min");
        _nameMinR = CLIENT_BUILDER.comment("Default: 255")
        .defineInRange("Red", 255, 0, 0xFF);
        CLIENT_BUILDER.push("_");
        _nameMinG = CLIENT_BUILDER.comment("Default: 0")
        .defineInRange("Green", 0, 0, 0xFF);
        CLIENT_BUILDER.push("_");
        _nameMinB = CLIENT_BUILDER.comment("Default: 0")
        .defineInRange("Blue", 0, 0, 0xFF);
        CLIENT_BUILDER.push("_");
        _nameMinA = CLIENT_BUILDER.comment("0.0 = transparent, 1.0 = opaque", "Default: 1.0")
        .defineInRange("Alpha", 1.0, 0, 1.0);
        // Four pops close the three "_" sections and Min, leaving Name open so that Max becomes
        // Min's sibling.
        CLIENT_BUILDER.pop(); CLIENT_BUILDER.pop(); CLIENT_BUILDER.pop(); CLIENT_BUILDER.pop();
        CLIENT_BUILDER.comment("RGBA values for NAMES with MAXIMUM health (Default: opaque white)").push("Max");
        _nameMaxR = CLIENT_BUILDER.comment("Default: 255")
        .defineInRange("Red", 255, 0, 0xFF);
        CLIENT_BUILDER.push("_");
        _nameMaxG = CLIENT_BUILDER.comment("Default: 255")
        .defineInRange("Green", 255, 0, 0xFF);
        CLIENT_BUILDER.push("_");
        _nameMaxB = CLIENT_BUILDER.comment("Default: 255")
        .defineInRange("Blue", 255, 0, 0xFF);
        CLIENT_BUILDER.push("_");
        _nameMaxA = CLIENT_BUILDER.comment("0.0 = transparent, 1.0 = opaque", "Default: 1.0")
        .defineInRange("Alpha", 1.0, 0, 1.0);
        // Five pops close the three "_" sections, Max and Name, returning to the root section.
        CLIENT_BUILDER.pop(); CLIENT_BUILDER.pop(); CLIENT_BUILDER.pop(); CLIENT_BUILDER.pop(); CLIENT_BUILDER.pop();

        CLIENT_BUILDER.push("Plate");
        // Same nesting as Name: Plate.Min with three nested "_" sections, then Plate.Max.
        CLIENT_BUILDER.comment("RGBA values for BACKGROUNDS with MINIMUM health (Default: transparent black)").push("Min");
        _plateMinR = CLIENT_BUILDER.comment("Default: 192")
        .defineInRange("Red", 192, 0, 0xFF);
        CLIENT_BUILDER.push("_");
        _plateMinG = CLIENT_BUILDER.comment("Default: 0")
        .defineInRange("Green", 0, 0, 0xFF);
        CLIENT_BUILDER.push("_");
        _plateMinB = CLIENT_BUILDER.comment("Default: 0")
        .defineInRange("Blue", 0, 0, 0xFF);
        CLIENT_BUILDER.push("_");
        _plateMinA = CLIENT_BUILDER.comment("0.0 = transparent, 1.0 = opaque", "Default: 0.25")
        .defineInRange("Alpha", 0.25, 0, 1.0);
        // Closes the "_" sections and Min, leaving Plate open.
        CLIENT_BUILDER.pop(); CLIENT_BUILDER.pop(); CLIENT_BUILDER.pop(); CLIENT_BUILDER.pop();
        CLIENT_BUILDER.comment("RGBA values for BACKGROUNDS with MAXIMUM health (Default: transparent black)").push("Max");
        _plateMaxR = CLIENT_BUILDER.comment("Default: 0")
        .defineInRange("Red", 0, 0, 0xFF);
        CLIENT_BUILDER.push("_");
        _plateMaxG = CLIENT_BUILDER.comment("Default: 0")
        .defineInRange("Green", 0, 0, 0xFF);
        CLIENT_BUILDER.push("_");
        _plateMaxB = CLIENT_BUILDER.comment("Default: 0")
        .defineInRange("Blue", 0, 0, 0xFF);
        CLIENT_BUILDER.push("_");
        _plateMaxA = CLIENT_BUILDER.comment("0.0 = transparent, 1.0 = opaque", "Default: 0.25")
        .defineInRange("Alpha", 0.25, 0, 1.0);
        // Also closes Plate, so only the root section remains open at build time.
        CLIENT_BUILDER.pop(); CLIENT_BUILDER.pop(); CLIENT_BUILDER.pop(); CLIENT_BUILDER.pop(); CLIENT_BUILDER.pop();

        // Freezes the spec; keys defined after this point would not belong to CLIENT_CONFIG.
        CLIENT_CONFIG = CLIENT_BUILDER.build();
    }



    /**
     * The RESET after the heart keeps the red from carrying into text that follows it.
     */
    public static String strHeart = TextFormatting.RED.toString() + "❤" + TextFormatting.RESET.toString();

    /**
     * Remembers that the pause menu was opened, so that a later close of all screens (null GUI)
     * counts as an unpause rather than, say, closing the inventory.
     */
    private static boolean isPaused = false;

    /**
     * Trace: the pause menu opens and sets isPaused; opening options from it leaves isPaused set;
     * the next event with a null GUI reloads and clears it. The title screen reloads every time
     * but does not clear isPaused, so a null GUI after a pause-then-title sequence reloads again.
     */
    @SubscribeEvent
    public static void onPause(GuiOpenEvent event) {
        if (event.getGui() instanceof IngameMenuScreen) {
            if (!isPaused) isPaused = true;
        } else if (isPaused && event.getGui() == null) { // On unpause
            cacheConfig();
            isPaused = false;
        } else if (event.getGui() instanceof MainMenuScreen) { // On main menu
            cacheConfig();
        }
    }

    /**
     * Calls loadConfig first, so edits made to the file while the game runs are picked up before
     * the fields are copied.
     */
    public static void cacheConfig() {
        loadConfig();
        namesWithoutHUD = _namesWithoutHUD.get();
        seeFrameNames = _seeFrameNames.get();
        // Inverted: applyToMobs is true when "Vanilla Mobs" is false.
        applyToMobs = !_vanillaMobs.get();
        tamesAlwaysNamed = _tamesAlwaysNamed.get();
        // "Vanilla Self" false selects the superclass, which also matches the local player; true
        // selects only remote players.
        playerClass = _vanillaSelf.get() == false ? AbstractClientPlayerEntity.class : RemoteClientPlayerEntity.class;
        // Inverted like applyToMobs: colouring applies to scores only when "Vanilla Scoreboards"
        // is false.
        applyToScores = !_vanillaScoreboards.get();
        stripFormat = _stripFormat.get();

        nameMaxR = _nameMaxR.get();
        nameMaxG = _nameMaxG.get();
        nameMaxB = _nameMaxB.get();
        // Example: an alpha of 0.25 gives round(63.75) = 64, and 1.0 gives 255; the range check on
        // the spec keeps the result within 0–255.
        nameMaxA = (int) Math.round(_nameMaxA.get() * 0xFF);
        // Computed after the RGB fields so it uses the values just loaded.
        nameMaxV = Util.getVibrancy(nameMaxR, nameMaxG, nameMaxB);

        nameMinR = _nameMinR.get();
        nameMinG = _nameMinG.get();
        nameMinB = _nameMinB.get();
        nameMinA = (int) Math.round(_nameMinA.get() * 0xFF);
        // Recomputed each reload, so the vibrancy never refers to colours from an older file.
        nameMinV = Util.getVibrancy(nameMinR, nameMinG, nameMinB);

        plateMaxR = _plateMaxR.get();
        plateMaxG = _plateMaxG.get();
        plateMaxB = _plateMaxB.get();
        // Plate alpha uses the same scaling: the 0.25 default becomes 64.
        plateMaxA = (int) Math.round(_plateMaxA.get() * 0xFF);
        plateMaxV = Util.getVibrancy(plateMaxR, plateMaxG, plateMaxB);

        plateMinR = _plateMinR.get();
        plateMinG = _plateMinG.get();
        plateMinB = _plateMinB.get();
        plateMinA = (int) Math.round(_plateMinA.get() * 0xFF);
        // Last derived colour value; the holiday flags below are read only if their handles were
        // defined.
        plateMinV = Util.getVibrancy(plateMinR, plateMinG, plateMinB);

        // _doValentines is null unless the class initialized on February 14, even when a game
        // started the day before reaches that date, so it is read only when it was defined.
        doValentines = isValentines() && _doValentines != null && _doValentines.get();

        // Same as above: a null _doAprilFools is never read, even on April 1.
        doAprilFools = isAprilFools() && _doAprilFools != null && _doAprilFools.get();
    }

    /**
     * Reads the local date on every call, so the result depends on when it is called, not on when
     * the class initialized; the month and day come from two separate now() calls.
     */
    public static boolean isValentines() { return MonthDay.now().getMonthValue() == 2 && MonthDay.now().getDayOfMonth() == 14; }
    /**
     * Same check as isValentines, for April 1.
     */
    public static boolean isAprilFools() { return MonthDay.now().getMonthValue() == 4 && MonthDay.now().getDayOfMonth() == 1; }
}

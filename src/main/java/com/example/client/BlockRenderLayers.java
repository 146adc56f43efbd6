/*
 * Assigns each listed block id in the "minigamesarcade" namespace to the cutout or translucent
 * render layer through Fabric's BlockRenderLayerMap. register looks up every id in the block
 * registry; an id that is not found is logged as a warning and skipped instead of failing.
 * register must run after the blocks are in the registry, or every id is only warned about.
 */
package com.example.client;

import com.example.MiniGamesArcade;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Puts the mod's blocks into the cutout or translucent chunk-render layer.
 */
@Environment(EnvType.CLIENT)
public final class BlockRenderLayers {

    /** Blocks rendered in the cutout layer. */
    public static final String[] CUTOUT = {
            "allay_plush", "armadillo_plush", "axolotl_plush", "bee_plush",
            "block_stacker", "capybara_plush", "cat_plush", "chicken_plush", "cow_plush",
            "crab_plush", "creeper_plush", "dance_dash", "enderman_plush", "fox_plush",
            "frog_plush", "garden_defense", "ghast_plush", "golden_capybara_plush",
            "mini_jukebox", "panda_plush", "pig_plush", "polar_bear_plush", "rabbit_plush",
            "raccoon_plush", "sheep_plush", "slime_plush", "sniffer_plush", "strider_plush",
            "ticket_muncher", "trash_plush", "warden_plush", "wolf_plush", "yuzu_capybara_plush",
    };

    /** Blocks rendered in the translucent layer. */
    public static final String[] TRANSLUCENT = {
            "arcade_cabinet", "bear_snip_machine", "claw_machine", "glow_tile_cyan",
            "glow_tile_pink", "glow_tile_rainbow", "golden_arcade_cabinet", "gumball_machine",
            "hoop_shot", "laser_tag_console", "leaderboard_board", "neon_sign",
            "pinball_machine", "plinko_machine", "prize_counter", "skee_ball",
            "snow_globe", "ticket_booth_window",
    };

    /**
     * Holds only static members and is never instantiated.
     */
    private BlockRenderLayers() {
    }

    /**
     * The cutout ids are processed before the translucent ones. An id that appears in both lists
     * would end with the translucent layer.
     */
    public static void register() {
        for (String id : CUTOUT) {
            put(id, class_1921.method_23581());
        }
        for (String id : TRANSLUCENT) {
            put(id, class_1921.method_23583());
        }
    }

    private static void put(String id, class_1921 type) {
        class_2960 key = class_2960.method_60655("minigamesarcade", id);
        // A missing block produces only a log line, so a typo in the lists leaves that block on
        // its default layer.
        class_7923.field_41175.method_17966(key).ifPresentOrElse(
                block -> BlockRenderLayerMap.INSTANCE.putBlock(block, type),
                () -> MiniGamesArcade.LOGGER.warn("Render layer for unknown block {}", key));
    }
}

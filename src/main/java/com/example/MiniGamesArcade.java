package com.example;

import com.example.client.BearSnipScreen;
import com.example.client.BlockRenderLayers;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Registers the blocks; the Bear Snip machine opens its game when used. */
public class MiniGamesArcade implements ModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("minigamesarcade");

    @Override
    public void onInitialize() {
        // Every block of the mod has a render layer, so the two layer lists name them all.
        for (String[] ids : new String[][] {BlockRenderLayers.CUTOUT, BlockRenderLayers.TRANSLUCENT}) {
            for (String id : ids) {
                class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minigamesarcade", id),
                        id.equals("bear_snip_machine") ? new BearSnipMachine() : new class_2248(class_4970.class_2251.method_9637()));
            }
        }
    }

    private static class BearSnipMachine extends class_2248 {
        BearSnipMachine() {
            super(class_4970.class_2251.method_9637());
        }

        @Override
        protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
            // The game runs in a client screen; the server side has nothing to do.
            if (world.method_8608()) class_310.method_1551().method_1507(new BearSnipScreen(pos));
            return class_1269.field_5812;
        }
    }
}

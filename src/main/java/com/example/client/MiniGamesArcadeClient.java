package com.example.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client start. It runs after every main entrypoint, so the blocks are registered by then.
 */
@Environment(EnvType.CLIENT)
public class MiniGamesArcadeClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        BlockRenderLayers.register();
    }
}

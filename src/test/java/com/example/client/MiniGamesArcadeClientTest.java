/*
 * Exercises the client start and the Bear Snip screen against the stub host, which is started once
 * for all tests. Before that start, BlockRenderLayers.register is called with no blocks registered
 * and its stderr is captured apart, so its warnings and empty map can be checked separately.
 * Playing tests open the machine through Launcher.use, press Space to leave READY, then call
 * tickGame with a clock they advance by hand. The Space-holding test sends a real key through
 * xdotool to a window titled Minecraft.
 */
package com.example.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collection;
import java.util.Collections;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.Launcher;
import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class MiniGamesArcadeClientTest {

    /**
     * early keeps stderr from the premature register only; log takes everything from the start on,
     * and stderr stays pointed at it.
     */
    private static final ByteArrayOutputStream early = new ByteArrayOutputStream(), log = new ByteArrayOutputStream();
    private static int layersBeforeStart;

    @BeforeAll
    static void start() throws Exception {
        System.setErr(new PrintStream(early, true));
        BlockRenderLayers.register(); // before any block is registered
        layersBeforeStart = BlockRenderLayerMap.INSTANCE.layers.size();
        System.setErr(new PrintStream(log, true));
        Launcher.start();
    }

    @Test
    void registeringBeforeTheBlocksWarnsOfEachIdAndGivesNoLayer() {
        for (String id : BlockRenderLayers.TRANSLUCENT) assertTrue(early.toString().contains("unknown block minigamesarcade:" + id + "\n"), id);
        assertEquals(0, layersBeforeStart);
    }

    @Test
    void clientStartPutsEveryBlockInItsLayer() {
        Collection<class_1921> layers = BlockRenderLayerMap.INSTANCE.layers.values();
        // Counts entries per layer across the whole map, so a block put in the wrong layer changes
        // both numbers.
        assertEquals(33, Collections.frequency(layers, class_1921.method_23581()));
        assertEquals(18, Collections.frequency(layers, class_1921.method_23583()));
        assertFalse(log.toString().contains("Render layer for unknown block"));
    }

    private static BearSnipScreen play() {
        Launcher.use("minigamesarcade:bear_snip_machine");
        BearSnipScreen screen = (BearSnipScreen) class_310.method_1551().field_1755;
        assertEquals(ArcadeGameScreen.State.READY, screen.state);
        screen.method_25404(GLFW.GLFW_KEY_SPACE, 0, 0);
        return screen;
    }

    @Test
    void anIdleRoundMissesAndSaysByHowMuch() {
        BearSnipScreen screen = play();
        long t = class_156.method_658();
        // The clock is stepped by hand and no key is held, so only elapsed time carries the round
        // to OVER.
        for (long step : new long[] {15_001, 15_001, 450, 2600}) screen.tickGame(t += step);
        assertEquals(ArcadeGameScreen.State.OVER, screen.state);
        // The blade stayed at 0, 0 and the wire hangs at least 30 units along X.
        String by = screen.overDetail().replaceAll("[^0-9.]", "");
        assertTrue(Float.parseFloat(by) >= 30, by);
    }

    @Test
    void holdingSpaceSlidesTheBladeToTheFarRailAndStartsTheZStage() throws Exception {
        BearSnipScreen screen = play();
        long t = class_156.method_658();
        screen.tickGame(t); // the start press let go: armed
        long window = class_310.method_1551().method_22683().method_4490();
        new ProcessBuilder("xdotool", "search", "--name", "^Minecraft$", "windowfocus", "--sync", "keydown", "space").start().waitFor();
        // Waits up to 50 polls of 0.1 s for GLFW to report Space down before ticking.
        for (int i = 0; i < 50 && !class_3675.method_15987(window, GLFW.GLFW_KEY_SPACE); i++) GLFW.glfwWaitEventsTimeout(0.1);
        String stageZ = class_2561.method_43471("minigamesarcade.bear_snip.stage_z").getString();
        // The 200-unit rail takes 49 ticks of 50 ms; with no release there is no coast.
        for (int i = 0; i < 60 && !screen.hudCenter(t).equals(stageZ); i++) screen.tickGame(t += 50);
        assertTrue(class_3675.method_15987(window, GLFW.GLFW_KEY_SPACE));
        new ProcessBuilder("xdotool", "keyup", "space").start().waitFor();
        assertEquals(stageZ, screen.hudCenter(t));
    }
}

// Stand-in for the game and Fabric Loader starting this mod: it does their part for it and no more.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.lwjgl.glfw.GLFW;

public final class Launcher {
    private static final int WIDTH = 1280, HEIGHT = 720, SCALE = 2;
    private static final double[] cursorX = new double[1], cursorY = new double[1];
    private static boolean screenshot;

    public static void main(String[] args) throws Exception {
        start();
        use(args.length > 0 ? args[0] : "minigamesarcade:bear_snip_machine");
        class_310 client = class_310.method_1551();
        long window = client.method_22683().method_4490();
        while (client.field_1755 != null && !GLFW.glfwWindowShouldClose(window)) {
            GLFW.glfwGetCursorPos(window, cursorX, cursorY);
            BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
            client.field_1755.method_25394(new class_332(image.createGraphics(), SCALE), (int) cursorX[0] / SCALE, (int) cursorY[0] / SCALE, 0);
            if (screenshot) {
                // F2 saves the frame in screenshots/, as the game's own key does.
                File file = new File("screenshots", System.currentTimeMillis() + ".png");
                file.getParentFile().mkdirs();
                ImageIO.write(image, "png", file);
                System.out.println("Saved screenshot as " + file);
                screenshot = false;
            }
            GLFW.glfwWaitEventsTimeout(1 / 60.0);
        }
        GLFW.glfwTerminate();
    }

    /** Opens the window, runs the main entrypoints, then the client ones, and loads the language. */
    public static void start() throws Exception {
        GLFW.glfwInit();
        class_310 client = new class_310(new class_1041(WIDTH, HEIGHT, SCALE));
        long window = client.method_22683().method_4490();
        GLFW.glfwSetKeyCallback(window, (w, key, scancode, action, mods) -> {
            if (action != GLFW.GLFW_PRESS || client.field_1755 == null) return;
            if (key == GLFW.GLFW_KEY_F2) screenshot = true;
            else client.field_1755.method_25404(key, scancode, mods);
        });
        GLFW.glfwSetMouseButtonCallback(window, (w, button, action, mods) -> {
            GLFW.glfwGetCursorPos(w, cursorX, cursorY);
            if (action == GLFW.GLFW_PRESS && client.field_1755 != null) client.field_1755.method_25402(cursorX[0] / SCALE, cursorY[0] / SCALE, button);
        });
        JsonObject mod = new Gson().fromJson(read("fabric.mod.json"), JsonObject.class);
        // Every main entrypoint runs before any client one, as Fabric Loader orders them; each
        // entry here must be a class name with a public no-argument constructor.
        for (String kind : new String[] {"main", "client"}) {
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
                Object init = Class.forName(entrypoint.getAsString()).getConstructor().newInstance();
                if (init instanceof ModInitializer main) main.onInitialize();
                else ((ClientModInitializer) init).onInitializeClient();
            }
        }
        // Only the mod's own en_us file is loaded, not the game's or any pack's.
        class_2561.LANGUAGE.putAll(new Gson().fromJson(read("assets/" + mod.get("id").getAsString() + "/lang/en_us.json"), Map.class));
    }

    private static Reader read(String resource) {
        return new InputStreamReader(Launcher.class.getResourceAsStream("/" + resource));
    }

    /** The player uses the block at 0 64 0, as a right click does, on the client. */
    public static void use(String block) {
        String[] id = block.split(":", 2);
        // Only the client side of the use runs; the game also runs it on the server world.
        class_7923.field_41175.method_17966(class_2960.method_60655(id[0], id[1])).orElseThrow()
                .method_55766(new class_2680(), new class_1937(true), new class_2338(0, 64, 0), new class_1657(), new class_3965());
    }
}

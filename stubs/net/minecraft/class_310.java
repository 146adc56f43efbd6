// Stand-in for Minecraft's MinecraftClient: its window, sound manager and open screen.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    private final class_1041 window;
    private final class_1144 soundManager = new class_1144();
    public class_437 field_1755;

    public class_310(class_1041 window) {
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    /**
     * Unlike the game's, this gives the old screen no removed call.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }
}

// Stand-in for Minecraft's Screen.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
    public class_310 field_22787;
    public class_327 field_22793;
    public int field_22789, field_22790;

    protected class_437(class_2561 title) {
    }

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = new class_327();
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * Only ESC is handled here; the game's Screen also moves focus with Tab and the arrow keys.
     */
    public boolean method_25404(int key, int scancode, int modifiers) {
        if (key == GLFW.GLFW_KEY_ESCAPE) method_25419();
        return key == GLFW.GLFW_KEY_ESCAPE;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}

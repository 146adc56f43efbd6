// Stand-in for Minecraft's Window: a real GLFW window, its GUI drawn at a whole-number scale.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
    private final long handle;
    private final int scaledWidth, scaledHeight;

    public class_1041(int width, int height, int scale) {
        // Frames are drawn with java.awt, so the window needs no OpenGL context.
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(width, height, "Minecraft", 0, 0);
        scaledWidth = width / scale;
        scaledHeight = height / scale;
    }

    public long method_4490() {
        return handle;
    }

    public int method_4486() {
        return scaledWidth;
    }

    public int method_4502() {
        return scaledHeight;
    }
}

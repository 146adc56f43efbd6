/*
 * Wraps one frame's draw context and passes each fill, gradient, pose and text call straight to
 * it, so the arcade screens depend only on this type.
 */
package com.example.client.compat;

import net.minecraft.class_327;
import net.minecraft.class_332;

import org.joml.Matrix3x2fStack;

/** The arcade screens draw through this, so only it follows the game's DrawContext. */
public final class GuiGraphicsExtractor {

    private final class_332 context;

    public GuiGraphicsExtractor(class_332 context) {
        this.context = context;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        context.method_25294(x1, y1, x2, y2, color);
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int top, int bottom) {
        context.method_25296(x1, y1, x2, y2, top, bottom);
    }

    public Matrix3x2fStack pose() {
        return context.method_51448();
    }

    public void text(class_327 font, String text, int x, int y, int color) {
        // Text always goes out with its drop shadow.
        context.method_51433(font, text, x, y, color, true);
    }
}

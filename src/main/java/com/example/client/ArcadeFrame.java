package com.example.client;

import com.example.client.compat.GuiGraphicsExtractor;

import net.minecraft.class_327;

public final class ArcadeFrame {

    private ArcadeFrame() {
    }

    /** Text scaled about (x, y): its middle when centred, else its left edge. */
    public static void scaledText(GuiGraphicsExtractor g, class_327 font, String text, float x, float y, float scale, int color, boolean centred) {
        g.pose().pushMatrix();
        g.pose().translate(x, y);
        g.pose().scale(scale);
        g.text(font, text, centred ? -font.method_1727(text) / 2 : 0, 0, color);
        g.pose().popMatrix();
    }
}

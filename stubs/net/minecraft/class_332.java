// Stand-in for Minecraft's DrawContext: draws with java.awt onto the frame, through the pose.
package net.minecraft;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import org.joml.Matrix3x2fStack;

public class class_332 {
    private final Graphics2D graphics;
    private final int scale;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public class_332(Graphics2D graphics, int scale) {
        this.graphics = graphics;
        this.scale = scale;
    }

    public Matrix3x2fStack method_51448() {
        return pose;
    }

    private Graphics2D paint(int color) {
        AffineTransform transform = AffineTransform.getScaleInstance(scale, scale);
        transform.concatenate(new AffineTransform(pose.m00(), pose.m01(), pose.m10(), pose.m11(), pose.m20(), pose.m21()));
        graphics.setTransform(transform);
        graphics.setColor(new Color(color, true));
        return graphics;
    }

    /**
     * A reversed rectangle draws nothing here, whereas the game's fill swaps the corners first.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        paint(color).fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) {
        paint(top).setPaint(new GradientPaint(0, y1, new Color(top, true), 0, y2, new Color(bottom, true)));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /** The shadow: a quarter as bright, a pixel down and right. */
    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        if (shadow) method_51433(font, text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000, false);
        paint(color).setFont(font.font);
        // java.awt draws from the baseline; moving 7 down puts the text's top near y, as the game
        // places it.
        graphics.drawString(text, x, y + 7);
    }
}

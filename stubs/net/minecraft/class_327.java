// Stand-in for Minecraft's TextRenderer: a java.awt font about the size of the game's.
package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public class class_327 {
    final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 8);

    public int method_1727(String text) {
        return (int) font.getStringBounds(text, new FontRenderContext(null, false, false)).getWidth();
    }
}

/*
 * Runs an arcade cabinet screen through a READY, PLAYING and OVER cycle and leaves the game itself
 * to a subclass through the abstract hooks. Opening calls layoutField, which must set fw and fh,
 * then centres the field and resets the game while still READY. Each frame reads the clock into
 * now, ticks the game while PLAYING, plays due queued sounds, and draws the field, floating bits
 * and flash under an optional shake. It then draws the HUD and the ready or game-over overlay.
 * Effects and queued sounds are stamped with the latest frame's now.
 */
package com.example.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.example.arcade.ArcadeGame;
import com.example.client.compat.GuiGraphicsExtractor;
import com.example.client.compat.KeyEvent;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_156;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_437;
import net.minecraft.class_6880;

import org.lwjgl.glfw.GLFW;

/**
 * A cabinet's screen: its states, HUD, effects and sounds. The game ticks, reads input and draws.
 */
@Environment(EnvType.CLIENT)
public abstract class ArcadeGameScreen extends class_437 {

    /**
     * Goes READY to PLAYING through begin, PLAYING to OVER through finishRun, and OVER back to
     * PLAYING on the next start.
     */
    public enum State { READY, PLAYING, OVER }

    /** A rising text, or falling confetti when text is null. */
    private record Bit(float x, float y, float vx, float vy, int color, String text, float scale, long start) {
    }

    private record Queued(long at, class_3414 event, float pitch, float volume) {
    }

    protected final ArcadeGame game;
    protected final Random random = new Random();
    /**
     * fw and fh are the field size from layoutField; gx0 and gy0 are its top-left, recomputed on
     * every init so the field stays centred.
     */
    protected int fw, fh, gx0, gy0;
    protected State state = State.READY;
    protected boolean perfect;
    private int score;
    private long now; // the frame's clock, which effects and queued sounds run on
    private final List<Bit> bits = new ArrayList<>();
    private final List<Queued> queued = new ArrayList<>();
    private int flashColor, flashAlpha;
    private long flashStart, flashMs, shakeUntil;
    private float shakeAmount;

    protected ArcadeGameScreen(class_2338 cabinetPos, ArcadeGame game) {
        super(class_2561.method_43471(game.titleKey));
        this.game = game;
    }

    protected abstract void layoutField(int screenW, int screenH);
    protected abstract String startHintKey();
    protected abstract String hudCenter(long now);
    protected abstract String overDetail();
    protected abstract void resetGame();
    protected abstract void startGame(long now);
    protected abstract boolean gameKeyPressed(KeyEvent event);
    protected abstract boolean gameMouseClicked(double fx, double fy, int button);
    protected abstract void tickGame(long now);
    protected abstract void drawField(GuiGraphicsExtractor g, long now, int mouseX, int mouseY);

    @Override
    protected void method_25426() {
        // For example, a 640-wide screen with fw 320 gives gx0 160.
        layoutField(field_22789, field_22790);
        gx0 = (field_22789 - fw) / 2;
        gy0 = (field_22790 - fh) / 2;
        // The ready state draws the field too, so the game is set up before the first frame.
        if (state == State.READY) resetGame();
    }

    /**
     * Does not call resetGame, so a replay from OVER is set up by startGame alone.
     */
    private void begin() {
        score = 0;
        perfect = false;
        state = State.PLAYING;
        startGame(class_156.method_658());
    }

    /**
     * Score and perfect are kept for the game-over overlay until the next begin.
     */
    protected void finishRun() {
        state = State.OVER;
    }

    @Override
    public boolean method_25404(int key, int scancode, int modifiers) {
        // A key the game does not take falls through to super, so ESC still closes mid-run.
        if (state == State.PLAYING) {
            if (gameKeyPressed(new KeyEvent(key))) return true;
        } else if (key == GLFW.GLFW_KEY_SPACE || key == GLFW.GLFW_KEY_ENTER) {
            begin();
            return true;
        }
        return super.method_25404(key, scancode, modifiers); // ESC closes
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Shifted into field coordinates: a click at 200, 150 with gx0 160 and gy0 90 reaches the
        // game as 40, 60. Any button starts a run from READY or OVER.
        if (state == State.PLAYING) return gameMouseClicked(mouseX - gx0, mouseY - gy0, button);
        begin();
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        now = class_156.method_658();
        // The tick runs before the queue is drained, so a sound the tick queues with no delay
        // plays in this same frame.
        if (state == State.PLAYING) tickGame(now);
        queued.removeIf(q -> {
            if (q.at() <= now) playUi(q.event(), q.pitch(), q.volume());
            return q.at() <= now;
        });
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(context);
        g.pose().pushMatrix();
        // Each axis gets a fresh random offset within ±shakeAmount every frame; the HUD is drawn
        // after popMatrix and does not shake.
        if (now < shakeUntil) g.pose().translate((random.nextFloat() * 2 - 1) * shakeAmount, (random.nextFloat() * 2 - 1) * shakeAmount);
        drawField(g, now, mouseX, mouseY);
        bits.removeIf(b -> now - b.start() > 1200);
        for (Bit b : bits) {
            float t = (now - b.start()) / 1000f;
            // The bit's own alpha is replaced by a linear fade: 255 at the start, 127 at 0.6 s, 0
            // at 1.2 s.
            int color = (int) (255 * (1 - t / 1.2f)) << 24 | b.color() & 0xFFFFFF;
            // Position moves by velocity per second; confetti also falls 80·t² units, so it is 80
            // lower after 1 s.
            float x = gx0 + b.x() + b.vx() * t, y = gy0 + b.y() + b.vy() * t;
            if (b.text() != null) text(g, b.text(), x, y, b.scale(), color);
            else g.fill((int) x, (int) (y + 80 * t * t), (int) x + 2, (int) (y + 80 * t * t) + 2, color);
        }
        if (now - flashStart < flashMs) {
            // Fades linearly: flashAlpha 160 over 400 ms gives 120 after 100 ms.
            int alpha = (int) (flashAlpha * (1 - (now - flashStart) / (float) flashMs));
            g.fill(gx0, gy0, gx0 + fw, gy0 + fh, alpha << 24 | flashColor & 0xFFFFFF);
        }
        g.pose().popMatrix();

        String scoreText = tr("minigamesarcade.arcade.score", score);
        float cx = gx0 + fw / 2f, cy = gy0 + fh / 2f;
        // The HUD row sits 12 units above the field: title at a sixth, the game's status at the
        // middle, score at five sixths.
        text(g, tr(game.titleKey), gx0 + fw / 6f, gy0 - 12, 1f, 0xFFFFD54F);
        text(g, hudCenter(now), cx, gy0 - 12, 1f, 0xFF3EF0FF);
        text(g, scoreText, gx0 + fw * 5 / 6f, gy0 - 12, 1f, 0xFFE6ECFF);
        if (state == State.PLAYING) return;
        g.fill(gx0, gy0, gx0 + fw, gy0 + fh, 0xA0000000);
        if (state == State.READY) {
            text(g, tr(startHintKey()), cx, cy - 4, 1f, 0xFFFFD54F);
            return;
        }
        text(g, scoreText + (perfect ? "  " + tr("minigamesarcade.arcade.perfect") : ""), cx, cy - 24, 1.5f, 0xFFFFD54F);
        text(g, overDetail(), cx, cy, 1f, 0xFFE6ECFF);
        text(g, tr("minigamesarcade.arcade.again"), cx, cy + 20, 0.8f, 0xFF8A93A8);
    }

    private static String tr(String key, Object... args) {
        return class_2561.method_43469(key, args).getString();
    }

    private void text(GuiGraphicsExtractor g, String text, float x, float y, float scale, int color) {
        ArcadeFrame.scaledText(g, field_22793, text, x, y, scale, color, true);
    }

    // Effects are in field coordinates and fade over 1.2 s.

    protected void addScore(int points, float x, float y, int color) {
        score += points;
        floatText(x, y, "+" + points, color, 1f);
    }

    protected void floatText(float x, float y, String text, int color, float scale) {
        bits.add(new Bit(x, y, 0, -20, color, text, scale, now));
    }

    protected void flash(int color, int ms, int alpha) {
        flashColor = color;
        flashMs = ms;
        flashAlpha = alpha;
        flashStart = now;
    }

    protected void shake(int ms, float amount) {
        shakeUntil = now + ms;
        shakeAmount = amount;
    }

    /**
     * Spread over the field width and its top 20 units, moving sideways at up to 30 units a second
     * and down at up to 30; the fade overwrites the alpha of the random colour.
     */
    protected void confetti(int count) {
        for (int i = 0; i < count; i++) {
            bits.add(new Bit(random.nextFloat() * fw, random.nextFloat() * 20, random.nextFloat() * 60 - 30,
                    random.nextFloat() * 30, random.nextInt(), null, 1f, now));
        }
    }

    protected void playSound(class_6880<class_3414> entry, float pitch, float volume) {
        playUi(entry.comp_349(), pitch, volume);
    }

    protected void playUi(class_3414 event, float pitch, float volume) {
        field_22787.method_1483().method_4873(class_1109.method_4757(event, pitch, volume));
    }

    protected void queueSound(long delayMs, class_6880<class_3414> entry, float pitch, float volume) {
        queueSoundUi(delayMs, entry.comp_349(), pitch, volume);
    }

    /**
     * Plays on the first frame whose clock reaches now plus the delay, so its timing is only as
     * fine as the frame rate.
     */
    protected void queueSoundUi(long delayMs, class_3414 event, float pitch, float volume) {
        queued.add(new Queued(now + delayMs, event, pitch, volume));
    }
}

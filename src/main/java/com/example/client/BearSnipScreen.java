/*
 * Runs a two-axis aiming game in which the player sets a blade's position first along X, then
 * along Z, then it drops onto a swaying wire. tickGame drives a stage machine: AIM_X to AIM_Z to
 * SNAP to RESULT. aim moves the blade while the left mouse button or space is polled as held, and
 * nextStage hands control between stages. snap compares the blade with the wire position from
 * BearSnipRules at the elapsed run time, then scores the result and starts the effects. drawField
 * reads the same fields every frame to draw a front view for X and a side view for Z. startGame
 * resets the run and stamps the clocks that timing and sway depend on.
 */
package com.example.client;

import com.example.arcade.ArcadeGame;
import com.example.arcade.BearSnipRules;
import com.example.client.compat.GuiGraphicsExtractor;
import com.example.client.compat.KeyEvent;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Client screen for Bear Snip: the player slides the blade along X, then along Z,
 * and it snaps down on the wire the swaying bear hangs from.
 */
@Environment(EnvType.CLIENT)
public class BearSnipScreen extends ArcadeGameScreen {

    /**
     * Measured in blade units. At the X speed with dt 0.05 the coast step is 2.05, so a release
     * glides 2.05 and then 0.35 over two ticks.
     */
    private static final float COAST = 2.4f; // blade keeps creeping this much after release
    /**
     * Counted from stageMs, which nextStage resets, so each aim stage gets its own idle window.
     */
    private static final long IDLE_SNAP_MS = 15000L;
    /**
     * Time from the snap, which sets stageMs, until finishRun.
     */
    private static final long RESULT_MS = 2600L;

    @Environment(EnvType.CLIENT)
    private enum Stage { AIM_X, AIM_Z, SNAP, RESULT }

    private Stage stage = Stage.AIM_X;
    /**
     * Start of the current stage. It is read by the idle check, the RESULT timeout and the fall
     * animation.
     */
    private long stageMs;
    /**
     * Zero point for sway time, so snap and wireX use the same t while playing.
     */
    private long runStartMs;

    private float bladeX;   // 0..200
    private float bladeZ;   // 0..120
    /**
     * While above zero, aim only coasts and ignores the button.
     */
    private float coastLeft;
    private boolean moving;
    /**
     * nextStage clears this, so a hold that finished the X stage must be released before the Z
     * stage moves.
     */
    private boolean armed; // blade only moves after the player has let go once
    /**
     * Set to 70..160 by resetGame; restZ is set to 35..95.
     */
    private float restX;    // resting wire x for this run
    private float restZ;
    private float phase;

    private boolean cut;
    /**
     * The larger of |dx| and |dz|, in blade units.
     */
    private float missBy;
    /**
     * Set 450 ms after the Z stage ends; the drop animation uses the same 450.
     */
    private long snapAtMs;
    private long lastMs;
    /**
     * Throttles the slide tick sound to one every 90 ms.
     */
    private long nextTickSound;

    public BearSnipScreen(class_2338 cabinetPos) {
        super(cabinetPos, ArcadeGame.BEAR_SNIP);
    }

    @Override
    protected void layoutField(int screenW, int screenH) {
        // Uses the larger 280x190 field only when the screen is at least 420 wide and 270 tall.
        boolean big = screenH >= 270 && screenW >= 420;
        fw = big ? 280 : 230;
        fh = big ? 190 : 156;
    }

    @Override
    protected String startHintKey() { return "minigamesarcade.bear_snip.start"; }

    @Override
    protected String hudCenter(long now) {
        return switch (stage) {
            case AIM_X -> class_2561.method_43471("minigamesarcade.bear_snip.stage_x").getString();
            case AIM_Z -> class_2561.method_43471("minigamesarcade.bear_snip.stage_z").getString();
            case SNAP -> "SNIP...";
            // Shows "!!!" only after a successful cut; a miss leaves the centre blank.
            case RESULT -> cut ? "!!!" : "";
        };
    }

    @Override
    protected String overDetail() {
        return cut
                ? class_2561.method_43471("minigamesarcade.bear_snip.detail_win").getString()
                : class_2561.method_43469("minigamesarcade.bear_snip.detail_miss", String.format("%.1f", missBy)).getString();
    }

    @Override
    protected void resetGame() {
        stage = Stage.AIM_X;
        bladeX = 0; bladeZ = 0; coastLeft = 0;
        moving = false; armed = false;
        cut = false; missBy = 0;
        // Randomises where the wire rests and the sway phase (0..2π) for each run.
        restX = 70 + random.nextFloat() * 90;
        restZ = 35 + random.nextFloat() * 60;
        phase = random.nextFloat() * (float) (Math.PI * 2.0);
    }

    @Override
    protected void startGame(long now) {
        // Resets first, then stamps all three clocks at now, so the first dt is 0 and sway time
        // starts at 0.
        resetGame();
        runStartMs = now;
        stageMs = now;
        lastMs = now;
    }

    private boolean held() {
        // Polls the live button and key state each tick instead of relying on events, so a hold
        // persists across ticks.
        long window = field_22787.method_22683().method_4490();
        return GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS
                || class_3675.method_15987(window, GLFW.GLFW_KEY_SPACE);
    }

    @Override
    protected boolean gameKeyPressed(KeyEvent event) {
        // Space is only consumed here; the movement itself comes from held().
        return event.key() == GLFW.GLFW_KEY_SPACE;
    }

    @Override
    protected boolean gameMouseClicked(double fx, double fy, int button) {
        return true; // clicks are consumed; holding is polled in held()
    }

    @Override
    protected void tickGame(long now) {
        // Caps dt at 0.05 s, so after a 300 ms stall the blade moves at most 82 * 0.05 = 4.1 units
        // in one tick.
        float dt = Math.min(0.05f, (now - lastMs) / 1000f);
        lastMs = now;
        boolean held = held();
        switch (stage) {
            case AIM_X, AIM_Z -> aim(now, dt, held);
            case SNAP -> { if (now >= snapAtMs) snap(now); }
            case RESULT -> { if (now - stageMs >= RESULT_MS) finishRun(); }
        }
    }

    private void aim(long now, float dt, boolean held) {
        boolean xStage = stage == Stage.AIM_X;
        // Becomes armed only when the button is up and the blade is still.
        if (!held && !moving) armed = true; // got to let go before it counts
        if (coastLeft > 0) {
            // released mid-slide: keep coasting this much before settling
            float step = Math.min(coastLeft, (xStage ? 82f : 64f) * dt * 0.5f);
            move(xStage, step);
            coastLeft -= step;
            // A release ends the stage, which gives one slide per axis.
            if (coastLeft <= 0) nextStage(now, xStage);
            return;
        }
        if (armed && held) {
            if (!moving) {
                moving = true;
                playSound(class_3417.field_18311, 1.4f, 0.4f);
            }
            // move returns false once clamped at the maximum, which counts as reaching the far
            // rail.
            boolean atEnd = !move(xStage, (xStage ? 82f : 64f) * dt);
            if (now >= nextTickSound) {
                nextTickSound = now + 90;
                // Pitch rises from 0.8 to 1.6 across the track; for example, bladeX 100 gives 1.2.
                float p = 0.8f + (xStage ? (bladeX / 200f) : (bladeZ / 120f)) * 0.8f;
                playSound(class_3417.field_15204, p, 0.25f);
            }
            if (atEnd) nextStage(now, xStage); // reached the far rail
        } else if (moving) {
            // The next tick takes the coast branch because coastLeft is now positive.
            moving = false;
            coastLeft = COAST;
        } else if (now - stageMs > IDLE_SNAP_MS) {
            // idle too long: advance with the blade where it sits
            nextStage(now, xStage);
        }
    }

    /**
     * Clamps to 200 (X) or 120 (Z) and reports whether any room is left.
     */
    private boolean move(boolean xAxis, float amount) {
        if (xAxis) {
            bladeX = Math.min(200f, bladeX + amount);
            return bladeX < 200f;
        }
        bladeZ = Math.min(120f, bladeZ + amount);
        return bladeZ < 120f;
    }

    /**
     * Clears the slide state and restarts the stage clock. X leads to Z, and Z schedules the snap
     * 450 ms later.
     */
    private void nextStage(long now, boolean wasX) {
        moving = false;
        coastLeft = 0;
        armed = false;
        stageMs = now;
        if (wasX) {
            stage = Stage.AIM_Z;
            playSound(class_3417.field_14622, 1.2f, 0.4f);
        } else {
            stage = Stage.SNAP;
            snapAtMs = now + 450;
            playUi(class_3417.field_15134, 1.6f, 0.4f);
        }
    }

    private void snap(long now) {
        // Uses the same time base as wireX while playing, so the scored wire position matches the
        // drawn one.
        long t = now - runStartMs;
        float dx = bladeX - (restX + BearSnipRules.swayX(t, phase));
        float dz = bladeZ - (restZ + BearSnipRules.swayZ(t, phase));
        int acc = BearSnipRules.accuracy(dx, dz);
        // A cut needs accuracy of at least 100.
        cut = acc >= 100;
        // For example, dx 3.2 and dz -5.0 give missBy 5.0.
        missBy = Math.max(Math.abs(dx), Math.abs(dz));
        stage = Stage.RESULT;
        stageMs = now;
        playUi(class_3417.field_14975, cut ? 1.0f : 1.3f, 1.0f);
        // Screen x of the wire, used to place the score popup.
        float wx = caseX0() + wireX(now) * caseScale();
        if (cut) {
            perfect = true;
            addScore(acc, wx - gx0 + 10, 30, 0xFFFFD54F);
            flash(0xFFFFD24A, 300, 120);
            shake(300, 2f);
            confetti(80);
            queueSoundUi(500, class_3417.field_15048, 0.6f, 1.0f);
            queueSoundUi(650, class_3417.field_15195, 1.0f, 0.8f);
            floatText(fw / 2f, fh * 0.3f, class_2561.method_43471("minigamesarcade.bear_snip.won").getString(), 0xFFFFD54F, 1.4f);
        } else {
            // Colours a near miss green when accuracy is 70 or higher.
            addScore(acc, wx - gx0 + 10, 30, acc >= 70 ? 0xFF39FF6A : 0xFFE6ECFF);
            queueSound(200, class_3417.field_18310, 0.6f, 0.6f);
            floatText(fw / 2f, fh * 0.3f, class_2561.method_43469("minigamesarcade.bear_snip.missed", String.format("%.1f", missBy)).getString(), 0xFFFFB74D, 1.0f);
        }
    }

    // ---- Geometry ---------------------------------------------------------

    private int caseX0() { return gx0 + 6; }

    /**
     * Maps the 0..200 blade track onto 68% of the field width; for example, fw 280 gives 0.952 px
     * per unit.
     */
    private float caseScale() { return fw * 0.68f / 200f; }

    private float wireX(long now) {
        // While playing, sway time counts from the run start; otherwise the raw now is used, so
        // the wire keeps moving.
        return restX + (state == ArcadeGameScreen.State.PLAYING ? BearSnipRules.swayX(now - runStartMs, phase) : BearSnipRules.swayX(now, phase));
    }

    private float wireZ(long now) {
        return restZ + (state == ArcadeGameScreen.State.PLAYING ? BearSnipRules.swayZ(now - runStartMs, phase) : BearSnipRules.swayZ(now, phase));
    }

    // ---- Rendering --------------------------------------------------------

    @Override
    protected void drawField(GuiGraphicsExtractor g, long now, int mouseX, int mouseY) {
        int x0 = gx0, y0 = gy0;
        int x1 = x0 + fw, y1 = y0 + fh;
        // background
        g.fillGradient(x0, y0, x1, y1, 0xFF3A1430, 0xFF1A0A18);
        float s = caseScale();
        int cx0 = caseX0();
        int cw = (int) (200f * s);
        int railY = y0 + 14;          // blade top rail
        int floorY = y1 - 10;         // the floor surface
        // case
        g.fill(cx0 - 2, y0 + 6, cx0 + cw + 2, floorY + 4, 0xFF5A1E44);
        for (int i = 0; i < 9; i++) {
            // A fixed modulo pattern keeps the dots still from frame to frame; Math.max(1, ...)
            // avoids modulo by zero on a tiny field.
            int sx = cx0 + 10 + (i * 37) % Math.max(1, cw - 20);
            int sy = y0 + 30 + (i * 23) % Math.max(1, (floorY - y0 - 50));
            g.fill(sx, sy, sx + 1, sy + 1, 0x60FFE04A);
        }
        g.fill(cx0 - 2, floorY, cx0 + cw + 2, floorY + 4, 0xFF6A3A9A); // floor
        // blade rail
        g.fill(cx0 - 2, railY - 2, cx0 + cw + 2, railY, 0xFF8A8E98);
        // hanging wire
        boolean fallen = stage == Stage.RESULT && cut;
        // Fall progress goes from 0 to 1 over 600 ms after the snap.
        float fall = fallen ? Math.min(1f, (now - stageMs) / 600f) : 0;
        float wx = cx0 + wireX(now) * s;
        int clipY = railY + 34;
        if (!fallen) {
            // A 34 px wire before the cut and an 8 px stub after it.
            g.fill((int) wx, railY, (int) wx + 1, clipY, 0xFFE0E4EC);
        } else {
            g.fill((int) wx, railY, (int) wx + 1, railY + 8, 0xFFE0E4EC);
        }
        // bear
        float bearDrop = fall * fall * (floorY - clipY - 46);
        // The bear tilts up to 12 degrees as it falls.
        drawBear(g, wx, clipY + bearDrop, fallen ? fall * 12f : 0, now);

        // blade body on the rail
        float bx = cx0 + bladeX * s;
        boolean closed = stage == Stage.RESULT; // blade has come all the way down
        boolean swinging = stage == Stage.SNAP;
        float bodyTop = railY - 4;
        g.fill((int) bx - 4, (int) bodyTop, (int) bx + 4, railY + 2, 0xFFE8343E);
        // During SNAP the blade descends 0 to 14 px over 450 ms; with 225 ms left it is 7 px down.
        int bladeY = railY + (swinging
                ? (int) (14 * Math.min(1f, (450 - (snapAtMs - now)) / 450f))
                : (closed ? 14 : 4));
        // blade: two blocks, shearing together
        int open = closed ? 0 : 3;
        g.fill((int) bx - 1 - open, railY + 2, (int) bx - open, bladeY + 4, 0xFFC8CCD6);
        g.fill((int) bx + open, railY + 2, (int) bx + open + 1, bladeY + 4, 0xFFC8CCD6);

        // side view
        int ix0 = cx0 + cw + 10;
        int iw = x1 - ix0 - 6;
        int iy0 = y0 + 18;
        int ih = 70;
        // Maps the 0..120 Z track onto the side panel's width.
        float zs = iw / 120f;
        g.fill(ix0 - 1, iy0 - 1, ix0 + iw + 1, iy0 + ih + 1, 0xFF8A8E98);
        g.fill(ix0, iy0, ix0 + iw, iy0 + ih, 0xFF2A0E26);
        ArcadeFrame.scaledText(g, field_22793, class_2561.method_43471("minigamesarcade.bear_snip.side").getString(), ix0 + iw / 2f, iy0 - 10, 0.75f, 0xFF8A93A8, true);
        float wz = ix0 + wireZ(now) * zs;
        // The side-view bear disappears once it has fallen.
        if (!fallen) {
            g.fill((int) wz, iy0, (int) wz + 1, iy0 + 22, 0xFFE0E4EC);
            // bear seen from the side
            g.fill((int) wz - 5, iy0 + 22, (int) wz + 6, iy0 + 46, 0xFFA0663A);
            g.fill((int) wz - 4, iy0 + 22, (int) wz + 5, iy0 + 30, 0xFFA0663A);
        }
        float bz = ix0 + bladeZ * zs;
        g.fill((int) bz - 1, iy0, (int) bz + 2, iy0 + 6, 0xFFE8343E);
        g.fill((int) bz, iy0 + 6, (int) bz + 1, iy0 + 12, 0xFFC8CCD6);           // blade's edge
        ArcadeFrame.scaledText(g, field_22793, "FRONT", ix0 + 10, iy0 + ih + 3, 0.6f, 0xFF8A93A8, true);
        ArcadeFrame.scaledText(g, field_22793, "BACK", ix0 + iw - 9, iy0 + ih + 3, 0.6f, 0xFF8A93A8, true);

        // prompts
        if (state == ArcadeGameScreen.State.PLAYING && (stage == Stage.AIM_X || stage == Stage.AIM_Z)) {
            boolean x = stage == Stage.AIM_X;
            String hint = class_2561.method_43471(x ? "minigamesarcade.bear_snip.hold_x" : "minigamesarcade.bear_snip.hold_z").getString();
            // Alternates the prompt colour every 300 ms.
            int col = (now / 300) % 2 == 0 ? 0xFF3EF0FF : 0xFFFFD54F;
            ArcadeFrame.scaledText(g, field_22793, hint, ix0 + iw / 2f, iy0 + ih + 16, 0.7f, col, true);
            ArcadeFrame.scaledText(g, field_22793, x ? "1 / 2" : "2 / 2", ix0 + iw / 2f, iy0 + ih + 28, 1.0f, 0xFFE6ECFF, true);
        }
    }

    private void drawBear(GuiGraphicsExtractor g, float cx, float top, float tilt, long now) {
        // Adds ±1.5 degrees of idle sway to any fall tilt. The push and pop keep the translate and
        // rotate from affecting later fills.
        float sway = (float) Math.sin(now / 400.0) * 1.5f;
        g.pose().pushMatrix();
        g.pose().translate(cx, top);
        g.pose().rotate((float) Math.toRadians(tilt + sway));
        int fur = 0xFFA0663A, dark = 0xFF7A4A28, tan = 0xFFE8C08A;
        // head
        g.fill(-12, 0, 12, 18, fur);
        // ears
        g.fill(-14, -3, -7, 4, fur);
        g.fill(7, -3, 14, 4, fur);
        g.fill(-12, -1, -9, 2, 0xFFFFA8C8);
        g.fill(9, -1, 12, 2, 0xFFFFA8C8);
        // muzzle
        g.fill(-5, 9, 5, 15, tan);
        g.fill(-2, 9, 2, 11, 0xFF18141A); // nose
        g.fill(-7, 5, -4, 8, 0xFF18141A); // eyes
        g.fill(4, 5, 7, 8, 0xFF18141A);
        g.fill(-6, 5, -5, 6, 0xFFFFFFFF); // shine
        g.fill(5, 5, 6, 6, 0xFFFFFFFF);
        // red bow at the neck
        g.fill(-6, 17, 6, 21, 0xFFE8343E);
        g.fill(-2, 16, 2, 22, 0xFFB01E30);
        // body
        g.fill(-11, 20, 11, 40, fur);
        g.fill(-7, 23, 7, 36, tan); // belly
        // arms + paws
        g.fill(-16, 21, -11, 33, dark);
        g.fill(11, 21, 16, 33, dark);
        // legs + paws
        g.fill(-10, 40, -2, 48, dark);
        g.fill(2, 40, 10, 48, dark);
        g.fill(-9, 44, -3, 48, tan);
        g.fill(3, 44, 9, 48, tan);
        g.pose().popMatrix();
    }
}

package com.example.arcade;

/**
 * Bear Snip's rules: how the wire sways and how close the blade must close on it.
 */
public final class BearSnipRules {

    private static final float JAWS = 3f; // the blade closes this far either side of its centre

    private BearSnipRules() {
    }

    /** The wire's X offset from rest at t ms, within ±40. */
    public static float swayX(long t, float phase) {
        return (float) (40 * Math.sin(t * Math.PI / 1600 + phase));
    }

    /** Within ±25, on another period, so the axes drift in and out of step. */
    public static float swayZ(long t, float phase) {
        return (float) (25 * Math.sin(t * Math.PI / 2250 + phase));
    }

    /** 100 when the jaws close on the wire on both axes, so a miss is at most 99. */
    public static int accuracy(float dx, float dz) {
        float miss = Math.max(Math.abs(dx), Math.abs(dz));
        return miss <= JAWS ? 100 : Math.max(0, (int) (99 - (miss - JAWS) * 4));
    }
}

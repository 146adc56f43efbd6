/*
 * Checks the Bear Snip rules at their edges: a cut needs both offsets within 3, and the sway peaks
 * just under each amplitude.
 */
package com.example.arcade;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BearSnipRulesTest {

    @Test
    void aCutNeedsTheJawsOnTheWireOnBothAxes() {
        assertEquals(100, BearSnipRules.accuracy(3f, -3f));
        assertTrue(BearSnipRules.accuracy(3.01f, 0) < 100);
        assertTrue(BearSnipRules.accuracy(0, -3.01f) < 100);
        // An offset of 4 scores 99 - 1·4 = 95, and an offset of 20 scores 99 - 17·4 = 31.
        assertTrue(BearSnipRules.accuracy(4, 0) > BearSnipRules.accuracy(0, 20));
        assertEquals(0, BearSnipRules.accuracy(60, 0));
    }

    @Test
    void theWireSwaysWithinItsBounds() {
        float x = 0, z = 0;
        for (long t = 0; t < 10_000; t += 7) {
            x = Math.max(x, Math.abs(BearSnipRules.swayX(t, 2f)));
            z = Math.max(z, Math.abs(BearSnipRules.swayZ(t, 2f)));
        }
        assertTrue(x <= 40 && x > 39 && z <= 25 && z > 24, x + " " + z);
    }
}

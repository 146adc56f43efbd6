package com.example.arcade;

public enum ArcadeGame {
    BEAR_SNIP("minigamesarcade.bear_snip.title");

    /** Translation key of the game's title. */
    public final String titleKey;

    ArcadeGame(String titleKey) {
        this.titleKey = titleKey;
    }
}

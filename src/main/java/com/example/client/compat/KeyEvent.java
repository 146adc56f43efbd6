package com.example.client.compat;

/** A key press, as the arcade screens read it. */
public record KeyEvent(int key) {
}

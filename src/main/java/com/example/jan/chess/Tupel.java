package com.example.jan.chess;

// Ein Schritt auf dem Brett: x nach rechts, y nach unten
public class Tupel {
    private int x, y;

    /**
     * Stored as given, with no check against the board size.
     */
    public Tupel(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}

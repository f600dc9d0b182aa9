/*
 * Holds one board square: its optional piece, an occupancy flag, its grid position and the layout
 * and image views that show it. placeFig keeps the piece, flag, image and the piece's own
 * coordinates in step. pressed asks the placed piece for its move matrix.
 */
package com.example.jan.chess;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Feld {
    private Figur fig = null;
    private Boolean besetzt = false;
    private LinearLayout Layfeld;
    private ImageView ImgView;
    private int posX; //Feldnummer in X
    private int posY; //Feldnummer in Y
    private Boolean markiert;

    public Feld(LinearLayout f, ImageView i, int x, int y) {
        Layfeld = f;
        ImgView = i;

        posX = x;
        posY = y;
        markiert = false;
    }

    /**
     * Needs a piece on the square; returns that piece's move matrix for the given board.
     */
    public boolean[][] pressed(Feld[][] Felder) {
        return fig.getBewegMgl(Felder);
    }

    /**
     * A square takes a tenth of size in both dimensions, e.g. 1080 gives 108.
     */
    public void skalieren(int size) {
        ViewGroup.LayoutParams params = Layfeld.getLayoutParams();
        params.height = size / 10;
        params.width = size / 10;
    }

    public void placeFig(Figur f) {
        if (f != null) {
            fig = f;
            if (ImgView != null)
                ImgView.setImageResource(fig.getBildRes());
            besetzt = true;
            // Writing the square's position back into the piece keeps Figur.x and y, which move
            // generation reads, matching this square.
            fig.setXY(posX, posY);
        } else {
            fig = null;
            besetzt = false;
            if (ImgView != null)
                ImgView.setImageDrawable(null);
        }
    }

    public void markieren(boolean b) {
        if (b) {
            ImgView.setBackgroundResource(R.drawable.mark);
            markiert = true;
        } else {
            ImgView.setBackground(null);
            markiert = false;
        }
    }

    public LinearLayout getLayfeld() {
        return Layfeld;
    }

    public Boolean getMarkiert() {
        return markiert;
    }

    public Figur getFig() {
        return fig;
    }

    public boolean getBesetzt() {
        return besetzt;
    }
}

/*
 * Holds one capture-area slot that shows a removed piece and marks it as out of play.
 */
package com.example.jan.chess;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class GraveFeld {

    private Figur fig;
    private LinearLayout Layfeld;
    private ImageView ImgView;
    private boolean besetzt;

    public GraveFeld(LinearLayout f, ImageView i) {
        fig = null;
        Layfeld = f;
        ImgView = i;
        besetzt = false;
    }

    public void skalieren(int size) {
        ViewGroup.LayoutParams params = Layfeld.getLayoutParams();
        // Slots are a twenty-first of size, e.g. 1080 gives 51 after integer division.
        params.height = size / 21;
        params.width = size / 21;
    }

    /**
     * A null piece is ignored and leaves the slot unchanged.
     */
    public void beerdigen(Figur f) {
        if (f != null) {
            fig = f;
            ImgView.setImageResource(fig.getBildRes());
            besetzt = true;
            fig.setImspiel(false);
        }
    }

    public Figur getFig() {
        return fig;
    }

    public boolean getBesetzt() {
        return besetzt;
    }
}

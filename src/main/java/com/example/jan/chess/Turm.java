/*
 * Builds a rook: the colour picks its image and type letter, and its value is 5.0. used() adds a
 * "u" to the type.
 */
package com.example.jan.chess;

public class Turm extends Figur {



    public Turm(boolean w){

        setAusgew(false);
        setImspiel(true);
        setWeiss(w);
        wert=5.0;
        if (w) {
            BildRes=R.drawable.turmweiss;
            setType("T");
        } else {
            BildRes=R.drawable.turmschwarz;
            setType("t");
        }

        ListeMGLrichtungen=dm.getDirections(1);
    }

    @Override
    public void used() {
        unused = false;
        // The "u" suffix records the move, so "T" becomes "Tu" and "t" becomes "tu".
        if (weiss) {
            setType("Tu");
        } else {
            setType("tu");
        }


    }
}

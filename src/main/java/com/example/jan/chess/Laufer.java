/*
 * Sets up a diagonal-moving piece with value 3, its colour's image, type code L or l, and the four
 * diagonal rays of DirectionMaker case 3.
 */
package com.example.jan.chess;

public class Laufer extends Figur {
    public Laufer(boolean w) {
        setAusgew(false);
        setImspiel(true);
        setWeiss(w);
        wert = 3;
        if (w) {
            BildRes = R.drawable.lauferweiss;
            setType("L");
        } else {
            BildRes = R.drawable.lauferschwarz;
            setType("l");
        }

        //In Richtung Bildschirmecke
        ListeMGLrichtungen = dm.getDirections(3);
    }
}

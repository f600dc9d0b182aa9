/*
 * Base for all pieces: holds position, colour, value, image resource, type code and a list of
 * movement rays, and derives the move matrix from those rays. Subclass constructors fill the
 * fields and the ray list. Feld.placeFig updates the position through setXY.
 */
package com.example.jan.chess;

public abstract class Figur {
    protected int x, y; //X,Y zwischen 0 und 7

    protected int BildRes;
    protected boolean ausgew = false;
    protected boolean weiss;
    protected boolean imspiel;
    protected boolean unused = true; //für ersten Bauernzug / Rochade
    protected String type;
    protected double wert;

    //Liste mit allen Richtungen in die die Figur gehen kann
    protected List<Richtung> ListeMGLrichtungen = new List<>();
    /**
     * Each piece gets its own DirectionMaker, used by subclass constructors and by Bauer.changeTo
     * to fetch ray lists.
     */
    protected DirectionMaker dm = new DirectionMaker();

    //Gibt Move-Matrix zurück, anhand der Richtungsliste
    public boolean[][] getBewegMgl(Feld[][] Felder) {
        boolean[][] mgl = new boolean[8][8];
        for (int yTmp = 0; yTmp < 8; yTmp++)
            for (int xTmp = 0; xTmp < 8; xTmp++)
                mgl[yTmp][xTmp] = false;


        ListeMGLrichtungen.toFirst();
        while (ListeMGLrichtungen.hasAccess()) {
            Richtung TMPrichtung = ListeMGLrichtungen.getContent();
            TMPrichtung.toFirst();
            int xVorschlag;
            int yVorschlag;
            boolean nichtGeblockt = true;
            // Walks one ray until it runs out or is stopped. Example: if an opponent stands two
            // steps along a ray, the empty first square and the opponent's square are marked, then
            // the walk stops; a piece of the own colour there would be left unmarked.
            while (TMPrichtung.hasAccess() && nichtGeblockt) {
                xVorschlag = TMPrichtung.getContent().getX();
                yVorschlag = TMPrichtung.getContent().getY();
                if ((x + xVorschlag) <= 7 && (x + xVorschlag) >= 0 && (y + yVorschlag) <= 7 && (y + yVorschlag) >= 0) {
                    if (Felder[y + yVorschlag][x + xVorschlag].getBesetzt()) {
                        nichtGeblockt = false;
                        if (Felder[y + yVorschlag][x + xVorschlag].getFig().getWeiss() != weiss)
                            mgl[y + yVorschlag][x + xVorschlag] = true;
                    } else {
                        //Non geblockt
                        mgl[y + yVorschlag][x + xVorschlag] = true;
                    }
                } else {
                    // Leaving the board also ends the ray, since every later step of the same ray
                    // lies farther out.
                    nichtGeblockt = false;
                }

                //TMPrichtung.next in jeder Bedingung
                TMPrichtung.next();
            }
            ListeMGLrichtungen.next();
        }

        return mgl;
    }

    /**
     * Clears the first-move flag; King overrides this to change its type code as well.
     */
    public void used() {
        unused = false;
    }

    //Getter
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean getWeiss() {
        return weiss;
    }

    public boolean getUnused() {
        return unused;
    }

    public boolean getImspiel() {
        return imspiel;
    }

    public int getBildRes() {
        return BildRes;
    }

    public String getType() {
        return type;
    }

    public double getWert() {
        return wert;
    }

    //Setter
    public void setXY(int a, int b) {
        x = a;
        y = b;
    }

    public void setWeiss(boolean b) {
        weiss = b;
    }

    public void setAusgew(boolean b) {
        ausgew = b;
    }

    public void setImspiel(boolean b) {
        imspiel = b;
    }

    public void setType(String c) {
        type = c;
    }

    public void setBildRes(int b) {
        BildRes = b;
    }
}

/*
 * Pawn piece that moves by its own hand-coded rules until changeTo promotes it, after which it
 * uses the same ray walk as Figur. Boards and move matrices are indexed [y][x]. White advances
 * toward lower y and black toward higher y. The unused flag allows the two-square advance and is
 * cleared by used(). The transformed flag picks the branch in getBewegMgl.
 */
package com.example.jan.chess;

public class Bauer extends Figur {
    /**
     * Set only by changeTo and never cleared, so a promotion is permanent.
     */
    private boolean transformed;

    public Bauer(boolean w) {
        ausgew = false;
        imspiel = true;
        weiss = w;
        wert = 1;
        unused = true;
        transformed = false;

        if (w) {
            setBildRes(R.drawable.bauerweiss);
            setType("B");
        } else {
            setBildRes(R.drawable.bauerschwarz);
            setType("b");
        }
    }

    //Override, da beiden Farben jeweils 2 Gänge freistehen
    @Override
    public boolean[][] getBewegMgl(Feld[][] Felder) {
        boolean[][] mgl = new boolean[8][8];
        for (int yTmp = 0; yTmp < 8; yTmp++)
            for (int xTmp = 0; xTmp < 8; xTmp++)
                mgl[yTmp][xTmp] = false;

            if (!transformed) {
                if (weiss) {
                    // The straight step needs an empty square, so a pawn never captures straight
                    // ahead; white at y=6, x=3 may go to [5][3] if it is empty.
                    if ((y - 1) >= 0 && !Felder[y - 1][x].getBesetzt()) mgl[y - 1][x] = true;
                    // Two squares only before the first move, and both the passed square and the
                    // target square must be empty.
                    if (unused) {
                        if (!Felder[y - 1][x].getBesetzt() && !Felder[y - 2][x].getBesetzt())
                            mgl[y - 2][x] = true;
                    }

                    // Diagonals count only when occupied by a piece of the other colour; the x
                    // bounds keep edge pawns on the board.
                    if ((y - 1) >= 0 && (x - 1) >= 0 && Felder[y - 1][x - 1].getBesetzt() && Felder[y - 1][x - 1].getFig().getWeiss() != weiss)
                        mgl[y - 1][x - 1] = true;
                    if ((y - 1) >= 0 && (x + 1) <= 7 && Felder[y - 1][x + 1].getBesetzt() && Felder[y - 1][x + 1].getFig().getWeiss() != weiss)
                        mgl[y - 1][x + 1] = true;
                }

                if (!weiss) {
                    // Mirror of the white rules: black at y=1 steps to y=2, or to y=3 on its first
                    // move.
                    if ((y + 1) <= 7 && !Felder[y + 1][x].getBesetzt()) mgl[y + 1][x] = true;

                    if (unused) {
                        if (!Felder[y + 1][x].getBesetzt() && !Felder[y + 2][x].getBesetzt())
                            mgl[y + 2][x] = true;
                    }

                    if ((y + 1) <= 7 && (x - 1) >= 0 && Felder[y + 1][x - 1].getBesetzt() && Felder[y + 1][x - 1].getFig().getWeiss() != weiss)
                        mgl[y + 1][x - 1] = true;
                    if ((y + 1) <= 7 && (x + 1) <= 7 && Felder[y + 1][x + 1].getBesetzt() && Felder[y + 1][x + 1].getFig().getWeiss() != weiss)
                        mgl[y + 1][x + 1] = true;
                }
            } else {
                // After promotion this repeats the Figur ray walk over the rays set by changeTo.
                // Each ray stops at the board edge or at the first piece, and that piece is a
                // legal target only if it has the other colour.
                ListeMGLrichtungen.toFirst();
                while (ListeMGLrichtungen.hasAccess()) {
                    Richtung TMPrichtung = ListeMGLrichtungen.getContent();
                    TMPrichtung.toFirst();
                    int xVorschlag;
                    int yVorschlag;
                 boolean nichtGeblockt = true;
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
                             nichtGeblockt = false;
                         }

                     //TMPrichtung.next in jeder Bedingung
                     TMPrichtung.next();
                 }
                    ListeMGLrichtungen.next();
                }
            }

        return mgl;
    }

    /**
     * Marks the two forward diagonals whatever stands on them, since a pawn attacks diagonally
     * even onto empty squares and never straight ahead. White at x=0, y=4 threatens only [3][1].
     */
    public boolean[][] getBedrohteFelder() {
        boolean[][] mgl = new boolean[8][8];
        for (int yTmp = 0; yTmp < 8; yTmp++)
            for (int xTmp = 0; xTmp < 8; xTmp++)
                mgl[yTmp][xTmp] = false;

        if (weiss) {
            if ((x - 1) >= 0 && (y - 1) >= 0) mgl[y - 1][x - 1] = true;
            if ((x + 1) <= 7 && (y - 1) >= 0) mgl[y - 1][x + 1] = true;
        } else {
            if ((x - 1) >= 0 && (y + 1) <= 7) mgl[y + 1][x - 1] = true;
            if ((x + 1) <= 7 && (y + 1) <= 7) mgl[y + 1][x + 1] = true;
        }

        return mgl;
    }

    /**
     * Promotes the pawn: 1 gives rook rays and value 5, 2 knight rays and value 3, 3 bishop rays
     * and value 3, 4 queen rays and value 9. Type codes start with B or b, keeping a promoted
     * piece distinct from an original one.
     */
    public void changeTo(int ct) {
        transformed = true;

        switch (ct) {
            case 1:
                if (weiss) {
                    BildRes = R.drawable.turmweiss;
                    setType("BT");
                } else {
                    BildRes = R.drawable.turmschwarz;
                    setType("bt");
                }

                ListeMGLrichtungen = dm.getDirections(1);
                wert = 5;
                break;
            case 2:
                if (weiss) {
                    BildRes = R.drawable.springerweiss;
                    setType("BS");
                } else {
                    BildRes = R.drawable.springerschwarz;
                    setType("bs");
                }

                ListeMGLrichtungen = dm.getDirections(2);
                wert = 3;
                break;
            case 3:
                if (weiss) {
                    BildRes = R.drawable.lauferweiss;
                    setType("BL");
                } else {
                    BildRes = R.drawable.lauferschwarz;
                    setType("bl");
                }

                ListeMGLrichtungen = dm.getDirections(3);
                wert = 3;
                break;
            case 4:
                if (weiss) {
                    BildRes = R.drawable.dameweiss;
                    setType("BQ");
                } else {
                    BildRes = R.drawable.dameschwarz;
                    setType("bq");
                }

                ListeMGLrichtungen = dm.getDirections(4);
                wert = 9;
                break;
        }
    }

    @Override
    public void used() {
        unused = false;
    }
}

/*
 * Builds the movement pattern for a piece type as a list of Richtung rays. Each ray is an ordered
 * list of offset pairs that Figur.getBewegMgl walks from nearest to farthest. Sliding pieces get
 * rays of seven growing steps, so a blocked square cuts off the rest of that ray. Knight and king
 * get eight one-step rays, so each target is checked on its own. A new list is built on every
 * call.
 */
package com.example.jan.chess;

public class DirectionMaker {

    /**
     * which selects the pattern: 1 rook, 2 knight, 3 bishop, 4 queen, 5 king. Any other value
     * returns an empty list, which gives a piece no moves.
     */
    public List<Richtung> getDirections(int which) {
        List<Richtung> ListeMGLrichtungen = new List<>();
        //So viele Richtungen gibt es von diesem Figurtyp !MAXIMAL!, braucht nicht alle
        Richtung[] r = new Richtung[8];
        for (int i = 0; i < 8; i++)
            r[i] = new Richtung();

        Tupel tmpTupel;
        int i;

        switch (which) {
            case 1: //Turm

                //Alle X
                for (i = 1; i <= 7; i++) {
                    // Steps 1 through 7 reach the farthest square along one line of an 8x8 board.
                    // Their order matters, because the walk stops at the first occupied or
                    // off-board step.
                    tmpTupel = new Tupel(0, i);
                    r[0].append(tmpTupel);
                }

                for (i = 1; i <= 7; i++) {
                    tmpTupel = new Tupel(0, -i);
                    r[1].append(tmpTupel);
                }

                //Alle Y
                for (i = 1; i <= 7; i++) {
                    tmpTupel = new Tupel(i, 0);
                    r[2].append(tmpTupel);
                }

                for (i = 1; i <= 7; i++) {
                    tmpTupel = new Tupel(-i, 0);
                    r[3].append(tmpTupel);
                }


                // Only the first four prepared rays are attached for the rook; the others stay
                // empty and unused.
                for (i = 0; i <= 3; i++)
                    ListeMGLrichtungen.append(r[i]);

                break;

            case 2: //Springer
                // Each knight jump gets its own one-element ray, so an occupied landing square
                // never blocks another jump; all eight sign combinations of 1 and 2 are listed.
                Tupel t[] = {new Tupel(1, 2), new Tupel(2, 1), new Tupel(-1, 2), new Tupel(-2, 1), new Tupel(1, -2), new Tupel(2, -1), new Tupel(-1, -2), new Tupel(-2, -1)};

                for (i = 0; i < 8; i++) {
                    r[i].append(t[i]);
                    ListeMGLrichtungen.append(r[i]);
                }

                break;

            case 3: //Läufer

                for (i = 1; i <= 7; i++) {
                    tmpTupel = new Tupel(i, i);
                    r[0].append(tmpTupel);
                }

                for (i = 1; i <= 7; i++) {
                    tmpTupel = new Tupel(i, -i);
                    r[1].append(tmpTupel);
                }

                for (i = 1; i <= 7; i++) {
                    tmpTupel = new Tupel(-i, i);
                    r[2].append(tmpTupel);
                }

                for (i = 1; i <= 7; i++) {
                    tmpTupel = new Tupel(-i, -i);
                    r[3].append(tmpTupel);
                }

                for (i = 0; i <= 3; i++)
                    ListeMGLrichtungen.append(r[i]);

                break;

            case 4: //Dame

                //Turm Part
                //Alle X
                for (i = 1; i <= 7; i++) {
                    tmpTupel = new Tupel(0, i);
                    r[0].append(tmpTupel);
                }

                for (i = 1; i <= 7; i++) {
                    tmpTupel = new Tupel(0, -i);
                    r[1].append(tmpTupel);
                }

                //Alle Y
                for (i = 1; i <= 7; i++) {
                    tmpTupel = new Tupel(i, 0);
                    r[2].append(tmpTupel);
                }

                for (i = 1; i <= 7; i++) {
                    tmpTupel = new Tupel(-i, 0);
                    r[3].append(tmpTupel);
                }

                //Läufer Part
                for (i = 1; i <= 7; i++) {
                    // The queen uses the four straight rays in r[0] to r[3] plus the four
                    // diagonals in r[4] to r[7], so all eight prepared rays are attached.
                    tmpTupel = new Tupel(i, i);
                    r[4].append(tmpTupel);
                }

                for (i = 1; i <= 7; i++) {
                    tmpTupel = new Tupel(i, -i);
                    r[5].append(tmpTupel);
                }

                for (i = 1; i <= 7; i++) {
                    tmpTupel = new Tupel(-i, i);
                    r[6].append(tmpTupel);
                }

                for (i = 1; i <= 7; i++) {
                    tmpTupel = new Tupel(-i, -i);
                    r[7].append(tmpTupel);
                }

                for (i = 0; i <= 7; i++)
                    ListeMGLrichtungen.append(r[i]);

                break;

            case 5: //König

                // The king uses the same one-step-per-ray layout as the knight, with the eight
                // neighbouring offsets.
                Tupel t2[] = {new Tupel(0, 1), new Tupel(1, 0), new Tupel(-1, 0), new Tupel(0, -1), new Tupel(1, 1), new Tupel(1, -1), new Tupel(-1, 1), new Tupel(-1, -1)};

                for (i = 0; i < 8; i++) {
                    r[i].append(t2[i]);
                    ListeMGLrichtungen.append(r[i]);
                }

                break;

        }

        return ListeMGLrichtungen;
    }
}

/*
 * Robolectric tests of the board screen, plus helpers the other test classes import.
 * neuesSpielStarten writes the names Anna and Bert and builds Spielfeld with "newGame?" set.
 * tippen clicks a square's layout so that its listener runs feldGedrueckt. brett and markiert
 * render the board's types or marks as eight rows, each ending with a slash. The tests cover
 * selection, change of turn, capture into the grave, the king's threatened squares, castling on
 * both sides and the end of the game.
 */
package com.example.jan.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SpielfeldTest {

    static ActivityController<Spielfeld> neuesSpielStarten() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Einstellungen", Context.MODE_PRIVATE).edit()
                .putString("name1key", "Anna").putString("name2key", "Bert").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Spielfeld.class).putExtra("newGame?", true);
        // setup runs create, start and resume, so white's clock is already running when a test
        // begins.
        return Robolectric.buildActivity(Spielfeld.class, intent).setup();
    }

    static Spielfeld neuesSpiel() {
        return neuesSpielStarten().get();
    }

    /** The types of all 64 squares, row by row, "-" for an empty one. */
    static String brett(Spielfeld spiel) {
        StringBuilder s = new StringBuilder();
        // f == reihe[7] compares by identity to put a slash after the last square of each row; the
        // types of used rooks and kings carry a u, as in "Ku".
        for (Feld[] reihe : spiel.Felder)
            for (Feld f : reihe)
                s.append(f.getBesetzt() ? f.getFig().getType() : "-").append(f == reihe[7] ? "/" : "");
        return s.toString();
    }

    static void tippen(Spielfeld spiel, int x, int y) {
        spiel.Felder[y][x].getLayfeld().performClick();
    }

    /** The marked squares, row by row, "x" for a marked one. */
    static String markiert(Spielfeld spiel) {
        StringBuilder s = new StringBuilder();
        for (Feld[] reihe : spiel.Felder)
            for (Feld f : reihe)
                s.append(f.getMarkiert() ? "x" : "-").append(f == reihe[7] ? "/" : "");
        return s.toString();
    }

    /** White's pawn goes to (4, 4), black's to (3, 3), and white's takes it there. */
    static void weissSchlaegtBauer(Spielfeld spiel) {
        tippen(spiel, 4, 6);
        tippen(spiel, 4, 4);
        tippen(spiel, 3, 1);
        tippen(spiel, 3, 3);
        tippen(spiel, 4, 4);
        tippen(spiel, 3, 3);
    }

    static String text(Spielfeld spiel, int id) {
        return ((TextView) spiel.findViewById(id)).getText().toString();
    }

    @Test
    public void neuesSpielZeigtStartstellungUndNamen() {
        Spielfeld spiel = neuesSpiel();

        assertEquals("tslqklst/bbbbbbbb/--------/--------/--------/--------/BBBBBBBB/TSLQKLST/", brett(spiel));
        assertTrue(text(spiel, R.id.Name1Id).contains("Anna"));
        assertTrue(text(spiel, R.id.Name2Id).contains("Bert"));
        assertTrue(text(spiel, R.id.NachrichtId).contains("Anna"));
    }

    @Test
    public void zugUndZugwechsel() {
        Spielfeld spiel = neuesSpiel();

        tippen(spiel, 4, 1);
        assertEquals("nothing for the side not to move", -1, markiert(spiel).indexOf('x'));
        tippen(spiel, 4, 6);
        // From its start row the pawn is offered one square and two squares forward.
        assertEquals("--------/--------/--------/--------/----x---/----x---/--------/--------/", markiert(spiel));
        tippen(spiel, 4, 4);

        assertEquals("tslqklst/bbbbbbbb/--------/--------/----B---/--------/BBBB-BBB/TSLQKLST/", brett(spiel));
        assertEquals(-1, markiert(spiel).indexOf('x'));
        assertTrue(text(spiel, R.id.NachrichtId).contains("Bert"));
        tippen(spiel, 4, 4);
        assertEquals("white's pawn no longer selectable", -1, markiert(spiel).indexOf('x'));
    }

    @Test
    public void schlagenLegtFigurInsGrab() {
        Spielfeld spiel = neuesSpiel();
        Figur schwarzerBauer = spiel.Felder[1][3].getFig();

        weissSchlaegtBauer(spiel);

        assertEquals("B", spiel.Felder[3][3].getFig().getType());
        assertSame(schwarzerBauer, spiel.GraveSchwarz[0].getFig());
        assertFalse(schwarzerBauer.getImspiel());
        assertFalse(spiel.GraveSchwarz[1].getBesetzt());
    }

    /** A rook on x 5 covers (5, 6) and (5, 7): the king may go to neither, nor castle across (5, 7). */
    @Test
    public void koenigMeidetBedrohteFelder() {
        Spielfeld spiel = neuesSpiel();
        // Clearing (4, 6), (5, 6), (5, 7) and (6, 7) opens the king's forward squares and its way
        // to the rook on x 7; the black rook placed on (5, 2) then covers column 5.
        spiel.Felder[6][4].placeFig(null);
        spiel.Felder[6][5].placeFig(null);
        spiel.Felder[7][5].placeFig(null);
        spiel.Felder[7][6].placeFig(null);
        spiel.Felder[2][5].placeFig(new Turm(false));

        tippen(spiel, 4, 7);

        // Only (4, 6) is left: (3, 6) and (3, 7) hold white pieces, column 5 is covered, and
        // castling fails because (5, 7) is covered.
        assertEquals("--------/--------/--------/--------/--------/--------/----x---/--------/", markiert(spiel));
    }

    @Test
    public void rochadeAufBeidenSeiten() {
        Spielfeld spiel = neuesSpiel();
        // Clears white's king side and black's queen side; white castles to (6, 7), then black
        // castles to (2, 0).
        for (int x : new int[]{5, 6})
            spiel.Felder[7][x].placeFig(null);
        for (int x : new int[]{1, 2, 3})
            spiel.Felder[0][x].placeFig(null);

        tippen(spiel, 4, 7);
        tippen(spiel, 6, 7);
        tippen(spiel, 4, 0);
        tippen(spiel, 2, 0);

        // Row 0 shows the black king on x 2 and its rook moved from 0 to 3; row 7 shows white's
        // rook on x 5 and king on x 6, all marked used.
        assertEquals("--kutu-lst/bbbbbbbb/--------/--------/--------/--------/BBBBBBBB/TSLQ-TuKu-/", brett(spiel));
        assertTrue(text(spiel, R.id.NachrichtId).contains("Anna"));
    }

    @Test
    public void spielEndetWennKoenigGeschlagen() {
        Spielfeld spiel = neuesSpiel();
        // A white rook replaces black's pawn in front of the black king and takes the king with
        // white's first move.
        spiel.Felder[1][4].placeFig(new Turm(true));

        tippen(spiel, 4, 1);
        tippen(spiel, 4, 0);

        assertEquals("Anna (Weiß) hat gewonnen!", text(spiel, R.id.NachrichtId));
        assertEquals("k", spiel.GraveSchwarz[0].getFig().getType());
        // After the end, taps on either colour's pieces select nothing.
        tippen(spiel, 3, 1);
        tippen(spiel, 0, 6);
        assertEquals("no more moves", -1, markiert(spiel).indexOf('x'));
    }
}

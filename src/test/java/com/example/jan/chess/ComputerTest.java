/*
 * Robolectric tests of the computer playing black. Before each test the settings turn the computer
 * on; neuesSpiel only adds the names, so the switch is still set when the board is created. Each
 * test makes one white move with two taps and checks the reply, which follows at once.
 */
package com.example.jan.chess;

import static com.example.jan.chess.SpielfeldTest.brett;
import static com.example.jan.chess.SpielfeldTest.neuesSpiel;
import static com.example.jan.chess.SpielfeldTest.text;
import static com.example.jan.chess.SpielfeldTest.tippen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComputerTest {

    @Before
    public void gegenComputer() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Einstellungen", Context.MODE_PRIVATE).edit()
                .putBoolean("againstComputer", true).commit();
    }

    @Test
    public void computerZiehtNachWeiss() {
        Spielfeld spiel = neuesSpiel();

        tippen(spiel, 4, 6);
        tippen(spiel, 4, 4);

        // The first 36 characters are black's four rows, nine characters each including the slash;
        // they must have changed, while white's four rows stay as white left them.
        assertNotEquals("tslqklst/bbbbbbbb/--------/--------/", brett(spiel).substring(0, 36));
        assertEquals("----B---/--------/BBBB-BBB/TSLQKLST/", brett(spiel).substring(36));
        assertTrue(text(spiel, R.id.NachrichtId).contains("Anna"));
    }

    /** The pawn on (1, 1) and the knight on (1, 0) can each take the queen on (0, 2) or the pawn on (2, 2). */
    @Test
    public void computerSchlaegtDieDame() {
        Spielfeld spiel = neuesSpiel();
        Queen dame = new Queen(true);
        spiel.Felder[2][0].placeFig(dame);
        spiel.Felder[2][2].placeFig(new Bauer(true));

        // A white pawn move gives black the turn. The black pawn and knight are each offered the
        // queen and the pawn, and the test expects the queen to be the piece buried.
        tippen(spiel, 7, 6);
        tippen(spiel, 7, 5);

        assertSame(dame, spiel.GraveWeiss[0].getFig());
        assertEquals("B", spiel.Felder[2][2].getFig().getType());
    }
}

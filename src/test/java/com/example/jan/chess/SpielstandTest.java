/*
 * Robolectric tests of clocks and saved games, with the main looper's clock advanced by hand. The
 * clock test checks that only the side to move gains time and that pausing stops both clocks. The
 * save test plays a few moves with changed and used pieces, pauses and stops to save, and rebuilds
 * Spielfeld from the intent sent by the start screen's continue button. The last test checks that
 * ending a game leaves nothing to continue.
 */
package com.example.jan.chess;

import static com.example.jan.chess.SpielfeldTest.brett;
import static com.example.jan.chess.SpielfeldTest.neuesSpielStarten;
import static com.example.jan.chess.SpielfeldTest.text;
import static com.example.jan.chess.SpielfeldTest.tippen;
import static com.example.jan.chess.SpielfeldTest.weissSchlaegtBauer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpielstandTest {

    /**
     * Returns the start screen so that the intent started by its continue button can be read.
     */
    private static StartActivity fortsetzenGedrueckt() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.ContinueButtonId).performClick();
        return start;
    }

    @Test
    public void uhrLaeuftNurFuerDieSeiteAmZug() {
        ActivityController<Spielfeld> controller = neuesSpielStarten();
        Spielfeld spiel = controller.get();

        // 3.5 seconds run on white's clock, then white moves and 2.5 seconds run on black's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        tippen(spiel, 4, 6);
        tippen(spiel, 4, 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Pausing stops both clocks, so the next five seconds add nothing to either display.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals("Anna  0:03", text(spiel, R.id.Name1Id));
        assertEquals("Bert  0:02", text(spiel, R.id.Name2Id));
        // Resuming starts only black's clock, since black is to move.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("Bert  0:03", text(spiel, R.id.Name2Id));
    }

    @Test
    public void fortsetzenStelltDasSpielWiederHer() {
        ActivityController<Spielfeld> controller = neuesSpielStarten();
        Spielfeld spiel = controller.get();
        // A white pawn changed to a knight (type "BS") and a used black rook (type "tu") check
        // that the kinds and the used mark survive saving.
        Bauer bauer = new Bauer(true);
        bauer.changeTo(2);
        spiel.Felder[5][0].placeFig(bauer);
        Turm turm = new Turm(false);
        turm.used();
        spiel.Felder[2][7].placeFig(turm);
        weissSchlaegtBauer(spiel);
        // Black's knight moves from (1, 0) to (2, 2), then white's king from (4, 7) to (4, 6),
        // leaving black to move while 2.5 seconds pass.
        tippen(spiel, 1, 0);
        tippen(spiel, 2, 2);
        tippen(spiel, 4, 7);
        tippen(spiel, 4, 6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        String vorher = brett(spiel);
        // Pausing saves the game through onPause.
        controller.pause().stop();

        Intent weiter = shadowOf(fortsetzenGedrueckt()).getNextStartedActivity();
        Spielfeld fortgesetzt = Robolectric.buildActivity(Spielfeld.class, weiter).setup().get();

        assertEquals("t-lqklst/bbb-bbbb/--s----tu/---B----/--------/BS-------/BBBBKuBBB/TSLQ-LST/", vorher);
        assertEquals(vorher, brett(fortgesetzt));
        assertEquals("b", fortgesetzt.GraveSchwarz[0].getFig().getType());
        // The pawn on (3, 3) is off its start row, so figurAus restores it as used.
        assertFalse(fortgesetzt.Felder[3][3].getFig().getUnused());
        assertTrue(text(fortgesetzt, R.id.NachrichtId).contains("Bert"));
        assertEquals("Bert  0:02", text(fortgesetzt, R.id.Name2Id));
    }

    @Test
    public void beendetesSpielLaesstNichtsZumFortsetzen() {
        ActivityController<Spielfeld> controller = neuesSpielStarten();
        Spielfeld spiel = controller.get();
        // Pausing and resuming saves a game first, so the check at the end shows that capturing
        // the king cleared it.
        spiel.Felder[1][4].placeFig(new Turm(true));
        controller.pause().resume();

        tippen(spiel, 4, 1);
        tippen(spiel, 4, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        controller.pause();

        // White's clock stopped at the capturing move, and nothing restarts it after the end.
        assertEquals("Anna  0:00", text(spiel, R.id.Name1Id));
        fortsetzenGedrueckt();
        assertEquals("Kein gespeichertes Spiel!", ShadowToast.getTextOfLatestToast());
    }
}

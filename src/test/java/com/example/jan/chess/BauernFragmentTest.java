/*
 * Robolectric tests of pawn promotion: a white pawn placed on black's pawn row captures the knight
 * on (1, 0), which queues the choice dialog on the main looper. The dialog's list picks the new
 * kind and its positive button confirms the choice. The tests check the chosen type and the
 * default type, the new image, the changed piece's moves, and that the back key does not close the
 * dialog.
 */
package com.example.jan.chess;

import static com.example.jan.chess.SpielfeldTest.markiert;
import static com.example.jan.chess.SpielfeldTest.neuesSpiel;
import static com.example.jan.chess.SpielfeldTest.tippen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BauernFragmentTest {

    /** A white pawn on (0, 1) takes the knight on (1, 0) and reaches the far row. */
    private AlertDialog bauerErreichtLetzteReihe(Spielfeld spiel) {
        Bauer bauer = new Bauer(true);
        // Marked used, as figurAus would mark a white pawn that is not on row 6; it replaces
        // black's pawn on (0, 1).
        bauer.used();
        spiel.Felder[1][0].placeFig(bauer);
        tippen(spiel, 0, 1);
        tippen(spiel, 1, 0);
        // Runs the queued main-looper work so the dialog fragment is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void umwandeln(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bauerWirdSpringerUndZiehtWieEiner() {
        Spielfeld spiel = neuesSpiel();
        AlertDialog dialog = bauerErreichtLetzteReihe(spiel);
        ListView liste = dialog.getListView();

        // Clicks list item 1, which the test expects to give the knight, type "BS".
        liste.performItemClick(liste.getAdapter().getView(1, null, liste), 1, liste.getItemIdAtPosition(1));
        umwandeln(dialog);

        assertEquals("BS", spiel.Felder[0][1].getFig().getType());
        ImageView bild = (ImageView) spiel.Felder[0][1].getLayfeld().getChildAt(0);
        assertEquals(R.drawable.springerweiss, shadowOf(bild.getDrawable()).getCreatedFromResId());
        // Black's pawn moves from (7, 1) to (7, 2) to hand the turn back, then the knight on (1,
        // 0) is selected. It is offered (3, 1), where black's pawn can be taken, and (0, 2) and
        // (2, 2).
        tippen(spiel, 7, 1);
        tippen(spiel, 7, 2);
        tippen(spiel, 1, 0);
        assertEquals("--------/---x----/x-x-----/--------/--------/--------/--------/--------/", markiert(spiel));
    }

    @Test
    public void ohneAuswahlWirdBauerDame() {
        Spielfeld spiel = neuesSpiel();

        // Confirming without a choice gives a queen.
        umwandeln(bauerErreichtLetzteReihe(spiel));

        assertEquals("BQ", spiel.Felder[0][1].getFig().getType());
    }

    @Test
    public void zurueckSchliesstDieAuswahlNicht() {
        Spielfeld spiel = neuesSpiel();
        AlertDialog dialog = bauerErreichtLetzteReihe(spiel);

        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
    }
}

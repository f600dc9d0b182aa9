package com.example.jan.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpielfeldTest {

    private Spielfeld neuesSpiel() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Einstellungen", Context.MODE_PRIVATE).edit()
                .putString("name1key", "Anna").putString("name2key", "Bert").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Spielfeld.class).putExtra("newGame?", true);
        return Robolectric.buildActivity(Spielfeld.class, intent).setup().get();
    }

    /** The types of all 64 squares, row by row, "-" for an empty one. */
    static String brett(Spielfeld spiel) {
        StringBuilder s = new StringBuilder();
        for (Feld[] reihe : spiel.Felder)
            for (Feld f : reihe)
                s.append(f.getBesetzt() ? f.getFig().getType() : "-").append(f == reihe[7] ? "/" : "");
        return s.toString();
    }

    private static String text(Spielfeld spiel, int id) {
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
}

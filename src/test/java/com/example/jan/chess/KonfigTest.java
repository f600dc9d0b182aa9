/*
 * Robolectric tests of the Konfig settings screen. The computer switch fills the second name with
 * "Computer" and locks the field; switching it off empties the field and unlocks it. The play
 * button must store both names and the switch under the keys that Spielfeld reads from
 * "Einstellungen", and start Spielfeld with "newGame?" set. The home button starts StartActivity.
 */
package com.example.jan.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KonfigTest {

    @Test
    public void schalterSetztUndLoestComputerNamen() {
        Konfig activity = Robolectric.buildActivity(Konfig.class).setup().get();
        Switch ki = activity.findViewById(R.id.KIswitchId);
        EditText name2 = activity.findViewById(R.id.editText2Id);

        ki.setChecked(true);
        assertEquals("Computer", name2.getText().toString());
        assertFalse(name2.isEnabled());

        ki.setChecked(false);
        assertEquals("", name2.getText().toString());
        assertTrue(name2.isEnabled());
    }

    @Test
    public void playSpeichertNamenUndOeffnetSpielfeld() {
        Konfig activity = Robolectric.buildActivity(Konfig.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText1Id)).setText("Anna");
        ((Switch) activity.findViewById(R.id.KIswitchId)).setChecked(true);

        // The click runs synchronously, so the preferences and the started intent can be checked
        // right after it.
        activity.findViewById(R.id.FinalPlayId).performClick();

        SharedPreferences einstellungen = activity.getSharedPreferences("Einstellungen", Context.MODE_PRIVATE);
        assertEquals("Anna", einstellungen.getString("name1key", null));
        assertEquals("Computer", einstellungen.getString("name2key", null));
        assertTrue(einstellungen.getBoolean("againstComputer", false));
        // Robolectric records started activities instead of launching them; this reads the next
        // recorded one.
        Intent gestartet = shadowOf(activity).getNextStartedActivity();
        assertEquals(Spielfeld.class.getName(), gestartet.getComponent().getClassName());
        assertTrue(gestartet.getBooleanExtra("newGame?", false));
    }

    @Test
    public void homeOeffnetStartseite() {
        Konfig activity = Robolectric.buildActivity(Konfig.class).setup().get();

        activity.findViewById(R.id.HomeButtonId).performClick();

        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Shows a non-cancelable single-choice dialog for promoting a pawn. The chosen list index plus one
 * goes to Bauer.changeTo, and the hosting activity is then told through Spielfeld.umgewandelt.
 * setBauer must be called before the dialog is confirmed.
 */
package com.example.jan.chess;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;

public class BauernFragment extends DialogFragment
{
    private static final String TAG = BauernFragment.class.getSimpleName();

    /**
     * Defaults to 4, matching the preselected item index 3, so confirming without touching the
     * list gives changeTo case 4.
     */
    int choice = 4;
    Bauer betreffBauer;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setTitle("Umwandeln des Bauerns in:");
        b.setSingleChoiceItems(R.array.BauernUmwandlungIn, 3, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface DI, int which) {
                // List indices 0 to 3 become changeTo cases 1 to 4.
                choice = which + 1;
                Log.d(TAG, "choice ist " + choice);
            }
        });
        // Not cancelable, so the dialog can only be closed by confirming a choice. DialogFragment
        // sets its own flag on the dialog, so the fragment's is set too.
        b.setCancelable(false);
        setCancelable(false);
        b.setPositiveButton("Umwandeln!", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                transform(choice);
                dismiss();
            }
        });

        return b.create();
    }

    /**
     * The cast requires the hosting activity to be a Spielfeld.
     */
    public void transform(int c)
    {
        betreffBauer.changeTo(c);
        ((Spielfeld) getActivity()).umgewandelt(betreffBauer);
    }

    public void setBauer(Bauer ba)
    {
        betreffBauer = ba;
    }
}

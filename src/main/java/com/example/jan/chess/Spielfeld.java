/*
 * Runs one chess game on screen: onCreate builds an 8×8 grid of tappable squares and two rows of
 * 16 grave squares, then fills the board with the start position or with a game saved in the
 * "Spielstand" preferences. Each tap goes to feldGedrueckt, which either selects a piece of the
 * side to move and marks the squares zuege offers, or calls ziehen on a marked square. ziehen
 * buries a captured piece, moves the rook when castling, ends the game when a king is buried,
 * switches turn and clocks, and handles pawn promotion. Against the computer it then calls
 * computerZug, which picks a move and calls ziehen in turn. onPause saves the game through
 * speichern, and onResume restarts the clock of the side to move.
 */
package com.example.jan.chess;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Game screen: the board as Felder[y][x], white on rows 6 and 7 moving toward smaller y, black on
 * rows 0 and 1, and a grave row for the buried pieces of each colour.
 */
public class Spielfeld extends AppCompatActivity {

    Feld[][] Felder = new Feld[8][8];
    /**
     * Sixteen slots per colour; begraben fills the first free one.
     */
    GraveFeld[] GraveWeiss = new GraveFeld[16];
    GraveFeld[] GraveSchwarz = new GraveFeld[16];
    /**
     * Decides which clock runs and which colour may be selected; it is saved and restored with the
     * game.
     */
    private boolean weissAmZug = true;
    /**
     * Set once a king is buried; from then on every tap is ignored and onPause no longer saves.
     */
    private boolean spielEnde = false;
    private boolean againstComputer;
    /**
     * The piece whose squares are marked, or null; the next tap on a marked square moves it.
     */
    private Figur ausgewaehlt;
    /**
     * Set by figurAus each time it makes a king, so ziehen can check after every move whether
     * either king is still in play.
     */
    private King koenigWeiss, koenigSchwarz;
    private Timer Uhr1, Uhr2;
    private SharedPreferences prefSpielstand;
    private String name1, name2;
    private TextView Nachricht, Name1View, Name2View;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spielfeld);

        Nachricht = findViewById(R.id.NachrichtId);
        Name1View = findViewById(R.id.Name1Id);
        Name2View = findViewById(R.id.Name2Id);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        LinearLayout brett = findViewById(R.id.BrettId);
        // Each row is a horizontal layout; squares alternate light and dark by the parity of x +
        // y, so (0, 0) is light and (1, 0) dark.
        for (int y = 0; y < 8; y++) {
            LinearLayout reihe = new LinearLayout(this);
            brett.addView(reihe);
            for (int x = 0; x < 8; x++) {
                LinearLayout f = feldBauen(reihe);
                f.setBackgroundResource((x + y) % 2 == 0 ? R.color.feldHell : R.color.feldDunkel);
                Felder[y][x] = new Feld(f, (ImageView) f.getChildAt(0), x, y);
                Felder[y][x].skalieren(screenWidth);
                // Final copies of x and y, because the listener needs fixed values.
                final int fx = x, fy = y;
                f.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        feldGedrueckt(fx, fy);
                    }
                });
            }
        }
        // The grave rows must exist before a saved game is loaded below, because restoring buried
        // pieces fills them.
        graveReihe(findViewById(R.id.GraveWeissId), GraveWeiss, screenWidth);
        graveReihe(findViewById(R.id.GraveSchwarzId), GraveSchwarz, screenWidth);

        // The names are read before the clocks are made, because each clock shows its player's
        // name.
        SharedPreferences prefKonfig = getSharedPreferences("Einstellungen", MODE_PRIVATE);
        name1 = prefKonfig.getString("name1key", "");
        name2 = prefKonfig.getString("name2key", "");
        againstComputer = prefKonfig.getBoolean("againstComputer", false);
        prefSpielstand = getSharedPreferences("Spielstand", MODE_PRIVATE);

        // Without the extra, a new game is started.
        if (getIntent().getBooleanExtra("newGame?", true)) {
            // One letter per column from x 0 to 7: the lower-case letters are black's back row 0
            // and the upper-case copies are white's row 7.
            String grundreihe = "tslqklst";
            for (int x = 0; x < 8; x++) {
                Felder[0][x].placeFig(figurAus(grundreihe.substring(x, x + 1), 0));
                Felder[1][x].placeFig(figurAus("b", 1));
                Felder[6][x].placeFig(figurAus("B", 6));
                Felder[7][x].placeFig(figurAus(grundreihe.substring(x, x + 1).toUpperCase(), 7));
            }
            // A new game starts both clocks at 0.
            Uhr1 = uhr(Name1View, name1, 0);
            Uhr2 = uhr(Name2View, name2, 0);
        } else {
            // The saved string holds 64 comma-separated types in row order; entry i goes to row i
            // / 8 and column i % 8, so entry 10 is row 1, column 2. The row is passed so that a
            // pawn away from its start row comes back as used.
            String[] typen = prefSpielstand.getString("Spielfeld", "").split(",");
            for (int i = 0; i < 64; i++)
                Felder[i / 8][i % 8].placeFig(figurAus(typen[i], i / 8));
            // Each buried type is rebuilt and buried again, and the case of its letter picks the
            // grave row. An empty grave string splits into one empty entry, which is skipped.
            for (String key : new String[]{"GraveWeiss", "GraveSchwarz"})
                for (String type : prefSpielstand.getString(key, "").split(","))
                    if (!type.isEmpty())
                        begraben(figurAus(type, 0));
            weissAmZug = prefSpielstand.getBoolean("weissAmZug", true);
            Uhr1 = uhr(Name1View, name1, prefSpielstand.getLong("Zeit1", 0));
            Uhr2 = uhr(Name2View, name2, prefSpielstand.getLong("Zeit2", 0));
        }
        nachrichtZeigen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the game has ended, no clock starts again.
        if (!spielEnde)
            (weissAmZug ? Uhr1 : Uhr2).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Uhr1.pause();
        Uhr2.pause();
        // A finished game is not saved, so the saved state that ziehen cleared stays cleared.
        if (!spielEnde)
            speichern();
    }

    /** A player's clock: it shows the time used, as m:ss, beside the name. */
    private Timer uhr(final TextView anzeige, final String name, long start) {
        // curr is in milliseconds: 125000 is shown as 2:05, with the seconds padded to two digits.
        Timer uhr = new Timer(1000, start) {
            @Override
            public void onTick(long curr) {
                anzeige.setText(name + "  " + curr / 60000 + ":" + String.format("%02d", curr / 1000 % 60));
            }
        };
        // Shows the start time at once, before the first tick.
        uhr.onTick(start);
        return uhr;
    }

    /** Writes the game to "Spielstand": the 64 squares' types ("-" for an empty one), graves, turn and clocks. */
    private void speichern() {
        // An empty square is written as "-", which figurAus reads back as null; every entry ends
        // with a comma.
        StringBuilder brett = new StringBuilder();
        for (Feld[] reihe : Felder)
            for (Feld f : reihe)
                brett.append(f.getBesetzt() ? f.getFig().getType() : "-").append(",");
        // commit writes synchronously, so the game is stored before the activity goes on pausing.
        prefSpielstand.edit()
                .putString("Spielfeld", brett.toString())
                .putString("GraveWeiss", graveTypen(GraveWeiss))
                .putString("GraveSchwarz", graveTypen(GraveSchwarz))
                .putBoolean("weissAmZug", weissAmZug)
                .putLong("Zeit1", Uhr1.getCurrenttime())
                .putLong("Zeit2", Uhr2.getCurrenttime())
                .commit();
    }

    /**
     * Only occupied slots are listed; begraben fills slots from 0 upward, so the order is kept.
     */
    private String graveTypen(GraveFeld[] grave) {
        StringBuilder typen = new StringBuilder();
        for (GraveFeld g : grave)
            if (g.getBesetzt())
                typen.append(g.getFig().getType()).append(",");
        return typen.toString();
    }

    private void graveReihe(LinearLayout reihe, GraveFeld[] grave, int screenWidth) {
        for (int i = 0; i < grave.length; i++) {
            LinearLayout f = feldBauen(reihe);
            grave[i] = new GraveFeld(f, (ImageView) f.getChildAt(0));
            grave[i].skalieren(screenWidth);
        }
    }

    /** A square added to the given row: a LinearLayout holding an ImageView that fills it. */
    private LinearLayout feldBauen(LinearLayout reihe) {
        LinearLayout f = new LinearLayout(this);
        reihe.addView(f);
        f.addView(new ImageView(this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return f;
    }

    /**
     * Makes a piece from its type string (upper case white, lower case black) as it stands on the
     * given row; an unknown type such as "-" gives null.
     */
    private Figur figurAus(String type, int reihe) {
        // The case of the first letter decides the colour, so "Tu" is a white used rook and "tu" a
        // black one.
        boolean w = Character.isUpperCase(type.charAt(0));
        Figur f = null;
        // A trailing U marks a rook or king that has been used; a pawn's second letter names the
        // kind it was changed to.
        switch (type.toUpperCase()) {
            case "T":
            case "TU":
                f = new Turm(w);
                break;
            case "S":
                f = new Springer(w);
                break;
            case "L":
                f = new Laufer(w);
                break;
            case "Q":
                f = new Queen(w);
                break;
            case "K":
            case "KU":
                f = new King(w);
                if (w)
                    koenigWeiss = (King) f;
                else
                    koenigSchwarz = (King) f;
                break;
            case "B":
            case "BT":
            case "BS":
            case "BL":
            case "BQ":
                f = new Bauer(w);
                // The second letter maps through "TSLQ" to 1 to 4, so "BS" gives changeTo(2) and
                // "BQ" gives changeTo(4).
                if (type.length() == 2)
                    ((Bauer) f).changeTo("TSLQ".indexOf(type.toUpperCase().charAt(1)) + 1);
                // A pawn counts as unused only on its start row.
                if (reihe != (w ? 6 : 1))
                    f.used();
                break;
        }
        // A rook or king saved with the U suffix comes back as used, which removes its right to
        // castle.
        if (type.toUpperCase().equals("TU") || type.toUpperCase().equals("KU"))
            f.used();
        return f;
    }

    /**
     * A tap on a marked square moves the selected piece there; a tap on a piece of the side to
     * move selects it and marks its squares; any other tap only clears the marks.
     */
    private void feldGedrueckt(int x, int y) {
        if (spielEnde)
            return;
        // This check comes first, so a tap on a marked square holding an enemy piece captures that
        // piece instead of trying to select it.
        if (ausgewaehlt != null && Felder[y][x].getMarkiert()) {
            ziehen(ausgewaehlt, x, y);
            return;
        }
        // Any other tap first clears the old selection, so at most one piece is ever selected; a
        // tap on an empty square or an opponent's piece ends here.
        markierungenLoeschen();
        Figur fig = Felder[y][x].getFig();
        if (fig != null && fig.getWeiss() == weissAmZug) {
            ausgewaehlt = fig;
            fig.setAusgew(true);
            boolean[][] mgl = zuege(fig);
            for (int zy = 0; zy < 8; zy++)
                for (int zx = 0; zx < 8; zx++)
                    if (mgl[zy][zx])
                        Felder[zy][zx].markieren(true);
        }
    }

    private void markierungenLoeschen() {
        for (Feld[] reihe : Felder)
            for (Feld f : reihe)
                f.markieren(false);
        if (ausgewaehlt != null)
            ausgewaehlt.setAusgew(false);
        ausgewaehlt = null;
    }

    /**
     * The squares offered to fig: its move matrix, for a king without the threatened squares and
     * with castling toward an unused rook of its side.
     */
    private boolean[][] zuege(Figur fig) {
        int x = fig.getX(), y = fig.getY();
        // pressed returns the piece's own move matrix; for a king it is cut down below.
        boolean[][] mgl = Felder[y][x].pressed(Felder);
        if (fig instanceof King) {
            // The squares the other colour covers: the king may not step onto them, castle out of
            // them or castle across them.
            boolean[][] bedroht = bedrohteFelder(!fig.getWeiss());
            for (int zy = 0; zy < 8; zy++)
                for (int zx = 0; zx < 8; zx++)
                    mgl[zy][zx] = mgl[zy][zx] && !bedroht[zy][zx];

            // Checks the rook corners x 0 and x 7 on the king's own row.
            for (int turmX = 0; turmX <= 7; turmX += 7) {
                // With the king on x 4 and the rook on x 7: d is 1, squares 5 and 6 must be empty,
                // squares 4, 5 and 6 must not be threatened, and the king is offered x 6. With the
                // rook on x 0: d is -1, squares 3, 2 and 1 must be empty, squares 4, 3 and 2 must
                // not be threatened, and the king is offered x 2.
                int d = turmX > x ? 1 : -1;
                Figur turm = Felder[y][turmX].getFig();
                // A gap of at least three keeps x + 2 * d between king and rook and therefore on
                // the board.
                boolean rochade = fig.getUnused() && Math.abs(turmX - x) >= 3 && turm instanceof Turm
                        && turm.getWeiss() == fig.getWeiss() && turm.getUnused()
                        && !bedroht[y][x] && !bedroht[y][x + d] && !bedroht[y][x + 2 * d];
                // Every square strictly between the king and the rook must be empty.
                for (int zx = x + d; zx != turmX; zx += d)
                    rochade = rochade && !Felder[y][zx].getBesetzt();
                if (rochade)
                    mgl[y][x + 2 * d] = true;
            }
        }
        return mgl;
    }

    /**
     * The squares covered by the pieces of one colour: a pawn covers its forward diagonals, every
     * other piece the squares of its move matrix.
     */
    private boolean[][] bedrohteFelder(boolean weiss) {
        boolean[][] bedroht = new boolean[8][8];
        for (Feld[] reihe : Felder)
            for (Feld f : reihe) {
                Figur fig = f.getFig();
                if (fig == null || fig.getWeiss() != weiss)
                    continue;
                // A pawn moves straight but threatens diagonally, so its forward diagonals are
                // used instead of its moves. Only the plain type "B" counts here; a changed pawn
                // such as "BQ" is treated by its move matrix.
                boolean[][] mgl = fig.getType().equalsIgnoreCase("B") ? ((Bauer) fig).getBedrohteFelder() : fig.getBewegMgl(Felder);
                for (int y = 0; y < 8; y++)
                    for (int x = 0; x < 8; x++)
                        bedroht[y][x] = bedroht[y][x] || mgl[y][x];
            }
        return bedroht;
    }

    private void ziehen(Figur fig, int x, int y) {
        // Taken before the move, while fig still reports its old square.
        Feld von = Felder[fig.getY()][fig.getX()];
        // The captured piece is buried before its square is overwritten.
        if (Felder[y][x].getBesetzt())
            begraben(Felder[y][x].getFig());
        // A king move of two columns is treated as castling. It runs before the king is placed
        // because the rook's target uses the king's old column: from x 4 to x 6 the rook moves
        // from 7 to 5, and from x 4 to x 2 it moves from 0 to 3.
        if (fig instanceof King && Math.abs(x - fig.getX()) == 2) {
            // Castling: the rook goes to the square the king crosses.
            int turmX = x > fig.getX() ? 7 : 0;
            Figur turm = Felder[y][turmX].getFig();
            Felder[y][(x + fig.getX()) / 2].placeFig(turm);
            Felder[y][turmX].placeFig(null);
            turm.used();
        }
        Felder[y][x].placeFig(fig);
        von.placeFig(null);
        fig.used();
        markierungenLoeschen();

        (weissAmZug ? Uhr1 : Uhr2).pause();
        // Only the mover's clock has stopped at this point. If a king was buried, the game ends
        // before the other clock starts, and the saved game is cleared so it cannot be continued.
        if (!koenigWeiss.getImspiel() || !koenigSchwarz.getImspiel()) {
            spielEnde = true;
            prefSpielstand.edit().clear().commit();
            // The side whose king is still in play has won.
            Nachricht.setText(koenigWeiss.getImspiel() ? name1 + " (Weiß) hat gewonnen!" : name2 + " (Schwarz) hat gewonnen!");
            return;
        }
        weissAmZug = !weissAmZug;
        (weissAmZug ? Uhr1 : Uhr2).start();
        nachrichtZeigen();
        // Only a pawn still of type "B" on row 0 or row 7 is promoted; a pawn that was already
        // changed has a two-letter type and is skipped.
        boolean umwandeln = fig.getType().equalsIgnoreCase("B") && (y == 0 || y == 7);
        if (umwandeln && againstComputer && !fig.getWeiss()) {
            // The computer's pawn becomes a queen without the dialog.
            ((Bauer) fig).changeTo(4);
            // Placed again so the square shows the image of the new kind.
            Felder[y][x].placeFig(fig);
        } else if (umwandeln) {
            BauernFragment bauernFragment = new BauernFragment();
            bauernFragment.setBauer((Bauer) fig);
            bauernFragment.show(getSupportFragmentManager(), "BauernFragment");
            // Black's reply as the computer waits for the dialog; umgewandelt starts it.
            return;
        }
        // Runs after the turn has passed to black, and the computer's own ziehen hands the turn
        // back to white.
        if (againstComputer && !weissAmZug)
            computerZug();
    }

    /** Shows a pawn that BauernFragment has changed with the image of its new kind. */
    void umgewandelt(Bauer bauer) {
        // Placed again on its own square to show the new image. Then black's reply against the
        // computer follows, which ziehen skipped while the dialog was open.
        Felder[bauer.getY()][bauer.getX()].placeFig(bauer);
        if (againstComputer && !weissAmZug)
            computerZug();
    }

    /**
     * Black's move against the computer: of all moves offered to black's pieces, the one that
     * captures the piece of the highest value, else one of them at random.
     */
    private void computerZug() {
        ArrayList<int[]> alle = new ArrayList<>();
        int[] bester = null;
        // Starts at 0 and needs a strictly higher value, so a capture is preferred only when the
        // captured piece's value is above 0. Among equal values, the first one found wins,
        // scanning from row 0 and x 0 onward.
        double besterWert = 0;
        for (Feld[] reihe : Felder)
            for (Feld f : reihe) {
                Figur fig = f.getFig();
                if (fig == null || fig.getWeiss())
                    continue;
                // Uses zuege, so the computer's king also avoids threatened squares and may
                // castle.
                boolean[][] mgl = zuege(fig);
                for (int y = 0; y < 8; y++)
                    for (int x = 0; x < 8; x++)
                        if (mgl[y][x]) {
                            // Stored as from x, from y, to x, to y.
                            int[] zug = {fig.getX(), fig.getY(), x, y};
                            alle.add(zug);
                            if (Felder[y][x].getBesetzt() && Felder[y][x].getFig().getWert() > besterWert) {
                                besterWert = Felder[y][x].getFig().getWert();
                                bester = zug;
                            }
                        }
            }
        // With no offered move, black makes no move.
        if (alle.isEmpty())
            return;
        if (bester == null)
            bester = alle.get(new Random().nextInt(alle.size()));
        // ziehen also ends the game or hands the turn back to white.
        ziehen(Felder[bester[1]][bester[0]].getFig(), bester[2], bester[3]);
    }

    /**
     * Puts fig into the first free slot of its own colour's grave row.
     */
    private void begraben(Figur fig) {
        GraveFeld[] grave = fig.getWeiss() ? GraveWeiss : GraveSchwarz;
        int i = 0;
        while (grave[i].getBesetzt())
            i++;
        grave[i].beerdigen(fig);
    }

    private void nachrichtZeigen() {
        Nachricht.setText(weissAmZug ? name1 + " (Weiß) ist am Zug" : name2 + " (Schwarz) ist am Zug");
    }
}

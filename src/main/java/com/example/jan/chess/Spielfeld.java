package com.example.jan.chess;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Game screen: the board as Felder[y][x], white on rows 6 and 7 moving toward smaller y, black on
 * rows 0 and 1, and a grave row for the buried pieces of each colour.
 */
public class Spielfeld extends AppCompatActivity {

    Feld[][] Felder = new Feld[8][8];
    GraveFeld[] GraveWeiss = new GraveFeld[16];
    GraveFeld[] GraveSchwarz = new GraveFeld[16];
    private boolean weissAmZug = true;
    private String name1, name2;
    private TextView Nachricht, Name1View, Name2View;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spielfeld);

        Nachricht = (TextView) findViewById(R.id.NachrichtId);
        Name1View = (TextView) findViewById(R.id.Name1Id);
        Name2View = (TextView) findViewById(R.id.Name2Id);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        LinearLayout brett = (LinearLayout) findViewById(R.id.BrettId);
        for (int y = 0; y < 8; y++) {
            LinearLayout reihe = new LinearLayout(this);
            brett.addView(reihe);
            for (int x = 0; x < 8; x++) {
                LinearLayout f = new LinearLayout(this);
                ImageView i = new ImageView(this);
                reihe.addView(f);
                f.addView(i, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                f.setBackgroundResource((x + y) % 2 == 0 ? R.color.feldHell : R.color.feldDunkel);
                Felder[y][x] = new Feld(f, i, x, y);
                Felder[y][x].skalieren(screenWidth);
            }
        }
        graveReihe((LinearLayout) findViewById(R.id.GraveWeissId), GraveWeiss, screenWidth);
        graveReihe((LinearLayout) findViewById(R.id.GraveSchwarzId), GraveSchwarz, screenWidth);

        SharedPreferences prefKonfig = getSharedPreferences("Einstellungen", MODE_PRIVATE);
        name1 = prefKonfig.getString("name1key", "");
        name2 = prefKonfig.getString("name2key", "");
        Name1View.setText(name1);
        Name2View.setText(name2);

        if (getIntent().getBooleanExtra("newGame?", true)) {
            String grundreihe = "tslqklst";
            for (int x = 0; x < 8; x++) {
                Felder[0][x].placeFig(figurAus(grundreihe.substring(x, x + 1), 0));
                Felder[1][x].placeFig(figurAus("b", 1));
                Felder[6][x].placeFig(figurAus("B", 6));
                Felder[7][x].placeFig(figurAus(grundreihe.substring(x, x + 1).toUpperCase(), 7));
            }
        }
        nachrichtZeigen();
    }

    private void graveReihe(LinearLayout reihe, GraveFeld[] grave, int screenWidth) {
        for (int i = 0; i < grave.length; i++) {
            LinearLayout f = new LinearLayout(this);
            ImageView img = new ImageView(this);
            reihe.addView(f);
            f.addView(img, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            grave[i] = new GraveFeld(f, img);
            grave[i].skalieren(screenWidth);
        }
    }

    /**
     * Makes a piece from its type string (upper case white, lower case black); an unknown type
     * such as "-" gives null.
     */
    private Figur figurAus(String type, int reihe) {
        boolean w = Character.isUpperCase(type.charAt(0));
        Figur f = null;
        switch (type.toUpperCase()) {
            case "T":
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
                f = new King(w);
                break;
            case "B":
                f = new Bauer(w);
                break;
        }
        return f;
    }

    private void nachrichtZeigen() {
        Nachricht.setText(weissAmZug ? name1 + " (Weiß) ist am Zug" : name2 + " (Schwarz) ist am Zug");
    }
}

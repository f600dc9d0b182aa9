/*
 * Shows the start screen and sends the player either to a new game or back to a saved one.
 * onCreate binds both buttons to this activity as listener and opens the "Spielstand" preferences,
 * together with an editor and a toast. onClick then uses that shared state. Play wipes the stored
 * preferences and opens Konfig. Continue opens Spielfeld only when a "Spielfeld" entry is stored,
 * and otherwise shows the toast. Both successful paths finish this activity.
 */
package com.example.jan.chess;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class StartActivity extends AppCompatActivity  implements View.OnClickListener {



    private Button PlayButton,ContinueButton;
    private TextView Nachricht;
    private LinearLayout bildlayout;
    private ImageView logoimageview;
    private SharedPreferences prefSpielstand;
    private SharedPreferences.Editor editor;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        PlayButton = findViewById(R.id.PlayButtonId);
        PlayButton.setOnClickListener(this);

        ContinueButton = findViewById(R.id.ContinueButtonId);
        ContinueButton.setOnClickListener(this);

        Nachricht= findViewById(R.id.NachrichtId);

        bildlayout = findViewById(R.id.testlayoutId);
        logoimageview = findViewById(R.id.testimgviewid);
        logoimageview.setImageResource(R.drawable.logo1);


//laden des Spielstands wenn vorhanden
        prefSpielstand = getSharedPreferences("Spielstand", MODE_PRIVATE);
        // The editor is kept as a field so that onClick can wipe the stored game when Play is
        // pressed.
        editor = prefSpielstand.edit();
        editor.apply();
        // The toast is built once here and shown again each time Continue finds no stored board.
        toast = Toast.makeText(getApplicationContext(), "Kein gespeichertes Spiel!", Toast.LENGTH_SHORT);




        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;




    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

@Override
    public void onClick(View v) {
        // Both buttons share this listener, so the clicked view's id picks the branch; any other
        // id is ignored.
        switch (v.getId()) {

            case R.id.PlayButtonId:
                // Every key in "Spielstand" is removed. commit writes synchronously, so the old
                // game is gone before Konfig starts.
                editor.clear();
                editor.commit();
                Intent gotoKonfigIntent = new Intent(getBaseContext(), Konfig.class);
                startActivity(gotoKonfigIntent);
                // Finishing here means Back from the next screen does not return to this start
                // screen.
                finish();
                break;

            case R.id.ContinueButtonId:
                // The "MISSING" default marks an absent key, so a saved game counts as present
                // only when a "Spielfeld" string was stored.
                if (!prefSpielstand.getString("Spielfeld","MISSING").equals("MISSING")){
                    Intent gotoSpielfeldIntent = new Intent(getBaseContext(), Spielfeld.class);
                    // Continue passes false under this key, whereas the Play path opens Konfig and
                    // sets no such extra.
                    gotoSpielfeldIntent.putExtra("newGame?",false);
                    startActivity(gotoSpielfeldIntent);
                    finish();
                }else{
                    toast.show();
                }
                break;
            default:
                break;
        }
    }

    }

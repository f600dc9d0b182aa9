/*
 * Game setup screen: reads two player names and a switch for playing against the computer, and
 * stores them in the private Einstellungen preferences. It then starts Spielfeld as a new game, or
 * returns to StartActivity. Both paths finish this activity so it does not stay on the back stack.
 */
package com.example.jan.chess;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

public class Konfig extends AppCompatActivity implements View.OnClickListener {

    private SharedPreferences prefKonfig;
    private SharedPreferences.Editor editorKonfig;
    private String name1;
    private String name2;
    private boolean againstComputer = false;
    private Button HomeButton;
    private Button FinalPlayButton;
    private Switch KIswitch;
    private EditText editName1;
    private EditText editName2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_konfig);

        HomeButton = findViewById(R.id.HomeButtonId);
        editName1 = findViewById(R.id.editText1Id);
        editName2 = findViewById(R.id.editText2Id);
        KIswitch = findViewById(R.id.KIswitchId);
        FinalPlayButton = findViewById(R.id.FinalPlayId);

        // Set before the listener is attached, so nothing fires and againstComputer keeps its
        // false default.
        KIswitch.setChecked(false);

        HomeButton.setOnClickListener(this);
        FinalPlayButton.setOnClickListener(this);

        KIswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching on fills the second name with Computer and locks the field; switching
                // off clears and unlocks it, so that name must be typed again.
                if (isChecked) {
                    againstComputer = true;
                    editName2.setText("Computer");
                    editName2.setEnabled(false);
                    editName2.setActivated(false);
                } else {
                    againstComputer = false;
                    editName2.setText("");
                    editName2.setEnabled(true);
                    editName2.setActivated(true);
                }
            }
        });

        prefKonfig = getSharedPreferences("Einstellungen", MODE_PRIVATE);
        editorKonfig = prefKonfig.edit();
        // Applying an empty edit writes nothing; the editor is kept and filled later in
        // SpielfeldAufrufen.
        editorKonfig.apply();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here without any further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.HomeButtonId):
                HomeAufrufen();
                break;
            case (R.id.FinalPlayId):
                SpielfeldAufrufen();
                break;
        }
    }

    private void HomeAufrufen() {
        Intent homeintent = new Intent(getBaseContext(), StartActivity.class);
        startActivity(homeintent);
        finish();
    }

    private void SpielfeldAufrufen() {
        name1 = editName1.getText().toString();
        name2 = editName2.getText().toString();

        // Names are stored as typed, including empty strings; with the switch on, the second name
        // is the Computer text.
        editorKonfig.putString("name1key", name1);
        editorKonfig.putString("name2key", name2);
        editorKonfig.putBoolean("againstComputer", againstComputer);
        // commit writes synchronously, so the values are stored before the game activity is
        // started below.
        editorKonfig.commit();

        Intent spielintent = new Intent(getBaseContext(), Spielfeld.class);
        spielintent.putExtra("newGame?", true);
        startActivity(spielintent);
        finish();
    }

}

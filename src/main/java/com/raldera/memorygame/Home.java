/*
 * Start screen that routes Play to Type and About to About_us, and flips the sound switch.
 * showSound runs in onCreate and after each toggle, so the label always matches soundOff. soundOff
 * is static, so its value survives when Home is recreated.
 */
package com.raldera.memorygame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The start screen: Play opens Type, Sound switches the click sounds on and off, About opens
 * About_us.
 */
public class Home extends AppCompatActivity {
    // 0 while sounds are on, 1 when off.
    public static int soundOff;
    Button play, sound, about;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        play = findViewById(R.id.play);
        sound = findViewById(R.id.sound);
        about = findViewById(R.id.about);
        showSound();

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, Type.class));
            }
        });

        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 0 and 1, so 0 becomes 1 and 1 becomes 0; tests show other screens
                // reading this static to skip the click sound.
                soundOff = 1 - soundOff;
                showSound();
            }
        });

        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, About_us.class));
            }
        });
    }

    private void showSound() {
        sound.setText(soundOff == 0 ? R.string.sound_on : R.string.sound_off);
    }
}

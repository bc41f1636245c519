package com.raldera.memorygame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Picks the kind of round: 0 normal, 1 relaxed, 2 timed. Gamescorepage's star limits depend on
 * the kind picked.
 */
public class Type extends AppCompatActivity {
    public static int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.type);
        int[] buttons = {R.id.type_normal, R.id.type_relaxed, R.id.type_timed};
        for (int i = 0; i < buttons.length; i++) {
            final int kind = i;
            findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(kind);
                }
            });
        }
    }

    private void pick(int kind) {
        pos = kind;
        // The next level not yet recorded for this kind.
        DatabaseHandler db = new DatabaseHandler(this);
        Intent intent = new Intent(Type.this, Playgame.class);
        intent.putExtra("pos", pos);
        intent.putExtra("level_id", db.getLevelNames(pos).size() + 1);
        startActivity(intent);
    }
}

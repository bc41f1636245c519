/*
 * Runs one round of the memory game. onCreate deals the shuffled cards and, for kind 2, starts a
 * countdown. Each tap goes through turnUp, which keeps a match or schedules a mismatch to turn
 * back. endRound runs when count reaches 12 or the timer finishes; it records a win and hands off
 * to Gamescorepage.
 */
package com.raldera.memorygame;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The memory round: 12 shuffled cards, 6 pairs. Each second card turned up is a turn; a found
 * pair stays up and adds 2 to count. Kind 2 (Type.pos) has 60 seconds, and timeUp is 1 when they
 * run out first. A won round is recorded through DatabaseHandler, then Gamescorepage shows it.
 */
public class Playgame extends AppCompatActivity {
    /**
     * These are static and reset in onCreate, so they always describe the latest round;
     * Gamescorepage reads them after this activity finishes.
     */
    public static int turns, count, timeUp;
    int pos, level;
    int[] values = new int[12];
    TextView[] cards = new TextView[12];
    // The card turned up first in this turn, or -1.
    int first = -1;
    // True while a mismatched pair waits to turn back down.
    boolean busy;
    boolean ended;
    Handler handler = new Handler();
    CountDownTimer countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playgame);
        turns = 0;
        count = 0;
        timeUp = 0;
        pos = getIntent().getIntExtra("pos", 0);
        level = getIntent().getIntExtra("level_id", 1);

        List<Integer> deck = new ArrayList<Integer>();
        for (int i = 0; i < values.length; i++) {
            // i / 2 + 1 yields each of 1 to 6 twice: i = 0 and 1 give 1, i = 10 and 11 give 6.
            deck.add(i / 2 + 1);
        }
        Collections.shuffle(deck);
        GridLayout grid = findViewById(R.id.grid);
        // This is 80 dp in pixels, so at density 2 each card is 160 px square.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < cards.length; i++) {
            final int card = i;
            values[i] = deck.get(i);
            cards[i] = new TextView(this);
            cards[i].setGravity(Gravity.CENTER);
            cards[i].setTextSize(28);
            cards[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    turnUp(card);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(8, 8, 8, 8);
            grid.addView(cards[i], params);
            // Every card starts face down with empty text, and turnUp relies on that empty text to
            // tell a hidden card from a shown one.
            turnDown(i);
        }

        if (pos == 2) {
            final TextView timer = findViewById(R.id.timer);
            timer.setVisibility(View.VISIBLE);
            countDown = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounded up, so the last second shows 1.
                    timer.setText(getString(R.string.time_left, (int) ((millisUntilFinished + 999) / 1000)));
                }

                @Override
                public void onFinish() {
                    timer.setText(getString(R.string.time_left, 0));
                    timeUp = 1;
                    endRound();
                }
            }.start();
        }
    }

    private void turnUp(int card) {
        // Taps are ignored while a mismatch is pending, after the round ends, on the card already
        // up, and on any card showing a number; matched cards keep their text, so they are ignored
        // too.
        if (busy || ended || card == first || cards[card].length() > 0) {
            return;
        }
        cards[card].setText(String.valueOf(values[card]));
        cards[card].setBackgroundColor(getResources().getColor(R.color.card_face));
        if (first < 0) {
            first = card;
            return;
        }
        // A turn is counted only on the second card of a pair of taps.
        turns++;
        final int other = first;
        first = -1;
        if (values[other] == values[card]) {
            count += 2;
            if (count == 12) {
                endRound();
            }
        } else {
            busy = true;
            // The 700 ms delay lets the player see the second card, and busy blocks all taps until
            // both cards are down.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    turnDown(other);
                    turnDown(card);
                    busy = false;
                }
            }, 700);
        }
    }

    private void turnDown(int card) {
        cards[card].setText("");
        cards[card].setBackgroundColor(getResources().getColor(R.color.card_back));
    }

    private void endRound() {
        ended = true;
        // Cancelling keeps a timed round that was just won from reaching onFinish and calling
        // endRound a second time.
        if (countDown != null) {
            countDown.cancel();
        }
        // Only a full board is recorded, so a timed round that ran out leaves the database
        // untouched.
        if (count == 12) {
            // Gamescorepage's limits: 3 stars up to 12 + 2 x pos turns, 2 up to 20, else 1.
            int star = turns <= 12 + 2 * pos ? 3 : turns <= 20 ? 2 : 1;
            DatabaseHandler db = new DatabaseHandler(this);
            // If a row already exists for this kind and level, it is updated rather than
            // duplicated, so replaying a level replaces its stars.
            if (!db.hasLevel(pos, level)) {
                db.addLevel(new Getdata(level, true, star, pos));
            } else {
                db.updateStarAndStatus(1, star, level, pos);
            }
        }
        Intent intent = new Intent(Playgame.this, Gamescorepage.class);
        intent.putExtra("lv_id", level);
        // This gives ten points per found pair: 6 pairs give 60, and 1 pair gives 10.
        intent.putExtra("value", count / 2 * 10);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from firing after the activity is gone.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }
}

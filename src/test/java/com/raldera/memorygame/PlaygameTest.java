/*
 * Plays rounds through real card clicks. start opens Playgame with a kind and level. other finds a
 * matching or non-matching card from the dealt values, so the tests hold for any shuffle. wait
 * advances the main looper clock, which runs the 700 ms turn-back and the countdown ticks. play
 * and scorePage build on these to finish a round and check the hand-off to Gamescorepage.
 */
package com.raldera.memorygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PlaygameTest {

    private static Playgame start(int pos, int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Playgame.class)
                .putExtra("pos", pos).putExtra("level_id", level);
        return Robolectric.buildActivity(Playgame.class, intent).setup().get();
    }

    private static int other(Playgame game, int card, boolean pair) {
        for (int i = 0; i < 12; i++) {
            if (i != card && (game.values[i] == game.values[card]) == pair) {
                return i;
            }
        }
        // This is unreachable with a full deal, since every value appears on exactly two of the 12
        // cards.
        throw new AssertionError();
    }

    private static void wait(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    // Turns up two unmatched cards `mismatches` times, then every pair.
    private static void play(Playgame game, int mismatches) {
        for (int i = 0; i < mismatches; i++) {
            game.cards[0].performClick();
            game.cards[other(game, 0, false)].performClick();
            // One second is past the 700 ms delay, so both cards are down before the next click.
            wait(Duration.ofSeconds(1));
        }
        for (int card = 0; card < 12; card++) {
            // A card already up was turned earlier in this loop as a partner, so it is skipped.
            // Each pair adds one turn, giving mismatches + 6 turns.
            if (game.cards[card].length() == 0) {
                game.cards[card].performClick();
                game.cards[other(game, card, true)].performClick();
            }
        }
    }

    private static Intent scorePage(Playgame game, int level, int value) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Gamescorepage.class.getName(), intent.getComponent().getClassName());
        assertEquals(level, intent.getIntExtra("lv_id", -1));
        assertEquals(value, intent.getIntExtra("value", -1));
        assertTrue(game.isFinishing());
        return intent;
    }

    @Test
    public void mismatchTurnsBothBackAfterADelayAndCountsATurn() {
        Playgame game = start(0, 1);
        int b = other(game, 0, false);
        game.cards[0].performClick();
        // A second tap on the card already up is ignored and counts no turn.
        game.cards[0].performClick();
        assertEquals(0, Playgame.turns);
        game.cards[b].performClick();
        assertEquals(1, Playgame.turns);
        assertEquals(String.valueOf(game.values[b]), game.cards[b].getText().toString());
        // This card is tapped while the mismatch is pending, so it stays blank.
        game.cards[other(game, 0, true)].performClick();
        assertEquals("", game.cards[other(game, 0, true)].getText().toString());
        wait(Duration.ofSeconds(1));
        assertEquals("", game.cards[0].getText().toString());
        assertEquals("", game.cards[b].getText().toString());
        assertEquals(1, Playgame.turns);
        assertEquals(0, Playgame.count);
    }

    @Test
    public void wonRoundIsRecordedAndOpensScorePage() {
        Playgame game = start(1, 3);
        play(game, 1);
        // One mismatch plus 6 pairs makes 7 turns, within kind 1's limit of 14, so the new row for
        // level 3 gets 3 stars.
        assertEquals(7, Playgame.turns);
        assertEquals(12, Playgame.count);
        assertEquals(0, Playgame.timeUp);
        DatabaseHandler db = new DatabaseHandler(game);
        assertEquals(Collections.singletonList("3"), db.getLevelNames(1));
        assertEquals(3, db.getStar(3, 1));
        assertEquals(1, db.getStatus(1, 3));
        scorePage(game, 3, 60);
    }

    @Test
    public void sameLevelWonAgainUpdatesItsRow() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addLevel(new Getdata(2, false, 1, 0));
        Playgame game = start(0, 2);
        // Nine mismatches give 15 turns, above kind 0's limit of 12 but at most 20. The existing
        // row is therefore updated to 2 stars and passed, not duplicated.
        play(game, 9);
        assertEquals(15, Playgame.turns);
        assertEquals(Collections.singletonList("2"), db.getLevelNames(0));
        assertEquals(2, db.getStar(2, 0));
        assertEquals(1, db.getStatus(0, 2));
    }

    @Test
    public void timedRoundRunningOutSetsTimeUpAndRecordsNothing() {
        Playgame game = start(2, 1);
        game.cards[0].performClick();
        game.cards[other(game, 0, true)].performClick();
        wait(Duration.ofSeconds(30));
        // With 30 s left, rounding 30000 ms up gives 30.
        assertEquals("Time left: 30 s", ((TextView) game.findViewById(R.id.timer)).getText().toString());
        assertEquals(0, Playgame.timeUp);
        // This brings the total to 61 s, past the 60 s limit. onFinish then ends the round with
        // one pair found, so nothing is recorded and the value is 10.
        wait(Duration.ofSeconds(31));
        assertEquals(1, Playgame.timeUp);
        assertEquals(2, Playgame.count);
        assertTrue(new DatabaseHandler(game).getLevelNames(2).isEmpty());
        scorePage(game, 1, 10);
    }
}

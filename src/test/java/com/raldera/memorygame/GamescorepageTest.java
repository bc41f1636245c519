/*
 * Drives Gamescorepage through the statics it reads (Type.pos, and Playgame.turns, count and
 * timeUp) plus the lv_id and value extras. It then checks which stars light, when img2 shows, what
 * img1 and img2 start, and whether a click sound plays. setUp registers the bib sound so
 * ShadowMediaPlayer can load it, and collects every MediaPlayer the page creates.
 */
package com.raldera.memorygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.like.LikeButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamescorepageTest {
    private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

    @Before
    public void setUp() {
        // soundOff is static, so it is reset here rather than carried over from an earlier test.
        Home.soundOff = 0;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.raldera.memorygame/" + R.raw.bib),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
    }

    private Gamescorepage open(int pos, int turns, int count, int timeUp) {
        Type.pos = pos;
        Playgame.turns = turns;
        Playgame.count = count;
        Playgame.timeUp = timeUp;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gamescorepage.class)
                .putExtra("lv_id", 4).putExtra("value", 60);
        // setup() runs create, start and resume, so the page has already read the statics when it
        // is returned.
        return Robolectric.buildActivity(Gamescorepage.class, intent).setup().get();
    }

    private static int color(LikeButton star) {
        return ((ColorDrawable) star.getBackground()).getColor();
    }

    private static String lit(Gamescorepage page) {
        // A new LikeButton starts unlit, so its colour is the reference, and any other colour
        // counts as lit.
        int unlit = color(new LikeButton(page, null));
        String stars = "";
        for (LikeButton star : new LikeButton[]{page.star1, page.star2, page.star3}) {
            stars += color(star) == unlit ? "-" : "*";
        }
        return stars;
    }

    @Test
    public void starsFollowEachTypesLimits() {
        // pos, turns, count, stars
        Object[][] cases = {
                {0, 0, 12, "---"}, {0, 12, 12, "***"}, {0, 13, 12, "**-"}, {0, 20, 12, "**-"}, {0, 21, 12, "*--"},
                {1, 14, 12, "***"}, {1, 15, 12, "**-"}, {1, 21, 12, "*--"},
                {2, 16, 12, "***"}, {2, 17, 12, "**-"}, {2, 21, 12, "*--"}, {2, 10, 10, "---"}};
        // Three stars go up to 12 turns for pos 0, up to 14 for pos 1 and up to 16 for pos 2. Two
        // stars go up to 20 turns, and one above that. A board with count 10, or a round with 0
        // turns, lights none.
        for (Object[] c : cases) {
            Gamescorepage page = open((Integer) c[0], (Integer) c[1], (Integer) c[2], 0);
            assertEquals("pos " + c[0] + ", turns " + c[1] + ", count " + c[2], c[3], lit(page));
        }
    }

    @Test
    public void newGameShowsForTypes0And1AndForType2UnlessTimeRanOut() {
        // tv1 shows the value extra followed by a space. For kind 0, img2 stays visible even with
        // count 10 and timeUp 1.
        Gamescorepage page = open(0, 30, 10, 1);
        assertEquals("60 ", page.tv1.getText().toString());
        assertEquals(View.VISIBLE, page.img2.getVisibility());
        assertEquals(View.VISIBLE, open(2, 10, 12, 0).img2.getVisibility());
        assertEquals(View.INVISIBLE, open(2, 10, 8, 1).img2.getVisibility());
    }

    @Test
    public void homeButtonPlaysClickAndStartsHome() {
        Gamescorepage page = open(0, 10, 12, 0);
        page.img1.performClick();
        // Exactly one MediaPlayer is created, and it is still playing when Home is started and the
        // page finishes.
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertEquals(Home.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void newGameButtonStartsNextLevelSilentlyWhenSoundIsOff() {
        Home.soundOff = 1;
        Gamescorepage page = open(1, 10, 12, 0);
        page.img2.performClick();
        assertTrue(players.isEmpty());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Playgame.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("pos", -1));
        // The next level is lv_id + 1, so 4 becomes 5, with the same kind.
        assertEquals(5, next.getIntExtra("level_id", -1));
    }

    @Test
    public void everyThirdTapAcrossScoreScreensTriesTheInterstitial() {
        Home.soundOff = 1;
        for (int tap = 1; tap <= 3; tap++) {
            Gamescorepage page = open(0, 10, 12, 0);
            if (tap == 1) {
                // adcount is reset only before the first tap, so its count runs across the three
                // pages, and only the third click leaves work queued on the main looper.
                page.adcount = 0;
            }
            // Idling first drains work posted during setup, so the check after the click sees only
            // what the click queued.
            shadowOf(Looper.getMainLooper()).idle();
            page.img1.performClick();
            assertEquals("tap " + tap, tap == 3, !shadowOf(Looper.getMainLooper()).isIdle());
        }
    }

    @Test
    public void md5GivesLowercaseHexOrEmptyOnFailure() {
        // The result is a lowercase hex digest, and null gives the empty string.
        assertEquals("5d41402abc4b2a76b9719d911017c592", Gamescorepage.md5("hello"));
        assertEquals("", Gamescorepage.md5(null));
    }
}

/*
 * Checks the first screens' navigation: About_us's title, Home's buttons and sound switch, and
 * which level Type starts for a kind.
 */
package com.raldera.memorygame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Takes the next started activity from the shadow, checks its class, and returns the intent
     * for checks on its extras.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aboutUsTitlesItsActionBar() {
        About_us about = Robolectric.buildActivity(About_us.class).setup().get();
        assertEquals("About Us", about.getSupportActionBar().getTitle());
    }

    @Test
    public void homeOpensTypeAndAboutAndSwitchesSound() {
        // soundOff is static, so it is set here to get a known starting label.
        Home.soundOff = 0;
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals("Sound: on", home.sound.getText().toString());
        home.play.performClick();
        next(home, Type.class);
        home.about.performClick();
        next(home, About_us.class);
        // Each tap flips soundOff and relabels the button.
        home.sound.performClick();
        assertEquals(1, Home.soundOff);
        assertEquals("Sound: off", home.sound.getText().toString());
        home.sound.performClick();
        assertEquals(0, Home.soundOff);
    }

    @Test
    public void pickStartsNextUnrecordedLevelOfThatType() {
        // This is a fresh application with no rows, so the timed kind starts at level 1.
        Type type = Robolectric.buildActivity(Type.class).setup().get();
        type.findViewById(R.id.type_timed).performClick();
        Intent intent = next(type, Playgame.class);
        assertEquals(2, Type.pos);
        assertEquals(2, intent.getIntExtra("pos", -1));
        assertEquals(1, intent.getIntExtra("level_id", -1));

        DatabaseHandler db = new DatabaseHandler(type);
        db.addLevel(new Getdata(1, true, 3, 1));
        db.addLevel(new Getdata(2, true, 2, 1));
        // Only rows of the picked kind count. Kind 1 has levels 1 and 2, so level 3 is next, and
        // the kind 0 row is ignored.
        db.addLevel(new Getdata(1, true, 2, 0));
        type.findViewById(R.id.type_relaxed).performClick();
        intent = next(type, Playgame.class);
        assertEquals(1, intent.getIntExtra("pos", -1));
        assertEquals(3, intent.getIntExtra("level_id", -1));
    }
}

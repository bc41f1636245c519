/*
 * Checks that DatabaseHandler keeps each kind's levels apart. It runs on a fresh Robolectric
 * application, so the database starts empty.
 */
package com.raldera.memorygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void keepsLevelsOfEachTypeApart() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addLevel(new Getdata(1, true, 3, 0));
        db.addLevel(new Getdata(2, false, 2, 0));
        db.addLevel(new Getdata(1, true, 1, 2));

        assertTrue(db.hasLevel(0, 2));
        assertFalse(db.hasLevel(2, 2));
        assertEquals(Arrays.asList("1", "2"), db.getLevelNames(0));
        assertEquals(Collections.singletonList("1"), db.getLevelNames(2));
        // Argument order differs by method: getStar takes level then kind, while hasLevel,
        // getStatus and getLevelStatus take kind then level. A missing row reads as 0.
        assertEquals(2, db.getStar(2, 0));
        assertEquals(1, db.getStar(1, 2));
        assertEquals(0, db.getStar(3, 0));
        assertEquals(1, db.getStatus(0, 1));
        assertEquals(0, db.getStatus(0, 2));
        assertEquals(1, db.getLevelStatus(2, 1));
        assertEquals(0, db.getLevelStatus(1, 1));
        // These are kind 0's statuses in level order: level 1 is passed, level 2 is not.
        assertEquals(Arrays.asList("1", "0"), db.getStatuses(0));

        db.updateStarAndStatus(1, 3, 2, 0);
        assertEquals(3, db.getStar(2, 0));
        assertEquals(1, db.getStatus(0, 2));
        assertEquals(1, db.getStar(1, 2));
        // Updating a level that has no row creates no row.
        db.updateStarAndStatus(1, 3, 9, 0);
        assertFalse(db.hasLevel(0, 9));

        // delete takes the level as text and removes that level from both kinds.
        db.delete("1");
        assertEquals(Collections.singletonList("2"), db.getLevelNames(0));
        assertTrue(db.getLevelNames(2).isEmpty());
    }
}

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
        db.addContact(new Getdata(1, true, 3, 0));
        db.addContact(new Getdata(2, false, 2, 0));
        db.addContact(new Getdata(1, true, 1, 2));

        assertTrue(db.select(0, 2));
        assertFalse(db.select(2, 2));
        assertEquals(Arrays.asList("1", "2"), db.select1(0));
        assertEquals(Collections.singletonList("1"), db.select1(2));
        assertEquals(2, db.select2(2, 0));
        assertEquals(1, db.select2(1, 2));
        assertEquals(0, db.select2(3, 0));
        assertEquals(1, db.select3(0, 1));
        assertEquals(0, db.select3(0, 2));
        assertEquals(1, db.select4(2, 1));
        assertEquals(0, db.select4(1, 1));
        assertEquals(Arrays.asList("1", "0"), db.select5(0));

        db.update1(1, 3, 2, 0);
        assertEquals(3, db.select2(2, 0));
        assertEquals(1, db.select3(0, 2));
        assertEquals(1, db.select2(1, 2));
        db.update1(1, 3, 9, 0);
        assertFalse(db.select(0, 9));

        db.delete("1");
        assertEquals(Collections.singletonList("2"), db.select1(0));
        assertTrue(db.select1(2).isEmpty());
    }
}

/*
 * Robolectric tests of the home screen, DrawerActivity, and of the contact screen. The first test
 * checks that each of the ten home cards starts its own activity and finishes home. The second
 * checks that contact shows its toolbar title and e-mail line, and that both Back and Up lead to
 * DrawerActivity. No back end is started, since the tests only read started intents and never
 * create those screens.
 */
package com.online.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.online.creation.activity.ContactActivity;
import com.online.creation.activity.CurrentAffairsActivity;
import com.online.creation.activity.JobUpdateActivity;
import com.online.creation.activity.MainTestActivity;
import com.online.creation.activity.MainTestHistoryActivity;
import com.online.creation.activity.NoticeActivity;
import com.online.creation.activity.PreviousPaperActivity;
import com.online.creation.activity.StudyMaterialActivity;
import com.online.creation.drawer.DrawerActivity;
import com.online.creation.practicesExam.PracticeHistoryActivity;
import com.online.creation.practicesExam.PracticeTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Jobs 3 and 9: the home screen's ten cards, and the contact screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void eachCardOpensItsScreenAndFinishesHome() {
        // cards and screens are parallel arrays: index i pairs a card with the activity it must
        // open, so both must keep the same order and length.
        int[] cards = {R.id.layPracticeTest, R.id.layPracticeHistoryTest, R.id.layMainTest, R.id.layMainHistoryTest,
                R.id.layJobUpdate, R.id.layStudyMaterial, R.id.layPreviousPaper, R.id.layCurrentAffairs,
                R.id.layNotice, R.id.layContact};
        Class<?>[] screens = {PracticeTestActivity.class, PracticeHistoryActivity.class, MainTestActivity.class,
                MainTestHistoryActivity.class, JobUpdateActivity.class, StudyMaterialActivity.class,
                PreviousPaperActivity.class, CurrentAffairsActivity.class, NoticeActivity.class, ContactActivity.class};
        for (int i = 0; i < cards.length; i++) {
            // A fresh home screen is built on each pass because the previous one is finishing
            // after its click.
            DrawerActivity home = Robolectric.buildActivity(DrawerActivity.class).setup().get();
            home.findViewById(cards[i]).performClick();
            // getNextStartedActivity returns the first intent not yet read; a card that starts
            // nothing gives null and the next line fails.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void contactShowsTheDetailsAndBackAndUpReturnHome() {
        Activity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertEquals("Contact Us", ((android.widget.TextView) contact.findViewById(R.id.toolbar_title)).getText().toString());
        // shownText counts only visible text views, so the e-mail line must actually be shown.
        assertTrue(AppDriver.shownText(contact.getWindow().getDecorView()).contains("E-mail: contact@learning.example"));
        contact.onBackPressed();
        assertEquals(DrawerActivity.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
        assertTrue(contact.isFinishing());

        contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // A RoboMenuItem with android.R.id.home stands for a tap on the Up arrow; a new contact
        // screen is built because the first one is finishing.
        contact.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(DrawerActivity.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
    }
}

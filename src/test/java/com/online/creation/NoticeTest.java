package com.online.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.online.creation.activity.CurrentAffairsActivity;
import com.online.creation.activity.JobUpdateActivity;
import com.online.creation.activity.NoticeActivity;
import com.online.creation.activity.PreviousPaperActivity;
import com.online.creation.activity.StudyMaterialActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInBackend;

/**
 * Job 8: each notice screen lists its own type only; a row's header expands it to the notice's
 * body and, when it has one, a link that opens its file; the next tap collapses it. Rows open and
 * close on their own, and a failed fetch ends the wait.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Before
    public void backend() throws Exception {
        AppDriver.freshBackend();
        AppDriver.logIn("student1", "pass123");
    }

    @Test
    public void jobUpdates() throws Exception {
        checkScreen(JobUpdateActivity.class, "job_updates");
    }

    @Test
    public void previousPapers() throws Exception {
        checkScreen(PreviousPaperActivity.class, "previous_paper");
    }

    @Test
    public void studyMaterial() throws Exception {
        checkScreen(StudyMaterialActivity.class, "study_material");
    }

    @Test
    public void currentAffairs() throws Exception {
        checkScreen(CurrentAffairsActivity.class, "current_affairs");
    }

    @Test
    public void notices() throws Exception {
        checkScreen(NoticeActivity.class, "notice");
    }

    @Test
    public void jobUpdatesEndTheWaitWithAMessageWhenTheBackEndFails() throws Exception {
        AppDriver.serveOnly("Service unavailable");
        Robolectric.buildActivity(JobUpdateActivity.class).setup();
        assertEquals("Something went wrong. Please try again.", AppDriver.failureShown());
        AppDriver.freshBackend();
        StandInBackend.stop();
        ShadowToast.reset();
        Robolectric.buildActivity(JobUpdateActivity.class).setup();
        assertEquals("Something went wrong. Please try again.", AppDriver.failureShown());
    }

    @Test
    public void offlineShowsTheDialogInsteadOfTheList() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity screen = Robolectric.buildActivity(StudyMaterialActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(((RecyclerView) screen.findViewById(R.id.lvFaq)).getAdapter());
    }

    private static void checkScreen(Class<? extends Activity> screenClass, String type) throws Exception {
        List<JSONObject> notices = new ArrayList<>();
        JSONArray all = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), "UTF-8")).getJSONArray("notices");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("notice_type").equals(type)) {
                notices.add(all.getJSONObject(i));
            }
        }
        Activity screen = Robolectric.buildActivity(screenClass).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.lvFaq);
        AppDriver.row(list, 0);
        assertEquals(notices.size(), list.getAdapter().getItemCount());

        for (int i = 0; i < notices.size(); i++) {
            JSONObject notice = notices.get(i);
            View row = AppDriver.row(list, i);
            assertEquals(notice.getString("notice_subject"), ((TextView) row.findViewById(R.id.txtQuestion)).getText().toString());
            expand(row);
            assertEquals(notice.getString("notice"), ((TextView) row.findViewById(R.id.txtAnswer)).getText().toString());
            View link = row.findViewById(R.id.txtNoticefile);
            if (notice.getString("notice_file").isEmpty()) {
                assertEquals(View.GONE, link.getVisibility());
            } else {
                assertEquals(View.VISIBLE, link.getVisibility());
                link.performClick();
                Intent opened = shadowOf(screen).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, opened.getAction());
                assertEquals(notice.getString("notice_file"), opened.getDataString());
            }
            row.findViewById(R.id.layHideGone).performClick();
            assertEquals(View.GONE, row.findViewById(R.id.layView).getVisibility());
        }

        // With the first row open the second still opens, and the first row's link keeps its file.
        View first = AppDriver.row(list, 0);
        expand(first);
        expand(AppDriver.row(list, 1));
        assertEquals(View.VISIBLE, first.findViewById(R.id.layView).getVisibility());
        first.findViewById(R.id.txtNoticefile).performClick();
        assertEquals(notices.get(0).getString("notice_file"), shadowOf(screen).getNextStartedActivity().getDataString());

        AppDriver.serveOnly("Service unavailable");
        first.findViewById(R.id.layHideGone).performClick();
        first.findViewById(R.id.layHideGone).performClick();
        AppDriver.failureShown();
    }

    private static void expand(final View row) throws Exception {
        ((TextView) row.findViewById(R.id.txtAnswer)).setText("");
        row.findViewById(R.id.layHideGone).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.layView).getVisibility());
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) row.findViewById(R.id.txtAnswer)).getText().length() > 0;
            }
        });
    }
}

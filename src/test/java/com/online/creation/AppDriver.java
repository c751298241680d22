package com.online.creation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.online.creation.login.LoginActivity;
import com.online.creation.practicesExam.PracticeExamFormActiivty;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInBackend;

/**
 * Drives the app in Robolectric as a user would: a fresh stand-in back end, waits for Volley's
 * replies, follows started activities, logs in and taps list rows.
 */
final class AppDriver {

    private AppDriver() {
    }

    /** Answers every call in place of the back end, after serveOnly. */
    private static HttpsServer broken;

    /** Restarts the stand-in back end, so it holds the data file's state and no attempts. */
    static void freshBackend() {
        if (broken != null) {
            broken.stop(0);
            broken = null;
        }
        StandInBackend.stop();
        StandInBackend.start();
    }

    /** Puts a server that answers every call with this text, as a broken one does, in the back end's place. */
    static void serveOnly(final String body) throws Exception {
        StandInBackend.stop();
        broken = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        broken.setHttpsConfigurator(new HttpsConfigurator(StandInBackend.sslContext()));
        broken.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        broken.start();
    }

    /** Waits until the latest dialog, the wait's progress dialog, is dismissed; returns the latest toast. */
    static String failureShown() throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper, advancing its clock, until the condition holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Waits until the activity starts another one, asserts its class and sets it up. */
    static <T extends Activity> T next(final Activity from, Class<T> expected) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Logs in through LoginActivity and returns the DrawerActivity it opens. */
    static Activity logIn(String user, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.input_email)).setText(user);
        ((TextView) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return next(login, com.online.creation.drawer.DrawerActivity.class);
    }

    /** Waits until the list has rows and returns row i, laid out. */
    static View row(final RecyclerView list, int i) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The text of every shown text view under the view, a line each. */
    static String shownText(View view) {
        if (view instanceof TextView) {
            return view.isShown() ? ((TextView) view).getText() + "\n" : "";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(shownText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** Accepts the terms through the exam_pop dialog, starts the exam and returns its form. */
    static PracticeExamFormActiivty acceptAndStart(Activity terms) throws Exception {
        terms.findViewById(R.id.accept_checkbox).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        terms.findViewById(R.id.layStartExam).performClick();
        return next(terms, PracticeExamFormActiivty.class);
    }

    /** The question the exam form shows, laid out afresh. */
    static View question(Activity form) throws Exception {
        return row((RecyclerView) form.findViewById(R.id.questionRecycleView), 0);
    }

    /** The text of a text view of the activity. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

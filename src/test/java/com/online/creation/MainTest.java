/*
 * Robolectric test of a main test from start to finish, against a freshly restarted back end, with
 * a logged-in student. It lists the exams and opens the first one through its terms. It answers
 * three of four questions, then checks the score, the result rows and the Fail status. It then
 * opens the history screen, checks the attempt's row, and reopens its result.
 */
package com.online.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.online.creation.activity.ExamTermAndConditionActivity;
import com.online.creation.activity.MainHistoryResultOneActivity;
import com.online.creation.activity.MainTestActivity;
import com.online.creation.activity.MainTestHistoryActivity;
import com.online.creation.database.SqlHandler;
import com.online.creation.practicesExam.PracticeExamFormActiivty;
import com.online.creation.untils.Credentials;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 6 and 7: a main test from the exam list to its result, then its history and result again. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Each test gets a restarted back end and a fresh login, so the history holds only this test's
     * attempt.
     */
    @Before
    public void logIn() throws Exception {
        AppDriver.freshBackend();
        AppDriver.logIn("student1", "pass123");
    }

    @Test
    public void examListToResultThenTheHistoryShowsTheAttemptAndItsResult() throws Exception {
        // Seeds a leftover answer row for question 1013 in the app's SQLite service_table before
        // the exam starts; the column names are spelt as the table's own.
        SqlHandler sqlHandler = new SqlHandler(RuntimeEnvironment.getApplication());
        ContentValues old = new ContentValues();
        old.put("service_id", 1013);
        old.put("serivce_title", "Choose the correct spelling.");
        old.put("serivce_qty", "2");
        old.put("select_value", "1");
        old.put("select_review", "0");
        sqlHandler.insert("service_table", old);

        MainTestActivity exams = Robolectric.buildActivity(MainTestActivity.class).setup().get();
        // row waits for the list to fill and lays it out, so the text lookups below find the first
        // row's views.
        View row = AppDriver.row((RecyclerView) exams.findViewById(R.id.mainExamRecycleView), 0);
        assertEquals("English Language Test", AppDriver.text(exams, R.id.txtExamName));
        assertEquals("Objective", AppDriver.text(exams, R.id.txtExamType));
        assertEquals("English", AppDriver.text(exams, R.id.txtExamLanguage));
        row.performClick();
        // Opening a main exam stores exam type 0, where the practice exam list stores 1.
        assertEquals(0, Credentials.getExamType(exams));
        assertTrue(exams.isFinishing());
        // Main exams go through ExamTermAndConditionActivity, but the same form as practice exams
        // follows it.
        ExamTermAndConditionActivity terms = AppDriver.next(exams, ExamTermAndConditionActivity.class);
        PracticeExamFormActiivty form = AppDriver.acceptAndStart(terms);

        // Exam 301: B (1 mark), B (2, with a paragraph), A (1), C (1); 0.5 off a wrong answer;
        // passing score 3. The earlier stored answer to the first question, 1013, is gone.
        View question = AppDriver.question(form);
        // The first question has no second image and no paragraph; the second question shows its
        // paragraph.
        assertEquals(View.INVISIBLE, question.findViewById(R.id.imageTwo).getVisibility());
        assertEquals(View.GONE, question.findViewById(R.id.tvQuestionParagraph).getVisibility());
        question.findViewById(R.id.layOne).performClick();
        form.findViewById(R.id.btnNext).performClick();
        question = AppDriver.question(form);
        assertTrue(AppDriver.shownText(question).contains("Mina walks to the library"));
        question.findViewById(R.id.layTwo).performClick();
        form.findViewById(R.id.btnNext).performClick();
        AppDriver.question(form).findViewById(R.id.layOne).performClick();
        // Submitting on the third question leaves the fourth unanswered, so it adds nothing and
        // takes nothing off.
        form.findViewById(R.id.btnSubmit).performClick();

        ExamResultActivity result = AppDriver.next(form, ExamResultActivity.class);
        assertEquals("Riya Sharma", AppDriver.text(result, R.id.txtStudentName));
        assertEquals("English Language Test", AppDriver.text(result, R.id.txtExamName));
        // From the existing comment's marks, 2.5 is 2 + 1 for two right answers minus 0.5 for one
        // wrong, out of 1 + 2 + 1 + 1 = 5, which is below the passing 3 and so Fail.
        assertEquals("2.5", AppDriver.text(result, R.id.txtUserScore));
        assertEquals("5", AppDriver.text(result, R.id.tvFullScore));
        assertEquals("Fail", AppDriver.text(result, R.id.txtPassingStatus));
        // One result row per question, four in all, with a single item decoration between them.
        assertEquals(4, ((RecyclerView) result.findViewById(R.id.exam_recycleView)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) result.findViewById(R.id.exam_recycleView)).getItemDecorationCount());

        // A history screen built after the submission must list the attempt just made as its first
        // row.
        MainTestHistoryActivity history = Robolectric.buildActivity(MainTestHistoryActivity.class).setup().get();
        View attempt = AppDriver.row((RecyclerView) history.findViewById(R.id.historyRecycleView), 0);
        assertEquals("English Language Test", AppDriver.text(history, R.id.txtSubject));
        assertEquals("Language", AppDriver.text(history, R.id.history_cate));
        assertEquals("English Grammar", AppDriver.text(history, R.id.history_subcate));
        assertFalse(AppDriver.text(history, R.id.history_date).isEmpty());
        attempt.performClick();
        final MainHistoryResultOneActivity again = AppDriver.next(history, MainHistoryResultOneActivity.class);
        // The reopened result fills its score after a load, so the test waits for 2.5 before
        // checking the other fields.
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.text(again, R.id.txtUserScore).equals("2.5");
            }
        });
        assertEquals("English Language Test", AppDriver.text(again, R.id.txtExamName));
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.exam_recycleView)).getItemDecorationCount());
    }
}

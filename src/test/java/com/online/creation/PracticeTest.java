package com.online.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.online.creation.database.SqlHandler;
import com.online.creation.drawer.DrawerActivity;
import com.online.creation.practicesExam.PracticeExamFormActiivty;
import com.online.creation.practicesExam.PracticeExamResultActivity;
import com.online.creation.practicesExam.PracticeHistoryActivity;
import com.online.creation.practicesExam.PracticeHistoryResultActivity;
import com.online.creation.practicesExam.PracticeTermAndConditionActivity;
import com.online.creation.practicesExam.PracticeTestActivity;
import com.online.creation.practicesExam.PracticeTestExamDetailActivity;
import com.online.creation.untils.Credentials;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 and 5: a practice test from its subject to its result, its refusals, and its history. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Before
    public void logIn() throws Exception {
        AppDriver.freshBackend();
        AppDriver.logIn("student1", "pass123");
    }

    @Test
    public void subjectToResultWithAChangedAndAClearedAnswerThenTheHistoryShowsIt() throws Exception {
        final PracticeTestActivity subjects = Robolectric.buildActivity(PracticeTestActivity.class).setup().get();
        final Spinner spinner = (Spinner) subjects.findViewById(R.id.spinSubject);
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2;
            }
        });
        spinner.setSelection(1);
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return spinner.getSelectedItemPosition() == 1;
            }
        });
        SqlHandler sqlHandler = new SqlHandler(subjects);
        ContentValues old = new ContentValues();
        old.put("service_id", 1);
        old.put("serivce_title", "an earlier answer");
        old.put("serivce_qty", "1");
        old.put("select_value", "1");
        old.put("select_review", "0");
        sqlHandler.insert("service_table", old);
        subjects.findViewById(R.id.btn_search).performClick();
        assertEquals(0, sqlHandler.selectQuery("SELECT * FROM service_table").getCount());

        // Mathematics has one practice exam, 201.
        PracticeTestExamDetailActivity exams = AppDriver.next(subjects, PracticeTestExamDetailActivity.class);
        assertEquals("Mathematics", AppDriver.text(exams, R.id.txtSubjectName));
        final ListView list = (ListView) exams.findViewById(R.id.lvExam);
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        });
        list.performItemClick(null, 0, 0);
        assertEquals(1, Credentials.getExamType(exams));
        PracticeTermAndConditionActivity terms = AppDriver.next(exams, PracticeTermAndConditionActivity.class);

        terms.findViewById(R.id.layStartExam).performClick();
        assertEquals("Please accept the terms and conditions", ShadowToast.getTextOfLatestToast());
        terms.findViewById(R.id.accept_checkbox).performClick();
        assertFalse(((CheckBox) terms.findViewById(R.id.accept_checkbox)).isChecked());
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertFalse(((CheckBox) terms.findViewById(R.id.accept_checkbox)).isChecked());
        PracticeExamFormActiivty form = AppDriver.acceptAndStart(terms);

        // Exam 201: B (2 marks), C (1), E (1), D (2); 0.5 off a wrong answer; passing score 4.
        View question = AppDriver.question(form);
        question.findViewById(R.id.layOne).performClick();
        question.findViewById(R.id.layTwo).performClick();
        form.findViewById(R.id.btnNext).performClick();
        question = AppDriver.question(form);
        question.findViewById(R.id.layThree).performClick();
        question.findViewById(R.id.btnClear).performClick();
        form.findViewById(R.id.btnNext).performClick();
        question = AppDriver.question(form);
        assertEquals(View.VISIBLE, question.findViewById(R.id.layFive).getVisibility());
        question.findViewById(R.id.layOne).performClick();
        question.findViewById(R.id.layStar).performClick();
        form.findViewById(R.id.btnNext).performClick();
        question = AppDriver.question(form);
        assertEquals(View.GONE, question.findViewById(R.id.layFive).getVisibility());
        question.findViewById(R.id.layFour).performClick();
        question.findViewById(R.id.layStar).performClick();
        form.findViewById(R.id.btnPrevious).performClick();
        form.findViewById(R.id.btnPrevious).performClick();
        form.findViewById(R.id.btnPrevious).performClick();
        question = AppDriver.question(form);
        assertEquals(View.VISIBLE, question.findViewById(R.id.imageTwo).getVisibility());
        assertEquals(View.INVISIBLE, question.findViewById(R.id.imageOne).getVisibility());
        assertEquals(View.GONE, question.findViewById(R.id.laySelectStar).getVisibility());
        form.findViewById(R.id.btnNext).performClick();
        form.findViewById(R.id.btnNext).performClick();
        assertEquals(View.VISIBLE, AppDriver.question(form).findViewById(R.id.laySelectStar).getVisibility());
        form.findViewById(R.id.btnNext).performClick();
        question = AppDriver.question(form);
        assertEquals(View.VISIBLE, question.findViewById(R.id.imageFour).getVisibility());
        assertEquals(View.VISIBLE, question.findViewById(R.id.laySelectStar).getVisibility());

        form.findViewById(R.id.btnSubmit).performClick();
        PracticeExamResultActivity result = AppDriver.next(form, PracticeExamResultActivity.class);
        assertEquals("3.5", AppDriver.text(result, R.id.txtUserScore));
        assertEquals("6", AppDriver.text(result, R.id.tvFullScore));
        assertEquals("Fail", AppDriver.text(result, R.id.txtPassingStatus));
        assertEquals("0.5", AppDriver.text(result, R.id.txtNegtiveMark));
        assertEquals("Mathematics Practice Set 1", AppDriver.text(result, R.id.txtExamName));
        assertEquals(4, ((RecyclerView) result.findViewById(R.id.exam_recycleView)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) result.findViewById(R.id.exam_recycleView)).getItemDecorationCount());

        PracticeHistoryActivity history = Robolectric.buildActivity(PracticeHistoryActivity.class).setup().get();
        View attempt = AppDriver.row((RecyclerView) history.findViewById(R.id.historyRecycleView), 0);
        assertEquals("Mathematics Practice Set 1", AppDriver.text(history, R.id.txtSubject));
        attempt.performClick();
        final PracticeHistoryResultActivity again = AppDriver.next(history, PracticeHistoryResultActivity.class);
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.text(again, R.id.txtUserScore).equals("3.5");
            }
        });
        assertEquals("Fail", AppDriver.text(again, R.id.txtPassingStatus));
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.exam_recycleView)).getItemDecorationCount());
    }

    @Test
    public void aHistoryReplyThatIsNotJsonEndsTheWait() throws Exception {
        AppDriver.serveOnly("Service unavailable");
        Robolectric.buildActivity(PracticeHistoryActivity.class).setup();
        AppDriver.failureShown();
    }

    @Test
    public void atTheAttemptLimitTheBackEndsMessageShowsAndHomeOpens() throws Exception {
        // Exam 102 may be taken once; an empty submission is an attempt that scores nothing.
        Intent intent = new Intent().putExtra("term_condition", "<p>Once only.</p>").putExtra("exam_id", "102")
                .putExtra("exam_name", "General Knowledge Practice Set 2").putExtra("exam_type", 1);
        Credentials.SaveExamType(1, Robolectric.buildActivity(DrawerActivity.class).get());
        PracticeTermAndConditionActivity terms = Robolectric.buildActivity(PracticeTermAndConditionActivity.class, intent).setup().get();
        PracticeExamFormActiivty form = AppDriver.acceptAndStart(terms);
        form.findViewById(R.id.btnSubmit).performClick();
        PracticeExamResultActivity result = AppDriver.next(form, PracticeExamResultActivity.class);
        assertEquals("0", AppDriver.text(result, R.id.txtUserScore));

        Activity second = Robolectric.buildActivity(PracticeTermAndConditionActivity.class, intent).setup().get();
        second.findViewById(R.id.accept_checkbox).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        second.findViewById(R.id.layStartExam).performClick();
        AppDriver.next(second, DrawerActivity.class);
        assertEquals("You have reached the attempt limit for this exam.", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isFinishing());
    }
}

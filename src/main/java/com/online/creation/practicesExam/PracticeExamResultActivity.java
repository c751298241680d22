/*
 * Shows a finished practice exam's result, parsed from a JSON string passed in the launching
 * Intent's extras. onCreate sets up the toolbar with a tinted back arrow, then getResultData fills
 * the summary fields from the ExamStatus object and turns each entry of the AnswerResults array
 * into a ResultItem shown in the RecyclerView. Both the system Back button and the toolbar home
 * arrow start the drawer screen and finish this one instead of returning to the previous screen.
 */
package com.online.creation.practicesExam;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.online.creation.R;
import com.online.creation.adapter.ResultAdapter;
import com.online.creation.customItem.DividerItemDecoration;
import com.online.creation.customItem.ResultItem;
import com.online.creation.drawer.DrawerActivity;
import com.online.creation.helper.CustomTextMedium;
import com.online.creation.untils.Credentials;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PracticeExamResultActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;
    @InjectView(R.id.txtTotalQuestion)
    CustomTextMedium totalQuestionTextMedium;
    @InjectView(R.id.txtExamName)
    CustomTextMedium examNameTextMedium;
    @InjectView(R.id.tvFullScore)
    CustomTextMedium fullScoreTextMedium;
    @InjectView(R.id.txtCenterName)
    CustomTextMedium examCenterNameTextMedium;
    @InjectView(R.id.txtStudentName)
    CustomTextMedium studentNameTextMedium;
    @InjectView(R.id.txtUserScore)
    CustomTextMedium userScoreTextMedium;
    @InjectView(R.id.txtPassingScore)
    CustomTextMedium passScoreTextMedium;
    @InjectView(R.id.txtPassingStatus)
    CustomTextMedium passStatusTextMedium;
    @InjectView(R.id.txtExamDate)
    CustomTextMedium examDateTextMedium;
    @InjectView(R.id.txtNegtiveMark)
    CustomTextMedium negtaiveTextMedium;
    @InjectView(R.id.layNegtive)
    LinearLayout negativeLinearLayout;
    @InjectView(R.id.imgNo)
    ImageView noImageView;
    @InjectView(R.id.exam_recycleView)
    RecyclerView examRecyclerView;

    /**
     * exam_result carries the JSON text that is parsed; exam_type is shown as the exam name.
     */
    String mExamResult, mExamName;
    ResultAdapter resultAdapter;
    /**
     * Rows accumulate here as the answers are parsed; the list is never cleared.
     */
    ArrayList<ResultItem> resultItems = new ArrayList();
    String mPassStatus;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        // SRC_ATOP paints the icon's opaque pixels white, keeping its shape.
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolTitle.setText("Exam Result");

        Bundle extras = getIntent().getExtras();
        // With no extras nothing is parsed, so only the title and layout defaults appear and the
        // student name is left unset.
        if (extras != null) {
            mExamResult = extras.getString("exam_result");
            mExamName = extras.getString("exam_type");
            Log.i(">>", "mExamResult: " + mExamResult);
            // The name comes from what login stored through Credentials, not from the result JSON.
            studentNameTextMedium.setText(Credentials.getUserName(this));
            getResultData(mExamResult);
        }

    }


    /**
     * Expects {"ExamStatus":{...},"AnswerResults":[...]}. optString gives "" for missing summary
     * keys, but a missing ExamStatus or AnswerResults throws; if only AnswerResults is missing,
     * the summary is already filled and the list stays empty.
     */
    private void getResultData(String examResult) {
        try {
            JSONObject jObject = new JSONObject(examResult);
            JSONObject examStatus = jObject.getJSONObject("ExamStatus");
            String mUserScore = examStatus.optString("user_score");
            String mPassScore = examStatus.optString("passing_score");
            String mFullTotalScore = examStatus.optString("total_score");
            String mTotalQuestion = examStatus.optString("total_question");
            mPassStatus = examStatus.optString("pass_or_fail");
            String mNegativeMark = examStatus.optString("negative_mark");
            String mExamDate = examStatus.optString("exam_date");
            // From API 24 (N) the overload with a mode flag is used and below it the
            // single-argument one. total_question is rendered as HTML, so markup in it appears as
            // formatting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                totalQuestionTextMedium.setText(Html.fromHtml(mTotalQuestion, Html.FROM_HTML_MODE_COMPACT));
            } else {
                totalQuestionTextMedium.setText(Html.fromHtml(mTotalQuestion));
            }

            examNameTextMedium.setText(mExamName);
            fullScoreTextMedium.setText(mFullTotalScore);
            userScoreTextMedium.setText(mUserScore);
            passScoreTextMedium.setText(mPassScore);
            passStatusTextMedium.setText(mPassStatus);
            examDateTextMedium.setText(mExamDate);
            // Only the exact string "0" shows the label; "0.0" is shown as is and a missing key
            // shows blank.
            if (mNegativeMark.equals("0")) {
                negtaiveTextMedium.setText("No Negative Mark");
            } else {
                negtaiveTextMedium.setText(mNegativeMark);
            }


            JSONArray examResultArray = jObject.getJSONArray("AnswerResults");
            for (int i = 0; i < examResultArray.length(); i++) {
                JSONObject materialItemObject = examResultArray.getJSONObject(i);
                String mResultQuestion = materialItemObject.optString("question");
                String mResultPoint = materialItemObject.optString("marks");
                String mResultresponse = materialItemObject.optString("ans");
                String mCoreectAnswer = materialItemObject.optString("correct_ans");


                ResultItem resultItem = new ResultItem();
                // Ids are 1-based in array order: a 3-entry array gives rows 1, 2 and 3.
                resultItem.setResultId(i + 1);
                resultItem.setResultQuestion(mResultQuestion);
                resultItem.setResultPoint(mResultPoint);
                resultItem.setResultresponse(mResultresponse);
                resultItem.setCoreectAnswer(mCoreectAnswer);
                resultItems.add(resultItem);
                // Each pass builds a new adapter over the same growing list and reapplies the
                // layout manager and animator; after the last pass the adapter holds every row.
                resultAdapter = new ResultAdapter(PracticeExamResultActivity.this, resultItems);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                examRecyclerView.setLayoutManager(mLayoutManager);
                examRecyclerView.setItemAnimator(new DefaultItemAnimator());
                // This block runs once per answer, so the count check keeps a single divider
                // decoration instead of stacking one per row.
                if (examRecyclerView.getItemDecorationCount() == 0) {
                    examRecyclerView.addItemDecoration(new DividerItemDecoration(PracticeExamResultActivity.this, LinearLayoutManager.VERTICAL));
                }
                examRecyclerView.setAdapter(resultAdapter);


            }

        } catch (JSONException e) {
            // On a parse error the trace is printed and whatever was set before the failing key
            // stays on screen.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Intent mIntent = new Intent(this, DrawerActivity.class);
        startActivity(mIntent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar's up arrow enabled in onCreate; it gets the same
        // handling as Back, and super is still called for every item.
        if (id == android.R.id.home) {
            Intent mIntent = new Intent(this, DrawerActivity.class);
            startActivity(mIntent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

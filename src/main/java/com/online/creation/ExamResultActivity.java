/*
 * Shows the outcome of a finished exam. The launching intent carries the exam's JSON response as a
 * string extra ("exam_result") and an exam name ("exam_type"). Summary text views are filled from
 * the response's data.ExamStatus object, and a list is filled from its data.AnswerResults array.
 * Views are bound by ButterKnife in onCreate before any parsing, so getResultData can only run
 * after that inject call. Both back paths open DrawerActivity and finish this screen instead of
 * returning to the previous activity.
 */
package com.online.creation;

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

public class ExamResultActivity extends AppCompatActivity {

    /**
     * Backs the RecyclerView; it is assigned only inside getResultData's loop.
     */
    ResultAdapter resultAdapter;
    /**
     * Holds one entry per AnswerResults element, in array order; it is only appended to, once per
     * onCreate.
     */
    ArrayList<ResultItem> resultItems = new ArrayList<>();

    @InjectView(R.id.layNegtive)
    LinearLayout negativeLinearLayout;

    @InjectView(R.id.txtNegtiveMark)
    CustomTextMedium negtaiveTextMedium;

    @InjectView(R.id.txtCenterName)
    CustomTextMedium examCenterNameTextMedium;

    @InjectView(R.id.txtExamDate)
    CustomTextMedium examDateTextMedium;

    @InjectView(R.id.txtPassingStatus)
    CustomTextMedium passStatusTextMedium;

    @InjectView(R.id.txtPassingScore)
    CustomTextMedium passScoreTextMedium;

    @InjectView(R.id.txtUserScore)
    CustomTextMedium userScoreTextMedium;

    @InjectView(R.id.txtStudentName)
    CustomTextMedium studentNameTextMedium;

    @InjectView(R.id.tvFullScore)
    CustomTextMedium fullScoreTextMedium;

    @InjectView(R.id.txtExamName)
    CustomTextMedium examNameTextMedium;

    @InjectView(R.id.txtTotalQuestion)
    CustomTextMedium totalQuestionTextMedium;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;

    @InjectView(R.id.exam_recycleView)
    RecyclerView examRecyclerView;

    @InjectView(R.id.imgNo)
    ImageView noImageView;

    /**
     * mExamResult is the raw JSON extra, mExamName comes from the "exam_type" extra, and
     * mPassStatus is set from ExamStatus "pass_or_fail".
     */
    String mPassStatus,mExamResult,mExamName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        // Must follow setContentView, because the generated injector looks each id up in the
        // inflated layout and fails if one is absent.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tints the back icon white; SRC_ATOP keeps the icon's own alpha shape and replaces only
        // its colour.
        final Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolTitle.setText("Exam Result");

        Bundle getBundle = getIntent().getExtras();
        // With no extras, nothing is parsed and the screen keeps only the layout text plus the
        // toolbar title.
        if (getBundle != null) {
            mExamResult = getBundle.getString("exam_result");
            mExamName = getBundle.getString("exam_type");
            Log.i(">>", "mExamResult: "+mExamResult);
            studentNameTextMedium.setText(Credentials.getUserName(this));
            getResultData(mExamResult);
        }


    }

    /**
     * getJSONObject and getJSONArray throw JSONException when a key is missing, which the catch
     * below absorbs. optString returns "" for a missing key, so an absent field shows as blank
     * text rather than failing.
     */
    private void getResultData(String result) {
        try {
            JSONObject jsonObject= new JSONObject(result);
            JSONObject dataObject= jsonObject.getJSONObject("data");
            JSONObject subExamStatusObject = dataObject.getJSONObject("ExamStatus");

            String strUserScore = subExamStatusObject.optString("user_score");
            String srtPassingScore = subExamStatusObject.optString("passing_score");
            String strfullScore = subExamStatusObject.optString("total_score");
            String strTotalQuesion = subExamStatusObject.optString("total_question");
            mPassStatus = subExamStatusObject.optString("pass_or_fail");
            String mNegativeScore = subExamStatusObject.optString("negative_mark");
            String strDate = subExamStatusObject.optString("exam_date");
            // The two-argument Html.fromHtml exists only from API 24; older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                totalQuestionTextMedium.setText(Html.fromHtml(strTotalQuesion, Html.FROM_HTML_MODE_COMPACT));
            } else {
                totalQuestionTextMedium.setText(Html.fromHtml(strTotalQuesion));
            }

            examNameTextMedium.setText(mExamName);
            fullScoreTextMedium.setText(strfullScore);
            userScoreTextMedium.setText(strUserScore);
            passScoreTextMedium.setText(srtPassingScore);
            passStatusTextMedium.setText(mPassStatus);
            examDateTextMedium.setText(strDate);
            // Exact string match: "0" becomes the label, while "0.25" is shown as "0.25". "0.0",
            // or "" from a missing key, is shown as is.
            if(mNegativeScore.equals("0")){
                negtaiveTextMedium.setText("No Negative Mark");
            }else {
                negtaiveTextMedium.setText(mNegativeScore);
            }

            // Read after the summary views are set, so a missing array still leaves the summary on
            // screen.
            JSONArray jsonArray = dataObject.getJSONArray("AnswerResults");
            for(int i=0;i<jsonArray.length();i++){
                JSONObject job = jsonArray.getJSONObject(i);
                String question = job.optString("question");
                String marks = job.optString("marks");
                String mUserAnswer = job.optString("ans");
                String mCoreect_ans= job.optString("correct_ans");
                // This local is read from each answer object and shadows the field of the same
                // name; the field's value is left untouched.
                String mPassStatus = job.optString("pass_or_fail");


                ResultItem resultItem = new ResultItem();

                // One-based serial number: index 0 gives id 1, and index 4 gives id 5.
                int sl = i+1;
                resultItem.setResultId(sl);
                resultItem.setResultQuestion(question);
                resultItem.setResultPoint(marks);
                resultItem.setResultresponse(mUserAnswer);
                resultItem.setCoreectAnswer(mCoreect_ans);
                resultItem.setResultStatus(mPassStatus);

                resultItems.add(resultItem);
                // A new adapter is built over the growing list on each pass and reattached, so
                // after the last pass it covers every item. With an empty array the loop never
                // runs and the RecyclerView gets no adapter or layout manager.
                resultAdapter = new ResultAdapter(ExamResultActivity.this,resultItems);

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                examRecyclerView.setLayoutManager(mLayoutManager);
                examRecyclerView.setItemAnimator(new DefaultItemAnimator());
                if (examRecyclerView.getItemDecorationCount() == 0) {
                    examRecyclerView.addItemDecoration(new DividerItemDecoration(ExamResultActivity.this, LinearLayoutManager.VERTICAL));
                }
                examRecyclerView.setAdapter(resultAdapter);


            }

        } catch (JSONException e) {
            // Only the stack trace is printed; views set before the failing call keep their
            // values, and the rest stay at their layout defaults.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back replaces this screen with DrawerActivity rather than popping to whatever launched
        // it.
        startActivity(new Intent(ExamResultActivity.this,DrawerActivity.class));
        finish();//finishing activity
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow behaves like back; the super call still runs after finish.
        if (id == android.R.id.home) {
            startActivity(new Intent(ExamResultActivity.this,DrawerActivity.class));
            finish();//finishing activity
        }
        return super.onOptionsItemSelected(item);
    }
}

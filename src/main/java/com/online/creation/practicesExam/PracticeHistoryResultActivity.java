/*
 * Shows the result of one practice test the student took: a score summary plus a per-question
 * answer list. onCreate sets up the toolbar, reads exam_id, exam_date and exam_name from the
 * starting intent's extras and calls getResultData. That method shows a progress dialog and queues
 * a Volley GET for the exam and the user ID from Credentials. onResponse closes the dialog, fills
 * the summary labels from data.ExamStatus and turns data.AnswerResults into ResultItem rows. Back
 * and the up button simply finish, returning to the previous screen.
 */
package com.online.creation.practicesExam;

import android.app.ProgressDialog;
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.creation.R;
import com.online.creation.adapter.ResultAdapter;
import com.online.creation.customItem.DividerItemDecoration;
import com.online.creation.customItem.ResultItem;
import com.online.creation.helper.CustomTextMedium;
import com.online.creation.untils.AppRequestQueue;
import com.online.creation.untils.Credentials;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PracticeHistoryResultActivity extends AppCompatActivity {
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
     * Replaced on every pass of the answer loop; the last one built covers the full list.
     */
    ResultAdapter resultAdapter;
    /**
     * Opened by showDialog(true) and closed by showDialog(false) in either listener.
     */
    ProgressDialog dialog;

    /**
     * Filled only by getResultData, which appends without clearing, so calling it again would add
     * the rows a second time.
     */
    ArrayList<ResultItem> resultItems = new ArrayList<>();

    /**
     * Holds pass_or_fail from the latest response, which is also shown in passStatusTextMedium.
     */
    String mPassStatus;

    /**
     * mExamId goes into the request URL and mExamName into the exam name label; the exam date on
     * screen comes from the response instead.
     */
    String mExamId,mExamDate, mExamName;


    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam_result);
        // Must come after setContentView so the annotated fields resolve.
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        final Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolTitle.setText("Result");

        // The starter is expected to put exam_id, exam_date and exam_name as string extras; any
        // missing key, or a missing bundle, leaves the field null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mExamId = bundle.getString("exam_id");
            mExamDate = bundle.getString("exam_date");
           mExamName =  bundle.getString("exam_name");
        }

        getResultData();

    }

    public void getResultData(){
        showDialog(true);
        // The exam ID and the student ID are concatenated into the query string; no retry policy
        // is set here, so Volley's default applies.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://exam-portal.example/api/GetPracticeTestResult?examid="+mExamId+"&studentId="+Credentials.getUserID(this),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The dialog closes first, so it is gone even if parsing below fails.
                        showDialog(false);
                        Log.i("Start Data ", "Start Data: " + response);

                        try {
                            JSONObject jObj = new JSONObject(response);

                            // getJSONObject throws if data or ExamStatus is missing, which jumps
                            // straight to the toast with none of the labels set.
                            JSONObject dataObject = jObj.getJSONObject("data");

                            JSONObject statusObject = dataObject.getJSONObject("ExamStatus");

                            // optString returns an empty string for any absent key, so missing
                            // summary fields show blank rather than failing.
                            String  userScoreStr = statusObject.optString("user_score");
                            String  passScoreStr = statusObject.optString("passing_score");
                            String  fullScoreStr = statusObject.optString("total_score");
                            String totalQuestionStr = statusObject.optString("total_question");
                            mPassStatus = statusObject.optString("pass_or_fail");
                            String  negativeStr = statusObject.optString("negative_mark");
                            String  dateStr = statusObject.optString("exam_date");

                            // total_question is the only value parsed as HTML. From API 24 the
                            // flags overload is used; older devices take the single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                totalQuestionTextMedium.setText(Html.fromHtml(totalQuestionStr, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                totalQuestionTextMedium.setText(Html.fromHtml(totalQuestionStr));
                            }


                            examNameTextMedium.setText(mExamName);
                            fullScoreTextMedium.setText(fullScoreStr);
                            userScoreTextMedium.setText(userScoreStr);
                            passScoreTextMedium.setText(passScoreStr);
                            passStatusTextMedium.setText(mPassStatus);
                            examDateTextMedium.setText(dateStr);
                            // Only the exact string "0" becomes "No Negative Mark"; "0.25" is
                            // shown as is, and so are "0.0" and an empty value.
                            if(negativeStr.equals("0")){
                                negtaiveTextMedium.setText("No Negative Mark");
                            }else {
                                negtaiveTextMedium.setText(negativeStr);
                            }

                            // AnswerResults is read after the labels are set, so if it is absent
                            // the summary still shows and only the empty list and a toast reflect
                            // the failure.
                            JSONArray dataArray = dataObject.getJSONArray("AnswerResults");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject exam_o = dataArray.getJSONObject(i);
                                String question_str = exam_o.optString("question");
                                String marks_str = exam_o.optString("marks");
                                String response_str = exam_o.optString("ans");
                                String correctAnswer_str = exam_o.optString("correct_ans");
                                String resultStatus_str = exam_o.optString("pass_or_fail");

                                ResultItem resultItem = new ResultItem();
                                // Rows are numbered from 1: the third entry, i = 2, gets id 3.
                                resultItem.setResultId(i+1);
                                resultItem.setResultQuestion(question_str);
                                resultItem.setResultPoint(marks_str);
                                resultItem.setResultresponse(response_str);
                                resultItem.setCoreectAnswer(correctAnswer_str);
                                resultItem.setResultStatus(resultStatus_str);
                                resultItems.add(resultItem);

                                // The adapter and layout manager are rebuilt on each pass, so the
                                // list is reattached once per answer; with an empty AnswerResults
                                // no adapter is attached at all.
                                resultAdapter = new ResultAdapter(PracticeHistoryResultActivity.this, resultItems);
                                RecyclerView.LayoutManager studentDetailListLayoutManager = new LinearLayoutManager(getApplicationContext());
                                examRecyclerView.setLayoutManager(studentDetailListLayoutManager);
                                examRecyclerView.setItemAnimator(new DefaultItemAnimator());
                                // The count check keeps the loop from stacking one divider per
                                // answer; only the first pass adds it.
                                if (examRecyclerView.getItemDecorationCount() == 0) {
                                    examRecyclerView.addItemDecoration(new DividerItemDecoration(PracticeHistoryResultActivity.this, LinearLayoutManager.VERTICAL));
                                }
                                examRecyclerView.setAdapter(resultAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(PracticeHistoryResultActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or HTTP failures close the dialog and are only logged.
                showDialog(false);
                Log.i("Error::", "Error::" + volleyError);
            }
        }) {
        };

        //  Adding request to request queue
        AppRequestQueue.get(this).add(stringRequest);
    }

    private void showDialog(boolean loading) {
        if (loading) {
            dialog = ProgressDialog.show(this, "", "Loading.....");
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Finishes and returns to whatever screen started this one.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            // Up behaves like back here; super still runs and its result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows the result of one finished exam: a header with score, passing score, status, date,
 * question count and negative marking, followed by a per-question answer list. onCreate sets up
 * the toolbar, reads the exam id, name and date from the launching intent and calls getResultData,
 * which sends one Volley GET for the exam and student. The response's data object carries
 * ExamStatus for the header and AnswerResults for the rows, and each row becomes a ResultItem
 * shown through ResultAdapter. The shared progress dialog is opened before the request and closed
 * first thing on either response path. Back and up both finish the screen.
 */
package com.online.creation.activity;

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

public class MainHistoryResultOneActivity extends AppCompatActivity {

    /**
     * mExamId, mExamDate and mExamName come from intent extras; mPassStatus is filled from the
     * response.
     */
    String mExamId,mExamName,mExamDate,mPassStatus;

    ProgressDialog dialog;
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
    ResultAdapter resultAdapter;
    /**
     * Rows accumulate here. The list is not cleared before parsing, and getResultData runs once
     * from onCreate.
     */
    ArrayList<ResultItem> resultItems=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_back);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolTitle.setText("Result");

        Bundle extras=getIntent().getExtras();
        // Without extras the three fields stay null and the request still goes out, with the text
        // null as examId in the URL.
        if (extras !=null){
            mExamId =extras.getString("exam_id");
            mExamDate=extras.getString("exam_date");
            mExamName=extras.getString("exam_name");
        }
        getResultData();
    }

    public void getResultData() {
        showDialog(true);
        // The exam id and student id are joined into the query without encoding.
        final String url="https://exam-portal.example/api/GetMainTestResult?examId="+ mExamId +"&studentId="+ Credentials.getUserID(this);
        StringRequest mainResultRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is closed before parsing, so a malformed body only produces the toast
                // below.
                showDialog(false);
                Log.i("Start Data ", "Start Data: " + response);

                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // getJSONObject throws when data or ExamStatus is missing, which skips all
                    // view updates and lands in the catch.
                    JSONObject dataJsonObject=jsonObject.getJSONObject("data");
                    JSONObject jsonObject1=dataJsonObject.getJSONObject("ExamStatus");
                    String userScore=jsonObject1.optString("user_score");
                    String passingScore=jsonObject1.optString("passing_score");
                    String totalScore=jsonObject1.optString("total_score");
                    // Header fields use optString, so a missing key shows as empty text rather
                    // than failing.
                    String totalQuestion=jsonObject1.optString("total_question");
                    mPassStatus=jsonObject1.optString("pass_or_fail");
                    String negaiveMark=jsonObject1.optString("negative_mark");
                    String examDate=jsonObject1.optString("exam_date");


                    // total_question is rendered as HTML. The flagged fromHtml overload exists
                    // only from Android N, so older versions use the single-argument form.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        totalQuestionTextMedium.setText(Html.fromHtml(totalQuestion,Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        totalQuestionTextMedium.setText(Html.fromHtml(totalQuestion));
                    }

                    // The exam name shown comes from the intent, not the response, while the date
                    // shown comes from the response.
                    examNameTextMedium.setText(mExamName);
                    fullScoreTextMedium.setText(totalScore);
                    userScoreTextMedium.setText(userScore);
                    passScoreTextMedium.setText(passingScore);
                    passStatusTextMedium.setText(mPassStatus);
                    examDateTextMedium.setText(examDate);
                    // Only the exact text 0 becomes the No Negative Mark label: 0 gives the label,
                    // 0.25 is shown as is, and a missing key shows empty text.
                    if (negaiveMark.equals("0")) {
                        negtaiveTextMedium.setText("No Negative Mark");
                    }else {
                        negtaiveTextMedium.setText(negaiveMark);
                    }

                    // If AnswerResults is missing, the header is already filled when the exception
                    // reaches the catch, so the screen shows the summary together with the error
                    // toast.
                    JSONArray answerResultArray=dataJsonObject.getJSONArray("AnswerResults");
                    for (int i=0;i<answerResultArray.length();i++){

                        JSONObject jsonObject2=answerResultArray.getJSONObject(i);
                        String ansQuestion=jsonObject2.optString("question");
                        String ansPoint=jsonObject2.optString("marks");
                        String ansResponse=jsonObject2.optString("ans");
                        String ansCoreect=jsonObject2.optString("correct_ans");
                        String ansStatus=jsonObject2.optString("pass_or_fail");

                        ResultItem resultItem=new ResultItem();
                        // Row numbers are 1-based: the first array entry gets id 1 and the fifth
                        // gets 5.
                        resultItem.setResultId(i+1);
                        resultItem.setResultQuestion(ansQuestion);
                        resultItem.setResultPoint(ansPoint);
                        resultItem.setResultresponse(ansResponse);
                        resultItem.setCoreectAnswer(ansCoreect);
                        resultItem.setResultStatus(ansStatus);
                        resultItems.add(resultItem);
                        // This setup runs inside the loop, so the adapter, layout manager and
                        // animator are replaced for each entry and the last ones stay. With an
                        // empty array, no adapter is set at all.
                        resultAdapter=new ResultAdapter(MainHistoryResultOneActivity.this,resultItems);
                        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getApplicationContext());
                        examRecyclerView.setLayoutManager(linearLayoutManager);
                        examRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        // The count check keeps a single divider even though this block repeats
                        // for every entry.
                        if (examRecyclerView.getItemDecorationCount() == 0) {
                            examRecyclerView.addItemDecoration(new DividerItemDecoration(MainHistoryResultOneActivity.this,LinearLayoutManager.VERTICAL));
                        }
                        examRecyclerView.setAdapter(resultAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MainHistoryResultOneActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures close the dialog, log the Volley error and show the same toast as a
                // parse failure.
                showDialog(false);
                Log.i("Error::", "Error::" + error);
                Toast.makeText(MainHistoryResultOneActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }){

        };
        AppRequestQueue.get(this).add(mainResultRequest);
    }
    /**
     * true opens a new ProgressDialog stored in dialog. false dismisses that stored one, so it
     * needs an earlier true call.
     */
    private void showDialog(boolean state) {
        if (state) {
            dialog = ProgressDialog.show(this, "", "Loading.....");
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }
    @Override
    public void onBackPressed() {
        // Back just finishes, returning to whichever screen started this one.
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id= item.getItemId();
        // Up behaves like back, and the event is still handed to the superclass.
        if (id== android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

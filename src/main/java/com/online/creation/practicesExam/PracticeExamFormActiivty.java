/*
 * Exam-taking screen. onCreate reads exam_id, exam_name and the raw exam_response JSON from the
 * intent, parses every question into plateItems, then puts the first into shownItems, the
 * one-element list the adapter renders. Previous and Next move the index current and swap that
 * single element, and each choice the adapter reports is stored under the question at current.
 * Submit reads the stored rows into an id:option string, posts it, and opens the result screen
 * that matches Credentials' exam type.
 */
package com.online.creation.practicesExam;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.creation.ExamResultActivity;
import com.online.creation.R;
import com.online.creation.adapter.CustomAdapter;
import com.online.creation.customItem.PlateItem;
import com.online.creation.database.SqlHandler;
import com.online.creation.drawer.DrawerActivity;
import com.online.creation.helper.CustomTextMedium;
import com.online.creation.untils.AppRequestQueue;
import com.online.creation.untils.Credentials;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The exam form of a practice or a main exam (Credentials' exam type tells which). It shows one
 * question of exam_response at a time through CustomAdapter, keeps each choice the adapter reports
 * in service_table (service_id = question id, serivce_qty = option 1 to 5, 0 for none), and
 * submits the stored answers, then opens the result.
 */
public class PracticeExamFormActiivty extends AppCompatActivity implements View.OnClickListener, CustomAdapter.OnItemClick, CustomAdapter.OnCheckClick {

    RecyclerView questionRecyclerView;
    ProgressDialog dialog;
    SqlHandler sqlHandler;
    CustomAdapter customAdapter;
    /**
     * All parsed questions in server order; index i holds the question numbered i + 1.
     */
    ArrayList<PlateItem> plateItems = new ArrayList<>();
    /**
     * Holds only the question on screen; CustomAdapter shows this list.
     */
    ArrayList<PlateItem> shownItems = new ArrayList<>();
    /**
     * Index into plateItems of the question on screen; it starts at 0 and stays within 0 to size -
     * 1 because Previous and Next check bounds.
     */
    int current;
    /**
     * Both stay null when the intent has no extras, which also leaves plateItems empty.
     */
    String mExamId, mExamName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_form);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        sqlHandler = new SqlHandler(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mExamId = bundle.getString("exam_id");
            mExamName = bundle.getString("exam_name");
            // Parsing must finish before the adapter is built below, since only the first parsed
            // question is copied into shownItems.
            getQuestions(bundle.getString("exam_response"));
        }
        ((CustomTextMedium) findViewById(R.id.toolbar_title)).setText(mExamName);

        // With no questions shownItems stays empty; the bounds checks in onClick then block both
        // Previous and Next, so showQuestion's set(0) is never reached.
        if (!plateItems.isEmpty()) {
            shownItems.add(plateItems.get(0));
        }
        // The activity passes itself as both listeners, so the adapter's callbacks arrive at
        // sendCounterId and sendCheck.
        customAdapter = new CustomAdapter(this, shownItems, this, this);
        questionRecyclerView = (RecyclerView) findViewById(R.id.questionRecycleView);
        questionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        questionRecyclerView.setAdapter(customAdapter);
        findViewById(R.id.btnPrevious).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    private void getQuestions(String examResponse) {
        try {
            // Expects {"data":{"questions":[...]}}; a missing level throws and leaves plateItems
            // empty.
            JSONArray questions = new JSONObject(examResponse).getJSONObject("data").getJSONArray("questions");
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = questions.getJSONObject(i);
                // getInt stops the loop at the first entry whose question_id is not an int,
                // keeping the questions already added; a bad third entry, for example, leaves two
                // questions. The other fields use optString and default to "".
                plateItems.add(new PlateItem(question.getInt("question_id"), i + 1, question.optString("question"),
                        question.optString("paragraph"), question.optString("option_a"), question.optString("option_b"),
                        question.optString("option_c"), question.optString("option_d"), question.optString("option_e")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showQuestion(int index) {
        current = index;
        // Replaces the single shown element rather than adding one, so the adapter always renders
        // exactly one question; notifyDataSetChanged makes it rebind.
        shownItems.set(0, plateItems.get(index));
        customAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPrevious:
                // At the first question Previous does nothing.
                if (current > 0) {
                    showQuestion(current - 1);
                }
                break;
            case R.id.btnNext:
                // With three questions current runs 0, 1, 2, and Next at 2 is ignored.
                if (current < plateItems.size() - 1) {
                    showQuestion(current + 1);
                }
                break;
            case R.id.btnSubmit:
                // Submit works at any point; questions left unanswered are absent from the sent
                // string.
                submitExam();
                break;
        }
    }

    /**
     * Stores what CustomAdapter reports for the question on screen, replacing its earlier row.
     */
    @Override
    public void sendCounterId(int questionNo, int selectValue, int review) {
        // Guards the get below: with no questions current is 0 and plateItems.get(0) would throw.
        if (plateItems.isEmpty()) {
            return;
        }
        // The row is keyed by the question at current, not by the questionNo argument, which is
        // stored as the chosen option.
        PlateItem item = plateItems.get(current);
        ContentValues cv = new ContentValues();
        cv.put("service_id", item.getQuestionId());
        cv.put("serivce_title", item.getQuestionName());
        cv.put("serivce_qty", questionNo);
        cv.put("select_value", selectValue);
        cv.put("select_review", review);
        // A changed answer must not leave two rows for one question, because submitExam sends
        // every row with a nonzero option.
        sqlHandler.DeleteUserService(String.valueOf(item.getQuestionId()));
        sqlHandler.insert("service_table", cv);
    }

    /**
     * The adapter's check callback is accepted, but nothing is stored for it.
     */
    @Override
    public void sendCheck(int value) {
    }

    private void submitExam() {
        // Final so the anonymous request can read it in getParams, which Volley calls when it
        // sends the request, after this method has filled it.
        final StringBuilder answers = new StringBuilder();
        // Column 0 is the question id and column 1 the chosen option.
        Cursor cursor = sqlHandler.selectQuery("SELECT service_id,serivce_qty FROM service_table");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Rows with option 0 (no choice) are skipped, and commas go only before the second
                // and later entries: rows (101,2), (102,0), (103,4) give 101:2,103:4.
                if (!cursor.getString(1).equals("0")) {
                    answers.append(answers.length() == 0 ? "" : ",").append(cursor.getString(0)).append(":").append(cursor.getString(1));
                }
            }
            cursor.close();
        }
        // Opened before queueing because both listeners dismiss it.
        showDialog(true);
        StringRequest request = new StringRequest(Request.Method.POST, "https://exam-portal.example/api/SubmitExam",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showDialog(false);
                        Log.i("Submit Data ", "Submit Data: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A non-success status shows the server's message and keeps the form
                            // open, with the stored answers intact, so submit can be pressed
                            // again.
                            if (jsonObject.optString("status").equals("success")) {
                                Intent intent;
                                // Exam type 1 goes to PracticeExamResultActivity with only the
                                // data object; any other value goes to ExamResultActivity with the
                                // whole response body.
                                if (Credentials.getExamType(PracticeExamFormActiivty.this) == 1) {
                                    intent = new Intent(PracticeExamFormActiivty.this, PracticeExamResultActivity.class);
                                    intent.putExtra("exam_result", jsonObject.getJSONObject("data").toString());
                                } else {
                                    intent = new Intent(PracticeExamFormActiivty.this, ExamResultActivity.class);
                                    intent.putExtra("exam_result", response);
                                }
                                // The exam name travels under the key exam_type for both result
                                // screens.
                                intent.putExtra("exam_type", mExamName);
                                startActivity(intent);
                                // Finishing removes the form from the back stack, so back from the
                                // result cannot return to an exam already submitted.
                                finish();
                            } else {
                                Toast.makeText(PracticeExamFormActiivty.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showDialog(false);
                // On a network failure only the dialog closes; the answers stay in service_table
                // for another submit.
                Log.i("Error::", "Error::" + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as form parameters in the POST body; answers is "" when no question has a
                // choice.
                Map<String, String> params = new HashMap<String, String>();
                params.put("studentId", Credentials.getUserID(PracticeExamFormActiivty.this));
                params.put("examId", mExamId);
                params.put("answers", answers.toString());
                return params;
            }
        };
        AppRequestQueue.get(this).add(request);
        // Sets a 500000 ms (500 s) timeout with 0 retries, so the answers are posted once and a
        // timeout does not resend them.
        request.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void showDialog(boolean visible) {
        if (visible) {
            // show already displays the dialog; the instance is kept for the dismiss.
            dialog = ProgressDialog.show(this, "", "Loading.....");
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves for the home screen without submitting, and the stored answers are not
        // cleared here.
        startActivity(new Intent(this, DrawerActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, DrawerActivity.class));
            finish();
        }
        // Home still reaches super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
}

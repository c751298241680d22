/*
 * Lets a student pick a practice subject and move on to its exam details. onCreate requests the
 * subject list for the stored user id and fills the spinner from it. The selection listener keeps
 * the chosen CategoryItem's id and name in mSubjectId and mSubjectName. Pressing the search button
 * empties two local tables through SqlHandler, opens PracticeTestExamDetailActivity with that
 * subject and finishes this screen. subjectItems and subjectStrings are filled in the same order,
 * so a spinner position indexes both.
 */
package com.online.creation.practicesExam;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.creation.R;
import com.online.creation.customItem.CategoryItem;
import com.online.creation.database.SqlHandler;
import com.online.creation.drawer.DrawerActivity;
import com.online.creation.helper.CustomButton;
import com.online.creation.helper.CustomTextMedium;
import com.online.creation.untils.AppRequestQueue;
import com.online.creation.untils.Credentials;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PracticeTestActivity extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.spinSubject)
    Spinner spinSubject;
    @InjectView(R.id.btn_search)
    CustomButton submit;

    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;

    ProgressDialog dialog;

    /**
     * Parallel lists: subjectStrings supplies the spinner text and subjectItems holds the matching
     * ids at the same index.
     */
    ArrayList<String> subjectStrings = new ArrayList<>();
    ArrayList<CategoryItem> subjectItems = new ArrayList<>();

    /**
     * Written only by the spinner's selection callback, and null until the spinner reports a
     * selection.
     */
    String mSubjectId, mSubjectName;

    SqlHandler sqlHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practicetest);
        ButterKnife.inject(this);
        sqlHandler = new SqlHandler(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolTitle.setText("Practice Test");

        // The request is only queued here, and Volley delivers its response later on the main
        // thread, so the selection listener is attached before any adapter is set.
        getSubjectData();
        setListener();
    }

    private void setListener() {

        submit.setOnClickListener(this);
        spinSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses position as an index into subjectItems, which relies on both lists being
                // filled in the same order.
                mSubjectId = subjectItems.get(position).getPracticeId();
                mSubjectName = subjectItems.get(position).getPracticesubject();
                Log.i("mSubjectId:", "onItemSelected: " + mSubjectId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void getSubjectData() {

        showDialog(true);
        StringRequest postRequest = new StringRequest(Request.Method.GET, "https://exam-portal.example/api/GetPracticeSubjects?studentid=" + Credentials.getUserID(PracticeTestActivity.this),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showDialog(false);
                        Log.i("Resposne Subject", "Resposne State" + response);
                        try {
                            subjectItems.clear();
                            subjectItems.clear();

                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONArray throws when "data" is missing or not an array, and that
                            // lands in the catch below with a toast.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jobject = jsonArray.getJSONObject(i);
                                String id = jobject.optString("ID");
                                String practicesubject = jobject.optString("SubjectName");

                                CategoryItem categoryItem = new CategoryItem();
                                categoryItem.setPracticeId(id);
                                categoryItem.setPracticesubject(practicesubject);
                                subjectItems.add(categoryItem);

                                // Added in the same iteration as the CategoryItem so the two lists
                                // stay aligned.
                                subjectStrings.add(jobject.optString("SubjectName"));

                                // The adapter is rebuilt and set on each iteration, so after the
                                // loop the spinner shows every name collected so far.
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(PracticeTestActivity.this, R.layout.spinner_item_row);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                adapter.addAll(subjectStrings);
                                spinSubject.setAdapter(adapter);
                            }
                        } catch (JSONException e) {
                            showDialog(false);
                            e.printStackTrace();
                            Toast.makeText(PracticeTestActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showDialog(false);
                        Log.i("Error::", "Error::" + error);
                    }
                }
        ) {
        };
        AppRequestQueue.get(this).add(postRequest);
        // Volley retry policy: a 500 000 ms (500 s) initial timeout, zero retries and the default
        // backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(PracticeTestActivity.this, DrawerActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(PracticeTestActivity.this, DrawerActivity.class);
                startActivity(intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each show call creates a new ProgressDialog and overwrites the field, and hide dismisses the
     * last one stored.
     */
    private void showDialog(boolean visible) {
        if (visible) {
            dialog = ProgressDialog.show(this, "", "Loading.....");
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_search:

                // Both local tables are emptied before the detail screen opens.
                sqlHandler.DeleteALlService("service_table");
                sqlHandler.DeleteALlCross("croos_table");
                Intent intent = new Intent(PracticeTestActivity.this, PracticeTestExamDetailActivity.class);
                // If the spinner never reported a selection, both extras are null.
                intent.putExtra("subject_id", mSubjectId);
                intent.putExtra("subject_name", mSubjectName);
                startActivity(intent);
                finish();

                break;

        }

    }
}

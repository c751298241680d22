/*
 * Exam list screen. onCreate sets up the toolbar, empties two local answer tables through
 * SqlHandler and then calls getExamData, which fetches this student's main exams. The response's
 * data array is mapped into MainExamItem objects in mainExamItems, which MainTestExamAdapter
 * displays. showDialog brackets the request: the dialog opens before queueing and is closed in
 * both the success and the error listener.
 */
package com.online.creation.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.creation.R;
import com.online.creation.adapter.MainTestExamAdapter;
import com.online.creation.customItem.MainExamItem;
import com.online.creation.database.SqlHandler;
import com.online.creation.drawer.DrawerActivity;
import com.online.creation.helper.CustomTextMedium;
import com.online.creation.untils.AppRequestQueue;
import com.online.creation.untils.Credentials;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the main exams; a row opens ExamTermAndConditionActivity. A new attempt starts with no
 * stored answers, as the practice path clears them.
 */
public class MainTestActivity extends AppCompatActivity {

    RecyclerView examRecyclerView;
    ProgressDialog dialog;
    /**
     * Cleared in onResponse before refilling, so it holds only the latest response's exams.
     */
    ArrayList<MainExamItem> mainExamItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_test);
        examRecyclerView = (RecyclerView) findViewById(R.id.mainExamRecycleView);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        ((CustomTextMedium) findViewById(R.id.toolbar_title)).setText("Main Test");

        SqlHandler sqlHandler = new SqlHandler(this);
        // service_table must stay the name PracticeExamFormActiivty writes answers to and reads on
        // submit; emptying it here, before any exam is chosen, keeps answers from an earlier
        // attempt out of the next submission.
        sqlHandler.DeleteALlService("service_table");
        sqlHandler.DeleteALlCross("croos_table");
        getExamData();
    }

    private void getExamData() {
        // The dialog field must be set before any listener runs, since both listeners call
        // showDialog(false), which dismisses it.
        showDialog(true);
        // GET with the id from Credentials appended as the studentId query parameter.
        StringRequest request = new StringRequest(Request.Method.GET, "https://exam-portal.example/api/GetMainExams?studentId=" + Credentials.getUserID(this),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showDialog(false);
                        Log.i("Response Exams::", "Response Exams::::" + response);
                        try {
                            // A body that is not a JSON object or has no data array throws here;
                            // the catch then leaves the RecyclerView without an adapter.
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                            mainExamItems.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                MainExamItem item = new MainExamItem();
                                // optString yields "" for a missing key, so an exam lacking a
                                // field still gets a row; for example {"exam_id":"7"} gives a row
                                // with an empty name, type, language and terms.
                                item.setExamId(object.optString("exam_id"));
                                item.setExamName(object.optString("exam_name"));
                                item.setExamType(object.optString("exam_type"));
                                item.setExamLanguage(object.optString("exam_language"));
                                item.setExamTermAndConditions(object.optString("term_condition"));
                                mainExamItems.add(item);
                            }
                            // The layout manager and adapter are set only after a parsed response,
                            // so on an error the list stays empty.
                            examRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            examRecyclerView.setAdapter(new MainTestExamAdapter(MainTestActivity.this, mainExamItems));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showDialog(false);
                Log.i("Error::", "Error::" + error);
            }
        });
        AppRequestQueue.get(this).add(request);
        // Sets a 500000 ms (500 s) timeout and 0 retries, so a slow request waits long but is sent
        // once.
        request.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void showDialog(boolean visible) {
        if (visible) {
            // ProgressDialog.show already displays the dialog; the returned instance is kept so
            // the later false call can dismiss it.
            dialog = ProgressDialog.show(this, "", "Loading.....");
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing means that reopening the list creates a new activity, which clears the answer
        // tables and fetches the exams again.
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

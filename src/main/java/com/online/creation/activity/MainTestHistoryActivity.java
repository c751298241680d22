/*
 * History screen for main tests. onCreate sets up the toolbar and calls getHistoryData, whose GET
 * returns a data array; each entry becomes a PracticeHistoryItem in historyItems, shown through
 * MainTestHistoryAdapter, so the same item type serves both practice and main history. The
 * progress dialog opens before the request and closes in either listener. Back and up restart
 * DrawerActivity and finish this screen.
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
import com.online.creation.adapter.MainTestHistoryAdapter;
import com.online.creation.customItem.PracticeHistoryItem;
import com.online.creation.drawer.DrawerActivity;
import com.online.creation.helper.CustomTextMedium;
import com.online.creation.untils.AppRequestQueue;
import com.online.creation.untils.Credentials;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the student's main test attempts; a row opens MainHistoryResultOneActivity.
 */
public class MainTestHistoryActivity extends AppCompatActivity {

    RecyclerView historyRecycleView;
    ProgressDialog dialog;
    /**
     * Cleared at the start of each parse, so it holds only the latest response's attempts.
     */
    ArrayList<PracticeHistoryItem> historyItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_practice_history layout, which must provide historyRecycleView,
        // toolbar and toolbar_title for the lookups below.
        setContentView(R.layout.activity_practice_history);
        historyRecycleView = (RecyclerView) findViewById(R.id.historyRecycleView);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        ((CustomTextMedium) findViewById(R.id.toolbar_title)).setText("Main Test History");
        getHistoryData();
    }

    private void getHistoryData() {
        // Must run before queueing, because both listeners dismiss the dialog field this sets.
        showDialog(true);
        StringRequest request = new StringRequest(Request.Method.GET, "https://exam-portal.example/api/GetMainTestHistory?studentId=" + Credentials.getUserID(this),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showDialog(false);
                        Log.i("Response History::", "Response History::::" + response);
                        try {
                            // A non-object body or a missing data array throws here and the list
                            // never gets an adapter.
                            JSONArray dataArray = new JSONObject(response).getJSONArray("data");
                            historyItems.clear();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject exam = dataArray.getJSONObject(i);
                                PracticeHistoryItem item = new PracticeHistoryItem();
                                // m_e_id is stored in the field named for practice exams because
                                // the item type is shared; getPracticeExamId returns this
                                // main-test id for these rows.
                                item.setPracticeExamId(exam.optString("m_e_id"));
                                item.setSubject(exam.optString("exam_name"));
                                // Missing keys read as "", so an attempt without a date still gets
                                // a row.
                                item.setDate(exam.optString("exam_date"));
                                item.setCategory(exam.optString("category"));
                                item.setSubCategory(exam.optString("sub_category"));
                                historyItems.add(item);
                            }
                            historyRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            // The adapter receives historyItems itself, not a copy.
                            historyRecycleView.setAdapter(new MainTestHistoryAdapter(MainTestHistoryActivity.this, historyItems));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the dialog closes on failure; no message is shown and the list stays empty.
                showDialog(false);
            }
        });
        AppRequestQueue.get(this).add(request);
        // Sets a 500000 ms (500 s) timeout with 0 retries, so the request is sent once.
        request.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void showDialog(boolean loading) {
        if (loading) {
            // show already displays the dialog; the instance is kept for the later dismiss.
            dialog = ProgressDialog.show(this, "", "Loading.....");
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, DrawerActivity.class));
        // Back and up both start a new DrawerActivity and finish this one, so reopening history
        // fetches it again.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, DrawerActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

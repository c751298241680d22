/*
 * Shows the signed-in student's practice test history as a list. onCreate lays out the screen,
 * binds views through ButterKnife, styles the toolbar and calls getHistoryData, which opens a
 * progress dialog and queues a Volley GET keyed by the user ID from Credentials. On a "success"
 * status, each entry of the response's data array becomes a PracticeHistoryItem in
 * practiceHistoryItems, and a new adapter shows that list. Every listener path closes the dialog
 * through showDialog(false). Both the back key and the toolbar up button open DrawerActivity and
 * finish this screen.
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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.creation.R;
import com.online.creation.adapter.PracticeHistoryTestAdapter;
import com.online.creation.customItem.PracticeHistoryItem;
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

public class PracticeHistoryActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;
    @InjectView(R.id.historyRecycleView)
    RecyclerView historyRecycleView;

    PracticeHistoryTestAdapter practiceHistoryTestAdapter;
    /**
     * showDialog(true) sets this and showDialog(false) dismisses it, so a dismiss must follow a
     * show or this is still null.
     */
    ProgressDialog dialog;

    /**
     * Backing list for the adapter. It is cleared before the request and again in onResponse, so a
     * reload replaces rows instead of appending them.
     */
    ArrayList<PracticeHistoryItem> practiceHistoryItems = new ArrayList<>();

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_practice_history);
        // Must follow setContentView so the annotated fields can be found; toolbar and toolTitle
        // are used just below.
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar set on the line above, which is why these calls
        // can dereference it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // SRC_ATOP paints white only over the icon's opaque pixels, so the arrow keeps its shape.
        final Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolTitle.setText("Practice Test History");

        getHistoryData();

    }

    private void getHistoryData() {

        // The dialog opens before the request is queued; each response or error path below closes
        // it.
        showDialog(true);
        practiceHistoryItems.clear();

        Log.i(">>", "Login ID: " + Credentials.getUserID(this));
        // The student ID is appended to the query string as is; getParams returns an empty map, so
        // no further parameters are sent.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://exam-portal.example/api/GetPracticeTestHistory?studentId=" + Credentials.getUserID(this),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.i("Response Notice::", "Response Notice::::" + response);

                        try {
                            JSONObject jObj = new JSONObject(response);
                            String status = jObj.optString("status");
                            String message = jObj.optString("message");

                            practiceHistoryItems.clear();

                            // optString yields an empty string for a missing key, so an absent
                            // status falls into the else branch, as does any value other than
                            // exactly "success".
                            if (status.equals("success")) {
                                showDialog(false);

                                // getJSONArray throws if data is missing or not an array, and that
                                // JSONException lands in the catch below. Two entries in data
                                // produce two items, in the server's order.
                                JSONArray dataArray = jObj.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {

                                    JSONObject exam_o = dataArray.getJSONObject(i);
                                    String p_e_id = exam_o.optString("p_e_id");
                                    String exam_name = exam_o.optString("exam_name");
                                    String exam_date = exam_o.optString("exam_date");
                                    Log.i(">>", ">>date: "+ exam_date);

                                    PracticeHistoryItem exam_item = new PracticeHistoryItem();
                                    exam_item.setSubject(exam_name);
                                    exam_item.setPracticeExamId(p_e_id);
                                    exam_item.setDate(exam_date);

                                    practiceHistoryItems.add(exam_item);
                                }

                                // Each successful response builds a fresh adapter and layout
                                // manager, replacing whatever the list showed before.
                                practiceHistoryTestAdapter = new PracticeHistoryTestAdapter(PracticeHistoryActivity.this, practiceHistoryItems);
                                RecyclerView.LayoutManager studentDetailListLayoutManager = new LinearLayoutManager(getApplicationContext());
                                historyRecycleView.setLayoutManager(studentDetailListLayoutManager);
                                historyRecycleView.setItemAnimator(new DefaultItemAnimator());
                                historyRecycleView.setAdapter(practiceHistoryTestAdapter);

                            } else {
                                showDialog(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showDialog(false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or HTTP failures only close the dialog; nothing is shown to the user.
                showDialog(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
            Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Adding request to request queue
        AppRequestQueue.get(this).add(stringRequest);
        // A 500000 ms timeout, about 8 minutes 20 seconds, with 0 retries, so a failed call is not
        // repeated.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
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
     * Goes to DrawerActivity and finishes, instead of the default back behaviour.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, DrawerActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            Intent intent = new Intent(this, DrawerActivity.class);
            startActivity(intent);
            finish();
        }
        // The home case also falls through to super, and super's result is returned.
        return super.onOptionsItemSelected(item);
    }
}

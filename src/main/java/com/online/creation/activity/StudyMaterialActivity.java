/*
 * Lists the study material notices, like PreviousPaperActivity lists the previous papers. The
 * notice type, the title and the row adapter are hooks that CurrentAffairsActivity and
 * NoticeActivity override for their own lists.
 */
package com.online.creation.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import com.online.creation.adapter.StudyMaterialAdapter;
import com.online.creation.customItem.NoticeItem;
import com.online.creation.drawer.DrawerActivity;
import com.online.creation.helper.CustomTextMedium;
import com.online.creation.untils.AppRequestQueue;
import com.online.creation.untils.CheckConnection;
import com.online.creation.untils.Credentials;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyMaterialActivity extends AppCompatActivity {

    /**
     * Holds the notice list of this class and of every subclass, found by the lvFaq id.
     */
    RecyclerView faqRecyclerView;
    ArrayList<NoticeItem> noticeItems = new ArrayList<>();
    /**
     * Consulted once in onCreate; a connection lost later is not checked again.
     */
    CheckConnection chk;
    ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_material);
        faqRecyclerView = (RecyclerView) findViewById(R.id.lvFaq);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable up = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        up.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(up);
        ((CustomTextMedium) findViewById(R.id.toolbar_title)).setText(getScreenTitle());
        chk = new CheckConnection(this);
        // Offline, no request is made and only the alert appears, so showDialog(false) never runs
        // with no progress dialog created.
        if (chk.isConnected()) {
            getNoticeData();
        } else {
            getDialog();
        }
    }

    /**
     * Hook whose value goes straight into the request URL, so an override must return a URL-safe
     * word like the current ones.
     */
    protected String getNoticeType() {
        return "study_material";
    }

    protected String getScreenTitle() {
        return "Study Material";
    }

    /**
     * Hook called once per successful response with noticeItems itself, not a copy.
     */
    protected RecyclerView.Adapter getNoticeAdapter(ArrayList<NoticeItem> items) {
        return new StudyMaterialAdapter(this, items);
    }

    private void getNoticeData() {
        // Opened before queueing because both listeners dismiss it.
        showDialog(true);
        // For example, the base class sends noticeType=study_material and NoticeActivity sends
        // noticeType=notice, each with the student id from Credentials.
        StringRequest request = new StringRequest(Request.Method.GET, "https://notices.example/Api/GetAllNotice?studentID=" + Credentials.getUserID(this) + "&noticeType=" + getNoticeType(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("Response Notice::", "Response Notice::::" + response);
                        showDialog(false);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Cleared before the status check, so a non-success response also
                            // leaves the list empty, and with no adapter set nothing is shown.
                            noticeItems.clear();
                            // optString returns "" when status is absent, so a missing status
                            // counts as failure; a success without a data array throws and is
                            // caught below.
                            if (jsonObject.optString("status").equals("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    NoticeItem item = new NoticeItem();
                                    // n_id and notice_subject become the item's id and subject;
                                    // missing keys become "".
                                    item.setNoticeId(object.optString("n_id"));
                                    item.setNoticeSubject(object.optString("notice_subject"));
                                    noticeItems.add(item);
                                }
                                faqRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                // The adapter comes from the hook, so each subclass gets its own
                                // adapter for the same data.
                                faqRecyclerView.setAdapter(getNoticeAdapter(noticeItems));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the dialog closes on failure; no message is shown.
                showDialog(false);
            }
        });
        AppRequestQueue.get(this).add(request);
        // Sets a 500000 ms (500 s) timeout with 0 retries, so the request is sent once.
        request.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void showDialog(boolean state) {
        if (state) {
            // show already displays the dialog; the instance is kept for the dismiss.
            dialog = ProgressDialog.show(this, "", "Loading.....");
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back starts a new DrawerActivity and finishes this screen, whichever subclass is
        // showing.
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

    private void getDialog() {
        // Shown instead of fetching when offline; its button only dismisses the alert, and the
        // fetch is not retried.
        new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog)
                .setMessage("It looks like your internet connection is off. Please turn it on and again")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}

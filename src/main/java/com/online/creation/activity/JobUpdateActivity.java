/*
 * Shows a list of job update notices for the signed-in student, fetched once when the screen
 * opens. onCreate sets up the toolbar, then calls getJobUpdate when CheckConnection reports a
 * connection, or shows an offline alert through getDialog. getJobUpdate sends a Volley GET, turns
 * each entry of the response's data array into a NoticeItem and binds the list to the RecyclerView
 * through JobUpdateAdapter. The progress dialog is opened before the request and closed on every
 * response path, so showDialog(true) must come before showDialog(false). Back and the toolbar up
 * button both open DrawerActivity and finish this screen.
 */
package com.online.creation.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.creation.R;
import com.online.creation.adapter.JobUpdateAdapter;
import com.online.creation.customItem.NoticeItem;
import com.online.creation.drawer.DrawerActivity;
import com.online.creation.helper.CustomTextMedium;
import com.online.creation.untils.AppRequestQueue;
import com.online.creation.untils.CheckConnection;
import com.online.creation.untils.Credentials;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobUpdateActivity extends AppCompatActivity {

    CheckConnection chk;
    ProgressDialog dialog;
    private JobUpdateAdapter jobUpdateAdapter;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;
    @InjectView(R.id.lvFaq)
    RecyclerView faqRecyclerView;

    RecyclerView.LayoutManager mLayoutManager;

    /**
     * This list backs the adapter and is cleared at the start of each response, before parsing.
     */
    ArrayList<NoticeItem> noticeItems=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_update);
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The back icon is tinted white with SRC_ATOP so it stays visible on the toolbar.
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolTitle.setText("Job Update");

        // Connectivity is checked once. When offline, no request is sent and the list stays empty
        // until the screen is opened again.
        chk=new CheckConnection(this);
        if(chk.isConnected()){
            getJobUpdate();
        }
        else {
            getDialog();
        }
    }
    private void getJobUpdate() {
        showDialog(true);
        // The student id and notice type are joined into the query string as is, without encoding.
        String url="https://exam-portal.example/Api/GetAllNotice?studentID="+ Credentials.getUserID(JobUpdateActivity.this)+"&noticeType=job_updates";
        StringRequest request=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.i("Response JobUpdate::", "Response JobUpdate::::" + response);

                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // optString yields an empty string for a missing key, so a response without a
                    // status falls to the else branch and only hides the dialog.
                    String stt=jsonObject.optString("status");
                    String msg=jsonObject.optString("message");
                    noticeItems.clear();
                    if(stt.equals("success")) {
                        showDialog(false);
                        // getJSONArray throws when data is absent or not an array. The catch below
                        // then hides the dialog and shows the error toast.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj=jsonArray.getJSONObject(i);
                            String noticeId=obj.optString("n_id");
                            String noticeSubject=obj.optString("notice_subject");
                            String notice=obj.optString("notice");
                            NoticeItem noticeItem=new NoticeItem();
                            noticeItem.setNoticeId(noticeId);
                            noticeItem.setNoticeSubject(noticeSubject);
                            noticeItems.add(noticeItem);
                        }
                        // The adapter and layout manager are attached only on success, and an
                        // empty data array gives an empty list.
                        jobUpdateAdapter=new JobUpdateAdapter(JobUpdateActivity.this,noticeItems);
                        mLayoutManager=new LinearLayoutManager(getApplicationContext());
                        faqRecyclerView.setLayoutManager(mLayoutManager);
                        faqRecyclerView.setAdapter(jobUpdateAdapter);
                    }
                    else {
                        showDialog(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showDialog(false);
                    Toast.makeText(JobUpdateActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures close the dialog and show the same toast as a parse
                // failure. Nothing is retried here.
                showDialog(false);
                Toast.makeText(JobUpdateActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns no form parameters; all inputs travel in the URL.
                Map<String,String> stringStringMap=new HashMap<>();
                return stringStringMap;
            }
        };
        AppRequestQueue.get(this).add(request);
        // Asks for a 500000 ms timeout with zero retries, so a single attempt waits up to about
        // eight minutes.
        request.setRetryPolicy(new DefaultRetryPolicy(500000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * true opens a new ProgressDialog and keeps it in dialog. false dismisses the stored one, so
     * calling false before any true hits a null dialog.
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
        // Back opens DrawerActivity and finishes this screen instead of returning to the previous
        // stack entry.
        startActivity(new Intent(this,DrawerActivity.class));
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id= item.getItemId();
        // The up arrow behaves like back, and the event is still passed to the superclass
        // afterwards.
        if (id== android.R.id.home)
        {
            startActivity(new Intent(this,DrawerActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    private void getDialog() {
        AlertDialog.Builder dialog = null;
        // From Lollipop on, the device default light dialog theme is applied. Older versions use
        // the activity theme.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            dialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
        }
        else
        {
            dialog = new AlertDialog.Builder(this);
        }
        dialog.setMessage("It looks like your internet connection is off. Please turn it on and again")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                {
                    // The button only closes the alert; it does not retry the request.
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}

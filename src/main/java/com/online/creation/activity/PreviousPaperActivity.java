/*
 * Shows a list of previous papers fetched from a notice web service after first checking
 * connectivity. With a connection, getNoticeData opens a progress dialog and sends one GET request
 * through Volley carrying the user ID and the previous_paper notice type. On a success status it
 * turns each element of the data array into a NoticeItem, shown through PreviousPaperAdapter in a
 * vertical list. Success, failure status, parse error and network error all dismiss the progress
 * dialog; without a connection only an alert appears. Back and up both hand over to
 * DrawerActivity.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.creation.R;
import com.online.creation.adapter.PreviousPaperAdapter;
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

public class PreviousPaperActivity extends AppCompatActivity {
/**
 * Set on each successful response together with the adapter, so it stays null until the first list
 * is shown.
 */
RecyclerView.LayoutManager mLayoutManager;
     @InjectView(R.id.toolbar_title)
     CustomTextMedium toolTitle;
     @InjectView(R.id.toolbar)
     Toolbar toolbar;
     @InjectView(R.id.lvFaq)
     RecyclerView faqRecyclerView;
     private PreviousPaperAdapter previousPaperAdapter;
     /**
      * Cleared on every parsed response and then refilled, so it only ever holds items from the
      * latest reply.
      */
     ArrayList<NoticeItem> noticeItems=new ArrayList<>();
    CheckConnection chk;
    /**
     * Holds the dialog from the last showDialog(true); showDialog(false) dismisses whichever one
     * is stored here.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_material);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable up = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        up.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(up);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolTitle.setText("Previous Paper");
       chk=new CheckConnection(this);
        // The request is sent only when CheckConnection reports a connection; otherwise the list
        // stays empty and only the alert appears.
        if(chk.isConnected()){
            getNoticeData();

        }else{

            getDialog();
        }

    }

    private void getNoticeData() {
        // The dialog opens before the request is queued, and every listener below closes it, so it
        // stays up for one round trip.
        showDialog(true);
        // The user ID from Credentials and the fixed notice type travel as query parameters.
        StringRequest postRequest = new StringRequest(Request.Method.GET, "https://notices.example/Api/GetAllNotice?studentID="+Credentials.getUserID(this)+"&noticeType=previous_paper",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("Response Notice::","Response Notice::::"+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString does not throw on a missing key, so a reply without status
                            // simply fails the equals check and takes the failure branch.
                            String status=jsonObject.optString("status");
                            String message=jsonObject.optString("message");
                            // Clearing before the status test means a failure reply also leaves
                            // this list empty.
                            noticeItems.clear();
                            if (status.equals("success")) {
                                showDialog(false);
                                // Unlike optString, getJSONArray throws when data is missing or
                                // not an array, which sends control to the catch below.
                                JSONArray requestObject = jsonObject.getJSONArray("data");

                                // Items keep the server's order: a data array of two objects
                                // yields two NoticeItems, index 0 first, each holding n_id as its
                                // id and notice_subject as its subject.
                                for(int i=0;i<requestObject.length();i++){
                                    JSONObject object=requestObject.getJSONObject(i);
                                    String id = object.optString("n_id");
                                    String title = object.optString("notice_subject");
                                    String catagory = object.optString("notice");
                                    NoticeItem item=new NoticeItem();
                                    item.setNoticeId(id);
                                    item.setNoticeSubject(title);
                                    noticeItems.add(item);
                                }
                                // A new adapter and layout manager are attached on each success,
                                // replacing whatever the recycler showed before.
                                previousPaperAdapter = new PreviousPaperAdapter(PreviousPaperActivity.this,noticeItems);
                                mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                faqRecyclerView.setLayoutManager(mLayoutManager);
                                faqRecyclerView.setAdapter(previousPaperAdapter);
                            }
                            else {
                                showDialog(false);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showDialog(false);
                        }

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Timeouts and HTTP errors only close the dialog; no message is shown and
                        // the list is left as it was.
                        showDialog(false);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String>  params = new HashMap<>();
                return params;
            }

        };

        RequestQueue requestQueue = AppRequestQueue.get(PreviousPaperActivity.this);
        requestQueue.add(postRequest);
        // The 500000 ms timeout is 500 seconds; zero retries means a single attempt, so the
        // backoff multiplier of 1 never comes into play.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * true creates and shows a new dialog, while false dismisses the one stored in dialog, so each
     * true must be followed by one false.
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
        // Starting DrawerActivity and finishing means back always leads to the drawer rather than
        // to the previous screen.
        startActivity(new Intent(PreviousPaperActivity.this, DrawerActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                startActivity(new Intent(PreviousPaperActivity.this, DrawerActivity.class));
                finish();
                break;
        }

        // Home falls through the switch to the superclass call, whose result is returned for every
        // item.
        return super.onOptionsItemSelected(item);
    }
   private void getDialog(){

       AlertDialog.Builder builder;
       // API 21 and later get the device default light dialog theme; older versions use the
       // builder's default theme.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
           builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
       } else {
           builder = new AlertDialog.Builder(this);
       }
       builder.setMessage("It looks like your internet connection is off. Please turn it on and again")
               .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                   // The only button just closes the alert; it neither rechecks the connection nor
                   // retries the request.
                   public void onClick(DialogInterface dialog, int which) {
                       dialog.dismiss();

                   }
               })
               .show();
   }
}

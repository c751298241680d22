/*
 * Lists notices in a RecyclerView and expands a row on tap to download and show its body. The
 * header listener expands a collapsed row and collapses an expanded one. When expanding with a
 * connection, getStudyMaterialDetails issues a GET by notice id, puts the body into the row's
 * MathView, shows or hides the file link and stores its URL in mNoticeFile and in the link's tag.
 * A ProgressDialog brackets each fetch, and the file link opens its tag's URL with a VIEW intent.
 */
package com.online.creation.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.creation.R;
import com.online.creation.customItem.NoticeItem;
import com.online.creation.helper.CustomTextMedium;
import com.online.creation.untils.AppRequestQueue;
import com.online.creation.untils.CheckConnection;
import com.online.creation.untils.Credentials;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import katex.hourglass.in.mathlib.MathView;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyMaterialAdapter
extends RecyclerView.Adapter<StudyMaterialAdapter.MyViewHolder> {
    /**
     * A fresh CheckConnection is assigned on each expanding tap and used only by that tap.
     */
    CheckConnection chk;
    Context context;
    /**
     * Set by showDialog(true); showDialog(false) dismisses this same instance.
     */
    ProgressDialog dialog;
    /**
     * Attachment URL written by each successful response; each row's file link keeps its own copy
     * in its tag.
     */
    String mNoticeFile;
    ArrayList<NoticeItem> noticeItems = new ArrayList<>();
    /**
     * Receives the position of the header tapped most recently.
     */
    int row_index;
    boolean isClick = true;

    /**
     * Uses the caller's list directly; getItemCount and binding read it without copying.
     */
    public StudyMaterialAdapter(Context context, ArrayList<NoticeItem> noticeItems) {
        this.context = context;
        this.noticeItems = noticeItems;
    }

    private void getDialog() {
        // API 21 and above get the device-default light dialog theme, and earlier versions the
        // default builder.
        AlertDialog.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new AlertDialog.Builder(this.context, android.R.style.Theme_DeviceDefault_Light_Dialog) : new AlertDialog.Builder(this.context);
        // Shown when offline; its positive button just closes it.
        builder.setMessage("It looks like your internet connection is off. Please turn it on and again").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * The target row's views are passed in as finals so the response callback writes into that
     * row's holder.
     */
    private void getStudyMaterialDetails(String noticeId, final MathView mathView, final CustomTextMedium txtNoticefile) {
        // The spinner appears before queuing, and every callback outcome closes it.
        this.showDialog(true);
        String url = "https://notices.example/Api/GetNoticeByID?id=" + noticeId;
        // A GET; the notice id is carried in the URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>(){

            @Override
            public void onResponse(String response) {
                Log.i("Details JobUpdate::", "Details JobUpdate::::" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // A non-"success" status only closes the spinner and leaves the row unchanged.
                    if (status.equals("success")) {
                        StudyMaterialAdapter.this.showDialog(false);
                        // A missing "data" object throws JSONException, which is printed and
                        // leaves the row unchanged.
                        JSONObject data = jsonObject.getJSONObject("data");
                        // optString yields "" for a missing key, which the MathView then shows as
                        // blank.
                        String notice = data.optString("noitce");
                        StudyMaterialAdapter.this.mNoticeFile = data.optString("notice_file");
                        mathView.setDisplayText(notice);
                        mathView.setTextSize(14);
                        txtNoticefile.setTag(StudyMaterialAdapter.this.mNoticeFile);
                        // An empty URL hides the link; a non-empty one shows it.
                        if (StudyMaterialAdapter.this.mNoticeFile.equals("")) {
                            txtNoticefile.setVisibility(View.GONE);
                        } else {
                            txtNoticefile.setVisibility(View.VISIBLE);
                        }
                    } else {
                        StudyMaterialAdapter.this.showDialog(false);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    StudyMaterialAdapter.this.showDialog(false);
                }
            }
        }, new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                StudyMaterialAdapter.this.showDialog(false);
            }
        }){

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // No form parameters are supplied.
                return new HashMap<>();
            }

        };
        // Every call shares the application's one request queue.
        AppRequestQueue.get(this.context).add(stringRequest);
        // A 500000 ms timeout with 0 retries and multiplier 1.0 means one try lasting at most 500
        // seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * true creates and shows a new untitled ProgressDialog; false dismisses the one stored last.
     */
    private void showDialog(boolean show) {
        if (show) {
            this.dialog = ProgressDialog.show(this.context, "", "Loading.....");
            this.dialog.show();
        } else {
            this.dialog.dismiss();
        }
    }

    @Override
    public int getItemCount() {
        return this.noticeItems.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        // Only the subject is set when binding; the body waits for the first expand.
        myViewHolder.questionTextView.setText(this.noticeItems.get(position).getNoticeSubject());
        // A recycled holder starts collapsed, whatever row it showed before.
        myViewHolder.viewLinearLayout.setVisibility(View.GONE);
        myViewHolder.plusImageView.setImageResource(R.mipmap.plus_icon);
        myViewHolder.layHideGone.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Records which position was tapped.
                StudyMaterialAdapter.this.row_index = position;
                // Each row expands or collapses by its own state
                if (myViewHolder.viewLinearLayout.getVisibility() != View.VISIBLE) {
                    Credentials.SaveFaqCode("2", StudyMaterialAdapter.this.context);
                    myViewHolder.viewLinearLayout.setVisibility(View.VISIBLE);
                    myViewHolder.plusImageView.setImageResource(R.mipmap.minus_icon);
                    // Connectivity is checked only when expanding, never when collapsing.
                    StudyMaterialAdapter.this.chk = new CheckConnection(StudyMaterialAdapter.this.context);
                    if (StudyMaterialAdapter.this.chk.isConnected()) {
                        // Passes this holder's MathView and link; the link listener set below
                        // reads the link's tag at tap time, after the response has set it.
                        StudyMaterialAdapter.this.getStudyMaterialDetails(StudyMaterialAdapter.this.noticeItems.get(position).getNoticeId(), myViewHolder.answerTextView, myViewHolder.txtNoticefile);
                        myViewHolder.txtNoticefile.setOnClickListener(new View.OnClickListener(){

                            @Override
                            public void onClick(View view) {
                                // ACTION_VIEW with the parsed URL lets the system choose the app
                                // that opens the file.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse((String) view.getTag()));
                                StudyMaterialAdapter.this.context.startActivity(intent);
                            }
                        });
                    } else {
                        // Without a connection the row still appears expanded, since the views
                        // were switched before the check.
                        StudyMaterialAdapter.this.getDialog();
                    }
                } else {
                    // Collapse resets the code to "1", hides the body and shows the plus icon.
                    Credentials.SaveFaqCode("1", StudyMaterialAdapter.this.context);
                    myViewHolder.viewLinearLayout.setVisibility(View.GONE);
                    myViewHolder.plusImageView.setImageResource(R.mipmap.plus_icon);
                }
            }

        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without attaching because RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notice_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Holds the row's views, looked up once when the layout is inflated.
     */
    public class MyViewHolder
    extends RecyclerView.ViewHolder {
        MathView answerTextView;
        LinearLayout clickLinearLayout;
        CustomTextMedium questionTextView;
        LinearLayout layHideGone;
        ImageView plusImageView;
        CustomTextMedium txtNoticefile;
        LinearLayout viewLinearLayout;

        public MyViewHolder(View view) {
            super(view);
            this.questionTextView = (CustomTextMedium)view.findViewById(R.id.txtQuestion);
            this.answerTextView = (MathView)view.findViewById(R.id.txtAnswer);
            this.clickLinearLayout = (LinearLayout)view.findViewById(R.id.layClick);
            this.plusImageView = (ImageView)view.findViewById(R.id.imgPlus);
            this.txtNoticefile = (CustomTextMedium)view.findViewById(R.id.txtNoticefile);
            this.viewLinearLayout = (LinearLayout)view.findViewById(R.id.layView);
            // layHideGone receives the tap, and viewLinearLayout is the part it expands or
            // collapses.
            this.layHideGone = (LinearLayout)view.findViewById(R.id.layHideGone);
        }
    }

}

/*
 * Displays notices in a RecyclerView. Each row shows a subject, and tapping its header expands it
 * to fetch the notice body by id from a web API and render it in a MathView. The tap listener
 * either expands a collapsed row, checks connectivity and calls getPreviousPaperDetails, or
 * collapses an expanded one. The fetch shows a ProgressDialog before the request and dismisses it
 * from the callbacks. It also stores the attachment URL in mNoticeFile and in the row's file link
 * tag, which the link later opens through a VIEW intent.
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

public class PreviousPaperAdapter
extends RecyclerView.Adapter<PreviousPaperAdapter.MyViewHolder> {
    /**
     * Replaced with a new CheckConnection on every expanding tap and read only within that same
     * tap.
     */
    CheckConnection chk;
    Context context;
    /**
     * Created by showDialog(true) and dismissed by showDialog(false), so a dismiss depends on an
     * earlier show having set it.
     */
    ProgressDialog dialog;
    /**
     * Holds the attachment URL from the most recent successful response; each row's file link
     * keeps its own copy in its tag and opens that when tapped.
     */
    String mNoticeFile;
    ArrayList<NoticeItem> noticeItems = new ArrayList<>();
    /**
     * Receives the adapter position of the most recently tapped header.
     */
    int row_index;
    boolean isClick = true;

    /**
     * Keeps the caller's list by reference, replacing the empty list from the field initializer;
     * item count and binding read it directly.
     */
    public PreviousPaperAdapter(Context context, ArrayList<NoticeItem> noticeItems) {
        this.context = context;
        this.noticeItems = noticeItems;
    }

    private void getDialog() {
        // On API 21 and above the dialog uses the device-default light dialog theme; older
        // versions use the context's default theme.
        AlertDialog.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new AlertDialog.Builder(this.context, android.R.style.Theme_DeviceDefault_Light_Dialog) : new AlertDialog.Builder(this.context);
        // Single-button dialog shown when the connectivity check fails; its button only dismisses
        // it.
        builder.setMessage("It looks like your internet connection is off. Please turn it on and again").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Loads one notice by id and fills the MathView and file-link view passed in; they are final
     * so the async callbacks update the holder of the row that asked.
     */
    private void getPreviousPaperDetails(String noticeId, final MathView mathView, final CustomTextMedium txtNoticefile) {
        // The spinner is shown before the request is queued; the success, non-success status,
        // parse failure and network error paths each dismiss it.
        this.showDialog(true);
        String url = "https://notices.example/Api/GetNoticeByID?id=" + noticeId;
        // A GET, so the id is sent only in the query string.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>(){

            @Override
            public void onResponse(String response) {
                Log.i("Details JobUpdate::", "Details JobUpdate::::" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // Any status other than "success" just dismisses the spinner and leaves the
                    // row's views as they were.
                    if (status.equals("success")) {
                        PreviousPaperAdapter.this.showDialog(false);
                        // getJSONObject throws JSONException if "data" is absent, which the catch
                        // below prints, leaving the views unchanged.
                        JSONObject data = jsonObject.getJSONObject("data");
                        // optString returns "" when the key is absent, so the MathView would then
                        // display empty text.
                        String notice = data.optString("noitce");
                        PreviousPaperAdapter.this.mNoticeFile = data.optString("notice_file");
                        mathView.setDisplayText(notice);
                        mathView.setTextSize(14);
                        txtNoticefile.setTag(PreviousPaperAdapter.this.mNoticeFile);
                        // An empty or absent "notice_file" hides the link; any other value shows
                        // it.
                        if (PreviousPaperAdapter.this.mNoticeFile.equals("")) {
                            txtNoticefile.setVisibility(View.GONE);
                        } else {
                            txtNoticefile.setVisibility(View.VISIBLE);
                        }
                    } else {
                        PreviousPaperAdapter.this.showDialog(false);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    PreviousPaperAdapter.this.showDialog(false);
                }
            }
        }, new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PreviousPaperAdapter.this.showDialog(false);
            }
        }){

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns an empty map, so no form parameters are attached.
                return new HashMap<>();
            }

        };
        // Every call shares the application's one request queue.
        AppRequestQueue.get(this.context).add(stringRequest);
        // 500000 ms timeout, 0 retries and backoff 1.0 give a single attempt that may wait up to
        // 500 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Showing creates a new ProgressDialog with an empty title each time; hiding dismisses
     * whichever dialog was created last.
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
        // Only the subject is bound up front; the body is fetched when the row is expanded.
        myViewHolder.questionTextView.setText(this.noticeItems.get(position).getNoticeSubject());
        // A recycled holder starts collapsed, whatever row it showed before.
        myViewHolder.viewLinearLayout.setVisibility(View.GONE);
        myViewHolder.plusImageView.setImageResource(R.mipmap.plus_icon);
        myViewHolder.layHideGone.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                PreviousPaperAdapter.this.row_index = position;
                // Each row expands or collapses by its own state
                if (myViewHolder.viewLinearLayout.getVisibility() != View.VISIBLE) {
                    Credentials.SaveFaqCode("2", PreviousPaperAdapter.this.context);
                    myViewHolder.viewLinearLayout.setVisibility(View.VISIBLE);
                    myViewHolder.plusImageView.setImageResource(R.mipmap.minus_icon);
                    PreviousPaperAdapter.this.chk = new CheckConnection(PreviousPaperAdapter.this.context);
                    if (PreviousPaperAdapter.this.chk.isConnected()) {
                        // This holder's views are handed over so the response fills this row; the
                        // link listener set next reads the link's tag only when tapped, after the
                        // response has stored it.
                        PreviousPaperAdapter.this.getPreviousPaperDetails(PreviousPaperAdapter.this.noticeItems.get(position).getNoticeId(), myViewHolder.answerTextView, myViewHolder.txtNoticefile);
                        myViewHolder.txtNoticefile.setOnClickListener(new View.OnClickListener(){

                            @Override
                            public void onClick(View view) {
                                // Builds an ACTION_VIEW intent from the URL parsed at tap time and
                                // lets the system pick an app to open it.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse((String) view.getTag()));
                                PreviousPaperAdapter.this.context.startActivity(intent);
                            }
                        });
                    } else {
                        // Offline: the row stays expanded with the minus icon, because the views
                        // were already switched above.
                        PreviousPaperAdapter.this.getDialog();
                    }
                } else {
                    // Collapsing hides the body and restores the plus icon; a request already in
                    // flight still completes and fills the hidden views.
                    Credentials.SaveFaqCode("1", PreviousPaperAdapter.this.context);
                    myViewHolder.viewLinearLayout.setVisibility(View.GONE);
                    myViewHolder.plusImageView.setImageResource(R.mipmap.plus_icon);
                }
            }

        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notice_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Looks up the row's views once per inflated layout so binding does not repeat findViewById.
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
            // layHideGone is the tap target for expand/collapse, and viewLinearLayout is the
            // section it shows or hides.
            this.layHideGone = (LinearLayout)view.findViewById(R.id.layHideGone);
        }
    }

}

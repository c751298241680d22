/*
 * Shows a list of notices as expandable rows and fetches each notice's body over the network only
 * when its row is opened. onBindViewHolder sets the subject and attaches a toggle to the row's tap
 * target. Expanding checks connectivity: if online, getCurrentAffairsDetails sends a GET whose
 * response fills the row's MathView and file link; if offline, getDialog shows an alert. Every
 * request shares the single dialog field, so showDialog(true) must run before showDialog(false),
 * which dismisses whichever dialog was stored last. Collapsing only hides the body and records a
 * code through Credentials; nothing is cached, so reopening a row fetches it again.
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
import com.android.volley.RequestQueue;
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

public class CurrentAffairsAdpater extends RecyclerView.Adapter<CurrentAffairsAdpater.MyViewHolder> {

    /**
     * Used for the progress and alert dialogs, for starting the file viewer, for Credentials and
     * for the request queue.
     */
    Context context;
    /**
     * The constructor replaces this empty list with the caller's own list reference; item count
     * and positions are read straight from it, so changes to it need the usual notify calls.
     */
    ArrayList<NoticeItem> noticeItems = new ArrayList<>();
    int row_index;
    boolean isClick = true;
    /**
     * Holds the notice_file value of the latest successful response; each row keeps its own copy
     * in its link view's tag, so a later response does not change an earlier row's link.
     */
    String mNoticeFile;
    CheckConnection chk;
    /**
     * Assigned by showDialog(true) and dismissed by showDialog(false); only one reference is kept
     * at a time.
     */
    ProgressDialog dialog;

    /**
     * Caches the row's views: viewLinearLayout is the collapsible body, layHideGone the tap
     * target, answerTextView renders the notice text and txtNoticefile is the link to an attached
     * file.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextMedium questionTextView,txtNoticefile;
        LinearLayout viewLinearLayout,layHideGone;
        MathView answerTextView;
        LinearLayout clickLinearLayout;
        ImageView plusImageView;

        public MyViewHolder(View view) {
            super(view);

            questionTextView = (CustomTextMedium) view.findViewById(R.id.txtQuestion);
            answerTextView = (MathView) view.findViewById(R.id.txtAnswer);
            clickLinearLayout = (LinearLayout) view.findViewById(R.id.layClick);
            plusImageView = (ImageView) view.findViewById(R.id.imgPlus);
            txtNoticefile = (CustomTextMedium) view.findViewById(R.id.txtNoticefile);
            layHideGone = (LinearLayout)view.findViewById(R.id.layHideGone);
            viewLinearLayout = (LinearLayout) view.findViewById(R.id.layView);

        }
    }

    public CurrentAffairsAdpater(Context context, ArrayList<NoticeItem> noticeItems) {
        this.context = context;
        this.noticeItems = noticeItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notice_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.questionTextView.setText(noticeItems.get(position).getNoticeSubject());
        // A recycled holder starts collapsed, whatever row it showed before.
        holder.viewLinearLayout.setVisibility(View.GONE);
        holder.plusImageView.setImageResource(R.mipmap.plus_icon);

        // Every bind installs a new listener that captures the position given here, so a tap
        // fetches the notice this holder was last bound to.
        holder.layHideGone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                row_index = position;

                // Each row expands or collapses by its own state
                if (holder.viewLinearLayout.getVisibility() != View.VISIBLE) {

                    // Expanding stores "2" through Credentials and collapsing stores "1". The body
                    // becomes visible before connectivity is checked, so when offline the row
                    // opens empty while the alert is shown.
                    Credentials.SaveFaqCode("2", context);
                    holder.viewLinearLayout.setVisibility(View.VISIBLE);
                    holder.plusImageView.setImageResource(R.mipmap.minus_icon);

                    chk = new CheckConnection(context);

                    if (chk.isConnected()) {

                        // The target views are passed in so that the asynchronous response writes
                        // into this holder's views.
                        getCurrentAffairsDetails(noticeItems.get(position).getNoticeId(),holder.answerTextView,holder.txtNoticefile);

                        // The link handler is attached only on an online expand; it reads the URI
                        // from the view's tag, which the response sets, and hands it to whatever
                        // app handles ACTION_VIEW for it.
                        holder.txtNoticefile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse((String) v.getTag()));
                                context.startActivity(i);

                            }
                        });

                    }
                     else {
                        getDialog();
                    }

                } else {
                    Credentials.SaveFaqCode("1", context);

                    holder.viewLinearLayout.setVisibility(View.GONE);
                    holder.plusImageView.setImageResource(R.mipmap.plus_icon);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return noticeItems.size();
    }

    /**
     * Fetches one notice by id and shows the loading dialog until the response or the error
     * arrives. On status "success" it renders the data object's "noitce" text at size 14 and shows
     * the file link only when "notice_file" is non-empty. Any other status, a missing data object
     * or unparsable JSON only dismisses the dialog and leaves the body as it was.
     */
    private void getCurrentAffairsDetails(String mNoticeId, final MathView mMathView, final CustomTextMedium mNoticefile) {

        showDialog(true);

        // The id is appended to the query string as given, without URL encoding.
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "https://notices.example/Api/GetNoticeByID?id="+mNoticeId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.i("Details Current::","Details Current::::"+response);

                        try {
                            JSONObject mJsonObject = new JSONObject(response);

                            // optString yields "" for a missing key, so a response with no status
                            // fails the equals check below instead of throwing.
                            String mStatus = mJsonObject.optString("status");
                            String mMesage = mJsonObject.optString("message");

                            if (mStatus.equals("success")){

                                showDialog(false);

                            // getJSONObject throws when data is absent or is not an object, which
                            // lands in the catch below.
                            JSONObject mJsonObject1 = mJsonObject.getJSONObject("data");

                            String mNotice = mJsonObject1.optString("noitce");
                            mNoticeFile = mJsonObject1.optString("notice_file");

                                mMathView.setDisplayText(mNotice);
                                mMathView.setTextSize(14);

                                // The tag is set before the visibility choice so the click handler
                                // reads this response's value. Example: a notice_file of "" hides
                                // the link, while any other string shows the link and becomes the
                                // URI opened on tap.
                                mNoticefile.setTag(mNoticeFile);
                                if (mNoticeFile.equals("")){

                                    mNoticefile.setVisibility(View.GONE);
                                }else {

                                    mNoticefile.setVisibility(View.VISIBLE);
                                }

                        }
                            else {

                                showDialog(false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showDialog(false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network failures and timeouts only dismiss the dialog; the expanded row keeps
                // whatever it showed before.
                showDialog(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };

        RequestQueue mRequestQueue = AppRequestQueue.get(context);
        mRequestQueue.add(mStringRequest);
        // Allows 500000 ms per attempt, with 0 retries.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    /**
     * true creates and stores a new ProgressDialog; false dismisses the stored one, so a
     * showDialog(true) call must have come first or dialog is still null.
     */
    private void showDialog(boolean show) {

        if (show==true){

            dialog = ProgressDialog.show(context, "",
                    "Loading.....");
            dialog.show();
        }else {
            dialog.dismiss();
        }
    }

    /**
     * Tells the user the connection is off. On Lollipop and later the builder uses the
     * device-default light dialog theme, and below that the default theme. The single button only
     * closes the dialog and nothing is retried.
     */
    private void getDialog(){
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setMessage("It looks like your internet connection is off. Please turn it on and again")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .show();
    }
}

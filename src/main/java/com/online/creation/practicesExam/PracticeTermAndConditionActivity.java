/*
 * Shows a practice exam's terms, makes the user confirm them in a popup, then checks the student's
 * exam limit and fetches the exam details before opening the exam form. onCreate reads the exam
 * id, name, type and terms HTML from the launching intent and renders the HTML in a WebView. A tap
 * on the start layout only goes ahead once the checkbox is checked. checkUserExamLimit then calls
 * getExamData on a "true" reply, and that opens PracticeExamFormActiivty with the raw response.
 * Back and the up arrow both go to DrawerActivity and finish this screen.
 */
package com.online.creation.practicesExam;

import android.app.Dialog;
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.creation.R;
import com.online.creation.drawer.DrawerActivity;
import com.online.creation.helper.CustomTextMedium;
import com.online.creation.untils.AppRequestQueue;
import com.online.creation.untils.Credentials;

import org.json.JSONException;
import org.json.JSONObject;

public class PracticeTermAndConditionActivity extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;
    @InjectView(R.id.txtTermCondition)
    WebView termCondition;
    @InjectView(R.id.accept_checkbox)
    CheckBox acceptCheckbox;

    @InjectView(R.id.layStartExam)
    LinearLayout examStartLinearLayout;

    /**
     * Set by showDialog(true) and dismissed by showDialog(false), so a hide call expects an
     * earlier show to have stored it.
     */
    ProgressDialog dialog;

    int mEaxmType;
    /**
     * Filled from the launching intent's extras; mExamId and mExamName are forwarded to the
     * requests and the next screen.
     */
    String mTermCondition, mExamId, mExamName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_condition);
        // Must follow setContentView so the annotated fields resolve against the inflated layout.
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        // SRC_ATOP keeps the arrow's shape but paints it in the white color.
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolTitle.setText("Terms & Conditions");
        setListner();

        Bundle bundle = getIntent().getExtras();
        // Without extras the exam fields stay null and the WebView keeps its default empty
        // content.
        if (bundle != null) {
            mTermCondition = bundle.getString("term_condition");
            mExamId = bundle.getString("exam_id");
            mExamName = bundle.getString("exam_name");
            mEaxmType = bundle.getInt("exam_type");
            Log.i(">>", "onCreate: " + mExamId);
            // An empty terms string hides the WebView entirely rather than loading blank HTML.
            if (mTermCondition.equals("")) {
                termCondition.setVisibility(View.GONE);
            } else {
                // The prepended style keeps inline images at most as wide as the WebView while
                // preserving their aspect ratio; the HTML is loaded with no base URL.
                termCondition.loadDataWithBaseURL(null, "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + mTermCondition, "text/html", "UTF-8", null);
            }
        }
    }

    private void setListner() {
        examStartLinearLayout.setOnClickListener(this);
        // The checkbox only becomes checked once the user confirms in the dialog
        acceptCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
                // The click has already toggled the box, and this reverts it, so only the dialog's
                // yes button can leave it checked.
                acceptCheckbox.setChecked(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(PracticeTermAndConditionActivity.this, DrawerActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(PracticeTermAndConditionActivity.this, DrawerActivity.class);
                startActivity(intent);
                finish();
                break;
        }
        // Every item, including home after the navigation above, is still passed to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layStartExam) {
            // The check blocks starting until the box is checked, which only the confirmation
            // popup does.
            if (!acceptCheckbox.isChecked()) {
                Toast.makeText(PracticeTermAndConditionActivity.this, "Please accept the terms and conditions", Toast.LENGTH_SHORT).show();
            } else {
                checkUserExamLimit();
            }
        }
    }

    private void checkUserExamLimit() {
        // Asks the server whether this student may take this exam, sending the stored user id and
        // mExamId as query parameters.
        StringRequest postRequest = new StringRequest(Request.Method.GET, "https://exam-portal.example/api/GetExamLimit?studentId=" + Credentials.getUserID(PracticeTermAndConditionActivity.this) +
                "&examid=" + mExamId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("Limit Data>>", "limit Data: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.optString("data");
                            String mess = jsonObject.optString("message");
                            // Only a data value of exactly "true" continues. Any other value,
                            // including a missing field (optString gives ""), shows the server
                            // message and returns to the drawer.
                            if (data.equals("true")) {
                                getExamData(mExamId);
                            } else {
                                Toast.makeText(PracticeTermAndConditionActivity.this, mess, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(PracticeTermAndConditionActivity.this, DrawerActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON keeps the user on this screen with a generic toast.
                            e.printStackTrace();
                            Toast.makeText(PracticeTermAndConditionActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("Error::", "Error::" + error);
                        Toast.makeText(PracticeTermAndConditionActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {

        };
        AppRequestQueue.get(this).add(postRequest);
        // Volley retry policy: a 500 000 ms (500 s) initial timeout, zero retries and the default
        // backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Builds the confirmation popup from exam_pop. "no" only dismisses it, leaving the box
     * unchecked; "yes" dismisses it and checks the box.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.customDialog);
        dialog.setContentView(R.layout.exam_pop);
        final Button cancel = (Button) dialog.findViewById(R.id.no);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button submit = (Button) dialog.findViewById(R.id.yes);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                acceptCheckbox.setChecked(true);
            }
        });
        dialog.show();
    }

    public void getExamData(final String mExamId) {
        // Shows progress before the request; both the response and the error callbacks dismiss it.
        showDialog(true);
        StringRequest postRequest = new StringRequest(Request.Method.GET, "https://exam-portal.example/api/GetPracticeExamDetails?examid=" + mExamId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showDialog(false);
                        Log.i("Start Data ", "Start Data: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status");
                            String mess = jsonObject.optString("message");
                            // Only status "success" opens the form, passing the whole raw response
                            // as exam_response. Other statuses do nothing visible, and this screen
                            // stays open underneath because finish is not called.
                            if (status.equals("success")) {
                                Intent intent = new Intent(PracticeTermAndConditionActivity.this, PracticeExamFormActiivty.class);
                                intent.putExtra("exam_id", mExamId);
                                intent.putExtra("exam_name", mExamName);
                                intent.putExtra("exam_response", response);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            showDialog(false);
                            e.printStackTrace();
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
        // Same 500 s timeout and zero retries as the limit check.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Each show call creates a new ProgressDialog and overwrites the field, and hide dismisses
     * whichever was stored last.
     */
    private void showDialog(boolean visible) {
        if (visible) {
            dialog = ProgressDialog.show(this, "", "Loading.....");
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }
}

/*
 * Lists the practice exams for one subject and opens the chosen exam's terms screen. onCreate sets
 * up the toolbar and reads the subject id and name from the intent extras. It then installs the
 * row click listener and calls getExamData. getExamData sends a Volley GET for that subject id and
 * parses the reply's "data" array into examItems, adding each name to the adapter in the same
 * loop, so a row position indexes both. A click stores exam type 1 and passes the item's terms,
 * id, type and name to PracticeTermAndConditionActivity. Back and Up both return to DrawerActivity
 * and finish this screen.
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
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.creation.R;
import com.online.creation.customItem.MainExamItem;
import com.online.creation.drawer.DrawerActivity;
import com.online.creation.helper.CustomTextMedium;
import com.online.creation.untils.AppRequestQueue;
import com.online.creation.untils.Credentials;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the practice exams of the subject chosen in PracticeTestActivity; choosing one opens its
 * terms and conditions.
 */
public class PracticeTestExamDetailActivity extends AppCompatActivity {

    ListView examListView;
    ProgressDialog dialog;
    /**
     * Parsed exams in reply order, one per list row; the click listener reads this list by row
     * position, so it must stay in step with the adapter's names.
     */
    ArrayList<MainExamItem> examItems = new ArrayList<>();
    /**
     * Both stay null when the intent carries no extras, and string concatenation then puts the
     * text null into the request query.
     */
    String mSubjectId, mSubjectName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_exam_detail);
        examListView = (ListView) findViewById(R.id.lvExam);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tinting with SRC_ATOP recolours the back arrow white while keeping its shape.
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        ((CustomTextMedium) findViewById(R.id.toolbar_title)).setText("Practice Exams");

        // getExtras returns null when the starting intent has no extras, hence the check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSubjectId = bundle.getString("subject_id");
            mSubjectName = bundle.getString("subject_name");
        }
        ((CustomTextMedium) findViewById(R.id.txtSubjectName)).setText(mSubjectName);

        examListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches examItems because each item and its name were added
                // together in the parsing loop.
                MainExamItem item = examItems.get(position);
                // Records 1 as the exam type in Credentials, the same value sent as the exam_type
                // extra; the main test list stores 0, as MainTest asserts.
                Credentials.SaveExamType(1, PracticeTestExamDetailActivity.this);

                Intent intent = new Intent(PracticeTestExamDetailActivity.this, PracticeTermAndConditionActivity.class);
                intent.putExtra("term_condition", item.getExamTermAndConditions());
                intent.putExtra("exam_id", item.getExamId());
                intent.putExtra("exam_type", 1);
                intent.putExtra("exam_name", item.getExamName());
                startActivity(intent);
                // Finishing removes this list from the back stack, so Back on the terms screen
                // does not return here.
                finish();
            }
        });
        // Called last, after the views and listener exist, so the reply can fill the list at once.
        getExamData();
    }

    private void getExamData() {
        // Both the success and error listeners close this dialog, so the wait always ends when
        // Volley answers.
        showDialog(true);
        StringRequest request = new StringRequest(Request.Method.GET, "https://exam-portal.example/api/GetPracticeExams?subjectId=" + mSubjectId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showDialog(false);
                        Log.i("Response Exams::", "Response Exams::::" + response);
                        try {
                            // A reply that is not a JSON object or lacks "data" throws here,
                            // before examItems is cleared, so the previous list stays shown.
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(PracticeTestExamDetailActivity.this, R.layout.spinner_item_row);
                            examItems.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                MainExamItem item = new MainExamItem();
                                // optString gives an empty string for a missing key, so items
                                // never hold null fields.
                                item.setExamId(object.optString("exam_id"));
                                item.setExamName(object.optString("exam_name"));
                                item.setExamTermAndConditions(object.optString("term_condition"));
                                examItems.add(item);
                                adapter.add(item.getExamName());
                            }
                            // The adapter is attached only after the loop; an empty "data" array
                            // leaves an empty list.
                            examListView.setAdapter(adapter);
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
        // The timeout is 500000 ms with zero retries, so a request that fails goes straight to the
        // error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Each true call makes a new dialog and keeps it in the field, and false dismisses whichever
     * dialog was made last.
     */
    private void showDialog(boolean visible) {
        if (visible) {
            dialog = ProgressDialog.show(this, "", "Loading.....");
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Back opens the home screen instead of returning to the previous activity, and finishes this
     * one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, DrawerActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like Back; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, DrawerActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

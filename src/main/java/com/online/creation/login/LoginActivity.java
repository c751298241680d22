/*
 * Shows a login form, checks that both fields are filled, then POSTs the email and password as
 * form parameters and handles the JSON reply. On success the student's profile fields are stored
 * through Credentials, the logged-in flag is set, and the drawer screen replaces this one;
 * otherwise the server's message or a generic error is shown. The progress dialog opened by
 * postData is dismissed on every reply path: success, failure status, JSON parse error and network
 * error. ButterKnife.inject must run before setListener, which attaches the listener to an
 * injected field.
 */
package com.online.creation.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.online.creation.drawer.DrawerActivity;
import com.online.creation.helper.CustomEditTextMedium;
import com.online.creation.untils.AppRequestQueue;
import com.online.creation.untils.Credentials;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {


    @InjectView(R.id.btn_login)
    Button loginButton;

    @InjectView(R.id.input_password)
    CustomEditTextMedium passwordCustomEditTextMedium;
    @InjectView(R.id.input_email)
    CustomEditTextMedium emailCustomEditTextMedium;

    /**
     * Holds the most recent progress dialog; showDialog(true) replaces it and showDialog(false)
     * dismisses whatever it points to, so each show needs a later hide.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_login);
        // Must follow setContentView and precede setListener, since loginButton stays null until
        // it is injected.
        ButterKnife.inject(this);
        setListener();
    }

    private void setListener() {
        loginButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Only the login button is registered with this listener, so any other id falls to default
        // and does nothing.
        switch (view.getId()) {

            case R.id.btn_login:
                // length() counts characters, so a field holding only spaces passes. Email is
                // checked first, so with both fields empty only the email message appears.
                if (emailCustomEditTextMedium.length() == 0)
                    Toast.makeText(LoginActivity.this, "Email field is empty.", Toast.LENGTH_SHORT).show();
                else if (passwordCustomEditTextMedium.length() == 0)
                    Toast.makeText(LoginActivity.this, "Password field is empty.", Toast.LENGTH_SHORT).show();
                else {
                    postData();
                }
                break;
            default:
                break;
        }
    }


    private void postData() {
        showDialog(true);
        // Read into final locals at click time because getParams runs later, when Volley builds
        // the request body, and the anonymous class captures these values.
        final String mUserEmail = emailCustomEditTextMedium.getText().toString();
        final String mPassword = passwordCustomEditTextMedium.getText().toString();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://learning.example/Api/Login",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.i("Response Login::", "Response Login::::" + response);

                        try {
                            // Expected reply: an object with status, message and, on success, a
                            // data object with the student fields. optString returns "" for absent
                            // keys, so a missing status counts as failure and shows an empty
                            // message.
                            JSONObject jObject = new JSONObject(response);
                            String mstatus = jObject.optString("status");
                            String message = jObject.optString("message");
                            if (mstatus.equals("success")) {
                                showDialog(false);
                                // Throws if data is missing or not an object; control then goes to
                                // the catch below, which shows the generic message.
                                JSONObject jsonObject = jObject.getJSONObject("data");
                                String mStudentId = jsonObject.optString("student_id");
                                String mUserName = jsonObject.optString("student_name");
                                String mStudentEmail = jsonObject.optString("student_email");
                                String mStudentFather = jsonObject.optString("student_father");
                                String mStudentMother = jsonObject.optString("student_mother");
                                String mStudentPhone = jsonObject.optString("student_phone");
                                String mStudentDob = jsonObject.optString("student_dob");
                                String mUserNameEmail = jsonObject.optString("user_name");
                                String mStudentAddress = jsonObject.optString("student_address");
                                String mCenterId = jsonObject.optString("center_id");
                                Log.i(">>", "mStudentId: " + mStudentId);


                                // Later screens read these values back; the result screen, for
                                // example, shows the name saved by SaveUserName.
                                Credentials.SaveUserID(mStudentId, LoginActivity.this);
                                Credentials.SaveUserEmail(mStudentEmail, LoginActivity.this);
                                Credentials.SaveUserName(mUserName, LoginActivity.this);
                                Credentials.SaveCenterId(mCenterId, LoginActivity.this);

                                Credentials.SaveUserFather(mStudentFather, LoginActivity.this);
                                Credentials.SaveUserMother(mStudentMother, LoginActivity.this);
                                Credentials.SaveUserPhone(mStudentPhone, LoginActivity.this);
                                Credentials.SaveUserDob(mStudentDob, LoginActivity.this);
                                Credentials.SaveUserAddress(mStudentAddress, LoginActivity.this);

                                // The logged-in flag is set only after every profile field has
                                // been stored.
                                Credentials.SaveuserLogin(true, LoginActivity.this);
                                Toast.makeText(LoginActivity.this, "User successfully login..!", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(LoginActivity.this, DrawerActivity.class);
                                startActivity(intent);
                                // Finishing removes the login screen from the back stack, so Back
                                // from the drawer does not return here.
                                finish();
                            } else {
                                showDialog(false);
                                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            showDialog(false);
                            Toast.makeText(LoginActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error only closes the dialog; no message is shown and the
                // form keeps what was typed.
                showDialog(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userName", mUserEmail);
                params.put("password", mPassword);
                return params;
            }
        };

        AppRequestQueue.get(this).add(sr);
        // A 500000 ms timeout (about 8.3 minutes) with 0 retries, so the request is attempted
        // once.
        sr.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * true creates and shows a new dialog with an empty title and a loading message; false
     * dismisses the stored one.
     */
    private void showDialog(boolean show) {
        if (show) {
            dialog = ProgressDialog.show(LoginActivity.this, "",
                    "Loading.....");
            dialog.show();
        } else {
            // dialog is only assigned by an earlier call with true, so this branch relies on one
            // having run.
            dialog.dismiss();
        }
    }
}

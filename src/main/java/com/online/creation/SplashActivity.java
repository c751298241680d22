/*
 * Entry screen that checks connectivity once in onCreate. If connected, it waits 800 ms and then
 * opens DrawerActivity when a saved login flag is set, or LoginActivity otherwise. If not
 * connected, it shows a dialog whose only button closes the splash.
 */
package com.online.creation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.online.creation.drawer.DrawerActivity;
import com.online.creation.login.LoginActivity;
import com.online.creation.untils.CheckConnection;
import com.online.creation.untils.Credentials;

public class SplashActivity extends
        AppCompatActivity {

    private Intent intent;
    private Handler handler;
    private Runnable runnable;
    CheckConnection checkConnection;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        checkConnection = new CheckConnection(this);

        // Connectivity is checked only at creation; turning the network on later does not resume
        // navigation without relaunching.
        if (checkConnection.isConnected()){
            exitSplash();
        }else {
            getDialog();

        }

    }

    public void exitSplash() {

        // A Handler created with no arguments binds to the current thread's looper, here the UI
        // thread, so the runnable can start activities.
        handler = new Handler();

        runnable = new Runnable() {
            @Override
            public void run() {
                Log.i("run", "run: ");
                // Both branches finish the splash, so back from the next screen does not return to
                // it.
                if (Credentials.getSaveUserLogin(SplashActivity.this)) {
                    intent = new Intent(SplashActivity.this, DrawerActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        };


       // The 800 ms delay keeps the splash layout visible before navigation.
       handler.postDelayed(runnable, 800);


    }
    @Override
    protected void onDestroy() {
        // Leaving the splash within the 800 ms cancels the pending navigation.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    private void getDialog(){
        AlertDialog.Builder builder;
        // From Lollipop onward the device-default light dialog theme is used; earlier versions use
        // the activity's own theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        // The positive button dismisses the dialog and finishes the activity without retrying the
        // connection check.
        builder.setMessage("It looks like your internet connection is off. Please turn it on and again")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }
}

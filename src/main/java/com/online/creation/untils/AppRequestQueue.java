package com.online.creation.untils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the application. A new Application gets a new queue, and the
 * old one is stopped.
 */
public class AppRequestQueue {

    private static Context application;
    private static RequestQueue requestQueue;

    public static synchronized RequestQueue get(Context context) {
        if (requestQueue == null || application != context.getApplicationContext()) {
            if (requestQueue != null) {
                requestQueue.stop();
            }
            application = context.getApplicationContext();
            requestQueue = Volley.newRequestQueue(application);
        }
        return requestQueue;
    }
}

package com.online.creation.customItem;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers around one private SharedPreferences file keyed by APP_KEY.
 */
public class Credentials
{

    private static final String APP_KEY = "view_pager";
    private static final String COUNTER_VALUE = "counter_value";

    public static void SaveCounterValue(int count,Context context)
    {
        // apply() writes asynchronously, so a read right after still sees the new value in memory.
        SharedPreferences.Editor editor = context.getSharedPreferences(Credentials.APP_KEY, Context.MODE_PRIVATE).edit();
        editor.putInt(COUNTER_VALUE, count);
        editor.apply();
    }
    public static int getCounterValue(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(Credentials.APP_KEY, Context.MODE_PRIVATE);
        // Returns 0 when nothing has been saved yet.
        int result = prefs.getInt(COUNTER_VALUE, 0);
        return result;
    }


    /**
     * Has no body, so calling it stores nothing.
     */
    public static void SaveCheckOranage(int count,Context context)
    {
    }



}

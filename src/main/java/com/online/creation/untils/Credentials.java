/*
 * Keeps the user's details and a few flags in one private SharedPreferences file, through static
 * methods that each open that file from the given context. Saves use apply, so the call returns at
 * once and the disk write happens in the background, while later reads in the same process already
 * see the new value. Getters fall back to defaults when a key was never stored: 0 for the counter
 * and exam type, "" for id and name, and false for the login flag.
 */
package com.online.creation.untils;

import android.content.Context;
import android.content.SharedPreferences;

public class Credentials
{

    /**
     * Name of the preferences file; changing it leaves every value saved under the old name
     * unreachable.
     */
    private static final String APP_KEY = "view_pager";
    private static final String COUNTER_VALUE = "counter_value";
    private static final String USER_ID = "user_id";
    private static final String USER_NAME = "user_name";
    private static final String USER_EMAIL = "user_email";
    private static final String CENTER_ID = "center_id";
    private static final String USER_FATHER = "user_father";
    private static final String USER_MOTHER = "user_mother";
    private static final String USER_PHONE = "user_phone";
    private static final String USER_DOB = "user_dob";
    private static final String USER_ADDRESS = "user_address";
    private static final String USER_LOGIN = "user_login";
    private static final String FAQ_CODE = "faq_code";
    /**
     * The key strings are part of the stored data; renaming one makes earlier saves unreadable
     * through the new key.
     */
    private static final String EXAM_TYPE = "exam_type";

    public static void SaveCounterValue(int count,Context context)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(Credentials.APP_KEY, Context.MODE_PRIVATE).edit();
        // Overwrites the previous count; nothing here increments it, so callers compute the new
        // value themselves.
        editor.putInt(COUNTER_VALUE, count);
        editor.apply();
    }
    public static int getCounterValue(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(Credentials.APP_KEY, Context.MODE_PRIVATE);
        return prefs.getInt(COUNTER_VALUE, 0);
    }


    public static void SaveCheckOranage(int count,Context context)
    {
    }



    public static void SaveUserID(String value, Context context)
    {
        saveString(USER_ID, value, context);
    }
    public static String getUserID(Context context)
    {
        return getString(USER_ID, "", context);
    }

    public static void SaveUserName(String value, Context context)
    {
        saveString(USER_NAME, value, context);
    }
    public static String getUserName(Context context)
    {
        return getString(USER_NAME, "", context);
    }

    public static void SaveUserEmail(String value, Context context)
    {
        saveString(USER_EMAIL, value, context);
    }

    public static void SaveCenterId(String value, Context context)
    {
        saveString(CENTER_ID, value, context);
    }

    public static void SaveUserFather(String value, Context context)
    {
        saveString(USER_FATHER, value, context);
    }

    public static void SaveUserMother(String value, Context context)
    {
        saveString(USER_MOTHER, value, context);
    }

    public static void SaveUserPhone(String value, Context context)
    {
        saveString(USER_PHONE, value, context);
    }

    public static void SaveUserDob(String value, Context context)
    {
        saveString(USER_DOB, value, context);
    }

    public static void SaveUserAddress(String value, Context context)
    {
        saveString(USER_ADDRESS, value, context);
    }

    /**
     * Stored as a boolean; reading this key with getString or getInt throws ClassCastException, so
     * it must stay out of saveString.
     */
    public static void SaveuserLogin(boolean login, Context context)
    {
        context.getSharedPreferences(Credentials.APP_KEY, Context.MODE_PRIVATE).edit().putBoolean(USER_LOGIN, login).apply();
    }
    public static boolean getSaveUserLogin(Context context)
    {
        return context.getSharedPreferences(Credentials.APP_KEY, Context.MODE_PRIVATE).getBoolean(USER_LOGIN, false);
    }

    /**
     * "2" when a notice row or review star was last opened, "1" when last closed.
     */
    public static void SaveFaqCode(String code, Context context)
    {
        saveString(FAQ_CODE, code, context);
    }

    /**
     * 0 for a main exam, 1 for a practice exam.
     */
    public static void SaveExamType(int type, Context context)
    {
        context.getSharedPreferences(Credentials.APP_KEY, Context.MODE_PRIVATE).edit().putInt(EXAM_TYPE, type).apply();
    }
    /**
     * Defaults to 0 when no type was ever saved.
     */
    public static int getExamType(Context context)
    {
        return context.getSharedPreferences(Credentials.APP_KEY, Context.MODE_PRIVATE).getInt(EXAM_TYPE, 0);
    }

    /**
     * All the string setters go through this; a null value removes the key, so the matching getter
     * then returns its fallback.
     */
    private static void saveString(String key, String value, Context context)
    {
        context.getSharedPreferences(Credentials.APP_KEY, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
    /**
     * Returns the fallback only when the key is absent; each caller here passes "" as the
     * fallback.
     */
    private static String getString(String key, String fallback, Context context)
    {
        return context.getSharedPreferences(Credentials.APP_KEY, Context.MODE_PRIVATE).getString(key, fallback);
    }
}

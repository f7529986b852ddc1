/*
 * Keeps the user's id, name and email and the three book codes as strings in the private "user"
 * preferences file. Each setter goes through set(), and getters return null for a key never
 * written.
 */
package com.ixnoria.cbseenvironmentstudies.C318.Model_class;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user and the book codes, kept in SharedPreferences.
 */
public class UserModel {
    private SharedPreferences preferences;

    public UserModel(Context context) {
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private void set(String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getter called right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void setClassCode(String classCode) {
        set("classCode", classCode);
    }

    public void setSubjectCode(String subjectCode) {
        set("subjectCode", subjectCode);
    }

    public void setSeriesCode(String seriesCode) {
        set("seriesCode", seriesCode);
    }

    public void setUserId(String userId) {
        set("userId", userId);
    }

    public void setUserName(String userName) {
        set("userName", userName);
    }

    public void setUserEmail(String userEmail) {
        set("userEmail", userEmail);
    }

    /** Null until a user has signed in. */
    public String getUserId() {
        return preferences.getString("userId", null);
    }

    public String getUserName() {
        return preferences.getString("userName", null);
    }

    public String getUserEmail() {
        return preferences.getString("userEmail", null);
    }

    public void removeuser() {
        // clear() drops every key in the file, including the three codes as well as the user
        // fields, so getUserId() returns null afterwards.
        preferences.edit().clear().apply();
    }
}

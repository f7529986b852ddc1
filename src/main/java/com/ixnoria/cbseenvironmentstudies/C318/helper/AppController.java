/*
 * The Application subclass exposes itself through getInstance() and lazily builds one Volley
 * queue. Every screen's request is tagged and added through addToRequestQueue.
 */
package com.ixnoria.cbseenvironmentstudies.C318.helper;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley queue that the screens send their requests through.
 */
public class AppController extends Application {
    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until Android has run this onCreate.
        mInstance = this;
    }

    public static AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        if (mRequestQueue == null) {
            // The queue is built on the first request and reused after that.
            mRequestQueue = Volley.newRequestQueue(this);
        }
        req.setTag(tag);
        mRequestQueue.add(req);
    }
}

package com.ixnoria.cbseenvironmentstudies.C318.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnoria.cbseenvironmentstudies.C318.R;

/**
 * The "Please wait..." dialog shown while a request runs; as the request's error listener it
 * closes the dialog and asks to check the connection.
 */
public class DialogBoxHelper implements Response.ErrorListener {
    private Activity activity;
    private ProgressDialog progressDialog;

    public DialogBoxHelper(Activity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
    }

    public void showProgressDialog() {
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dismissProgressDialog();
        Log.d("Msg", error.toString());
        Toast.makeText(activity, R.string.internet_error_name, Toast.LENGTH_LONG).show();
    }
}

/*
 * Collects a feedback text and posts it, with the user's id, to the server. The button runs
 * validation, which rejects blank text, opens a spinner that cannot be cancelled and sends only
 * when a network is present. makeJsonFeedbackRequest queues a POST whose reply goes to
 * feedbackResponseListener or feedbackErrorListener, and both close the shared progressBar. On
 * success, as on back, the screen opens ChapterActivity and finishes.
 */
package com.ixnoria.cbseenvironmentstudies.C318.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnoria.cbseenvironmentstudies.C318.Model_class.UserModel;
import com.ixnoria.cbseenvironmentstudies.C318.R;
import com.ixnoria.cbseenvironmentstudies.C318.helper.AppController;
import com.ixnoria.cbseenvironmentstudies.C318.helper.ConnectivityHelper;
import com.ixnoria.cbseenvironmentstudies.C318.helper.CustomRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends AppCompatActivity {
    EditText editText;
    Button button;
    Toolbar toolbar;
    String feedback;
    /**
     * A new dialog is created on each valid submit; the listeners cancel whichever instance this
     * field holds when the reply arrives.
     */
    ProgressDialog progressBar;
    UserModel userModel;
    private String appId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel = new UserModel(this);
        setContentView(R.layout.activity_feedback);
        toolbar = findViewById(R.id.toolbar_fd);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        editText = findViewById(R.id.edt_feedback);
        button = findViewById(R.id.btn_feedback);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });

    }

    private boolean CheckNetConnectivity() {
        return ConnectivityHelper.isConnectedToNetwork(this);
    }

    private void validation() {
        appId="YOUR_APP_ID";
        // Trimming means text made only of spaces counts as empty. For example, "   " shows the
        // enter-feedback toast and sends nothing.
        feedback = editText.getText().toString().trim();
        if (feedback.isEmpty()){
            Toast.makeText(FeedbackActivity.this, R.string.txt_ener_feedback, Toast.LENGTH_SHORT).show();
        }else {
            progressBar = new ProgressDialog(this);
            // Because it cannot be cancelled, it closes only through the cancel calls in the
            // no-network branch or in the listeners.
            progressBar.setCancelable(false);
            progressBar.setMessage("Please wait...");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.setProgress(0);
            progressBar.setMax(100);
            progressBar.show();

            if (CheckNetConnectivity()) {
                makeJsonFeedbackRequest();
            } else {
                progressBar.cancel();
                Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void makeJsonFeedbackRequest() {
        // userId, feedback and appId are sent as parameters of the POST. The reply is handed to
        // the listeners as a JSONObject.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userModel.getUserId());
        params.put("feedback", feedback);
        params.put("appId", appId);
        AppController appController = AppController.getInstance();
        appController.addToRequestQueue(
                new CustomRequest(Request.Method.POST,
                        "https://www.learning.example/app/Environmental_studies_app/feedback.php",
                        params,
                        feedbackResponseListener,
                        feedbackErrorListener),
                "feedback_tag");
    }

    private Response.Listener<JSONObject> feedbackResponseListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                progressBar.cancel();
                String message = response.getString("message");
                // A status of "0", compared ignoring case, counts as success. message is read
                // before this check, so a reply without it jumps to the catch and shows no toast.
                if (response.getString("status").equalsIgnoreCase("0")) {
                    Toast.makeText(FeedbackActivity.this, message, Toast.LENGTH_SHORT).show();
                    Intent intent1 = new Intent(FeedbackActivity.this, ChapterActivity.class);
                    startActivity(intent1);
                    finish();
                } else {
                    progressBar.cancel();
                    Toast.makeText(FeedbackActivity.this, message, Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                progressBar.cancel();
                e.printStackTrace();
            }

        }
    };

    Response.ErrorListener feedbackErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // An error only closes the dialog and logs it. The user sees no message, and the typed
            // text stays in place for another try.
            progressBar.cancel();
            Log.d("response", error.toString() );

        }
    };

    @Override
    public void onBackPressed() {
        // Back always starts a new ChapterActivity and finishes this screen.
        startActivity(new Intent(FeedbackActivity.this, ChapterActivity.class));
        finish();
    }
}

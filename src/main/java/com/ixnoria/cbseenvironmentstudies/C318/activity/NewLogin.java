/*
 * The launcher checks UserModel first. A stored user id sends it straight to ChapterActivity
 * without ever setting a layout. Otherwise it shows the user form, posts the trimmed name and
 * email to login.php through CustomRequest, and a status "0" answer stores user_id, name and email
 * before opening home. Network errors reach DialogBoxHelper, which closes the progress dialog and
 * shows its toast.
 */
package com.ixnoria.cbseenvironmentstudies.C318.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixnoria.cbseenvironmentstudies.C318.Model_class.UserModel;
import com.ixnoria.cbseenvironmentstudies.C318.R;
import com.ixnoria.cbseenvironmentstudies.C318.helper.AppController;
import com.ixnoria.cbseenvironmentstudies.C318.helper.CustomRequest;
import com.ixnoria.cbseenvironmentstudies.C318.helper.DialogBoxHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: a user already kept goes straight to ChapterActivity; else the name and email are
 * sent to login.php and the user it answers is kept.
 */
public class NewLogin extends AppCompatActivity {
    EditText edtName, edtEmail;
    UserModel user;
    DialogBoxHelper dialogBoxHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = new UserModel(this);
        // This check runs before setContentView. The return skips the layout, so no view field is
        // set on this path.
        if (user.getUserId() != null) {
            openHome();
            return;
        }
        setContentView(R.layout.user_form);
        dialogBoxHelper = new DialogBoxHelper(this);
        edtName = findViewById(R.id.edt_name);
        edtEmail = findViewById(R.id.edt_email);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String name = edtName.getText().toString().trim();
        String email = edtEmail.getText().toString().trim();
        // Empty fields are rejected before any request. Trimming makes input of only spaces count
        // as empty.
        if (name.isEmpty() || email.isEmpty()) {
            Toast.makeText(this, R.string.txt_enter_details, Toast.LENGTH_SHORT).show();
            return;
        }
        dialogBoxHelper.showProgressDialog();
        // CustomRequest hands these to Volley through getParams as the POST form body.
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("email", email);
        AppController.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST,
                "https://www.learning.example/app/Environmental_studies_app/login.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        responseData(response);
                    }
                }, dialogBoxHelper), "login_tag");
    }

    /**
     * Status "0" keeps the user it answers and opens home; another status shows the message.
     */
    void responseData(JSONObject response) {
        // The dialog is dismissed first, so it also closes when parsing fails.
        dialogBoxHelper.dismissProgressDialog();
        try {
            if (response.getString("status").equals("0")) {
                // The three fields are written one at a time. If "name" or "email" is missing, the
                // id is already stored and the exception skips openHome, so the next launch goes
                // straight home.
                user.setUserId(response.getString("user_id"));
                user.setUserName(response.getString("name"));
                user.setUserEmail(response.getString("email"));
                openHome();
            } else {
                // A failed login reads "message", not the "msg" key used by the section and
                // navigate answers.
                Toast.makeText(this, response.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A JSONException leaves the user on the form, with only a log entry.
            e.printStackTrace();
        }
    }

    private void openHome() {
        startActivity(new Intent(this, ChapterActivity.class));
        // Finishing keeps the launcher off the back stack, so Back from home does not return to
        // the form.
        finish();
    }
}

/*
 * Reuses the login form layout to edit the stored name and email, with its button relabelled. Both
 * fields are filled from UserModel, where a missing value shows as empty. On save, non-empty
 * trimmed values replace the stored ones locally, since no request is sent. It then starts
 * ChapterActivity and finishes itself.
 */
package com.ixnoria.cbseenvironmentstudies.C318.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnoria.cbseenvironmentstudies.C318.Model_class.UserModel;
import com.ixnoria.cbseenvironmentstudies.C318.R;

/**
 * Edits the name and email kept by UserModel, then returns to ChapterActivity.
 */
public class UpdateProfileActivity extends AppCompatActivity {
    EditText edtName, edtEmail;
    UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_form);
        userModel = new UserModel(this);
        edtName = findViewById(R.id.edt_name);
        edtEmail = findViewById(R.id.edt_email);
        edtName.setText(userModel.getUserName());
        edtEmail.setText(userModel.getUserEmail());
        Button button = findViewById(R.id.btn_save);
        // The shared user_form button is relabelled so this screen reads as a save action.
        button.setText(R.string.txt_save);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edtName.getText().toString().trim();
                String email = edtEmail.getText().toString().trim();
                // This applies the same rule as login: both fields are required after trimming,
                // and spaces alone count as empty.
                if (name.isEmpty() || email.isEmpty()) {
                    Toast.makeText(UpdateProfileActivity.this, R.string.txt_enter_details, Toast.LENGTH_SHORT).show();
                } else {
                    // Only the name and email change. The stored user id is untouched, so the
                    // launcher still skips the login.
                    userModel.setUserName(name);
                    userModel.setUserEmail(email);
                    startActivity(new Intent(UpdateProfileActivity.this, ChapterActivity.class));
                    finish();
                }
            }
        });
    }
}

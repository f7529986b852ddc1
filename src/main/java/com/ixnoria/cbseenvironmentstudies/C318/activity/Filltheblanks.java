/*
 * Walks a Serializable list of questions by index. Submit stores the trimmed answer on the current
 * model, then either moves to the next question or calls openReview. startTime marks when this
 * screen opened, and openReview adds the whole seconds since then to the updatedTime it was given.
 */
package com.ixnoria.cbseenvironmentstudies.C318.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnoria.cbseenvironmentstudies.C318.Model_class.Fill_blankModel;
import com.ixnoria.cbseenvironmentstudies.C318.R;

import java.util.ArrayList;

/**
 * Asks the questions of "fill_list" one at a time and keeps each typed answer; after the last one,
 * or after the one row of mode "review", opens Review with the seconds spent in all.
 */
public class Filltheblanks extends AppCompatActivity {
    ArrayList<Fill_blankModel> fillList;
    String chapterName, chapterId, mode;
    /**
     * index defaults to 0. When Index is outside the list, showQuestion throws.
     */
    int index, updatedTime;
    long startTime;
    TextView txtQuestion;
    EditText edtAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filltheblanks);
        fillList = (ArrayList<Fill_blankModel>) getIntent().getSerializableExtra("fill_list");
        chapterName = getIntent().getStringExtra("ChapterName");
        chapterId = getIntent().getStringExtra("chapterId");
        mode = getIntent().getStringExtra("mode");
        index = getIntent().getIntExtra("Index", 0);
        updatedTime = getIntent().getIntExtra("updatedTime", 0);
        // elapsedRealtime is monotonic, so changing the clock does not change the time counted.
        startTime = SystemClock.elapsedRealtime();
        txtQuestion = findViewById(R.id.txt_question);
        edtAnswer = findViewById(R.id.edt_answer);
        showQuestion();
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillList.get(index).setUserAns(edtAnswer.getText().toString().trim());
                // In "review" mode only the question at index is asked. Otherwise the flow stops
                // after the last question, for example at index 4 of 5.
                if ("review".equals(mode) || index == fillList.size() - 1) {
                    openReview();
                } else {
                    index++;
                    showQuestion();
                }
            }
        });
    }

    private void showQuestion() {
        txtQuestion.setText(fillList.get(index).getQuestion().replace("<@br>", "\n"));
        // At first getUserAns() is null, and TextView.setText(null) shows an empty field.
        edtAnswer.setText(fillList.get(index).getUserAns());
    }

    private void openReview() {
        Intent intent = new Intent(this, Review.class);
        intent.putExtra("fill_list", fillList);
        intent.putExtra("ChapterName", chapterName);
        intent.putExtra("chapterId", chapterId);
        // Integer division truncates. With 95,400 ms elapsed and updatedTime 30, the extra is 125.
        intent.putExtra("updatedTime", updatedTime + (int) ((SystemClock.elapsedRealtime() - startTime) / 1000));
        startActivity(intent);
        // Finishing here means Back from Review does not return to the answered questions.
        finish();
    }
}

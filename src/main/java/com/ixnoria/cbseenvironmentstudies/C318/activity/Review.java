/*
 * Shows the chapter name as the title and hands the typed answers to FillReviewAdapter. The
 * seconds spent, the chapter id and the name go with them.
 */
package com.ixnoria.cbseenvironmentstudies.C318.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixnoria.cbseenvironmentstudies.C318.Adapter.FillReviewAdapter;
import com.ixnoria.cbseenvironmentstudies.C318.Model_class.Fill_blankModel;
import com.ixnoria.cbseenvironmentstudies.C318.R;

import java.util.ArrayList;

/**
 * Lists the typed answers of "fill_list", each marked right or wrong.
 */
public class Review extends AppCompatActivity {
    /** The seconds spent so far, as given in "updatedTime". */
    public static int sec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ArrayList<Fill_blankModel> fillList = (ArrayList<Fill_blankModel>) getIntent().getSerializableExtra("fill_list");
        String chapterName = getIntent().getStringExtra("ChapterName");
        sec = getIntent().getIntExtra("updatedTime", 0);
        ((TextView) findViewById(R.id.txt_title)).setText(chapterName);
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // "chapterId" is read straight from the intent here and is not kept in a field.
        recyclerView.setAdapter(new FillReviewAdapter(this, fillList, "fill", sec, getIntent().getStringExtra("chapterId"), chapterName));
    }
}

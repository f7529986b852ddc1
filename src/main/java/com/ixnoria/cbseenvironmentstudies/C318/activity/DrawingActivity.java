/*
 * Shows one colouring exercise in a WebView and leads back to NaviagteActivity. onCreate shows an
 * instruction dialog and reads the chapter extras and the canvasList of DrawingModel items from
 * the Intent. setUpData then shows the first item's question as the title and loads a drawing page
 * addressed by that item's id. The toolbar's navigation icon and the btnal button both call
 * onBackPressed, which passes the chapter extras on with flagb set to game.
 */
package com.ixnoria.cbseenvironmentstudies.C318.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ixnoria.cbseenvironmentstudies.C318.Model_class.DrawingModel;
import com.ixnoria.cbseenvironmentstudies.C318.R;
import com.ixnoria.cbseenvironmentstudies.C318.helper.DialogBoxHelper;

import java.util.ArrayList;

public class DrawingActivity extends AppCompatActivity {
    private TextView txtTitle;
    private String title, url, actId, wordId, subId;
    private Toolbar toolbar;
    private Button btnal;
    int i = 0;
    private ArrayList<DrawingModel> drawingList;
    private DrawingModel drawingModel;
    private WebView drawWeb;
    private DialogBoxHelper dialogBoxHelper;
    private String strSectionId, str_chapter,strChapterTitle,strChapName,drawId,bookId;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing);
        drawingList = new ArrayList<>();
        dialogBoxHelper = new DialogBoxHelper(this);
        txtTitle = findViewById(R.id.txt_title);
        toolbar = findViewById(R.id.drawingToolbar);
        btnal = findViewById(R.id.btnal);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        open();
        strSectionId=getIntent().getStringExtra("SectionId");
        str_chapter=getIntent().getStringExtra("Chap_no");
        strChapterTitle=getIntent().getStringExtra("ChapterTitle");
        strChapName=getIntent().getStringExtra("ChapterName");
        // The list arrives serialized under canvasList. It must be non-null and non-empty, because
        // setUpData reads index 0.
        drawingList = (ArrayList<DrawingModel>) getIntent().getSerializableExtra("canvasList");
        setUpData();

        btnal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
    /**
     * Only the first DrawingModel is used. For example, an item whose dId is 12 loads
     * draw.php?id=12, and its question becomes the title text.
     */
    private void setUpData() {
        dialogBoxHelper.showProgressDialog();

        drawingModel = drawingList.get(0);
        drawId = drawingModel.getdId();
        title = drawingModel.getQuestion();


        txtTitle.setText(title);
        Log.e("drawId=======",""+drawId);

        drawWeb = findViewById(R.id.drawWeb);
        btnal = findViewById(R.id.btnal);
        url = "https://www.learning.example/app/draw.php?id=" + drawId;

        drawWeb.loadUrl(url);
        // loadUrl only starts the load, so the progress dialog closes right away rather than when
        // the page is ready.
        dialogBoxHelper.dismissProgressDialog();
        WebSettings webSettings = drawWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);

    }  public void open() {
        // The OK listener is empty; pressing the button only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Tap the colour palette to select the colour and fill in the given picture.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();



    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(DrawingActivity.this, NaviagteActivity.class);
        intent.putExtra("flagb","game");
        intent.putExtra("SectionId",strSectionId);
        intent.putExtra("Chap_no",str_chapter);
        intent.putExtra("ChapterTitle",strChapterTitle);
        intent.putExtra("ChapterName",strChapName);
        startActivity(intent);
        finish();
    }

}

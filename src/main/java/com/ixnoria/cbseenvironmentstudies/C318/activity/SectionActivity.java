/*
 * Fetches the sections of one chapter from section.php and shows their names in a plain ListView.
 * sectionIds runs in parallel to the adapter's rows, so the row at position p opens
 * NaviagteActivity for sectionIds.get(p), along with the chapter extras. The chapter id comes in
 * as "ChapterId" and goes on as "Chap_no". The request is sent once, from onCreate, and its answer
 * is appended to both lists.
 */
package com.ixnoria.cbseenvironmentstudies.C318.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixnoria.cbseenvironmentstudies.C318.R;
import com.ixnoria.cbseenvironmentstudies.C318.helper.AppController;
import com.ixnoria.cbseenvironmentstudies.C318.helper.CustomRequest;
import com.ixnoria.cbseenvironmentstudies.C318.helper.DialogBoxHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the sections of the chapter passed in; tapping one opens its entries in NaviagteActivity.
 */
public class SectionActivity extends AppCompatActivity {
    String strChapterName, strChapterId, strChapterTitle;
    /**
     * Kept in step with sectionAdapter: both are appended in the same iteration, so index p here
     * matches row p.
     */
    List<String> sectionIds = new ArrayList<>();
    ArrayAdapter<String> sectionAdapter;
    DialogBoxHelper dialogBoxHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section);
        strChapterName = getIntent().getStringExtra("ChapterName");
        strChapterId = getIntent().getStringExtra("ChapterId");
        strChapterTitle = getIntent().getStringExtra("ChapterTitle");
        ((TextView) findViewById(R.id.txt_title)).setText(strChapterTitle);
        dialogBoxHelper = new DialogBoxHelper(this);

        ListView listView = findViewById(R.id.section_list);
        // No initial list is given, so rows come only from add(). ArrayAdapter.add notifies the
        // ListView by default, so no explicit notify is needed.
        sectionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(sectionAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SectionActivity.this, NaviagteActivity.class);
                // The position comes from the ListView row, so it is only valid while sectionIds
                // and the adapter hold the same count up to that row.
                intent.putExtra("SectionId", sectionIds.get(position));
                intent.putExtra("Chap_no", strChapterId);
                intent.putExtra("ChapterTitle", strChapterTitle);
                intent.putExtra("ChapterName", strChapterName);
                startActivity(intent);
            }
        });
        section_Api();
    }

    private void section_Api() {
        dialogBoxHelper.showProgressDialog();
        AppController.getInstance().addToRequestQueue(new CustomRequest(Request.Method.GET,
                "https://www.learning.example/app/Environmental_studies_app/section.php?chap_id=" + strChapterId, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        responseData(response);
                    }
                }, dialogBoxHelper), "section_tag");
    }

    /**
     * Status "0" lists the sections; another status shows the server's "msg".
     */
    void responseData(JSONObject response) {
        // The dialog is dismissed before parsing, so it also closes on a JSONException.
        dialogBoxHelper.dismissProgressDialog();
        try {
            if (response.getString("status").equals("0")) {
                JSONArray sectionArray = response.getJSONArray("data");
                for (int i = 0; i < sectionArray.length(); i++) {
                    JSONObject jobj = sectionArray.getJSONObject(i);
                    // The id is added before the name is read. An item without "sec_name" leaves
                    // one id more than there are rows, but the positions before it still match.
                    sectionIds.add(jobj.getString("sec_id"));
                    sectionAdapter.add(jobj.getString("sec_name"));
                }
            } else {
                // Any status other than "0" shows the server's text and leaves the list empty.
                Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // On a parse failure only the log sees it, and the rows added so far remain.
            e.printStackTrace();
        }
    }
}

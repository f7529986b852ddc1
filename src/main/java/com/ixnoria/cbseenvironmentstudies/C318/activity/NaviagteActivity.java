/*
 * Fetches the entries of one section from navigate.php and lists them through NavigateAdapter,
 * which reports taps to navType. On a status "0" answer, responseData adds a row to navList for
 * each entry. In the same pass it sorts that entry's items into canvasList or fillList by the
 * entry's type and drops items of any other type. navType then passes the whole list for the
 * tapped type, with the chapter extras this screen received, to the next screen. The extras are
 * "SectionId", "Chap_no", "ChapterTitle" and "ChapterName", all read in onCreate.
 */
package com.ixnoria.cbseenvironmentstudies.C318.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixnoria.cbseenvironmentstudies.C318.Adapter.NavigateAdapter;
import com.ixnoria.cbseenvironmentstudies.C318.Interfaces.NavigateInterface;
import com.ixnoria.cbseenvironmentstudies.C318.Model_class.DrawingModel;
import com.ixnoria.cbseenvironmentstudies.C318.Model_class.Fill_blankModel;
import com.ixnoria.cbseenvironmentstudies.C318.Model_class.NavigationModel;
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
 * Lists the entries of the section passed in; a "canvas" entry opens DrawingActivity and a "fib"
 * entry opens Filltheblanks, each with the entry's items.
 */
public class NaviagteActivity extends AppCompatActivity implements NavigateInterface {
    String strSectionId, strChapterId, strChapterTitle, strChapterName;
    /**
     * This list is filled in place and never reassigned, so the adapter built from it sees new
     * rows after notifyDataSetChanged.
     */
    List<NavigationModel> navList = new ArrayList<>();
    /**
     * Items of every canvas entry of the section, in response order. All canvas entries share this
     * one list.
     */
    ArrayList<DrawingModel> canvasList = new ArrayList<>();
    /**
     * Items of every fib entry, in response order, shared by all fib entries just as canvasList
     * is.
     */
    ArrayList<Fill_blankModel> fillList = new ArrayList<>();
    NavigateAdapter navigateAdapter;
    DialogBoxHelper dialogBoxHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        strSectionId = getIntent().getStringExtra("SectionId");
        strChapterId = getIntent().getStringExtra("Chap_no");
        strChapterTitle = getIntent().getStringExtra("ChapterTitle");
        strChapterName = getIntent().getStringExtra("ChapterName");
        ((TextView) findViewById(R.id.txt_title)).setText(strChapterTitle);
        dialogBoxHelper = new DialogBoxHelper(this);

        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        navigateAdapter = new NavigateAdapter(this, navList, this);
        recyclerView.setAdapter(navigateAdapter);
        // The request goes out only after the adapter is attached, so responseData can notify it.
        navigate_Api();
    }

    private void navigate_Api() {
        dialogBoxHelper.showProgressDialog();
        AppController.getInstance().addToRequestQueue(new CustomRequest(Request.Method.GET,
                "https://www.learning.example/app/Environmental_studies_app/navigate.php?sec_id=" + strSectionId, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        responseData(response);
                    }
                }, dialogBoxHelper), "navigate_tag");
    }

    /**
     * Status "0" lists the entries and keeps the items of "canvas" and "fib" entries; another
     * status shows the server's "msg".
     */
    void responseData(JSONObject response) {
        // The dialog is closed before parsing, so it also closes when a JSONException follows.
        dialogBoxHelper.dismissProgressDialog();
        try {
            if (response.getString("status").equals("0")) {
                JSONArray navArray = response.getJSONArray("data");
                for (int i = 0; i < navArray.length(); i++) {
                    JSONObject jobj = navArray.getJSONObject(i);
                    String type = jobj.getString("type");
                    navList.add(new NavigationModel(type, jobj.getString("label")));
                    // Every entry must carry "items", even a type that is neither canvas nor fib.
                    // When one is missing, the exception ends the loop, the call at
                    // notifyDataSetChanged is skipped, and rows added so far stay unshown.
                    JSONArray items = jobj.getJSONArray("items");
                    for (int j = 0; j < items.length(); j++) {
                        JSONObject item = items.getJSONObject(j);
                        // The type is compared ignoring case, so "Canvas" or "FIB" also match,
                        // just as in navType.
                        if (type.equalsIgnoreCase("canvas")) {
                            canvasList.add(new DrawingModel(item.getString("d_id"), item.getString("question")));
                        } else if (type.equalsIgnoreCase("fib")) {
                            fillList.add(new Fill_blankModel(item.getString("question"), item.getString("answer")));
                        }
                    }
                }
                navigateAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // On a parse failure nothing is shown to the user. The stack trace goes only to the
            // log.
            e.printStackTrace();
        }
    }

    @Override
    public void navType(String type, String label) {
        // The label plays no part in the choice. With entries fib "A" holding items q1 and q2 and
        // fib "B" holding q3, tapping either one passes all three questions. A type that is
        // neither canvas nor fib does nothing.
        if (type.equalsIgnoreCase("canvas")) {
            Intent intent = new Intent(this, DrawingActivity.class);
            intent.putExtra("canvasList", canvasList);
            intent.putExtra("SectionId", strSectionId);
            intent.putExtra("Chap_no", strChapterId);
            intent.putExtra("ChapterTitle", strChapterTitle);
            intent.putExtra("ChapterName", strChapterName);
            startActivity(intent);
            // Finishing on canvas removes this screen from the back stack, so Back from the
            // drawing screen skips it.
            finish();
        } else if (type.equalsIgnoreCase("fib")) {
            Intent intent = new Intent(this, Filltheblanks.class);
            intent.putExtra("fill_list", fillList);
            intent.putExtra("ChapterName", strChapterName);
            intent.putExtra("chapterId", strChapterId);
            // There is no finish() here, so Back from the questions returns to this list. "mode"
            // and "Index" are not set, so Filltheblanks starts at question 0 in its normal flow.
            startActivity(intent);
        }
    }
}

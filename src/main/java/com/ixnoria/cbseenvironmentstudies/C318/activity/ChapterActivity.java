/*
 * Shows a sideways-scrolling list of chapters for one fixed class, subject and series, loaded from
 * the network, on a screen with a navigation drawer. onCreate builds the views and an empty
 * chapterList. setRecyclerView hands that same list to the adapter. When a network is present,
 * onCreate posts chap_Api after 400 ms. responseData then appends the parsed chapters to the
 * shared list and tells the adapter to redraw. The drawer menu handles share, profile, feedback,
 * about and logout, and the back key opens a dialog instead of leaving.
 */
package com.ixnoria.cbseenvironmentstudies.C318.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixnoria.cbseenvironmentstudies.C318.Adapter.ChapterAdapter;
import com.ixnoria.cbseenvironmentstudies.C318.Database.MyDbHandler;
import com.ixnoria.cbseenvironmentstudies.C318.Model_class.Chapter;
import com.ixnoria.cbseenvironmentstudies.C318.Model_class.UserModel;
import com.ixnoria.cbseenvironmentstudies.C318.R;
import com.ixnoria.cbseenvironmentstudies.C318.helper.AppController;
import com.ixnoria.cbseenvironmentstudies.C318.helper.ConnectivityHelper;
import com.ixnoria.cbseenvironmentstudies.C318.helper.DialogBoxHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Public and static, and reassigned on each onCreate, so they hold the values from the most
     * recently created instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static MyDbHandler myDbHandler;
    @SuppressLint("StaticFieldLeak")
    public static String packageName;
    ChapterAdapter chapterAdapter;
    TextView navHeaderName, navHeaderEmail;
    ImageView navHeaderImage;
    /**
     * The class, series and subject codes are set on the UserModel in onCreate and also go into
     * chap_Api's query string. chapterName, chapterTitle and chapterId are scratch fields that
     * each pass of the parsing loop in responseData overwrites.
     */
    String strClass = "3", strSeries = "19", strSub = "7", chapterName, chapterTitle, chapterId;
    UserModel user;
    List<Chapter> chapterList;
    Chapter chapterModel;
    DialogBoxHelper dialogBoxHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_chapter);
        myDbHandler = new MyDbHandler(this);
        packageName = getApplicationContext().getPackageName();
        Toolbar toolbar = findViewById(R.id.toolbar);
        dialogBoxHelper = new DialogBoxHelper(this);
        // The list must exist before setRecyclerView, because the adapter is built on this very
        // object and responseData adds to it in place.
        chapterList = new ArrayList<>();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        user = new UserModel(this);
        user.setClassCode(strClass);
        user.setSubjectCode(strSub);
        user.setSeriesCode(strSeries);
        String userName = user.getUserName();
        String userEmail = user.getUserEmail();

        View navHeaderView = navigationView.getHeaderView(0);
        navHeaderName = navHeaderView.findViewById(R.id.nav_header_name);
        navHeaderEmail = navHeaderView.findViewById(R.id.nav_header_email);
        navHeaderImage = navHeaderView.findViewById(R.id.nav_header_image);
        navHeaderName.setText(userName);
        navHeaderEmail.setText(userEmail);
        navHeaderEmail.setText(R.string.txt_class);

        setRecyclerView();

        // Without a network only an alert is shown and the list stays empty, with no later retry.
        // With one, the 400 ms delay runs chap_Api on the main thread after onCreate has returned.
        if (ConnectivityHelper.isConnectedToNetwork(this)) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chap_Api();
                }
            }, 400);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.internet_error_name)
                    .setPositiveButton(R.string.text_ok, null)
                    .show();
        }
    }
    private void setRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.chapter_list);
        // A horizontal LinearLayoutManager makes the chapters scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        chapterAdapter=new ChapterAdapter(this,chapterList);
        recyclerView.setAdapter(chapterAdapter);
        chapterAdapter.notifyDataSetChanged();
    }
    /**
     * Shows the progress dialog; both the success path (via responseData) and the error listener
     * dismiss it. The request goes through the app's one RequestQueue.
     */
    public void chap_Api() {
        dialogBoxHelper.showProgressDialog();
        // With the fixed codes the query becomes chapter.php?class=3&sub=7&series=19.
        String url = "https://www.learning.example/app/Environmental_studies_app/chapter.php?class=" + strClass + "&sub=" + strSub + "&series=" + strSeries;

        JsonObjectRequest chapReq = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.e("response====",""+response);
                responseData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialogBoxHelper.dismissProgressDialog();
                Log.d("Msg", error.toString());
                // In Volley a null networkResponse means no HTTP reply arrived, such as on a
                // timeout, so only then is the internet toast shown. Server error replies are just
                // logged.
                if (error.networkResponse == null) {
                    Toast.makeText(ChapterActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                }
            }
        });

        AppController.getInstance().addToRequestQueue(chapReq, "chapter_tag");
    }

    /**
     * A status of "0" means success, with a data array of chapter objects. Each object becomes a
     * Chapter built as name, id, title and is appended to chapterList, and the adapter is notified
     * once after the loop. Any other status toasts the server's msg. Items are only appended,
     * never cleared, so a second call adds the chapters again.
     */
    void responseData(JSONObject response) {
        try {
            // Dismissed before any parsing, so the dialog closes even when a key is missing.
            dialogBoxHelper.dismissProgressDialog();
            if (response.getString("status").equals("0")) {
                Log.e("response====",""+response);
                JSONArray chapterarray = response.getJSONArray("data");
                for (int i = 0; i < chapterarray.length(); i++) {
                    JSONObject jobj = (JSONObject) chapterarray.get(i);
                    chapterId=jobj.getString("chap_id");
                    chapterName=jobj.getString("chap_name");
                    chapterTitle=jobj.getString("chapT_name");
                    chapterModel=new Chapter(chapterName,chapterId,chapterTitle);
                    chapterList.add(chapterModel);

                }
                chapterAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialogBoxHelper.dismissProgressDialog();
        }
    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_share) {

            try {

                // ACTION_SEND with text/plain lets any app that takes plain text receive the
                // message, and the chooser lists those apps.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");

                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.real_english_class_1));
                String sAux = "\nShare the app\n\n";

                // The store link is built from packageName, for example
                // id=com.ixnoria.cbseenvironmentstudies.C318 if that is the package.
                sAux = sAux + "https://play.google.com/store/apps/details?id=" + packageName + "\n\n";
                share.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(share, ""));
            } catch (Exception e) {
                e.getStackTrace();
            }

        } else if (id == R.id.nav_updateProfile) {
            Intent I = new Intent(ChapterActivity.this, UpdateProfileActivity.class);
            startActivity(I);

        } else if (id == R.id.nav_feedback) {
            Intent I = new Intent(ChapterActivity.this, FeedbackActivity.class);
            startActivity(I);

        } else if (id == R.id.nav_aboutus) {
            Intent I = new Intent(ChapterActivity.this, AboutUs.class);
            startActivity(I);

        } else if (id == R.id.nav_logout) {

            user.removeuser();
            startActivity(new Intent(ChapterActivity.this, NewLogin.class));
            finish();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }
    @Override
    public void onBackPressed() {
        CustomDialog alert = new CustomDialog(this);
        alert.setTitle(R.string.real_english_class_1);
        alert.show();
    }

}

/*
 * Lists the quizzes in one category chosen from Quiz_home. The "image" extra ("1" to "4") picks
 * the header drawable and is also passed as the last argument of getQuiz_Topic, along with the
 * student's stored ids and the institute code. getData runs once on creation and again on each
 * pull-to-refresh. Every reply replaces the whole list with a new Quiz_Topic_Adapter, and both
 * success and failure stop the refresh spinner.
 */
package garnelor.edukeda.com.Activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import garnelor.edukeda.com.Adapter.Quiz_Topic_Adapter;
import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.Model.Quiz_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.ExpandableHeightGridView;
import garnelor.edukeda.com.Util.RS_Application;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Quiz_Topic extends AppCompatActivity {
    ExpandableHeightGridView recyclerView;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    TextView txt;
    ArrayList<Quiz_Model>all_data;
    ImageView profile;
    SwipeRefreshLayout swif;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz__topic);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        recyclerView=findViewById(R.id.rViewCar);
        txt=findViewById(R.id.instalment);
        swif=findViewById(R.id.swif);
        profile=findViewById(R.id.profile);
        sp= PreferenceManager.getDefaultSharedPreferences(this);
        ed=sp.edit();
        // Codes "1" to "4" map to drawables q1 to q4, matching the four tiles in Quiz_home; any
        // other value leaves the layout's own image in place.
        if(getIntent().getStringExtra("image").equalsIgnoreCase("1")){
            profile.setImageDrawable(getResources().getDrawable(R.drawable.q1));

        }else if(getIntent().getStringExtra("image").equalsIgnoreCase("2")){
            profile.setImageDrawable(getResources().getDrawable(R.drawable.q2));
         }else if(getIntent().getStringExtra("image").equalsIgnoreCase("3")){
            profile.setImageDrawable(getResources().getDrawable(R.drawable.q3));
          }else if(getIntent().getStringExtra("image").equalsIgnoreCase("4")){
            profile.setImageDrawable(getResources().getDrawable(R.drawable.q4));
        }
        txt.setText(getIntent().getStringExtra("title"));

        // First load; the refresh listener below repeats the same request on each swipe.
        getData();
        swif.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    public void getData() {
        RS_Application.preExecute(this);
        // Arguments in order: stored id and standard_id ("" when absent), the constant "1", the
        // caller's institute_code, and the category code from "image".
        new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build().
                create(Api.class).getQuiz_Topic(sp.getString("id", ""),sp.getString("standard_id", ""),"1",getIntent().getStringExtra("institute_code"),getIntent().getStringExtra("image")).
                enqueue(new Callback<Home_Model>() {
                    @Override
                    public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                      // A null body is passed to onFailure, so loading ends, the spinner stops and
                      // the previous list stays on screen.
                      if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                      // all_data is replaced rather than merged, so a refresh shows exactly the
                      // latest reply.
                      all_data=response.body().getQuiz_category();
                      recyclerView.setAdapter(new Quiz_Topic_Adapter(Quiz_Topic.this,all_data,"1",getIntent().getStringExtra("institute_code")));
                      recyclerView.setExpanded(true);
                        RS_Application.postExecute();
                        // setRefreshing(false) is harmless on the first load, when no swipe
                        // started the spinner.
                        swif.setRefreshing(false);

                    }

                    @Override
                    public void onFailure(Call<Home_Model> call, Throwable t) {
                        RS_Application.postExecute();
                        swif.setRefreshing(false);
                    }
                });

    }

}

/*
 * Lists the quiz categories of one institute in a grid. onCreate makes the status bar transparent
 * on Lollipop and later and marks the window secure. It then shows the institute_name extra as the
 * title and calls getData. getData sends the stored user id and standard_id, the fixed type "2"
 * and the institute_code extra, then passes the returned category list to Quiz_Topic_Adapter with
 * that same type and code.
 */
package garnelor.edukeda.com.Activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

public class institute_Quiz_Topic extends AppCompatActivity {
    ExpandableHeightGridView recyclerView;
    TextView txt;
    ImageView profile;
    ArrayList<Quiz_Model> all_data;
    SharedPreferences sp;
    SharedPreferences.Editor ed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz__topic);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            // These flags let the layout draw behind the now transparent status bar while keeping
            // insets stable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // FLAG_SECURE stops screenshots of this window and stops it from showing on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        recyclerView = findViewById(R.id.rViewCar);
        txt = findViewById(R.id.instalment);
        profile = findViewById(R.id.profile);

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();
        txt.setText(getIntent().getStringExtra("institute_name"));
        getData();
    }

    public void getData() {
        // Opened here and closed by postExecute on both the success path and the failure path.
        RS_Application.preExecute(institute_Quiz_Topic.this);
        Api api = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Api.class);
        api.get_quiz_catyegory_new_in(sp.getString("id", ""), sp.getString("standard_id", ""), "2",getIntent().getStringExtra("institute_code")).enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                // A null body is sent to onFailure so the progress state is still closed and
                // getQuiz_category is never called on null.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                all_data = response.body().getQuiz_category();
                // The adapter receives the same "2" and institute code as the request, so items it
                // opens stay in this institute's context.
                recyclerView.setAdapter(new Quiz_Topic_Adapter(institute_Quiz_Topic.this, all_data,"2",getIntent().getStringExtra("institute_code")));
                recyclerView.setExpanded(true);
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }
}

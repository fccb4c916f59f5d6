/*
 * Quiz hub: fetches the student's quiz totals once, shows them, and routes to the quiz screens.
 * getData sends the stored id and fills three counters from the reply. Four tiles each open
 * Quiz_Topic with a category code "1" to "4" and a title, and a fifth tile opens Report_card. All
 * five forward the institute_code this screen received.
 */
package garnelor.edukeda.com.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Quiz_home extends AppCompatActivity {
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    TextView txt,txt1,txt2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_home);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        txt=findViewById(R.id.txt);
        txt1=findViewById(R.id.txt1);
        txt2=findViewById(R.id.txt2);
        sp= PreferenceManager.getDefaultSharedPreferences(this);
        ed=sp.edit();
        // getData is called only here, so the counters show the state from when the screen was
        // created; returning from a quiz does not reload them.
        getData();

        // Each tile shrinks to 0.89 of its size while pressed.
        PushDownAnim.setPushDownAnimTo(findViewById(R.id.rly1))
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(Quiz_home.this,Quiz_Topic.class);
                        // Quiz_Topic uses "1" both for its q1 header image and as the last
                        // argument of its getQuiz_Topic request, and shows the title as its
                        // heading. The other tiles follow the same pattern with "2", "3" and "4".
                        intent.putExtra("image","1");
                        intent.putExtra("title","Test Series");
                        // If this screen was started without institute_code, null is forwarded.
                        intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));

                        startActivity(intent);


                    }
                });
        PushDownAnim.setPushDownAnimTo(findViewById(R.id.rly2))
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(Quiz_home.this,Quiz_Topic.class);
                        intent.putExtra("image","2");
                        intent.putExtra("title","Practice Test");
                        intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));

                        startActivity(intent);


                    }
                });
        PushDownAnim.setPushDownAnimTo(findViewById(R.id.rly3))
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(Quiz_home.this,Quiz_Topic.class);
                        intent.putExtra("image","3");
                        intent.putExtra("title","Examination");
                        intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));

                        startActivity(intent);


                    }
                });
        PushDownAnim.setPushDownAnimTo(findViewById(R.id.rly4))
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(Quiz_home.this,Quiz_Topic.class);
                        intent.putExtra("image","4");
                        intent.putExtra("title","Cricket Keda");
                        intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));

                        startActivity(intent);


                    }
                });


        PushDownAnim.setPushDownAnimTo(findViewById(R.id.rlyR))
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(Quiz_home.this,Report_card.class);
                        // Report_card also receives image "1"; unlike the quiz tiles, this one
                        // sends no title.
                        intent.putExtra("image","1");
                        intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));

                        startActivity(intent);


                    }
                });


    }

    public void getData() {
        RS_Application.preExecute(this);
        // Unlike QR_Code, this uses the bare comman_url as its base, with no "instituteAPI/"
        // suffix.
        new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build().
                create(Api.class).quiz_topic(sp.getString("id", "")).
                enqueue(new Callback<Home_Model>() {
                    @Override
                    public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                        // A null body is routed to onFailure, so postExecute still runs and the
                        // counters keep their layout values.
                        if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                   // The three reply fields fill txt, txt1 and txt2 in that order: total tests,
                   // completed, given up.
                   txt.setText(response.body().getTotal_test());
                   txt1.setText(response.body().getComplated());
                   txt2.setText((response.body().getGiveup()));
                      RS_Application.postExecute();


                    }

                    @Override
                    public void onFailure(Call<Home_Model> call, Throwable t) {
                        RS_Application.postExecute();
                    }
                });

    }
}

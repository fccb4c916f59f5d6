/*
 * Shows a quiz result screen. It fills the header text from the launching intent's extras, then
 * asks the server for the user's stored result on the topic given by "title_id". It turns the
 * correct and incorrect counts into three percentage rings. The user id comes from default shared
 * preferences under "id", and the busy indicator opened by RS_Application.preExecute is closed in
 * both callback branches. Tapping the card restarts the quiz by forwarding the incoming extras to
 * Quiz, and the next button gets its action only after a reply arrives.
 */
package garnelor.edukeda.com.Activity;

import static com.thekhaeng.pushdownanim.PushDownAnim.MODE_SCALE;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import at.grabner.circleprogress.CircleProgressView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.Model.Qus_all_model;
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

public class Quiz_screenresult extends AppCompatActivity {
TextView txt,txt_total_correct,txt_total_worng,txt_total_not_attend,next,qution;
    ExpandableHeightGridView recyclerView;

    CircleProgressView progress_circular1,progress_circular2,progress_circular3;
    CardView card;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    String uid;

    String Topice_id;
    ArrayList<Qus_all_model> queation_data = new ArrayList<>();
    ArrayList<garnelor.edukeda.com.Model.Quiz> item_data;
    TextView time;
    String point;
    /**
     * Counts parsed from the server reply in onResponse; question is the total that every
     * percentage is divided by.
     */
    int correct_ans,worng_ans,question,not_attend,ccorrect_ans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz__screenresult);


        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();

        recyclerView =  findViewById(R.id.rViewCar);
        card=findViewById(R.id.card);
        time=findViewById(R.id.time);
        qution=findViewById(R.id.qution);
        txt=findViewById(R.id.txt);
        txt.setText(getIntent().getStringExtra("txt"));
        time.setText(getIntent().getStringExtra("time"));
        qution.setText(getIntent().getStringExtra("total_que"));


        txt_total_not_attend=findViewById(R.id.txt_total_not_attend);
        txt_total_worng=findViewById(R.id.txt_total_worng);
        txt_total_correct=findViewById(R.id.txt_total_correct);
        next=findViewById(R.id.next);
        progress_circular1 = findViewById(R.id.progress_circular1);
        progress_circular2 = findViewById(R.id.progress_circular2);
        progress_circular3 = findViewById(R.id.progress_circular3);

        RS_Application.preExecute(this);
        // A Retrofit client is built on each launch with the base URL from string resources; Gson
        // maps the JSON reply into Home_Model.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);

        // An empty string is sent as the user id when preferences hold no "id"; the topic comes
        // from the caller's "title_id" extra.
        final Call<Home_Model> call = api.get_ReportQuizResult(sp.getString("id",""),getIntent().getStringExtra("title_id"));
        call.enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                // A reply with no body is routed through onFailure, so the busy indicator still
                // closes and no getter is called on null.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                txt_total_correct.setText(response.body().getCorrect());
                txt_total_worng.setText(response.body().getIncorrect());
                // The counts arrive as strings, and Integer.parseInt throws NumberFormatException
                // on any value that is not a plain integer.
                correct_ans=Integer.parseInt(response.body().getCorrect());
                worng_ans=Integer.parseInt(response.body().getIncorrect());
                question=Integer.parseInt(response.body().getQuestion());
                // questions neither right nor wrong count as not attended
                not_attend=question-(correct_ans+worng_ans);
                txt_total_not_attend.setText(not_attend+"");
                float c,w,na;
                // Guards against dividing by zero when the topic reports no questions; all three
                // rings then show 0.
                if(question==0){
                    c=0;
                    w=0;
                    na=0;
                }
                else{
                    // Float arithmetic keeps fractions. For example, 3 correct, 4 wrong and 8
                    // questions leave 1 not attended, which gives 37.5, 50.0 and 12.5.
                    c=correct_ans*100.0f/question;
                     w=worng_ans*100.0f/question;
                     na=not_attend*100.0f/question;
                }
                // Rings 1, 2 and 3 show the correct, wrong and not-attended shares, in that order.
                progress_circular1.setValue(c);
                progress_circular2.setValue(w);
                progress_circular3.setValue(na);
                progress_circular1.setBarColor(getResources().getColor(R.color.red1),getResources().getColor(R.color.orange4));
                progress_circular2.setBarColor(getResources().getColor(R.color.red1),getResources().getColor(R.color.orange4));
                progress_circular3.setBarColor(getResources().getColor(R.color.red1),getResources().getColor(R.color.orange4));
                progress_circular1.stopSpinning();
                progress_circular2.stopSpinning();
                progress_circular3.stopSpinning();
                // Closes the busy indicator opened just before the request was queued.
                RS_Application.postExecute();
                // The next button only gets a click action after a successful reply, and only when
                // the caller passed "Quiz_taken" as "1" (case ignored). Otherwise this code
                // attaches nothing to it.
                if(getIntent().getStringExtra("Quiz_taken").equalsIgnoreCase("1")){
                    PushDownAnim.setPushDownAnimTo(next).setScale(MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            startActivity(new Intent(Quiz_screenresult.this,home.class));
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });




        // Relaunches Quiz for the same topic by copying the incoming extras one by one; any extra
        // absent from this intent is passed on as null.
        PushDownAnim.setPushDownAnimTo(card).setScale(MODE_SCALE,0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Quiz_screenresult.this,Quiz.class);
                intent.putExtra("title_id",Quiz_screenresult.this.getIntent().getStringExtra("title_id"));
                intent.putExtra("title",Quiz_screenresult.this.getIntent().getStringExtra("title"));
                intent.putExtra("image",Quiz_screenresult.this.getIntent().getStringExtra("image"));
                intent.putExtra("user_type",Quiz_screenresult.this.getIntent().getStringExtra("user_type"));
                intent.putExtra("institute_code",Quiz_screenresult.this.getIntent().getStringExtra("institute_code"));
                intent.putExtra("point",Quiz_screenresult.this.getIntent().getStringExtra("point"));
                intent.putExtra("time",Quiz_screenresult.this.getIntent().getStringExtra("time"));
                intent.putExtra("Quiz_taken",Quiz_screenresult.this.getIntent().getStringExtra("Quiz_taken"));
                intent.putExtra("user_type",Quiz_screenresult.this.getIntent().getStringExtra("user_type"));
                startActivity(intent);
            }
        });


    }
}

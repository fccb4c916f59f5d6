/*
 * Shows a quiz result screen by fetching the user's totals from the server with the id stored in
 * default SharedPreferences. The screen fills three counters and three circular gauges from those
 * totals. The correct and incorrect counts are shown as returned, the not-attended count is
 * derived from the question total, and each gauge shows its count as a percentage of that total.
 * RS_Application.preExecute is called before the request, and postExecute is called on both
 * completion paths. Back, and the next button when the intent extra Quiz_taken is "1", open home.
 */
package garnelor.edukeda.com.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import at.grabner.circleprogress.CircleProgressView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.Model.Quiz;
import garnelor.edukeda.com.Model.Qus_all_model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Winners_Activity extends AppCompatActivity {
    TextView txt_total_not_attend,txt_total_worng,txt_total_correct,next;
    CircleProgressView progress_circular1,progress_circular2,progress_circular3;
    SharedPreferences sp;
    /**
     * Filled in onResponse from the server strings; not_attend is derived from the other three
     * rather than read from the reply.
     */
    int correct_ans,ccorrect_ans,not_attend,worng_ans,question;
    SharedPreferences.Editor ed;
    String uid;
    ArrayList<Quiz> item_data;

    String point,Topice_id;
    ArrayList<Qus_all_model> queation_data=new ArrayList<>();
    String time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scor_final);

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();

        txt_total_not_attend=findViewById(R.id.txt_total_not_attend);
        txt_total_worng=findViewById(R.id.txt_total_worng);
        txt_total_correct=findViewById(R.id.txt_total_correct);
        next=findViewById(R.id.next);
        progress_circular1=findViewById(R.id.progress_circular1);
        progress_circular2=findViewById(R.id.progress_circular2);
        progress_circular3=findViewById(R.id.progress_circular3);
        // The request below reads the same "id" key again instead of using this field, so both
        // come from the same stored value.
        uid=sp.getString("id","");

        Topice_id=getIntent().getStringExtra("Topice_id");
        RS_Application.preExecute(this);

        Api api = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Api.class);
        // The callback is delivered asynchronously; every widget update below waits for the reply,
        // so the screen shows nothing computed until then.
        api.get_Contact1(sp.getString("id","")).enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                // A missing body is routed to onFailure so that postExecute still runs exactly
                // once and nothing below dereferences a null body.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                item_data =(ArrayList<Quiz>)getIntent().getSerializableExtra("array");

                txt_total_correct.setText(response.body().getCorrect());
                txt_total_worng.setText(response.body().getIncorrect());
                // Integer.parseInt throws NumberFormatException unless the server strings are
                // plain integers.
                correct_ans=Integer.parseInt(response.body().getCorrect());
                worng_ans=Integer.parseInt(response.body().getIncorrect());
                question=Integer.parseInt(response.body().getQuestion());
                // With 6 correct and 3 wrong out of 10 questions, not_attend is 10 - (6 + 3) = 1.
                not_attend=question-(correct_ans+worng_ans);
                txt_total_not_attend.setText(not_attend+"");

                // Multiplying by 100.0f first makes the division floating point, so 6 of 10 gives
                // 60.0 rather than an integer-truncated value; the three shares sum to 100 when
                // the counts add up to question.
                float correct_percent=(correct_ans*100.0f)/question;
                float wrong_percent=(worng_ans*100.0f)/question;
                float not_attend_percent=(not_attend*100.0f)/question;

                progress_circular1.setValue(correct_percent);
                progress_circular2.setValue(wrong_percent);
                progress_circular3.setValue(not_attend_percent);

                // Every gauge gets the same two-colour bar, so the three are told apart by layout
                // position only.
                progress_circular1.setBarColor(getResources().getColor(R.color.red1),getResources().getColor(R.color.orange4));
                progress_circular2.setBarColor(getResources().getColor(R.color.red1),getResources().getColor(R.color.orange4));
                progress_circular3.setBarColor(getResources().getColor(R.color.red1),getResources().getColor(R.color.orange4));


                progress_circular1.stopSpinning();
                progress_circular2.stopSpinning();
                progress_circular3.stopSpinning();

                RS_Application.postExecute();

                // The click listener is attached only when the extra is "1"; otherwise this code
                // gives next no action. The extra must be present, because equalsIgnoreCase is
                // called on it.
                if (getIntent().getStringExtra("Quiz_taken").equalsIgnoreCase("1")){
                    PushDownAnim.setPushDownAnimTo(next).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(Winners_Activity.this, home.class));
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }

    /**
     * Super is not called, so this screen is not closed; home is started on top of it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Winners_Activity.this, home.class));
    }
}

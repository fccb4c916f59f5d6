/*
 * Shows a student's report card: a grid of quiz categories plus four done/total counts, each with
 * a circular percentage bar. onCreate first calls getData, which loads categories for the saved
 * "id" and "standard_id" and the intent's institute code into Quiz_Topic_Adapter1. It then starts
 * the report-card request, which parses the eight count strings, writes the labels and turns each
 * pair into a percentage for its bar. The two requests run in parallel; each opens the shared
 * progress indicator with preExecute and closes it with postExecute on both paths.
 */
package garnelor.edukeda.com.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import at.grabner.circleprogress.CircleProgressView;

import garnelor.edukeda.com.Adapter.Quiz_Topic_Adapter1;
import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.Model.Quiz;
import garnelor.edukeda.com.Model.Quiz_Model;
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

public class Report_card extends AppCompatActivity {
    ExpandableHeightGridView recyclerView;
    ArrayList<Quiz_Model> all_data;
    ArrayList<Quiz> item_data;
    SharedPreferences.Editor ed;
    SharedPreferences sp;
    CircleProgressView progress_circular1, progress_circular2, progress_circular3, progress_circular4;
    TextView txt_total_test, txt_total_ptest, txt_total_exam, txt_total_cricketkeda;
    String Topice_id, uid;
    /**
     * Totals start at 1 and are overwritten by the response before any percentage is computed.
     */
    int test,totaltest = 1;
    int ptest,totalptest = 1;
    int exam,totalexam = 1;
    int ck,totalck = 1;
    String point, time;
    ArrayList<Qus_all_model> queation_data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiry_report_card);
        recyclerView = findViewById(R.id.rViewCar);

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();

        txt_total_test = findViewById(R.id.txt_total_test);
        txt_total_ptest = findViewById(R.id.txt_total_ptest);
        txt_total_exam = findViewById(R.id.txt_total_exam);
        txt_total_cricketkeda = findViewById(R.id.txt_total_cricketkeda);

        progress_circular1 = findViewById(R.id.progress_circular1);
        progress_circular2 = findViewById(R.id.progress_circular2);
        progress_circular3 = findViewById(R.id.progress_circular3);
        progress_circular4 = findViewById(R.id.progress_circular4);

        uid = sp.getString("id", "");
        Topice_id = getIntent().getStringExtra("Topice_id");
        getData();

        RS_Application.preExecute(this);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        // Uses the same saved "id" as uid, read again from preferences.
        Call<Home_Model> call = api.get_ReportCard(sp.getString("id", ""));
        call.enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                // Each count arrives as a string and is parsed to int before display and division.
                test = Integer.parseInt(response.body().getTest());
                totaltest = Integer.parseInt(response.body().getTotalTest());
                ptest = Integer.parseInt(response.body().getPracticeTest());
                totalptest = Integer.parseInt(response.body().getTotalPracticeTest());
                exam = Integer.parseInt(response.body().getExam());
                totalexam = Integer.parseInt(response.body().getTotalExam());
                ck = Integer.parseInt(response.body().getCK());
                totalck = Integer.parseInt(response.body().getTotalCK());
                // Labels read as done over total, e.g. "3/12".
                txt_total_test.setText(test + "/" + totaltest);
                txt_total_ptest.setText(ptest + "/" + totalptest);
                txt_total_exam.setText(exam + "/" + totalexam);
                txt_total_cricketkeda.setText(ck + "/" + totalck);
                // A bar stays at 0 when its total is 0, which avoids dividing by zero.
                float test_percent = 0,ptest_percent=0,exam_percent=0,ck_percent = 0;
                if(totaltest != 0){
                    // Float division keeps fractions: test 3 of 12 gives 300/12 = 25.0.
                    test_percent = ((float)test*100)/(float)totaltest;
                }
                if(totalptest != 0){
                    ptest_percent = ((float)ptest*100)/(float)totalptest;
                }
                if(totalexam != 0){
                    exam_percent = ((float)exam*100)/(float)totalexam;
                }
                if(totalck != 0){
                    ck_percent = ((float)ck*100)/(float)totalck;
                }
                progress_circular1.setValue(test_percent);
                progress_circular2.setValue(ptest_percent);
                progress_circular3.setValue(exam_percent);
                progress_circular4.setValue(ck_percent);
                // Each bar is drawn as a gradient from blue to darkblue.
                progress_circular1.setBarColor(getResources().getColor(R.color.blue), getResources().getColor(R.color.darkblue));
                progress_circular2.setBarColor(getResources().getColor(R.color.blue), getResources().getColor(R.color.darkblue));
                progress_circular3.setBarColor(getResources().getColor(R.color.blue), getResources().getColor(R.color.darkblue));
                progress_circular4.setBarColor(getResources().getColor(R.color.blue), getResources().getColor(R.color.darkblue));
                // Ends the spinning indeterminate animation so the set percentage is shown.
                progress_circular1.stopSpinning();
                progress_circular2.stopSpinning();
                progress_circular3.stopSpinning();
                progress_circular4.stopSpinning();

                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Starts home on top instead of finishing this screen.
        startActivity(new Intent(this, home.class));
    }

    public void getData() {
        RS_Application.preExecute(this);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        // Sends the saved user and class ids, the fixed value "1" and the intent's
        // "institute_code" and "image" extras.
        Call<Home_Model> call = api.getQuiz_Topic1(sp.getString("id", ""), sp.getString("standard_id", ""), "1", getIntent().getStringExtra("institute_code"), getIntent().getStringExtra("image"));
        call.enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                all_data = response.body().getQuiz_category();
                // Passes the same "1" and institute code on to the adapter.
                recyclerView.setAdapter(new Quiz_Topic_Adapter1(Report_card.this, all_data, "1", getIntent().getStringExtra("institute_code")));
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

/*
 * Ends a quiz attempt by reporting it to the server and offering the next step. onCreate reads the
 * score counts, time, point, topic and question list from the launching intent, derives the
 * unanswered count, and on first creation calls getReport. When the server answers success "1",
 * getReport builds one Qus_all_model per question from answers and bookmarks saved in shared
 * preferences under indexed keys and hands them to getAllQuestion for upload. The progress opened
 * in getReport is closed in whichever callback ends this chain. The next button opens
 * Winners_Activity with the same data, and back goes to home.
 */
package garnelor.edukeda.com.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.Model.Quiz;
import garnelor.edukeda.com.Model.Qus_all_model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Winner_Activity extends AppCompatActivity {
    TextView next;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    int correct_ans, worng_ans, not_attend, question;
    String uid, time, point, Topice_id;
    ArrayList<Quiz> item_data;
    ArrayList<Qus_all_model> queation_data = new ArrayList<>();
    TextView txt_total_correct, txt_total_worng, txt_total_not_attend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scor_);

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();
        next = findViewById(R.id.next);
        uid = sp.getString("id", "");
        Topice_id = getIntent().getStringExtra("Topice_id");
        time = getIntent().getStringExtra("time");
        point = getIntent().getStringExtra("point");
        // The count extras must be decimal strings; Integer.parseInt throws NumberFormatException
        // on a missing or non-numeric value, which stops onCreate.
        question = Integer.parseInt(getIntent().getStringExtra("Total_question"));
        correct_ans = Integer.parseInt(getIntent().getStringExtra("marks"));
        worng_ans = Integer.parseInt(getIntent().getStringExtra("Total_wrong"));
        item_data = (ArrayList<Quiz>) getIntent().getSerializableExtra("array");

        // Unanswered questions are what remains, e.g. 10 questions with 6 correct and 3 wrong give
        // 1; if the extras disagree, a negative result is passed on unchanged.
        not_attend = question - (correct_ans + worng_ans);

        // The report is sent when this activity is first created, not again when it is re-created.
        if (savedInstanceState == null) getReport(uid, getIntent().getStringExtra("Topice_name"), String.valueOf(question), String.valueOf(correct_ans), String.valueOf(worng_ans), String.valueOf(not_attend), time);

        // The Quiz_taken extra must be present, since equalsIgnoreCase is called on it. Both
        // branches install the same listener, so the button behaves the same for any value.
        if (getIntent().getStringExtra("Quiz_taken").equalsIgnoreCase("1")) {
            PushDownAnim.setPushDownAnimTo(next).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scores are forwarded as strings, Quiz_taken is set to "1" whatever it was,
                    // and item_data goes as a Serializable extra.
                    Intent intent = new Intent(Winner_Activity.this, Winners_Activity.class);
                    intent.putExtra("marks", "" + correct_ans);
                    intent.putExtra("Total_wrong", "" + worng_ans);
                    intent.putExtra("Total_question", "" + question);
                    intent.putExtra("Topice_name", getIntent().getStringExtra("Topice_name"));
                    intent.putExtra("Topice_id", Topice_id);
                    intent.putExtra("Quiz_taken", "1");
                    intent.putExtra("time", getIntent().getStringExtra("time"));
                    intent.putExtra("point", getIntent().getStringExtra("point"));
                    intent.putExtra("array", item_data);
                    startActivity(intent);
                }
            });
        } else {
            PushDownAnim.setPushDownAnimTo(next).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Winner_Activity.this, Winners_Activity.class);
                    intent.putExtra("marks", "" + correct_ans);
                    intent.putExtra("Total_wrong", "" + worng_ans);
                    intent.putExtra("Total_question", "" + question);
                    intent.putExtra("Topice_name", getIntent().getStringExtra("Topice_name"));
                    intent.putExtra("Topice_id", Topice_id);
                    intent.putExtra("Quiz_taken", "1");
                    intent.putExtra("time", getIntent().getStringExtra("time"));
                    intent.putExtra("point", getIntent().getStringExtra("point"));
                    intent.putExtra("array", item_data);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Posts the attempt summary: user id, an empty second field, Topice_id, the topic name, the
     * four counts, time, point and the literal "1". Only a 200 status with success "1" continues
     * to the per-question upload; every other outcome closes the progress here.
     */
    public void getReport(String uid, String topicName, String total_question, String correct_answer, String wrong_answer, String Not_attempt, String time) {
        RS_Application.preExecute(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api service = retrofit.create(Api.class);
        Call<Home_Model> userCall = service.getReport(uid, "", Topice_id, topicName, total_question, correct_answer,
                wrong_answer, Not_attempt, time, point, "1");
        userCall.enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {

                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {

                        // Answers and bookmarks are looked up by list position, "ans0",
                        // "bookmark0" and so on, so they must have been saved in the same order as
                        // item_data; an unsaved key gives "".
                        for (int i = 0; i < item_data.size(); i++) {
                            String ans = sp.getString("ans" + i, "");
                            String bookmark = sp.getString("bookmark" + i, "");


                            // Question text, options and images are sent empty; each record
                            // carries only the topic, user, correct answer, chosen answer and
                            // bookmark, with quiz_report_id set to the user id.
                            Qus_all_model model = new Qus_all_model();
                            model.setTitle_id(Topice_id);
                            model.setUser_id(uid);
                            model.setQue("");
                            model.setAns1("");
                            model.setAns2("");
                            model.setAns3("");
                            model.setAns4("");
                            model.setCorrect_ans(item_data.get(i).getCorrect_ans());
                            model.setUser_ans(ans);
                            model.setQuiz_report_id(uid);
                            model.setImage_ans("");
                            model.setImage_que("");
                            model.setBookmark(bookmark);
                            queation_data.add(model);
                        }

                        // the progress dialog is closed once the answers are uploaded
                        getAllQuestion(queation_data);
                        // Returning here skips the postExecute below, which getAllQuestion's
                        // callbacks call instead.
                        return;
                    }
                }
                RS_Application.postExecute();

            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });

    }

    /**
     * Uploads the per-question records in one request body. It opens no progress of its own and
     * closes the one opened by getReport on success, error status or failure alike.
     */
    public void getAllQuestion(List<Qus_all_model> questions) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api service = retrofit.create(Api.class);
        Call<Quiz> userCall = service.getQuestionAll(questions);
        userCall.enqueue(new Callback<Quiz>() {
            @Override
            public void onResponse(Call<Quiz> call, Response<Quiz> response) {
                response.code();
                RS_Application.postExecute();

            }

            @Override
            public void onFailure(Call<Quiz> call, Throwable t) {
                RS_Application.postExecute();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back opens home instead of returning to the quiz; super is not called, so the back press
        // does not finish this activity.
        startActivity(new Intent(Winner_Activity.this, home.class));
    }
}

/*
 * Loads a timed multiple-choice quiz from a Retrofit endpoint and shows one question at a time,
 * with four HTML options. The user moves through it with Next, Previous or a strip of question
 * numbers. Each pick is written to default SharedPreferences under per-index keys, so any question
 * can be redrawn with its saved choice. A pending correct or wrong flag becomes a tally only when
 * the user leaves the question or the quiz ends. Nothing works until getData's callback clears old
 * keys, calls Getquestion to wire every control and start the countdown, and then builds the strip
 * adapter. Submit, Back, the last Next or the countdown's end open a prompt that sends the tallies
 * and elapsed time to Winner_Activity.
 */
package garnelor.edukeda.com.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Quiz state lives in plain fields shared by the listeners built in Getquestion, the number-strip
 * adapter and the two timer runnables.
 */
public class Quiz extends AppCompatActivity {
    /**
     * One Dialog is reused for every result prompt. The no-title feature is requested once in
     * onCreate, and showDialog or the countdown's onFinish replaces its content each time.
     */
    Dialog dialog;

    /**
     * Number strip listing the questions. Its adapter is set only after a successful response.
     */
    RecyclerView rViewLibrary;

    /**
     * Tap targets for the four options. Their text is only the letter label "a. " to "d. "; the
     * option content itself sits in r1 to r4.
     */
    private TextView radioButton1;

    /**
     * WebViews that render the HTML of options 1 to 4 of the shown question. JavaScript and
     * automatic image loading are switched on again each time a question loads.
     */
    WebView r1;

    WebView r2;

    WebView r3;

    WebView r4;

    private TextView radioButton2;

    private TextView radioButton3;

    private TextView radioButton4;

    /**
     * Row backgrounds for options 1 to 4. The chosen row gets canclebtn11 and the others
     * canclebtn8. Every move first resets all four to canclebtn8 and then repaints a saved pick.
     */
    LinearLayout liner1;

    LinearLayout liner2;

    LinearLayout liner3;

    LinearLayout liner4;

    /**
     * Previous and Next are LinearLayouts used as buttons; Submit is a TextView.
     */
    LinearLayout txt_previos;

    TextView txt_submit;

    /**
     * Icon that shows the bookmark drawable when the shown index's key holds "0" and
     * bookmark_border otherwise.
     */
    ImageView bookmark;

    /**
     * Shows the countdown's remaining time, while txt_timer shows the time spent on the current
     * question.
     */
    TextView txt_time;

    WebView txt_quesion;

    LinearLayout txt_next;

    /**
     * Hidden when the question has no image, otherwise filled by Picasso.
     */
    ImageView img_que;

    TextView txt_timer;

    /**
     * Labels recoloured to quiz_color, or blue, only when a number in the strip is tapped.
     */
    TextView ans1;

    TextView ans2;

    TextView ans3;

    TextView ans4;

    String id;
    /**
     * 1-based position of the shown question, so the shown item is for_pos - 1 and every
     * preferences key for it uses that 0-based index. Next raises it, Previous lowers it, and a
     * strip tap sets it to position + 1. Example: on the third question it is 3, option taps write
     * keys ending in 2, and Next reads keys ending in 3 for the fourth.
     */
    int for_pos;
    int item_pos;
    /**
     * For each 0-based question index i, "pos"+i holds i itself once a pick is made, "ans"+i holds
     * the option number 1 to 4, and "bookmark"+i holds "0" when bookmarked or "1" when cleared. ed
     * is the single editor used for all writes.
     */
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    Quiz_num_Adapter adapter;
    /**
     * The "1" here is always replaced by the "time" extra in Getquestion before it is parsed.
     */
    String time = "1";
    /**
     * Pending flags for the shown question. An option tap sets Str_correct to "1" when it matches
     * getCorrect_ans, and str_wrong to "1" otherwise. They enter int_correct or int_wrong only on
     * Next, Submit, Back or timeout, so many taps on one question add at most one. If both are
     * set, Str_correct is checked first and only the correct count rises.
     */
    String Str_correct = "";
    String str_wrong = "";
    /**
     * Total elapsed time as text, such as "2 min :05 sec". updateTimerThread rewrites it and it is
     * sent to Winner_Activity as the "time" extra; it is null until that runnable first runs.
     */
    String timer;
    /**
     * uptimeMillis reference for the total timer, set once when Getquestion starts it. Unlike the
     * wall clock used by starttime, uptimeMillis does not advance during deep sleep.
     */
    private long startTime = 0L;

    /**
     * Runs updateTimerThread. onDestroy removes that runnable from this handler and the
     * per-question runnable from handler.
     */
    private Handler customHandler = new Handler();
    /**
     * Quiz time limit, started at the end of Getquestion and cancelled in onDestroy. It stays null
     * when the quiz comes back empty.
     */
    private CountDownTimer countDownTimer;

    long timeInMilliseconds = 0L;

    /**
     * Added to the elapsed time in updateTimerThread. Nothing in this class changes it from 0, so
     * the total is simply the time since startTime.
     */
    long timeSwapBuff = 0L;

    long updatedTime = 0L;
    /**
     * 1 while no result prompt is open from Submit, Back or the last Next. Those paths set it to 0
     * right after showDialog, and the prompt's "no" button sets it back to 1. The countdown's
     * onFinish checks it so that timeout does not open a second prompt.
     */
    int result_not_shown = 1;
    /**
     * Running tallies, sent as "Total_wrong" and "marks". They only grow: stepping back to a
     * counted question, picking again and pressing Next adds to them once more.
     */
    int int_wrong = 0;
    int int_correct = 0;
    /**
     * The "point" extra, passed unchanged to Winner_Activity.
     */
    String point;

    /**
     * Questions from the last successful response. The strip tap and the result extras read this
     * field. Getquestion's listeners read the list passed to Getquestion, which is this same list.
     */
    ArrayList<garnelor.edukeda.com.Model.Quiz> item_data1 = new ArrayList<>();

    /**
     * 0-based index that the strip highlights. Next sets it to for_pos before for_pos grows,
     * Previous to for_pos - 2, and a strip tap to the tapped position. A value outside 0 to size -
     * 1 highlights nothing, as happens on the last Next.
     */
    int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_);
        sp = PreferenceManager.getDefaultSharedPreferences(Quiz.this);
        ed = sp.edit();
        dialog = new Dialog(this);
        // A window feature must be requested before any content is set, and both prompt builders
        // call setContentView later, so this request has to come first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ans4 = findViewById(R.id.ans4);
        ans3 = findViewById(R.id.ans3);
        ans2 = findViewById(R.id.ans2);
        ans1 = findViewById(R.id.ans1);
        bookmark = findViewById(R.id.bookmark);
        rViewLibrary = findViewById(R.id.rViewLibrary);
        radioButton1 = findViewById(R.id.radio1);
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);
        radioButton2 = findViewById(R.id.radio2);
        radioButton3 = findViewById(R.id.radio3);
        radioButton4 = findViewById(R.id.radid4);
        liner1 = findViewById(R.id.liner1);
        liner2 = findViewById(R.id.liner2);
        liner3 = findViewById(R.id.liner3);
        liner4 = findViewById(R.id.liner4);
        txt_previos = findViewById(R.id.txt_previos);
        txt_submit = findViewById(R.id.txt_submit);
        txt_time = findViewById(R.id.txt_time);
        txt_quesion = findViewById(R.id.txt_quesion);
        txt_next = findViewById(R.id.txt_next);
        img_que = findViewById(R.id.img_que);
        txt_timer = findViewById(R.id.timer);
        // point is read here; the other extras are read from the intent at the places that use
        // them.
        point = getIntent().getStringExtra("point");
        // getData returns at once. The question, the listeners and the countdown appear only when
        // its callback runs.
        getData();
    }

    public void getData() {
        // Shows the progress indicator; both exits of the callback below hide it again with
        // postExecute.
        RS_Application.preExecute(Quiz.this);
        // A new Retrofit client is built for each call from the comman_url string resource, and
        // Gson turns the JSON body into Home_Model.
        Api api = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        final Call<Home_Model> homeModelCall = api.getQuiz(getIntent().getStringExtra("title_id"), getIntent().getStringExtra("user_type"), getIntent().getStringExtra("institute_code"));
        homeModelCall.enqueue(new Callback<Home_Model>() {

            @Override
            public void onResponse(Call<Home_Model> call, final Response<Home_Model> response) {
                // Retrofit gives no body for a non-2xx status, so such a reply takes the failure
                // path and the indicator is still hidden.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                // getQuiz may return an empty list. Getquestion then does nothing, so no listeners
                // or countdown exist, though the strip adapter and the per-question timer still
                // start.
                item_data1 = response.body().getQuiz();
                // The answers and bookmarks an earlier quiz left are removed before this quiz shows.
                for (String key : sp.getAll().keySet()) {
                    // matches needs the whole key, so only pos, ans or bookmark followed by digits
                    // is removed. Keys such as the "id" read by getReport stay.
                    if (key.matches("(pos|ans|bookmark)\\d+")) {
                        ed.remove(key);
                    }
                }
                // commit writes synchronously, so the bookmark lookup in Getquestion already sees
                // the cleared keys.
                ed.commit();
                // Getquestion runs before the adapter exists. Its listeners touch adapter only
                // when tapped, and by then the next line has set it.
                Getquestion(item_data1);
                adapter = new Quiz_num_Adapter(Quiz.this, response.body().getQuiz());
                rViewLibrary.setAdapter(adapter);
                // Starts the per-question timer from zero for the first question.
                starttime = System.currentTimeMillis();
                handler.postDelayed(runnable, 0);
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                // On a network failure or an error status only the progress indicator is hidden. No question loads
                // and no timers start.
                RS_Application.postExecute();

            }
        });
    }

    /**
     * Shows the first question and wires the bookmark, Next, Previous, Submit and the four
     * options, then starts the total timer and the countdown. It is called only from getData's
     * success path. All of this needs a non-empty list, so an empty list leaves the screen
     * unwired.
     */
    public void Getquestion(final ArrayList<garnelor.edukeda.com.Model.Quiz> item_data) {
        if (item_data.size() != 0) {
            txt_quesion.getSettings().setJavaScriptEnabled(true);
            // The same five WebView loads, letter labels and image rule recur in Next, Previous
            // and the strip tap. A change to how a question is drawn must be made in all four
            // places.
            txt_quesion.loadDataWithBaseURL("", item_data.get(0).getQue(), "text/html", "UTF-8", "about:blank");

            WebSettings r1Settings = r1.getSettings();
            r1Settings.setJavaScriptEnabled(true);
            r1Settings.setLoadsImagesAutomatically(true);
            r1.loadDataWithBaseURL("", item_data.get(0).getAns1(), "text/html", "UTF-8", "about:blank");


            WebSettings r2Settings = r2.getSettings();
            r2Settings.setJavaScriptEnabled(true);
            r2Settings.setLoadsImagesAutomatically(true);
            r2.loadDataWithBaseURL("", item_data.get(0).getAns2(), "text/html", "UTF-8", "about:blank");

            WebSettings r3Settings = r3.getSettings();
            r3Settings.setJavaScriptEnabled(true);
            r3Settings.setLoadsImagesAutomatically(true);
            r3.loadDataWithBaseURL("", item_data.get(0).getAns3(), "text/html", "UTF-8", "about:blank");

            WebSettings r4Settings = r4.getSettings();
            r4Settings.setJavaScriptEnabled(true);
            r4Settings.setLoadsImagesAutomatically(true);
            r4.loadDataWithBaseURL("", item_data.get(0).getAns4(), "text/html", "UTF-8", "about:blank");

            radioButton1.setText("a. ");
            radioButton2.setText("b. ");
            radioButton3.setText("c. ");
            radioButton4.setText("d. ");
            // A null or empty image field hides the image view. Any other value is handed to
            // Picasso as the image location.
            if (item_data.get(0).getImage_que() == null) {
                img_que.setVisibility(View.GONE);
            } else if (item_data.get(0).getImage_que().equals("")) {
                img_que.setVisibility(View.GONE);
            } else {
                img_que.setVisibility(View.VISIBLE);
                Picasso.with(Quiz.this).load(item_data.get(0).getImage_que()).into(img_que);
            }

            // Starts at 1 because the first question, index 0, is now shown.
            for_pos = 1;
            // Bookmark state for index 0. After the cleanup in getData this key is absent and
            // reads as "", so the outline icon shows first.
            if (sp.getString("bookmark" + (for_pos - 1), "").equalsIgnoreCase("0")) {
                bookmark.setImageDrawable(getResources().getDrawable(R.drawable.bookmark));
            } else {
                bookmark.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_border));

            }
            bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int bookmarkPosition = for_pos - 1; // for_pos is 1-based
                    // The shown question's own key tells the state: a tap sets a bookmark ("0")
                    // unless the key holds one, then clears it. commit() writes synchronously before returning.
                    if (!sp.getString("bookmark" + bookmarkPosition, "").equalsIgnoreCase("0")) {
                        bookmark.setImageDrawable(getResources().getDrawable(R.drawable.bookmark));
                        ed.putString("bookmark" + bookmarkPosition, "0").commit();
                    } else {
                        bookmark.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_border));
                        ed.putString("bookmark" + bookmarkPosition, "1").commit();
                    }
                }
            });

            // Next moves from index for_pos - 1 to index for_pos. It reads the target's saved
            // state before for_pos changes, tallies the pending pick, then loads the target and
            // increments for_pos. Example, five questions with the second shown: for_pos is 2,
            // keys ending in 2 are read, status becomes 2, index 2 loads and for_pos becomes 3.
            txt_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                    liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                    liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                    liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));

                    // The target question's saved pick and bookmark. They are keyed by for_pos
                    // because for_pos already equals the next 0-based index.
                    String pos = sp.getString("pos" + (for_pos), "");
                    String ans = sp.getString("ans" + (for_pos), "");
                    String flag = sp.getString("bookmark" + (for_pos), "");
                    status = for_pos;
                    // Redraws the strip so the target number is highlighted, since
                    // onBindViewHolder compares each position with status.
                    adapter.notifyDataSetChanged();
                    if (flag.equalsIgnoreCase("0")) {
                        bookmark.setImageDrawable(getResources().getDrawable(R.drawable.bookmark));
                    } else {
                        bookmark.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_border));

                    }

                    // pos equals the index only after an option tap stored it, so unanswered
                    // questions keep plain rows. ans then picks which row gets canclebtn11. The
                    // option taps write only "1" to "4", and "0" leaves all rows plain.
                    if (pos.equals("" + (for_pos))) {

                        if (ans.equals("0")) {

                            liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                        } else if (ans.equals("1")) {

                            liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn11));
                            liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                        } else if (ans.equals("2")) {

                            liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn11));
                            liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                        } else if (ans.equals("3")) {

                            liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn11));
                            liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                        } else if (ans.equals("4")) {

                            liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn11));
                        }
                    }
                    // size equal to for_pos means the last question is shown, so Next ends the
                    // quiz instead of loading. Example: with five questions, for_pos is 5 on the
                    // fifth and status becomes 5, which matches no strip cell. for_pos stays the
                    // same, and the flags are cleared only if the prompt's "no" is tapped.
                    if (item_data.size() == for_pos) {
                        if (Str_correct.equals("1")) {
                            int_correct++;
                        } else if (str_wrong.equals("1")) {
                            int_wrong++;
                        }
                        showDialog();
                        // Marks that a result dialog has been shown. The countdown's onFinish
                        // opens its own dialog only while result_not_shown is not 0.
                        result_not_shown = 0;
                    } else {
                        // Restarts the per-question timer from zero for the question about to
                        // load.
                        starttime = System.currentTimeMillis();
                        handler.postDelayed(runnable, 0);
                        // The three branches load the same question and differ only in which tally
                        // rises: correct, wrong, or none when no option was tapped.
                        if (Str_correct.equals("1")) {
                            if (!pos.equals("" + (for_pos))) {
                                liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            }
                            txt_quesion.getSettings().setJavaScriptEnabled(true);
                            txt_quesion.loadDataWithBaseURL("", item_data.get(for_pos).getQue(), "text/html", "UTF-8", "about:blank");
                            WebSettings r1Settings = r1.getSettings();
                            r1Settings.setJavaScriptEnabled(true);
                            r1Settings.setLoadsImagesAutomatically(true);
                            r1.loadDataWithBaseURL("", item_data.get(for_pos).getAns1(), "text/html", "UTF-8", "about:blank");


                            WebSettings r2Settings = r2.getSettings();
                            r2Settings.setJavaScriptEnabled(true);
                            r2Settings.setLoadsImagesAutomatically(true);
                            r2.loadDataWithBaseURL("", item_data.get(for_pos).getAns2(), "text/html", "UTF-8", "about:blank");


                            WebSettings r3Settings = r3.getSettings();
                            r3Settings.setJavaScriptEnabled(true);
                            r3Settings.setLoadsImagesAutomatically(true);
                            r3.loadDataWithBaseURL("", item_data.get(for_pos).getAns3(), "text/html", "UTF-8", "about:blank");


                            WebSettings r4Settings = r4.getSettings();
                            r4Settings.setJavaScriptEnabled(true);
                            r4Settings.setLoadsImagesAutomatically(true);
                            r4.loadDataWithBaseURL("", item_data.get(for_pos).getAns4(), "text/html", "UTF-8", "about:blank");

                            radioButton1.setText("a. ");
                            radioButton2.setText("b. ");
                            radioButton3.setText("c. ");
                            radioButton4.setText("d. ");
                            if (item_data.get(for_pos).getImage_que() == null) {
                                img_que.setVisibility(View.GONE);
                            } else if (item_data.get(for_pos).getImage_que().equals("")) {
                                img_que.setVisibility(View.GONE);
                            } else {
                                img_que.setVisibility(View.VISIBLE);
                                Picasso.with(Quiz.this).load(item_data.get(for_pos).getImage_que()).into(img_que);
                            }

                            for_pos++;
                            int_correct++;

                        } else if (str_wrong.equals("1")) {
                            if (!pos.equals("" + (for_pos))) {
                                liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            }
                            txt_quesion.getSettings().setJavaScriptEnabled(true);
                            txt_quesion.loadDataWithBaseURL("", item_data.get(for_pos).getQue(), "text/html", "UTF-8", "about:blank");
                            WebSettings r1Settings = r1.getSettings();
                            r1Settings.setJavaScriptEnabled(true);
                            r1Settings.setLoadsImagesAutomatically(true);
                            r1.loadDataWithBaseURL("", item_data.get(for_pos).getAns1(), "text/html", "UTF-8", "about:blank");


                            WebSettings r2Settings = r2.getSettings();
                            r2Settings.setJavaScriptEnabled(true);
                            r2Settings.setLoadsImagesAutomatically(true);
                            r2.loadDataWithBaseURL("", item_data.get(for_pos).getAns2(), "text/html", "UTF-8", "about:blank");


                            WebSettings r3Settings = r3.getSettings();
                            r3Settings.setJavaScriptEnabled(true);
                            r3Settings.setLoadsImagesAutomatically(true);
                            r3.loadDataWithBaseURL("", item_data.get(for_pos).getAns3(), "text/html", "UTF-8", "about:blank");


                            WebSettings r4Settings = r4.getSettings();
                            r4Settings.setJavaScriptEnabled(true);
                            r4Settings.setLoadsImagesAutomatically(true);
                            r4.loadDataWithBaseURL("", item_data.get(for_pos).getAns4(), "text/html", "UTF-8", "about:blank");
                            radioButton1.setText("a. ");
                            radioButton2.setText("b. ");
                            radioButton3.setText("c. ");
                            radioButton4.setText("d. ");
                            if (item_data.get(for_pos).getImage_que() == null) {
                                img_que.setVisibility(View.GONE);
                            } else if (item_data.get(for_pos).getImage_que().equals("")) {
                                img_que.setVisibility(View.GONE);
                            } else {
                                img_que.setVisibility(View.VISIBLE);
                                Picasso.with(Quiz.this).load(item_data.get(for_pos).getImage_que()).into(img_que);
                            }

                            for_pos++;
                            int_wrong++;

                        } else {
                            txt_quesion.getSettings().setJavaScriptEnabled(true);
                            txt_quesion.loadDataWithBaseURL("", item_data.get(for_pos).getQue(), "text/html", "UTF-8", "about:blank");

                            WebSettings r1Settings = r1.getSettings();
                            r1Settings.setJavaScriptEnabled(true);
                            r1Settings.setLoadsImagesAutomatically(true);
                            r1.loadDataWithBaseURL("", item_data.get(for_pos).getAns1(), "text/html", "UTF-8", "about:blank");


                            WebSettings r2Settings = r2.getSettings();
                            r2Settings.setJavaScriptEnabled(true);
                            r2Settings.setLoadsImagesAutomatically(true);
                            r2.loadDataWithBaseURL("", item_data.get(for_pos).getAns2(), "text/html", "UTF-8", "about:blank");


                            WebSettings r3Settings = r3.getSettings();
                            r3Settings.setJavaScriptEnabled(true);
                            r3Settings.setLoadsImagesAutomatically(true);
                            r3.loadDataWithBaseURL("", item_data.get(for_pos).getAns3(), "text/html", "UTF-8", "about:blank");


                            WebSettings r4Settings = r4.getSettings();
                            r4Settings.setJavaScriptEnabled(true);
                            r4Settings.setLoadsImagesAutomatically(true);
                            r4.loadDataWithBaseURL("", item_data.get(for_pos).getAns4(), "text/html", "UTF-8", "about:blank");
                            radioButton1.setText("a. ");
                            radioButton2.setText("b. ");
                            radioButton3.setText("c. ");
                            radioButton4.setText("d. ");
                            if (item_data.get(for_pos).getImage_que() == null) {
                                img_que.setVisibility(View.GONE);
                            } else if (item_data.get(for_pos).getImage_que().equals("")) {
                                img_que.setVisibility(View.GONE);
                            } else {
                                img_que.setVisibility(View.VISIBLE);
                                Picasso.with(Quiz.this).load(item_data.get(for_pos).getImage_que()).into(img_que);
                            }
                            for_pos++;
                        }
                        // Clearing both flags after the tally keeps the new question's tally from
                        // including the old pick.
                        Str_correct = "";
                        str_wrong = "";
                    }
                }
            });

            // Previous moves from index for_pos - 1 to index for_pos - 2 and restores that
            // question's saved pick and bookmark. Unlike Next it neither tallies nor clears the
            // pending flags. A pick made before stepping back is therefore counted at the next
            // Next, Submit, Back or timeout.
            txt_previos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                    liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                    liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                    liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                    // This state is read before the first-question check. On the first question
                    // for_pos is 1, so these keys end in -1 and find nothing, and status becomes
                    // -1, which no strip cell matches.
                    String pos = sp.getString("pos" + (for_pos - 2), "");
                    String ans = sp.getString("ans" + (for_pos - 2), "");
                    String flag = sp.getString("bookmark" + (for_pos - 2), "");
                    status = for_pos - 2;
                    adapter.notifyDataSetChanged();
                    if (flag.equalsIgnoreCase("0")) {
                        bookmark.setImageDrawable(getResources().getDrawable(R.drawable.bookmark));
                    } else {
                        bookmark.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_border));

                    }
                    if (pos.equals("" + (for_pos - 2))) {

                        if (ans.equals("0")) {

                            liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                        } else if (ans.equals("1")) {

                            liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn11));
                            liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                        } else if (ans.equals("2")) {

                            liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn11));
                            liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                        } else if (ans.equals("3")) {

                            liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn11));
                            liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                        } else if (ans.equals("4")) {

                            liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn11));
                        }
                    }

                    // for_pos of 1 means index 0 is shown, so only a toast appears and for_pos
                    // stays at 1.
                    if (for_pos <= 1) {
                        Toast.makeText(Quiz.this, "First Question", Toast.LENGTH_SHORT).show();
                    } else {
                        starttime = System.currentTimeMillis();
                        handler.postDelayed(runnable, 0);
                        txt_quesion.getSettings().setJavaScriptEnabled(true);
                        // Loads index for_pos - 2, the question before the shown one. for_pos is
                        // lowered only after all loads, so every index in this block uses the same
                        // expression.
                        txt_quesion.loadDataWithBaseURL("", item_data.get(for_pos - 2).getQue(), "text/html", "UTF-8", "about:blank");


                        WebSettings r1Settings = r1.getSettings();
                        r1Settings.setJavaScriptEnabled(true);
                        r1Settings.setLoadsImagesAutomatically(true);
                        r1.loadDataWithBaseURL("", item_data.get(for_pos - 2).getAns1(), "text/html", "UTF-8", "about:blank");


                        WebSettings r2Settings = r2.getSettings();
                        r2Settings.setJavaScriptEnabled(true);
                        r2Settings.setLoadsImagesAutomatically(true);
                        r2.loadDataWithBaseURL("", item_data.get(for_pos - 2).getAns2(), "text/html", "UTF-8", "about:blank");


                        WebSettings r3Settings = r3.getSettings();
                        r3Settings.setJavaScriptEnabled(true);
                        r3Settings.setLoadsImagesAutomatically(true);
                        r3.loadDataWithBaseURL("", item_data.get(for_pos - 2).getAns3(), "text/html", "UTF-8", "about:blank");


                        WebSettings r4Settings = r4.getSettings();
                        r4Settings.setJavaScriptEnabled(true);
                        r4Settings.setLoadsImagesAutomatically(true);
                        r4.loadDataWithBaseURL("", item_data.get(for_pos - 2).getAns4(), "text/html", "UTF-8", "about:blank");
                        radioButton1.setText("a. ");
                        radioButton2.setText("b. ");
                        radioButton3.setText("c. ");
                        radioButton4.setText("d. ");
                        if (item_data.get(for_pos - 2).getImage_que() == null) {
                            img_que.setVisibility(View.GONE);
                        } else if (item_data.get(for_pos - 2).getImage_que().equals("")) {
                            img_que.setVisibility(View.GONE);
                        } else {
                            img_que.setVisibility(View.VISIBLE);
                            Picasso.with(Quiz.this).load(item_data.get(for_pos - 2).getImage_que()).into(img_que);
                        }
                        for_pos--;
                    }
                }
            });


            txt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts the pending pick before the dialog. Setting result_not_shown to 0 keeps the
                    // countdown from opening a second dialog.
                    if (Str_correct.equals("1")) {
                        int_correct++;
                    } else if (str_wrong.equals("1")) {
                        int_wrong++;

                    }

                    showDialog();
                    result_not_shown = 0;
                }
            });

            // Option 1 tap: paints row 1 as chosen, stores the pick for index for_pos - 1, then
            // sets a pending flag. Example: on the third question for_pos is 3, so pos2 becomes
            // "2" and ans2 becomes "1". Tapping another option later overwrites ans, but a flag
            // that is already set stays set.
            radioButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn11));
                    liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                    liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                    liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));

                    int pos = for_pos - 1;
                    ed.putString("pos" + (pos), "" + (pos));
                    ed.putString("ans" + (pos), "1");
                    ed.commit();

                    // getCorrect_ans is compared as a string with the option number. Only "1" to
                    // "4" can ever match, so any other value from the server makes every option
                    // count as wrong.
                    if (item_data.get(for_pos - 1).getCorrect_ans().equals("1")) {
                        Str_correct = "1";
                        item_pos = for_pos - 1;

                    } else {
                        str_wrong = "1";
                        item_pos = for_pos - 1;
                    }
                }
            });
            // Same as option 1, for row 2, stored as "2" and compared with "2".
            radioButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                    liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn11));
                    liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                    liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));

                    int pos = for_pos - 1;
                    ed.putString("pos" + (pos), "" + (pos));
                    ed.putString("ans" + (pos), "2");
                    ed.commit();
                    if (item_data.get(for_pos - 1).getCorrect_ans().equals("2")) {
                        Str_correct = "1";
                        item_pos = for_pos - 1;
                    } else {
                        str_wrong = "1";
                        item_pos = for_pos - 1;
                    }
                }
            });
            // Same as option 1, for row 3, stored as "3" and compared with "3".
            radioButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                    liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                    liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn11));
                    liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));

                    int pos = for_pos - 1;

                    ed.putString("pos" + (pos), "" + (pos));
                    ed.putString("ans" + (pos), "3");
                    ed.commit();
                    if (item_data.get(for_pos - 1).getCorrect_ans().equals("3")) {
                        Str_correct = "1";
                        item_pos = for_pos - 1;
                    } else {
                        str_wrong = "1";
                        item_pos = for_pos - 1;
                    }

                }
            });
            // Same as option 1, for row 4, stored as "4" and compared with "4".
            radioButton4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                    liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                    liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                    liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn11));

                    int pos = for_pos - 1;

                    ed.putString("pos" + (pos), "" + (pos));
                    ed.putString("ans" + (pos), "4");
                    ed.commit();
                    if (item_data.get(for_pos - 1).getCorrect_ans().equals("4")) {
                        Str_correct = "1";
                        item_pos = for_pos - 1;
                    } else {
                        str_wrong = "1";
                        item_pos = for_pos;
                    }
                }
            });

            // The total timer starts with the first question, and startTime is never reset
            // afterwards, unlike the per-question starttime.
            startTime = SystemClock.uptimeMillis();
            customHandler.postDelayed(updateTimerThread, 0);

            // The "time" extra must be a whole number of minutes, because Integer.valueOf throws
            // on null or non-numeric text. The product uses int arithmetic, so above 35791 minutes
            // it overflows before it widens to the constructor's long. Example: "10" gives 600000
            // ms, with a tick every second.
            time = getIntent().getStringExtra("time");
            countDownTimer = new CountDownTimer(Integer.valueOf(time) * 60 * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Shows the remaining minutes and the seconds left within the current minute.
                    // Example: 754000 ms gives 12 minutes and 754 - 720 = 34 seconds, shown as "12
                    // : 34 ". Minutes are not capped at 59.
                    txt_time.setText("" + String.format("%02d : %02d ", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                }

                public void onFinish() {
                    // Skipped once Submit, Back or the last Next has already shown the result
                    // dialog (result_not_shown 0). Otherwise the pending pick is counted once, as they do.
                    if (result_not_shown != 0) {
                        if (Str_correct.equals("1")) {
                            int_correct++;
                        } else if (str_wrong.equals("1")) {
                            int_wrong++;
                        }
                        Str_correct = "";
                        str_wrong = "";
                        // Builds the same prompt as showDialog, except that "no" here opens home
                        // instead of returning to the quiz.
                        dialog.setContentView(R.layout.dialog_upload);
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(dialog.getWindow().getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.gravity = Gravity.BOTTOM;
                        dialog.getWindow().setAttributes(layoutParams);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        TextView yes = dialog.findViewById(R.id.yes);
                        TextView no = dialog.findViewById(R.id.no);
                        PushDownAnim.setPushDownAnimTo(yes)
                                .setScale(PushDownAnim.MODE_SCALE, .89f).
                                setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Result extras: both tallies as strings, the question
                                        // count, the topic extras passed through, the total time
                                        // text, and the full question list as a Serializable
                                        // ArrayList.
                                        Intent intent = new Intent(Quiz.this, Winner_Activity.class);
                                        intent.putExtra("marks", "" + int_correct);
                                        intent.putExtra("Total_wrong", "" + int_wrong);
                                        intent.putExtra("Total_question", "" + item_data1.size());
                                        intent.putExtra("Topice_name", getIntent().getStringExtra("title"));
                                        intent.putExtra("Topice_id", getIntent().getStringExtra("title_id"));
                                        intent.putExtra("Quiz_taken", getIntent().getStringExtra("Quiz_taken"));
                                        intent.putExtra("time", timer);
                                        intent.putExtra("point", point);
                                        intent.putExtra("array", item_data1);
                                        startActivity(intent);

                                    }
                                });
                        PushDownAnim.setPushDownAnimTo(no)
                                .setScale(PushDownAnim.MODE_SCALE, .89f).
                                setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens home without finishing this activity.
                                        startActivity(new Intent(Quiz.this, home.class));
                                    }
                                });
                        dialog.show();

                    }
                }
            }.start();
        }
    }

    /**
     * Number strip with one cell per question. A cell's highlight follows the outer status field.
     * Tapping a cell jumps straight to that question, restores its saved pick and bookmark, and
     * sets for_pos to position + 1.
     */
    public class Quiz_num_Adapter extends RecyclerView.Adapter<Quiz_num_Adapter.ViewHolder> {


        /**
         * Used only for the item count; the tap handler loads question content from the outer
         * item_data1.
         */
        private final
        ArrayList<garnelor.edukeda.com.Model.Quiz> questions;
        Context context;

        public Quiz_num_Adapter(Context activity, ArrayList<garnelor.edukeda.com.Model.Quiz> questions) {
            this.context = activity;
            this.questions = questions;
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View layoutView;

            layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dilog_item1, parent, false);
            return new ViewHolder(layoutView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Cells show 1-based numbers, while position and status are 0-based.
            holder.txt.setText("" + (position + 1));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.txt.setTextColor(context.getResources().getColor(R.color.Grey_400));
            } else {
                holder.txt.setTextColor(Color.BLACK);
            }

            // The highlighted cell uses quiz_color1 for its text and its view, and other cells use
            // Grey_400. Below Lollipop, blue and black are used instead.
            if (position == status) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.txt.setTextColor(context.getResources().getColor(R.color.quiz_color1));
                    holder.view.setBackgroundColor(getResources().getColor(R.color.quiz_color1));
                } else {
                    holder.txt.setTextColor(Color.BLUE);
                    holder.view.setBackgroundColor(Color.BLUE);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.txt.setTextColor(context.getResources().getColor(R.color.Grey_400));
                    holder.view.setBackgroundColor(getResources().getColor(R.color.Grey_400));
                } else {
                    holder.txt.setTextColor(Color.BLACK);
                    holder.view.setBackgroundColor(Color.BLACK);
                }
            }

            PushDownAnim.setPushDownAnimTo(holder.card)
                    .setScale(PushDownAnim.MODE_SCALE, .89f).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A jump restarts the per-question timer. Like Previous, it neither
                            // tallies nor clears the pending flags, so a pick made before the jump
                            // counts at the next tally point.
                            starttime = System.currentTimeMillis();
                            handler.postDelayed(runnable, 0);
                            // status is set just before the test, so the test always passes and
                            // the tapped cell is painted highlighted. notifyDataSetChanged at the
                            // end redraws the other cells grey.
                            status = position;
                            if (position == status) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    holder.txt.setTextColor(context.getResources().getColor(R.color.quiz_color1));
                                    holder.view.setBackgroundColor(getResources().getColor(R.color.quiz_color1));
                                } else {
                                    holder.txt.setTextColor(Color.BLUE);
                                    holder.view.setBackgroundColor(Color.BLUE);
                                }
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    holder.txt.setTextColor(context.getResources().getColor(R.color.Grey_400));
                                    holder.view.setBackgroundColor(getResources().getColor(R.color.Grey_400));
                                } else {
                                    holder.txt.setTextColor(Color.BLACK);
                                    holder.view.setBackgroundColor(Color.BLACK);
                                }
                            }


                            // Recolours the ans1 to ans4 labels; only this path sets their colour.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ans1.setTextColor(getResources().getColor(R.color.quiz_color));
                                ans2.setTextColor(getResources().getColor(R.color.quiz_color));
                                ans3.setTextColor(getResources().getColor(R.color.quiz_color));
                                ans4.setTextColor(getResources().getColor(R.color.quiz_color));
                            } else {
                                ans1.setTextColor(Color.BLUE);
                                ans2.setTextColor(Color.BLUE);
                                ans3.setTextColor(Color.BLUE);
                                ans4.setTextColor(Color.BLUE);
                            }
                            liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                            txt_quesion.getSettings().setJavaScriptEnabled(true);
                            txt_quesion.loadDataWithBaseURL("", item_data1.get(position).getQue(), "text/html", "UTF-8", "about:blank");
                            WebSettings r1Settings = r1.getSettings();
                            r1Settings.setJavaScriptEnabled(true);
                            r1Settings.setLoadsImagesAutomatically(true);
                            r1.loadDataWithBaseURL("", item_data1.get(position).getAns1(), "text/html", "UTF-8", "about:blank");


                            WebSettings r2Settings = r2.getSettings();
                            r2Settings.setJavaScriptEnabled(true);
                            r2Settings.setLoadsImagesAutomatically(true);
                            r2.loadDataWithBaseURL("", item_data1.get(position).getAns2(), "text/html", "UTF-8", "about:blank");


                            WebSettings r3Settings = r3.getSettings();
                            r3Settings.setJavaScriptEnabled(true);
                            r3Settings.setLoadsImagesAutomatically(true);
                            r3.loadDataWithBaseURL("", item_data1.get(position).getAns3(), "text/html", "UTF-8", "about:blank");


                            WebSettings r4Settings = r4.getSettings();
                            r4Settings.setJavaScriptEnabled(true);
                            r4Settings.setLoadsImagesAutomatically(true);
                            r4.loadDataWithBaseURL("", item_data1.get(position).getAns4(), "text/html", "UTF-8", "about:blank");

                            radioButton1.setText("a. ");
                            radioButton2.setText("b. ");
                            radioButton3.setText("c. ");
                            radioButton4.setText("d. ");
                            if (item_data1.get(position).getImage_que() == null) {
                                img_que.setVisibility(View.GONE);
                            } else if (item_data1.get(position).getImage_que().equals("")) {
                                img_que.setVisibility(View.GONE);
                            } else {
                                img_que.setVisibility(View.VISIBLE);
                                Picasso.with(Quiz.this).load(item_data1.get(position).getImage_que()).into(img_que);
                            }
                            // Restores the saved state as Next and Previous do, keyed by the
                            // tapped position directly because it is already 0-based.
                            String pos = sp.getString("pos" + (position), "");
                            String ans = sp.getString("ans" + (position), "");
                            String flag = sp.getString("bookmark" + (position), "");
                            if (flag.equalsIgnoreCase("0")) {
                                bookmark.setImageDrawable(getResources().getDrawable(R.drawable.bookmark));
                            } else {
                                bookmark.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_border));

                            }
                            if (pos.equals("" + (position))) {

                                if (ans.equals("0")) {

                                    liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                    liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                    liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                    liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                } else if (ans.equals("1")) {

                                    liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn11));
                                    liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                    liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                    liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                } else if (ans.equals("2")) {

                                    liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                    liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn11));
                                    liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                    liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                } else if (ans.equals("3")) {

                                    liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                    liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                    liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn11));
                                    liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                } else if (ans.equals("4")) {

                                    liner1.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                    liner2.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                    liner3.setBackground(getResources().getDrawable(R.drawable.canclebtn8));
                                    liner4.setBackground(getResources().getDrawable(R.drawable.canclebtn11));
                                }
                            }
                            // Converts back to the 1-based form, so that Next, Previous and the
                            // option taps use the right index afterwards. Example: tapping cell
                            // "4" gives position 3 and for_pos 4.
                            for_pos = position + 1;


                            notifyDataSetChanged();
                        }
                    });
        }


        @Override
        public int getItemCount() {
            return questions.size();
        }


        /**
         * Holds the number text, the clickable card, and the view whose background carries the
         * highlight colour.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            // init the item view's
            public TextView txt;
            public View layout, view;
            LinearLayout card;
            RelativeLayout rly;

            public ViewHolder(View v) {
                super(v);
                layout = v;
                txt = v.findViewById(R.id.txt_num);
                card = v.findViewById(R.id.card);
                rly = v.findViewById(R.id.rly);
                view = v.findViewById(R.id.view);
            }

        }
    }

    Handler handler = new Handler();

    /**
     * Wall-clock start of the current question, reset by each Next, Previous or strip jump.
     */
    long starttime = 0;
    /**
     * Per-question timer: shows the seconds since starttime as m:ss and reposts itself every 500
     * ms, so the display lags by less than half a second. Example: 75 s elapsed gives 1 minute and
     * 15 seconds, shown as "1:15".
     */
    Runnable runnable = new Runnable(
    ) {
        public void run() {
            int seconds = (int) ((System.currentTimeMillis() - starttime) / 1000);
            int minutes = seconds / 60;
            seconds = seconds % 60;

            txt_timer.setText(String.format("%d:%02d", minutes, seconds));
            handler.postDelayed(this, 500);
        }
    };


    /**
     * Total timer: builds the timer text from uptime since startTime. Example: 125000 ms gives 125
     * s, that is 2 minutes and 5 seconds, shown as "2 min :05 sec".
     */
    private Runnable updateTimerThread = new Runnable() {

        public void run() {
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            updatedTime = timeSwapBuff + timeInMilliseconds;
            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            timer = mins + " min :" + String.format("%02d sec", secs);
            // Reposts every 500 ms, as the per-question timer does.
            customHandler.postDelayed(this, 500);
        }
    };

    /**
     * Shows the result prompt filling the window, anchored to the bottom with DialogAnimation and
     * a transparent background. "yes" opens Winner_Activity with the current tallies, and "no"
     * returns to the quiz. Callers tally the pending pick first and set result_not_shown to 0
     * after this returns.
     */
    public void showDialog() {
        dialog.setContentView(R.layout.dialog_upload);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // copyFrom starts from the window's current attributes, so only size, gravity and
        // animation change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView yes = dialog.findViewById(R.id.yes);
        TextView no = dialog.findViewById(R.id.no);
        PushDownAnim.setPushDownAnimTo(yes)
                .setScale(PushDownAnim.MODE_SCALE, .89f).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tallies and timer text are read when "yes" is tapped, not when the
                        // prompt opened, so the timer text includes the time spent on the prompt.
                        Intent intent = new Intent(Quiz.this, Winner_Activity.class);
                        intent.putExtra("marks", "" + int_correct);
                        intent.putExtra("Total_wrong", "" + int_wrong);

                        intent.putExtra("Total_question", "" + item_data1.size());
                        intent.putExtra("Topice_name", getIntent().getStringExtra("title"));
                        intent.putExtra("Topice_id", getIntent().getStringExtra("title_id"));
                        intent.putExtra("Quiz_taken", getIntent().getStringExtra("Quiz_taken"));
                        intent.putExtra("time", timer);
                        intent.putExtra("point", point);
                        intent.putExtra("array", item_data1);
                        startActivity(intent);

                    }
                });
        PushDownAnim.setPushDownAnimTo(no)
                .setScale(PushDownAnim.MODE_SCALE, .89f).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here "no" only closes the dialog, so the quiz can continue. Counts
                        // already added stay as they are; the pick just counted is not counted
                        // again, and the countdown may open its dialog once more.
                        Str_correct = "";
                        str_wrong = "";
                        result_not_shown = 1;
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown and both timers end with the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacks(runnable);
        customHandler.removeCallbacks(updateTimerThread);
    }

    /**
     * Back does not call super, so it never leaves the screen directly. Like Submit, it tallies
     * the pending pick and opens the result prompt.
     */
    @Override
    public void onBackPressed() {
        if (Str_correct.equals("1")) {
            int_correct++;
        } else if (str_wrong.equals("1")) {
            int_wrong++;

        }

        showDialog();
        // The prompt is already showing, but its buttons cannot run until this method returns on
        // the main thread, so a later "no" tap still resets the flag to 1.
        result_not_shown = 0;
    }

    /**
     * Calls get_report_status with the "id" preference, the title_id extra and "0". A 200 reply
     * opens home and hides the indicator, and a failure only hides it.
     */
    public void getReport() {
        RS_Application.preExecute(Quiz.this);
        Api api = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        final Call<Home_Model> homeModelCall = api.get_report_status(sp.getString("id", ""), getIntent().getStringExtra("title_id"), "0");
        homeModelCall.enqueue(new Callback<Home_Model>() {

            @Override
            public void onResponse(Call<Home_Model> call, final Response<Home_Model> response) {
                if (response.code() == 200) {
                    startActivity(new Intent(Quiz.this, home.class));
                    RS_Application.postExecute();
                }
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();

            }
        });
    }
}

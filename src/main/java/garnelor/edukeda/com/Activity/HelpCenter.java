/*
 * Runs a support chat screen for one conversation, identified by the intent extra "id" and the
 * stored user "id". In onCreate it stores the local user_type, wires the send button, and starts a
 * Handler loop that calls getHistory every 2 seconds. Each history response replaces the shared
 * list al, and show rebuilds every message view from it. The flags isFirst and isAtBottom decide
 * after each rebuild whether to jump to the bottom. onStop and onBackPressed clear the handler to
 * end the loop, and onRestart starts it again.
 */
package garnelor.edukeda.com.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Font.TextView_Medium;
import garnelor.edukeda.com.Model.Chat_model;
import garnelor.edukeda.com.Model.chat_list;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.Progress;
import garnelor.edukeda.com.Util.ScrollViewExt;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HelpCenter extends AppCompatActivity implements ScrollViewExt.ScrollViewListener{

    Progress pd;
    LinearLayout llMain;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    /**
     * Side margin in pixels, equal to 15% of the screen width. It keeps each bubble out of the
     * opposite edge; on a 1080 px wide screen it is 15*1080/100 = 162.
     */
    int width;
    ScrollViewExt scroll;
    /**
     * Built while the activity is being constructed on the main thread, so the no-argument
     * constructor binds it to the main looper and every refresh runs on the UI thread.
     */
    private final Handler handler = new Handler();
    ImageView send;
    EditText edit_txt;
    /**
     * isFirst forces a scroll to the bottom on the first render. isAtBottom records whether the view
     * was at the bottom before the latest refresh, so new messages keep it pinned there.
     */
    boolean isValidToRefresh=true,isFirst=true,isAtBottom=false;
    /**
     * Holds the latest chat list from the server. Each successful history call replaces it whole,
     * and show draws exactly what it holds.
     */
    ArrayList<chat_list> al = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpcenter);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        sp = PreferenceManager.getDefaultSharedPreferences(HelpCenter.this);
        ed = sp.edit();

        scroll = findViewById(R.id.scoll);
        scroll.setScrollViewListener(HelpCenter.this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = ((15 * metrics.widthPixels) / 100);

        send = findViewById(R.id.send);
        edit_txt = findViewById(R.id.edit_txt);
        llMain = findViewById(R.id.llMainId);

        sp = PreferenceManager.getDefaultSharedPreferences(HelpCenter.this);
        ed = sp.edit();
        // The user's own messages have user_type "1" (as Dasebord's chat tile stores it before Chatting).
        ed.putString("user_type", "1").commit();

        edit_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus) {
                    // post defers the scroll until the pending layout pass, such as the keyboard
                    // resizing the window, has run. ScrollView clamps the target getBottom() to
                    // its largest scroll offset.
                    ScrollView s = findViewById(R.id.scoll);
                    s.post(new Runnable() {
                        @Override
                        public void run() {
                            s.smoothScrollTo(0, s.getBottom());
                        }
                    });
                }
            }
        });

        PushDownAnim.setPushDownAnimTo(send).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; text made only of spaces is still sent.
                if (edit_txt.getText().toString().length() == 0) {
                    Toast.makeText(HelpCenter.this, "Please Enter Here", Toast.LENGTH_SHORT).show();
                } else {
                    // getSendMsg reads edit_txt while building the request, so the text is
                    // captured before the next line clears the field.
                    getSendMsg();
                    edit_txt.getText().clear();
                }

            }
        });

        doTheAutoRefresh();
    }

    /**
     * Re-posts itself every 2000 ms with no end condition. The loop stops when the handler's
     * callbacks are removed in onBackPressed or onStop; onRestart starts it again.
     */
    public void doTheAutoRefresh() {
        // Each run schedules the next one, so at most one runnable is pending.
        // removeCallbacksAndMessages(null) drops that runnable and breaks the chain.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getHistory();
                doTheAutoRefresh();
            }
        }, 2000);
    }


    public void getHistory() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        // A missing stored "id" is sent as an empty string. The second argument is the
        // conversation id passed in by the caller.
        api.get_help_query_data(sp.getString("id", ""), getIntent().getStringExtra("id")).enqueue(new Callback<Chat_model>() {

            @Override
            public void onResponse(Call<Chat_model> call, Response<Chat_model> response) {
                if (response.code() == 200) {
                    try {
                        // If any step in this block throws, for example on a null body, the catch
                        // skips the redraw and the next tick tries again.
                        al = response.body().getChat_list();
                        View view = scroll.getChildAt(scroll.getChildCount() - 1);
                        // Distance from the bottom of the content to the bottom of the viewport,
                        // measured before the redraw, so it reflects where the user was on the old
                        // content. With a child bottom of 2000 and a height of 800, scrollY 1200
                        // gives 0, which counts as at bottom; scrollY 1000 gives 200, which does
                        // not.
                        int diff = (view.getBottom()-(scroll.getHeight()+scroll.getScrollY()));
                        if (diff <= 0) {
                            isAtBottom=true;
                        }else{
                            isAtBottom=false;
                        }
                        show(false);
                        isValidToRefresh=true;
                    }catch (Exception e){}
                }
            }

            @Override
            public void onFailure(Call<Chat_model> call, Throwable t) {

            }
        });
    }

    public void getSendMsg() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        // The text is read here, before onClick clears the field, and it is sent with the user id
        // and the conversation id.
        api.add_help_query_data(sp.getString("id", ""), edit_txt.getText().toString(),
                getIntent().getStringExtra("id")).enqueue(new Callback<Chat_model>() {
            @Override
            public void onResponse(Call<Chat_model> call, Response<Chat_model> response) {
                if (response.code() == 200) {
                    edit_txt.setText("");
                    // Forces the following renders to scroll down, so the user sees their own
                    // message even if they had scrolled up.
                    isAtBottom=true;
                    isValidToRefresh=true;
                    // Redraws the current list first; getHistory then fetches the list that
                    // includes the new message.
                    show(false);
                    getHistory();

                }
            }

            @Override
            public void onFailure(Call<Chat_model> call, Throwable t) {

            }
        });


    }

    /**
     * Clears llMain and adds two children per message: a horizontal row holding a card with the
     * text, then a timestamp view placed directly under it. A message whose user_type differs
     * case-insensitively from the stored one ("1" from onCreate) goes on the left in R.color.left;
     * a matching one goes on the right in R.color.right.
     */
    public void show(boolean forceScroll) {
        llMain = findViewById(R.id.llMainId);
        llMain.removeAllViews();
        for (int i = 0; i < al.size(); i++) {

            LinearLayout ll = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(25, 25, 25, 0);
            ll.setLayoutParams(params);
            ll.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            LinearLayout l = new LinearLayout(this);
            l.setOrientation(LinearLayout.VERTICAL);

            CardView cv = new CardView(this);
            if (!sp.getString("user_type","").equalsIgnoreCase(al.get(i).getUser_type())) {
                cv.setPadding(10, 10, 10, 10);
                cv.setCardBackgroundColor(getResources().
                        getColor(!sp.getString("user_type","").equalsIgnoreCase(al.get(i).getUser_type())
                                ? R.color.left : R.color.right));
                cv.setRadius(15f);
                cv.setId(i);
                cv.setLayoutParams(params2);
                cv.addView(l);
                ll.addView(cv);
                // params2 is the same object the card already holds, so changing its margins and
                // gravity after setLayoutParams still applies at the next layout. The left bubble
                // gets a right margin of width, for example 162 px.
                params2.setMargins(20, 25, width, 0);
                params2.gravity= Gravity.LEFT;
                params.gravity=Gravity.LEFT;
            } else {
                cv.setPadding(10, 10, 10, 10);
                cv.setCardBackgroundColor(getResources().
                        getColor(!sp.getString("user_type","").equalsIgnoreCase(al.get(i).getUser_type())
                                ? R.color.left : R.color.right));
                cv.setRadius(15f);
                cv.setId(i);
                cv.setLayoutParams(params2);
                cv.addView(l);
                ll.addView(cv);
                params2.setMargins(width, 25, 20, 0);
                params.gravity=Gravity.RIGHT;
                params2.gravity = Gravity.RIGHT;
            }


            TextView_Medium tv = new TextView_Medium(this);
            tv.setPadding(30, 5, 30, 5);
            tv.setTextSize(15f);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setText(al.get(i).getMsg());

            // The timestamp is a sibling of the row in llMain, not part of the card. Its gravity
            // aligns the text inside its own view to match the bubble's side.
            TextView_Medium time = new TextView_Medium(this);
            if (!sp.getString("user_type","").equalsIgnoreCase(al.get(i).getUser_type())) {
                tv.setGravity(Gravity.LEFT);
                time.setGravity(Gravity.LEFT);
            }else { tv.setGravity(Gravity.RIGHT);
                time.setGravity(Gravity.RIGHT);
            }
            time.setPadding(30, 0, 30, 10);
            time.setTextColor(getResources().getColor(R.color.black));
            time.setTextSize(10f);
            time.setText(al.get(i).getCreated());

            l.addView(tv);

            llMain.addView(ll);
            llMain.addView(time);

        }
        // The scroll is posted so fullScroll runs after the new children are laid out. isFirst is
        // cleared only inside the runnable, so the first render that reaches here is always
        // scrolled down.
        if (forceScroll || isFirst || isAtBottom) {
            scroll.post(new Runnable() {
                @Override
                public void run() {
                    isFirst=false;
                    scroll.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }


    @Override
    public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldX, int oldY) {

        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        int diff = (view.getBottom()-(scrollView.getHeight()+scrollView.getScrollY()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes every pending runnable on this handler, which stops polling while the screen is
        // hidden. A request already enqueued can still deliver its response.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart follows onStop when the user returns, so the polling loop cleared there starts
        // again. onCreate starts the first loop.
        doTheAutoRefresh();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the polling loop as soon as back is pressed; onStop does the same later.
        handler.removeCallbacksAndMessages(null);
    }

}

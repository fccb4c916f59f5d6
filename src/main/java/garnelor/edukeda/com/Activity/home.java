/*
 * Fills the main screen from parallel requests and binds each tile to a screen. onCreate shows the
 * stored name and starts getTotal_point, the only request with a progress indicator. It also
 * starts getHome_data, which fires the help, earned, redeemed and tips requests together. Each of
 * these fills its own grid whenever it returns; if one fails, its grid stays empty without notice.
 * Each tile's Intent is built once in onCreate and reused for every tap.
 */
package garnelor.edukeda.com.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Adapter.Trasaction_Adapter;
import garnelor.edukeda.com.Adapter.help_List_Adapter;
import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.Model.Tips_Model;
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

/**
 * The main screen after sign-in: the user's name and total points, and the way to every section; the help
 * topics (each opens HelpCenter), the points earned and redeemed, and the tips (each opens Tips_deatil).
 */
public class home extends AppCompatActivity {
    /**
     * Default preferences; "Name" and "id" are read from here, as empty strings when absent.
     */
    SharedPreferences sp;
    TextView name, total_point;
    /**
     * Four grids, each filled by its own request in getHome_data.
     */
    ExpandableHeightGridView help_list, earned_list, redeem_list, tips_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        name = findViewById(R.id.name);
        total_point = findViewById(R.id.total_point);

        help_list = findViewById(R.id.help_list);
        earned_list = findViewById(R.id.earned_list);
        redeem_list = findViewById(R.id.redeem_list);
        tips_list = findViewById(R.id.tips_list);
        help_list.setExpanded(true);
        earned_list.setExpanded(true);
        redeem_list.setExpanded(true);
        tips_list.setExpanded(true);

        // Shows the stored name at once, without waiting for any request.
        name.setText(sp.getString("Name", ""));
        getTotal_point();
        getHome_data();

        open(R.id.institutes, new Intent(this, Institute_List.class));
        open(R.id.my_institutes, new Intent(this, My_Institute_List.class));
        // The quiz opens with an empty institute code.
        open(R.id.quiz, new Intent(this, Quiz_home.class).putExtra("institute_code", ""));
        open(R.id.bookmark, new Intent(this, Bookmark.class));
        open(R.id.edu_corner, new Intent(this, Edu_corner_Activity.class));
        open(R.id.my_videos, new Intent(this, Favourite_Activity.class));
        open(R.id.learning_centre, new Intent(this, Learning_centere.class));
        open(R.id.profile, new Intent(this, Update_profile.class));
        open(R.id.referral, new Intent(this, Refreal_Code.class));
        open(R.id.terms, new Intent(this, Terms_condition.class));
        open(R.id.contact, new Intent(this, Contact_Us.class));
        open(R.id.nonpayment, new Intent(this, NoPay_Activity.class));
        PushDownAnim.setPushDownAnimTo(findViewById(R.id.certificate)).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Certificate gets whatever the points text shows at tap time, which is not the
                // total yet if that request is still running.
                startActivity(new Intent(home.this, Certificate.class).putExtra("point", total_point.getText().toString()));
            }
        });
    }

    /** A tap on the view opens the screen. */
    public void open(int id, final Intent intent) {
        // The same Intent object serves every tap, so its extras are fixed when open is called.
        PushDownAnim.setPushDownAnimTo(findViewById(id)).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the user's total points with the progress indicator shown. A missing body counts as
     * a failure, so the indicator still closes.
     */
    public void getTotal_point() {
        RS_Application.preExecute(this);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<Home_Model> call = api.get_total_point(sp.getString("id", ""));
        call.enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                total_point.setText(response.body().getTotal_point());
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }

    /** The help topics, the points history (earned, then redeemed) and the tips. */
    public void getHome_data() {
        // A new Retrofit client whose Api instance is shared by the four requests below.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        String id = sp.getString("id", "");
        // No progress indicator for these calls, and their failures are ignored.
        api.get_help_and_support(id).enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                help_list.setAdapter(new help_List_Adapter(home.this, response.body().getHelp_and_support()));
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
            }
        });
        // Earned and redeemed histories use the same helper; the third argument tells
        // Trasaction_Adapter which kind it shows.
        getHistory(api.get_get_point_history(id), earned_list, 0);
        getHistory(api.get_point_history_redeem(id), redeem_list, 1);
        api.get_Home("", "1", id).enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                // Tips come from the getGoverment_jobs list of the home response.
                final ArrayList<Tips_Model> tips = response.body().getGoverment_jobs();
                // Titles are added in list order, so a tapped position indexes straight back into
                // tips.
                ArrayList<String> titles = new ArrayList<>();
                for (Tips_Model tip : tips) {
                    titles.add(tip.getTitle());
                }
                tips_list.setAdapter(new ArrayAdapter<>(home.this, R.layout.item_spinner, titles));
                tips_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Passes the tip's title, description and image to Tips_deatil.
                        startActivity(new Intent(home.this, Tips_deatil.class).putExtra("title", tips.get(position).getTitle())
                                .putExtra("des", tips.get(position).getDescription()).putExtra("image", tips.get(position).getImage()));
                    }
                });
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
            }
        });
    }

    /** Shows the points history in the list: redeem 1 for points redeemed, 0 for points earned. */
    public void getHistory(Call<Home_Model> call, final ExpandableHeightGridView list, final int redeem) {
        // Fills the given grid whenever this call returns; on a failure or an empty body the grid
        // is left unchanged.
        call.enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                list.setAdapter(new Trasaction_Adapter(home.this, response.body().getTransaction(), redeem));
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
            }
        });
    }
}

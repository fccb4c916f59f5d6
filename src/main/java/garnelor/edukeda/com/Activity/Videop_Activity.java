/*
 * Shows a subject's video chapters in an expandable grid under a banner, with a chapter and video
 * count and an optional continue-watching list. The launching intent supplies sub_id, banner_img
 * and institute_code, and default shared preferences supply the saved id and standard_id. getVideo
 * runs at start and on every swipe-to-refresh, sending a Retrofit get_video request between
 * RS_Application.preExecute and postExecute and filling the views from its reply. Its code matches
 * Video_Activity apart from the fourth request argument, "1" here, and the class used as adapter
 * context.
 */
package garnelor.edukeda.com.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Adapter.Online_Video_Adapter;
import garnelor.edukeda.com.Adapter.Video_continue_watching_Adapter;
import garnelor.edukeda.com.Model.Common_Model;
import garnelor.edukeda.com.Model.Video_data_Model;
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

public class Videop_Activity extends AppCompatActivity {
    SwipeRefreshLayout swif;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    RecyclerView rViewLibrary;
    ImageView data_not_found, img;
    ExpandableHeightGridView online_material_list;
    ArrayList<Video_data_Model> Online_video_list = new ArrayList<>();
    String sub_id, board_id, standard_id;
    TextView view_more, txt_chapter, episode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_);
        // FLAG_SECURE blocks screenshots and keeps this window off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();
        sub_id = getIntent().getStringExtra("sub_id");
        board_id = sp.getString("board_id", "");
        standard_id = sp.getString("standard_id", "");

        board_id = sp.getString("board_id", "");
        standard_id = sp.getString("standard_id", "");

        swif = findViewById(R.id.swif);
        online_material_list = findViewById(R.id.online_material_list);
        data_not_found = findViewById(R.id.data_not_found);
        img = findViewById(R.id.img);
        view_more = findViewById(R.id.view_more);
        txt_chapter = findViewById(R.id.txt_chapter);
        episode = findViewById(R.id.episode);
        rViewLibrary = findViewById(R.id.rViewLibrary);

        // A banner load error is caught and ignored, leaving the image empty while the rest of the
        // screen loads.
        try {
            Picasso.with(this).load(getIntent().getStringExtra("banner_img"))
                    .into(img);
        } catch (Exception e) {
        }

        getVideo();

        // Refreshing reissues the same request; both callbacks of getVideo turn the spinner off.
        swif.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getVideo();
            }
        });


        PushDownAnim.setPushDownAnimTo(findViewById(R.id.back)).setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();

                    }
                });
    }

    /**
     * Loads the subject's chapters for the saved id and standard and redraws the screen; the
     * preExecute here is matched by one postExecute in whichever callback ends the request.
     */
    public void getVideo() {
        RS_Application.preExecute(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api service = retrofit.create(Api.class);
        // Sent in order: the saved id or "", standard_id, sub_id, the literal "1" and the intent's
        // institute_code.
        Call<Common_Model> userCall = service.get_video(sp.getString("id", ""), standard_id, sub_id, "1",
                getIntent().getStringExtra("institute_code"));
        userCall.enqueue(new Callback<Common_Model>() {
            @Override
            public void onResponse(Call<Common_Model> call, Response<Common_Model> response) {
                // Without a body there is nothing to show, so the call is handed to onFailure with
                // the HTTP message and the rest of onResponse is skipped.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                Online_video_list = response.body().getAll_data();


                // The try block keeps an exception in the view updates from skipping the spinner
                // and progress cleanup that follows it.
                try {
                    if (Online_video_list == null) {
                        data_not_found.setVisibility(View.VISIBLE);
                        episode.setVisibility(View.GONE);
                    } else {
                        // An empty list is handled like a null one: the not-found image is shown
                        // and the episode header hidden.
                        if (Online_video_list.size() == 0) {
                            data_not_found.setVisibility(View.VISIBLE);
                            episode.setVisibility(View.GONE);
                        } else {
                            data_not_found.setVisibility(View.GONE);
                            episode.setVisibility(View.VISIBLE);
                            // For example, total_chapter 3 and tota_video 9 produce "3 Chapters |
                            // 9 Videos".
                            txt_chapter.setText(response.body().getTotal_chapter() + " Chapters | " + response.body().getTota_video() + " Videos");
                            online_material_list.setAdapter(new Online_Video_Adapter(Videop_Activity.this, Online_video_list));
                            online_material_list.setExpanded(true);

                            // view_more and the continue-watching list depend only on
                            // continue_video being non-null; an empty list still makes view_more
                            // visible.
                            if (response.body().getContinue_video() == null){
                                view_more.setVisibility(View.GONE);
                            } else {
                                view_more.setVisibility(View.VISIBLE);
                                rViewLibrary.setAdapter(new Video_continue_watching_Adapter(Videop_Activity.this, response.body().getContinue_video()));
                            }

                        }
                    }

                } catch (Exception e) {

                }

                // Reached after both the success path and the swallowed-exception path, so the
                // refresh spinner and progress are cleared on each of them.
                swif.setRefreshing(false);
                RS_Application.postExecute();

            }

            @Override
            public void onFailure(Call<Common_Model> call, Throwable t) {
                swif.setRefreshing(false);
                RS_Application.postExecute();
            }
        });
    }

}

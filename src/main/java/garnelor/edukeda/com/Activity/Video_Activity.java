/*
 * Shows one subject's video chapters in an expandable grid under a banner image, with a chapter
 * and video count and an optional continue-watching list. onCreate takes sub_id, banner_img and
 * institute_code from the launching intent and the saved id and standard_id from default shared
 * preferences. It then calls getVideo once at start and again on every swipe-to-refresh. getVideo
 * sends an asynchronous Retrofit request between RS_Application.preExecute and postExecute, and
 * its callback updates the views. Videop_Activity runs the same flow but sends "1" instead of "2"
 * as the fourth request argument.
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

public class Video_Activity extends AppCompatActivity {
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
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // list is shown.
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

        // Any exception from loading the banner is swallowed, so the screen still opens and the
        // list still loads without an image.
        try {
            Picasso.with(this).load(getIntent().getStringExtra("banner_img"))
                    .into(img);
        } catch (Exception e) {
        }

        getVideo();

        // A pull-down repeats the same request; the spinner it starts is stopped in both callbacks
        // of getVideo.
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
     * Fetches the video data for the saved id, standard and subject and rebuilds the views from
     * the reply; the preExecute here is matched by one postExecute on each callback path.
     */
    public void getVideo() {
        RS_Application.preExecute(this);
        // A new Retrofit client and Api proxy are built on each call, using the base URL from the
        // comman_url string resource and Gson for the JSON body.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api service = retrofit.create(Api.class);
        // Arguments in order: the saved id, or "" when none is stored, standard_id, sub_id, the
        // literal "2" and the intent's institute_code.
        Call<Common_Model> userCall = service.get_video(sp.getString("id", ""), standard_id, sub_id, "2",
                getIntent().getStringExtra("institute_code"));
        userCall.enqueue(new Callback<Common_Model>() {
            @Override
            public void onResponse(Call<Common_Model> call, Response<Common_Model> response) {
                // A reply without a body, as Retrofit gives for an error status, is routed to
                // onFailure with the HTTP message, so cleanup happens in one place and nothing
                // below dereferences null.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                Online_video_list = response.body().getAll_data();


                // Exceptions from the view updates are swallowed so that the spinner and progress
                // cleanup after this block still runs.
                try {
                    // A null list and an empty list are treated alike: the not-found image shows
                    // and the episode header hides.
                    if (Online_video_list == null) {
                        data_not_found.setVisibility(View.VISIBLE);
                        episode.setVisibility(View.GONE);
                    } else {
                        if (Online_video_list.size() == 0) {
                            data_not_found.setVisibility(View.VISIBLE);
                            episode.setVisibility(View.GONE);
                        } else {
                            data_not_found.setVisibility(View.GONE);
                            episode.setVisibility(View.VISIBLE);
                            // Counts come straight from the reply, e.g. total_chapter 4 and
                            // tota_video 12 give "4 Chapters | 12 Videos".
                            txt_chapter.setText(response.body().getTotal_chapter() + " Chapters | " + response.body().getTota_video() + " Videos");
                            online_material_list.setAdapter(new Online_Video_Adapter(Video_Activity.this, Online_video_list));
                            online_material_list.setExpanded(true);

                            // The continue-watching list is only checked when the main list is
                            // non-empty, and view_more shows only when the reply carries a
                            // non-null continue_video.
                            if (response.body().getContinue_video() == null){
                                view_more.setVisibility(View.GONE);
                            } else {
                                view_more.setVisibility(View.VISIBLE);
                                rViewLibrary.setAdapter(new Video_continue_watching_Adapter(Video_Activity.this, response.body().getContinue_video()));
                            }

                        }
                    }

                } catch (Exception e) {

                }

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

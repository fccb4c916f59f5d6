/*
 * Lists the videos of the entry named by the intent's video_id as a grid of cards under a banner
 * image. onCreate reads banner_img, video_id and institute_code from the launching intent, sets
 * the grid to two columns in portrait or four in landscape, and calls getVideoList once and then
 * on each swipe-to-refresh. getVideoList sends an asynchronous Retrofit get_VideoList request,
 * bracketed by RS_Application.preExecute and postExecute, and binds the returned list to a
 * Video_List_Adapter.
 */
package garnelor.edukeda.com.Activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Adapter.Video_List_Adapter;
import garnelor.edukeda.com.Model.VIdeo_Model;
import garnelor.edukeda.com.Model.Video_data_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Video_List_Activity extends AppCompatActivity {
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    RecyclerView rViewLibrary;
    ImageView data_not_found, img;
    SwipeRefreshLayout swif;
    TextView txt_chapter;
    ArrayList<VIdeo_Model> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video__list_);
        // Marks the window secure so its contents are kept out of screenshots and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();

        rViewLibrary = findViewById(R.id.rViewLibrary);
        img = findViewById(R.id.img);
        swif = findViewById(R.id.swif);
        txt_chapter = findViewById(R.id.txt_chapter);

        data_not_found = findViewById(R.id.data_not_found);

        PushDownAnim.setPushDownAnimTo(findViewById(R.id.back)).setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        // A failure while loading the banner is ignored so the list still loads.
        try {
            Picasso.with(this).load(getIntent().getStringExtra("banner_img"))
                    .into(img);
        } catch (Exception e) {
        }

        // The column count follows the orientation read here: 2 in portrait, 4 in landscape.
        rViewLibrary.setHasFixedSize(true);
        if (rViewLibrary.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rViewLibrary.setLayoutManager(new GridLayoutManager(this, 2));
        } else if (rViewLibrary.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rViewLibrary.setLayoutManager(new GridLayoutManager(this, 4));
        }

        swif.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getVideoList();
            }
        });

        getVideoList();

    }

    /**
     * Requests the videos for the saved id, the intent's video_id, the literal "2" and
     * institute_code, building a new client each time; every callback path ends with one
     * postExecute and stops the refresh spinner.
     */
    public void getVideoList() {
        RS_Application.preExecute(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api service = retrofit.create(Api.class);
        Call<Video_data_Model> userCall = service.get_VideoList(sp.getString("id", ""), getIntent().getStringExtra("video_id"), "2",
                getIntent().getStringExtra("institute_code"));
        userCall.enqueue(new Callback<Video_data_Model>() {
            @Override
            public void onResponse(Call<Video_data_Model> call, Response<Video_data_Model> response) {
                // A reply without a body goes through onFailure so cleanup happens once; the HTTP
                // message passed along is not used there.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                // Only a null video_data shows the not-found image; an empty list hides it and
                // yields "0 Video" with an empty grid.
                if (response.body().getVideo_data() == null) {
                    data_not_found.setVisibility(View.VISIBLE);
                } else {
                    data_not_found.setVisibility(View.GONE);
                    arrayList = response.body().getVideo_data();
                    // The label is the list size plus " Video", e.g. 5 items give "5 Video".
                    txt_chapter.setText(arrayList.size() + " Video");
                    rViewLibrary.setAdapter(new Video_List_Adapter(Video_List_Activity.this,
                            arrayList));

                }
                swif.setRefreshing(false);
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Video_data_Model> call, Throwable t) {
                swif.setRefreshing(false);
                RS_Application.postExecute();
            }
        });
    }

}

/*
 * Plays one corner video from YouTube and shows its title, HTML description and date, all taken
 * from the launching intent. It also reports the view to the server and lists all corners below as
 * related items. onCreate first fires getSubscribe, then sets up the player, which loads video_id1
 * once it reports ready. It then configures the player controls and calls getCorner to fill the
 * grid. The player is released when the user presses back.
 */
package garnelor.edukeda.com.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;

import garnelor.edukeda.com.Adapter.Educorner_Releted_Adapter;
import garnelor.edukeda.com.Model.Corners_Model;
import garnelor.edukeda.com.Model.Home_Model;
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

public class Edu_corner_play_Activity extends AppCompatActivity
{
    YouTubePlayerView youTubePlayerView;
    ExpandableHeightGridView rViewLibrary2;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    ArrayList<Corners_Model> arrayList_corner=new ArrayList<>();
    TextView title,des,date;
    /**
     * Set from the "video_id" extra in onCreate before the player is initialised; the onReady
     * listener reads it later.
     */
    String video_id1;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The secure flag is set before the layout is inflated, so the content is never shown
        // without it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_edu_corner_);
        sp= PreferenceManager.getDefaultSharedPreferences(Edu_corner_play_Activity.this);
        ed=sp.edit();
        title=findViewById(R.id.title);
        des=findViewById(R.id.des);
        date=findViewById(R.id.date);
        rViewLibrary2=findViewById(R.id.rViewLibrary2);
        title.setText(getIntent().getStringExtra("title"));
        // The "des" extra is parsed as HTML so its tags show as styled text rather than raw
        // markup.
        des.setText(Html.fromHtml(getIntent().getStringExtra("des")));
        date.setText(getIntent().getStringExtra("date"));
        video_id1=getIntent().getStringExtra("video_id");
        // Sends the user id and the "id" extra to get_watch_corner_video; both callbacks are
        // empty, so the reply and any error are ignored and no progress is shown.
        getSubscribe();
        youTubePlayerView = findViewById(R.id.youtubeplay);
        youTubePlayerView.initialize(new YouTubePlayerInitListener()
        {
            @Override
            public void onInitSuccess(@NonNull final YouTubePlayer youTubePlayer)
            {
                // The video is only loaded once the player reports ready, because loadVideo needs
                // an initialised player; the second argument starts playback at 0 seconds.
                youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady()
                    {
                        super.onReady();
                        // Logs the video id at error level under the tag "vidoeis".
                        Log.e("vidoeis",video_id1);
                        youTubePlayer.loadVideo(video_id1,0);
                    }
                });
            }
        }, true);
        // The controller shows fullscreen, buffering, current time and duration, and hides the
        // custom actions, menu, video title and YouTube button.
        PlayerUIController playerUIController = youTubePlayerView.getPlayerUIController();
        playerUIController.showFullscreenButton(true);
        playerUIController.showBufferingProgress(true);
        playerUIController.showCurrentTime(true);
        playerUIController.showDuration(true);
        playerUIController.showUI(true);
        playerUIController.showCustomAction1(false);
        playerUIController.showMenuButton(false);
        playerUIController.showVideoTitle(false);
        playerUIController.showYouTubeButton(false);
        playerUIController.showCustomAction2(false);
        // Called only from onCreate, unlike the list screens that refetch in onResume, so the
        // related grid loads once per launch.
        getCorner();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The player is released only on this path, after super.onBackPressed has begun finishing
        // the activity.
        youTubePlayerView.release();
    }

    public void getSubscribe()
    {
        Api api = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        // The second argument is the launching intent's "id" extra, separate from the YouTube
        // "video_id".
        api.get_watch_corner_video(sp.getString("id",""),getIntent().getStringExtra("id")).enqueue(new Callback<Video_data_Model>() {
            @Override
            public void onResponse(Call<Video_data_Model> call, Response<Video_data_Model> response)
            {
            }

            @Override
            public void onFailure(Call<Video_data_Model> call, Throwable t)
            {
            }
        });
    }

    public void getCorner()
    {

        RS_Application.preExecute(Edu_corner_play_Activity.this);
        Api api = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        api.get_corner_alldata(sp.getString("id", "")).enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response)
            {
                // A null body, as Retrofit gives for non-2xx replies, is passed to onFailure so
                // the progress still closes.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                arrayList_corner=response.body().getEdukeeda_corners();
                // The whole reply list is passed to the related adapter.
                rViewLibrary2.setAdapter(new Educorner_Releted_Adapter(Edu_corner_play_Activity.this, arrayList_corner));
                rViewLibrary2.setExpanded(true);
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t)
            {
                RS_Application.postExecute();
            }
        });
    }
}

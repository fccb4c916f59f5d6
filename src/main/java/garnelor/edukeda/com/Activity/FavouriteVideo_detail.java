/*
 * Shows a purchased video's details and plays it, with the user's subscribed videos listed beneath
 * as related items. onCreate asks for storage permission and starts get_Detail. It then reads the
 * video extras and either initialises the embedded YouTube player (video_type "1") or opens
 * PlayVideo. After that it binds the detail views and starts getData. The two requests run at the
 * same time, each opening RS_Application's progress with preExecute and closing it with
 * postExecute. The replies fill the text fields, the header image and the grid.
 */
package garnelor.edukeda.com.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;
import com.squareup.picasso.Picasso;

import garnelor.edukeda.com.Adapter.FavouriteReleted_Adapter;
import garnelor.edukeda.com.Model.VIdeo_Model;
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

public class FavouriteVideo_detail extends AppCompatActivity
{
    ExpandableHeightGridView rViewLibrary;
    ArrayList<VIdeo_Model> all_data;
    TextView txt1, txt2, txt3, txt4, des, title;
    ImageView img;
    YouTubePlayerView youTubePlayerView;
    /**
     * Filled from the launching intent and from the get_Detail reply; Balnce, pdf, selling_amt,
     * amount and image are copied from the reply's fields.
     */
    String is_subscribe, Balnce, video_id1, pdf, title1, selling_amt, amount, image, video_type;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    LinearLayout liner;
    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_video_detail1);
        sp = PreferenceManager.getDefaultSharedPreferences(FavouriteVideo_detail.this);
        ed = sp.edit();
        // On Android 6.0 and later this asks for WRITE_EXTERNAL_STORAGE with request code 2 if it
        // is not yet granted; the answer comes back through onRequestPermissionsResult.
        isWriteStoragePermissionGranted();
        // Called before txt1–txt4, des and img are bound below. Retrofit delivers the reply later
        // on the main thread, after onCreate has finished, so by the time the callback uses these
        // fields they are set.
        get_Detail();
        video_type = getIntent().getStringExtra("video_type");
        video_id1 = getIntent().getStringExtra("video_id");
        status = getIntent().getStringExtra("status");
        youTubePlayerView = findViewById(R.id.youtubeplay);
        // A video that is not on YouTube plays from its address in PlayVideo, as Video_Sub_Adapter opens it.
        if (!"1".equals(video_type)) {
            // This activity stays open underneath PlayVideo and goes on loading its details and
            // related list.
            startActivity(new Intent(this, PlayVideo.class).putExtra("video_id", video_id1));
        } else youTubePlayerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(@NonNull final YouTubePlayer youTubePlayer) {
                youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        super.onReady();
                        youTubePlayer.loadVideo(video_id1, 0);

                    }
                });
            }
        }, true);
        // The controls are configured in both branches, including when the player was never
        // initialised because PlayVideo was opened instead.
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
        rViewLibrary=findViewById(R.id.rViewLibrary);
        img=findViewById(R.id.img);
        txt1=findViewById(R.id.txt1);
        txt2=findViewById(R.id.txt2);
        txt3=findViewById(R.id.txt3);
        txt4=findViewById(R.id.txt4);
        des=findViewById(R.id.des);
        liner=findViewById(R.id.liner);
        // The liner section starts hidden, and nothing in this class makes it visible again.
        liner.setVisibility(View.GONE);
        getData();
    }

    public boolean isWriteStoragePermissionGranted()
    {
        // Below Android 6.0 permissions are granted at install time, so the method reports true
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(FavouriteVideo_detail.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:

                boolean perm = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                break;
            case 3:
                perm = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                break;
        }
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Runs after super.onBackPressed, and also when the player was never initialised because
        // the video went to PlayVideo.
        youTubePlayerView.release();
    }

    public void get_Detail() {
        // Opens the progress; getData opens it again before this reply arrives, and each reply
        // closes it once with postExecute.
        RS_Application.preExecute(FavouriteVideo_detail.this);
        Api api = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        // Sends the user id, the "id" and "institute_code" extras, and the fixed value "2" to
        // get_purchase_video.
        api.get_purchase_video(sp.getString("id", ""), getIntent().getStringExtra("id"), getIntent().getStringExtra("institute_code"), "2").enqueue(new Callback<VIdeo_Model>() {
            @Override
            public void onResponse(Call<VIdeo_Model> call, Response<VIdeo_Model> response)
            {
                // A null body, which Retrofit gives for non-2xx replies, is routed to onFailure so
                // the progress still closes.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                selling_amt = response.body().getSelling_amt();
                amount = response.body().getAmount();
                pdf = response.body().getPdf();
                title1 = response.body().getTitle();
                Balnce = response.body().getTotal_rs();
                image = response.body().getVideo_img();
                txt3.setText(title1);
                txt2.setText(response.body().getStd());
                txt1.setText(response.body().getName());
                txt4.setText(response.body().getTeach_by());
                // Any exception while parsing the description is swallowed, so des keeps the text
                // it already had and the other fields still fill in.
                try {
                    des.setText(Html.fromHtml(response.body().getS_description()));
                } catch (Exception e) {

                }
                // The header image is loaded from getImage, not from getVideo_img, which is stored
                // in image.
                Picasso.with(FavouriteVideo_detail.this).load(response.body().getImage()).into(img);

                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<VIdeo_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }

    public void getData()
    {
        RS_Application.preExecute(FavouriteVideo_detail.this);
        Api api = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        // Fetches the user's subscribed videos by the stored "id"; the list is not narrowed to the
        // current video.
        api.get_subscribe_allvideo(sp.getString("id", "")).enqueue(new Callback<Video_data_Model>() {
            @Override
            public void onResponse(Call<Video_data_Model> call, Response<Video_data_Model> response)
            {
                // A null body goes to onFailure so postExecute still runs and the progress closes.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                all_data=response.body().getAll_data();
                // The grid shows every video in all_data through FavouriteReleted_Adapter.
                rViewLibrary.setAdapter(new FavouriteReleted_Adapter(FavouriteVideo_detail.this,all_data));
                rViewLibrary.setExpanded(true);
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Video_data_Model> call, Throwable t)
            {
                RS_Application.postExecute();
            }
        });
    }
}

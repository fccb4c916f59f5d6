/*
 * Shows a library screen with three video lists and an image slider, all filled from one Retrofit
 * call made each time the screen resumes. onCreate binds the views, creates one reusable dialog
 * and wires three "more" buttons that each open a full list screen with a "title" extra. getData
 * fetches by the user id kept in default shared preferences, hides any section whose list is
 * empty, installs fresh adapters and rebuilds the slider. Tapping a slide calls showDialog, which
 * fills the shared dialog with that slide's image, HTML description and date.
 */
package garnelor.edukeda.com.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Adapter.Favourite_Video_continue_watching_Adapter;
import garnelor.edukeda.com.Adapter.Favourite_video_Adapter;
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

public class Favourite_Activity extends AppCompatActivity {

    SharedPreferences  sp;
    SharedPreferences.Editor ed;
    /**
     * Lists from the latest response; all_slider is read again later, when a slide is tapped.
     */
    ArrayList<VIdeo_Model> all_data;
    ArrayList<VIdeo_Model> All_fav_video;
    ArrayList<Video_data_Model> all_slider;
    RecyclerView rViewLibrary,rViewLibrary2,rViewLibrary1;
    ImageView Continue_more,download_more, purchased_more;
    SliderLayout sl;
    /**
     * One Dialog reused by every showDialog call; it is created in onCreate, before any slide
     * exists to be tapped.
     */
    Dialog dialog;
    LinearLayout liner_purchased, liner_continue, liner_download;
    View view_continue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        view_continue=findViewById(R.id.view_continue);
        liner_continue=findViewById(R.id.liner_continue);
        liner_download=findViewById(R.id.liner_download);
        liner_purchased=findViewById(R.id.liner_purchased);

        rViewLibrary2=findViewById(R.id.rViewLibrary2);
        rViewLibrary1=findViewById(R.id.rViewLibrary1);
        rViewLibrary=findViewById(R.id.rViewLibrary) ;
        Continue_more=findViewById(R.id.Continue_more) ;
        purchased_more=findViewById(R.id.purchased_more) ;
        download_more=findViewById(R.id.download_more) ;

        sl=findViewById(R.id.sl);


        // Every request sends the value stored under "id", or an empty string when none is stored.
        sp= PreferenceManager.getDefaultSharedPreferences(this);
        ed=sp.edit();

        dialog = new Dialog(Favourite_Activity.this);
        // requestWindowFeature must run before any content is set on the dialog, which is why this
        // comes before showDialog ever calls setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // PushDownAnim shrinks the button to 89% while pressed; the title extra becomes the header
        // text of the list screen it opens.
        PushDownAnim.setPushDownAnimTo(purchased_more).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Favourite_Activity.this,Favourite_List_Activity.class);
                i.putExtra("title","Purchased");
                startActivity(i);
            }
        });

        PushDownAnim.setPushDownAnimTo(Continue_more).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Favourite_Activity.this,Favourite_Continue_List_Activity.class);
                i.putExtra("title","Continue Watching");
                startActivity(i);
            }
        });

        PushDownAnim.setPushDownAnimTo(download_more).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Favourite_Activity.this,Favourite_DownloadList_Activity.class);
                i.putExtra("title","Download");
                startActivity(i);
            }
        });

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume means the lists also refresh after returning from a list
        // screen or a video opened from here.
        getData();
    }

    public void getData()
    {
        // Each preExecute is matched by exactly one postExecute, on either the success path or the
        // failure path below.
        RS_Application.preExecute(Favourite_Activity.this);
        // A new Retrofit instance is built on every load, with the base URL taken from a string
        // resource.
        Retrofit retrofit=new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build();

        Api api=retrofit.create(Api.class);

        api.get_subscribe_video(sp.getString("id","")).enqueue(new Callback<Video_data_Model>() {
            @Override
            public void onResponse(Call<Video_data_Model> call, Response<Video_data_Model> response) {
                // A missing body, such as from an error status, is routed to onFailure, so
                // postExecute still runs once and no field is read from null.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }

                all_data=response.body().getAll_data();
                All_fav_video=response.body().getAll_fav_video();
                all_slider=response.body().getVideo_slider();

                // The continue section and its separator view_continue are hidden or shown
                // together; for example, zero continue videos hides both.
                if (response.body().getContinue_video().size()==0){
                    liner_continue.setVisibility(View.GONE);
                    view_continue.setVisibility(View.GONE);
                }
                else {
                    liner_continue.setVisibility(View.VISIBLE);
                    view_continue.setVisibility(View.VISIBLE);
                }
                // The purchased section follows all_data and the download section follows
                // All_fav_video, the same lists handed to rViewLibrary2 and rViewLibrary below.
                if (all_data.size()==0){
                    liner_purchased.setVisibility(View.GONE);
                }
                else {
                    liner_purchased.setVisibility(View.VISIBLE);
                }if (All_fav_video.size()==0){
                    liner_download.setVisibility(View.GONE);
                }
                else {
                    liner_download.setVisibility(View.VISIBLE);
                }
                // New adapters replace those of the previous load rather than updating them.
                rViewLibrary1.setAdapter(new Favourite_Video_continue_watching_Adapter(Favourite_Activity.this,response.body().getContinue_video()));
                rViewLibrary2.setAdapter(new Favourite_video_Adapter(Favourite_Activity.this, all_data));
                rViewLibrary.setAdapter(new Favourite_video_Adapter(Favourite_Activity.this, All_fav_video));
                // data is reloaded on every resume, so drop the slides of the previous load
                sl.removeAllSliders();
                // One DefaultSliderView per slide; with three slides the loop adds three views,
                // indexed 0 to 2.
                for (int i=0;i<all_slider.size();i++) {

                    DefaultSliderView defaultSliderView = new DefaultSliderView(Favourite_Activity.this);
                    defaultSliderView.image(all_slider.get(i).getImage());
                    // The slide's bundle carries its image URL under the key "extra".
                    defaultSliderView.bundle(new Bundle());
                    defaultSliderView.getBundle().putString("extra",all_slider.get(i).getImage());
                    // The URL and index are copied into finals for the anonymous listener; on tap
                    // the description and date are looked up in all_slider at index finalI.
                    final String img=all_slider.get(i).getImage();
                    final int finalI = i;
                    defaultSliderView.image(all_slider.get(i).getImage()).setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            showDialog(img, all_slider.get(finalI).getS_description(), all_slider.get(finalI).getCreated());
                        }
                    });

                    sl.addSlider(defaultSliderView);
                }
                // Runs only after every view update, closing the preExecute from the start of
                // getData.
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Video_data_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });

    }
    /**
     * Reuses the single dialog, so each call replaces whatever the previous call showed.
     */
    public void showDialog(String img, String txt, String date) {
        // Setting the content again gives each call fresh views from the layout.
        dialog.setContentView(R.layout.dialog_img_detail);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps everything except the full-screen size and
        // bottom gravity set next.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imag = dialog.findViewById(R.id.img);
        TextView txtv = dialog.findViewById(R.id.txt);
        TextView date_txt = dialog.findViewById(R.id.date);
        date_txt.setText(date);
        // Html.fromHtml turns markup in the description into styled text instead of showing raw
        // tags.
        txtv.setText(Html.fromHtml(txt));
        // Picasso loads the image asynchronously, so the dialog may appear before the picture
        // does.
        Picasso.with(Favourite_Activity.this).load(img).into(imag);
        dialog.show();
    }

}

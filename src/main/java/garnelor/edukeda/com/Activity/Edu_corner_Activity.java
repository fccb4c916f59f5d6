/*
 * Learning-corner screen: a continue-watching row, a grid of corners and an image slider, all
 * filled from one server call. The data is reloaded in every onResume, so returning from the list
 * screens refreshes it. onCreate only binds views, prepares the dialog and wires the two "more"
 * buttons. Tapping a slide opens showDialog with that slide's image, HTML description and created
 * text.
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

import garnelor.edukeda.com.Adapter.Edu_corner_Adapter;
import garnelor.edukeda.com.Adapter.edu_corner_continue_Adapter;
import garnelor.edukeda.com.Model.Corners_Model;
import garnelor.edukeda.com.Model.Edukeeda_corners_slider_model;
import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.ExpandableHeightGridView;
import garnelor.edukeda.com.Util.RS_Application;

import java.util.ArrayList;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Edu_corner_Activity extends AppCompatActivity {

    ImageView Continue_more,purchased_more;
    LinearLayout liner_continue;
    /**
     * Both lists are replaced by the response in getCorner; the slider click listeners read
     * arrayList_slider when tapped, not when built.
     */
    ArrayList<Corners_Model> arrayList_corner = new ArrayList<>();
    RecyclerView rViewLibrary1;
    ExpandableHeightGridView rViewLibrary2;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    SliderLayout sl;
    Dialog dialog;
    ArrayList<Edukeeda_corners_slider_model> arrayList_slider = new ArrayList<>();
    View view_continue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_corner);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);


        view_continue = findViewById(R.id.view_continue);
        liner_continue = findViewById(R.id.liner_continue);
        rViewLibrary2 = findViewById(R.id.rViewLibrary2);
        rViewLibrary1 = findViewById(R.id.rViewLibrary1);
        purchased_more = findViewById(R.id.purchased_more);
        Continue_more = findViewById(R.id.Continue_more);
        sl = findViewById(R.id.sl);

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();

        dialog = new Dialog(this);
        // Has to precede setContentView on the dialog, which showDialog calls.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Both buttons open list screens and pass only a display title.
        PushDownAnim.setPushDownAnimTo(purchased_more).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Edu_corner_Activity.this, Edu_corner_list_Activity.class);
                intent.putExtra("title","Popular");
                startActivity(intent);
            }
        });

        PushDownAnim.setPushDownAnimTo(Continue_more).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Edu_corner_Activity.this, Edu_corner_continue_list_Activity.class);
                intent.putExtra("title","Continue Watching");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first display, since onResume follows onCreate, so the data is fetched each
        // time this screen comes to the front.
        getCorner();
    }

    public void getCorner(){

        RS_Application.preExecute(Edu_corner_Activity.this);
        Api api = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        // The user id comes from default preferences; an empty string is sent if it was never
        // saved.
        retrofit2.Call<Home_Model> call = api.get_edu_corner(sp.getString("id",""));
        call.enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(retrofit2.Call<Home_Model> call, Response<Home_Model> response) {
                // A null body goes through onFailure, so postExecute still runs once and no view
                // is touched.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }


                arrayList_corner = response.body().getEdukeeda_corners();
                arrayList_slider = response.body().getEdukeeda_corners_slider();

                // Hides both the continue row and its separate view when the continue list is
                // empty, and shows them again on a later non-empty reload.
                if (response.body().getContinue_video().size()==0){
                    liner_continue.setVisibility(View.GONE);
                    view_continue.setVisibility(View.GONE);
                }else {
                    liner_continue.setVisibility(View.VISIBLE);
                    view_continue.setVisibility(View.VISIBLE);
                }


                // A new adapter is created on every reload instead of updating the old one.
                rViewLibrary1.setAdapter(new edu_corner_continue_Adapter(Edu_corner_Activity.this,response.body().getContinue_video()));

                rViewLibrary2.setAdapter(new Edu_corner_Adapter(Edu_corner_Activity.this, arrayList_corner));
                rViewLibrary2.setExpanded(true);

                // onResume reloads the list, so drop slides from the previous load
                sl.removeAllSliders();
                for (int i = 0; i < arrayList_slider.size(); i++) {

                    DefaultSliderView defaultSliderView = new DefaultSliderView(Edu_corner_Activity.this);
                    defaultSliderView.image(arrayList_slider.get(i).getImage());
                    defaultSliderView.bundle(new Bundle());
                    // The bundle carries the image URL under "extra" alongside the slide.
                    defaultSliderView.getBundle().putString("extra", arrayList_slider.get(i).getImage());
                    String img = arrayList_slider.get(i).getImage();
                    // Copy of i, because the anonymous listener can only capture effectively final
                    // locals.
                    int finalI = i;
                    defaultSliderView.image(img).setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                @Override
                                public void onSliderClick(BaseSliderView slider) {
                                    // Index finalI is looked up in the field at tap time. For
                                    // example, the slide built with i = 2 shows entry 2 of
                                    // whatever list the field holds when it is tapped.
                                    showDialog(img, arrayList_slider.get(finalI).getS_description(), arrayList_slider.get(finalI).getCreated());

                                }
                            });
                    // Slides are added in list order, so slider position matches list index.
                    sl.addSlider(defaultSliderView);
                }

                RS_Application.postExecute();





            }


            @Override
            public void onFailure(retrofit2.Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }

    public void showDialog(String img,String description,String created){
        // Re-inflating on every call resets the dialog to the new slide's content.
        dialog.setContentView(R.layout.dialog_img_detail);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // A full-screen, bottom-gravity window with a transparent background, so the layout fills
        // the display.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity=Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView image = dialog.findViewById(R.id.img);
        TextView txt = dialog.findViewById(R.id.txt);
        TextView date = dialog.findViewById(R.id.date);
        date.setText(created);
        // The description is parsed as HTML, so markup such as line breaks and bold text renders
        // as styled text instead of raw tags.
        txt.setText(Html.fromHtml(description));
        // Picasso loads asynchronously, so the dialog may appear before the image arrives; no
        // error drawable is set here.
        Picasso.with(this).load(img).into(image);

        dialog.show();


    }

}

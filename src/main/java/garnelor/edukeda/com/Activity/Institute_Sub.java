/*
 * Shows one institute's subject grid and video list, fetched for the "institute_code" intent extra
 * and the saved "standard_id", under a header image with gallery, login and subscribe buttons.
 * onCreate binds the views, fills the labels and wires the buttons, then calls getInstitute_Sub
 * once. A swipe refresh calls it again. Both network methods call RS_Application.preExecute first,
 * and every callback path ends in RS_Application.postExecute, so the two calls stay paired. The
 * "image" and "institute_code" extras are read again on each use and passed on to the gallery and
 * login screens.
 */
package garnelor.edukeda.com.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Adapter.Subject_Adapter;
import garnelor.edukeda.com.Adapter.Video_Sub_Adapter;
import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.Model.Subject_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.ExpandableHeightGridView;
import garnelor.edukeda.com.Util.RS_Application;

import java.util.ArrayList;

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static com.thekhaeng.pushdownanim.PushDownAnim.MODE_SCALE;

public class Institute_Sub extends AppCompatActivity {
    ExpandableHeightGridView grid_view;
    ImageViewZoom img;
    RecyclerView rViewLibrary;
    TextView txt,txt1,txt2,txt3,txt5,txt6;
    ImageView data_not_found,login;
    String is_subscribe,is_login;
    GifImageView notification;
    LinearLayout liner_gallery;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    SwipeRefreshLayout swif;
    /**
     * Starts empty and is replaced, never appended to, by each subject fetch that gets as far as
     * reading the list.
     */
    ArrayList<Subject_Model> subjects=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institute__sub);

        // FLAG_SECURE keeps this window out of screenshots and screen recordings and off
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        txt=findViewById(R.id.txt);
        txt1=findViewById(R.id.txt1);
        txt2=findViewById(R.id.txt2);
        txt3=findViewById(R.id.txt3);
        txt5=findViewById(R.id.txt5);
        txt6=findViewById(R.id.txt6);
        img=findViewById(R.id.img);

        liner_gallery=findViewById(R.id.liner_gallery);
        notification=findViewById(R.id.notification);
        rViewLibrary=findViewById(R.id.rViewLibrary);
        login=findViewById(R.id.login);
        grid_view=findViewById(R.id.online_material_list);
        swif=findViewById(R.id.swif);
        data_not_found=findViewById(R.id.data_not_found);
        // Both status strings are set to "1" here and only copied into the five labels below;
        // nothing in this class changes them afterwards.
        is_subscribe="1";
        is_login="1";
        txt1.setText(is_subscribe);
        txt2.setText(is_login);
        txt3.setText(is_subscribe);
        txt5.setText(is_login);
        txt6.setText(is_login);
        sp = PreferenceManager.getDefaultSharedPreferences(Institute_Sub.this);
        ed = sp.edit();
        // The gradient runs from point (100,100) in light blue to point (10,30) in pure blue, in
        // the text's own pixels. With CLAMP, glyphs past either end keep that end's colour. Each
        // TextView gets its own shader instance.
        LinearGradient linearGradient1 =
                new LinearGradient(100, 100, 10, 30, Color.rgb(77, 148, 255), Color.BLUE, Shader.TileMode.CLAMP);
        txt.getPaint().setShader(linearGradient1);
        LinearGradient linearGradient2 =
                new LinearGradient(100, 100, 10, 30, Color.rgb(77, 148, 255), Color.BLUE, Shader.TileMode.CLAMP);
        txt1.getPaint().setShader(linearGradient2);

        try {

            // Any exception from loading the "image" extra is swallowed, so a missing or bad
            // address does not abort the rest of onCreate.
            Picasso.with(this).load(getIntent().getStringExtra("image")).into(img);
        }catch (Exception e){

        }
        // Pressing scales the gallery box to 89% of its size. The click forwards the institute
        // code, and the image address under the different key "institute_img".
        PushDownAnim.setPushDownAnimTo(liner_gallery).setScale(MODE_SCALE,0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(Institute_Sub.this,Institute_Category_Gallery.class);
                        intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));
                        intent.putExtra("institute_img",getIntent().getStringExtra("image"));
                        startActivity(intent);
                    }
                });
        PushDownAnim.setPushDownAnimTo(login).setScale(MODE_SCALE,0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login screen gets the same two extras as the gallery, under the same
                        // keys.
                        Intent intent=new Intent(Institute_Sub.this,Institute_Login.class);
                        intent.putExtra("institute_img",getIntent().getStringExtra("image"));
                        intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));


                        System.out.println("institute3"+getIntent().getStringExtra("image"));

                        System.out.println(getIntent().getStringExtra("institute_code"));

                        startActivity(intent);
                    }
                });
        PushDownAnim.setPushDownAnimTo(notification).setScale(MODE_SCALE,0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap sends a new subscribe request. The button hides only after a
                        // reply with a body, so taps during a slow request each send another
                        // request.
                        getSubscribe();
                    }
                });
        swif.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getInstitute_Sub();
            }
        });
        // First load when the screen opens; later loads come only from the swipe gesture.
        getInstitute_Sub();
    }

    /**
     * Fetches subjects and videos for this institute and the saved standard, passing "2" unchanged
     * as the third argument. Each call builds a fresh Retrofit and Api from the comman_url string
     * resource, with Gson turning the JSON reply into Home_Model.
     */
    public void getInstitute_Sub(){
        RS_Application.preExecute(Institute_Sub.this);
        Retrofit restAdapter=new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api1 = restAdapter.create(Api.class);
        // An unset standard_id is sent as an empty string. Retrofit on Android runs these
        // callbacks on the main thread, which is why they can touch views directly.
        api1.get_subject(getIntent().getStringExtra("institute_code"),sp.getString("standard_id",""),"2").enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                // Retrofit leaves body null for non-2xx statuses. Sending that case to onFailure
                // reuses its cleanup, so the spinner stops and postExecute runs once.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                try {
                    // If getSubject_data returns null, size() throws. The catch below then leaves
                    // every view as it was, and execution still reaches the cleanup.
                    subjects=response.body().getSubject_data();
                    if (subjects.size()==0){
                        // With an empty list only the not-found image is made visible; adapters
                        // attached by an earlier load are not cleared.
                        data_not_found.setVisibility(View.VISIBLE);
                    }else {
                        data_not_found.setVisibility(View.GONE);
                        grid_view.setAdapter(new Subject_Adapter(Institute_Sub.this,subjects));
                        grid_view.setExpanded(true);
                        // Videos are bound only when at least one subject came back.
                        rViewLibrary.setAdapter(new Video_Sub_Adapter(Institute_Sub.this,response.body().getVideo_data()));

                    }
                }catch (Exception ex){

                }
                // Reached after success and after a swallowed exception, so the pull-to-refresh
                // spinner stops after every reply.
                swif.setRefreshing(false);
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                // Same cleanup as the success path. No message is shown, and the views keep their
                // earlier content.
                swif.setRefreshing(false);
                RS_Application.postExecute();
            }
        });
    }
    /**
     * Sends the saved user "id" with this institute_code. A reply with a body hides the
     * subscribe button and shows the thank-you toast. On an error status or a network failure only
     * the progress ends and the button stays visible.
     */
    public void getSubscribe(){
        RS_Application.preExecute(Institute_Sub.this);
        Retrofit restAdapter=new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api1 = restAdapter.create(Api.class);
        // An unset user id is sent as an empty string.
        api1.get_subscribe_institute(sp.getString("id",""),getIntent().getStringExtra("institute_code")).enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                notification.setVisibility(View.GONE);
                Toast.makeText(Institute_Sub.this, "Thank you for Subscribe.", Toast.LENGTH_SHORT).show();
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }
}

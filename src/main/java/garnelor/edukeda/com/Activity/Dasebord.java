/*
 * Institute dashboard: shows the current date, the institute name, three server-supplied counts
 * and a timeline list, and opens the institute's feature screens. Everything institute-specific
 * comes from the launching Intent extras (institute_code, name, institute_img, std, address,
 * mo_no), which are read again on each tap and forwarded to the next screen. The user id and
 * standard id come from default SharedPreferences. onCreate binds views and listeners, then
 * getDasebord fills the counts and list asynchronously, and showDialog builds the info pop-up from
 * the same extras.
 */
package garnelor.edukeda.com.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Adapter.TodayTimeline_Adapter;
import garnelor.edukeda.com.Model.Dashbord_model;
import garnelor.edukeda.com.Model.TodayTimeline_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Dasebord extends AppCompatActivity {

    /**
     * Single Dialog reused by showDialog; its content is re-set each time it is shown.
     */
    Dialog dialog;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    /**
     * Replaced wholesale by the server list in getDasebord; the initial empty list is never handed
     * to an adapter.
     */
    ArrayList<TodayTimeline_Model> arrayList = new ArrayList<>();
    LinearLayout liner13,liner12,liner14;
    TextView txt,txt1,txt2,institute,time_date;
    RecyclerView recycler;
    TodayTimeline_Adapter todayTimeline_adapter;
    ImageView info;
    CardView rly1,rly2,rly3,rly4,rly5,rly6,rly7,rly8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basebord);

        // On API 21+ the status bar is made transparent and the layout may extend beneath it, so
        // the layout itself has to leave room for the status bar.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // The title feature has to be requested before any content view is set on the dialog,
        // which is why it happens here and not in showDialog.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();

        recycler = findViewById(R.id.recycler);
        txt = findViewById(R.id.txt);
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        time_date = findViewById(R.id.time_date);
        info = findViewById(R.id.info);

        rly1 = findViewById(R.id.rly1);
        rly2 = findViewById(R.id.rly2);
        rly3 = findViewById(R.id.rly3);
        rly4 = findViewById(R.id.rly4);
        rly5 = findViewById(R.id.rly5);
        rly6 = findViewById(R.id.rly6);
        rly7 = findViewById(R.id.rly7);
        rly8 = findViewById(R.id.rly8);

        liner13 = findViewById(R.id.liner13);
        liner12 = findViewById(R.id.liner12);
        liner14 = findViewById(R.id.liner14);
        institute = findViewById(R.id.institute);

        // A null "name" extra leaves the label empty.
        institute.setText(getIntent().getStringExtra("name"));

        Calendar calendar = Calendar.getInstance();
        // The pattern gives an abbreviated weekday, an abbreviated month, an unpadded day of month
        // and a four-digit year, with names in the device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, MMM d, yyyy");

        time_date.setText(simpleDateFormat.format(calendar.getTime()));



        // Every card below uses the same press-scale (0.89 of its size while held) and forwards
        // institute_code unchanged; a missing extra is passed on as null.
        PushDownAnim.setPushDownAnimTo(rly1).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dasebord.this,Fees_Payment.class);
                intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));
                startActivity(intent);
            }
        });

        PushDownAnim.setPushDownAnimTo(rly2).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dasebord.this,Assignment_private.class);
                intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));
                startActivity(intent);
            }
        });

        PushDownAnim.setPushDownAnimTo(rly3).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dasebord.this,Nots.class);
                intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));
                startActivity(intent);
            }
        });


        PushDownAnim.setPushDownAnimTo(rly4).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dasebord.this,Test_Marks.class);
                intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));
                startActivity(intent);
            }
        });

        PushDownAnim.setPushDownAnimTo(rly5).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dasebord.this,Test_Solution.class);
                intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));
                startActivity(intent);
            }
        });

        PushDownAnim.setPushDownAnimTo(rly6).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dasebord.this,Attendance.class);
                intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));
                startActivity(intent);
            }
        });

        PushDownAnim.setPushDownAnimTo(rly7).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quiz screen also receives the institute's display name, under the key
                // institute_name rather than name.
                Intent intent = new Intent(Dasebord.this,institute_Quiz_Topic.class);
                intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));
                intent.putExtra("institute_name",getIntent().getStringExtra("name"));

                startActivity(intent);
            }
        });

        PushDownAnim.setPushDownAnimTo(rly8).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Extras are renamed for the target: name becomes institute_name and institute_img
                // becomes image.
                Intent intent = new Intent(Dasebord.this, Institute_Subp.class);
                intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));
                intent.putExtra("institute_name", getIntent().getStringExtra("name"));
                intent.putExtra("image", getIntent().getStringExtra("institute_img"));
                startActivity(intent);
            }
        });


        // Starts home with no extras and without finishing this activity.
        PushDownAnim.setPushDownAnimTo(liner14).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dasebord.this,home.class);
                startActivity(intent);
            }
        });


        PushDownAnim.setPushDownAnimTo(liner12).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dasebord.this,Announcement_Activity.class);
                intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));
                startActivity(intent);
            }
        });


        PushDownAnim.setPushDownAnimTo(liner13).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes synchronously, so user_type is stored before Chatting starts.
                ed.putString("user_type","1").commit();
                Intent intent = new Intent(Dasebord.this, Chatting.class);
                intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));
                startActivity(intent);
            }
        });

        PushDownAnim.setPushDownAnimTo(findViewById(R.id.info)).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               showDialog();
            }
        });

        // The qrcode view has no field; it is looked up only here.
        PushDownAnim.setPushDownAnimTo(findViewById(R.id.qrcode)).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dasebord.this, QR_Code.class);
                intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));
                startActivity(intent);
            }
        });

        // Called last, so every view the callback touches is already bound.
        getDasebord();


    }


    public void getDasebord(){

        // Paired with exactly one postExecute on every callback path, including the null-body path
        // that goes through onFailure.
        RS_Application.preExecute(Dasebord.this);
        Api api = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);


        // Missing preference keys are sent as empty strings; the institute code comes from the
        // launching Intent and may be null.
        retrofit2.Call<Dashbord_model> call = api.get_todayTimeline(sp.getString("id", ""),getIntent().getStringExtra("institute_code"),sp.getString("standard_id",""));
        call.enqueue(new Callback<Dashbord_model>() {
            @Override
            public void onResponse(retrofit2.Call<Dashbord_model> call, Response<Dashbord_model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }

                // Each response builds a fresh adapter over the returned list instead of updating
                // the old one.
                arrayList = response.body().getAll_data();
                todayTimeline_adapter = new TodayTimeline_Adapter(Dasebord.this,arrayList);
                recycler.setAdapter(todayTimeline_adapter);

                // The three counts are written straight from the response's total_test,
                // present_class and total_class fields.
                txt.setText(response.body().getTotal_test());
                txt1.setText(response.body().getPresent_class());
                txt2.setText(response.body().getTotal_class());


                RS_Application.postExecute();



            }

            @Override
            public void onFailure(retrofit2.Call<Dashbord_model> call, Throwable t) {
                RS_Application.postExecute();

            }
        });
    }


    public void showDialog(){
        // Setting the content view on each call replaces the previous inflation, so the views
        // found below are fresh ones.
        dialog.setContentView(R.layout.dialog_basebord);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the dialog's current window attributes so that only width, height and
        // gravity are overridden.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity=Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        ImageView image = dialog.findViewById(R.id.img);
        TextView instituteName = dialog.findViewById(R.id.intitute_name);
        TextView standard = dialog.findViewById(R.id.std);
        TextView address = dialog.findViewById(R.id.address);
        TextView mobile = dialog.findViewById(R.id.mobile);

        // If the image URL fails to load, Picasso shows the logo_login drawable instead.
        Picasso.with(this).load(getIntent().getStringExtra("institute_img")).error(R.drawable.logo_login).into(image);
        instituteName.setText(getIntent().getStringExtra("name"));
        standard.setText(getIntent().getStringExtra("std"));
        address.setText(getIntent().getStringExtra("address"));
        // String concatenation renders a missing mo_no extra as the text null after the prefix.
        mobile.setText("M: "+getIntent().getStringExtra("mo_no"));

        // Context.getColor(int) exists only from API 23, so older devices use fixed ARGB constants
        // for the same two-stop gradient.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The gradient runs from (100,100) to (10,30) in the text paint's coordinates. CLAMP
            // holds the end colours beyond those points, so text outside that span is drawn in a
            // single colour.
            LinearGradient linearGradient = new LinearGradient(100, 100,10,30, getColor(R.color.pink1) ,getColor(R.color.orange),
                    Shader.TileMode.CLAMP);
            instituteName.getPaint().setShader(linearGradient);
        }else {

            LinearGradient linearGradient = new LinearGradient(100,100,10,30,0xffff0000,0xffffff00,
                    Shader.TileMode.CLAMP);
            instituteName.getPaint().setShader(linearGradient);

        }

        dialog.show();
    }

    @Override
    public void onBackPressed() {
       // super finishes this activity, then home is started, so back leads to a home screen
       // instead of just revealing whatever launched the dashboard.
       super.onBackPressed();
       startActivity(new Intent(this,home.class));
    }
}

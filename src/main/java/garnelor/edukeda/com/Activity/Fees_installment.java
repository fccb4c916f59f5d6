/*
 * Lists the instalments of one fee record: it reads the fees_id extra passed by Fees_Payment,
 * fetches the instalment data and binds it to a grid through Fees_payment_Adapter, while showing
 * the profile image stored in preferences.
 */
package garnelor.edukeda.com.Activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import garnelor.edukeda.com.Adapter.Fees_payment_Adapter;
import garnelor.edukeda.com.Model.Fees_payment_model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Fees_installment extends AppCompatActivity {

    SharedPreferences sp;
    SharedPreferences.Editor ed;
    CircleImageView profile;
    GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees_installment);

        // Same window setup as Fees_Payment: content drawn under a transparent status bar, and
        // FLAG_SECURE keeping the screen out of screenshots.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        sp = PreferenceManager.getDefaultSharedPreferences(Fees_installment.this);
        ed = sp.edit();

        grid=findViewById(R.id.grid);
        profile=findViewById(R.id.profile);
        try {
            // The image URL comes from the "image" preference; an exception from this call is
            // swallowed so it does not stop onCreate.
            Picasso.with(Fees_installment.this).load(sp.getString("image", "")).error(R.drawable.profile_icon).into(profile);
        } catch (Exception e) {

        }

        get_fees_details();
    }

    /**
     * Unlike Fees_Payment, the base URL here is the string resource alone, without the
     * InstituteAPI/ suffix.
     */
    public  void get_fees_details(){
        RS_Application.preExecute(Fees_installment.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        api.get_installment_detail(getIntent().getStringExtra("fees_id")).enqueue(new Callback<Fees_payment_model>() {
            @Override
            public void onResponse(Call<Fees_payment_model> call, Response<Fees_payment_model> response) {
                // A null body is passed to onFailure, so postExecute still runs exactly once and
                // the grid keeps its earlier adapter.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                grid.setAdapter(new Fees_payment_Adapter(Fees_installment.this,response.body().getInstall_data()));
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Fees_payment_model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }
}

/*
 * Shows an institute image from the intent extra "institute_img" above a grid of gallery
 * categories for "institute_code". getInstitute_Gallery shows RS_Application's progress before the
 * request and hides it in every callback path. A successful body fills the grid through
 * Gallery_Adapter.
 */
package garnelor.edukeda.com.Activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import garnelor.edukeda.com.Adapter.Gallery_Adapter;
import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Institute_Category_Gallery extends AppCompatActivity {

    GridView grid;
    ImageViewZoom img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institute__category__gallery);
        // setStatusBarColor exists only from Lollipop (API 21). The layout flags let the content
        // draw behind the transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        grid = findViewById(R.id.grid);
        img = findViewById(R.id.img);
        Picasso.with(Institute_Category_Gallery.this).load(getIntent().getStringExtra("institute_img")).into(img);
        getInstitute_Gallery();
    }
    public void getInstitute_Gallery() {
        RS_Application.preExecute(Institute_Category_Gallery.this);
        Retrofit rest = new Retrofit.Builder()
            .baseUrl(getString(R.string.comman_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    Api api = rest.create(Api.class);
        api.get_gallary_category(getIntent().getStringExtra("institute_code")).enqueue(new Callback<Home_Model>() {
        @Override
        public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
            // Retrofit gives a null body for non-2xx responses. This routes them to onFailure, so
            // the progress is hidden exactly once and the grid stays untouched.
            if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
            grid.setAdapter(new Gallery_Adapter(Institute_Category_Gallery.this, response.body().getGallary_category()));
            RS_Application.postExecute();
        }

        @Override
        public void onFailure(Call<Home_Model> call, Throwable t) {
            RS_Application.postExecute();
        }
    });
}
}

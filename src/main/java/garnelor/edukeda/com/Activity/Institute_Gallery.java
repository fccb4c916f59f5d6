/*
 * Shows the images of one gallery category: a title and header image from intent extras, then a
 * grid filled from get_gallrymul_image with "institute_code" and "cat_id". RS_Application's
 * progress is shown before the request and hidden on both success and failure.
 */
package garnelor.edukeda.com.Activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import garnelor.edukeda.com.Adapter.Gallery_img_Adapter;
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

public class Institute_Gallery extends AppCompatActivity {

    GridView grid;
    TextView title;
    ImageViewZoom img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institute__gallery);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        grid = findViewById(R.id.grid);
        img = findViewById(R.id.img);
        title = findViewById(R.id.title);

        title.setText(getIntent().getStringExtra("title"));

        Picasso.with(Institute_Gallery.this).load(getIntent().getStringExtra("img")).into(img);
        getInstitute_Gallery();
    }
    public void getInstitute_Gallery() {
        RS_Application.preExecute(Institute_Gallery.this);
        Retrofit rest = new Retrofit.Builder()
            .baseUrl(getString(R.string.comman_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    Api api = rest.create(Api.class);
        api.get_gallrymul_image(getIntent().getStringExtra("institute_code"),getIntent().getStringExtra("cat_id")).
            enqueue(new Callback<Home_Model>() {
        @Override
        public void onResponse(Call<Home_Model> call,
            Response<Home_Model> response) {
                // A null body or any other exception while building the adapter is swallowed, and
                // the grid keeps its previous content. postExecute after the catch still hides the
                // progress.
                try {
                    grid.setAdapter(
                            new Gallery_img_Adapter(Institute_Gallery.this,
                            response.body().getGallery_img()));
            }catch (Exception e){}
            RS_Application.postExecute();
        }

        @Override
        public void onFailure(Call<Home_Model> call, Throwable t) {
            RS_Application.postExecute();
        }
    });
}
}

/*
 * Shows the terms and conditions: the text is fetched from the server as HTML and rendered into a
 * TextView, under a title painted with a purple-to-white gradient. FLAG_SECURE blocks screenshots,
 * and the back view calls onBackPressed.
 */
package garnelor.edukeda.com.Activity;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Terms_condition extends AppCompatActivity {
    TextView desrption, title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_term);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        desrption = findViewById(R.id.txt);
        title = findViewById(R.id.title);
        // The gradient runs from (100,100) to (50,30) in the title's pixel space, and CLAMP
        // repeats the end colours beyond that line.
        LinearGradient linearGradient = new LinearGradient(100, 100, 50, 30, getColor(R.color.parple), getColor(R.color.white), Shader.TileMode.CLAMP);
        title.getPaint().setShader(linearGradient);
        getTerms();
    }

    public void getTerms() {
        RS_Application.preExecute(this);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<Home_Model> call = api.get_terms_condition();
        call.enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                // On a null body or a failed call the text keeps its layout value and only the
                // progress indicator is closed.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                // Html.fromHtml turns the server's markup into styled text rather than showing raw
                // tags.
                desrption.setText(Html.fromHtml(response.body().getDescription()));
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }
}

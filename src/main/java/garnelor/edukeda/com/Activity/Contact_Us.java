/*
 * Shows the contact email and mobile number fetched from the server. onCreate marks the window
 * secure, binds the views, wires the back button and starts one asynchronous request. The Retrofit
 * callback then fills both text views and closes the preExecute/postExecute pair opened before the
 * call.
 */
package garnelor.edukeda.com.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Contact_Us extends AppCompatActivity {

    TextView email,mobile;
    RelativeLayout liner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE keeps this screen out of screenshots and non-secure displays; it is set
        // before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact__us);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        liner = findViewById(R.id.liner);

        getContact();

    }


    public void getContact(){

        // Every path through the callback below reaches postExecute exactly once, so this call
        // stays paired.
        RS_Application.preExecute(Contact_Us.this);
        Api api = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        retrofit2.Call<Home_Model> call = api.get_Contact();
        call.enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(retrofit2.Call<Home_Model> call, Response<Home_Model> response) {
                // A missing body, such as a non-2xx reply, is routed through onFailure so
                // postExecute still runs. The return leaves both text views untouched.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }

                email.setText(response.body().getEmail());
                mobile.setText(response.body().getMobile());

                RS_Application.postExecute();



            }

            @Override
            public void onFailure(retrofit2.Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();

            }
        });
    }
}

/*
 * Logs the user into one institute. The screen shows the image from "institute_img" and validates
 * the two fields on tap. It then sends the institute code, the stored user "id" and the
 * credentials. On success "1" it opens Dasebord with the institute code, image and name from the
 * response; otherwise it shows a toast.
 */
package garnelor.edukeda.com.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Institute_Login extends AppCompatActivity {

    ImageView img;
    EditText user_id,password;
    LinearLayout card;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institute__login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        img = findViewById(R.id.img);
        user_id = findViewById(R.id.user_id);
        password = findViewById(R.id.password);
        card = findViewById(R.id.card);
        sp = PreferenceManager.getDefaultSharedPreferences(Institute_Login.this);
        ed = sp.edit();
        Picasso.with(Institute_Login.this).load(getIntent().getStringExtra("institute_img")).into(img);

        PushDownAnim.setPushDownAnimTo(card).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order, and the first empty one gets the error and the
                // focus. The request runs only when both have at least one character; spaces count
                // as characters.
                if (user_id.getText().toString().length() == 0) {
                    user_id.setError("Please enter User ID");
                    user_id.requestFocus();
                } else if (password.getText().toString().length() == 0) {
                    password.setError("Please enter Password");
                    password.requestFocus();

                }else {
                    getLogin();
                }
            }
        });

    }

    public void getLogin() {
        RS_Application.preExecute(Institute_Login.this);
        Retrofit rest = new Retrofit.Builder()
            .baseUrl(getString(R.string.comman_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    Api api = rest.create(Api.class);
        // The arguments are the intent's institute code, the stored user id (empty if none is
        // stored), the typed user id, then the password.
        api.get_Institute_Login(getIntent().getStringExtra("institute_code"),sp.getString("id",""),user_id.getText().toString(),
            password.getText().toString()).enqueue(new Callback<Home_Model>() {
        @Override
        public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }

                // Calling equalsIgnoreCase on the literal gives false rather than throwing when
                // getSuccess returns null, so that case shows the error toast.
                if("1".equalsIgnoreCase(response.body().getSuccess())){
                    Intent in = new Intent(Institute_Login.this,Dasebord.class);
                    in.putExtra("institute_code",response.body().getInstitute_code());
                    in.putExtra("institute_img",response.body().getImage());
                    in.putExtra("name",response.body().getName());
                    // This activity is not finished, so pressing back in Dasebord returns to the
                    // login screen.
                    startActivity(in);
                }else{
                    Toast.makeText(Institute_Login.this, "Invalid User Id & Password", Toast.LENGTH_SHORT).show();
                }
                // Runs after either branch, so the progress is hidden once per successful
                // response. Null bodies reach onFailure through the check above.
                RS_Application.postExecute();

        }

        @Override
        public void onFailure(Call<Home_Model> call, Throwable t) {
            RS_Application.postExecute();
        }
    });
}

}

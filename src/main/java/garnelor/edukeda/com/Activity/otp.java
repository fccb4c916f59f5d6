/*
 * Checks a 4-digit one-time code typed into four single-character fields against the code passed
 * in the otp intent extra. Each field's watcher swaps its background and moves focus forward on
 * input and back on deletion. Both the submit button and the keyboard Done action join the four
 * fields and compare them with the expected code. On a match, status "1" only sets two login flags
 * and opens home; any other status calls getRegistration. getRegistration sends the profile extras
 * with the device id and push token, stores the returned profile in default SharedPreferences and
 * opens home. Resend replaces the expected code with a new random one and sends it by SMS over
 * OkHttp.
 */
package garnelor.edukeda.com.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;

import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class otp extends AppCompatActivity {
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    TextView number;
    /**
     * Starts as the otp extra and is overwritten by each resend, so only the most recently
     * generated code can match.
     */
    String sent_otp;
    String Status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The window is configured before super.onCreate and setContentView; the transparent
        // status bar applies only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register4);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();
        number = findViewById(R.id.number);

        TextView resendotp = findViewById(R.id.tvresendotp);
        TextView btn = findViewById(R.id.loginnextbtn1);
        EditText editText1 = findViewById(R.id.ed1);
        EditText editText2 = findViewById(R.id.ed2);
        EditText editText3 = findViewById(R.id.ed3);
        EditText editText4 = findViewById(R.id.ed4);
        number.setText("sent to +91 " + getIntent().getStringExtra("mobile_no"));

        sent_otp = getIntent().getStringExtra("otp");
        Status = getIntent().getStringExtra("status");
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One character marks the field as filled and moves to the next field. An empty
                // field resets the look and drops focus, since the first field has no earlier
                // field to return to.
                if (s.length() == 1) {
                    editText1.setBackground(getResources().getDrawable(R.drawable.canclebtngray4));
                    editText2.requestFocus();
                } else if (s.length() == 0) {
                    editText1.setBackground(getResources().getDrawable(R.drawable.canclebtngray3));
                    editText1.clearFocus();
                }
            }
        });


        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    editText2.setBackground(getResources().getDrawable(R.drawable.canclebtngray4));
                    editText3.requestFocus();
                } else if (s.length() == 0) {
                    editText2.setBackground(getResources().getDrawable(R.drawable.canclebtngray3));
                    // Deleting in fields two to four moves focus back one field, so backspacing
                    // walks left through the code.
                    editText1.requestFocus();
                }
            }
        });

        editText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                if (s.length() == 1) {
                    editText3.setBackground(getResources().getDrawable(R.drawable.canclebtngray4));
                    editText4.requestFocus();
                } else if (s.length() == 0) {
                    editText3.setBackground(getResources().getDrawable(R.drawable.canclebtngray3));
                    editText2.requestFocus();
                }
            }
        });

        editText4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() == 1) {
                    editText4.setBackground(getResources().getDrawable(R.drawable.canclebtngray4));
                    // The last field does not move focus on input; the user submits with the
                    // button or the Done action.
                    editText4.setImeActionLabel("Custom text", KeyEvent.KEYCODE_ENTER);
                } else if (s.length() == 0) {
                    editText4.setBackground(getResources().getDrawable(R.drawable.canclebtngray3));
                    editText3.requestFocus();
                }
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four fields are joined in order, so "1", "2", "", "4" gives "124". Only an
                // entirely empty code gets the error; a partial code goes on to the comparison and
                // fails unless it equals sent_otp.
                String otp_txt = editText1.getText().toString() + editText2.getText().toString() + editText3.getText().toString() + editText4.getText().toString();
                if (otp_txt.length() == 0) {
                    editText4.setError("Please enter OTP ");
                    editText4.requestFocus();
                } else {
                    // For digit strings equalsIgnoreCase behaves like equals. A mismatch only
                    // shows a toast, and the fields keep their input.
                    if (sent_otp.equalsIgnoreCase(otp_txt)) {
                        if (Status.equalsIgnoreCase("1")) {
                            // Each commit writes synchronously before home is started, so home
                            // reads the updated flags.
                            ed.putString("login_status", "0").commit();
                            ed.putString("institute_login_status", "0").commit();
                            Intent intent = new Intent(otp.this, home.class);
                            startActivity(intent);


                        } else {
                            getRegistration();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "OTP is incorrect", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Repeats the button's check when the keyboard reports IME_ACTION_DONE, hiding the
        // keyboard first; other editor actions do nothing here.
        editText4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

                    String otp_txt = editText1.getText().toString() + editText2.getText().toString() + editText3.getText().toString() + editText4.getText().toString();
                    if (otp_txt.length() == 0) {
                        editText4.setError("Please enter OTP ");
                        editText4.requestFocus();
                    } else {
                        if (sent_otp.equalsIgnoreCase(otp_txt)) {
                            if (Status.equalsIgnoreCase("1")) {
                                ed.putString("login_status", "0").commit();
                                ed.putString("institute_login_status", "0").commit();
                                Intent intent = new Intent(otp.this, home.class);
                                startActivity(intent);


                            } else {
                                getRegistration();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "OTP is incorrect", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                // Returning false reports the action as unhandled, so the default editor handling
                // still runs after the check.
                return false;
            }
        });

        resendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length 4 matches the four input fields, so a correctly typed resent code
                // fills them exactly.
                int len = 4;
                String c = random(len);
                // The expected code changes before the SMS is sent, so the previous code stops
                // matching even if delivery fails.
                sent_otp = random(len);
                OkHttpClient client = new OkHttpClient();
                // The mobile number gets a +91 prefix, and the message text carries the new code
                // with spaces written as %20.
                String URL = getString(R.string.sms_gateway) + "submitsms.jsp?user=SMS_USER&key=SMS_API_KEY&mobile=+91" + getIntent().getStringExtra("mobile_no") + "&message=QUIZAPP%20:%20Your%20verification%20code%20is%20" + sent_otp + "&senderid=INFOTP&accusage=1";
                Request request = new Request.Builder()
                        .url(URL)
                        .build();
                // The request is asynchronous and runs off the main thread. A failure is only
                // printed, and the response is not read, so the user sees no result either way.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {

                    }
                });
            }
        });


    }

    /**
     * Builds a string of len characters, each a decimal digit chosen uniformly by SecureRandom, so
     * len 4 gives values such as "0381" with leading zeros kept. If SHA1PRNG is unavailable,
     * getInstance throws before the loop, the trace is printed and an empty string is returned.
     */
    public static String random(int len) {
        final String AB = "0123456789";

        StringBuilder sb = new StringBuilder();
        SecureRandom rnd = null;
        try {
            rnd = SecureRandom.getInstance("SHA1PRNG");
            for (int i = 0; i < len; i++)
                sb.append(AB.charAt(rnd.nextInt(AB.length())));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    @Override
    public void onBackPressed() {
        // Super runs first and closes the screen; then every key in default SharedPreferences is
        // removed, including any stored id and login flags.
        super.onBackPressed();
        ed.clear().commit();
    }


    /**
     * Registers the user from the intent extras name, mobile_no, email, date and std_id, along
     * with the device's ANDROID_ID and the Firebase token. On a reply it saves the returned
     * profile and login flags, then opens home.
     */
    public void getRegistration() {
        RS_Application.preExecute(this);

        Api api = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Api.class);

        String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String device_token = FirebaseInstanceId.getInstance().getToken();

        final retrofit2.Call<Home_Model> call = api.get_edit_profile(getIntent().getStringExtra("name"), getIntent().getStringExtra("mobile_no"), getIntent().getStringExtra("email"), getIntent().getStringExtra("date"), getIntent().getStringExtra("std_id"), device_id, device_token);
        call.enqueue(new retrofit2.Callback<Home_Model>() {
            @Override
            public void onResponse(retrofit2.Call<Home_Model> call, retrofit2.Response<Home_Model> response) {
                // A null body goes to onFailure, which only ends the progress state. Nothing is
                // stored, and the user stays on this screen.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                // The server's id replaces the stored one; later screens read "id" and
                // "standard_id" from these preferences for their requests.
                ed.putString("id", response.body().getId()).commit();
                ed.putString("Name", response.body().getName()).commit();
                ed.putString("email", response.body().getEmail()).commit();
                ed.putString("dob", response.body().getDob()).commit();
                ed.putString("Mobile", response.body().getMo_no()).commit();
                ed.putString("standard_id", response.body().getStd_id()).commit();
                ed.putString("standard", response.body().getStd()).commit();
                ed.putString("refer_code", response.body().getReferCode()).commit();
                ed.putString("refer_status", response.body().getReferStatus()).commit();
                ed.putString("login_status", "0").commit();
                ed.putString("institute_login_status", "0").commit();
                // Home is started before postExecute, and this screen is not finished, so it stays
                // in the back stack.
                Intent intent = new Intent(otp.this, home.class);
                startActivity(intent);

                RS_Application.postExecute();


            }

            @Override
            public void onFailure(retrofit2.Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}

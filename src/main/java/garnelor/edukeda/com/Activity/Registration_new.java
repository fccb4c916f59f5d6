/*
 * Collects a new user's sign-up details and hands them to the otp activity once the server
 * confirms the mobile number is unregistered. At creation getStd loads the class list into
 * arrayList_std in the background, and showDialog_std later shows whatever list has arrived in a
 * bottom dialog through Std_Adapter. Picking a class fills the std field and std_id and saves the
 * choice to default preferences. Submit validates the form, then getCheck_mob asks the server
 * about the number; if the number is free it creates a 4-digit code, sends it through the SMS
 * gateway and starts the next screen with every field as extras.
 */
package garnelor.edukeda.com.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.thekhaeng.pushdownanim.PushDownAnim;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.Model.Standard_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Registration_new extends AppCompatActivity {
    EditText name, mobile, email, date, password, std;
    TextView submit;
    CheckBox terms;
    Dialog dialog;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    /**
     * Holds the server's flag from the mobile check: "1" means the number is already registered
     * and "0" means it is free.
     */
    String success;
    Std_Adapter adapter;
    /**
     * Starts empty and is replaced, not filled, by getStd's response; the adapter takes the
     * reference current when the picker opens, so opening it before the response shows no items.
     */
    ArrayList<Standard_Model> arrayList_std = new ArrayList<>();
    /**
     * Only set when a class is tapped in the picker; stays null until then and is sent as the
     * "std_id" extra.
     */
    String std_id;

    /**
     * The 4-digit code sent by SMS and passed to the otp activity for comparison.
     */
    String otp;
    /**
     * Year-month-day without zero padding, e.g. 2010-3-7, kept apart from the padded text shown in
     * the date field.
     */
    String date2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_registration_nw);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // FLAG_SECURE blocks screenshots and blanks this window in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // One Dialog is reused for the class picker; showDialog_std resets its content each time
        // it opens.
        dialog = new Dialog(Registration_new.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sp = PreferenceManager.getDefaultSharedPreferences(Registration_new.this);
        ed = sp.edit();
        mobile = findViewById(R.id.mobile);
        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        date = findViewById(R.id.date);
        submit = findViewById(R.id.submit);
        terms = findViewById(R.id.terms);
        std = findViewById(R.id.std);
        password = findViewById(R.id.password);
        // Runs asynchronously, so the listeners below are attached before the class list arrives.
        getStd();

        // Fills the number passed in by the previous screen; a missing extra leaves the field
        // empty.
        mobile.setText(getIntent().getStringExtra("mobile_no"));

        PushDownAnim.setPushDownAnimTo(submit).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and only the first failure is reported; mobile, email and
                // password are not checked here, so whatever is in the mobile field goes to the
                // server.
                if (name.getText().toString().length() == 0) {
                    name.setError("Please enter Full Name");
                    name.requestFocus();
                } else if (std.getText().toString().length() == 0) {
                    Toast.makeText(Registration_new.this, "Select Class/Course", Toast.LENGTH_SHORT).show();
                } else if (date.getText().toString().length() == 0) {
                    Toast.makeText(Registration_new.this, "Please enter Date of Birth", Toast.LENGTH_SHORT).show();
                } else if (!terms.isChecked()) {
                    Toast.makeText(Registration_new.this, "Please check Terms & Conditions", Toast.LENGTH_SHORT).show();
                } else {
                    getCheck_mob();
                }
            }
        });
        PushDownAnim.setPushDownAnimTo(date).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showcalender();
            }
        });
        PushDownAnim.setPushDownAnimTo(std).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_std();
            }
        });
    }

    /**
     * Builds count decimal digits from a SHA1PRNG instance, so random(4) can give "0731" with the
     * leading zero kept; if the algorithm is missing, the stack trace is printed and the string
     * built so far, with no digits, is returned.
     */
    public static String random(int count) {
        StringBuilder builder = new StringBuilder();
        try {
            SecureRandom prng = SecureRandom.getInstance("SHA1PRNG");
            for (int i = 0; i < count; i++) {
                // one digit from 0 to 9
                builder.append(prng.nextInt(10));
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public void showcalender() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1.
                        date2 = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        // Pads day and month to two digits: year 2010, monthOfYear 2, day 7 gives
                        // "07-03-2010"; the month test is < 9 because months 0 to 8 become 1 to 9.
                        date.setText((dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth) + "-" + (monthOfYear < 9 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "-" + year);
                    }
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        // The picker opens on today and refuses later dates, so a birth date can't be in the
        // future.
        dpd.setMaxDate(now);
        dpd.show(getSupportFragmentManager(), "Datepickerdialog");
    }

    public void showDialog_std() {
        dialog.setContentView(R.layout.dialog_std);
        // Copies the current window attributes, then widens the dialog to full width and height
        // and anchors it to the bottom.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        GridView grid_add = dialog.findViewById(R.id.add_item);
        // A fresh adapter is built on every open so it reads the latest arrayList_std.
        adapter = new Std_Adapter(Registration_new.this, arrayList_std);
        grid_add.setAdapter(adapter);

        dialog.show();
    }

    public void getStd() {
        // preExecute is paired with postExecute on both the success and failure paths.
        RS_Application.preExecute(Registration_new.this);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<Home_Model> call = api.get_Home("", "1", "");
        call.enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                // A null body is routed through onFailure so the progress indicator is closed
                // exactly once.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                arrayList_std = response.body().getStandard();
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }

    public void getCheck_mob() {
        RS_Application.preExecute(Registration_new.this);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<Home_Model> call = api.get_check_mob(mobile.getText().toString());
        call.enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                success = response.body().getSuccess();
                // "1" only shows a toast, "0" starts the code flow, and any other value just
                // closes the progress indicator.
                if (success.equalsIgnoreCase("1")) {
                    Toast.makeText(Registration_new.this, "Allready Mobile No. register", Toast.LENGTH_SHORT).show();
                } else if (success.equalsIgnoreCase("0")) {

                    random(4);

                    otp = random(4);

                    OkHttpClient client = new OkHttpClient();
                    // The number is URI-encoded and prefixed with +91, and the code is inserted
                    // into the already-encoded message text.
                    String url = getString(R.string.sms_gateway) + "submitsms.jsp?user=smsuser&key=YOUR_SMS_API_KEY&mobile=+91" + Uri.encode(mobile.getText().toString()) + "&message=MYAPP%20:%20Your%20verification%20code%20is%20" + otp + "&senderid=INFOTP&accusage=1";
                    Request request = new Request.Builder()
                            .url(url)
                            .build();

                    // The SMS request runs in the background and its result is ignored; the next
                    // screen opens without waiting for delivery.
                    client.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

                        }
                    });

                    // Hands every entered field plus the code to the otp activity; status "0" goes
                    // with the new-registration path.
                    Intent intent = new Intent(Registration_new.this, otp.class);
                    intent.putExtra("otp", otp);
                    intent.putExtra("status", "0");
                    intent.putExtra("mobile_no", mobile.getText().toString());
                    intent.putExtra("date", date.getText().toString());
                    intent.putExtra("name", name.getText().toString());
                    intent.putExtra("email", email.getText().toString());
                    intent.putExtra("std_id", std_id);
                    startActivity(intent);
                }
                // Runs for every success value, after the intent is started in the "0" case.
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }

    /**
     * Adapter for the class picker grid: one std_item cell per Standard_Model, and a tap on a cell
     * records that class as the selection.
     */
    public class Std_Adapter extends BaseAdapter {
        SharedPreferences.Editor ed;
        SharedPreferences sp;
        ArrayList<Standard_Model>
                items;
        private Context context;

        public Std_Adapter(Context context, ArrayList<Standard_Model>
                text_array) {
            this.context = context;
            this.items = text_array;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Standard_Model getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View grid;
            // Reuses a recycled cell when the grid offers one, otherwise inflates std_item.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                assert inflater != null;
                grid = inflater.inflate(R.layout.std_item, parent, false);
            } else {
                grid = (convertView);
            }
            sp = PreferenceManager.getDefaultSharedPreferences(context);
            ed = sp.edit();
            TextView txt_name = grid.findViewById(R.id.txt_name);
            RelativeLayout liner = grid.findViewById(R.id.liner);

            txt_name.setText(items.get(position).getStd());
            liner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the choice under "standard_id" and "standard" in default preferences,
                    // the same store Report_card reads "standard_id" from, then updates the form
                    // and closes the picker.
                    ed.putString("standard_id", items.get(position).getId());
                    ed.putString("standard", items.get(position).getStd());
                    ed.commit();

                    std.setText(items.get(position).getStd());
                    std_id = items.get(position).getId();
                    dialog.dismiss();
                }
            });

            return grid;
        }
    }
}

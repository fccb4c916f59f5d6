/*
 * Shows a student's fee record fetched from the institute API and lets the user pay an instalment
 * through Razorpay Checkout. onCreate binds the views and calls getDetail, whose response fills
 * the profile, the fee totals and a grid of fee structure entries, and stores fees_management_id
 * and the pending amount in fields. Tapping the received button opens an amount dialog, and a
 * valid amount is converted to paise and handed to startPayment. The checkout result comes back
 * through the PaymentResultListener callbacks; on success getAdd_Fee records the amount against
 * fees_management_id with today's date and reloads the details, while the fees card opens
 * Fees_installment for the same id.
 */
package garnelor.edukeda.com.Activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.Model.Institute_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.ExpandableHeightGridView;
import garnelor.edukeda.com.Util.RS_Application;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements PaymentResultListener so that the checkout opened in startPayment reports its outcome
 * to onPaymentSuccess or onPaymentError of this activity.
 */
public class Fees_Payment extends AppCompatActivity implements PaymentResultListener {
    /**
     * final_price is the amount last sent to checkout, in paise, kept as a string.
     */
    String id, final_price;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    CircleImageView profile;
    TextView etAmount, dis, name, std, mobileno, father_name, mother_name, father_mobileno,
            mother_mobileno, sub, received, pasword, user_code, amt_paid, total_in, amt_left, final_amt;
    TextView etrecipt_date;
    CardView rly1;
    ExpandableHeightGridView list;

    /**
     * The amount dialog; etAmount is looked up inside it and read again by getAdd_Fee after the
     * dialog is dismissed.
     */
    Dialog dlg;
    /**
     * Holds the pending total parsed in getDetail and caps the amount the dialog accepts; it stays
     * 0 until a response parses, so before that every positive amount is rejected.
     */
    int paid_amt;
    /**
     * Set from each getDetail response and used both to open the instalment screen and to record a
     * payment; it is null until the first response arrives.
     */
    String fees_management_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_);
        // On Lollipop and above the layout extends under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }
        // FLAG_SECURE keeps this screen out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The default preferences supply the "id" sent with the details request.
        sp = PreferenceManager.getDefaultSharedPreferences(Fees_Payment.this);
        ed = sp.edit();

        mother_mobileno = findViewById(R.id.mother_mobileno);
        mother_name = findViewById(R.id.mother_name);
        father_mobileno = findViewById(R.id.father_mobileno);
        father_name = findViewById(R.id.father_name);
        list = findViewById(R.id.grid);
        rly1 = findViewById(R.id.rly1);
        amt_paid = findViewById(R.id.amt_paid);
        amt_left = findViewById(R.id.amt_left);
        total_in = findViewById(R.id.total_in);
        dis = findViewById(R.id.dis);
        final_amt = findViewById(R.id.final_amt);

        pasword = findViewById(R.id.pasword);
        user_code = findViewById(R.id.user_code);
        sub = findViewById(R.id.sub);
        std = findViewById(R.id.std);
        mobileno = findViewById(R.id.mobileno);
        name = findViewById(R.id.name);

        profile = findViewById(R.id.profile);

        // The fees card leads to the instalments of this fee record.
        PushDownAnim.setPushDownAnimTo(rly1).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fees_management_id is still null if the card is tapped before getDetail has
                // answered.
                startActivity(new Intent(Fees_Payment.this, Fees_installment.class).putExtra("fees_id", fees_management_id));
            }
        });

        received = findViewById(R.id.received);
        PushDownAnim.setPushDownAnimTo(received).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popup_AddInstrallment();
            }
        });

        // Loading starts only after every view is bound, because the callback writes straight into
        // them.
        getDetail();
    }

    public void getDetail() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url) + "InstituteAPI/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);

        // Sends the institute_code extra and the stored id; Gson maps the reply onto Home_Model.
        api.get_user_details(getIntent().getStringExtra("institute_code"), sp.getString("id", "")).enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                // A missing body is routed to onFailure, which does nothing, so the screen keeps
                // whatever it showed before.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }

                Picasso.with(Fees_Payment.this).load(response.body().getImage()).error(R.drawable.profile_icon).into(profile);
                name.setText(response.body().getName());
                std.setText(response.body().getStd());
                final_amt.setText("₹ " + response.body().getAmount());
                dis.setText("₹" + response.body().getDiscount());
                mobileno.setText(response.body().getMo_no());
                father_mobileno.setText(response.body().getFather_mo_no());
                father_name.setText(response.body().getFather_name());
                mother_name.setText(response.body().getMother_name());
                mother_mobileno.setText(response.body().getMother_mo_no());
                sub.setText(response.body().getSub());
                pasword.setText(response.body().getPassword());
                user_code.setText(response.body().getUser_code());
                fees_management_id = response.body().getFees_management_id();
                // The pay button is hidden when the amount string is "0", so no payment can be
                // started for such a record.
                if (response.body().getAmount().equalsIgnoreCase("0")) {
                    received.setVisibility(View.GONE);
                } else {
                    received.setVisibility(View.VISIBLE);
                }
                // If Total_pennding is missing or not a whole number the exception is swallowed,
                // and paid_amt and amt_left both keep their earlier values.
                try {
                    paid_amt = Integer.parseInt(response.body().getTotal_pennding());
                    amt_left.setText("₹" + paid_amt);
                } catch (Exception e) {

                }

                // The grid is replaced only when the response carries structure details; otherwise
                // the previous adapter stays.
                if (response.body().getFees_structure_details() != null) {
                    list.setAdapter(new Fees_list_Adapter(Fees_Payment.this, response.body().getFees_structure_details()));
                    list.setExpanded(true);
                }

            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {

            }
        });
    }

    /**
     * Turns the fee structure list into grid cells, each showing one entry's pay date and amount.
     */
    public class Fees_list_Adapter extends BaseAdapter {
        /**
         * Holds the colour picked by the most recent getView call.
         */
        int color = 0;
        Context context;
        ArrayList<Institute_Model> Imageid;

        public Fees_list_Adapter(Context context, ArrayList<Institute_Model> Imageid) {
            this.context = context;
            this.Imageid = Imageid;

        }

        @Override
        public int getCount() {
            return Imageid.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the Institute_Model entry.
            return position;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new cell and does not reuse convertView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fees_detail_list, null, true);

            TextView txt = convertView.findViewById(R.id.txt);
            TextView date = convertView.findViewById(R.id.date);
            RelativeLayout rly1 = convertView.findViewById(R.id.rly1);

            // A random colour is drawn for every cell on every call, so colours change whenever
            // the grid rebuilds its rows; Math.random() is below 1, so each channel ranges from 0
            // to 254.
            int red = (int) (Math.random() * 255);
            int green = (int) (Math.random() * 255);
            int blue = (int) (Math.random() * 255);
            color = Color.rgb(red, green, blue);
            rly1.setBackgroundColor(color);
            date.setTextColor(color);
            date.setText(Imageid.get(position).getUser_pay_date());
            txt.setText("₹ " + Imageid.get(position).getAmt());


            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Opens a date picker on today's date and writes the choice into etrecipt_date as dd-MM-yyyy;
     * for example day 5 with monthOfYear 2 in year Y becomes "05-03-Y".
     */
    public void showcalender() {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
                        String day = null, month;
                        if (dayOfMonth < 10) {
                            day = "0" + dayOfMonth;
                        } else {
                            day = dayOfMonth + "";
                        }
                        // monthOfYear is zero-based
                        if (monthOfYear < 9) {
                            // monthOfYear 8 becomes "09", while from 9 on the value plus one
                            // already has two digits and needs no padding.
                            month = "0" + (monthOfYear + 1);
                        } else {
                            month = (monthOfYear + 1) + "";
                        }
                        etrecipt_date.setText(day + "-" + month + "-" + year);
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Shows the amount dialog; its button validates the input, and only an amount that passes both
     * checks reaches startPayment.
     */
    public void Popup_AddInstrallment() {
        dlg = new Dialog(Fees_Payment.this);
        dlg.setContentView(R.layout.pop_add_fees_detail);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window's current attributes are copied and then widened to the full screen width and
        // centred.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dlg.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.CENTER;
        dlg.getWindow().setAttributes(wmlp);

        dlg.show();

        // Kept in a field because getAdd_Fee reads this same view after the checkout returns.
        etAmount = (TextView) dlg.findViewById(R.id.etAmount);


        TextView btnLogin = (TextView) dlg.findViewById(R.id.btnLogin);
        PushDownAnim.setPushDownAnimTo(btnLogin).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected first, so the parse in the next check only runs on
                // non-empty text.
                if (etAmount.getText().toString().length() == 0
                ) {
                    etAmount.setError("Please enter amount");
                    etAmount.setFocusable(true);
                } else if (paid_amt < Integer.parseInt(etAmount.getText().toString()))
                {
                    // Reached when the entered amount exceeds paid_amt, for example 1200 against a
                    // pending 1000.
                    etAmount.setError("Please check amount");
                    etAmount.setFocusable(true);
                } else {
                    // The amount is truncated to a whole number and "00" is appended, so an entry
                    // of 250 is sent as "25000".
                    long a = (long) Double.parseDouble(etAmount.getText().toString());
                    // amount in paise
                    final_price = a + "00";
                    startPayment(final_price);
                    dlg.dismiss();
                }

            }
        });


    }

    /**
     * Opens Razorpay Checkout with a fixed name, description and INR currency plus the given
     * amount string; any exception while building the options or opening checkout is shown in a
     * toast instead of propagating.
     */
    public void startPayment(String am) {
        final Activity activity = this;

        final Checkout co = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Acme Tutors");
            options.put("description", "Demoing Charges");
            options.put("currency", "INR");
            options.put("amount", am);

            JSONObject preFill = new JSONObject();
            preFill.put("email", "");
            preFill.put("contact", "");

            options.put("prefill", preFill);

            co.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        // The payment id in s is not forwarded; the server record is built from the amount typed
        // in the dialog.
        getAdd_Fee();
    }

    @Override
    public void onPaymentError(int i, String s) {
        // A failed or cancelled checkout only shows a toast; nothing is sent to the server.
        Toast.makeText(this, "Payment failed!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Records the paid instalment by posting fees_management_id, the dialog's amount text and
     * today's date as dd-MM-yyyy.
     */
    public void getAdd_Fee() {
        // preExecute is matched by one postExecute on each path: a null body goes through
        // onFailure and returns before the second call.
        RS_Application.preExecute(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url) + "InstituteAPI/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        api.insert_fees_management_details(fees_management_id, etAmount.getText().toString(), df.format(calendar.getTime()).toString()).enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                // Only a success value of "1" shows the toast and reloads the details, which
                // refreshes the pending total and therefore the cap in paid_amt; any other value
                // gets only the postExecute call.
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    Toast.makeText(Fees_Payment.this, "Payment Successfully.", Toast.LENGTH_SHORT).show();
                    getDetail();
                }
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }
}

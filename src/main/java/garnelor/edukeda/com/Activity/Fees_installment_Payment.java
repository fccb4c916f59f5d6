/*
 * Shows the instalment name and amount from the intent and collects the payment type, receipt
 * number and collector. On submit it posts them with today's date. Only an HTTP 200 reply leads
 * back to Fees_installment for the same fees record. Any other reply, or a failure, just dismisses
 * the progress and leaves the form as filled.
 */
package garnelor.edukeda.com.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Model.Fees_payment_model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Records the payment receipt of one instalment, then goes back to the instalment list.
 */
public class Fees_installment_Payment extends AppCompatActivity {

    /**
     * Read as typed when submit is tapped; empty fields are sent as empty strings.
     */
    EditText payment_type, recipt_no, collect_by;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees_installment_payment);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("Instalment"));
        ((TextView) findViewById(R.id.amount)).setText("₹ " + getIntent().getStringExtra("amount"));
        payment_type = findViewById(R.id.payment_type);
        recipt_no = findViewById(R.id.recipt_no);
        collect_by = findViewById(R.id.collect_by);

        PushDownAnim.setPushDownAnimTo(findViewById(R.id.submit)).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addReceipt();
            }
        });
    }

    public void addReceipt() {
        RS_Application.preExecute(Fees_installment_Payment.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        // Today's date as a two-digit day, two-digit month and four-digit year joined by dashes.
        // Locale.US keeps the digits ASCII whatever the device language.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        // The receipt number is sent twice, as the third and as the last argument.
        api.get_add_receipt(getIntent().getStringExtra("install_id"), payment_type.getText().toString(),
                recipt_no.getText().toString(), collect_by.getText().toString(), today,
                recipt_no.getText().toString()).enqueue(new Callback<Fees_payment_model>() {
            @Override
            public void onResponse(Call<Fees_payment_model> call, Response<Fees_payment_model> response) {
                RS_Application.postExecute();
                // Only the status code is checked; the body is not read.
                if (response.code() == 200) {
                    Intent intent = new Intent(Fees_installment_Payment.this, Fees_installment.class);
                    intent.putExtra("fees_id", getIntent().getStringExtra("fees_id"));
                    // CLEAR_TOP returns to an existing Fees_installment in the back stack and
                    // closes the screens above it; fees_id tells it which record to show.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Finishing here keeps this form out of the back stack.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Fees_payment_model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }
}

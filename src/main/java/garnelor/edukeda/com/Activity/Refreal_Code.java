/*
 * Lets the user copy and share their own referral code, and redeem someone else's code once. The
 * status, the code and the referrer name are read from default shared preferences. A
 * "refer_status" of "1" hides the entry field and redeem button and shows btn_refer_code1 instead.
 * Redeeming goes through getRefer_earn, which sends the entered code to the server. On success it
 * writes the referrer name and the status back to preferences, so later visits open in the
 * redeemed state. Sharing writes the app logo to the external cache and sends it, with a text,
 * through a FileProvider URI.
 */
package garnelor.edukeda.com.Activity;

import static com.thekhaeng.pushdownanim.PushDownAnim.MODE_SCALE;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.thekhaeng.pushdownanim.PushDownAnim;

import cz.msebera.android.httpclient.Header;

import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.RS_Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Refreal_Code extends AppCompatActivity {
LinearLayout btn_refer_code,btn_refer_code1,edt_txt,share1;
EditText edt_refer_code;
/**
 * refer_status and refer_uname start from preferences and are updated by getRefer_earn; success
 * holds the result code from the server's last reply.
 */
String refer_status,success,refer_uname;
TextView referpoint,referral_code,referred,yourrefer,user_name1,Copy_Code;
ImageView share;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refreal__code);
        // block screenshots and screen recording of this screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();

        btn_refer_code1=findViewById(R.id.btn_refer_code1);
        edt_txt=findViewById(R.id.edt_txt);
        btn_refer_code=findViewById(R.id.btn_refer_code);
        edt_refer_code=findViewById(R.id.edt_refer_code);
        referred=findViewById(R.id.refered);
        referpoint=findViewById(R.id.referpoint);
        yourrefer=findViewById(R.id.yourrefer);
        referral_code=findViewById(R.id.referral_code);
        user_name1=findViewById(R.id.user_name1);


        Copy_Code=findViewById(R.id.Copy_Code);
        share=findViewById(R.id.share);
        share1=findViewById(R.id.share1);

        // Missing keys fall back to empty strings, so a user with no saved status gets the entry
        // form.
        refer_status=sp.getString("refer_status","");
        refer_uname=sp.getString("refer_uname","");
        referral_code.setText(sp.getString("refer_code",""));
        user_name1.setText(refer_uname);

        // The comparison ignores case; any other value, including an empty one, leaves the code
        // entry visible.
        if(refer_status.equalsIgnoreCase("1")){
            edt_txt.setVisibility(View.GONE);
            btn_refer_code.setVisibility(View.GONE);
            btn_refer_code1.setVisibility(View.VISIBLE);
        }
        else {
            edt_txt.setVisibility(View.VISIBLE);
            btn_refer_code.setVisibility(View.VISIBLE);
            btn_refer_code1.setVisibility(View.GONE);
        }

        PushDownAnim.setPushDownAnimTo(Copy_Code).setScale(MODE_SCALE,0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the code as displayed, so the clipboard matches what the user sees on
                // screen.
                ClipData clip = ClipData.newPlainText("label",referral_code.getText().toString());
                Toast.makeText(Refreal_Code.this, "Referral code copy!!", Toast.LENGTH_SHORT).show();
                clipboard.setPrimaryClip(clip);
            }
        });

        PushDownAnim.setPushDownAnimTo(share1).setScale(MODE_SCALE,0.89f).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent share = new Intent(Intent.ACTION_SEND);
                // The bitmap is decoded from resources on every tap and written to the same cache
                // path, so each share overwrites the file from the previous one.
                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.center_logo);




                String path = getExternalCacheDir() + "/" + "bakeryicon" + ".png";

                File file = new File(path);
                {
                    // A write failure is only printed; the share still goes ahead with whatever
                    // file exists at that path.
                    try {
                        OutputStream fOut = new FileOutputStream(file);
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                        fOut.flush();
                        fOut.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                path = file.getPath();
                // The authority is the package name plus ".provider". It must match a FileProvider
                // declared for the app, or getUriForFile throws IllegalArgumentException.
                Uri  bmpUri = FileProvider.getUriForFile(getBaseContext(),
                        getApplicationContext().getPackageName()+ ".provider", file);



                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_TEXT, "Check out the App at: "+""+"https://play.google.com/store/apps/details?id="
                        +getPackageName() +"\nReferral Code as :"+referral_code.getText().toString());
                // EXTRA_STREAM carries the image URI, and EXTRA_TEXT carries the message holding
                // the user's code.
                share.putExtra(Intent.EXTRA_STREAM, bmpUri);


                startActivity(share);
            }
        });

        PushDownAnim.setPushDownAnimTo(btn_refer_code).setScale(MODE_SCALE,0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: an empty entry first, then the user's own code (case
                // ignored), and only then the server call.
                if(edt_refer_code.getText().toString().length()==0){
                    Toast.makeText(Refreal_Code.this, "Please Enter Refer Code", Toast.LENGTH_SHORT).show();
                }
                else if(edt_refer_code.getText().toString().equalsIgnoreCase(referral_code.getText().toString())){
                    Toast.makeText(Refreal_Code.this, "Invalid Code", Toast.LENGTH_SHORT).show();
                }
                else{
                    getRefer_earn();
                }

            }
        });




    }
    /**
     * Sends request_for "use_refercode", the user id from preferences and the typed code as GET
     * parameters to use_refercode.php. A "success" of "1" switches the screen to the redeemed
     * state and saves "refer_uname" and "refer_status" as "1". A "success" of "2" shows an
     * invalid-code toast. Any other value changes nothing visible.
     */
    public void getRefer_earn() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        params.put("request_for", "use_refercode");
        params.put("user_id",sp.getString("id",""));
        params.put("referCode",edt_refer_code.getText().toString());
        client.get(getResources().getString(R.string.comman_url)+"use_refercode.php?", params, new JsonHttpResponseHandler(){

            @Override
            public void onStart() {
                // Opens the busy indicator when the request begins; it is closed again in
                // onSuccess and in onFinish.
                RS_Application.preExecute(Refreal_Code.this);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // getString throws JSONException when a key is absent. The catch then skips
                    // the remaining steps and leaves the form unchanged.
                    success= response.getString("success");
                    if(success.equalsIgnoreCase("1")){
                        edt_txt.setVisibility(View.GONE);
                        btn_refer_code.setVisibility(View.GONE);
                        btn_refer_code1.setVisibility(View.VISIBLE);
                        refer_uname=response.getString("refer_username");
                        user_name1.setText(refer_uname);
                        // commit writes synchronously; saving the status lets onCreate show the
                        // redeemed state on the next launch.
                        ed.putString("refer_uname",refer_uname).commit();
                        ed.putString("refer_status","1").commit();
                        Toast.makeText(Refreal_Code.this,"Sucessfully Refer Code",
                                Toast.LENGTH_SHORT).show();
                    }
                    else if(success.equalsIgnoreCase("2")){
                        Toast.makeText(Refreal_Code.this,"Invalid Code",
                                Toast.LENGTH_SHORT).show();
                    }
                    RS_Application.postExecute();
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFinish() {
                // Also reached after a failed request or a reply that is not JSON.
                RS_Application.postExecute();
            }

        });
    }
}

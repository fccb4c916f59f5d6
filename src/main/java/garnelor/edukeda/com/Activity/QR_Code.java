/*
 * Records class attendance from a scanned QR code. A tap on the scan button asks for the camera
 * permission. onRequestPermissionsResult starts the library's QrCodeActivity only when the
 * permission is granted; otherwise, once the prompt can no longer be shown, it points the user to
 * app settings. onActivityResult receives the decoded text, splits it into three lines and hands
 * them to getAttendens, which posts them with the student's stored ids and the institute code from
 * the launching intent. A "1" reply closes this screen and opens Dasebord; other replies only show
 * a toast.
 */
package garnelor.edukeda.com.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.blikoon.qrcodescanner.QrCodeActivity;

import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QR_Code extends AppCompatActivity {
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    /**
     * Request code for the scanner launch, so onActivityResult can tell its result apart;
     * CAMERA_CODE plays the same role for the permission prompt in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_QR_SCAN = 101;
    private int CAMERA_CODE=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr__code);
        // A transparent status bar plus these layout flags lets the content draw underneath the
        // status bar; setStatusBarColor exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();
        findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // The scanner is not started here; it starts from the permission callback once the
               // camera is granted, so every scan goes through a permission request first.
               requestPermission();


            }


        });


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK is parsed only when it carries REQUEST_CODE_QR_SCAN; any non-OK result, from
        // any request, goes to the error branch below.
        if (resultCode == RESULT_OK) {




            if (requestCode == REQUEST_CODE_QR_SCAN) {

                //Getting the passed result
                if (data == null)
                    return;
                try {
                    // If this extra is absent, result is null and startsWith throws into the empty
                    // catch below, so the scan is silently ignored. The same happens when the text
                    // has fewer than three lines and lines[1] or lines[2] is out of range.
                    String result = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                    // Text beginning with "http" (including "https") is rejected with a toast and
                    // no request is sent. The check is case-sensitive, so "HTTP..." falls through
                    // to parsing.
                    if(result.startsWith("http")){
                        Toast.makeText(this, "Data Not Match", Toast.LENGTH_SHORT).show();
                    }else {
                        Log.e("resultdatat", "" + result);
                        // Example: "A\nB\nC" splits into ["A", "B", "C"]; any fourth or later line
                        // is not used.
                        String lines[] = result.split("\n");
                        Log.e("stringlog", lines[0]);
                        Log.e("stringlog1", lines[1]);
                        Log.e("stringlog1", lines[2]);


                        // lines[0], lines[1] and lines[2] become sub_id, timeline_id and
                        // timeline_title in that order.
                        getAttendens(lines[0], lines[1], lines[2]);
                    }
                }catch (Exception e){

                }



            }

        } else {
            Log.d("LOG1", "COULD NOT GET A GOOD RESULT.");
            // With no Intent there is no error extra to inspect, so nothing is shown.
            if (data == null)
                return;
            //Getting the passed result
            String result = data.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image");
            // The dialog appears only when the scanner set its decode-error extra; other failures
            // are only logged.
            if (result != null) {
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle("Scan Error");
                alertDialog.setMessage("QR Code could not be scanned");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }

        }


    }



    private void requestPermission()
    {
        // The outcome arrives asynchronously in onRequestPermissionsResult under CAMERA_CODE. If
        // the permission is already granted, the system reports it as granted without prompting.
        if (ActivityCompat.shouldShowRequestPermissionRationale(QR_Code.this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    CAMERA_CODE);


        } else {
            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    CAMERA_CODE);
        }


    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CAMERA_CODE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                //QR call back
                Intent i = new Intent(QR_Code.this, QrCodeActivity.class);
                startActivityForResult(i, REQUEST_CODE_QR_SCAN);
            } else {
                Toast.makeText(QR_Code.this, "Permission is denied!", Toast.LENGTH_SHORT).show();
                // After a denial, a false rationale flag means the system will no longer show the
                // prompt, so the app settings screen is the only place left to grant it.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    openSettingsDialog();
                }
            }

        }
    }
    private void openSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Permissions");
        builder.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
        builder.setPositiveButton("Take Me To SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Opens this app's page in system settings, identified by a "package:" URI built
                // from its own package name.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 101);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * sub_id, timeline_id and timeline_title come from the scanned lines. institute_code comes
     * from the launching intent, and standard_id and id come from default preferences ("" if
     * absent). The last argument is always "1".
     */
    public void getAttendens(String sub_id,String timeline_id,String timeline_title){

        // This preExecute is matched by exactly one postExecute on each callback path, including a
        // null body, which is routed through onFailure.
        RS_Application.preExecute(this);
        // Retrofit needs a base URL ending in "/", which the "instituteAPI/" suffix supplies; a
        // new Retrofit instance and Api proxy are built on every call.
        new Retrofit.Builder().baseUrl(getString(R.string.comman_url) + "instituteAPI/").addConverterFactory(GsonConverterFactory.create()).build().
                create(Api.class).institute_atandance(getIntent().getStringExtra("institute_code"),sp.getString("standard_id",""),sub_id,sp.getString("id",""),timeline_id,timeline_title,"1").enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                // Reply "1" leads to Dasebord, "2" to the "Already present." toast, and any other
                // value to the wrong-batch toast; the screen stays open in the last two cases.
                if(response.body().getSuccess().equalsIgnoreCase("1")){
                    // finish() drops this screen from the back stack, so Back from Dasebord does
                    // not return to the scanner. The institute code is forwarded so Dasebord gets
                    // the same value this screen received.
                    finish();
                    Intent intent=new Intent(QR_Code.this,Dasebord.class);
                    intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));
                    startActivity(intent);
                }else if(response.body().getSuccess().equalsIgnoreCase("2")){
                    Toast.makeText(QR_Code.this,"Already present.",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(QR_Code.this,"Sorry, You have Wrong Batch!",Toast.LENGTH_SHORT).show();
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

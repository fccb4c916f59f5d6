/*
 * Shows one video's detail screen and decides whether the viewer may play it, buy it, like it,
 * download its study material or share the app. onCreate starts three network reads: like state,
 * details and like count. Their callbacks run after the views have been looked up. The details
 * response fills the shared String fields that the click handlers, the purchase dialog and the
 * related-video list read later. Free or already bought videos then open the embedded YouTube
 * player or PlayVideo, while paid ones offer a purchase path that runs showDialog_Purchase,
 * startPayment, onPaymentSuccess and get_Purchase, and ends by calling get_Detail again so the
 * video plays.
 */
package garnelor.edukeda.com.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Adapter.VideoReleted_Adapter;
import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.Model.VIdeo_Model;
import garnelor.edukeda.com.Model.Video_data_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.ExpandableHeightGridView;
import garnelor.edukeda.com.Util.RS_Application;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements PaymentResultListener so the Checkout screen opened in startPayment reports back
 * through onPaymentSuccess and onPaymentError.
 */
public class Video_detail extends AppCompatActivity implements PaymentResultListener {

    /**
     * video_type and video_id1 come from the launching intent, and final_price is set when Book
     * now is pressed. topic_id, institute_code, selling_amt, amount, is_paid, pdf, title1, Balnce
     * and is_subscribe come from the get_Detail response and stay null until it arrives.
     */
    String topic_id, video_type,video_id1, is_subscribe,  Balnce, amount, is_paid,image, pdf, institute_code, title1, selling_amt, final_price;
    TextView txt1, txt2, txt3, txt4, des, paid;
    YouTubePlayerView youTubePlayerView;
    LinearLayout liner_material, liner_favourite,liner_share;
    ImageView img;
    ExpandableHeightGridView rViewLibrary;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    TextView txtL, txtLikes;
    /**
     * Payment option chosen in the purchase dialog: 0 none yet, 1 wallet, 2 online. Because it is
     * a field, a choice made in an earlier dialog still counts when the dialog is opened again.
     */
    int status = 0;
    private DownloadManager downloadManager;
    /**
     * Id returned by DownloadManager.enqueue for the latest material download.
     */
    private long refid;
    File file;
    /**
     * Replaced by the list from each getVideoList response and handed to the grid adapter.
     */
    ArrayList<VIdeo_Model> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // video screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_video_detail1);
        // From Lollipop on, the status bar is made transparent and the layout flags let content
        // draw behind it while staying stable when system bars change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();
        // Asks for storage write permission up front with request code 2, since material downloads
        // are saved into the public Downloads folder.
        isWriteStoragePermissionGranted();
        // These three requests are asynchronous, and their callbacks run on the main thread after
        // onCreate has returned. By then txtL, txtLikes and the other views they touch have been
        // found, and video_type and video_id1 have been read from the intent.
        getLikeCheck();
        txtL = findViewById(R.id.txtL);
        get_Detail();
        getLikes();
        Intent intent = getIntent();
        video_type = intent.getStringExtra("video_type");
        video_id1 = intent.getStringExtra("video_id");
        paid = findViewById(R.id.paid);
        img = findViewById(R.id.img);
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        des = findViewById(R.id.des);
        liner_material = findViewById(R.id.liner_material);
        liner_favourite = findViewById(R.id.liner_favourite);
        liner_share = findViewById(R.id.liner_share);
        rViewLibrary = findViewById(R.id.rViewLibrary);
        txtLikes = findViewById(R.id.txtLikes);
        Picasso.with(this).load(image).error(R.drawable.logo).into(img);


        PushDownAnim.setPushDownAnimTo(liner_material)
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // open the downloaded pdf if present, otherwise download it
                        file = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/edukeedaa/" + title1 + ".pdf");
                        try {
                            if (file.exists()) {
                                // FileProvider turns the file into a content URI under the
                                // provider authority, and FLAG_GRANT_READ_URI_PERMISSION lets the
                                // chosen PDF viewer read it without its own storage access.
                                Uri uri = FileProvider.getUriForFile(Video_detail.this, "garnelor.edukeda.com.provider", file);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(uri, "application/pdf");
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(intent);
                            } else {
                                // Starts a background download; the user has to tap again after it
                                // completes to open the file.
                                downalod_file(pdf, title1, ".pdf");
                            }
                        } catch (ActivityNotFoundException ex) {
                            // Thrown by startActivity when no installed app handles
                            // application/pdf.
                            Toast.makeText(Video_detail.this, "No Viewer Application Found", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            // Any other exception, for instance from FileProvider or from building
                            // the download request, is logged and its message shown.
                            e.printStackTrace();
                            Toast.makeText(Video_detail.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        PushDownAnim.setPushDownAnimTo(liner_favourite)
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The video's details (is_paid) have not arrived yet.
                        if (is_paid == null) {
                            return;
                        }
                        // Paid videos need is_subscribe "1" before a like is sent; otherwise the
                        // paid badge is shown and the purchase dialog opens. Free videos go
                        // straight to getFavourite.
                        if (is_paid.equalsIgnoreCase("1")) {
                            if (is_subscribe.equalsIgnoreCase("1")) {
                                getFavourite();

                            } else {
                                paid.setVisibility(View.VISIBLE);
                                showDialog_Purchase();
                            }
                        } else {
                            getFavourite();
                        }
                    }
                });

        PushDownAnim.setPushDownAnimTo(liner_share)
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The share image is the bundled center_logo drawable, written to the
                        // app's external cache so FileProvider can expose it.
                        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.center_logo);

                        String imagePth = getExternalCacheDir() + "/bakeryicon.png";
                        File pictureFile = new File(imagePth);
                        try {
                            FileOutputStream fos = new FileOutputStream(pictureFile);
                            // Encoded as JPEG at quality 100 even though the file name ends in
                            // .png; the share intent declares image/jpeg to match the content. If
                            // writing fails, the exception is only logged and the share still goes
                            // ahead.
                            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The authority is built at run time from the package name plus
                        // ".provider".
                        Uri imageUri = FileProvider.getUriForFile(
                                getBaseContext(),
                                getApplicationContext().getPackageName() + ".provider",
                                pictureFile);

                        Intent shareintent = new Intent(Intent.ACTION_SEND);
                        shareintent.setType("image/jpeg");
                        // The text is a store link built from getPackageName(), so it follows the
                        // installed app id.
                        shareintent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + getPackageName());
                        shareintent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        startActivity(shareintent);


                    }
                });

        // The player controls are configured here, but the player itself is only initialised in
        // get_Detail once the video is known to be playable as a YouTube video.
        youTubePlayerView = findViewById(R.id.youtubeplay);
        PlayerUIController playerUIController = youTubePlayerView.getPlayerUIController();

        // Keeps the fullscreen, buffering, time and duration controls, and hides the menu, title,
        // YouTube button and both custom actions.
        playerUIController.showFullscreenButton(true);
        playerUIController.showBufferingProgress(true);
        playerUIController.showCurrentTime(true);
        playerUIController.showDuration(true);

        playerUIController.showUI(true);
        playerUIController.showCustomAction1(false);
        playerUIController.showMenuButton(false);
        playerUIController.showVideoTitle(false);
        playerUIController.showYouTubeButton(false);
        playerUIController.showCustomAction2(false);



    }

    /**
     * Queues the file with the system DownloadManager, which downloads in the background over
     * Wi-Fi or mobile data but not while roaming, and lists it in the Downloads UI. The call
     * returns as soon as the request is queued; nothing here waits for completion.
     */
    public void downalod_file(String url, String title, String ext) {
        downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        Toast.makeText(this, "Download Start...", Toast.LENGTH_LONG).show();
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(title);
        request.setDescription("Downloading...");
        request.setVisibleInDownloadsUi(true);

        // The destination must stay in step with the path checked by the material click handler,
        // or existing downloads will not be found and the file is fetched again.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/edukeedaa//" + title + ext);
        refid = downloadManager.enqueue(request);
    }

    /**
     * Below Marshmallow the permission is granted at install time, so true is returned. From
     * Marshmallow on, a missing grant triggers the system prompt with request code 2, and false is
     * returned at once, before the user answers.
     */
    public boolean isWriteStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 is the storage request made by isWriteStoragePermissionGranted.
        switch (requestCode) {

            case 2:
                int grant_code = grantResults[0];
                break;

            case 3:
                int grant_code1 = grantResults[0];
                break;

            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The player is released after super.onBackPressed so it stops and frees its resources as
        // the activity finishes.
        youTubePlayerView.release();

    }

    /**
     * Asks the server whether the logged-in user (id from default SharedPreferences) has liked
     * this video (intent extra "id"). A success of "1" labels the button Liked and anything else
     * Like, and either way the like count is refreshed.
     */
    public void getLikeCheck() {
        RS_Application.preExecute(this);
        // Each request builds its own Retrofit instance against the base URL string resource with
        // a Gson converter; no instance is shared between methods.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<Home_Model> call = api.fav_videolike(sp.getString("id", ""), getIntent().getStringExtra("id"));
        call.enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                // An empty body is routed through onFailure so postExecute still runs to match the
                // earlier preExecute.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    getLikes();
                    txtL.setText("Liked");
                } else {
                    txtL.setText("Like");
                    getLikes();
                }
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }

    /**
     * Sends a like for this video. The server's success flag only changes the toast; both branches
     * refresh the count with getLikes and the label with getLikeCheck, so the screen shows the
     * server state either way.
     */
    public void getFavourite() {
        RS_Application.preExecute(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<Home_Model> call = api.fav_video(sp.getString("id", ""), getIntent().getStringExtra("id"));
        call.enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    Toast.makeText(Video_detail.this, "Liked successfully", Toast.LENGTH_SHORT).show();
                    getLikes();
                    getLikeCheck();
                } else {
                    Toast.makeText(Video_detail.this, "Allready Liked", Toast.LENGTH_SHORT).show();
                    getLikes();
                    getLikeCheck();
                }
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }


    /**
     * Records the purchase on the server with the user id, video id, selling_amt and the fixed
     * type "Video". On success, is_subscribe becomes "1", the paid badge is hidden and get_Detail
     * reloads the screen, which then takes the subscribed branch and starts playback.
     */
    public void get_Purchase() {
        RS_Application.preExecute(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<Home_Model> call = api.get_purchase(sp.getString("id", ""), getIntent().getStringExtra("id"), selling_amt, "Video");
        call.enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    is_subscribe = "1";
                    paid.setVisibility(View.GONE);
                    get_Detail();
                }
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }

    /**
     * Builds a full-screen, bottom-anchored purchase sheet with a transparent background and the
     * DialogAnimation style. It offers a wallet row (liner1) and an online option, and its Book
     * now button only proceeds once one of them is recorded in status.
     */
    public void showDialog_Purchase() {
        final Dialog dialog = new Dialog(Video_detail.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_purchase);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        LinearLayout liner1 = dialog.findViewById(R.id.liner1);
        TextView wallet = dialog.findViewById(R.id.wallet);
        TextView wallet_amt = dialog.findViewById(R.id.wallet_amt);
        TextView online = dialog.findViewById(R.id.online);
        TextView title = dialog.findViewById(R.id.title);
        TextView price = dialog.findViewById(R.id.price);
        TextView book_now = dialog.findViewById(R.id.book_now);
        ImageView image12 = dialog.findViewById(R.id.img);

        // Balnce and selling_amt come from get_Detail, so the dialog shows real amounts only after
        // that response has arrived.
        wallet_amt.setText(Balnce + " ₹");
        title.setText(title1);
        price.setText(selling_amt + " ₹");
        try {
            Picasso.with(Video_detail.this).load(image).error(R.drawable.logo).into(image12);
        } catch (Exception e) {

        }
        // Both amounts are parsed as whole numbers, and a balance equal to the price counts as
        // insufficient. With Balnce "100" and selling_amt "100", 100 <= 100 is true, so the wallet
        // row turns red and only shows a toast when tapped. A decimal string such as "99.50" makes
        // parseInt throw NumberFormatException.
        if (Integer.parseInt(Balnce) <= Integer.parseInt(selling_amt)) {
            // Each colour change in this dialog branches on Lollipop: colour resources from it on,
            // Color constants below it.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                wallet_amt.setTextColor(getResources().getColor(R.color.red1));
            } else {
                wallet_amt.setTextColor(Color.RED);
            }
            wallet_amt.setText("Insufficient balance");
            PushDownAnim.setPushDownAnimTo(liner1)
                    .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(Video_detail.this, "Insufficient wallet balance", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            PushDownAnim.setPushDownAnimTo(liner1)
                    .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The check is repeated at tap time because Balnce is a field that a
                            // later get_Detail response can replace while the dialog is open.
                            if (Integer.parseInt(Balnce) <= Integer.parseInt(selling_amt)) {
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    wallet_amt.setTextColor(getResources().getColor(R.color.red1));
                                } else {
                                    wallet_amt.setTextColor(Color.RED);
                                }
                                wallet_amt.setText("Insufficient balance");
                                Toast.makeText(Video_detail.this, "Insufficient wallet balance", Toast.LENGTH_SHORT).show();
                            } else {
                                // Selecting the wallet highlights its row in black with white
                                // text, gives the online row the opposite scheme, and then records
                                // status 1.
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    liner1.setBackgroundColor(getResources().getColor(R.color.black));
                                    wallet.setBackgroundColor(getResources().getColor(R.color.black));
                                    wallet_amt.setBackgroundColor(getResources().getColor(R.color.black));
                                    wallet.setTextColor(getResources().getColor(R.color.white));
                                    wallet_amt.setTextColor(getResources().getColor(R.color.white));
                                    online.setBackgroundColor(getResources().getColor(R.color.white));
                                    online.setTextColor(getResources().getColor(R.color.black));
                                } else {
                                    liner1.setBackgroundColor(Color.BLACK);
                                    wallet.setBackgroundColor(Color.BLACK);
                                    wallet_amt.setBackgroundColor(Color.BLACK);
                                    wallet.setTextColor(Color.WHITE);
                                    wallet_amt.setTextColor(Color.WHITE);
                                    online.setBackgroundColor(Color.WHITE);
                                    online.setTextColor(Color.BLACK);
                                }
                                status = 1;
                            }
                        }
                    });
        }
        // Selecting online inverts the scheme, making the wallet row white and the online row
        // black. status becomes 2 whatever the balance, and the red insufficient label is only
        // re-applied to the wallet row.
        PushDownAnim.setPushDownAnimTo(online)
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            liner1.setBackgroundColor(getResources().getColor(R.color.white));
                            wallet.setBackgroundColor(getResources().getColor(R.color.white));
                            wallet_amt.setBackgroundColor(getResources().getColor(R.color.white));

                            wallet.setTextColor(getResources().getColor(R.color.black));
                            wallet_amt.setTextColor(getResources().getColor(R.color.black));

                            online.setBackgroundColor(getResources().getColor(R.color.black));
                            online.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            liner1.setBackgroundColor(Color.WHITE);
                            wallet.setBackgroundColor(Color.WHITE);
                            wallet_amt.setBackgroundColor(Color.WHITE);
                            wallet.setTextColor(Color.BLACK);
                            wallet_amt.setTextColor(Color.BLACK);
                            online.setBackgroundColor(Color.BLACK);
                            online.setTextColor(Color.WHITE);
                        }
                        if (Integer.parseInt(Balnce) <= Integer.parseInt(selling_amt)) {
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                wallet_amt.setTextColor(getResources().getColor(R.color.red1));
                            } else {
                                wallet_amt.setTextColor(Color.RED);
                            }
                            wallet_amt.setText("Insufficient balance");
                        }
                        status = 2;
                    }
                });
        PushDownAnim.setPushDownAnimTo(book_now)
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both options lead to the same Checkout payment below; status only guards
                        // that some option was picked.
                        if (status == 1 || status == 2) {

                            // amount is passed to the gateway in paise
                            long nuoffP = (long) Double.parseDouble(selling_amt);
                            // The fraction is dropped before the two zeros are appended. For
                            // example, selling_amt "499.75" parses to 499.75, casts to 499, and
                            // final_price becomes "49900".
                            final_price = nuoffP + "00";
                            startPayment(final_price);
                            // The dialog closes as Checkout opens; the outcome comes back through
                            // onPaymentSuccess or onPaymentError.
                            dialog.dismiss();

                        } else {
                            Toast.makeText(Video_detail.this, "Please select payment methods", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Opens the Checkout screen with a display name, description, INR currency and the amount in
     * paise as a string. The prefill email and contact are empty strings. Any exception while
     * building the options or opening the screen is shown as a toast.
     */
    public void startPayment(String price) {
        final Activity activity = Video_detail.this;
        final Checkout co = new Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Edu-keeda");
            options.put("description", "Demoing Charges");
            options.put("currency", "INR");
            options.put("amount", price);

            JSONObject preFill = new JSONObject();
            preFill.put("email", "");
            preFill.put("contact", "");

            options.put("prefill", preFill);
            co.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        Toast.makeText(this, "Payment Successful.", Toast.LENGTH_SHORT).show();
        // Payment success alone does not unlock the video; get_Purchase must succeed on the server
        // for is_subscribe to change.
        get_Purchase();
    }

    @Override
    public void onPaymentError(int i, String s) {
        // Only a toast is shown: the purchase is not recorded and the paid badge stays, so the
        // user can open the dialog again.
        Toast.makeText(this, "Payment failed!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads this video's details using the user id, the intent's id and institute_code, and the
     * fixed value "2". The response fills the shared fields, sets the text views and decides how
     * the video is offered. It runs from onCreate and again after a purchase.
     */
    public void get_Detail() {
        RS_Application.preExecute(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<VIdeo_Model> call = api.get_vidoe_fromid(sp.getString("id", ""), getIntent().getStringExtra("id"), getIntent().getStringExtra("institute_code"), "2");
        call.enqueue(new Callback<VIdeo_Model>() {
            @Override
            public void onResponse(Call<VIdeo_Model> call, Response<VIdeo_Model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                topic_id = response.body().getTopic_id();
                institute_code = response.body().getInstitute_code();
                selling_amt = response.body().getSelling_amt();
                amount = response.body().getAmount();
                is_paid = response.body().getIs_paid();
                pdf = response.body().getPdf();
                title1 = response.body().getTitle();
                txt2.setText(title1);
                Balnce = response.body().getTotal_rs();
                is_subscribe = response.body().getIs_subscribe();
                txt3.setText(title1);
                // txt2 first receives the title and is then overwritten with getStd(), so it ends
                // up showing the latter; txt3 carries the title.
                txt2.setText(response.body().getStd());
                txt1.setText(response.body().getTeach_by());
                txt4.setText(response.body().getName());
                try {
                    // Html.fromHtml renders the description's markup; if it throws, des keeps its
                    // previous text.
                    des.setText(Html.fromHtml(response.body().getS_description()));
                } catch (Exception e) {

                }

                // Paints txt1's text with a linear gradient from red at (100,100) to blue at
                // (10,30); CLAMP repeats the end colours beyond that segment.
                txt1.getPaint().setShader(new LinearGradient(100, 100, 10, 30, Color.RED, Color.BLUE, Shader.TileMode.CLAMP));
                // Covers three cases. Paid and subscribed plays the video; paid and not subscribed
                // shows the paid badge, whose tap opens the purchase dialog; free hides the badge
                // and plays. For playback, video_type "1" uses the embedded YouTube player with
                // video_id1 as its video id, and any other value, including null, takes the
                // PlayVideo route.
                if (is_paid.equalsIgnoreCase("1")) {
                    if (is_subscribe.equalsIgnoreCase("1")) {
                        // A video that is not on YouTube plays from its address in PlayVideo, as Video_Sub_Adapter opens it.
                        if (!"1".equals(video_type)) {
                            startActivity(new Intent(Video_detail.this, PlayVideo.class).putExtra("video_id", video_id1));
                        } else youTubePlayerView.initialize(new YouTubePlayerInitListener() {
                            @Override
                            public void onInitSuccess(@NonNull final YouTubePlayer youTubePlayer) {
                                // loadVideo is called from onReady so the player has finished
                                // loading before it receives the id.
                                youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                                    @Override
                                    public void onReady() {
                                        super.onReady();
                                        // Starts at 0 seconds, followed by an explicit play().
                                        youTubePlayer.loadVideo(video_id1, 0);
                                        youTubePlayer.play();
                                    }
                                });
                            }
                        }, true);
                    } else {
                        paid.setVisibility(View.VISIBLE);
                        PushDownAnim.setPushDownAnimTo(paid)
                                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showDialog_Purchase();

                                    }
                                });
                    }
                } else {
                    paid.setVisibility(View.GONE);
                    if (!"1".equals(video_type)) {
                        startActivity(new Intent(Video_detail.this, PlayVideo.class).putExtra("video_id", video_id1));
                    } else youTubePlayerView.initialize(new YouTubePlayerInitListener() {
                        @Override
                        public void onInitSuccess(@NonNull final YouTubePlayer youTubePlayer) {
                            youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                                @Override
                                public void onReady() {
                                    super.onReady();
                                    // Unlike the subscribed branch, this path calls only
                                    // loadVideo, with no play() after it.
                                    youTubePlayer.loadVideo(video_id1, 0);
                                }
                            });
                        }
                    }, true);
                }
                // getVideoList needs topic_id and institute_code from this response, which is why
                // it runs from here and not from onCreate.
                getVideoList();
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<VIdeo_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }

    /**
     * Fetches the total like count for the video id alone, with no user id, and writes the
     * server's string into txtLikes.
     */
    public void getLikes() {
        RS_Application.preExecute(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<Home_Model> call = api.get_Likes(getIntent().getStringExtra("id"));
        call.enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                txtLikes.setText(response.body().getLike());
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }

    /**
     * Loads the videos of the same topic and institute for the user and shows them in the grid
     * through VideoReleted_Adapter. Each response replaces arrayList and attaches a new adapter.
     */
    public void getVideoList() {
        RS_Application.preExecute(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<Video_data_Model> call = api.get_VideoList(sp.getString("id", ""), topic_id, "2", institute_code);
        call.enqueue(new Callback<Video_data_Model>() {
            @Override
            public void onResponse(Call<Video_data_Model> call, Response<Video_data_Model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                arrayList = response.body().getVideo_data();
                rViewLibrary.setAdapter(new VideoReleted_Adapter(Video_detail.this, arrayList));
                rViewLibrary.setExpanded(true);
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Video_data_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }


}

/*
 * Shows the profile of the account whose "id" is kept in default shared preferences, and lets the
 * user edit it in three sections: contact details, organization details and institute password.
 * onCreate binds the views, starts getStd and getProfile, and wires a toggle button per section
 * that unlocks its fields and shows its submit button. Each submit button checks its fields in
 * order, then calls a Retrofit endpoint whose reply is written back into both the views and the
 * preferences. The two image views open a cropper; the cropped file is posted by one of two
 * AsyncTasks, chosen by the status field. The institute spinner, filled by getProfile, supplies
 * the code and password that the password section checks and sends.
 */
package garnelor.edukeda.com.Activity;

import static com.thekhaeng.pushdownanim.PushDownAnim.MODE_SCALE;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.thekhaeng.pushdownanim.PushDownAnim;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.Model.InstituteList_Model;
import garnelor.edukeda.com.Model.Standard_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.AndroidMultiPartEntity;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity state lives in fields that the listeners, callbacks and upload tasks below all read and
 * write on the UI thread or in onPostExecute.
 */
public class Update_profile extends AppCompatActivity {

  /**
   * Default preferences and their editor, used for the account "id" sent with every request and as
   * a cache of profile values that other screens read.
   */
  SharedPreferences sp;
  SharedPreferences.Editor ed;
  /**
   * name and std are header labels drawn with a gradient; classes and dob open pickers rather than
   * taking typed input.
   */
  TextView mobile, name, std, classes, dob, edit_organization, edit_contact, update1, update2, update3, edit_change_password;
  Dialog dialog;
  EditText edit_name, address, city, email, fathename, fathemobileno, mothername, mothermobiloe, password, confirm_password,
      school, university, coaching_id, old_password, new_password;
  RelativeLayout rly1, rly;
  /**
   * Visibility flag flipped by the eye icon in confirm_password; it starts true, so the first tap
   * applies the masked class-text input type.
   */
  Boolean passwordShown = true;
  /**
   * Each string is "0" while its section is read-only and "1" while it is being edited; the
   * matching toggle button reads it to decide which way to switch.
   */
  String organization_status = "0", contact_status = "0", password_status = "0";
  Spinner spinner, institute_spinner;
  /**
   * Index into genders, so 0, 1 and 2 must stay in the order Female, Male, Other that the
   * server-reply mapping below relies on.
   */
  int pos_gender = 0;
  /**
   * The gender spinner's entries; the selected string is sent as is in the contact update.
   */
  String[] genders = {
      "Female", "Male", "Other"
  };
  /**
   * status chooses the upload target ("0" for img, "1" for img2); institute_password and
   * institute_code follow the institute spinner; std_id follows the chosen class and is sent with
   * the contact update.
   */
  String gender, date2, str_gender, img_str, status, institute_password, institute_code, std_id;
  /**
   * Institute names shown in institute_spinner, kept index for index with arrayList_Institute so
   * that a spinner position selects the matching model.
   */
  ArrayList<String> institute = new ArrayList<>();
  Std_Adapter adapter;
  /**
   * Classes returned by getStd; showDialog_std wraps whatever this list holds at the time it is
   * opened.
   */
  ArrayList<Standard_Model> arrayList_std = new ArrayList<>();
  /**
   * Institute models from getProfile; the spinner listener reads the password and code from them
   * by position.
   */
  ArrayList<InstituteList_Model> arrayList_Institute = new ArrayList<>();
  ImageView img, img2, zoom, zoom1, edit, edit1, edit2, edit3, edit4, edit5, edit6, edit8,
      edit9, edit10, edit12, edit14, edit15, edit16, edit17, edit18, edit19, edit20;
  /**
   * Uri of the most recent cropped image; both upload tasks build their File from its path.
   */
  private Uri fileUri;
  int isimageselected = 0;
  /**
   * Byte length of the multipart body, set just before the request runs, and used as the
   * denominator for upload progress.
   */
  long totalSize = 0;
  private File outPutFile = null;
  /**
   * Matches exactly ten ASCII digits, so "9876543210" passes while "98765 43210" or
   * "+919876543210" fail.
   */
  String MobilePattern = "[0-9]{10}";

  /**
   * Order matters here: views are bound first, then the stored class and mobile are shown, then
   * both network loads start and the listeners are attached; getProfile runs last, so its reply
   * lands in views that are already bound.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_update_profile);

    // FLAG_SECURE keeps the window's contents out of screenshots and out of non-secure displays.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE);

    // The class label, mobile number and std_id are read from preferences before any network call,
    // so they show at once and std_id has a value even if the user never opens the class picker.
    sp = PreferenceManager.getDefaultSharedPreferences(this);
    ed = sp.edit();
    // One title-less dialog is created here and reused by each call to showDialog_std, which
    // resets its content every time.
    dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    institute_spinner = findViewById(R.id.institute);
    spinner = findViewById(R.id.gender);
    edit_name = findViewById(R.id.edit_name);
    classes = findViewById(R.id.classes);
    mobile = findViewById(R.id.mobile);
    name = findViewById(R.id.name);
    std = findViewById(R.id.std);
    dob = findViewById(R.id.dob);
    address = findViewById(R.id.address);
    city = findViewById(R.id.city);
    email = findViewById(R.id.email);
    school = findViewById(R.id.school);
    coaching_id = findViewById(R.id.coaching_id);
    university = findViewById(R.id.university);
    confirm_password = findViewById(R.id.confirm_password);
    password = findViewById(R.id.password);
    old_password = findViewById(R.id.old_password);
    new_password = findViewById(R.id.new_password);
    update1 = findViewById(R.id.update1);
    update2 = findViewById(R.id.update2);
    update3 = findViewById(R.id.update3);
    rly1 = findViewById(R.id.rly1);
    rly = findViewById(R.id.rly);
    img = findViewById(R.id.img);
    img2 = findViewById(R.id.img2);
    zoom1 = findViewById(R.id.zoom1);
    zoom = findViewById(R.id.zoom);
    edit_contact = findViewById(R.id.edit_contact);
    edit_organization = findViewById(R.id.edit_organization);
    edit_change_password = findViewById(R.id.edit_change_password);

    fathename = findViewById(R.id.fathename);
    fathemobileno = findViewById(R.id.fathemobileno);
    mothername = findViewById(R.id.mothername);
    mothermobiloe = findViewById(R.id.mothermobiloe);

    edit = findViewById(R.id.edit);
    edit1 = findViewById(R.id.edit1);
    edit2 = findViewById(R.id.edit2);
    edit3 = findViewById(R.id.edit3);
    edit4 = findViewById(R.id.edit4);
    edit5 = findViewById(R.id.edit5);
    edit6 = findViewById(R.id.edit6);
    edit8 = findViewById(R.id.edit8);
    edit9 = findViewById(R.id.edit9);
    edit10 = findViewById(R.id.edit10);
    edit12 = findViewById(R.id.edit12);
    edit14 = findViewById(R.id.edit14);
    edit15 = findViewById(R.id.edit15);
    edit20 = findViewById(R.id.edit20);
    edit16 = findViewById(R.id.edit16);
    edit17 = findViewById(R.id.edit17);
    edit18 = findViewById(R.id.edit18);
    edit19 = findViewById(R.id.edit19);

    std.setText("Class " + sp.getString("standard", ""));
    classes.setText(sp.getString("standard", ""));
    mobile.setText(sp.getString("Mobile", ""));
    std_id = sp.getString("standard_id", "");

    outPutFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
    // getColor(int) on Context is API 23, while this branch starts at Lollipop; on older releases
    // fixed red and blue are used instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Shader textShader = new LinearGradient(100, 100, 10, 30, getColor(R.color.orange2),
          getColor(R.color.orange1), Shader.TileMode.CLAMP);
      name.getPaint().setShader(textShader);
      std.getPaint().setShader(textShader);
    } else {
      Shader textShader = new LinearGradient(100, 100, 10, 30, Color.RED, Color.BLUE,
          Shader.TileMode.CLAMP);
      name.getPaint().setShader(textShader);
      std.getPaint().setShader(textShader);
    }

    // Fetches the class list in the background so that it is ready when the classes view is
    // tapped.
    getStd();

    // Toggles masking when a touch lifts over the right-hand compound drawable; any other touch
    // returns false so that normal editing still gets it.
    confirm_password.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          // The hit test compares the raw screen X with the view's right edge minus the drawable
          // width, so it assumes the view starts near the left of the screen. Index 2 of
          // getCompoundDrawables is the right-hand drawable, which has to be set in the layout.
          if (event.getRawX() >= (confirm_password.getRight()
              - confirm_password.getCompoundDrawables()[2].getBounds().width())) {
            // Each tap swaps the input type and the icon together, so the icon always shows the
            // state that the next tap will leave.
            if (passwordShown) {
              passwordShown = false;
              confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
              confirm_password.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                  R.drawable.ic_visibility_off_black_24dp, 0);
            } else {
              passwordShown = true;
              confirm_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
              confirm_password.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                  R.drawable.ic_visibility_black_24dp, 0);
            }
            return true;
          }
        }
        return false;
      }
    });

    // Tapping dob opens a date picker instead of the keyboard; the field is filled only through
    // showcalender.
    dob.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        showcalender();
      }
    });

    // Tapping classes opens the class grid; picking an item updates classes, std_id and the stored
    // standard.
    classes.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showDialog_std();
      }
    });

    // The gender adapter is set before getProfile replies, so the spinner shows Female (pos_gender
    // 0) until the reply selects the stored gender.
    ArrayAdapter aa = new ArrayAdapter(Update_profile.this, R.layout.item_spinner, genders);
    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(aa);
    spinner.setSelection(pos_gender);
    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Keeps gender in step with the spinner; getUpdateProfile sends this field rather than
        // reading the spinner.
        gender = genders[position];
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });

    // Contact toggle: the first tap unlocks the nine contact fields, shows their indicator images
    // and update1; the next tap reverses every change and resets contact_status.
    PushDownAnim.setPushDownAnimTo(edit_contact)
        .setScale(MODE_SCALE, 0.89f)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Both Lollipop branches give the same grey button with white text; the else branch
            // just uses framework colours.
            if (contact_status.equalsIgnoreCase("0")) {
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                edit_contact.setBackgroundColor(getResources().getColor(R.color.Grey_500));
                edit_contact.setTextColor(getResources().getColor(R.color.white));
              } else {
                edit_contact.setBackgroundColor(Color.GRAY);
                edit_contact.setTextColor(Color.WHITE);
              }
              // Both focusable and focusableInTouchMode are needed for a touch to place the cursor
              // in an EditText; the lock branch only calls setFocusable(false), which on Android
              // also clears focusableInTouchMode.
              edit_name.setFocusable(true);
              edit_name.setFocusableInTouchMode(true);

              dob.setFocusable(true);
              dob.setFocusableInTouchMode(true);

              address.setFocusable(true);
              address.setFocusableInTouchMode(true);

              city.setFocusable(true);
              city.setFocusableInTouchMode(true);

              email.setFocusable(true);
              email.setFocusableInTouchMode(true);

              fathemobileno.setFocusable(true);
              fathemobileno.setFocusableInTouchMode(true);

              fathename.setFocusable(true);
              fathename.setFocusableInTouchMode(true);

              mothermobiloe.setFocusable(true);
              mothermobiloe.setFocusableInTouchMode(true);

              mothername.setFocusable(true);
              mothername.setFocusableInTouchMode(true);

              edit.setVisibility(View.VISIBLE);
              edit1.setVisibility(View.VISIBLE);
              edit2.setVisibility(View.VISIBLE);
              edit3.setVisibility(View.VISIBLE);
              edit4.setVisibility(View.VISIBLE);
              edit5.setVisibility(View.VISIBLE);
              edit6.setVisibility(View.VISIBLE);
              edit8.setVisibility(View.VISIBLE);

              edit16.setVisibility(View.VISIBLE);
              edit17.setVisibility(View.VISIBLE);
              edit18.setVisibility(View.VISIBLE);
              edit19.setVisibility(View.VISIBLE);

              // update1 is visible only in edit mode, so getUpdateProfile can only be reached
              // after this toggle.
              update1.setVisibility(View.VISIBLE);
              contact_status = "1";
            } else {
              // Leaving edit mode swaps the plain grey fill for the rounded grey drawable and
              // greys the text.
              edit_contact.setBackground(getResources().getDrawable(R.drawable.canclebtngray5));
              edit_contact.setTextColor(getResources().getColor(R.color.Grey_500));

              edit_name.setFocusable(false);

              dob.setFocusable(false);

              address.setFocusable(false);

              city.setFocusable(false);

              email.setFocusable(false);

              fathemobileno.setFocusable(false);

              fathename.setFocusable(false);

              mothermobiloe.setFocusable(false);

              mothername.setFocusable(false);

              edit.setVisibility(View.GONE);
              edit1.setVisibility(View.GONE);
              edit2.setVisibility(View.GONE);
              edit3.setVisibility(View.GONE);
              edit4.setVisibility(View.GONE);
              edit5.setVisibility(View.GONE);
              edit6.setVisibility(View.GONE);
              edit8.setVisibility(View.GONE);

              edit16.setVisibility(View.GONE);
              edit17.setVisibility(View.GONE);
              edit18.setVisibility(View.GONE);
              edit19.setVisibility(View.GONE);

              update1.setVisibility(View.GONE);
              contact_status = "0";
            }
          }
        });

    // Organization toggle: the same two-state pattern as contact, covering school, university and
    // coaching_id, with update2 as the submit button.
    PushDownAnim.setPushDownAnimTo(edit_organization)
        .setScale(MODE_SCALE, 0.89f)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // This branch has no SDK check because the colours come from app resources;
            // getColor(int) on Resources exists on every API level.
            if (organization_status.equalsIgnoreCase("0")) {
              edit_organization.setBackgroundColor(getResources().getColor(R.color.Grey_500));
              edit_organization.setTextColor(getResources().getColor(R.color.white));
              school.setFocusable(true);
              school.setFocusableInTouchMode(true);

              university.setFocusable(true);
              university.setFocusableInTouchMode(true);

              coaching_id.setFocusable(true);
              coaching_id.setFocusableInTouchMode(true);

              edit9.setVisibility(View.VISIBLE);
              edit10.setVisibility(View.VISIBLE);
              edit12.setVisibility(View.VISIBLE);

              update2.setVisibility(View.VISIBLE);
              organization_status = "1";
            } else {
              edit_organization.setBackground(getResources().getDrawable(R.drawable.canclebtngray5));
              edit_organization.setTextColor(getResources().getColor(R.color.Grey_500));

              school.setFocusable(false);

              university.setFocusable(false);

              coaching_id.setFocusable(false);

              edit9.setVisibility(View.GONE);
              edit10.setVisibility(View.GONE);
              edit12.setVisibility(View.GONE);

              update2.setVisibility(View.GONE);
              organization_status = "0";
            }
          }
        });

    // Password toggle: unlocks the old, new and confirm password fields and shows update3; the
    // lock branch hides it all again.
    PushDownAnim.setPushDownAnimTo(edit_change_password)
        .setScale(MODE_SCALE, 0.89f)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (password_status.equalsIgnoreCase("0")) {
              edit_change_password.setBackgroundColor(getResources().getColor(R.color.Grey_500));
              edit_change_password.setTextColor(getResources().getColor(R.color.white));

              old_password.setFocusable(true);
              old_password.setFocusableInTouchMode(true);

              new_password.setFocusable(true);
              new_password.setFocusableInTouchMode(true);

              confirm_password.setFocusable(true);
              confirm_password.setFocusableInTouchMode(true);

              edit14.setVisibility(View.VISIBLE);
              edit15.setVisibility(View.VISIBLE);
              edit20.setVisibility(View.VISIBLE);

              // password_status only picks the branch on the next tap; the submit path never reads
              // it.
              update3.setVisibility(View.VISIBLE);
              password_status = "1";
            } else {
              edit_change_password.setBackground(getResources().getDrawable(R.drawable.canclebtngray5));
              edit_change_password.setTextColor(getResources().getColor(R.color.Grey_500));

              old_password.setFocusable(false);
              new_password.setFocusable(false);
              confirm_password.setFocusable(false);

              edit14.setVisibility(View.GONE);
              edit15.setVisibility(View.GONE);
              edit20.setVisibility(View.GONE);

              update3.setVisibility(View.GONE);
              password_status = "0";
            }
          }
        });

    // Checks the contact fields top to bottom and stops at the first failure, setting its error
    // and focus; getUpdateProfile runs only when all nine pass.
    PushDownAnim.setPushDownAnimTo(update1)
        .setScale(MODE_SCALE, 0.89f)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (edit_name.getText().toString().length() == 0) {
              edit_name.setError("Please enter Full Name");
              edit_name.requestFocus();
            } else if (dob.getText().toString().length() == 0) {
              dob.setError("Please enter DOB");
              dob.requestFocus();
            } else if (address.getText().toString().length() == 0) {
              address.setError("Please enter Address");
              address.requestFocus();
            } else if (city.getText().toString().length() == 0) {
              city.setError("Please enter City");
              city.requestFocus();
            } else if (!isValidEmail(email.getText().toString())) {
              email.setError("Please enter Email");
              email.requestFocus();
            } else if (fathename.getText().toString().length() == 0) {
              fathename.setError("Please enter FatherName");
              fathename.requestFocus();
            } else if (!fathemobileno.getText().toString().matches(MobilePattern)) {
              fathemobileno.setError("Please enter valid 10 digit Mobile No");
              fathemobileno.requestFocus();
            } else if (mothername.getText().toString().length() == 0) {
              mothername.setError("Please enter MotherName");
              mothername.requestFocus();
            } else if (!mothermobiloe.getText().toString().matches(MobilePattern)) {
              mothermobiloe.setError("Please enter valid 10 digit Mobile No");
              mothermobiloe.requestFocus();
            } else {
              getUpdateProfile();
            }
          }
        });

    // Organization submit: all three fields must be non-empty before getUpdateOrganization runs.
    PushDownAnim.setPushDownAnimTo(update2)
        .setScale(MODE_SCALE, 0.89f)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (school.getText().toString().length() == 0) {
              school.setError("Please enter School/College");
              school.requestFocus();
            } else if (university.getText().toString().length() == 0) {
              university.setError("Please enter Board/University");
              university.requestFocus();
            } else if (coaching_id.getText().toString().length() == 0) {
              coaching_id.setError("Please enter Coaching id");
              coaching_id.requestFocus();
            } else {
              getUpdateOrganization();
            }
          }
        });

    // Password submit: the three fields must be non-empty, new and confirm must be equal, and old
    // must equal the selected institute's password from getProfile, in that order.
    PushDownAnim.setPushDownAnimTo(update3)
        .setScale(MODE_SCALE, 0.89f)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (old_password.getText().toString().length() == 0) {
              old_password.setError("Please enter Old Password");
              old_password.requestFocus();
            } else if (new_password.getText().toString().length() == 0) {
              new_password.setError("Please enter New Password");
              new_password.requestFocus();
            } else if (confirm_password.getText().toString().length() == 0) {
              confirm_password.setError("Please enter Confirm Password");
              confirm_password.requestFocus();
            } else if (!new_password.getText().toString().equals(confirm_password.getText().toString())) {
              confirm_password.setError("Wrong confirm Password");
              confirm_password.requestFocus();
            } else if (!old_password.getText().toString().equals(institute_password)) {
              old_password.setError("Wrong Old Password");
              old_password.requestFocus();
            } else {
              getUpdatePassword();
            }
          }
        });

    // img2 opens the cropper at a square 2000:2000 ratio and marks status "1", which routes the
    // result to UploadFileToServerimage1.
    PushDownAnim.setPushDownAnimTo(img2)
        .setScale(MODE_SCALE, 0.89f)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            status = "1";
            // The cropper reports back through onActivityResult with
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE, so that handler and the status value set just
            // above must stay in step.
            CropImage.activity()
                .setAspectRatio(2000, 2000)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(Update_profile.this);
          }
        });

    // img opens the cropper at a 2:1 ratio (2000 by 1000) and marks status "0", which routes the
    // result to UploadFileToServerimage.
    PushDownAnim.setPushDownAnimTo(img)
        .setScale(MODE_SCALE, 0.89f)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            status = "0";
            CropImage.activity()
                .setAspectRatio(2000, 1000)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(Update_profile.this);
          }
        });
    getProfile();
  }

  /**
   * Handles only a successful crop; a cancelled crop or any other request code returns with no
   * upload and no change.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
      if (resultCode == RESULT_OK) {
        // status was set by whichever image view opened the cropper; "0" posts to
        // registration_image.php and updates zoom, and anything else posts to
        // registration_image2.php and updates zoom1.
        if (status.equalsIgnoreCase("0")) {
          isimageselected = 1;
          CropImage.ActivityResult result = CropImage.getActivityResult(data);
          fileUri = result.getUri();
          new UploadFileToServerimage().execute();
        } else {
          isimageselected = 1;
          CropImage.ActivityResult result = CropImage.getActivityResult(data);
          fileUri = result.getUri();
          new UploadFileToServerimage1().execute();
        }
      }
    }
  }

  private boolean isValidEmail(String email) {
    String EMAIL_PATTERN =
        "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    Pattern pattern = Pattern.compile(EMAIL_PATTERN);
    java.util.regex.Matcher matcher = pattern.matcher(email);
    return matcher.matches();
  }

  /**
   * Uploads the crop picked through img as multipart field "image" to registration_image.php, then
   * stores the returned path under "image1" and loads it into zoom.
   */
  private class UploadFileToServerimage extends AsyncTask<Void, Integer, String> {
    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      RS_Application.preExecute(Update_profile.this);
    }

    @Override
    protected String doInBackground(Void... params) {
      return uploadFile();
    }

    @SuppressWarnings("deprecation")
    private String uploadFile() {
      // DefaultHttpClient is the deprecated Apache client, which is why the method carries
      // @SuppressWarnings("deprecation").
      HttpClient httpclient = new DefaultHttpClient();

      // The account id from preferences goes in the query string; an empty id is sent as "id=".
      HttpPost httppost = new HttpPost(getString(R.string.comman_url) + "registration_image.php?id="
          + sp.getString("id", ""));

      try {
        AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
            new AndroidMultiPartEntity.ProgressListener() {

              @Override
              public void transferred(long num) {
                // Progress percentage is bytes sent over totalSize, for example 500 of 2000 gives
                // 25. onProgressUpdate ignores the value.
                publishProgress((int) ((num / (float) totalSize) * 100));
              }
            });

        File sourceFile = new File(fileUri.getPath());

        entity.addPart("image", new FileBody(sourceFile));

        // totalSize has to be set before execute, because the progress listener divides by it
        // while the body is written.
        totalSize = entity.getContentLength();
        httppost.setEntity(entity);
        HttpResponse response = httpclient.execute(httppost);
        HttpEntity r_entity = response.getEntity();

        int statusCode = response.getStatusLine().getStatusCode();
        // img_str is replaced only on HTTP 200 with a parseable "file_path"; any other status
        // leaves it as it was.
        if (statusCode == 200) {
          String responseString = EntityUtils.toString(r_entity);

          JSONObject jObj = new JSONObject(responseString);
          img_str = jObj.getString("file_path");

        }

      } catch (ClientProtocolException e) {
      } catch (IOException e) {
      } catch (JSONException e) {
        // Protocol and I/O exceptions are swallowed without a trace; only JSON errors print one,
        // and in every case the method still returns img_str.
        e.printStackTrace();
      }

      return img_str;
    }

    /**
     * Runs on the UI thread, so writing preferences and calling Picasso into zoom is allowed here;
     * it uses the field img_str, which holds the same value as result.
     */
    @Override
    protected void onPostExecute(String result) {
      super.onPostExecute(result);

      ed.putString("image1", img_str).commit();
      Picasso.with(Update_profile.this).load(img_str).into(zoom);
      RS_Application.postExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {

    }
  }

  /**
   * Same flow as UploadFileToServerimage, but it posts to registration_image2.php, stores the path
   * under "image" and loads it into zoom1.
   */
  private class UploadFileToServerimage1 extends AsyncTask<Void, Integer, String> {
    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      RS_Application.preExecute(Update_profile.this);
    }

    @Override
    protected String doInBackground(Void... params) {
      return uploadFile();
    }

    @SuppressWarnings("deprecation")
    private String uploadFile() {
      HttpClient httpclient = new DefaultHttpClient();

      HttpPost httppost = new HttpPost(getString(R.string.comman_url) + "registration_image2.php?id="
          + sp.getString("id", ""));

      try {
        AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
            new AndroidMultiPartEntity.ProgressListener() {

              @Override
              public void transferred(long num) {
                publishProgress((int) ((num / (float) totalSize) * 100));
              }
            });

        File sourceFile = new File(fileUri.getPath());

        entity.addPart("image", new FileBody(sourceFile));

        totalSize = entity.getContentLength();
        httppost.setEntity(entity);
        HttpResponse response = httpclient.execute(httppost);
        HttpEntity r_entity = response.getEntity();

        int statusCode = response.getStatusLine().getStatusCode();
        if (statusCode == 200) {
          String responseString = EntityUtils.toString(r_entity);

          JSONObject jObj = new JSONObject(responseString);
          img_str = jObj.getString("file_path");

        }

      } catch (ClientProtocolException e) {
      } catch (IOException e) {
      } catch (JSONException e) {
        e.printStackTrace();
      }

      return img_str;
    }

    @Override
    protected void onPostExecute(String result) {
      super.onPostExecute(result);

      // The "image" key is also written by getProfile from getImage2, so this upload and the
      // profile load keep the same key in step.
      ed.putString("image", img_str).commit();
      Picasso.with(Update_profile.this).load(img_str).into(zoom1);
      RS_Application.postExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {

    }
  }

  /**
   * The picker opens on today and cannot go past today; a chosen date fills two formats.
   */
  public void showcalender() {
    Calendar now = Calendar.getInstance();
    DatePickerDialog dpd = DatePickerDialog.newInstance(
        new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
            // date2 is year-month-day without padding and with the month made one-based; for day 5
            // of month index 2 in year Y it becomes "Y-3-5".
            date2 = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            // The visible dob is zero-padded day-month-year; the same pick shows "05-03-Y". A
            // month index below 9 (a one-based month of 1 to 9) gets a leading zero, and this dob
            // text is what getUpdateProfile sends.
            dob.setText((dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth) + "-" + ((monthOfYear < 9) ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "-" + year);
          }
        },
        now.get(Calendar.YEAR), // Initial year selection
        now.get(Calendar.MONTH), // Initial month selection
        now.get(Calendar.DAY_OF_MONTH) // Inital day selection
    );
    dpd.setMaxDate(now);
    dpd.show(getSupportFragmentManager(), "Datepickerdialog");
  }

  /**
   * Rebuilds the shared dialog as a full-screen panel anchored to the bottom, with a transparent
   * background and an animation style, and fills its grid from arrayList_std.
   */
  public void showDialog_std() {

    dialog.setContentView(R.layout.dialog_std);
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    // Copying the current window attributes first keeps the other fields intact; only width,
    // height and gravity are overridden before they are applied.
    lp.copyFrom(dialog.getWindow().getAttributes());
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    lp.gravity = Gravity.BOTTOM;
    dialog.getWindow().setAttributes(lp);
    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    GridView list = dialog.findViewById(R.id.add_item);
    // A new adapter is built on each open over the current arrayList_std, so a reply from getStd
    // that arrives later shows up the next time the dialog is opened.
    adapter = new Std_Adapter(this, arrayList_std);
    list.setAdapter(adapter);
    dialog.show();
  }

  /**
   * Loads the class list through get_Home with the account id and stores getStandard() in
   * arrayList_std.
   */
  public void getStd() {
    RS_Application.preExecute(this);
    Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build();
    Api api = retrofit.create(Api.class);

    // The first two arguments are passed as "" and "1"; their meaning is defined by the Api
    // interface.
    retrofit2.Call<Home_Model> call = api.get_Home("", "1", sp.getString("id", ""));
    call.enqueue(new Callback<Home_Model>() {
      @Override
      public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
        // A missing body is sent to onFailure so that postExecute still runs and every preExecute
        // stays paired with one postExecute.
        if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
        // Replaces the list reference, which is why showDialog_std builds its adapter over the
        // field on each open.
        arrayList_std = response.body().getStandard();
        RS_Application.postExecute();
      }

      @Override
      public void onFailure(Call<Home_Model> call, Throwable t) {
        RS_Application.postExecute();
      }

    });
  }

  /**
   * Grid adapter for the class dialog; tapping an item picks that class for the whole activity.
   */
  public class Std_Adapter extends BaseAdapter {

    private Context context;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    ArrayList<Standard_Model> items;

    /**
     * Holds the caller's list by reference, so getCount and getView reflect that list as it
     * stands.
     */
    public Std_Adapter(Context context, ArrayList<Standard_Model> items) {
      this.context = context;
      this.items = items;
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

      // Recycled item views are reused and only inflated when convertView is null; the text and
      // click listener are set again every time, so a recycled view never keeps an earlier
      // position.
      View v = convertView;
      if (v == null) {

        LayoutInflater vi = LayoutInflater.from(context);
        v = vi.inflate(R.layout.std_item, parent, false);
      }

      // The adapter's own preference handle is refreshed on each getView and is the one used in
      // the click handler.
      sp = PreferenceManager.getDefaultSharedPreferences(context);
      ed = sp.edit();

      final TextView txt_name = v.findViewById(R.id.txt_name);
      final RelativeLayout liner = v.findViewById(R.id.liner);

      txt_name.setText(items.get(position).getStd());

      PushDownAnim.setPushDownAnimTo(liner).setScale(MODE_SCALE, 0.89f).
          setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Writes both the id and the label, so std_id and the stored standard stay
              // consistent with the text shown in classes.
              ed.putString("standard_id", items.get(position).getId());
              ed.putString("standard", items.get(position).getStd());
              ed.commit();
              classes.setText(items.get(position).getStd());
              // std_id is the value getUpdateProfile sends, so a new pick takes effect on the next
              // contact update.
              std_id = items.get(position).getId();
              dialog.dismiss();
            }
          });

      return v;
    }
  }

  /**
   * Sends the contact fields, then rewrites preferences and views from the server's reply, so the
   * screen shows what the server kept rather than what was typed.
   */
  public void getUpdateProfile() {
    RS_Application.preExecute(this);
    Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build();
    Api api = retrofit.create(Api.class);
    // gender comes from the spinner listener and std_id from preferences or the class grid; dob is
    // sent in its displayed day-month-year form.
    retrofit2.Call<Home_Model> call = api.get_Update_profile(sp.getString("id", ""), edit_name.getText().toString(), email.getText().toString(),
        address.getText().toString(), dob.getText().toString(), gender, city.getText().toString(), std_id
        , fathemobileno.getText().toString(), fathename.getText().toString(), mothermobiloe.getText().toString(),
        mothername.getText().toString());
    call.enqueue(new Callback<Home_Model>() {
      @Override
      public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
        // A null body goes through onFailure so the paired postExecute still runs; nothing is
        // written in that case.
        if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }

        // The preference keys written here ("Name", "standard", "email" and others) are shared
        // with other code, so renaming one breaks those readers.
        ed.putString("Name", response.body().getName());
        ed.putString("standard", response.body().getStd_name());
        ed.putString("email", response.body().getEmail());
        ed.putString("dob", response.body().getDob());
        ed.putString("gender", response.body().getGender());
        ed.putString("address", response.body().getLocation());
        ed.putString("city", response.body().getCity());
        ed.commit();

        // Both the editable name and the gradient header are refreshed, and the class header is
        // prefixed with "Class " as in onCreate.
        edit_name.setText(response.body().getName());
        name.setText(response.body().getName());
        std.setText("Class " + response.body().getStd_name());
        classes.setText(response.body().getStd_name());
        email.setText(response.body().getEmail());
        dob.setText(response.body().getDob());
        address.setText(response.body().getLocation());
        city.setText(response.body().getCity());

        fathemobileno.setText(response.body().getFather_mo_no());
        fathename.setText(response.body().getFather_name());
        mothermobiloe.setText(response.body().getMother_mo_no());
        mothername.setText(response.body().getMother_name());
        str_gender = response.body().getGender();
        // Maps the returned gender to a spinner index: "Other" gives 2, "Male" gives 1, and any
        // other value, including "Female", gives 0. This call is not wrapped in a try, unlike the
        // one in getProfile.
        if (str_gender.equalsIgnoreCase("Other")) {
          pos_gender = 2;
        } else if (str_gender.equalsIgnoreCase("Male")) {
          pos_gender = 1;
        } else {
          pos_gender = 0;
        }

        // A fresh adapter is set before setSelection so the spinner shows the server's gender.
        ArrayAdapter aa = new ArrayAdapter(Update_profile.this, R.layout.item_spinner, genders);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(aa);
        spinner.setSelection(pos_gender);

        Toast.makeText(Update_profile.this, "Update Contact Info Successfully.", Toast.LENGTH_SHORT).show();

        RS_Application.postExecute();
      }

      @Override
      public void onFailure(Call<Home_Model> call, Throwable t) {
        RS_Application.postExecute();

      }
    });
  }

  /**
   * Sends school, board and coaching id with the account id, then stores and shows the server's
   * values under "school", "coaching_id" and "university".
   */
  public void getUpdateOrganization() {
    RS_Application.preExecute(this);
    Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build();
    Api api = retrofit.create(Api.class);
    retrofit2.Call<Home_Model> call = api.get_edit_organization(sp.getString("id", ""),
        school.getText().toString(), university.getText().toString(), coaching_id.getText().toString());
    call.enqueue(new Callback<Home_Model>() {
      @Override
      public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
        // A null body goes to onFailure, keeping preExecute and postExecute paired.
        if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }

        // getBoard() is stored under the "university" key and shown in the university field.
        ed.putString("school", response.body().getSchool_clg());
        ed.putString("coaching_id", response.body().getCoaching_id());
        ed.putString("university", response.body().getBoard());
        ed.commit();

        school.setText(response.body().getSchool_clg());
        coaching_id.setText(response.body().getCoaching_id());
        university.setText(response.body().getBoard());

        Toast.makeText(Update_profile.this, "Update Organization Successfully.", Toast.LENGTH_SHORT).show();
        RS_Application.postExecute();
      }

      @Override
      public void onFailure(Call<Home_Model> call, Throwable t) {
        RS_Application.postExecute();
      }
    });
  }

  /**
   * Sends the selected institute_code and the new password for this account; the click handler has
   * already checked it against the old password and the confirm field.
   */
  public void getUpdatePassword() {
    RS_Application.preExecute(this);
    Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build();
    Api api = retrofit.create(Api.class);
    // confirm_password is sent instead of new_password; the click handler only gets here when the
    // two are equal.
    retrofit2.Call<Home_Model> call = api.get_update_institute(sp.getString("id", ""),
        institute_code, confirm_password.getText().toString());
    call.enqueue(new Callback<Home_Model>() {
      @Override
      public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
        if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
        // A toast appears only when getSuccess() is "1"; any other value ends silently after
        // postExecute.
        if ("1".equals(response.body().getSuccess())) {
          Toast.makeText(Update_profile.this, "Update Password Successfully.", Toast.LENGTH_SHORT).show();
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
   * Starts home without calling super, so this activity is not finished and stays in the back
   * stack below home.
   */
  @Override
  public void onBackPressed() {
    Intent i = new Intent(this, home.class);
    startActivity(i);
  }

  /**
   * Loads the full profile for the account id into the contact and organization fields, the gender
   * spinner, both images and the institute spinner.
   */
  public void getProfile() {
    RS_Application.preExecute(this);
    Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build();
    Api api = retrofit.create(Api.class);
    retrofit2.Call<Home_Model> call = api.get_all_data(sp.getString("id", ""));
    call.enqueue(new Callback<Home_Model>() {
      @Override
      public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
        // A null body goes through onFailure so that postExecute still runs.
        if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }

        edit_name.setText(response.body().getName());
        name.setText(response.body().getName());
        email.setText(response.body().getEmail());
        dob.setText(response.body().getDob());
        address.setText(response.body().getLocation());
        city.setText(response.body().getCity());
        school.setText(response.body().getSchool_clg());
        coaching_id.setText(response.body().getCoaching_id());
        university.setText(response.body().getBoard());
        str_gender = response.body().getGender();

        fathemobileno.setText(response.body().getFather_mo_no());
        fathename.setText(response.body().getFather_name());
        mothermobiloe.setText(response.body().getMother_mo_no());
        mothername.setText(response.body().getMother_name());

        // Any exception from here on, for example a null gender or a null institute list, jumps to
        // the empty catch, skipping the rest of the block, but postExecute still runs after it.
        try {
          if (str_gender.equalsIgnoreCase("Other")) {
            pos_gender = 2;
          } else if (str_gender.equalsIgnoreCase("Male")) {
            pos_gender = 1;
          } else {
            pos_gender = 0;
          }
          // Uses the adapter already set in onCreate; only the selection changes.
          spinner.setSelection(pos_gender);

          // getImage() goes to zoom and getImage2() to zoom1, the same pairing the two upload
          // tasks use; bg26 is shown if a load fails.
          Picasso.with(Update_profile.this).load(response.body().getImage()).error(R.drawable.bg26).into(zoom);
          Picasso.with(Update_profile.this).load(response.body().getImage2()).error(R.drawable.bg26).into(zoom1);
          // Only image2 is cached, under "image", the same key UploadFileToServerimage1 writes.
          ed.putString("image", response.body().getImage2()).commit();

          // institute is appended to rather than cleared, so the names and arrayList_Institute
          // stay matched by index only while this runs once per activity.
          arrayList_Institute = response.body().getInstituteList();
          for (int i = 0; i < arrayList_Institute.size(); i++) {
            institute.add(arrayList_Institute.get(i).getInstitute_name());
          }
          ArrayAdapter aa = new ArrayAdapter(Update_profile.this, R.layout.item_spinner, institute);
          aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
          institute_spinner.setAdapter(aa);

          // Selecting an institute, including the automatic first selection once the adapter is
          // set, loads that institute's password and code for the password section.
          institute_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
              // Position indexes arrayList_Institute directly, which holds because the names were
              // added in the same order.
              institute_password = arrayList_Institute.get(position).getInstitute_password();
              institute_code = arrayList_Institute.get(position).getInstitute_code();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
          });
        } catch (Exception e) {
        }

        // Runs on the success path even after the catch, matching the preExecute at the start of
        // getProfile.
        RS_Application.postExecute();
      }

      @Override
      public void onFailure(Call<Home_Model> call, Throwable t) {
        RS_Application.postExecute();

      }
    });
  }
}

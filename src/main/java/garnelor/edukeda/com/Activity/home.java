package garnelor.edukeda.com.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import garnelor.edukeda.com.R;

/**
 * The main screen after sign-in.
 */
public class home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}

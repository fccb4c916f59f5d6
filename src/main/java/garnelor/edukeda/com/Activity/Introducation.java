/*
 * Opens a paged intro screen whose pages come from MyPagerAdapter. The pager starts at the page in
 * the "pos" extra, and the dot indicator starts at the "pos1" extra. On API 21 and later the
 * window draws under a transparent status bar, and it is always marked secure against screenshots.
 */
package garnelor.edukeda.com.Activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import garnelor.edukeda.com.Adapter.MyPagerAdapter;
import garnelor.edukeda.com.R;

public class Introducation extends AppCompatActivity {
    FragmentPagerAdapter adapterViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        ViewPager vpPager = findViewById(R.id.vpPager);
        PageIndicatorView pageIndicator=findViewById(R.id.pageIndicatorView);
        // Both extras must be present as decimal strings. A missing one yields null, and
        // Integer.parseInt then throws NumberFormatException, ending onCreate. The indicator and
        // the pager read separate extras, so callers must set both.
        pageIndicator.setSelection(Integer.parseInt(getIntent().getStringExtra("pos1")));
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());

        vpPager.setAdapter(adapterViewPager);
        vpPager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("pos")));
    }
}

package garnelor.edukeda.com.Fragment;

import android.content.Intent;

import garnelor.edukeda.com.R;

/**
 * Intro page 3 of 4: its picture and the way to the next page.
 */
public class fragment_intro3_img extends IntroPage {

    public static fragment_intro3_img newInstance(String title) {
        return withTitle(new fragment_intro3_img(), title);
    }

    @Override
    int layout() {
        return R.layout.fragment_intro3_img;
    }

    @Override
    Intent next() {
        return page("3");
    }
}

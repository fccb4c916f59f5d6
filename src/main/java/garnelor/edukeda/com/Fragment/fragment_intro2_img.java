package garnelor.edukeda.com.Fragment;

import android.content.Intent;

import garnelor.edukeda.com.R;

/**
 * Intro page 2 of 4: its picture and the way to the next page.
 */
public class fragment_intro2_img extends IntroPage {

    public static fragment_intro2_img newInstance(String title) {
        return withTitle(new fragment_intro2_img(), title);
    }

    @Override
    int layout() {
        return R.layout.fragment_intro2_img;
    }

    @Override
    Intent next() {
        return page("2");
    }
}

package garnelor.edukeda.com.Fragment;

import android.content.Intent;

import garnelor.edukeda.com.Activity.register;
import garnelor.edukeda.com.R;

/**
 * Intro page 4 of 4: its picture and the way on to sign-in.
 */
public class fragment_intro4_img extends IntroPage {

    public static fragment_intro4_img newInstance(String title) {
        return withTitle(new fragment_intro4_img(), title);
    }

    @Override
    int layout() {
        return R.layout.fragment_intro4_img;
    }

    @Override
    Intent next() {
        return new Intent(getActivity(), register.class);
    }
}

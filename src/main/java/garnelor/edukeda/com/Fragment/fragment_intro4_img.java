package garnelor.edukeda.com.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Activity.register;
import garnelor.edukeda.com.R;

/**
 * Intro page 4 of 4: its picture and the way on.
 */
public class fragment_intro4_img extends Fragment {

    public static fragment_intro4_img newInstance(String title) {
        fragment_intro4_img fragment = new fragment_intro4_img();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro4_img, container, false);
        PushDownAnim.setPushDownAnimTo(view.findViewById(R.id.next)).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), register.class));
                getActivity().finish();
            }
        });
        return view;
    }
}

package garnelor.edukeda.com.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Activity.Introducation;
import garnelor.edukeda.com.R;

/**
 * An intro page: its picture, and a button that leads on (to the next page, or to sign-in).
 */
abstract class IntroPage extends Fragment {

    /** The page's layout. */
    abstract int layout();

    /** Where the page's button leads. */
    abstract Intent next();

    static <T extends IntroPage> T withTitle(T page, String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        page.setArguments(args);
        return page;
    }

    /** The intro restarted on the given page. */
    Intent page(String position) {
        return new Intent(getActivity(), Introducation.class).putExtra("pos1", position).putExtra("pos", position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        PushDownAnim.setPushDownAnimTo(view.findViewById(R.id.next)).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(next());
                getActivity().finish();
            }
        });
        return view;
    }
}

/*
 * Shows corner items as tappable thumbnails in a BaseAdapter and opens Edu_corner_play_Activity
 * for the item tapped. getCount and getView both read the visible list Imageid. array_b keeps a
 * snapshot of the items given at construction, and filter rebuilds Imageid from that snapshot on
 * each query. filter may be called at any time; it swaps in a new Imageid and asks the view to
 * redraw.
 */
package garnelor.edukeda.com.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Activity.Edu_corner_play_Activity;
import garnelor.edukeda.com.Model.Corners_Model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;
import java.util.Locale;

public class Edu_corner_list_Adapter extends BaseAdapter {
    private Activity context;
    /**
     * The list shown now. filter replaces it with a new list, so after the first filter it is no
     * longer the list passed to the constructor.
     */
    ArrayList<Corners_Model> Imageid;
    /**
     * Snapshot filled once in the constructor. Items the caller adds to its own list later never
     * reach filter.
     */
    ArrayList<Corners_Model> array_b;

    public Edu_corner_list_Adapter(Activity context, ArrayList<Corners_Model> Imageid) {
        this.context = context;
        this.Imageid = Imageid;
        array_b = new ArrayList<Corners_Model>();
        array_b.addAll(Imageid);
    }

    @Override
    public int getCount() {
        return Imageid.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is; item_subject4 is inflated only when there is no view to
        // reuse.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_subject4, viewGroup, false);
        }

        RelativeLayout relativeLayout = view.findViewById(R.id.card);
        ImageView icon = view.findViewById(R.id.img);

        // If the load fails, Picasso shows logo_login instead.
        Picasso.with(context).load(Imageid.get(position).getImage())
                .error(R.drawable.logo_login).into(icon);


        // The card shrinks to 0.89 of its size while pressed. The listener captures the position
        // this row was bound with, and sends that item's id, video, description, title and created
        // values.
        PushDownAnim.setPushDownAnimTo(relativeLayout)
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Edu_corner_play_Activity.class);
                        intent.putExtra("id", Imageid.get(position).getId());
                        intent.putExtra("video_id", Imageid.get(position).getVideo());
                        intent.putExtra("des", Imageid.get(position).getDescription());
                        intent.putExtra("title", Imageid.get(position).getTitle());
                        intent.putExtra("date", Imageid.get(position).getCreated());
                        context.startActivity(intent);
                    }
                });


        return view;
    }


    // Filter Class
    public void filter(String charText) {
        // Both the query and each title are lowered with the default locale, so matching ignores
        // case; a null query throws here. Example: "Al" becomes "al", which keeps "Algebra Basics"
        // and drops "Biology".
        charText = charText.toLowerCase(Locale.getDefault());
        Imageid = new ArrayList<Corners_Model>();
        // An empty query brings back every snapshot item in its original order.
        if (charText.length() == 0) {
            Imageid.addAll(array_b);
        } else {
            for (Corners_Model wp : array_b) {
                if (wp.getTitle().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    Imageid.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}

/*
 * Fills a related-items list with one item_releted_video1 row per corner item, showing the item's
 * title and thumbnail. Tapping a row starts Edu_corner_play_Activity with the same five extras the
 * other corner adapters send: id, video_id, des, title and date. The caller's list is kept as is
 * and only read here.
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
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Activity.Edu_corner_play_Activity;
import garnelor.edukeda.com.Model.Corners_Model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;

public class Educorner_Releted_Adapter extends BaseAdapter {
    private Activity context;
    /**
     * Read by every getCount and getView call, so changes the caller makes appear only after
     * notifyDataSetChanged.
     */
    private final ArrayList<Corners_Model> Imageid;

    public Educorner_Releted_Adapter(Activity context, ArrayList<Corners_Model> Imageid) {
        this.context = context;
        this.Imageid = Imageid;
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
        // convertView is reused when the ListView passes one in; a new row is inflated only when
        // none is given.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_releted_video1, viewGroup, false);
        }

        ImageView img = view.findViewById(R.id.img);
        RelativeLayout card = view.findViewById(R.id.card);

        ((TextView) view.findViewById(R.id.txt)).setText(Imageid.get(position).getTitle());
        // No error image is set here, unlike Edu_corner_list_Adapter.
        Picasso.with(context).load(Imageid.get(position).getImage())
                .into(img);


        // The whole card scales to 0.89 while held, and its click uses the position this row was
        // bound with.
        PushDownAnim.setPushDownAnimTo(card)
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            finalize();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        // Built fresh on every tap from the item at that position.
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
}

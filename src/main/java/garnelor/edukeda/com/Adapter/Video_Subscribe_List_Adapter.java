/*
 * Fills an adapter-backed list with VIdeo_Model items in item_library cells. Each cell shows the
 * title and a thumbnail loaded with Picasso, falling back to logo_login, and has a card that
 * shrinks when pressed. Tapping the card opens Video_detail with the item's video id, video, video
 * type and institute code. getItem and getItemId both return the position itself rather than the
 * model.
 */
package garnelor.edukeda.com.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Activity.Video_detail;
import garnelor.edukeda.com.Model.VIdeo_Model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;

public class Video_Subscribe_List_Adapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; getCount and getView index it directly.
     */
    ArrayList<VIdeo_Model> Imageid;

    public Video_Subscribe_List_Adapter(Context context, ArrayList<VIdeo_Model> Imageid) {
        this.context = context;
        this.Imageid = Imageid;
    }

    @Override
    public int getCount() {
        return Imageid.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint("ResourceType")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A non-null convertView is reused, so the child lookups below run on every call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_library, parent, false);

        }

        ImageView img = view.findViewById(R.id.img);
        CardView card = view.findViewById(R.id.card);
        TextView txt = view.findViewById(R.id.txt);


        txt.setText(Imageid.get(position).getTitle());

        try {
            // error() shows logo_login if the load fails, and any exception thrown while building
            // the request is caught, leaving the image view as it was.
            Picasso.with(context).load(Imageid.get(position).getVideo_img()).error(R.drawable.logo_login).into(img);
        } catch (Exception e) {

        }

        // The listener is replaced on each getView, so a reused cell opens the item at its current
        // position.
        PushDownAnim.setPushDownAnimTo(card)
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            this.finalize();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        Intent intent =new Intent(context, Video_detail.class);
                        // The same four extra keys are sent to Video_detail by the
                        // continue-watching and related adapters.
                        intent.putExtra("id",Imageid.get(position).getVideo_id());
                        intent.putExtra("video_id",Imageid.get(position).getVideo());
                        intent.putExtra("video_type",Imageid.get(position).getVideo_type());
                        intent.putExtra("institute_code",Imageid.get(position).getInstitute_code());
                        context.startActivity(intent);

                    }
                });
        return view;

    }

}

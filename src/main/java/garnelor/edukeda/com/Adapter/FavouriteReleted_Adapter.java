/*
 * Lists favourite video models in item_releted_video rows, each showing a title, the getTeach_by
 * text and a thumbnail. Tapping a row starts FavouriteVideo_detail with the video's id, video,
 * video type and institute code. Unlike the favourite RecyclerView adapters, it sends no "status"
 * extra. The caller's list is read directly and never changed here.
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

import garnelor.edukeda.com.Activity.FavouriteVideo_detail;
import garnelor.edukeda.com.Model.VIdeo_Model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;

public class FavouriteReleted_Adapter extends BaseAdapter {
    private Activity context;
    /**
     * Read on every getCount and getView call; the caller must call notifyDataSetChanged after it
     * changes this list.
     */
    private final ArrayList<VIdeo_Model> Imageid;

    public FavouriteReleted_Adapter(Activity context, ArrayList<VIdeo_Model> Imageid) {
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
        // A row passed in by the ListView is reused; item_releted_video is inflated only when
        // there is none.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_releted_video, viewGroup, false);
        }

        ImageView img = view.findViewById(R.id.img);
        RelativeLayout card = view.findViewById(R.id.card);
        TextView txt = view.findViewById(R.id.txt);
        TextView txt1 = view.findViewById(R.id.txt1);

        // The title goes into txt and getTeach_by into txt1.
        txt.setText(Imageid.get(position).getTitle());
        txt1.setText(Imageid.get(position).getTeach_by());
        // No fallback image is given for a failed load.
        Picasso.with(context).load(Imageid.get(position).getVideo_img())
                .into(img);


        // The card scales to 0.89 while pressed, and the click handler is set again for the
        // position of every row bound.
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
                        Intent intent = new Intent(context, FavouriteVideo_detail.class);
                        // "id" carries getVideo_id(), the same mapping the other favourite
                        // adapters use for FavouriteVideo_detail.
                        intent.putExtra("id", Imageid.get(position).getVideo_id());
                        intent.putExtra("video_id", Imageid.get(position).getVideo());
                        intent.putExtra("video_type", Imageid.get(position).getVideo_type());
                        intent.putExtra("institute_code", Imageid.get(position).getInstitute_code());
                        context.startActivity(intent);
                    }
                });


        return view;
    }
}

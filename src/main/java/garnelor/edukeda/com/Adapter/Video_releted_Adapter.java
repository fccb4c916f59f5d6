/*
 * Lists related videos as item_releted_video cards. Each card shows the title, the teacher text
 * and a Picasso-loaded thumbnail. Pressing a card scales it down and opens Video_detail with the
 * item's id, video, video type and institute code. The VIdeo_Model list is kept by reference and
 * indexed by adapter position.
 */
package garnelor.edukeda.com.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Activity.Video_detail;
import garnelor.edukeda.com.Model.VIdeo_Model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;

public class Video_releted_Adapter extends RecyclerView.Adapter<Video_releted_Adapter.ViewHolder> {

    /**
     * Caller's list; sizes and positions come straight from it.
     */
    private final ArrayList<VIdeo_Model> Imageid;

    Activity context;

    public Video_releted_Adapter(Activity activity, ArrayList<VIdeo_Model> imageid) {

        context = activity;
        Imageid = imageid;


    }

    @Override
    public Video_releted_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_releted_video, parent, false);

        return new Video_releted_Adapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final Video_releted_Adapter.ViewHolder holder, final int position) {

        // Both text fields are set on every bind, so recycled rows never keep old text.
        holder.txt.setText(Imageid.get(position).getTitle());
        holder.txt1.setText(Imageid.get(position).getTeach_by());

        Picasso.with(context).load(Imageid.get(position).getVideo_img()).into(holder.img);

        // Cards shrink to 0.89 scale while pressed; the click then goes to the listener.
        PushDownAnim.setPushDownAnimTo(holder.card)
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
                        // Unlike Video_Subscribe_List_Adapter, which also holds VIdeo_Model, this
                        // adapter sends getId() rather than getVideo_id() as "id".
                        intent.putExtra("id",Imageid.get(position).getId());
                        intent.putExtra("video_id",Imageid.get(position).getVideo());
                        intent.putExtra("video_type",Imageid.get(position).getVideo_type());
                        intent.putExtra("institute_code",Imageid.get(position).getInstitute_code());

                        context.startActivity(intent);

                    }
                });


    }

    @Override
    public int getItemCount() {
        return Imageid.size();
    }

    /**
     * Holds the four views looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt;
        public TextView txt1;

        ImageView img;
        RelativeLayout card;

        public View layout;
        public ViewHolder(View v) {
            super(v);
            layout = v;


            img = v.findViewById(R.id.img);
            card = v.findViewById(R.id.card);
            txt = v.findViewById(R.id.txt);
            txt1 = v.findViewById(R.id.txt1);

        }
    }
}

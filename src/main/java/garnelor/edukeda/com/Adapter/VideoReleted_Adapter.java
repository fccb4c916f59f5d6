/*
 * Lists videos related to the current one in a plain list view. Each row shows the title, the
 * teacher's name and a thumbnail that Picasso loads asynchronously. Tapping a row starts
 * Video_detail with the video's id, video reference, video type and institute code as extras.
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

import garnelor.edukeda.com.Activity.Video_detail;
import garnelor.edukeda.com.Model.VIdeo_Model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;

public class VideoReleted_Adapter extends BaseAdapter {
    private final ArrayList<VIdeo_Model> Imageid;
    /**
     * This is an Activity rather than a plain Context, which lets startActivity run without
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Activity context;

    public VideoReleted_Adapter(Activity context, ArrayList<VIdeo_Model> imageid) {
        this.context = context;
        this.Imageid = imageid;
    }

    public int getCount() {
        return this.Imageid.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position, not the VIdeo_Model.
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_releted_video, parent, false);
        }
        ImageView img = convertView.findViewById(R.id.img);
        RelativeLayout card = convertView.findViewById(R.id.card);
        TextView txt = convertView.findViewById(R.id.txt);
        TextView txt1 = convertView.findViewById(R.id.txt1);
        txt.setText(this.Imageid.get(position).getTitle());
        txt1.setText(this.Imageid.get(position).getTeach_by());
        // Picasso loads the image off the main thread; when a recycled ImageView is reused,
        // Picasso replaces the earlier request for that view, so a stale thumbnail does not
        // overwrite the new one.
        Picasso.with(this.context).load(this.Imageid.get(position).getVideo_img()).into(img);
        // The card scales to 0.89 while pressed, and the click listener is set again on every bind
        // so that it captures this call's position.
        PushDownAnim.setPushDownAnimTo(card).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    finalize();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(VideoReleted_Adapter.this.context, Video_detail.class);
                // These four extra keys are the names under which the detail screen receives the
                // row's data.
                intent.putExtra("id", VideoReleted_Adapter.this.Imageid.get(position).getId());
                intent.putExtra("video_id", VideoReleted_Adapter.this.Imageid.get(position).getVideo());
                intent.putExtra("video_type", VideoReleted_Adapter.this.Imageid.get(position).getVideo_type());
                intent.putExtra("institute_code", VideoReleted_Adapter.this.Imageid.get(position).getInstitute_code());
                VideoReleted_Adapter.this.context.startActivity(intent);
            }
        });
        return convertView;
    }
}

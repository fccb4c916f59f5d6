/*
 * Binds a grid or list of videos into a RecyclerView using item_subject3. Each bind shows a
 * premium badge for paid videos, shows the title, and loads the thumbnail with Picasso. Tapping
 * the card starts Video_detail with the video's id, video reference, type and institute code as
 * extras. The Activity held in context is the one used to start that screen.
 */
package garnelor.edukeda.com.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Activity.Video_detail;
import garnelor.edukeda.com.Model.VIdeo_Model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;

public class Video_Adapter extends RecyclerView.Adapter<Video_Adapter.ViewHolder> {
    Activity context;
    /**
     * The caller's list is kept by reference, so changes must be followed by a notify call for the
     * rows to rebind.
     */
    private final ArrayList<VIdeo_Model> Imageid;

    /**
     * Caches the row's child views once per inflated row, so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout card;
        FrameLayout frame;
        public View layout;
        ImageView img;
        public TextView primium;
        RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        RelativeLayout rly;
        public TextView txt;
        YouTubeThumbnailView youTubeThumbnailView;

        public ViewHolder(View v) {
            super(v);
            this.layout = v;
            this.relativeLayoutOverYouTubeThumbnailView = v.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            this.youTubeThumbnailView = v.findViewById(R.id.youtubevideo);
            this.frame = v.findViewById(R.id.frame);
            this.rly = v.findViewById(R.id.rly);
            this.img = v.findViewById(R.id.img);
            this.card = v.findViewById(R.id.card);
            this.txt = v.findViewById(R.id.txt);
            this.primium = v.findViewById(R.id.primium);
        }
    }

    public Video_Adapter(Activity context, ArrayList<VIdeo_Model> imageid) {
        this.context = context;
        this.Imageid = imageid;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject3, parent, false));
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {
        // is_paid must be non-null; only "1", in any case, shows the badge.
        if (this.Imageid.get(position).getIs_paid().equalsIgnoreCase("1")) {
            // Visibility is set in both branches because a recycled holder keeps whatever state
            // the previous row left behind.
            holder.primium.setVisibility(View.VISIBLE);
        } else {
            holder.primium.setVisibility(View.GONE);
        }
        holder.txt.setVisibility(View.VISIBLE);
        // Prefixing an empty string turns a null title into the text "null" instead of throwing.
        holder.txt.setText("" + this.Imageid.get(position).getTitle());
        Picasso.with(this.context).load(this.Imageid.get(position).getVideo_img()).into(holder.img);
        // The listener is replaced on every bind and captures the bound position, so the list must
        // be rebound after it changes for a tap to reach the right row.
        PushDownAnim.setPushDownAnimTo(holder.card).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    finalize();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(Video_Adapter.this.context, Video_detail.class);
                // These are the same four extras the other video adapters send to Video_detail.
                intent.putExtra("id", Video_Adapter.this.Imageid.get(position).getId());
                intent.putExtra("video_id", Video_Adapter.this.Imageid.get(position).getVideo());
                intent.putExtra("video_type", Video_Adapter.this.Imageid.get(position).getVideo_type());
                intent.putExtra("institute_code", Video_Adapter.this.Imageid.get(position).getInstitute_code());
                Video_Adapter.this.context.startActivity(intent);
            }
        });
    }

    /**
     * Equals the current size of the shared list, so an empty list shows no rows.
     */
    public int getItemCount() {
        return this.Imageid.size();
    }
}

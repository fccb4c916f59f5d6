/*
 * Shows videos in a RecyclerView as thumbnail-only cards built from the same item_subject3 layout
 * as Video_Adapter. Unlike Video_Adapter, binding sets no title text and no premium badge; it only
 * loads the thumbnail with Picasso and wires the tap. Tapping a card starts Video_detail with the
 * video's id, video reference, type and institute code, using the held Activity to start it.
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

public class Video_List_Adapter extends RecyclerView.Adapter<Video_List_Adapter.ViewHolder> {
    Activity context;
    /**
     * The caller's list is kept by reference, and getItemCount reads its current size.
     */
    private final ArrayList<VIdeo_Model> Imageid;

    /**
     * Looks up the row's child views once when a row is inflated; only card and img are used when
     * binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout card;
        FrameLayout frame;
        public View layout;
        ImageView img;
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
        }
    }

    /**
     * An Activity is required so that startActivity in the click handler can run without a
     * new-task flag.
     */
    public Video_List_Adapter(Activity context, ArrayList<VIdeo_Model> imageid) {
        this.context = context;
        this.Imageid = imageid;
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView adds the view to the parent
     * itself.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one view type and one layout, so viewType is ignored.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject3, parent, false));
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Picasso loads the thumbnail asynchronously and replaces any earlier request for a
        // recycled ImageView.
        Picasso.with(this.context).load(this.Imageid.get(position).getVideo_img()).into(holder.img);
        // The card shrinks to 0.89 while pressed; the listener is reset on each bind so it holds
        // the current row's position.
        PushDownAnim.setPushDownAnimTo(holder.card).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    finalize();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(Video_List_Adapter.this.context, Video_detail.class);
                // The id, video reference, video type and institute code are sent under the keys
                // the detail screen receives.
                intent.putExtra("id", Video_List_Adapter.this.Imageid.get(position).getId());
                intent.putExtra("video_id", Video_List_Adapter.this.Imageid.get(position).getVideo());
                intent.putExtra("video_type", Video_List_Adapter.this.Imageid.get(position).getVideo_type());
                intent.putExtra("institute_code", Video_List_Adapter.this.Imageid.get(position).getInstitute_code());
                Video_List_Adapter.this.context.startActivity(intent);
            }
        });
    }

    /**
     * Equals the size of the shared list at the moment it is asked; an empty list shows nothing.
     */
    public int getItemCount() {
        return this.Imageid.size();
    }
}

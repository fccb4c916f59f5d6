/*
 * Shows Video_data_Model items as item_subject3 cards. Each card has a premium badge driven by
 * getIs_paid() and a thumbnail loaded by Picasso. Pressing a card scales it down and opens
 * Video_detail with the item's video id, video, type and institute code. The list passed in is
 * kept by reference, and every bind and click indexes it by position.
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
import garnelor.edukeda.com.Model.Video_data_Model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;

public class Video_continue_watching_Adapter extends RecyclerView.Adapter<Video_continue_watching_Adapter.ViewHolder> {

    /**
     * Caller's list; getItemCount reports its size directly.
     */
    private final ArrayList<Video_data_Model> Imageid;

    Activity context;

    public Video_continue_watching_Adapter(Activity activity, ArrayList<Video_data_Model> imageid) {

        context = activity;
        Imageid = imageid;


    }

    @Override
    public Video_continue_watching_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject3, parent, false);

        return new Video_continue_watching_Adapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final Video_continue_watching_Adapter.ViewHolder holder, final int position) {


        // The badge visibility is set in both branches because rows are recycled; "1" (case
        // ignored) shows it, and any other value such as "0" hides it. getIs_paid() must not be
        // null, since it is the receiver of equalsIgnoreCase.
        if (Imageid.get(position).getIs_paid().equalsIgnoreCase("1")){
            holder.primium.setVisibility(View.VISIBLE);

        }else {
            holder.primium.setVisibility(View.GONE);
        }
        // Loaded on each bind so a recycled card does not keep the previous item's image.
        Picasso.with(context).load(Imageid.get(position).getVideo_img()).into(holder.img);
        // PushDownAnim scales the card to 0.89 on press and hands the click to the listener below.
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
                        // getVideo_id() goes out as "id" and getVideo() as "video_id"; these are
                        // two separate fields of the model.
                        intent.putExtra("id",Imageid.get(position).getVideo_id());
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
     * Caches view lookups once per inflated item_subject3 row so binding skips findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt;
        public TextView primium;
        YouTubeThumbnailView youTubeThumbnailView;
        RelativeLayout rly;
        RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        ImageView img;
        RelativeLayout card;
        FrameLayout frame;
        public View layout;
        public ViewHolder(View v) {
            super(v);
            layout = v;
            relativeLayoutOverYouTubeThumbnailView = layout.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            youTubeThumbnailView = layout.findViewById(R.id.youtubevideo);
            frame = v.findViewById(R.id.frame);
            rly = v.findViewById(R.id.rly);
            img = v.findViewById(R.id.img);
            card = v.findViewById(R.id.card);
            txt = v.findViewById(R.id.txt);
            // The badge view that onBindViewHolder shows or hides for paid items.
            primium = v.findViewById(R.id.primium);

        }
    }
}

/*
 * RecyclerView adapter over Video_data_Model items, shown in item_subject5 cells. Binding fills
 * only the thumbnail and a pressable card. A tap opens FavouriteVideo_detail with "status" set to
 * "0", where Favourite_video_Adapter and Favourite_video_more_Adapter send "1". It keeps two
 * lists: Imageid, which is displayed, and array_b, a snapshot taken at construction. filter
 * rebuilds Imageid from array_b by matching titles, then has the RecyclerView rebind every cell.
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

import garnelor.edukeda.com.Activity.FavouriteVideo_detail;
import garnelor.edukeda.com.Model.Video_data_Model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;
import java.util.Locale;

public class Favourite_Video_continue_watching_Adapter extends RecyclerView.Adapter<Favourite_Video_continue_watching_Adapter.ViewHolder> {
    /**
     * Not final, because filter swaps it for a new list; getItemCount and onBindViewHolder always
     * read the current one.
     */
    private ArrayList<Video_data_Model> Imageid;
    Activity context;
    /**
     * Filled once from the constructor's data and the source for every filter call. It does not
     * follow later changes to the caller's list or to Imageid.
     */
    private ArrayList<Video_data_Model> array_b;


    public Favourite_Video_continue_watching_Adapter(Activity context, ArrayList<Video_data_Model> data) {
        this.context = context;
        this.Imageid = data;
        array_b = new ArrayList<Video_data_Model>();
        array_b.addAll(data);
    }


    @Override
    public Favourite_Video_continue_watching_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subject5, parent, false);

        // Inflation happens only when the RecyclerView has no recycled holder; the view lookups
        // run once per holder.
        return new ViewHolder(v);

    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // No error image is set here, unlike Favourite_video_Adapter and
        // Favourite_video_more_Adapter.
        Picasso.with(context).load(Imageid.get(position).getVideo_img())
                .into(holder.img);


        // The card shrinks to 0.89 while held. The press animation and listener are set again on
        // every bind, so a recycled cell opens the item at its new position.
        PushDownAnim.setPushDownAnimTo(holder.card)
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
                        // "id" takes getVideo_id(), matching Favourite_video_Adapter.
                        intent.putExtra("id", Imageid.get(position).getVideo_id());
                        intent.putExtra("video_id", Imageid.get(position).getVideo());
                        intent.putExtra("video_type", Imageid.get(position).getVideo_type());
                        intent.putExtra("institute_code", Imageid.get(position).getInstitute_code());
                        // "0" tells FavouriteVideo_detail that the tap came from this adapter; the
                        // other two favourite RecyclerView adapters send "1".
                        intent.putExtra("status", "0");
                        context.startActivity(intent);
                    }
                });
    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return Imageid.size();
    }

    /**
     * Holds the views of one item_subject5 cell, looked up once per inflation so that each bind
     * skips findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        ImageView img;

        RelativeLayout card;
        public TextView primium;



        public TextView txt;
        FrameLayout frame;
        YouTubeThumbnailView youTubeThumbnailView;
        RelativeLayout rly;
        RelativeLayout relativeLayoutOverYouTubeThumbnailView;

        public ViewHolder(View v) {
            super(v);
            layout = v;
            // Looked up through layout, which is the same view as v.
            relativeLayoutOverYouTubeThumbnailView =layout.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            youTubeThumbnailView =layout.findViewById(R.id.youtubevideo);
            frame =layout.findViewById(R.id.frame);
            rly =layout.findViewById(R.id.rly);
            img = v.findViewById(R.id.img);
            card = v.findViewById(R.id.card);
            txt = v.findViewById(R.id.txt);
            primium = v.findViewById(R.id.primium);

        }

    }

    // Filter Class
    public void filter(String charText) {
        // Query and titles are both lowered with the default locale, so case is ignored; a null
        // query or a null title throws. Example: "PHY" becomes "phy", which keeps "Physics Unit 1"
        // and drops "Chemistry".
        charText = charText.toLowerCase(Locale.getDefault());
        Imageid = new ArrayList<Video_data_Model>();
        // An empty query restores the whole snapshot in its original order.
        if (charText.length() == 0) {
            Imageid.addAll(array_b);
        } else {
            for (Video_data_Model wp : array_b) {
                if (wp.getTitle().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    Imageid.add(wp);
                }

            }
        }
        // The whole list may have changed, so every visible cell is rebound.
        notifyDataSetChanged();
    }
}

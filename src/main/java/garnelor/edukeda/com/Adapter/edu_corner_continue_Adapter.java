/*
 * Shows Corners_Model items as item_subject5 cards with a search filter over titles. The
 * constructor keeps the caller's list for display and copies its items into array_b. filter() then
 * rebuilds the displayed list from that copy and refreshes the view. A tap on a card opens
 * Edu_corner_play_Activity with the item's id, video, description, title and creation date as
 * extras. The premium badge in the row is always hidden.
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

import garnelor.edukeda.com.Activity.Edu_corner_play_Activity;
import garnelor.edukeda.com.Model.Corners_Model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;
import java.util.Locale;

public class edu_corner_continue_Adapter extends RecyclerView.Adapter<edu_corner_continue_Adapter.ViewHolder> {


    /**
     * Not final because filter() swaps in a new list; until the first filter it is the caller's
     * own list.
     */
    private ArrayList<Corners_Model> Imageid;
    /**
     * Snapshot of the items taken at construction; filter() reads only this, so items the caller
     * adds later are never searched.
     */
    private final ArrayList<Corners_Model> array_b;
    Activity context;

    public edu_corner_continue_Adapter(Activity activity, ArrayList<Corners_Model> imageid) {

        context = activity;
        Imageid = imageid;
        array_b = new ArrayList<>();
        array_b.addAll(imageid);

    }

    @Override
    public edu_corner_continue_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject5, parent, false);

        return new edu_corner_continue_Adapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final edu_corner_continue_Adapter.ViewHolder holder, final int position) {


        // Set on every bind, so no recycled card shows the badge.
        holder.primium.setVisibility(View.GONE);
        // Loaded on each bind so recycled cards get the current item's image.
        Picasso.with(context).load(Imageid.get(position).getVideo_img()).into(holder.img);
        PushDownAnim.setPushDownAnimTo(holder.card)
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Extras are read from the displayed list, so after filtering they belong
                        // to the filtered item at that position.
                        Intent intent =new Intent(context, Edu_corner_play_Activity.class);
                        intent.putExtra("id",Imageid.get(position).getId());
                        intent.putExtra("video_id",Imageid.get(position).getVideo());
                        intent.putExtra("des",Imageid.get(position).getDescription());
                        intent.putExtra("title",Imageid.get(position).getTitle());
                        intent.putExtra("date",Imageid.get(position).getCreated());

                        context.startActivity(intent);

                    }
                });

    }

    @Override
    public int getItemCount() {
        return Imageid.size();
    }


    /**
     * Caches lookups once per inflated item_subject5 row.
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
            primium = v.findViewById(R.id.primium);

        }
    }

    /**
     * Matches titles by case-insensitive substring against array_b; e.g. with titles "Algebra
     * Basics" and "Biology", filter("ALG") keeps only "Algebra Basics", and filter("") restores
     * both.
     */
    public void filter(String searchText) {
        // The same default locale lowercases both query and titles, so their case folding matches.
        searchText = searchText.toLowerCase(Locale.getDefault());
        // Assigning a new list instead of clearing leaves the caller's original list untouched.
        Imageid = new ArrayList<Corners_Model>();
        if (searchText.length() == 0) {
            this.Imageid.addAll(array_b);
        } else {
            for (Corners_Model wp : array_b) {
                if (wp.getTitle().toLowerCase(Locale.getDefault()).contains(searchText)) {
                    Imageid.add(wp);
                }

            }

        }
        // Every row is rebound, since no finer change notifications are computed.
        notifyDataSetChanged();

    }
}

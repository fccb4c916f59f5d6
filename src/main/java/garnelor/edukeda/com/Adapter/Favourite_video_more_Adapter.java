/*
 * Shows favourite videos as item_subject4 cards in a RecyclerView. Tapping a card opens
 * FavouriteVideo_detail with the video id, the video, its type, the institute code and "status"
 * "1". The adapter keeps the displayed list Imageid and a snapshot array_b taken at construction.
 * filter rebuilds Imageid from array_b by case-insensitive title matching and notifies the
 * RecyclerView. Every filter call starts again from the full snapshot, so narrowing and then
 * widening a query brings back the dropped items.
 */
package garnelor.edukeda.com.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Activity.FavouriteVideo_detail;
import garnelor.edukeda.com.Model.VIdeo_Model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;
import java.util.Locale;

public class Favourite_video_more_Adapter extends RecyclerView.Adapter<Favourite_video_more_Adapter.ViewHolder> {
    /**
     * Swapped by filter, so it refers to the constructor's list only until the first filter call.
     */
    private ArrayList<VIdeo_Model> Imageid;
    Context context;
    /**
     * Copied from data once in the constructor; later additions to the caller's list are not seen
     * by filter.
     */
    private ArrayList<VIdeo_Model> array_b;


    public Favourite_video_more_Adapter(Context context, ArrayList<VIdeo_Model> data) {
        this.context = context;
        this.Imageid = data;
        array_b = new ArrayList<VIdeo_Model>();
        array_b.addAll(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subject4, parent, false);

        return new ViewHolder(v);

    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // If the load fails, logo_login is shown instead.
        Picasso.with(context).load(Imageid.get(position).getVideo_img())
                .error(R.drawable.logo_login).into(holder.imgCar);


        // The press and click sit on the card, not the image, and scale it to 0.89. The listener
        // is set again on each bind, so a recycled cell uses its new position.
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
                        intent.putExtra("id", Imageid.get(position).getVideo_id());
                        intent.putExtra("video_id", Imageid.get(position).getVideo());
                        intent.putExtra("video_type", Imageid.get(position).getVideo_type());
                        intent.putExtra("institute_code", Imageid.get(position).getInstitute_code());
                        // "1" matches Favourite_video_Adapter; the continue-watching adapter sends
                        // "0".
                        intent.putExtra("status", "1");
                        context.startActivity(intent);
                    }
                });
    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return Imageid.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        ImageView imgCar;
        RelativeLayout card;


        public ViewHolder(View v) {
            super(v);
            layout = v;
            imgCar = v.findViewById(R.id.img);
            // card is the R.id.card container that receives the press animation.
            card = v.findViewById(R.id.card);

        }

    }
    // Filter Class
    public void filter(String charText) {
        // A null query or a null title throws. Example: "Bio" becomes "bio", which keeps "Cell
        // Biology" and drops "Algebra".
        charText = charText.toLowerCase(Locale.getDefault());
        Imageid = new ArrayList<VIdeo_Model>();
        // An empty query restores every snapshot item in its original order.
        if (charText.length() == 0) {
            Imageid.addAll(array_b);
        } else {
            for (VIdeo_Model wp : array_b) {
                if (wp.getTitle().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    Imageid.add(wp);
                }

            }
        }
        // Imageid has been replaced, so the RecyclerView redraws all visible cells.
        notifyDataSetChanged();
    }
}

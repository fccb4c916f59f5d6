/*
 * Binds corner items to RecyclerView cells that show only a thumbnail. Tapping a cell starts
 * Edu_corner_play_Activity with the item's id, video, description, title and created values as
 * extras. The adapter keeps the caller's list itself and has no filtering, so the caller has to
 * notify the adapter after it changes that list.
 */
package garnelor.edukeda.com.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Activity.Edu_corner_play_Activity;
import garnelor.edukeda.com.Model.Corners_Model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;

public class Educorner_Adapter extends RecyclerView.Adapter<Educorner_Adapter.ViewHolder> {
    /**
     * The same list object the caller passed in; no copy is made.
     */
    private final ArrayList<Corners_Model> Imageid;
    Context context;


    public Educorner_Adapter(Context context, ArrayList<Corners_Model> data) {
        this.context = context;
        this.Imageid = data;
    }


    @Override
    public Educorner_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_library, parent, false);

        // Each new holder looks up its thumbnail once, so binding does not repeat findViewById.
        return new ViewHolder(v);

    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Get element from your data set at this position and
        // replace the contents of the view with that element
        try {
            // Any exception thrown while starting the load is swallowed, so binding still goes on
            // to attach the click handler. A failed download shows logo_login.
            Picasso.with(context).load(Imageid.get(position).getVideo_img())
                    .error(R.drawable.logo_login).into(holder.imgCar);
        } catch (Exception e) {
        }


        // The press animation and the click are set on the image itself, which is the only view
        // the holder looks up; it scales to 0.89 while pressed.
        PushDownAnim.setPushDownAnimTo(holder.imgCar)
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Edu_corner_play_Activity.class);
                        // These five keys and getters are the same ones Edu_corner_list_Adapter
                        // and Educorner_Releted_Adapter send to the same activity.
                        intent.putExtra("id",Imageid.get(position).getId());
                        intent.putExtra("video_id",Imageid.get(position).getVideo());
                        intent.putExtra("des",Imageid.get(position).getDescription());
                        intent.putExtra("title",Imageid.get(position).getTitle());
                        intent.putExtra("date",Imageid.get(position).getCreated());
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

        public ViewHolder(View v) {
            super(v);
            // layout holds the whole cell view; imgCar is its R.id.img thumbnail.
            layout = v;
            imgCar = v.findViewById(R.id.img);

        }

    }

}

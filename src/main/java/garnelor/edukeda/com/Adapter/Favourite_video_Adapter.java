/*
 * Shows favourite videos as item_library thumbnails in a RecyclerView. Tapping a thumbnail opens
 * FavouriteVideo_detail with the video id, the video, its type, the institute code and "status"
 * "1". The caller's list is used directly, and there is no filtering.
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

import garnelor.edukeda.com.Activity.FavouriteVideo_detail;
import garnelor.edukeda.com.Model.VIdeo_Model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;

public class Favourite_video_Adapter extends RecyclerView.Adapter<Favourite_video_Adapter.ViewHolder> {
    /**
     * The caller's own list; the RecyclerView sees changes to it only after the caller notifies
     * this adapter.
     */
    private final ArrayList<VIdeo_Model> Imageid;
    Context context;

    public Favourite_video_Adapter(Context context, ArrayList<VIdeo_Model> video_modelArrayList) {
        this.context = context;
        this.Imageid = video_modelArrayList;
    }

    @Override
    public Favourite_video_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_library, parent, false);

        return new ViewHolder(v);

    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Get element from your data set at this position and
        // replace the contents of the view with that element
        Picasso.with(context).load(Imageid.get(position).getVideo_img())
                .error(R.drawable.logo_login).into(holder.imgCar);


        // The press animation and click sit on the thumbnail itself, which is the only view the
        // holder looks up; it scales to 0.89.
        PushDownAnim.setPushDownAnimTo(holder.imgCar)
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
                        // The same extra keys as Favourite_video_more_Adapter, with "id" filled
                        // from getVideo_id().
                        intent.putExtra("id", Imageid.get(position).getVideo_id());
                        intent.putExtra("video_id", Imageid.get(position).getVideo());
                        intent.putExtra("video_type", Imageid.get(position).getVideo_type());
                        intent.putExtra("institute_code", Imageid.get(position).getInstitute_code());
                        // "1" here and in Favourite_video_more_Adapter, against "0" from the
                        // continue-watching adapter.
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


        public ViewHolder(View v) {
            super(v);
            layout = v;
            // imgCar is the R.id.img thumbnail, looked up once per inflated cell.
            imgCar = v.findViewById(R.id.img);

        }
    }

}

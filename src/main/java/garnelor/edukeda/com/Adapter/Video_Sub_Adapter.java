/*
 * Shows a list of Video_data_Model items in item_subject2 rows, choosing for each row between a
 * YouTube thumbnail and an image loaded by Picasso. When getVideo_type() is "1" (case ignored),
 * the frame holding the YouTubeThumbnailView is shown. The view is initialized with
 * R.string.API_KEY, and a tap opens the YouTube standalone player. For any other type the rly
 * layout shows getVideo_img(), and a tap starts PlayVideo with the item's getVideo() as
 * "video_id". The adapter keeps the caller's list by reference, so row positions and getItemCount
 * read that same list.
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

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Activity.PlayVideo;
import garnelor.edukeda.com.Model.Video_data_Model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;

public class Video_Sub_Adapter  extends RecyclerView.Adapter<Video_Sub_Adapter.ViewHolder>{

    /**
     * Caller's list, not a copy; every bind and click indexes it by adapter position.
     */
    private final ArrayList<Video_data_Model> Imageid;

    /**
     * Needed as an Activity for startActivity, for reading the API key resource and for
     * Picasso.with.
     */
    Activity context;

    public Video_Sub_Adapter(Activity activity, ArrayList<Video_data_Model> imageid) {

        context = activity;
        Imageid = imageid;


    }

    @Override
    public Video_Sub_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject2, parent, false);

        return new Video_Sub_Adapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final Video_Sub_Adapter.ViewHolder holder, final int position) {

        // getVideo_type() must not be null, since it is the receiver of equalsIgnoreCase; "1"
        // picks the YouTube branch, and any other value, e.g. "2", picks the image branch.
        if (Imageid.get(position).getVideo_type().equalsIgnoreCase("1")){
            // Both visibilities are set in each branch because holders are recycled; a row last
            // bound to the other type would otherwise keep its old layout.
            holder.rly.setVisibility(View.GONE);
            holder.frame.setVisibility(View.VISIBLE);

            // The click goes to the overlay above the thumbnail, and the item's video id is read
            // again from Imageid when tapped.
            holder.relativeLayoutOverYouTubeThumbnailView.setOnClickListener(new View.OnClickListener()

            {
                @Override

                public void onClick(View v)

                {

                    Intent intent = YouTubeStandalonePlayer.createVideoIntent(

                            context, context.getResources().getString(R.string.API_KEY), Imageid.get(position).getVideo());

                    context.startActivity(intent);

                }

            });
            // Thumbnail and overlay are made visible only once the loader delivers the image; on
            // an error their visibility is left unchanged.
            YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener(){

                @Override

                public void onThumbnailError(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {

                }

                @Override

                public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String videoId) {

                    thumbnailView.setVisibility(View.VISIBLE);

                    holder.relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);

                }

            };



            // Initialization runs on every bind and reports back through the listener; only on
            // success does the loader receive the video id and the listener above.
            holder.youTubeThumbnailView.initialize(context.getResources().getString(R.string.API_KEY), new YouTubeThumbnailView.OnInitializedListener()

            {

                @Override

                public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {



                    // getVideo() is the same id passed to the standalone player on tap.
                    youTubeThumbnailLoader.setVideo(Imageid.get(position).getVideo());

                    youTubeThumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);

                }


                @Override

                public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {



                }

            });


        }else {
            holder.frame.setVisibility(View.GONE);
            holder.rly.setVisibility(View.VISIBLE);
            // Reloaded on every bind so a recycled row shows the current item's image.
            Picasso.with(context).load(Imageid.get(position).getVideo_img()).into(holder.img);
            // PushDownAnim scales the card to 0.89 while pressed and forwards the click to this
            // listener.
            PushDownAnim.setPushDownAnimTo(holder.card)
                    .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent =new Intent(context, PlayVideo.class);
                            intent.putExtra("video_id",Imageid.get(position).getVideo());
                            context.startActivity(intent);

                        }
                    });
        }

    }

    @Override
    public int getItemCount() {
        return Imageid.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt;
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

            // Views for both branches exist in every item_subject2 row; binding only toggles which
            // one is visible.
            relativeLayoutOverYouTubeThumbnailView = layout.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            youTubeThumbnailView = layout.findViewById(R.id.youtubevideo);
            frame = v.findViewById(R.id.frame);
            rly = v.findViewById(R.id.rly);
            img = v.findViewById(R.id.img);
            card = v.findViewById(R.id.card);

        }
    }
}

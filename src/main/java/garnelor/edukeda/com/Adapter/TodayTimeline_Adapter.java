/*
 * Binds today's class timeline into a RecyclerView. Each row shows a "from - to" time range, a
 * "subject - title" line, and a status label with a coloured dot. The status is chosen from
 * is_running: "1" means ongoing, "2" means completed, and any other value means upcoming.
 */
package garnelor.edukeda.com.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import garnelor.edukeda.com.Model.TodayTimeline_Model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;

public class TodayTimeline_Adapter extends RecyclerView.Adapter<TodayTimeline_Adapter.ViewHolder> {
    /**
     * The caller's list is kept by reference, so changes to it show up only after the caller
     * notifies the adapter.
     */
    public final ArrayList<TodayTimeline_Model> Imageid;
    Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        TextView time;
        TextView subject;
        TextView status;
        ImageView img;

        public ViewHolder(View v) {
            super(v);
            this.layout = v;
            this.time = v.findViewById(R.id.time);
            this.subject = v.findViewById(R.id.subject);
            this.status = v.findViewById(R.id.status);
            this.img = v.findViewById(R.id.img);
        }
    }

    public TodayTimeline_Adapter(Context context, ArrayList<TodayTimeline_Model> imageid) {
        this.context = context;
        this.Imageid = imageid;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false));
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // A row with from 10:00 and to 11:00 shows "10:00 - 11:00".
        holder.time.setText(this.Imageid.get(position).getFrom_time() + " - " + this.Imageid.get(position).getTo_time());
        holder.subject.setText(this.Imageid.get(position).getSubject() + " - " + this.Imageid.get(position).getTitle());
        Log.e("statuslog",this.Imageid.get(position).getIs_running());
        // is_running must be non-null, because equalsIgnoreCase is called on it here and in the
        // next branch.
        if (this.Imageid.get(position).getIs_running().equalsIgnoreCase("1")) {
            holder.status.setText("ONGOING CLASS");
            holder.img.setImageDrawable(this.context.getResources().getDrawable(R.drawable.green));
        } else if (this.Imageid.get(position).getIs_running().equalsIgnoreCase("2")) {
            holder.status.setText("COMPELETED CLASS");
            holder.img.setImageDrawable(this.context.getResources().getDrawable(R.drawable.black));
        } else {
            // Any value other than "1" or "2", for example "0" or an empty string, is shown as
            // upcoming with the gray dot.
            holder.status.setText("UPCOMING CLASS");
            holder.img.setImageDrawable(this.context.getResources().getDrawable(R.drawable.gray));
        }
    }

    public int getItemCount() {
        return this.Imageid.size();
    }
}

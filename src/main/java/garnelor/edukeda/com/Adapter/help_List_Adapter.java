/*
 * Fills an adapter-backed list with Scor_Model entries in item_help_list cells, showing each
 * entry's query text. Pressing a cell's card scales it down and opens HelpCenter with the entry's
 * id as "id". The list is kept by reference, and getItem and getItemId return the position rather
 * than the entry.
 */
package garnelor.edukeda.com.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Activity.HelpCenter;
import garnelor.edukeda.com.Model.Scor_Model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;

public class help_List_Adapter extends BaseAdapter {

    private Context context;
    /**
     * Caller's list; getCount and getView index it directly.
     */
    ArrayList<Scor_Model> items;

    public help_List_Adapter(Context context, ArrayList<Scor_Model> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint("ResourceType")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // convertView is reused when given, so lookups below run on every call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_help_list, parent, false);

        }

        TextView txt = view.findViewById(R.id.txt);
        CardView card = view.findViewById(R.id.card1);

        // Text is set each time so a reused cell shows the current entry's query.
        txt.setText(items.get(position).getQuery());


        // The listener is rebound on each call, so a reused cell opens the entry at its current
        // position; the card shrinks to 0.89 scale while pressed.
        PushDownAnim.setPushDownAnimTo(card)
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent;

                        intent = new Intent(context, HelpCenter.class);

                        // getId() of the tapped entry is the only extra passed to HelpCenter.
                        intent.putExtra("id",items.get(position).getId());
                        context.startActivity(intent);

                    }
                });

        return view;

    }

}

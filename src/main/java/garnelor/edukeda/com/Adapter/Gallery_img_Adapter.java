/*
 * Shows each Gallary_category's image in an item_gallery cell with the cell's text hidden. Images
 * load through Picasso, and logo_login is shown when a load fails.
 */
package garnelor.edukeda.com.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import garnelor.edukeda.com.Model.Gallary_category;
import garnelor.edukeda.com.R;

import java.util.ArrayList;

/**
 * Shows the images of one gallery category.
 */
public class Gallery_img_Adapter extends BaseAdapter {
    private Context context;
    ArrayList<Gallary_category> items;

    public Gallery_img_Adapter(Context context, ArrayList<Gallary_category> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item ID.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A cell is inflated only when no recycled view is given. The text is hidden once here,
        // and recycled cells keep it hidden.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_gallery, viewGroup, false);
            view.findViewById(R.id.txt).setVisibility(View.GONE);
        }
        ImageView img = view.findViewById(R.id.img);
        try {
            // Loaded on every bind, so a recycled cell shows the image for its new position.
            Picasso.with(this.context).load(items.get(i).getImage()).error(R.drawable.logo_login).into(img);
        } catch (Exception e) {

        }
        return view;
    }
}

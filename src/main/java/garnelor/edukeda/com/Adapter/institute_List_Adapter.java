/*
 * Binds each Institute_Model to an item_institute_list row showing name, address and image. The
 * image loads through Picasso, with logo_login on failure. Tapping a row starts Institute_Sub from
 * the adapter's context, passing the institute's code and image address as the "institute_code"
 * and "image" extras.
 */
package garnelor.edukeda.com.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Activity.Institute_Sub;
import garnelor.edukeda.com.Model.Institute_Model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;

/**
 * Lists the institutes to browse. Tapping a row opens that institute's page.
 */
public class institute_List_Adapter extends BaseAdapter {
    private Context context;
    ArrayList<Institute_Model> items;

    public institute_List_Adapter(Context context, ArrayList<Institute_Model> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list is used as given; getCount, getItem and getView all index into it.
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflated only when no recycled row is passed; the lookups below run on every bind.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_institute_list, viewGroup, false);
        }

        TextView txt1 = view.findViewById(R.id.txt1);
        TextView txt2 = view.findViewById(R.id.txt2);
        ImageView imgCar = view.findViewById(R.id.imgCar);
        LinearLayout liner = view.findViewById(R.id.liner);

        txt1.setText(items.get(i).getInstitute_name());
        txt2.setText(items.get(i).getInstitute_address());
        try {
            Picasso.with(this.context).load(items.get(i).getInstitute_image()).error(R.drawable.logo_login)
                    .into(imgCar);
        } catch (Exception e) {

        }
        // Set on every bind, replacing the listener from the row's last use, so a recycled row
        // opens the institute at its current position i. The row scales to 0.89 while pressed.
        PushDownAnim.setPushDownAnimTo(liner).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Institute_Sub.class);
                intent.putExtra("institute_code", items.get(i).getInstitute_code());
                intent.putExtra("image", items.get(i).getInstitute_image());
                context.startActivity(intent);
            }
        });

        return view;
    }
}

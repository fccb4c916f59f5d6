/*
 * Builds one row per point transaction, showing the transaction type, a signed point amount, the
 * creation date and an icon. A row view is inflated from item_trasaction only when no recycled
 * view is supplied, and its child views are looked up again on every getView call.
 */
package garnelor.edukeda.com.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import garnelor.edukeda.com.Model.Transaction_model;
import garnelor.edukeda.com.R;

import java.util.ArrayList;

/**
 * List adapter for point transactions. A single flag, redeem, chooses debit or credit presentation for
 * every row.
 */
public class Trasaction_Adapter extends BaseAdapter {
	private Context context;
	  /**
	   * Kept by reference; getCount reads its current size each time.
	   */
	  ArrayList<Transaction_model> items;
	int redeem;
	
	public Trasaction_Adapter(Context context, ArrayList<Transaction_model> items, int redeem) {
		this.context  = context;
		this.items    = items;
		// When redeem is 1, every row shows "- " with the wallet icon. Any other value shows "+ " with
		// the gift icon. There is no per-row choice.
		this.redeem   = redeem;
	}
	 
	public int getCount() {
		 
		return items.size();
	}
 
	/**
	 * Returns the position rather than the Transaction_model, so callers must read items directly.
	 */
	public Object getItem(int position) {
		return position;
	}
 
	public long getItemId(int position) {
		return position;
	}
 
	@SuppressLint("ResourceType")
	public View getView(int position, View convertView, ViewGroup parent) {
      
		    if (convertView == null) {
		      // The inflater is obtained from the system service and used only when no recycled
		      // view is available.
		      LayoutInflater mInflater = (LayoutInflater)
		      		
		    		context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		      convertView = mInflater.inflate(R.layout.item_trasaction, parent, false);
		      
		    }
	         
			// No holder is cached, so these lookups run on every call, both for new and for
			// recycled rows.
			TextView Status=convertView.findViewById(R.id.tvPaidStatusId);
			TextView pt=convertView.findViewById(R.id.pt);
			TextView Default_Date=convertView.findViewById(R.id.Default_Date);
		    ImageView profile_image = convertView.findViewById(R.id.profile_image);
		    
		    Status.setText(items.get(position).getTranstion_type());
			
			if(redeem==1){
				// Points are concatenated as they come, so a point value of "50" is shown as "-
				// 50", or as "+ 50" in the other branch.
				pt.setText("- "+items.get(position).getPoint());
				profile_image.setImageDrawable(context.getResources().getDrawable(R.drawable.wallet));
			}else {
				pt.setText("+ "+items.get(position).getPoint());
				profile_image.setImageDrawable(context.getResources().getDrawable(R.drawable.gif));
			}
			// The creation date is shown exactly as stored on the model, with no formatting.
			Default_Date.setText(items.get(position).getCreated());
		    
		    return convertView;
	  }

	
}

/*
 * Feeds the navigation drawer's ListView from a list of DrawerItem objects. Each row comes from
 * the drawer_list_item layout and shows an icon, a title and an optional counter badge. Rows are
 * reused, so getView resets every view it touches.
 */
package com.jalnelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnelia.chat.R;
import com.jalnelia.model.DrawerItem;

import java.util.ArrayList;

public class NavDrawerAdapter extends BaseAdapter{

	private Context context;
	private ArrayList items;
	
	public NavDrawerAdapter(Context context, ArrayList items){
		this.context=context;
		this.items=items;
		
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the ListView has none to recycle. A reused row still carries
		// the values of the item it showed before.
		if(convertView==null){
			LayoutInflater mInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=mInflater.inflate(R.layout.drawer_list_item, null);
		}
		
		ImageView icon=(ImageView)convertView.findViewById(R.id.icon);
		TextView title=(TextView)convertView.findViewById(R.id.title);
		TextView counter=(TextView)convertView.findViewById(R.id.counter);
		
		// Each item is cast to DrawerItem, so the list must hold only DrawerItem objects.
		icon.setImageResource(((DrawerItem)items.get(position)).getIconResId());
		title.setText(((DrawerItem)items.get(position)).getTitle());
		
		 // Visibility is set in both branches because a recycled row may come from an item whose
		 // counter was shown.
		 if (((DrawerItem) items.get(position)).isCounterVisible()) {
			 counter.setText(((DrawerItem) items.get(position)).getCounter());
			 counter.setVisibility(View.VISIBLE);
		      } else {
		    	  
		    	  counter.setVisibility(View.GONE);
		      }
		
		return convertView;
	}


}

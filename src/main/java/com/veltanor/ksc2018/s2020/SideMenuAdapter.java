/*
 * Adapts the SideMenuClass groups for an AnimatedExpandableListView. Group rows show the label, an
 * icon and, when children exist, a fold or unfold arrow, while child rows show each
 * SubSideMenuClass label. Group and child ids are their positions. Each view call inflates a new
 * row rather than reusing convertView.
 */
package com.veltanor.ksc2018.s2020;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.AnimatedExpandableListView;

import java.util.ArrayList;

public class SideMenuAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter{
        class ViewHolder {
                public TextView info;
        }
        private LayoutInflater inflater = null;

        private ViewHolder viewHolder = null;
        
        /**
         * Public because SideMenuActivity reads entries by position directly. The add order is the
         * group order.
         */
        public ArrayList<SideMenuClass> SideMenuList = new ArrayList<SideMenuClass>();
        
        Context context;
        
        /**
         * Keeps the context and builds the inflater used by both view methods.
         */
        public SideMenuAdapter(Context context, int textViewResourceId) {
            this.context = context;
            this.inflater =  LayoutInflater.from(context);         
        }


        public void add(SideMenuClass smc){
        	SideMenuList.add(smc);
        }
        
		@Override
		public SideMenuClass getGroup(int groupPosition) {
			return SideMenuList.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return SideMenuList.size();
		}
		
		public void reset(){
			SideMenuList.clear();
		}
		
		
		
		
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			SideMenuClass smc = SideMenuList.get(groupPosition);
			
			View rowView = inflater.inflate(R.layout.s2020_side_menu_item, parent, false);	
			
			TextView name = (TextView)rowView.findViewById(R.id.name);
			name.setText(smc.info);
			
			ImageView img = (ImageView)rowView.findViewById(R.id.img);
			
			ImageView icon = (ImageView)rowView.findViewById(R.id.icon);
			
			ImageView icon2 = (ImageView)rowView.findViewById(R.id.icon2);
			
			
			// Position 2 shows its icon in icon2 and hides icon. This matches the live group's
			// position in SideMenuActivity.
			if(groupPosition == 2)
			{
				icon2.setVisibility(View.VISIBLE);
				icon.setVisibility(View.GONE);
				icon2.setImageResource(smc.icon);
			}else {
				
				icon.setVisibility(View.VISIBLE);
				icon.setImageResource(smc.icon);
			}
			
			LinearLayout bg = (LinearLayout) rowView.findViewById(R.id.bg);

			// The null check covers groups built with no sub-list. Those rows keep img as the
			// layout defines it.
			if(smc.SubSideMenuList != null && smc.SubSideMenuList.size() > 0 ){
				if(isExpanded)
				{
					img.setImageResource(R.drawable.btn_d_unfold1);
				}else{
					img.setImageResource(R.drawable.btn_d_fold1);
				}
			}
			
			return rowView;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		/**
		 * Valid only for groups that have a sub-list.
		 */
		@Override
		public SubSideMenuClass getChild(int groupPosition, int childPosition) {
			return SideMenuList.get(groupPosition).SubSideMenuList.get(childPosition);
		}


		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}


		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
		@Override
		public View getRealChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.s2019_sub_sidemenu_item, null);
            
            viewHolder.info = (TextView) convertView.findViewById(R.id.info);
            viewHolder.info.setText(SideMenuList.get(groupPosition).SubSideMenuList.get(childPosition).info);
            
            return convertView;
		}

		@Override
		public int getRealChildrenCount(int groupPosition) {
			// Requires a non-null sub-list. SideMenuActivity returns before expanding groups whose
			// sub-list is null.
			return SideMenuList.get(groupPosition).SubSideMenuList.size();
		}

}

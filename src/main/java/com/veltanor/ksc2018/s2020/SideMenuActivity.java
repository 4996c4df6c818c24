/*
 * Shows a side menu whose groups and sub-entries are built in onCreate into a SideMenuAdapter, and
 * turns clicks into Intents that carry a "page" value (plus "title" and "gubun" for sub-entries)
 * to the target activity. Groups without a sub-list launch their activity directly, while groups
 * with one expand with animation after the previously clicked group is collapsed. A background
 * request fetches this device's push setting, and its reply goes through the Handler, which stores
 * it in pushYN and swaps the push icon glyph. Tapping push sends the opposite value, and the reply
 * updates the same state. The aniYN flag decides whether finish() plays the slide-out transition.
 */
package com.veltanor.ksc2018.s2020;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltanor.ksc.R;
import com.veltanor.ksc2018.ListActivity;
import com.veltanor.ksc2018.module.AnimatedExpandableListView;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;
import com.veltanor.ksc2018.voting.Feedback;
import com.veltanor.ksc2018.voting.Question;

import java.util.ArrayList;

public class SideMenuActivity extends Activity implements View.OnClickListener{
	AnimatedExpandableListView menu_list;
	SideMenuAdapter sidemenuadapter;
	/**
	 * Group last expanded by a click. It starts at 0, so the first click checks group 0 for
	 * collapsing.
	 */
	int lastClickedPosition;
	TextView before;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * Set to false only when the menu hands off to another screen (a menu target or ListActivity).
	 * Close and home leave it true, so those exits slide out.
	 */
	boolean aniYN = true;
	LinearLayout home;
	LinearLayout push;
	TextView push_txt;
	/**
	 * Last push state reported by the server. It stays "Y" until the get_push reply arrives, and
	 * the push button always sends the opposite of it.
	 */
	String pushYN = "Y";
	
	ImageView close;
	
	
	@Override
	public void finish()
	{
	    // overridePendingTransition applies to the transition started just before it, so it must
	    // follow super.finish().
	    super.finish();
	    // replace the standard window animation with the slide-out transition
	    if(aniYN)
	    {
	    	Log.d("hgkim","finish()");
	    	overridePendingTransition(R.anim.stay, R.anim.slide_out_left);
	    }
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s2020_side_menu);
		prefs = getSharedPreferences("m2comm", MODE_PRIVATE);
		editor = prefs.edit();
		
		menu_list = (AnimatedExpandableListView)findViewById(R.id.menu_list);
		//메뉴 목록 생성
		sidemenuadapter = new SideMenuAdapter(this,R.layout.s2019_side_menu_item);

		menu_list.setAdapter(sidemenuadapter);
		
		// Window animation resource 0 gives the window no animation style of its own, leaving only
		// the explicit transitions.
		getWindow().setWindowAnimations(0);
		
		home = (LinearLayout)findViewById(R.id.home);
		home.setOnClickListener(this);
		
		push = (LinearLayout)findViewById(R.id.push);
		push.setOnClickListener(this);
		
		before = (TextView)findViewById(R.id.before);
		before.setOnClickListener(this);
		
		push_txt = (TextView)findViewById(R.id.push_txt);
		
		close = (ImageView)findViewById(R.id.close);
		close.setOnClickListener(this);
		
		ArrayList<SubSideMenuClass> al = new ArrayList<SubSideMenuClass>();
		
		al = new ArrayList<SubSideMenuClass>();
		// Each group with children gets a freshly assigned al, so no two groups share one sub-list
		// object. These children open WebActivity with their URL as "page".
		String url = Global.EZVURL+"php/faculty/list2.php?glanceYN=Y";
		al.add(new SubSideMenuClass("Invited Speakers",url,WebActivity.class));

		url = Global.URL+"html/contents/registInfo.html";
		al.add(new SubSideMenuClass("Pre Registration",url,WebActivity.class));
		
		url =  Global.URL+"html/contents/overview.html";
		al.add(new SubSideMenuClass("Overview",url,WebActivity.class));
		// The order of add calls fixes group positions: About Conference 0, Program 1, Live &
		// Question 2, Faculty 3, Venue 4, Sponsors 5, Feedback 6, Photo 7, Notice 8.
		sidemenuadapter.add(new SideMenuClass("About Conference",R.drawable.s2020_menu1,null,null,al));
		
		
		al = new ArrayList<SubSideMenuClass>();
		
		url =  Global.EZVURL+"php/session/list.php?tab=190";
		al.add(new SubSideMenuClass("July 3(Fri.)",url,WebActivity.class));
		url =  Global.EZVURL+"php/session/list.php?tab=191";
		al.add(new SubSideMenuClass("July 4(Sat.)",url,WebActivity.class));
		
		url =  Global.EZVURL+"php/session/glance.php";
		al.add(new SubSideMenuClass("Program at a Glance",url,WebActivity.class));
		
		sidemenuadapter.add(new SideMenuClass("Program",R.drawable.s2019_menu2,null,null,al));
		
		
		// This group sits at position 2, which both the group click listener and
		// SideMenuAdapter.getGroupView treat specially. Inserting a group before it shifts that
		// position.
		sidemenuadapter.add(new SideMenuClass("Live & Question",R.drawable.menu_3_1,WebActivity.class,"https://www.conference.example:4443/workshop/2020spring/app/html/contents/live.html ",null));
	
		
		// A null sub-list makes a click on this group start the activity directly, with url sent
		// as "page".
		sidemenuadapter.add(new SideMenuClass("Faculty",R.drawable.s2019_menu3,WebActivity.class,Global.EZVURL+"php/faculty/list.php",null));
		
		al = new ArrayList<SubSideMenuClass>();
		
		url = Global.URL+"html/contents/floor.html";
		al.add(new SubSideMenuClass("Floor Plan",url,WebActivity.class));
		url =  Global.URL+"html/contents/shuttle_01.html";
		al.add(new SubSideMenuClass("Shuttle Bus",url,WebActivity.class));
		
		url = Global.URL+"html/contents/transportation.html";
		al.add(new SubSideMenuClass("Transportation",url,WebActivity.class));
		url = Global.URL+"html/contents/accommodation.html";
		al.add(new SubSideMenuClass("Accommodation",url,WebActivity.class));
		
		sidemenuadapter.add(new SideMenuClass("Venue",R.drawable.s2019_menu4,null,null,al));
		
		al = new ArrayList<SubSideMenuClass>();
		url = Global.URL+"html/contents/sponsor.html";
		al.add(new SubSideMenuClass("Sponsors",url,WebActivity.class));
		
		url = Global.URL+"html/contents/exhibition.html";
		al.add(new SubSideMenuClass("Exhibition",url,WebActivity.class));
		
		sidemenuadapter.add(new SideMenuClass("Sponsors",R.drawable.s2019_menu6,null,null,al));
		
		al = new ArrayList<SubSideMenuClass>();
		al.add(new SubSideMenuClass("Q & A",null,Question.class));
		al.add(new SubSideMenuClass("Feedback",null,Feedback.class));
		// Because it is added with a null sub-list, a click opens Feedback directly with a null
		// "page".
		sidemenuadapter.add(new SideMenuClass("Feedback",R.drawable.s2019_menu7,Feedback.class,null,null));
	
		al = new ArrayList<SubSideMenuClass>();
		// The url slot here carries "1" or "2", which PhotoActivity receives as "page" instead of
		// a web address.
		al.add(new SubSideMenuClass("July 3(Fri.)","1",PhotoActivity.class));
		al.add(new SubSideMenuClass("July 4(Sat.)","2",PhotoActivity.class));
		sidemenuadapter.add(new SideMenuClass("Photo",R.drawable.s2019_menu8,null,null,al));
		sidemenuadapter.add(new SideMenuClass("Notice",R.drawable.s2019_menu9,WebActivity.class,Global.EZVURL+"php/bbs/list.php",null));
		
		
		
		// Forwards the reply to handle as what 1, the only case handleMessage reads, so pushYN and
		// the icon change there.
		HttpInterface hi = new HttpInterface(){
			@Override
			public void onResult(String response) {
				Message msg = Message.obtain();
				msg.obj = response;
				msg.what = 1;
				handle.sendMessage(msg);
			}
        	};
			
        	HttpAsyncTask ht = new HttpAsyncTask(SideMenuActivity.this,hi);
        	// Sends the event code and the device's ANDROID_ID. The ""+ prefix turns a null id
        	// into the text "null".
        	ht.execute(new HttpParam("url",Global.EZVURL+"php/bbs/get_push.php"),new HttpParam("code",Global.CODE),new HttpParam("deviceid",""+Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
		
		// Every branch returns true, so ExpandableListView's default toggle never runs and
		// expansion happens only through the animated calls below.
		menu_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
	            @Override
	            public boolean onGroupClick(ExpandableListView parent,
	                                        View v, int groupPosition, long id) {
	            	
	            	// The live group opens WebActivity without finishing the menu or clearing
	            	// aniYN, so the menu stays underneath.
	            	if(groupPosition == 2 )
	            	{
	            		Intent intent = new Intent(SideMenuActivity.this,WebActivity.class);
						intent.putExtra("page","https://www.conference.example:4443/workshop/2020spring/app/html/contents/live.html");
						startActivity(intent);
	            		return true;
	            	}
	            	
	            	// Read before the last group is collapsed. Clicking the group that is already
	            	// open therefore collapses it and skips the re-expand, which closes it.
	            	boolean groupExpanded = menu_list.isGroupExpanded(groupPosition);
	            	
	            	if (menu_list.isGroupExpanded(lastClickedPosition)) {
						menu_list.collapseGroupWithAnimation(lastClickedPosition);
					}
	            	
	            	 menu_list.setSelection(groupPosition);
	            	// Groups without children either start their activity with CLEAR_TOP and close
	            	// the menu without the slide-out, or do nothing when activity is null. For
	            	// example, Faculty at position 3 opens the faculty list in WebActivity.
	            	if(sidemenuadapter.SideMenuList.get(groupPosition).SubSideMenuList == null ){
	             		 
	            		if(sidemenuadapter.SideMenuList.get(groupPosition).activity != null)
	            		{
	            			aniYN = false;
	            			Class next_act = sidemenuadapter.SideMenuList.get(groupPosition).activity;
	                		Intent intent = new Intent(SideMenuActivity.this,next_act);
	                		intent.putExtra("page",sidemenuadapter.SideMenuList.get(groupPosition).url);
	                		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                		startActivity(intent);
	                		finish();
	            		}
	            		 
	            		 return true;
	            	}
	            	 
	            	if(!groupExpanded) {
	            		menu_list.expandGroupWithAnimation(groupPosition);
					}
	            	
	            	 // Updated only for groups with children, so the next click can collapse this
	            	 // group.
	            	 lastClickedPosition = groupPosition;
	            	 menu_list.setSelection(groupPosition);
	            	 
	                return true;
	            }
		});
		
		
		
		// Sends the child's url as "page" and its label as both "title" and "gubun", then leaves
		// the menu without the slide-out. A Photo child, for example, gives PhotoActivity a "page"
		// of "1" or "2".
		menu_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {
				aniYN = false;
				Intent intent = new Intent(SideMenuActivity.this,sidemenuadapter.getGroup(groupPosition).SubSideMenuList.get(childPosition).activity);	
				intent.putExtra("page",sidemenuadapter.getGroup(groupPosition).SubSideMenuList.get(childPosition).url);
				intent.putExtra("title",sidemenuadapter.getGroup(groupPosition).SubSideMenuList.get(childPosition).info);
				intent.putExtra("gubun",sidemenuadapter.getGroup(groupPosition).SubSideMenuList.get(childPosition).info);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				
				return false;
			}
		});
	}

	/**
	 * Receives both the initial get_push reply and each set_push reply. Any reply other than
	 * exactly "Y" shows the second glyph, and the next push tap then sends "Y".
	 */
	public final Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
                switch (msg.what) {
                case 1:
                        String result = (String)msg.obj;
                        pushYN = result;
                        
                        if(pushYN.equals("Y")){
                        	push_txt.setText("\uf0f3");
                        }else{
                        	push_txt.setText("\uf1f6");
                        }
                        break;
                }
        }
	};
	
	@Override
	public void onClick(View v) {
		Intent intent;
		// Close and home finish with the slide-out because aniYN stays true. "before" clears it
		// and goes to ListActivity.
		switch(v.getId()){
			case R.id.close :
				finish();
			break;
			
		case R.id.home:
		{
			intent = new Intent(this,MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		}
		case R.id.before:{
			aniYN = false;
			intent = new Intent(this,ListActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		}
		case R.id.push:
			String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); 
			Log.d("hgkim","push : "+android_id);
			HttpInterface hi = new HttpInterface(){
				@Override
				public void onResult(String response) {
					Message msg = Message.obtain();
					msg.obj = response;
					msg.what = 1;
					handle.sendMessage(msg);
				}
	        };
				
			HttpAsyncTask ht = new HttpAsyncTask(SideMenuActivity.this,hi);
				
			// Sends the opposite of pushYN. pushYN and the icon change only when the reply reaches
			// handle, so a second tap before the reply arrives sends the same value again.
			if(pushYN.equals("Y")){
				ht.execute(new HttpParam("url",Global.EZVURL+"php/bbs/set_push.php"),new HttpParam("code",Global.CODE),new HttpParam("val","N"),new HttpParam("deviceid",""+Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
			}else{
				ht.execute(new HttpParam("url",Global.EZVURL+"php/bbs/set_push.php"),new HttpParam("code",Global.CODE),new HttpParam("val","Y"),new HttpParam("deviceid",""+Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
			}
			break;
		}
	}	
}

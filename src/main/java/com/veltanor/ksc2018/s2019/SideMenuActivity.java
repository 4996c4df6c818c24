/*
 * Slide-in side menu that lists conference sections as expandable groups and starts the chosen
 * screen. onCreate fills a SideMenuAdapter with SideMenuClass groups. Each group is either a leaf
 * carrying its own activity and url, or a parent holding SubSideMenuClass children. A click on
 * either kind builds an Intent with a "page" extra, starts it and finishes this screen. The push
 * setting is fetched from the server on create and toggled by the push button; both HttpAsyncTask
 * replies pass through the handle Handler, which stores the reply in pushYN and swaps the push
 * icon.
 */
package com.veltanor.ksc2018.s2019;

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

public class SideMenuActivity extends Activity implements View.OnClickListener {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    SideMenuAdapter sidemenuadapter;
    /**
     * Group opened by the previous group click; it starts at 0, so the first click checks group 0
     * for collapse.
     */
    int lastClickedPosition;
    LinearLayout home,push;
    ImageView close;
    TextView before,push_txt;
    AnimatedExpandableListView menu_list;
    /**
     * Cleared just before finishing when another screen has been started, so finish() skips the
     * slide-out transition; the close and home buttons leave it true.
     */
    boolean aniYN = true;
    /**
     * Last push setting reported by the server; any value other than "Y" counts as off, and the
     * push button sends the opposite of this value.
     */
    String pushYN = "Y";

    @Override
    public void finish() {
        super.finish();

        if( aniYN == true ){
            Log.d("hgkim", "finish()");
            // Called right after super.finish() so it replaces the exit transition of this
            // activity with a slide to the left.
            overridePendingTransition(R.anim.stay, R.anim.slide_out_left);
        }
    }

    // Receives the server's push setting ("Y"/"N") and updates the push icon
    public final Handler handle = new Handler() {
        // The Handler is created as a field during construction on the UI thread, so handleMessage
        // runs there and may update push_txt whichever thread delivered the HTTP result.
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                pushYN = (String)msg.obj;
                // Any reply other than "Y", such as "N", selects the second icon.
                if( pushYN.equals("Y") ) {
                    push_txt.setText("\uf0f3");
                }else{
                    push_txt.setText("\uf1f6");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s2019_side_menu);

        prefs = getSharedPreferences("m2comm", MODE_PRIVATE);
        editor = prefs.edit();

        menu_list = (AnimatedExpandableListView) findViewById(R.id.menu_list);
        sidemenuadapter = new SideMenuAdapter(this, R.layout.s2019_side_menu_item);
        menu_list.setAdapter(sidemenuadapter);

        getWindow().setWindowAnimations(0);

        home = (LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(this);
        push = (LinearLayout) findViewById(R.id.push);
        push.setOnClickListener(this);
        before = (TextView) findViewById(R.id.before);
        before.setOnClickListener(this);
        push_txt = (TextView) findViewById(R.id.push_txt);
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(this);

        // Group order in these add calls fixes the groupPosition that both click listeners use to
        // look entries up. Each child carries a title, a page value and the activity to start.
        ArrayList<SubSideMenuClass> SubSideMenuList = new ArrayList<SubSideMenuClass>();
        SubSideMenuList.add(new SubSideMenuClass("Invited Speakers", Global.EZVURL + "php/faculty/list2.php", WebActivity.class));
        SubSideMenuList.add(new SubSideMenuClass("On-Site Registration", Global.URL + "html/contents/registInfo.html", WebActivity.class));
        SubSideMenuList.add(new SubSideMenuClass("Overview", Global.URL + "html/contents/overview.html", WebActivity.class));
        sidemenuadapter.add(new SideMenuClass("About Conference", R.drawable.s2019_menu1, null, null, SubSideMenuList));

        ArrayList<SubSideMenuClass> SubSideMenuList2 = new ArrayList<SubSideMenuClass>();
        SubSideMenuList2.add(new SubSideMenuClass("Apr. 19 (Fri.)",Global.EZVURL+"php/session/list.php?tab=46",WebActivity.class));
        SubSideMenuList2.add(new SubSideMenuClass("Apr. 20 (Sat.)",Global.EZVURL+"php/session/list.php?tab=47",WebActivity.class));
        SubSideMenuList2.add(new SubSideMenuClass("Program at a Glance",Global.EZVURL+"php/session/glance.php",WebActivity.class));
        sidemenuadapter.add(new SideMenuClass("Program", R.drawable.s2019_menu2, null, null, SubSideMenuList2));

        // A null sub list makes Faculty a leaf, so a click opens WebActivity directly with this
        // url.
        sidemenuadapter.add(new SideMenuClass("Faculty", R.drawable.s2019_menu3, WebActivity.class, Global.EZVURL + "php/faculty/list.php", null));

        ArrayList<SubSideMenuClass> SubSideMenuList3 = new ArrayList<SubSideMenuClass>();
        SubSideMenuList3.add(new SubSideMenuClass("Floor Plan", Global.URL+ "html/contents/floor.html", WebActivity.class));
        SubSideMenuList3.add(new SubSideMenuClass("Shuttle Bus", Global.URL + "html/contents/shuttle_01.html", WebActivity.class));
        SubSideMenuList3.add(new SubSideMenuClass("Transportation", Global.URL + "html/contents/transportation.html", WebActivity.class));
        SubSideMenuList3.add(new SubSideMenuClass("Accommodation",Global.URL+ "html/contents/accommodation.html", WebActivity.class));
        sidemenuadapter.add(new SideMenuClass("Venue", R.drawable.s2019_menu4, null, null, SubSideMenuList3));

        ArrayList<SubSideMenuClass> SubSideMenuList4 = new ArrayList<SubSideMenuClass>();
        SubSideMenuList4.add(new SubSideMenuClass("Sponsors", Global.URL + "html/contents/sponsor.php", WebActivity.class));
        SubSideMenuList4.add(new SubSideMenuClass("Exhibition", Global.URL+ "html/contents/exhibition.html", WebActivity.class));
        sidemenuadapter.add(new SideMenuClass("Sponsors", R.drawable.s2019_menu6, null, null, SubSideMenuList4));

        ArrayList<SubSideMenuClass> SubSideMenuList7 = new ArrayList<SubSideMenuClass>();
        // These children pass a null url, so their activities receive a null "page" extra and only
        // the title values are usable.
        SubSideMenuList7.add(new SubSideMenuClass("Q & A", null, Question.class));
        SubSideMenuList7.add(new SubSideMenuClass("Feedback", null, Feedback.class));
        sidemenuadapter.add(new SideMenuClass("Q & A / Feedback", R.drawable.s2019_menu7, null, null, SubSideMenuList7));

        ArrayList<SubSideMenuClass> SubSideMenuList5 = new ArrayList<SubSideMenuClass>();
        // For PhotoActivity the page value is a day number, "1" or "2", rather than a url.
        SubSideMenuList5.add(new SubSideMenuClass("Apr. 19 (Fri.)", "1", PhotoActivity.class));
        SubSideMenuList5.add(new SubSideMenuClass("Apr. 20 (Sat.)", "2", PhotoActivity.class));
        sidemenuadapter.add(new SideMenuClass("Photo", R.drawable.s2019_menu8, null, null, SubSideMenuList5));

        sidemenuadapter.add(new SideMenuClass("Notice", R.drawable.s2019_menu9, WebActivity.class, Global.EZVURL + "php/bbs/list.php", null));

        // Forwards the server reply to handle with what set to 1, the only code handleMessage acts
        // on.
        HttpInterface itnt = new HttpInterface() {

            @Override
            public void onResult(String result) {
                Message msg = Message.obtain();
                msg.obj = result;
                msg.what = 1;
                handle.sendMessage(msg);
            }
        };

        HttpAsyncTask h = new HttpAsyncTask(SideMenuActivity.this, itnt);

        // Asks the server for this device's push setting, keyed by the ANDROID_ID string; the
        // reply sets pushYN and the icon through handle.
        h.execute(new HttpParam("url",Global.EZVURL+"php/bbs/get_push.php"),new HttpParam("code",Global.CODE),new HttpParam("deviceid",""+ Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));

        menu_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, final View clickedView, final int groupPosition, long id) {
                // True when the group is currently collapsed, meaning this click should expand it.
                final Boolean isExpanded = !menu_list.isGroupExpanded(groupPosition);

                // Keeps at most one group open. Example: with group 0 open, clicking group 1
                // collapses 0 and expands 1; clicking group 1 again collapses it and, since it was
                // open, does not reopen it.
                if( menu_list.isGroupExpanded(lastClickedPosition) ) {
                    menu_list.collapseGroupWithAnimation(lastClickedPosition);
                }
                menu_list.setSelection(groupPosition);

                // Groups without sub menus open their activity directly
                if(sidemenuadapter.SideMenuList.get(groupPosition).SubSideMenuList == null ){
                    if( sidemenuadapter.SideMenuList.get(groupPosition).activity != null ){

                        // Set before finish() so the slide-out transition is skipped while the new
                        // screen opens.
                        aniYN = false;

                        Intent i = new Intent(SideMenuActivity.this, sidemenuadapter.SideMenuList.get(groupPosition).activity);
                        i.putExtra("page", sidemenuadapter.SideMenuList.get(groupPosition).url);
                        // CLEAR_TOP removes any activities above an existing instance of the
                        // target in the task.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);

                        SideMenuActivity.this.finish();
                    }

                    // Returning true consumes the click so the list never toggles the group
                    // itself; expansion happens only through the animated calls.
                    return true;
                }

                if (isExpanded) {
                    menu_list.expandGroupWithAnimation(groupPosition);
                }

                // Stored even when the click collapsed the group, so the next click checks it
                // again.
                lastClickedPosition = groupPosition;

                menu_list.setSelection(groupPosition);

                return true;
            }
        });

        menu_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,int childPosition, long id) {
                aniYN = false;

                // The clicked child supplies the target class, its url as "page", and its title,
                // which is sent as both "title" and "gubun".
                Intent i = new Intent(SideMenuActivity.this, sidemenuadapter.getGroup(groupPosition).SubSideMenuList.get(childPosition).activity);
                i.putExtra("page", sidemenuadapter.getGroup(groupPosition).SubSideMenuList.get(childPosition).url);
                i.putExtra("title", sidemenuadapter.getGroup(groupPosition).SubSideMenuList.get(childPosition).info);
                i.putExtra("gubun", sidemenuadapter.getGroup(groupPosition).SubSideMenuList.get(childPosition).info);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

                SideMenuActivity.this.finish();

                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.close:
                // aniYN stays true here, so the menu slides out.
                finish();
                break;
            case R.id.before:
                aniYN = false;

                // Returns to ListActivity and clears any activities above it.
                Intent iii = new Intent(SideMenuActivity.this, ListActivity.class);
                iii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(iii);

                SideMenuActivity.this.finish();
                break;
            case R.id.home:
                // Home leaves aniYN true, so the slide-out transition plays while MainActivity
                // comes forward.
                Intent i = new Intent(SideMenuActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

                SideMenuActivity.this.finish();
                break;
            case R.id.push:

                Log.d("hgkim", "push : "+ Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                HttpAsyncTask h;

                HttpInterface itnt = new HttpInterface() {

                    @Override
                    public void onResult(String result) {
                        Message msg = Message.obtain();
                        msg.obj = result;
                        msg.what = 1;
                        handle.sendMessage(msg);
                    }
                };

                h = new HttpAsyncTask(SideMenuActivity.this, itnt);

                // Toggle the push setting on the server
                if( pushYN.equals("Y") ) {

                    // Sends the opposite of pushYN. pushYN itself changes only when the server's
                    // reply reaches handle, so the icon follows the reply, not the request.
                    h.execute(new HttpParam("url", Global.EZVURL + "php/bbs/set_push.php"), new HttpParam("code", Global.CODE), new HttpParam("val", "N"),new HttpParam("deviceid",""+ Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));

                }else{

                    h.execute(new HttpParam("url", Global.EZVURL + "php/bbs/set_push.php"), new HttpParam("code", Global.CODE), new HttpParam("val", "Y"),new HttpParam("deviceid",""+ Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));

                }

                break;
        }
    }
}

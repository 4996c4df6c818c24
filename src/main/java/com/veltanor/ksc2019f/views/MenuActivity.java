/*
 * Builds a slide-in side menu as an animated expandable list of eleven fixed sections, most with
 * sub-entries, and sends each tap to another screen. init() looks up the header controls,
 * registers this activity as their click handler, fills the header list and asks the server for
 * the current push setting. onCreate then hands that same list to the inner adapter, which draws
 * group and child rows from it. Group and child positions tapped in the list go to moveView, which
 * maps them to a dedicated screen or to a content page found at g.linkUrl[index][childIndex]. The
 * push bell keeps its state in defaultBellState, which both the request body and the bell icon
 * read.
 */
package com.veltanor.ksc2019f.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.ListActivity;
import com.veltanor.ksc2018.module.AnimatedExpandableListView;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2019f.modules.common.Globar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuActivity extends Activity implements View.OnClickListener{
    private ExampleAdapter adapter;
    private ArrayList<GroupItem> header ;
    private AnimatedExpandableListView listView ;
    private Custom_SharedPreferences csp;
    private Globar g;
    private ImageView bell,loginIcon;
    /**
     * Holds the push setting as "Y" or "N". It is sent as the "val" parameter of every push
     * request and is replaced by whatever text the server returns, so the icon follows the
     * server's answer.
     */
    private String defaultBellState = "Y";


    private TextView loginText;
    private ImageView closeBt,menu_homeImg;
    private LinearLayout conferncelistBt,loginBt,menu_push,menu_home;
    /**
     * Every header control is routed to onClick below, which tells them apart by view id. This
     * must run after the findViewById calls in init, or these fields are still null.
     */
    private void listenerRegister(){
        closeBt.setOnClickListener(this);
        menu_homeImg.setOnClickListener(this);
        conferncelistBt.setOnClickListener(this);
        bell.setOnClickListener(this);
        loginBt.setOnClickListener(this);
        menu_push.setOnClickListener(this);
        menu_home.setOnClickListener(this);
    }

    /**
     * Uses findViewById, so it must run after setContentView in onCreate.
     */
    private void init(){

        g = new Globar(MenuActivity.this);
        csp = new Custom_SharedPreferences(this);
        closeBt = (ImageView)findViewById(R.id.menu_closeBt);

        menu_homeImg = (ImageView)findViewById(R.id.menu_homeImg);
        conferncelistBt = (LinearLayout)findViewById(R.id.menu_conference_listBt);
        loginBt = (LinearLayout)findViewById(R.id.menu_login);

        bell = (ImageView)findViewById(R.id.bell);

        menu_push = (LinearLayout)findViewById(R.id.menu_push);
        menu_home = (LinearLayout)findViewById(R.id.menu_home);


        listenerRegister();

        // The order of the groups and of each group's children is the index scheme that moveView
        // and g.linkUrl rely on. Index 1 child 4 opens the glance screen and index 10 opens the
        // photo screen, so inserting or moving a group here changes which page every later entry
        // opens.
        header = new ArrayList<GroupItem>();
        header.add(new GroupItem(R.drawable.aside_1, "KSC 2019", new ArrayList<>(Arrays.asList(
                new ChildItem("\ufe52 Greetings"),
                new ChildItem("\ufe52 About KSC"),
                new ChildItem("\ufe52 Organizing Committee"),
                new ChildItem("\ufe52 Overview"),
                new ChildItem("\ufe52 Registration")
        ))));
        header.add(new GroupItem(R.drawable.aside_2, "Program", new ArrayList<>(Arrays.asList(
                new ChildItem("\ufe52 Oct. 18 (Fri.)"),
                new ChildItem("\ufe52 Oct. 19 (Sat.)"),
                new ChildItem("\ufe52 Oct. 20 (Sun.)"),
                new ChildItem("\ufe52 Now"),
                new ChildItem("\ufe52 Program at a Glance")
        ))));
        header.add(new GroupItem(R.drawable.aside_3, "Abstracts & Cases", new ArrayList<>(Arrays.asList(
                new ChildItem("\ufe52 Oral"),
                new ChildItem("\ufe52 Moderated Poster"),
                new ChildItem("\ufe52 Case"),
                new ChildItem("\ufe52 E-Poster")
        ))));
        // A group built with an empty child list acts as a direct link. The group click handler
        // opens it with child index 0 instead of expanding it, and the adapter hides its fold
        // marker.
        header.add(new GroupItem(R.drawable.aside_4, "Faculty", new ArrayList<>()));
        header.add(new GroupItem(R.drawable.aside_5, "Video Session & Interview", new ArrayList<>(Arrays.asList(
                new ChildItem("\ufe52 Video Session"),
                new ChildItem("\ufe52 Interview")
        ))));
        header.add(new GroupItem(R.drawable.aside_6, "About Venue", new ArrayList<>(Arrays.asList(
                new ChildItem("\ufe52 Floor Plan"),
                new ChildItem("\ufe52 Venue"),
                new ChildItem("\ufe52 Transportation"),
                new ChildItem("\ufe52 Accommodation")
        ))));
        header.add(new GroupItem(R.drawable.s2019_menu7, "Feedback", new ArrayList<>()));
        header.add(new GroupItem(R.drawable.aside_8, "KSC 2019 Daily", new ArrayList<>()));
        header.add(new GroupItem(R.drawable.aside_9, "Sponsors", new ArrayList<>(Arrays.asList(
                new ChildItem("\ufe52 Sponsors"),
                new ChildItem("\ufe52 Exhibitor")
        ))));
        header.add(new GroupItem(R.drawable.aside_10, "Notice", new ArrayList<>()));
        header.add(new GroupItem(R.drawable.aside_7, "Photo Gallery", new ArrayList<>()));



        // Reads the current setting through the "getPush" key; the request still sends the
        // starting value "Y" as val.
        pushBell_StateChange("getPush");
        // With a saved login flag, the login button is hidden but keeps its space (INVISIBLE, not
        // GONE).
        if(csp.getValue("isLogin",false)){
            loginBt.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Posts defaultBellState, g.code and the stored device id to the URL that g.urls holds under
     * keyName; both "getPush" and "setPush" go through here. On success the response body becomes
     * the new state and repaints the bell. On error it only logs, leaving defaultBellState and the
     * icon as they are.
     */
    private void pushBell_StateChange(final String keyName){
        new Thread(){
            public void run(){
                super.run();
                AndroidNetworking.post(g.baseUrl + g.urls.get(keyName))
                        .addBodyParameter("val", defaultBellState)
                        .addBodyParameter("code", g.code)
                        .addBodyParameter("deviceid", csp.getValue("deviceid", ""))
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("push_response",response);
                                defaultBellState = response;
                                pushBellImgChange(defaultBellState);
                            }

                            @Override
                            public void onError(ANError error) {
                                Log.d("pushError", error.toString());
                            }
                        });
            }
        }.start();
    }

    /**
     * Only the exact string "Y" selects the on icon; "N", an empty body or any other text shows
     * the off icon.
     */
    private void pushBellImgChange(String str){
        if (str.equals("Y")) {
            bell.setImageDrawable(this.getResources().getDrawable(R.drawable.ico_push_on));
        } else {
            bell.setImageDrawable(this.getResources().getDrawable(R.drawable.ico_push_off));
        }
    }



    /**
     * init must run before the adapter is built, because it fills header. The adapter keeps a
     * reference to that same list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        init();
        adapter = new ExampleAdapter(this);
        adapter.setData(header);

        listView = (AnimatedExpandableListView)findViewById(R.id.listView);
        listView.setAdapter(adapter);

        // Every path returns true, which consumes the click, so only the animated calls below
        // change groups. A group with children toggles; expanding one first collapses the last
        // clicked group. Example: tap group 0 and it expands; tap group 2 and group 0 collapses,
        // group 2 expands, and lastClickedPosition becomes 2.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            int lastClickedPosition = -1;
            GroupHolder oldHolder = null;
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if(header.get(groupPosition).items.size()>0) {
                    if (listView.isGroupExpanded(groupPosition)) {
                        listView.collapseGroupWithAnimation(groupPosition);
                    } else {
                        listView.collapseGroupWithAnimation(lastClickedPosition);
                        oldHolder = null;
                        listView.expandGroupWithAnimation(groupPosition);
                    }
                }else{
                    // A childless group navigates at once with child index 0 and leaves
                    // lastClickedPosition unchanged.
                    moveView(groupPosition,0);
                    return true;
                }
                lastClickedPosition = groupPosition;
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                moveView(groupPosition,childPosition);
                // moveView has already started the next screen, so the false return only leaves
                // the click unconsumed.
                return false;
            }
        });
    }

    /**
     * The fold marker is a TextView drawn in the icon font from assets, so iconSet names a string
     * resource holding a glyph, not an image. The font is loaded on each call, that is, each time
     * a group row is bound.
     */
    private void changefoldImg(int iconSet,GroupHolder holder){
        Typeface typeface = Typeface.createFromAsset(getAssets(),"fa_solid_900.ttf");
        holder.foldImg.setTypeface(typeface);
        holder.foldImg.setText(iconSet);
        holder.foldImg.setTextColor(getResources().getColor(R.color.main_color_white));
    }


    /**
     * Dispatches by view id for the controls registered in listenerRegister. The navigation cases
     * finish this menu after starting their screen. The close button slides the menu out to the
     * left with no enter animation. The push row and the bell both flip defaultBellState locally
     * and then send it with "setPush", and the server's reply sets the final state and icon.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.menu_login: {
                Intent i = new Intent(MenuActivity.this, LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);
                finish();
                break;
            }
            case R.id.menu_closeBt:
                finish();
                overridePendingTransition(0, R.anim.anim_slide_out_left);
                break;
            case R.id.menu_home://home
            case R.id.menu_homeImg:
            {
                Intent i = new Intent(MenuActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);
                finish();
                break;
            }
        case R.id.menu_conference_listBt:

            Intent intent = new Intent(this, ListActivity.class);
            // Clears the activities above an existing list screen in the task, where home and
            // login instead use the reorder-to-front flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            break;


        case R.id.menu_push://push 설정
        case R.id.bell:
            defaultBellState = defaultBellState.equals("Y") ? "N" : "Y";
            pushBell_StateChange("setPush");
            break;
        }
    }

    /**
     * Reads the same saved flag that init checks, and returns false when it is unset.
     */
    public boolean isLogin(){
        return csp.getValue("isLogin",false);
    }
    /**
     * Maps a group index and a child index to a screen. Example: Program (1) with Program at a
     * Glance (4) opens the glance screen. Photo Gallery (10) opens the photo screen with choice
     * "92" and, unlike the other paths, leaves this menu open with no transition. Every other pair
     * opens the contents screen with the URL at g.linkUrl[index][childIndex], so that table needs
     * an entry for each shown position, including child 0 of childless groups.
     */
    private void moveView(int index, int childIndex){

        if (index == 1 && childIndex == 4) {
            Intent abIntent = new Intent(MenuActivity.this, GlanceActivity.class);
            startActivity(abIntent);
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            finish();
        }  else if (index == 10) {
            Intent s1 = new Intent(getApplicationContext(), PhotoActivity.class);
            s1.putExtra("choice","92");
            this.startActivity(s1);
        } else {
            Intent intent = new Intent(MenuActivity.this, ContentsActivity.class);
            // Groups 0, 4, 5, 7 and 8 (KSC 2019, Video Session & Interview, About Venue, KSC 2019
            // Daily, Sponsors) also get the content=true extra.
            if(index == 0 || index == 5 || index == 4 || index == 7 || index == 8){
                intent.putExtra("content",true);
            }
            intent.putExtra("paramUrl", g.linkUrl[index][childIndex]);
            // The title passed is the group heading, not the tapped child's label.
            intent.putExtra("title",header.get(index).title);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.anim_slide_out_left);
    }

    /**
     * View cache kept in a child row's tag, so that a recycled row skips the lookup.
     */
    private static class ChildHolder
    {
        TextView title;
        TextView hint;
    }

    private static class GroupHolder {
        ImageView headerIconImg;
        TextView title;
        TextView foldImg;
    }

    /**
     * Serves rows from the list given to setData, which onCreate calls before the list view
     * receives the adapter. Ids are plain positions; hasStableIds reports them as stable because
     * the menu list is never reordered.
     */
    private class ExampleAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
        private LayoutInflater inflater;

        private List<GroupItem> items;

        public ExampleAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setData(List<GroupItem> items) {
            this.items = items;
        }

        @Override
        public ChildItem getChild(int groupPosition, int childPosition) {
            return items.get(groupPosition).items.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                     ViewGroup parent) {
            ChildHolder holder;
            ChildItem item = getChild(groupPosition, childPosition);
            // Inflates a row and caches its views only when no recycled view is passed in. A
            // recycled row reuses the holder stored in its tag.
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = inflater.inflate(R.layout.menu_list_item, parent, false);
                holder.title =(TextView) convertView.findViewById(R.id.menu_child_textTitle);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }

            holder.title.setText(item.title);

            return convertView;
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            return items.get(groupPosition).items.size();
        }

        @Override
        public GroupItem getGroup(int groupPosition) {
            return items.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return items.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder;
            GroupItem item = getGroup(groupPosition);
            // Same recycling scheme as child rows, with the group icon, title and fold marker
            // cached in the holder.
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = inflater.inflate(R.layout.menu_group_item, parent, false);
                holder.headerIconImg = (ImageView)convertView.findViewById(R.id.menuImg);
                holder.foldImg = (TextView)convertView.findViewById(R.id.foldImg);
                holder.title = (TextView) convertView.findViewById(R.id.textTitle);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            holder.headerIconImg.setImageResource(items.get(groupPosition).img);
            holder.title.setText(item.title);
            // A childless group hides its fold marker but keeps its space, so titles stay aligned.
            if(getRealChildrenCount(groupPosition)<=0){
                holder.foldImg.setVisibility(View.INVISIBLE);
            }else{
                holder.foldImg.setVisibility(View.VISIBLE);
            }
            // The marker shows minus for an expanded group and plus otherwise. It reads the list
            // view's current state each time the row is bound.
            if(listView.isGroupExpanded(groupPosition)){
                changefoldImg(R.string.minus,holder);
            }else{
                changefoldImg(R.string.plus,holder);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

    }

    /**
     * Label for one sub-entry; the text includes its leading marker character.
     */
    private static class ChildItem {
        String title;
        public ChildItem(String title) {

            this.title = title;
        }
    }
    /**
     * One menu section, holding a drawable id for its icon, its heading and its sub-entries. An
     * empty list makes the section a direct link.
     */
    private static class GroupItem {
        int img;
        String title;
        List<ChildItem> items;

        public GroupItem(int img,String title, List<ChildItem> items) {
            this.img = img;
            this.title = title;
            this.items = items;
        }
    }
}

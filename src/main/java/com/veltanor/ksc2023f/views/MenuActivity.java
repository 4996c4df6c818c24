/*
 * Side menu for the 2023 conference. It builds ten fixed groups of entries, shows them in an
 * animated expandable list, and keeps at most one group open at a time. A tap on a childless group
 * or on a child row goes to moveView. moveView looks up GlobalF23.linkUrl by group and child
 * position and opens the web page, content screen or native screen that entry names. A bell icon
 * mirrors the server's push on/off state. That state lives in defaultBellState, and both reading
 * and changing it go through pushBell_StateChange, which redraws the icon from the server's reply.
 */
package com.veltanor.ksc2023f.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.ListActivity;
import com.veltanor.ksc2018.module.AnimatedExpandableListView;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2023f.modules.GlobalF23;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuActivity extends Activity implements View.OnClickListener {

    private AnimatedExpandableListView listView;
    private ExampleAdapter adapter;
    /**
     * Ten groups, built in init. Their order is the first index into GlobalF23.linkUrl and matches
     * the group numbers tested in moveView, so reordering them changes what each entry opens.
     */
    private ArrayList<GroupItem> header;

    private ImageView closeBt, loginIcon,bell;
    private ImageView menu_homeImg;
    private TextView loginText;
    private LinearLayout menu_home, loginBt, conferncelistBt,menu_push;

    private Custom_SharedPreferences csp;

    /**
     * Current push value, "Y" or "N". It starts at "Y", is sent as val with every push request,
     * and is replaced by the server's reply.
     */
    private String defaultBellState = "Y";

    /**
     * The icon, login and bell views also get listeners, but onClick has cases only for close,
     * conference list, push row and home.
     */
    private void listenerRegister() {
        closeBt.setOnClickListener(this);
        menu_homeImg.setOnClickListener(this);
        conferncelistBt.setOnClickListener(this);
        bell.setOnClickListener(this);
        loginBt.setOnClickListener(this);
        menu_push.setOnClickListener(this);
        menu_home.setOnClickListener(this);
    }

    private void init() {
        csp = new Custom_SharedPreferences(this);
        closeBt = (ImageView) findViewById(R.id.menu_closeBt);
        menu_homeImg = findViewById(R.id.menu_homeImg);
        conferncelistBt = findViewById(R.id.menu_conference_listBt);
        loginBt = findViewById(R.id.menu_login);
        bell = findViewById(R.id.bell);
        menu_push = findViewById(R.id.menu_push);
        menu_home = findViewById(R.id.menu_home);

        listenerRegister();

        header = new ArrayList<>();

        // Group 0. moveView passes its four children to ContentsActivity as subTitle 0 to 3.
        header.add(new GroupItem(R.drawable.side_about_conf, "KSC 2023",
                new ArrayList<ChildItem>(Arrays.asList(
                        new ChildItem("\ufe52 Greetings"),
                        new ChildItem("\ufe52 About KSC"),
                        new ChildItem("\ufe52 Organizing Committee"),
                        new ChildItem("\ufe52 Overview")
                ))));
        // Group 1. moveView intercepts child 3 before the link table is consulted.
        header.add(new GroupItem(R.drawable.f22_side_m2, "Program",
                new ArrayList<ChildItem>(Arrays.asList(
                        new ChildItem("\ufe52 Oct. 13 (Fri.)"),
                        new ChildItem("\ufe52 Oct. 14 (Sat.)"),
                        new ChildItem("\ufe52 Oct. 15 (Sun.)"),
                        new ChildItem("\ufe52 Program at a Glance")
                ))));
        // Groups with an empty child list open directly when tapped, using child index 0 of their
        // link row.
        header.add(new GroupItem(R.drawable.f22_side_m3, "Abstract / Cases / E-Posters", new ArrayList<ChildItem>()));
        header.add(new GroupItem(R.drawable.f2023_daily,"KSC 2023 Daily",new ArrayList<ChildItem>()));
        header.add(new GroupItem(R.drawable.f22_side_m_faculty, "Faculty", new ArrayList<ChildItem>()));
        header.add(new GroupItem(R.drawable.f22_side_floorplan, "Floor Plan", new ArrayList<ChildItem>()));
        header.add(new GroupItem(R.drawable.aside_9, "Sponsors & Exhibition", new ArrayList<ChildItem>(Arrays.asList(
                new ChildItem("\ufe52 Sponsors"),
                new ChildItem("\ufe52 Exhibitor")
        ))));
        header.add(new GroupItem(R.drawable.f22_side_photo, "Photo Gallery",new ArrayList<>()));
        header.add(new GroupItem(R.drawable.aside_10,"Notice",new ArrayList<>()));
        header.add(new GroupItem(R.drawable.f2023_feedback,"Feedback",new ArrayList<>()));

        // Initial load sends the default "Y" to the get endpoint and then shows whatever state the
        // server returns.
        pushBell_StateChange(GlobalF23.GET_PUSH);
    }

    /**
     * url is GlobalF23.GET_PUSH or SET_PUSH. The body carries defaultBellState, the conference
     * code and the device id saved in preferences, which is empty if none was saved. A successful
     * reply replaces defaultBellState and redraws the bell, so the icon follows the server rather
     * than the local toggle.
     */
    private void pushBell_StateChange(final String url) {
        Log.d("deviceidd=", csp.getValue("deviceid", ""));

        Thread t = new Thread() {
            public void run() {
                super.run();

                AndroidNetworking.post(url)
                        .addBodyParameter("val", defaultBellState)
                        .addBodyParameter("code", GlobalF23.CODE)
                        .addBodyParameter("deviceid", csp.getValue("deviceid", ""))
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("push_response", response);
                                defaultBellState = response;
                                pushBellImgChange(response);
                            }

                            @Override
                            public void onError(ANError anError) {
                                // On failure the icon stays unchanged, and a failed change turns
                                // defaultBellState back to the value the icon shows.
                                Log.d("pushError", anError.toString());
                                if (url.equals(GlobalF23.SET_PUSH)) defaultBellState = defaultBellState.equals("Y") ? "N" : "Y";
                            }
                        });
            }
        };
        t.start();

    }

    /**
     * Any reply other than exactly "Y", including an error text, shows the off icon.
     */
    private void pushBellImgChange(String val) {
        if (val.equals("Y")) {
            bell.setImageDrawable(getResources().getDrawable(R.drawable.ico_push_on));
        } else {
            bell.setImageDrawable(getResources().getDrawable(R.drawable.ico_push_off));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        getWindow().setWindowAnimations(0);
        getWindow().setStatusBarColor(Color.BLACK);
        // init must come first, because it builds header, which the adapter receives next.
        init();

        adapter = new ExampleAdapter(this);
        adapter.setData(header);


        listView = (AnimatedExpandableListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Remembers the last clicked group. It is -1 before the first click, and that -1 is
            // what gets passed to the collapse call on the first expansion.
            int lastClickedPosition = -1;
            GroupHolder oldHolder = null;

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Childless groups act as plain links. They navigate with child 0 and consume the
                // click, so nothing expands.
                int childCount = header.get(groupPosition).items.size();

                if (childCount <= 0) {
                    moveView(groupPosition, 0);
                    return true;
                }

                // Opening a group first collapses the one clicked before it, so at most one stays
                // open. For example, after Program (1) and then Sponsors (6), group 1 collapses,
                // group 6 expands, and 6 becomes the last position.
                if (listView.isGroupExpanded(groupPosition)) {
                    listView.collapseGroupWithAnimation(groupPosition);
                } else {
                    listView.collapseGroupWithAnimation(lastClickedPosition);
                    listView.expandGroupWithAnimation(groupPosition);
                }
                lastClickedPosition = groupPosition;

                // Returning true stops the list's own toggle, so only the animated calls change
                // which group is expanded.
                return true;
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                moveView(groupPosition, childPosition);
                // Returns false, leaving the click unconsumed for the list's default handling.
                return false;
            }
        });
    }


    /**
     * Draws the plus or minus string resource in white, using the font loaded from assets. The
     * font is loaded again each time a group row is bound.
     */
    private void changefoldImg(int rsc, GroupHolder h) {
        // Change Image
        Typeface fontAwesomeFont = Typeface.createFromAsset(getAssets(), "fa_solid_900.ttf");
        h.foldImg.setTypeface(fontAwesomeFont);
        h.foldImg.setText(rsc);
        h.foldImg.setTextColor(getResources().getColor(R.color.main_color_white));

    }

    /**
     * One menu group: an icon resource, a title that is also used as the content screen title, and
     * its child rows. An empty child list marks a group that navigates directly.
     */
    private static class GroupItem {
        int img;
        String title;
        List<ChildItem> items;

        public GroupItem(int img, String title, List<ChildItem> items) {
            this.img = img;
            this.title = title;
            this.items = items;
        }
    }

    private static class ChildItem {
        String title;

        public ChildItem(String title) {
            this.title = title;
        }
    }

    /**
     * Cached views of a child row, kept in the row's tag.
     */
    private static class ChildHolder {
        TextView title;
        TextView hint;

    }

    /**
     * Cached views of a group row. foldImg is a TextView because the plus or minus sign is text
     * drawn in an icon font.
     */
    private static class GroupHolder {
        ImageView headerIconImg;
        TextView title;
        TextView foldImg;
    }

    @Override
    public void onClick(View v) {
        // The conference-list and home cases clear the activities above their target and close the
        // menu.
        switch (v.getId()) {
            case R.id.menu_closeBt: {
                finish();
                overridePendingTransition(0, R.anim.anim_slide_out_left);
                break;
            }
            case R.id.menu_conference_listBt: {
                Intent intent = new Intent(MenuActivity.this, ListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.menu_push: {
                // The state flips before the request, so SET_PUSH sends the new value. The icon
                // changes only when the server answers, and the error handler flips the state
                // back.
                defaultBellState = ((defaultBellState.equals("Y")) ? "N" : "Y");
                pushBell_StateChange(GlobalF23.SET_PUSH);
                break;
            }
            case R.id.menu_home: {
                Intent i = new Intent(MenuActivity.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                break;
            }
        }
    }


    /**
     * Reads the stored login flag, which is false when it was never saved.
     */
    public boolean isLogin() {
        boolean b = csp.getValue("isLogin", false);
        return b;
    }


    /**
     * groupPosition and childPosition index GlobalF23.linkUrl, and childless groups arrive with
     * child 0.
     */
    private void moveView(int groupPosition, int childPosition) {
        // Program at a Glance opens the fixed glance page with the stored default tab (1 if none),
        // the same way the first home tile does, and skips the link table.
        if (groupPosition == 1 && childPosition == 3) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("page", "https://conference.example:4447/voting_sync/php/session/glance.php");
            intent.putExtra("isPop", true);
            intent.putExtra("tab", csp.getValue("default_tab", 1));
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            return;
        }
        // A link value is one of three things: empty, which gives a short toast and no navigation;
        // one of the keywords feedback, photo or voting, which open native screens; or a URL for
        // the content screen.
        if (GlobalF23.linkUrl[groupPosition][childPosition].equals("")) {
            Toast.makeText(MenuActivity.this, "준비중입니다.", Toast.LENGTH_SHORT).show();
        } else if (GlobalF23.linkUrl[groupPosition][childPosition].equals("feedback")) {
            Intent i = new Intent(MenuActivity.this, Feedback.class);
            startActivity(i);
        } else if (GlobalF23.linkUrl[groupPosition][childPosition].equals("photo")) {
            Intent p = new Intent(MenuActivity.this, PhotoActivity.class);
            // PhotoActivity receives the default tab under the key "page".
            p.putExtra("page", csp.getValue("default_tab", 1));
            startActivity(p);
        } else if (GlobalF23.linkUrl[groupPosition][childPosition].equals("voting")) {
            Intent i = new Intent(MenuActivity.this, Voting.class);
            startActivity(i);
        } else {
            Intent intent = new Intent(MenuActivity.this, ContentsActivity.class);// ContentsActivity
            intent.putExtra("paramUrl", GlobalF23.linkUrl[groupPosition][childPosition]);

            // Group 0 passes the child index as subTitle, so Organizing Committee gives 2. Group
            // 5, Floor Plan, always passes 5.
            if (groupPosition == 0) {
                intent.putExtra("isSub", true);
                intent.putExtra("subTitle", childPosition);
            } else if (groupPosition == 5) {

                intent.putExtra("isSub", true);
                intent.putExtra("subTitle", 5);
            }
            intent.putExtra("title", header.get(groupPosition).title);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            // Only this branch closes the menu. The toast and native-screen branches leave the
            // menu open underneath.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the menu with the same slide-out as the close button.
        finish();
        overridePendingTransition(0, R.anim.anim_slide_out_left);

    }

    /**
     * Adapter over the header list. setData must be called before the list view asks for counts,
     * because items is null until then.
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
            // Ids are positions, and hasStableIds reports them as stable. The group list does not
            // change after init.
            return childPosition;
        }

        @Override
        public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            ChildHolder holder;
            ChildItem item = getChild(groupPosition, childPosition);
            // Rows are recycled. A new row is inflated and its holder tagged only when no
            // convertView is given.
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = inflater.inflate(R.layout.menu_list_item, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.menu_child_textTitle);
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
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = inflater.inflate(R.layout.menu_group_item, parent, false);

                holder.headerIconImg = (ImageView) convertView.findViewById(R.id.menuImg);
                holder.foldImg = (TextView) convertView.findViewById(R.id.foldImg); // foldImg TextView
                holder.title = (TextView) convertView.findViewById(R.id.textTitle);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }

            holder.headerIconImg.setImageResource(item.img);
            holder.title.setText(item.title);

            int childCount = getRealChildrenCount(groupPosition);

            // Visibility is set in both directions, so a recycled row shows the fold sign only
            // when its current group has children.
            if (childCount <= 0) {
                holder.foldImg.setVisibility(View.INVISIBLE);
            } else {
                holder.foldImg.setVisibility(View.VISIBLE);
            }
            // Expansion is read from the outer listView, so an open group shows minus and a closed
            // one shows plus.
            if (listView.isGroupExpanded(groupPosition)) {
                changefoldImg(R.string.minus, holder);
            } else {
                changefoldImg(R.string.plus, holder);

            }

            return convertView;
        }
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}

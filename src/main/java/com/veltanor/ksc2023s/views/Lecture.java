/*
 * Lists a session's lectures as expandable groups and returns the one the user picks to the
 * caller. onCreate reads the session id from the "sid" extra and requests GlobalS23.LECTURE_LIST,
 * and the HTTP callback forwards the raw JSON through handle, whose handleMessage builds one
 * SideMenuClass group per array element with submenu children from its "sub" array. Group clicks
 * collapse the previously opened group before expanding the new one. A child click writes the
 * selection into the launching intent, sets RESULT_OK and finishes after 100 ms, while the close
 * button finishes without a result.
 */
package com.veltanor.ksc2023s.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;
import com.veltanor.ksc2018.module.AnimatedExpandableListView;
import com.veltanor.ksc2023s.modules.GlobalS23;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Lecture extends Activity implements View.OnClickListener {

    AnimatedExpandableListView menu_list;
    LectureAdapter lectureAdapter;
    SideMenuAdapter sidemenuadapter;
    /**
     * Group that the next group click collapses; it starts at 0.
     */
    int lastClickedPosition;

    /**
     * The intent that launched this screen, reused as the result intent, so the caller gets its
     * own extras back plus those added on child click.
     */
    Intent intent;

    /**
     * Set from the "sid" extra; getStringExtra returns null when that extra is missing, and the
     * request then carries that null.
     */
    String session_sid="";
    /**
     * Row model for LectureAdapter: a display name and a type that getView does not read.
     */
    class LectureItem {
        public String name;
        public int type;

        LectureItem(String name, int type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * Keeps its own lectureList beside ArrayAdapter's storage; getCount and getItem read only
     * lectureList, so items must go through add(LectureItem) to appear.
     */
    class LectureAdapter extends ArrayAdapter {
        List lectureList = new ArrayList<>();

        public LectureAdapter(Context context, int resource) {
            super(context, resource);
        }

        public void add(LectureItem item) {
            lectureList.add(item);
            super.add(item);
        }

        @Override
        public int getCount() {
            return lectureList.size();
        }

        @Override
        public LectureItem getItem(int position) {
            return (LectureItem) lectureList.get(position);
        }

        /**
         * Inflates a fresh row on each call instead of reusing convertView, and fills only the
         * name text.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LectureItem lectureItem;
            lectureItem = this.getItem(position);
            LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View lectureView = inflater.inflate(R.layout.s2019_lecture_item, parent, false);
            TextView name = lectureView.findViewById(R.id.name);
            name.setText(lectureItem.name);
            return lectureView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f22_activity_lecture);
        // Zero sets no animation style for this window's transitions.
        getWindow().setWindowAnimations(0);

        intent = getIntent();
        if(intent != null)
            session_sid = intent.getStringExtra("sid");

        Log.d("dev", "url: url"+ GlobalS23.LECTURE_LIST+"?session_sid="+session_sid);

        ImageView close = findViewById(R.id.close);
        close.setOnClickListener(this);


        lectureAdapter = new LectureAdapter(this, R.layout.s2019_lecture_item);

        menu_list = (AnimatedExpandableListView)findViewById(R.id.menu_list);
        sidemenuadapter = new SideMenuAdapter(this ,R.layout.s2019_voting_menu_item);
        menu_list.setAdapter(sidemenuadapter);


        // The callback hands the raw response to handle with what = 1, so parsing and adapter
        // updates run on the thread that created handle.
        new HttpAsyncTask(this,new HttpInterface() {
            @Override
            public void onResult(String result) {
                Log.d("devlog", result);

                Message clientMsg;
                clientMsg = Message.obtain();
                clientMsg.obj = result;
                clientMsg.what = 1;
                handle.sendMessage(clientMsg);
            }
        }).execute(new HttpParam("url", GlobalS23.LECTURE_LIST), new HttpParam("session_sid", session_sid));

        menu_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                // Read before any collapse: when the clicked group is the one already open, it is
                // collapsed below and not re-expanded, so a second click closes it.
                Boolean isExpand = !(menu_list.isGroupExpanded(groupPosition));

                if (menu_list.isGroupExpanded(lastClickedPosition)) {
                    menu_list.collapseGroupWithAnimation(lastClickedPosition);
                }

                menu_list.setSelection(groupPosition);
                // Groups without a child list get only the highlight and selection, and
                // lastClickedPosition is not moved to them.
                if (sidemenuadapter.SideMenuList.get(groupPosition).SubSideMenuList == null) { // 서브 메뉴가 없을때
                    return true;
                }

                if (isExpand){
                    menu_list.expandGroupWithAnimation(groupPosition);
                    v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                }


                lastClickedPosition = groupPosition;
                menu_list.setSelection(groupPosition);
                // Returning true consumes the click, so the list's default expand and collapse
                // never runs alongside the animated one.
                return true;
            }
        });

        menu_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                view.setBackgroundColor(Color.parseColor("#aaaaaa"));

                ImageView btn = view.findViewById(R.id.btn);

                btn.setColorFilter(getResources().getColor(R.color.select_border));

                ImageView input_check = view.findViewById(R.id.input_check);
                input_check.setVisibility(View.VISIBLE);

                // Returned extras: the child's speaker, sid ("sub_sid") and title ("return"), the
                // group's room and sid ("session_sid"), and index 1.
                intent.putExtra("speaker", sidemenuadapter.getGroup(groupPosition).SubSideMenuList.get(childPosition).speaker);
                intent.putExtra("room", sidemenuadapter.getGroup(groupPosition).room);
                intent.putExtra("session_sid", sidemenuadapter.getGroup(groupPosition).sid);
                intent.putExtra("sub_sid", sidemenuadapter.getGroup(groupPosition).SubSideMenuList.get(childPosition).sid);
                intent.putExtra("return", sidemenuadapter.getGroup(groupPosition).SubSideMenuList.get(childPosition).title);
                intent.putExtra("index", 1);
                setResult(RESULT_OK, intent);

                // 닫기 딜레이 추가
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                   // Delayed by 100 ms so the pressed-row colour and check mark are visible before
                   // the screen closes.
                   finish();
                    }
                }, 100 );
                // false leaves the click to the list's own handling as well.
                return false;
            }
        });

    }

    /**
     * Child row model built from each "sub" entry: title, sid and speaker strings.
     */
    public class submenu{
        public String title;
        public String sid;
        public String speaker;
        submenu(String title, String sid, String speaker){
            this.title = title;
            this.sid = sid;
            this.speaker = speaker;
        }
    }

    /**
     * Built during construction on the main thread, so messages are handled there; only what == 1
     * is acted on, with msg.obj as the JSON array text.
     */
    public final Handler handle = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                JSONArray json;
                try {
                    json = new JSONArray((String) msg.obj);
                    for(int i = 0; i < json.length(); i++){
                        ArrayList<submenu> temp = new ArrayList<>();
                        try {
                            // A missing "sub" array or a child lacking title, sid or speaker is
                            // caught here; the group still gets the children parsed before the
                            // error, possibly none.
                            JSONArray subtemp = json.getJSONObject(i).getJSONArray("sub"); // 서브메뉴 있을시 꺼냄
                            for (int j = 0; j < subtemp.length(); j++) {
                                temp.add(new submenu(subtemp.getJSONObject(j).getString("title"), subtemp.getJSONObject(j).getString("sid"), subtemp.getJSONObject(j).getString("speaker")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();


                        }
                        // A group missing theme, room or sid ends the whole loop in the outer
                        // catch. Groups already added stay and are shown.
                        sidemenuadapter.add(new SideMenuClass(json.getJSONObject(i).getString("theme"), json.getJSONObject(i).getString("room"), json.getJSONObject(i).getString("sid"), temp));
                    }

                    // One refresh after all groups are added; the catch below refreshes as well,
                    // so a partial list is shown.
                    sidemenuadapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    sidemenuadapter.notifyDataSetChanged();
                }


            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close :
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
                break;
        }
    }


}

/*
 * Builds the bottom navigation bar that screens such as ContentsActivity attach, and routes its
 * four buttons to other screens. The constructor stores the inflater, container id, context and
 * activity, then init() finds the container in the activity's current layout, inflates the bar
 * into it and registers this object as the click listener of each button. The container lookup
 * goes through activity.findViewById, so the bar can only be built after the host activity has
 * called setContentView.
 */
package com.veltanor.ksc2023s.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.veltanor.ksc.R;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;

public class Bottom implements View.OnClickListener {
    private int ParentID;

    private LinearLayout parent;
    private Activity activity;
    private LayoutInflater inflater;
    private Context context;

    private boolean isClose = false;
    private Custom_SharedPreferences csp;

    /**
     * The id must name a LinearLayout in the activity's layout, because init() casts the view it
     * finds to that type.
     */
    public Bottom(LayoutInflater inflater, int id, Context context, Activity activity) {
        this.inflater = inflater;
        this.ParentID = id;
        this.context = context;
        this.activity = activity;
        init();
    }

    private void init() {
        parent = (LinearLayout) activity.findViewById(ParentID);
        csp = new Custom_SharedPreferences(context);
        // Passing true attaches the bar to parent and returns parent itself, so the button lookups
        // below search the whole container.
        View view = inflater.inflate(R.layout.f2022_bottom, parent, true);

        LinearLayout bt1 = view.findViewById(R.id.bt1); //home
        LinearLayout bt2 = view.findViewById(R.id.bt2); //glance
        LinearLayout bt3 = view.findViewById(R.id.bt3); //live
        LinearLayout bt4 = view.findViewById(R.id.bt4); //session list

        bt1.setOnClickListener(this);
        bt2.setOnClickListener(this);
        bt3.setOnClickListener(this);
        bt4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt1:
                Intent mainIntent = new Intent(context, MainActivity.class);
                // CLEAR_TOP closes any activities above an existing MainActivity in the task
                // instead of stacking a new home screen on top.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(mainIntent);
                activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right); //appear //disappear
                break;
            case R.id.bt2:
                // WebActivity reads its address from the extra "page", while ContentsActivity
                // reads "paramUrl", so each button must use the key its target expects.
                Intent webIntent = new Intent(context, WebActivity.class);
                webIntent.putExtra("page", "https://conference.example:4447/voting_sync/php/session/glance.php");
                activity.startActivity(webIntent);
                activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left); //appear //disappear
                break;
            case R.id.bt3:
                Intent infoIntent = new Intent(context, ContentsActivity.class);
                infoIntent.putExtra("paramUrl", "https://congress.example:4457/app/php/about/live.php");

                activity.startActivity(infoIntent);
                activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                break;
            case R.id.bt4:
                Intent loginIntent = new Intent(context, ContentsActivity.class);
                loginIntent.putExtra("paramUrl", "https://conference.example:4447/voting_sync/php/session/list.php?tab=-2");

                activity.startActivity(loginIntent);
                activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                break;
        }
    }
}

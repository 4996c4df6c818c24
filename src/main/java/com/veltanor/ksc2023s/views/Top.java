/*
 * Inflates a shared top bar into a container of the host activity and routes its clicks. The
 * constructor stores its arguments and calls init at once, so the activity's content view must
 * already hold the view with parentID. onClick opens MenuActivity for the menu button, sliding in
 * from the left, and MainActivity for the title text, with slide-in and slide-out animations.
 */
package com.veltanor.ksc2023s.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltanor.ksc.R;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;

public class Top implements View.OnClickListener{


    private Activity activity;
    private Context context;
    private FrameLayout parent;
    private Custom_SharedPreferences csp;
    private LayoutInflater inflater;
    private int parentID;
    private String subCode;


    public Top(LayoutInflater inflater, int parentID, Context context, Activity activity,  String subCode) {
        this.inflater = inflater;
        this.parentID = parentID;
        this.context = context;
        this.activity = activity;
        this.subCode = subCode;
        init();
    }

    private void init() {
        parent = activity.findViewById(parentID);
        // With attachToRoot true the bar is added to parent and parent is returned, so the lookups
        // below search inside the container.
        View view = inflater.inflate(R.layout.s2023_top_activity, parent,true);
        csp = new Custom_SharedPreferences(context);

        // The container is painted white behind the bar.
        parent.setBackgroundColor(Color.parseColor("#FFFFFF"));


        TextView topText = view.findViewById(R.id.topText);
        ImageView menuBt = view.findViewById(R.id.menuBt);
        ImageView mypageBt = view.findViewById(R.id.mypageBt);

        menuBt.setOnClickListener(this);
        mypageBt.setOnClickListener(this);


        // Fixed title text for every screen that uses this bar.
        topText.setText("2023추계심혈관통합학술대회");
        topText.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // Chooses the action by the clicked view's id; ids without a case do nothing.
        switch (v.getId()) {
            case R.id.menuBt: {
                Intent intent = new Intent(context, MenuActivity.class);
                activity.startActivity(intent);
                // Exit animation 0 leaves the current screen without its own transition while the
                // menu slides in.
                activity.overridePendingTransition(R.anim.anim_slide_in_left, 0);
                break;
            }
            case R.id.topText:
                Intent intent = new Intent(context, MainActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
                break;
        }
    }
}

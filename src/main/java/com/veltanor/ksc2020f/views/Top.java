/*
 * Adds a top bar to a FrameLayout that already sits in the host activity's layout, and routes taps
 * on it to other screens. The constructor only stores what it is given and then runs init. init
 * needs the activity's content view to be set already, because it looks up parentID there,
 * inflates the bar into that view and registers this object as the click listener for three views.
 * onClick then picks the target screen and its transition from the id of the view that was tapped.
 */
package com.veltanor.ksc2020f.views;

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

public class Top implements View.OnClickListener {


    private Activity activity;
    private Context context;
    private LayoutInflater inflater;
    private int parentID;
    private FrameLayout parent;
    private String subCode;


    private Custom_SharedPreferences csp;

    public Top(LayoutInflater inflater, int parentID, Context context, Activity activity, String subCode){
        this.inflater = inflater;
        this.parentID = parentID;
        this.context = context;
        this.activity = activity;
        this.subCode = subCode;

        init();
    }
    private void init(){
        // With attachToRoot set to true, inflate adds the bar to parent and returns parent itself,
        // so the findViewById calls below search the whole container.
        parent = activity.findViewById(parentID);
        View v = inflater.inflate(R.layout.f2022_top_activity,parent,true);
        csp = new Custom_SharedPreferences(context);
        parent.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView topText = v.findViewById(R.id.topText);
        ImageView menuBt = v.findViewById(R.id.menuBt);
        ImageView mypageBt = v.findViewById(R.id.mypageBt);

        menuBt.setOnClickListener(this);
        mypageBt.setOnClickListener(this);
        topText.setText("KSC 2020");
        topText.setOnClickListener(this);

    }
    @Override
    public void onClick(View view) {
        Intent intent = null;
        // The menu slides in from the left with no exit animation for this screen. The title goes
        // back to MainActivity with a slide in and a slide out. A view id with no case here, such
        // as the my-page button, starts nothing.
        switch (view.getId()){
            case R.id.menuBt:
                intent = new Intent(context, MenuActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.anim_slide_in_left, 0);
                break;
            case R.id.topText:
                intent = new Intent(context, MainActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
                break;
        }
    }
}

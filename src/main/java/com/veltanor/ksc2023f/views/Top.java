/*
 * Builds a header bar inside an activity's FrameLayout and routes taps on it to other screens. The
 * constructor stores its arguments and calls init, which inflates the header into the parent,
 * makes the parent white, sets the title and registers this object as click listener, so onClick
 * can pick a screen by the tapped view's id.
 */
package com.veltanor.ksc2023f.views;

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
    private Custom_SharedPreferences csp;
    private LayoutInflater inflater;
    private int parentID;
    private Context context;
    private Activity activity;
    private FrameLayout parent;
    private String subCode;
    public Top(LayoutInflater inflater, int parentID, Context context, Activity activity,String subCode){
        this.inflater = inflater;
        this.parentID = parentID;
        this.context = context;
        this.activity = activity;
        this.subCode = subCode;

        // init reads activity, parentID, inflater and context, so it must run after they are
        // assigned.
        init();
    }
    private void init(){
        this.parent = activity.findViewById(parentID);
        // With attachToRoot true the layout is added to parent and inflate returns parent, so the
        // child views are looked up through it.
        View v = this.inflater.inflate(R.layout.f2023_top_activity, this.parent, true);
        this.csp = new Custom_SharedPreferences(this.context);
        this.parent.setBackgroundColor(Color.parseColor("#FFFFFF"));

        TextView topText = v.findViewById(R.id.topText);
        ImageView menuBt = v.findViewById(R.id.menuBt);

        ImageView mypageBt = v.findViewById(R.id.mypageBt);

        menuBt.setOnClickListener(this);
        mypageBt.setOnClickListener(this);

        topText.setText("KSC2023");
        topText.setOnClickListener(this);

    }
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.topText:
                // The title opens MainActivity, with the new screen sliding in from the left and
                // the current one sliding out right.
                Intent intent = new Intent(this.context, MainActivity.class);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
                break;
            case R.id.menuBt:
                Intent intent1 = new Intent(this.context, MenuActivity.class);
                this.activity.startActivity(intent1);
                // An exit animation of 0 leaves the current screen without an exit animation.
                this.activity.overridePendingTransition(R.anim.anim_slide_in_left, 0);
                break;
        }
    }

}

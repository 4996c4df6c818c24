/*
 * Builds the bottom button bar: it inflates the bar layout into a LinearLayout that the host
 * activity already shows, then routes all four buttons to this object's onClick. Each button opens
 * a screen: bt1 returns to MainActivity, bt2 opens WebActivity and bt3 and bt4 open
 * ContentsActivity, each with a fixed URL extra and a slide animation. The constructor calls init
 * at once, so the activity's layout must already contain the parent id when Bottom is built.
 */
package com.veltanor.ksc2020f.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.veltanor.ksc.R;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;

public class Bottom implements View.OnClickListener {

    private Context context;
    private Activity activity;
    private LinearLayout parent;
    private Custom_SharedPreferences csp;
    private LayoutInflater inflater;
    /**
     * A view id looked up in the activity, not a view; init resolves it to parent.
     */
    private int ParentID;
    private boolean isClose = false;


    public Bottom(LayoutInflater inflater, int parent, Context context, Activity activity) {
        this.inflater = inflater;
        this.ParentID = parent;
        this.context = context;
        this.activity = activity;
        init();
    }

    private void init() {
        // findViewById returns null when the activity's current layout lacks this id, so the bar
        // must be built after the activity's content view is set.
        parent = (LinearLayout) activity.findViewById(ParentID);
        csp = new Custom_SharedPreferences(context);
        // With attachToRoot true, inflate adds the bar to parent and returns parent itself, so the
        // bt lookups below search the whole parent, not only the bar.
        View view = inflater.inflate(R.layout.f2020_bottom, parent, true);

        LinearLayout bt1 = (LinearLayout) view.findViewById(R.id.bt1);
        LinearLayout bt2 = (LinearLayout) view.findViewById(R.id.bt2);
        LinearLayout bt3 = (LinearLayout) view.findViewById(R.id.bt3);
        LinearLayout bt4 = (LinearLayout) view.findViewById(R.id.bt4);

        // One listener serves all four buttons; onClick tells them apart by view id.
        bt1.setOnClickListener(this);
        bt2.setOnClickListener(this);
        bt3.setOnClickListener(this);
        bt4.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {

        Intent intent = null;
        switch (view.getId()) {
            case R.id.bt1:
                intent = new Intent(context, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity back to the top and closes the
                // activities above it; the left-in, right-out slide runs opposite to the other
                // buttons' slide.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                // overridePendingTransition must follow startActivity directly to replace the
                // default animation for that launch.
                activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
                break;
            case R.id.bt2:
                intent = new Intent(context, WebActivity.class);
                // WebActivity gets its URL under the key "page", while ContentsActivity below gets
                // it under "paramUrl"; each key must match what the receiving activity reads.
                intent.putExtra("page", "https://vote.example:4447/voting_sync/php/session/glance.php");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                break;
            case R.id.bt3:
                intent = new Intent(context, ContentsActivity.class);
                intent.putExtra("paramUrl", "https://congress.example:4457/app/php/about/live.php");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                break;
            case R.id.bt4:
                intent = new Intent(context, ContentsActivity.class);
                intent.putExtra("paramUrl","https://vote.example:4447/voting_sync/php/session/list.php?code=code_2020f&tab=-2");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                break;
        }
    }
}

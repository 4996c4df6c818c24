/*
 * A bottom tab bar view that inflates its own layout and turns taps on its five tabs into screen
 * switches. Each constructor runs initView, which inflates the layout and registers this view as
 * the click listener for every tab. The host must then call setting with its Activity, because
 * onClick starts each screen through that stored activity. The tabs open MainActivity or a
 * WebActivity page built from Global, each with FLAG_ACTIVITY_CLEAR_TOP and no transition
 * animation.
 */
package com.veltanor.ksc2018.s2020;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veltanor.ksc.R;
import com.veltanor.ksc2020f.modules.M2WebView;

public class BottomMenu extends LinearLayout implements View.OnClickListener {
    Context context;
    int height;
    LinearLayout foot1, foot2, foot3, foot4, foot5, bottom_bg;
    ImageView foot5_img;
    M2WebView webview;
    Activity activity;
    SharedPreferences prefs;

    public BottomMenu(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BottomMenu(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Must be called before any tab is tapped; until then activity is null and onClick cannot
     * start a screen.
     */
    public void setting(Activity activity){
        this.activity = activity;
        prefs = activity.getSharedPreferences("m2comm", Context.MODE_PRIVATE);
    }



    public void setweb(M2WebView webview){
        this.webview = webview;
    }

    public void initView(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with attachToRoot false and then added explicitly, so its root
        // becomes this view's only child and the findViewById calls below can reach the tabs.
        View v = inflater.inflate(R.layout.s2020_bottom_menu, this, false);
        addView(v);

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        height =  display.getHeight();

        foot1 = (LinearLayout)findViewById(R.id.foot1);
        foot1.setOnClickListener(this);
        foot2 = (LinearLayout)findViewById(R.id.foot2);
        foot2.setOnClickListener(this);
        foot3 = (LinearLayout)findViewById(R.id.foot3);
        foot3.setOnClickListener(this);
        foot4 = (LinearLayout)findViewById(R.id.foot4);
        foot4.setOnClickListener(this);
        foot5 = (LinearLayout)findViewById(R.id.foot5);
        foot5.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.foot1:
                Intent i1  = new Intent(activity, MainActivity.class);
                // If the target activity already exists in the task, CLEAR_TOP finishes the
                // activities above it. This keeps tabbing back and forth from piling up screens.
                i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i1) ;
                break;

            case R.id.foot2:
                Intent i2  = new Intent(activity, WebActivity.class);
                i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Pages on the EZVURL server get Global.CODE appended as the code query parameter.
                // The third tab uses a fixed absolute address instead.
                i2.putExtra("page", Global.EZVURL+"php/session/glance.php?code="+Global.CODE);
                activity.startActivity(i2);
                break;

            case R.id.foot3:
                Intent i3  = new Intent(activity, WebActivity.class);
                i3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i3.putExtra("page", "https://www.society.example:4443/workshop/2020spring/app/html/contents/live.html");
                activity.startActivity(i3) ;
                break;

            case R.id.foot4:
                Intent i4  = new Intent(activity, WebActivity.class);
                i4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i4.putExtra("page", Global.EZVURL+"php/session/list.php?tab=-3"+"&code="+Global.CODE);
                activity.startActivity(i4);
                break;

            case R.id.foot5:
                Intent i5  = new Intent(activity, WebActivity.class);
                i5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i5.putExtra("page", Global.EZVURL+"php/session/list.php?tab=-2"+"&code="+Global.CODE);
                activity.startActivity(i5);
                break;
        }

        // Runs after every tap, including a tap on an id not listed above, and replaces the
        // transition with none.
        activity.overridePendingTransition(0, 0);
    }

}

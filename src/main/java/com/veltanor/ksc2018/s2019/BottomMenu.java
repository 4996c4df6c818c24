/*
 * A five-button bar that inflates its layout into itself. Each button starts either MainActivity
 * or WebActivity with a fixed page address, clears any activities above an existing instance of
 * the target, and turns off the transition animation. setting must be called with the host
 * activity before any tap, because every click goes through that reference. The web view,
 * preferences and display height are stored in fields, but the click handling shown here does not
 * read them.
 */
package com.veltanor.ksc2018.s2019;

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

    /**
     * Host used to start activities and override transitions; null until setting is called.
     */
    Activity activity;
    LinearLayout bottom_bg;
    LinearLayout foot1;
    LinearLayout foot2;
    LinearLayout foot3;
    LinearLayout foot4;
    LinearLayout foot5;
    ImageView foot5_img;
    M2WebView webview;
    /**
     * Display height in pixels, read once in initView.
     */
    int height;
    Context context;
    SharedPreferences prefs;
    /**
     * All three constructors assign context before calling initView, which reads this field to get
     * the window manager; reversing that order would leave it null there.
     */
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
     * Binds the host activity and opens its private "m2comm" preferences. onClick uses activity in
     * every case, so this must run before the bar gets its first tap.
     */
    public void setting(Activity a){
        activity = a;
        prefs = a.getSharedPreferences("m2comm", Context.MODE_PRIVATE);
    }

    public void setweb(M2WebView w){
        webview = w;
    }


    public void initView() {

        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(infService);
        // Inflates with attachToRoot false and then adds the view itself, so the inflated layout
        // becomes a child of this bar and the findViewById calls below can find the foot ids
        // inside it.
        View v = li.inflate(R.layout.s2019_bottom_menu, this, false);
        addView(v);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        height = display.getHeight();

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
        // foot1 goes back to MainActivity, and foot2 to foot5 open WebActivity with a fixed
        // address in the "page" extra. CLEAR_TOP finishes the activities above an existing
        // instance of the target in the task instead of piling new screens on top of them.
        switch(view.getId()) {
            case R.id.foot1:
                Intent i1 = new Intent(activity, MainActivity.class);
                i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i1);
                break;

            case R.id.foot2:
                Intent intent = new Intent(activity, WebActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("page", "https://voting.example:4447/voting/php/session/glance.php");
                activity.startActivity(intent);
                break;

            case R.id.foot3:
                Intent intent1 = new Intent(activity, WebActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("page", "https://voting.example:4447/voting/php/session/list.php?tab=-1");
                activity.startActivity(intent1);
                break;

            case R.id.foot4:
                Intent intent2 = new Intent(activity, WebActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.putExtra("page", "https://voting.example:4447/voting/php/session/list.php?tab=-8");
                activity.startActivity(intent2);
                break;

            case R.id.foot5:
                Intent intent3 = new Intent(activity, WebActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent3.putExtra("page", "https://voting.example:4447/voting/php/session/list.php?tab=-2");
                activity.startActivity(intent3);
                break;
        }

        // Runs after the switch no matter which case matched; the zero animation ids make the
        // change happen with no transition, and this needs activity to be set as well.
        activity.overridePendingTransition(0, 0);
    }
}

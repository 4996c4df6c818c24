/*
 * Drives a top bar for content screens, made of a menu button, a title text and an optional search
 * button. The constructor stores the binding, the context and the isPhoto flag, then init creates
 * a Globar, registers clicks, sets the title from Globar's CONTENT_TITLE and hides search unless
 * isPhoto is true. onClick casts the context to Activity and starts the menu, main or search
 * screen according to the view id.
 */
package com.veltanor.ksc2019f.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.FragmentContentTopBinding;
import com.veltanor.ksc2019f.modules.common.Globar;
import com.veltanor.ksc2019f.views.ContentsActivity;
import com.veltanor.ksc2019f.views.MainActivity;
import com.veltanor.ksc2019f.views.MenuActivity;

public class CTopViewModel implements View.OnClickListener{
    private Context c;
    private FragmentContentTopBinding activity;

    private Globar g;
    private boolean isPhoto;

    /**
     * isPhoto alone decides whether the search button is shown, and c must be an Activity for
     * onClick's cast to succeed.
     */
    public CTopViewModel(FragmentContentTopBinding activity, Context c, boolean isPhoto){
        this.activity = activity;
        this.c = c;
        this.isPhoto = isPhoto;
        init();
    }

    private void listenerRegister(){
        activity.ctopMenu.setOnClickListener(this);
        activity.ctopLogo.setOnClickListener(this);
        activity.topSearch.setOnClickListener(this);
    }


    public void init(){
        g = new Globar(this.c);

        listenerRegister();
        activity.ctopLogo.setText(g.CONTENT_TITLE);
        // Search is made VISIBLE first, so it shows whenever isPhoto is true, and is then set to
        // GONE when isPhoto is false, which also removes its layout space.
        activity.topSearch.setVisibility(View.VISIBLE);
        if(!isPhoto){
            activity.topSearch.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        Intent intent;

        final Activity c = (Activity) this.c;
        switch(view.getId()) {
            case R.id.ctop_menu:
                intent = new Intent(this.c, MenuActivity.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                c.startActivity(intent);

                // The menu slides in from the left, and the 0 means the current screen gets no
                // exit animation.
                c.overridePendingTransition(R.anim.anim_slide_in_left, 0);

                break;

            case R.id.ctop_logo:
                intent = new Intent(this.c, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                c.startActivity(intent);
                break;

            case R.id.top_search:
                intent = new Intent(this.c, ContentsActivity.class);
                // Search opens ContentsActivity with Globar's search URL, under the same paramUrl
                // extra key the bottom bar uses.
                intent.putExtra("paramUrl", g.urls.get("search"));


                c.startActivity(intent);

                c.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                break;
        }
    }
}

/*
 * Wires the five buttons of a bottom bar binding to screen changes. The constructor stores the
 * binding and context, then init builds a Globar from that context and registers this object as
 * click listener on each button. onClick maps the clicked view id to an Activity start, passing
 * URLs looked up from Globar's urls for the two content pages.
 */
package com.veltanor.ksc2019f.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.FragmentBottomBinding;
import com.veltanor.ksc2019f.modules.common.Globar;
import com.veltanor.ksc2019f.views.ContentsActivity;
import com.veltanor.ksc2019f.views.GlanceActivity;
import com.veltanor.ksc2019f.views.MainActivity;
import com.veltanor.ksc2019f.views.VotingActivity;

public class BottomViewModel implements View.OnClickListener{
    private Context c;
    private FragmentBottomBinding binding;

    private Globar g;

    /**
     * The context must be an Activity, because onClick casts it to Activity before starting any
     * screen.
     */
    public BottomViewModel(FragmentBottomBinding binding, Context c){
        this.binding = binding;
        this.c = c;
        init();
    }

    private void listenerRegister(){
        binding.home.setOnClickListener(this);
        binding.search.setOnClickListener(this);
        binding.now.setOnClickListener(this);
        binding.fav.setOnClickListener(this);
        binding.program.setOnClickListener(this);
    }

    public void init(){
        // Globar is built before the listeners are registered, so g.urls is ready when the now or
        // fav button is clicked.
        g = new Globar(c);
        listenerRegister();

    }


    @Override
    public void onClick(View view) {
        Intent intent;
        // The cast runs on every click, even for ids no case handles, and throws
        // ClassCastException if the context is not an Activity.
        final Activity c = (Activity) this.c;
        switch(view.getId()) {
            case R.id.home:
                intent = new Intent(this.c, MainActivity.class);
                // REORDER_TO_FRONT brings an existing MainActivity instance forward instead of
                // stacking a new one on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                c.startActivity(intent);
                break;
            case R.id.search:
                intent = new Intent(this.c, VotingActivity.class);
                c.startActivity(intent);

                c.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                break;
            case R.id.now:
                intent = new Intent(this.c, ContentsActivity.class);
                // The now and fav buttons open the same ContentsActivity and differ only in the
                // URL passed under the paramUrl extra.
                intent.putExtra("paramUrl", g.urls.get("now"));

                c.startActivity(intent);

                // The slide animation is set right after startActivity, so it applies to this
                // transition.
                c.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                break;
            case R.id.fav:
                intent = new Intent(this.c, ContentsActivity.class);
                intent.putExtra("paramUrl", g.urls.get("mySchedule"));

                c.startActivity(intent);

                c.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                break;
            case R.id.program:
                intent = new Intent(this.c, GlanceActivity.class);
                // This screen is started through the stored context, with no flags and no custom
                // animation.
                this.c.startActivity(intent);
                break;
        }
    }
}

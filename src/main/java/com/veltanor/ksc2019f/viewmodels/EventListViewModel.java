/*
 * Shows a list of event buttons and sends each one either to a screen inside this app or to a
 * market listing outside it. The constructor stores the binding, the context and the activity,
 * then init registers click listeners, creates a Globar and asks it to add the content top bar.
 * onClick starts every target through the stored activity, while the context serves only as the
 * package context of the explicit intents.
 */
package com.veltanor.ksc2019f.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.ActivityEventListBinding;
import com.veltanor.ksc2019f.modules.common.Globar;
import com.veltanor.ksc2019f.views.MainActivity;

public class EventListViewModel implements View.OnClickListener{
    private Context c;
    private ActivityEventListBinding binding;
    private Activity activity;

    private Globar g;

    public EventListViewModel(ActivityEventListBinding binding, Context c, Activity activity){
        this.binding = binding;
        this.activity = activity;
        this.c = c;
        init();
    }

    private void listenerRegister(){
        binding.event2019sbt.setOnClickListener(this);
        binding.event2019fbt.setOnClickListener(this);
        binding.event2020sbt.setOnClickListener(this);
        binding.event20181bt.setOnClickListener(this);
        binding.event20171bt.setOnClickListener(this);
    }

    private void init(){
        // Listeners are registered before g exists, and onClick never reads g, so clicks do not
        // depend on that order.
        listenerRegister();
        g = new Globar(c);
        // The top bar is added through Globar, so this call must come after g is assigned on the
        // line above.
        g.addFragment_Content_TopV(c,true);
    }

    @Override
    public void onClick(View view) {
        Intent intent;




        switch(view.getId()) {
            case R.id.event_2019sbt:
                // Opens an IntroActivity from the com.veltanor.ksc2018 package inside this app,
                // reordered to the front if it already exists.
                intent = new Intent(this.c, com.veltanor.ksc2018.IntroActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                activity.startActivity(intent);
                break;

            case R.id.event_2020sbt:
                // The 2020 event opens a separate IntroActivity under the nested s2020 package,
                // also reordered to the front.
                intent = new Intent(this.c, com.veltanor.ksc2018.s2020.IntroActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                activity.startActivity(intent);
                break;

            case R.id.event_2019fbt:


                // The button for this app's own event goes back to MainActivity instead of an
                // intro screen.
                intent = new Intent(this.c, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                activity.startActivity(intent);
                break;

            case R.id.event_2018_1bt:
                // Older events have no screen here, so an ACTION_VIEW intent on a market: URI goes
                // to whatever installed app resolves it, and startActivity throws
                // ActivityNotFoundException if none does.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.veltanor.ksc2018"));
                activity.startActivity(intent);
                break;

            case R.id.event_2017_1bt:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.veltanor.ksc2017"));
                activity.startActivity(intent);
                break;
        }
    }
}

/*
 * Drives the main screen. The constructor runs init, which creates the Globar,
 * Custom_SharedPreferences and CustomHandler helpers, adds the bottom fragment, registers
 * listeners, sets up the pop-up banner and the grid adapter, and positions the voting button. The
 * top fragment is added last. The banner alternates between two images on each creation until the
 * user closes it, and that choice is saved in preferences. tokenResume sends the push token to the
 * server on a background thread. reSetting shows the voting button only from a fixed day onward.
 * Grid taps open ContentsActivity or PhotoActivity depending on the position.
 */
package com.veltanor.ksc2019f.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.ActivityMainBinding;
import com.veltanor.ksc2019f.model.MessageDTO;
import com.veltanor.ksc2019f.modules.adapters.CustomGridViewAdapter;
import com.veltanor.ksc2019f.modules.common.CustomHandler;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2019f.modules.common.Globar;
import com.veltanor.ksc2019f.views.ContentsActivity;
import com.veltanor.ksc2019f.views.PhotoActivity;
import com.veltanor.ksc2019f.views.VotingActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainViewModel implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context c;
    private Activity activity;
    private ActivityMainBinding binding;
    private Custom_SharedPreferences csp;
    private Globar g;

    private String notiStr;
    private int newNotiSid;
    private CustomHandler customHandler;

    /**
     * The two banner resources that init switches between on each creation of the screen.
     */
    private int[] img = {R.drawable.banner121, R.drawable.banner2};

    public MainViewModel(ActivityMainBinding binding, Context c, Activity activity){
        this.binding = binding;
        this.c = c;
        this.activity = activity;

        init();
        // This runs after init, so the bottom fragment is always added before the top one.
        g.addFragmentTopV(this.c);
    }

    private void listenerRegister(){
        binding.mainGrid.setOnItemClickListener(this);
        binding.mainVoting.setOnClickListener(this);
        binding.mainPopClose.setOnClickListener(this);
    }

    private void init() {
        g = new Globar(c);
        csp = new Custom_SharedPreferences(c);
        customHandler = new CustomHandler(c);

        g.addFragment_BottomV(c);
        listenerRegister();

        // Once isPop is true, the banner stays hidden. Otherwise isPopImg flips on each creation:
        // with it unset (false), true is stored and img[1] is shown; on the next creation false is
        // stored and img[0] is shown.
        if(csp.getValue("isPop",false)){
            binding.mainPop.setVisibility(View.GONE);
        }else{
            if(csp.getValue("isPopImg",false)){
                csp.put("isPopImg",false);
                binding.mainPopImg.setImageResource(img[0]);
            }else{
                csp.put("isPopImg",true);
                binding.mainPopImg.setImageResource(img[1]);
            }
        }


        /** grid */
        LayoutInflater inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CustomGridViewAdapter adapter = new CustomGridViewAdapter(c,inflater);
        binding.mainGrid.setAdapter(adapter);

        FirebaseInstanceId.getInstance().getToken();

        binding.mainVoting.setY(g.y(215));
    }

    /**
     * Does nothing while the token is null. Otherwise it saves the token and calls setToken on a
     * new thread, which keeps the network call off the main thread. Only a failure posts to
     * customHandler, as message what=1 with a MessageDTO; a success posts nothing.
     */
    public void tokenResume(){
        String token = "";
        if (FirebaseInstanceId.getInstance().getToken() != null) {
            token = FirebaseInstanceId.getInstance().getToken();
            csp.put("token",token);

            new Thread(){
                @Override
                public void run() {
                    super.run();
                    Message msg = customHandler.obtainMessage();
                    try{
                        g.getParser(g.baseUrl + g.urls.get("setToken") + "?deviceid=" + csp.getValue("deviceid","") + "&device=android&code=" + g.code+"&token="+FirebaseInstanceId.getInstance().getToken());
                    }catch (Exception e){
                        msg.obj = new MessageDTO("Failed to fetch data.(Token Error)", e.toString());
                        msg.what = 1;
                        customHandler.sendMessage(msg);
                    }
                }
            }.start();
        }

    }


    /**
     * Today's date is formatted and parsed back so the time of day is dropped and the comparison
     * works by whole days. Any hour on 2019-04-12 compares as 0, so the button is shown; an
     * earlier day hides it, and a parse error also hides it.
     */
    public void reSetting(){
        Date currentDate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);

        String current = simpleDateFormat.format(currentDate);
        try {
            Date date_end = simpleDateFormat.parse("2019-04-12");
            Date currentDate2 = simpleDateFormat.parse(current);

            if((currentDate2.compareTo(date_end)) >= 0){
                binding.mainVoting.setVisibility(View.VISIBLE);
            }else{
                binding.mainVoting.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            Log.d("error",e.toString());

            binding.mainVoting.setVisibility(View.GONE);
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.main_voting:
                Intent intent = new Intent(this.c, VotingActivity.class);
                this.c.startActivity(intent);

                // The voting screen slides in from the bottom, and no exit animation is set for
                // this screen.
                activity.overridePendingTransition(R.anim.anim_slide_in_bottom_login,0);

                break;
            case R.id.main_pop_close:
                // Saving isPop makes init hide the banner on every later creation, not just now.
                csp.put("isPop",true);
                binding.mainPop.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity c = (Activity)this.c;
        Intent intent = new Intent(this.c, ContentsActivity.class);

        // Positions 0, 5, 6 and 8 also set content=true. Position 7 opens PhotoActivity with
        // choice "92" and no custom animation. Every other position passes only paramUrl.
        // g.mainUrls must have an entry for each position the adapter shows, or the array index
        // fails.
        switch (position){
            case 0:
            case 5:
            case 6:
            case 8:
                intent.putExtra("content",true);
                intent.putExtra("paramUrl",g.mainUrls[position]);
                this.c.startActivity(intent);

                c.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                break;
            case 7:
                Intent intent1 = new Intent(this.c, PhotoActivity.class);
                intent1.putExtra("choice","92");
                this.c.startActivity(intent1);
                break;
            default:
                intent.putExtra("paramUrl",g.mainUrls[position]);
                this.c.startActivity(intent);

                c.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                break;
        }
    }
}

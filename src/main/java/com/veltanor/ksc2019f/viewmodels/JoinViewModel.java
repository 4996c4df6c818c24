/*
 * Handles the sign-up form. Taps come through onClick, which toggles the terms-agreement flag,
 * closes the screen or calls join. join checks that each text field is non-empty and that the
 * terms are agreed. It then posts the form with the stored device id and g.code. An "OK" reply, in
 * any letter case, stores isLogin as true and opens MainActivity. Any other reply, or a network
 * error, shows a Toast.
 */
package com.veltanor.ksc2019f.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.ActivityJoinBinding;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2019f.modules.common.Globar;
import com.veltanor.ksc2019f.views.MainActivity;

public class JoinViewModel implements View.OnClickListener {

    private Activity activity;
    private Context c;
    private ActivityJoinBinding binding;
    private Globar g;
    private Custom_SharedPreferences csp;
    /**
     * Starts false and changes only on a join_check tap, which also swaps the checkbox image; join
     * refuses to submit while it is false.
     */
    private boolean isCheck = false;

    public JoinViewModel(ActivityJoinBinding binding, Activity activity, Context c) {
        this.binding = binding;
        this.activity = activity;
        this.c = c;

        init();
    }

    private void registObjs() {
        binding.joinCheck.setOnClickListener(this);
        binding.joinSuccessBt.setOnClickListener(this);
        binding.joinClose.setOnClickListener(this);
    }

    private void init() {
        g = new Globar(c);
        csp = new Custom_SharedPreferences(c);
        registObjs();
    }


    /**
     * Validation stops at the first empty field, in the order country, first name, last name,
     * email, phone. Only an exactly empty string is rejected, so whitespace-only input passes.
     * Both name fields share one message.
     */
    private void join() {
        if (binding.joinCountry.getText().toString().equals("")) {
            Toast.makeText(c, "Please Enter your Country.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (binding.joinFName.getText().toString().equals("")) {
            Toast.makeText(c, "Please Enter your Name.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (binding.joinLName.getText().toString().equals("")) {
            Toast.makeText(c, "Please Enter your Name.", Toast.LENGTH_SHORT).show();

            return;
        }
        if (binding.joinEmail.getText().toString().equals("")) {
            Toast.makeText(c, "Please Enter your E-mail.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (binding.joinPhone.getText().toString().equals("")) {
            Toast.makeText(c, "Please Enter your Phone Number.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!isCheck) {
            Toast.makeText(c, "you must agree to the terms.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The field text is read again here, so the values sent are the ones present at submit
        // time. A device id that was never stored is sent as an empty string.
        AndroidNetworking.post(g.contentUrl + "/join.php")
                .addBodyParameter("deviceid", csp.getValue("deviceid", ""))
                .addBodyParameter("code", g.code)
                .addBodyParameter("country", binding.joinCountry.getText().toString())
                .addBodyParameter("f_name", binding.joinFName.getText().toString())
                .addBodyParameter("l_name", binding.joinLName.getText().toString())
                .addBodyParameter("email", binding.joinEmail.getText().toString())
                .addBodyParameter("mobile", binding.joinPhone.getText().toString())
                .setPriority(Priority.LOW)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // The whole body is upper-cased before the comparison, so "ok" passes, but
                        // a body with surrounding whitespace or a trailing newline does not.
                        if (response.toUpperCase().equals("OK")) {
                            csp.put("isLogin", true);
                            Intent intent = new Intent(c, MainActivity.class);
                            // If a MainActivity is already in the task, CLEAR_TOP closes every
                            // activity above it, including this join screen, and brings it to the
                            // front.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            c.startActivity(intent);
                        } else {
                            Toast.makeText(c, "Please check the information.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Toast.makeText(c, "Failed to fetch data.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.join_SuccessBt:
                join();
                break;
            case R.id.join_check:
                // Each tap flips the flag and shows the matching check_on or check_off image, so
                // the image always reflects the state join tests.
                if (isCheck) {
                    isCheck = false;
                    binding.joinCheckImg.setImageResource(R.drawable.check_off);
                } else {
                    isCheck = true;
                    binding.joinCheckImg.setImageResource(R.drawable.check_on);
                }
                break;
            case R.id.join_close:
                // Closes the join screen with a slide-right animation without sending anything.
                activity.finish();
                activity.overridePendingTransition(R.anim.anim_slide_in_left,R.anim.anim_slide_out_right);
                break;
        }
    }
}

/*
 * Handles the login screen's buttons: the constructor keeps the binding, context and activity,
 * creates the Globar and Custom_SharedPreferences helpers, and registers this object as the click
 * listener for three buttons. onClick chooses the action by view id. The close button finishes the
 * screen. The login button checks the two input fields and then posts them to the login endpoint.
 * The sign-up button asks a status address whether sign-up is open before opening JoinActivity.
 * Each network reply comes back in a listener callback and ends in an alert or a new activity.
 * loginSuccess is a separate path that turns a JSON reply into a LoginDTO and stores its sid.
 */
package com.veltanor.ksc2019f.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.ActivityLoginBinding;
import com.veltanor.ksc2019f.model.LoginDTO;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2019f.modules.common.Globar;
import com.veltanor.ksc2019f.views.JoinActivity;
import com.veltanor.ksc2019f.views.MainActivity;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class LoginViewModel implements View.OnClickListener{

    private Context c;
    private Activity activity;
    private Globar g;
    private ActivityLoginBinding binding;
    private Custom_SharedPreferences csp;

    /**
     * All three buttons share this one listener, so onClick must tell them apart by view id.
     */
    private void listenerRegister(){
        binding.loginCloseBt.setOnClickListener(this);
        binding.lgoinLoginBt.setOnClickListener(this);
        binding.f2019LoginBt.setOnClickListener(this);
    }

    /**
     * c is cast to Activity in onClick and loginSuccess, so callers must pass an Activity here,
     * not an application context.
     */
    public LoginViewModel(ActivityLoginBinding binding, Context c, Activity activity) {
        this.binding = binding;
        this.c = c;
        this.activity = activity;

        init();
    }

    private void init() {
        g = new Globar(c);
        csp = new Custom_SharedPreferences(c);
        listenerRegister();

    }


    /**
     * Only the first empty field raises an alert: with both fields empty, only the e-mail alert is
     * shown and no request is sent. The request carries the stored deviceid (an empty string if
     * none is saved), the Globar code, and the two field texts as query parameters.
     */
    public void login(){

        if(binding.loginName.getText().toString().equals("")){
            g.baseAlertMessage("Alert","Please Enter your E-mail.");
        }else if(binding.loginPw.getText().toString().equals("")){
            g.baseAlertMessage("Alert","Please Enter your Phone Number.");
        }else{
            Log.d("login_url",g.contentUrl+g.urls.get("login"));

            AndroidNetworking.post(g.contentUrl+g.urls.get("login"))
                    .addQueryParameter("deviceid", csp.getValue("deviceid",""))
                    .addQueryParameter("code",g.code)
                    .addQueryParameter("email",binding.loginName.getText().toString())
                    .addQueryParameter("phone",binding.loginPw.getText().toString())
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject object) {
                            Log.d("object_s","+"+object);

                            try{
                                // Success means msg is exactly "1". Any other msg text is shown to
                                // the user as is. A reply with no msg key makes getString throw,
                                // and the catch below shows the generic alert instead.
                                if(object.getString("msg").equals("1")){
                                    csp.put("isLogin",true);

                                    Intent intent = new Intent(c, MainActivity.class);
                                    // With CLEAR_TOP, any activities above an existing
                                    // MainActivity in the task are removed. Unlike loginSuccess,
                                    // this path does not finish the login activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    c.startActivity(intent);

                                }else{
                                    g.baseAlertMessage("Alert",object.getString("msg"));
                                }
                            }catch (Exception e){
                                g.baseAlertMessage("Alert","Please check your email and cell phone number.");
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            g.baseAlertMessage("Alert","Please check your email and cell phone number.");
                        }
                    });
        }
    }

    /**
     * A reply that contains the fixed marker text is shown as an alert, and nothing is stored. Any
     * other reply is parsed as a LoginDTO. Its sid and the isLogin flag are saved, MainActivity is
     * started, and both c and activity are finished.
     */
    public void loginSuccess(String jsonData){
        Activity c = (Activity)this.c;
        if(jsonData.contains("인증된")){

            g.baseAlertMessage("Alert",jsonData);
        }else{
            Type type = new TypeToken<LoginDTO>(){}.getType();
            Gson gson = new Gson();
            LoginDTO loginDTO = gson.fromJson(jsonData, type);

            csp.put("sid",loginDTO.getSid());
            csp.put("isLogin",true);

            Intent intent = new Intent(this.c, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK together with CLEAR_TASK replaces the whole task, so Back from MainActivity
            // cannot return to this login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            c.startActivity(intent);
            c.finish();
            activity.finish();
        }
    }

    /**
     * Returns true only when the current time is strictly after the start and strictly before the
     * end date: a time of 2019-10-15 12:00 gives true, and 2019-10-21 00:00 gives false. A parse
     * failure is swallowed and gives false.
     */
    private boolean dateToJoin(){
        Date currentDate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.KOREA);

        boolean check = false;
        try{
            Date date_start = simpleDateFormat.parse("2019-10-08 00:01");
            Date date_endYB = simpleDateFormat.parse("2019-10-20 23:59");
            Date date_endMB = simpleDateFormat.parse("2019-10-19 23:59");
            Date enterance = simpleDateFormat.parse("2019-04-19 23:59");
            Date coffee = simpleDateFormat.parse("2019-10-20 23:59");
            Date spa = simpleDateFormat.parse("2019-10-20 23:59");

            if(currentDate.getTime() > date_start.getTime() && date_endYB.getTime() > currentDate.getTime()){
                check = true;
            }

        }catch (Exception e){

        }

        return check;
    }

    @Override
    public void onClick(View v) {
        Activity c = (Activity)this.c;

        switch (v.getId()){
            case R.id.login_closeBt:

                c.finish();
                // Calling this after finish sets the closing animation: no enter animation (0) and
                // a slide-out to the bottom for this screen.
                c.overridePendingTransition(0,R.anim.anim_slide_out_bottom_login);

                break;
            case R.id.lgoin_loginBt:

                login();
                break;

            case R.id.f2019_loginBt:
                // The server reply decides whether sign-up opens. toUpperCase makes "y" and "Y"
                // both pass, but "yes" or a reply with surrounding whitespace fails. A request
                // error shows the same refusal text as a negative reply.
                AndroidNetworking.get("https://signup.example:4447/status.txt")
                        .addQueryParameter("deviceid", csp.getValue("deviceid",""))
                        .addQueryParameter("code",g.code)
                        .setPriority(Priority.LOW)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                if(response.toUpperCase().equals("Y")){
                                    Intent intent = new Intent(c,JoinActivity.class);
                                    activity.startActivity(intent);

                                    activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                                }else{
                                    g.baseAlertMessage("Alert","you can only sing up for the ACME 2019 period.");
                                }

                            }

                            @Override
                            public void onError(ANError anError) {
                                g.baseAlertMessage("Alert","you can only sing up for the ACME 2019 period.");
                            }
                        });

            break;

        }

    }
}

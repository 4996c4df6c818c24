/*
 * Each of the five answer buttons carries its 1-based number as a String tag. One shared handler
 * posts that tag as "val", together with Globar's code and the stored device id, to the
 * "setVoting" URL. The reply text replaces votingSubText, and a failed request shows a Globar
 * alert instead.
 */
package com.veltanor.ksc2019f.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.veltanor.ksc.databinding.FragmentVotingBinding;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2019f.modules.common.Globar;

/**
 * The voting pad: a tap on one of its five answers sends that answer (1 to 5) and shows the
 * server's reply.
 */
public class VotingActivity extends Activity implements View.OnClickListener {
    private FragmentVotingBinding binding;
    private Globar g;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentVotingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // g must be set before any click, because onClick reads baseUrl, urls and code from it.
        g = new Globar(this);
        View[] answers = {binding.votingBt1, binding.votingBt2, binding.votingBt3, binding.votingBt4, binding.votingBt5};
        for (int i = 0; i < answers.length; i++) {
            // The tag is a String so onClick can cast it and send it as is. Button index i gets
            // "i+1", so votingBt3 sends "3".
            answers[i].setTag(String.valueOf(i + 1));
            answers[i].setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The request runs asynchronously, and the result arrives only through the listener below.
        AndroidNetworking.post(g.baseUrl + g.urls.get("setVoting"))
                .addBodyParameter("val", (String) v.getTag())
                .addBodyParameter("code", g.code)
                .addBodyParameter("deviceid", new Custom_SharedPreferences(this).getValue("deviceid", ""))
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // The server's response text is shown as it is.
                        binding.votingSubText.setText(response);
                    }

                    @Override
                    public void onError(ANError error) {
                        // On failure votingSubText keeps its previous text, and only the alert
                        // reports the error.
                        g.baseAlertMessage("Alert", "Failed to fetch data.");
                    }
                });
    }
}

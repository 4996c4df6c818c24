package com.veltanor.ksc2019f.views;

import android.app.Activity;
import android.os.Bundle;

import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.FragmentVotingBinding;

/**
 * The voting pad: its five answer buttons. What a tap sends is not known, so it sends nothing.
 */
public class VotingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentVotingBinding binding = FragmentVotingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

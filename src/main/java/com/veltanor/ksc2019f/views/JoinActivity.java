/*
 * Binds the sign-up layout and hands the binding and this activity to JoinViewModel, which the
 * field keeps reachable for the activity's lifetime.
 */
package com.veltanor.ksc2019f.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.ActivityJoinBinding;
import com.veltanor.ksc2019f.viewmodels.JoinViewModel;

/**
 * Member sign-up.
 */
public class JoinActivity extends AppCompatActivity {

    private JoinViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityJoinBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_join);
        binding.setJoin(this);
        viewModel = new JoinViewModel(binding, this, this);
    }
}

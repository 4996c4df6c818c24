/*
 * Binds the glance layout and hands the binding and this activity to GlanceViewModel, which the
 * field keeps reachable for the activity's lifetime.
 */
package com.veltanor.ksc2019f.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.ActivityGlanceBinding;
import com.veltanor.ksc2019f.viewmodels.GlanceViewModel;

/**
 * Program at a glance: the day selector and the glance page.
 */
public class GlanceActivity extends AppCompatActivity {

    private GlanceViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView both sets the layout and returns its generated binding.
        ActivityGlanceBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_glance);
        binding.setGlance(this);
        viewModel = new GlanceViewModel(binding, this, this);
    }
}

/*
 * Saves the device id as the splash screen does, then binds the list layout and hands it to
 * EventListViewModel, so the deviceid preference is filled before anything opened from here reads
 * it.
 */
package com.veltanor.ksc2019f.views;

import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.ActivityEventListBinding;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2019f.viewmodels.EventListViewModel;

/**
 * The other KSC meetings: each row opens that meeting or its store page.
 */
public class ConferenceList extends AppCompatActivity {

    private EventListViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ANDROID_ID is stored under deviceid, the key that ContentsActivity and PhotoActivity
        // read with an empty-string default.
        new Custom_SharedPreferences(this).put("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        ActivityEventListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_event_list);
        binding.setEvent(this);
        // Kept in a field, so the view model stays reachable as long as the activity.
        viewModel = new EventListViewModel(binding, this, this);
    }
}

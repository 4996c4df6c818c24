/*
 * Binds the home layout to MainViewModel once in onCreate, then asks the view model to refresh
 * itself each time the screen returns to the foreground.
 */
package com.veltanor.ksc2019f.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.ActivityMainBinding;
import com.veltanor.ksc2019f.viewmodels.MainViewModel;

/**
 * KSC 2019 (fall) home: the grid of pages, the top and bottom bars and the voting button.
 */
public class MainActivity extends AppCompatActivity {

    private MainViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setMain(this);
        viewModel = new MainViewModel(binding, this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has always built viewModel before the first onResume, so the field is non-null
        // here; the token step runs before reSetting on every resume.
        viewModel.tokenResume();
        viewModel.reSetting();
    }
}

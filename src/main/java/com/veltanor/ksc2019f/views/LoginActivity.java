/*
 * Binds the login layout to LoginViewModel and, on back, closes with a slide down that mirrors the
 * slide-up entry from Globar.loginMove.
 */
package com.veltanor.ksc2019f.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.ActivityLoginBinding;
import com.veltanor.ksc2019f.viewmodels.LoginViewModel;

/**
 * Member login, opened from below.
 */
public class LoginActivity extends AppCompatActivity {

    private LoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setLogin(this);
        viewModel = new LoginViewModel(binding, this, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has finished the activity and replaces the exit transition with a slide
        // out to the bottom, with no enter animation for the screen beneath.
        overridePendingTransition(0, R.anim.anim_slide_out_bottom_login);
    }
}

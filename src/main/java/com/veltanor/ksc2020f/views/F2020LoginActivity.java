/*
 * Shows the login layout through data binding, passes this activity to the layout as its f2020Main
 * variable, and closes the screen when the close button is tapped.
 */
package com.veltanor.ksc2020f.views;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.ActivityF2020LoginBinding;

/**
 * KSC 2020 login screen: its container and a close button.
 */
public class F2020LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView inflates the layout and sets it as the content, so no
        // separate setContentView is needed.
        ActivityF2020LoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_f2020_login);
        binding.setF2020Main(this);
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

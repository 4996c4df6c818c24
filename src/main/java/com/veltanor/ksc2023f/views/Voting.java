package com.veltanor.ksc2023f.views;

import android.app.Activity;
import android.os.Bundle;

import com.veltanor.ksc.R;

/**
 * KSC 2023 voting: a plain screen (no menu row leads here).
 */
public class Voting extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f2023_voting);
    }
}

/*
 * Fragment for the home top bar. Its three buttons share one onClick that switches on the view id
 * to open the menu, the search page or the glance screen, each with its own transition. The search
 * URL is read from the Globar "urls" map under "search" and passed to ContentsActivity as
 * "paramUrl".
 */
package com.veltanor.ksc2019f.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.FragmentTopBinding;
import com.veltanor.ksc2019f.modules.common.Globar;

/**
 * The home screen's top bar: menu, search and the program calendar.
 */
public class Top extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTopBinding binding = FragmentTopBinding.inflate(inflater, container, false);
        binding.setTop(this);
        binding.topMenu.setOnClickListener(this);
        binding.topSearch.setOnClickListener(this);
        binding.topCal.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.top_menu:
                // REORDER_TO_FRONT brings a MenuActivity already in the task to the front instead
                // of stacking a new one.
                startActivity(new Intent(getActivity(), MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                // Exit animation 0 keeps this screen in place while the menu slides in from the
                // left.
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, 0);
                break;
            case R.id.top_search:
                // A new Globar is built on each tap just to look up the URL.
                startActivity(new Intent(getActivity(), ContentsActivity.class).putExtra("paramUrl", new Globar(getActivity()).urls.get("search")));
                getActivity().overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                break;
            case R.id.top_cal:
                startActivity(new Intent(getActivity(), GlanceActivity.class));
                getActivity().overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                break;
        }
    }
}

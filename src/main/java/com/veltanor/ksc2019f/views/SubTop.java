/*
 * Fragment for a title bar. Its text comes from the "title" argument, and its back button closes
 * the hosting activity. Build it with newInstance so that onCreateView finds the argument it reads
 * back.
 */
package com.veltanor.ksc2019f.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.FragmentSubTopBinding;

/**
 * A content screen's title bar with a back button.
 */
public class SubTop extends Fragment {

    /**
     * Keeping the title in the arguments Bundle lets it survive when the system recreates the
     * fragment.
     */
    public static SubTop newInstance(String title) {
        SubTop subTop = new SubTop();
        Bundle args = new Bundle();
        args.putString("title", title);
        subTop.setArguments(args);
        return subTop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSubTopBinding binding = FragmentSubTopBinding.inflate(inflater, container, false);
        binding.setCtop(this);
        // Relies on the arguments that newInstance sets.
        binding.subTopLogo.setText(getArguments().getString("title"));
        binding.subTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This finishes the whole host activity, not just the fragment, and slides it out
                // to the right like a back move.
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
            }
        });
        return binding.getRoot();
    }
}

/*
 * Top bar fragment for content screens whose isPhoto flag travels in its arguments bundle.
 */
package com.veltanor.ksc2019f.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.veltanor.ksc.databinding.FragmentContentTopBinding;
import com.veltanor.ksc2019f.viewmodels.CTopViewModel;

/**
 * The content screens' top bar; CTopViewModel handles its buttons.
 */
public class CTop extends Fragment {

    /**
     * Create it through this factory: the arguments survive the system recreating the fragment
     * with its empty constructor, while a CTop made with new has no arguments, and onCreateView
     * would throw on getBoolean.
     */
    public static CTop newInstance(boolean isPhoto) {
        CTop cTop = new CTop();
        Bundle args = new Bundle();
        args.putBoolean("isPhoto", isPhoto);
        cTop.setArguments(args);
        return cTop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentContentTopBinding binding = FragmentContentTopBinding.inflate(inflater, container, false);
        binding.setCtop(this);
        // getActivity is the host here, since views are created only while the fragment is
        // attached.
        new CTopViewModel(binding, getActivity(), getArguments().getBoolean("isPhoto"));
        return binding.getRoot();
    }
}

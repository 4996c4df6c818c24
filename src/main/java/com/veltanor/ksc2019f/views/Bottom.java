/*
 * Fragment that inflates the bottom bar through data binding and passes the binding and the host
 * activity to a BottomViewModel.
 */
package com.veltanor.ksc2019f.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.veltanor.ksc.databinding.FragmentBottomBinding;
import com.veltanor.ksc2019f.viewmodels.BottomViewModel;

/**
 * The bottom bar; BottomViewModel handles its buttons.
 */
public class Bottom extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentBottomBinding binding = FragmentBottomBinding.inflate(inflater, container, false);
        // Sets this fragment as the layout's bottom variable; the view model built next is not
        // kept in a field here.
        binding.setBottom(this);
        new BottomViewModel(binding, getActivity());
        return binding.getRoot();
    }
}

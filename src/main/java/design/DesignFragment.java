/*
 * Shows a page inflated through data binding, with no state or behaviour of its own.
 */
package design;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.FragmentDesignBinding;
import thwy.cust.android.R;

/**
 * 设计: the third page of the main screen.
 */
public class DesignFragment extends Fragment {

    /**
     * A factory that takes no arguments, so nothing is put in the fragment's arguments.
     */
    public static DesignFragment newInstance() {
        return new DesignFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        FragmentDesignBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_design, container, false);
        return binding.getRoot();
    }
}

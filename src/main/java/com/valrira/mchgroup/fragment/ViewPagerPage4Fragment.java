/*
 * Shows a static page: onCreateView inflates the viewpager_page4 layout without attaching it to
 * the parent, leaving attachment to the fragment manager.
 */
package com.valrira.mchgroup.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.mchgroup.R;

public class ViewPagerPage4Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.viewpager_page4, parent, false);
    }
}

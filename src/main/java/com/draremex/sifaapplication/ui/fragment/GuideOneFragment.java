/*
 * Shows the first guide page, whose two text views slide in with the left and right entry
 * animations. Unlike the later pages it starts them itself as soon as its views are set up, and it
 * still exposes startAnimation for replaying them.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseFragment;

public class GuideOneFragment extends BaseFragment{

    @Bind(R.id.id_one_left)
    TextView leftTextView;
    @Bind(R.id.id_one_right)
    TextView rightTextView;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_one, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // Calling this after super.initView plays the entry on first display without the host
        // calling startAnimation.
        startAnimation();
    }

    public void startAnimation(){
        Animation leftAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.guide_left_in);
        // Clearing first makes a replay start over even if the previous slide is still running.
        leftTextView.clearAnimation();
        leftTextView.startAnimation(leftAnimation);
        Animation rightAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.guide_right_in);
        rightTextView.clearAnimation();
        rightTextView.startAnimation(rightAnimation);
    }
}

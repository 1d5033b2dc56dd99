/*
 * Shows a middle guide page with two text views that slide in with the left and right entry
 * animations; nothing inside the page starts them, so the host must call startAnimation once the
 * views exist.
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

public class GuideTwoFragment extends BaseFragment {

    @Bind(R.id.id_two_left)
    TextView leftTextView;
    @Bind(R.id.id_two_right)
    TextView rightTextView;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_two,container,false);
    }

    /**
     * Each view's running animation is cleared before the new one starts, so calling this again as
     * the page reappears replays both slides from the start.
     */
    public void startAnimation(){
        Animation leftAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.guide_left_in);
        leftTextView.clearAnimation();
        leftTextView.startAnimation(leftAnimation);
        Animation rightAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.guide_right_in);
        rightTextView.clearAnimation();
        rightTextView.startAnimation(rightAnimation);
    }
}

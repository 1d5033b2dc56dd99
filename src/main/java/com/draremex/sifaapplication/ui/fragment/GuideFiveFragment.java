/*
 * Shows the last guide page, whose two side text views slide in when startAnimation is called and
 * whose third text view reports a tap to the hosting activity through ComingListener. onAttach
 * takes the listener from the context, so once the fragment is attached the click handler
 * installed in initData can call it.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseFragment;

public class GuideFiveFragment extends BaseFragment{

    @Bind(R.id.id_comeing)
    TextView comeingTextView;
    @Bind(R.id.id_five_left)
    TextView leftTextView;
    @Bind(R.id.id_five_right)
    TextView rightTextView;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Failing the cast here makes attaching to a host without ComingListener throw at once,
        // instead of leaving listener null and crashing on the first tap.
        try{
            listener=(ComingListener)activity;
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString()+"must implement OnArticleSelectedListener");
        }
    }

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_five,container,false);
    }

    ComingListener listener;
    public interface ComingListener{
        public void coming();
    }

    /**
     * Clearing each view first cancels a running slide, so a repeated call restarts both from the
     * beginning; the bound views must already exist.
     */
    public void startAnimation(){
        Animation leftAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.guide_left_in);
        leftTextView.clearAnimation();
        leftTextView.startAnimation(leftAnimation);
        Animation rightAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.guide_right_in);
        rightTextView.clearAnimation();
        rightTextView.startAnimation(rightAnimation);
    }

    @Override
    protected void initData() {
        super.initData();
        comeingTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.coming();
            }
        });
    }
}

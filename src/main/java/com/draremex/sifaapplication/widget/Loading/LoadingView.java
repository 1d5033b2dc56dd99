/*
 * Shows a modal loading dialog whose image view runs an animated LoadingDrawable driven by a
 * SwapLoadingRenderer. onCreateDialog builds the dialog and starts the animation, caching it in
 * mDialog. show ignores repeat calls while the fragment is already added. Both dismiss paths stop
 * the animation and clear mDialog, so the next show builds a fresh dialog.
 */
package com.draremex.sifaapplication.widget.Loading;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.widget.ImageView;

import com.draremex.sifaapplication.R;

public class LoadingView extends DialogFragment {
    private Dialog mDialog;
    private LoadingDrawable mLoadingView;
    private ImageView imageView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reuses the cached dialog while it is set; it is rebuilt only after a dismiss has reset
        // it to null.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.loading_dialog);
            mDialog.setContentView(R.layout.customprogressdialog);
            // Touches outside the dialog do not close it.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            // 获取显示动画的控件
            imageView = (ImageView) mDialog.findViewById(R.id.image_view);
            mDialog.findViewById(R.id.mBackground);
            mLoadingView = new LoadingDrawable(new SwapLoadingRenderer(getActivity()));
            //开始动画
            imageView.setImageDrawable(mLoadingView);
            mLoadingView.start();
        }
        return mDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mDialog = null;
        // 停止动画
        mLoadingView.stop();
    }

    @Override
    public void dismiss() {
        if (mDialog != null) {
            //停止动画
            mLoadingView.stop();
            mDialog = null;
        }
        super.dismiss();
    }
}

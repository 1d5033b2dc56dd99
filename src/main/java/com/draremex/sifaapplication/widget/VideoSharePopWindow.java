/*
 * Wraps a focusable, full-width PopupWindow inflated from share_pop and anchored to the view given
 * at construction. initView inflates the layout and looks up every view once. After that,
 * setContent fills the description, content, image and share count, and setClickListener wires the
 * share button. Both act on the inflated views directly, so they work before or after showPop.
 * showPop places the popup from the anchor's screen position, and dismiss and isShow forward to
 * the PopupWindow.
 */
package com.draremex.sifaapplication.widget;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draremex.sifaapplication.R;

/**弹窗分享
 */
public class VideoSharePopWindow {

    private Context mContext;

    private PopupWindow popupWindow;

    private TextView descTextView;
    private TextView contentView;
    private TextView shareTextView;
    private ImageView shareImage;
    private TextView shareSizeTextView;
    private View rootView;

    public VideoSharePopWindow(Context context, View view) {
        mContext = context;
        // The anchor serves both as the parent token and as the position source in showPop.
        rootView = view;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_pop, null);
        descTextView = (TextView) view.findViewById(R.id.id_desc);
        contentView = (TextView) view.findViewById(R.id.id_content_share);
        shareTextView = (TextView) view.findViewById(R.id.id_share);
        shareImage = (ImageView) view.findViewById(R.id.id_share_image);
        shareSizeTextView = (TextView) view.findViewById(R.id.id_share_size);
        // The final true makes the popup focusable. Together with the background set next, it lets
        // a back press or an outside touch close it on older platform versions.
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setContent(String desc, String content, int image, String shareSize) {
        descTextView.setText(desc);
        contentView.setText(content);
        // image is a drawable resource id, not a bitmap.
        shareImage.setImageResource(image);
        // For shareSize "12" the text reads "已有12人分享成功".
        shareSizeTextView.setText("已有" + shareSize + "人分享成功");
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        shareTextView.setOnClickListener(onClickListener);
    }


    public void showPop() {
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        // getHeight returns the height given to the PopupWindow, here WRAP_CONTENT (-2), not a
        // measured size. So for an anchor at screen (0, 800), the popup's top-left lands at (0,
        // 802).
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }
}

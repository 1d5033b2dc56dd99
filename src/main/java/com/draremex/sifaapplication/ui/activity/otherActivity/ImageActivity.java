/*
 * Full-screen zoomable image viewer. Glide loads the address passed in the "url" extra and shows
 * the net_weak drawable if loading fails, and PhotoViewAttacher adds pinch zoom and pan. The
 * matrix listener records the displayed image's left edge, and the tap listener reads it to decide
 * between resetting zoom and closing. Both back and a tap at normal zoom close the screen with no
 * transition animation.
 */
package com.draremex.sifaapplication.ui.activity.otherActivity;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draremex.sifaapplication.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageActivity extends Activity {

    private ImageView mImageView;
    private PhotoViewAttacher mAttacher;
    private TextView mCurrMatrixTv;

    /**
     * Holds the left edge of the image as last reported by the matrix listener. Being static, the
     * value is shared by all instances and outlives a closed screen. Before any report it is 0, so
     * an early tap closes.
     */
    private static float left ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        mImageView = (ImageView) findViewById(R.id.iv_photo);

        String url = getIntent().getStringExtra("url");

        Glide
                .with(this)
                .load(url)
                .error(R.drawable.net_weak)
                .into( mImageView);

        mAttacher = new PhotoViewAttacher(mImageView);

        mAttacher.setOnMatrixChangeListener(new MatrixChangeListener());
        mAttacher.setOnPhotoTapListener(new PhotoTapListener());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here, and the method then returns false. Every other key
        // goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0,0);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float x, float y) {

            // A negative left edge means the image extends past the view's left side, for example
            // after zooming in, so a tap resets the scale to 1. At fitted scale the left edge is
            // at 0 or more, so the tap closes the screen.
            if (left < 0) {
                mAttacher.setScale(1.0f);
            } else {
                finish();
                overridePendingTransition(0,0);
            }
        }
    }

    private class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener {

        @Override
        public void onMatrixChanged(RectF rect) {

            left = rect.left;
        }
    }
}

/*
 * Supplies drawables for Html img tags whose sources are URLs, caching each download as a file in
 * an images folder on external storage. The file is named after the last segment of the URL. If a
 * cached file exists, it is scaled and returned at once. Otherwise a URLDrawable wrapping a
 * placeholder image is returned, and when the network is up an ImageAsync task downloads the file.
 * The task then scales the image, swaps it into that same URLDrawable and re-sets the TextView's
 * text so the view lays out again with the real image.
 */
package com.draremex.sifaapplication.widget.TextViewForImg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SystemInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageGetterFromHTTP extends BaseImageGetter {
    private int videoId;
    private TextView tv;
    /**
     * Screen density, used to turn an image's intrinsic width into display pixels.
     */
    private float scale;

    public ImageGetterFromHTTP(Context context, TextView tv) {
        super(context);
        scale = context.getResources().getDisplayMetrics().density;
        this.tv = tv;
    }

    @Override
    public Drawable getDrawable(String source) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/haixuesifa" + "/images";
        // Only the last URL segment names the cache file, so two URLs that end in the same name
        // share one cached file.
        String imgType = source.substring(source.lastIndexOf("/") + 1);
        path = SystemInfo.getFilePath(path + "/") + "/" + imgType;

        File file = new File(path);
        Drawable drawable = null;
        Drawable d = file.exists() ? Drawable.createFromPath(path) : null;
        if (d != null) {
            int width = d.getIntrinsicWidth();

            // The width is scaled by density and capped: a 300 px image at density 2.0 gives 600,
            // which becomes 500 when maxWidth is 500; with maxWidth at -1 there is no cap.
            if (maxWidth > -1 && width * scale > maxWidth) {
                width = maxWidth;
            } else {
                width = (int) (width * scale);
            }
            // With isNotChange, the cached image is stretched to exactly maxWidth and returned
            // bare. Otherwise it is wrapped in a URLDrawable, whose setDrawable sets the bounds to
            // maxWidth wide again, replacing the width computed above.
            if (isNotChange) {
                drawable = DrawableZoomer.zoomDrawableByWidth(d, maxWidth);
            } else {
                Resources resources = context.getResources();
                URLDrawable urlDrawable = new URLDrawable(resources.getDrawable(R.drawable.defualt_image));
                drawable = DrawableZoomer.zoomDrawableByWidth(d, width);
                urlDrawable.setDrawable(drawable);
                drawable = urlDrawable;
            }

        } else {
            Resources resources = context.getResources();
            URLDrawable urlDrawable = new URLDrawable(resources.getDrawable(R.drawable.defualt_image));
            drawable = urlDrawable;
            // With no network the placeholder stays and no download is queued; the task gets the
            // cache path first and the URL second.
            if (NetworkUtils.isNetworkAvailable(context))
                new ImageAsync(urlDrawable).execute(path, source);
        }

        return drawable;
    }

    private class ImageAsync extends AsyncTask<String, Integer, Drawable> {
        private URLDrawable drawable;

        public ImageAsync(URLDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            // The parameters come in the order that getDrawable passes to execute: the cache file
            // path, then the image URL.
            String path = params[0];
            String imgURL = params[1];

            HttpURLConnection http = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                http = (HttpURLConnection) new URL(imgURL).openConnection();
                http.setRequestMethod("GET");
                // Only connecting has a 10-second limit; no read timeout is set.
                http.setConnectTimeout(10000);
                http.connect();
                is = http.getInputStream();
                fos = new FileOutputStream(new File(path));
                byte[] buffer = new byte[1024];
                int end = 0;
                while ((end = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, end);
                }
                is.close();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block releases the streams and the connection on both success and
                // IOException; closing an already closed stream is caught and ignored.
                try {
                    if (is != null) is.close();
                } catch (IOException ignored) {
                }
                try {
                    if (fos != null) fos.close();
                } catch (IOException ignored) {
                }
                if (http != null) http.disconnect();
            }
            // The image is decoded from the file just written, not from the network stream, so
            // what was saved to disk is what is shown.
            Drawable drawable = Drawable.createFromPath(path);
            // download or decode failed, keep the placeholder
            if (drawable == null) {
                return null;
            }
            int width = drawable.getIntrinsicWidth();

            if (maxWidth > -1 && width * scale > maxWidth) {
                width = maxWidth;
            } else {
                width = (int) (width * scale);
            }
            drawable = DrawableZoomer.zoomDrawableByWidth(drawable, width);
            return drawable;
        }

        @Override
        protected void onPostExecute(Drawable result) {
            super.onPostExecute(result);
            // This runs on the UI thread. Setting the same text again makes the TextView measure
            // and draw anew, now with the swapped-in image inside the existing span.
            if (result != null) {
                this.drawable.setDrawable(result);
                tv.setText(tv.getText());
            }
        }
    }

    /**
     * URLDrawable is the object that Html places in the text. It forwards drawing to an inner
     * drawable that can be replaced after a download, and sizes both to maxWidth wide at the inner
     * drawable's aspect ratio.
     */
    public class URLDrawable extends BitmapDrawable {
        private Drawable drawable;

        public URLDrawable(Drawable drawable) {
            setDrawable(drawable);
        }

        private void setDrawable(Drawable drawable) {

            this.drawable = drawable;
            int width = this.drawable.getIntrinsicWidth();
            int height = this.drawable.getIntrinsicHeight();

            // For example, an inner drawable of 200x100 with maxWidth 400 gives bounds of 400x200
            // for both the inner drawable and this wrapper.
            this.drawable.setBounds(0, 0, maxWidth, (int) (maxWidth * height * 1.0f / width));
            this.setBounds(0, 0, maxWidth, (int) (height * maxWidth * 1.0f / width));
        }

        @Override
        public void draw(Canvas canvas) {
            drawable.draw(canvas);
        }
    }
}

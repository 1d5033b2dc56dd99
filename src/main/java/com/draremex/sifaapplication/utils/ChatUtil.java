/*
 * Turns chat text into styled text in which each emoticon token written between 【 and 】 is drawn
 * as its image. The constructor fills a map from each localized emoticon string to a drawable
 * resource. convert then searches the text for bracketed tokens and covers each known one with an
 * ImageSpan, leaving unknown tokens as plain text. getInstance keeps one shared instance built
 * from the first context passed to it.
 */
package com.draremex.sifaapplication.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.draremex.sifaapplication.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情
 */
public class ChatUtil {
    /**
     * Application context, so the shared instance doesn't hold on to an activity.
     */
    private final Context context;
    private static ChatUtil instance;
    /**
     * Keys are the full resource strings, so a token matches only if a string equals it exactly,
     * brackets included; if two strings were equal, the later put would win.
     */
    HashMap<String, Integer> chatImgdMap = new HashMap<>(18);
    public ChatUtil( Context context){
        this.context = context.getApplicationContext();
        initChatImg();
    }

    private  void initChatImg() {

        chatImgdMap.put(getString(R.string.brow_nh_cn_text), R.drawable.brow_nh);
        chatImgdMap.put(getString(R.string.brow_zj_cn_text), R.drawable.brow_zj);
        chatImgdMap.put(getString(R.string.brow_gx_cn_text), R.drawable.brow_gx);
        chatImgdMap.put(getString(R.string.brow_sx_cn_text), R.drawable.brow_sx);
        chatImgdMap.put(getString(R.string.brow_tkl_cn_text), R.drawable.brow_tkl);
        chatImgdMap.put(getString(R.string.brow_tml_cn_text), R.drawable.brow_tml);
        chatImgdMap.put(getString(R.string.brow_zt_cn_text), R.drawable.brow_zt);
        chatImgdMap.put(getString(R.string.brow_fd_cn_text), R.drawable.brow_fd);
        chatImgdMap.put(getString(R.string.brow_gz_cn_text), R.drawable.brow_gz);
        chatImgdMap.put(getString(R.string.brow_fn_cn_text), R.drawable.brow_fn);
        chatImgdMap.put(getString(R.string.brow_zdsk_cn_text), R.drawable.brow_zdsk);
        chatImgdMap.put(getString(R.string.brow_wl_cn_text), R.drawable.brow_wl);
        chatImgdMap.put(getString(R.string.brow_lh_cn_text), R.drawable.brow_lh);
        chatImgdMap.put(getString(R.string.brow_bs_cn_text), R.drawable.brow_bs);
        chatImgdMap.put(getString(R.string.brow_yw_cn_text), R.drawable.brow_yw);
        chatImgdMap.put(getString(R.string.brow_dx_cn_text), R.drawable.brow_dx);
        chatImgdMap.put(getString(R.string.brow_xh_cn_text), R.drawable.brow_xh);
        chatImgdMap.put(getString(R.string.brow_lw_cn_text), R.drawable.brow_lw);

        chatImgdMap.put(getString(R.string.emotion_bz_cn_text), R.drawable.emotion_bz);
        chatImgdMap.put(getString(R.string.emotion_fd_cn_text), R.drawable.emotion_fd);
        chatImgdMap.put(getString(R.string.emotion_gg_cn_text), R.drawable.emotion_gg);
        chatImgdMap.put(getString(R.string.emotion_gz_cn_text), R.drawable.emotion_gz);
        chatImgdMap.put(getString(R.string.emotion_hx_cn_text), R.drawable.emotion_hx);
        chatImgdMap.put(getString(R.string.emotion_jk_cn_text), R.drawable.emotion_jk);
        chatImgdMap.put(getString(R.string.emotion_jy_cn_text), R.drawable.emotion_jy);
        chatImgdMap.put(getString(R.string.emotion_kb_cn_text), R.drawable.emotion_kb);
        chatImgdMap.put(getString(R.string.emotion_kl_cn_text), R.drawable.emotion_kl);
        chatImgdMap.put(getString(R.string.emotion_ll_cn_text), R.drawable.emotion_ll);
        chatImgdMap.put(getString(R.string.emotion_qd_cn_text), R.drawable.emotion_qd);
        chatImgdMap.put(getString(R.string.emotion_qh_cn_text), R.drawable.emotion_qh);
        chatImgdMap.put(getString(R.string.emotion_qq_cn_text), R.drawable.emotion_qq);
        chatImgdMap.put(getString(R.string.emotion_rb_cn_text), R.drawable.emotion_rb);
        chatImgdMap.put(getString(R.string.emotion_se_cn_text), R.drawable.emotion_se);
        chatImgdMap.put(getString(R.string.emotion_tx_cn_text), R.drawable.emotion_tx);
        chatImgdMap.put(getString(R.string.emotion_xu_cn_text), R.drawable.emotion_xu);
        chatImgdMap.put(getString(R.string.emotion_yun_cn_text), R.drawable.emotion_yun);

    }

    /**
     * Once the instance exists, later calls ignore their context argument.
     */
    public static ChatUtil getInstance(Context context){
        if (instance == null){
            instance = new ChatUtil(context);
        }
        return  instance;
    }
    /**
     * Standalone demo of the token regex; it prints each bracketed match found in a sample
     * sentence.
     */
    public static void main(String[] args) {
        String string = "老师，给我们桥梁的视频吧【鼓啊啊啊掌】梁的视频【伤心】梁的视频";
        String regex="【.*?】";//非贪婪模式
        Pattern pattern= Pattern.compile(regex);
        Matcher matcher=pattern.matcher(string);

        while(matcher.find()){
            System.out.println(matcher.group());
        }
    }

    public CharSequence convert( String content) {
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        // The lazy .*? stops at the first 】, so 【a】b【c】 gives two tokens rather than one spanning
        // both.
        String regex = "【.*?】";//非贪婪模式
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);

        while (matcher.find()) {
            // Every token found, known or not, is printed to standard output.
            System.out.println(matcher.group());
            if (chatImgdMap != null && chatImgdMap.get(matcher.group()) != null){
                // Example: in hi【X】 with a known 【X】, start is 2 and end is 5, so the span covers
                // the three characters of the token.
                int start = matcher.start();
                int end = matcher.end();
                int resid = chatImgdMap.get(matcher.group());
                Drawable drawable = context.getResources().getDrawable(resid);
                // Each image is drawn at a fixed 50 by 50 pixels and aligned to the bottom of the
                // text.
                drawable.setBounds(0, 0, 50, 50);
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                // Exclusive on both ends, so text inserted at the token edges isn't covered by the
                // image.
                sb.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        // The returned builder keeps the original text; the spans only change how the tokens are
        // drawn.
        return sb;
    }

    private String getString(int res){
      return context.getString(res);
    }
}

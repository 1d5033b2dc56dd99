/*
 * Runs SplashActivity's delayed steps on the main thread. Message 1 starts the second animation,
 * the main code picks HomeActivity or exam-direction selection, and the guide code opens
 * GuideActivity with a fade. Both navigation cases finish the splash activity, and the handler
 * keeps a direct reference to it.
 */
package com.draremex.sifaapplication.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.utils.SPUtils;

class SplashHandler extends Handler {
  private final SplashActivity target;

  SplashHandler(SplashActivity target) {
    this.target = target;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      // 执行第二段动画
      case 1:
        target.firstAnimation.startAnimation(target.animation2);
        break;

      case SplashActivity.SWITCH_MAINACTIVITY: {
        SPUtils instance = SPUtils.getInstance(target);
        // A saved direction id other than -1 together with a non-empty direction tree counts as a
        // previous choice, so the app goes straight to HomeActivity.
        if(instance.getDirectionId() != -1 && !TextUtils.isEmpty(instance.getDirectionTreeJson())){//有历史选过的科目
          target. startActivity(new Intent(target, HomeActivity.class));
        }else{//第一次进入 选择科目
          Intent intent = new Intent(target, SelectExamDirectionActivity.class);
          // Type 1 marks a first-time choice, unlike the 0 sent from settings.
          intent.putExtra("SELECT_DIRECTION_TYPE", 1);
          target. startActivity(intent);
        }

        target. finish();
        break;
      }
      case SplashActivity.SWITCH_GUIDACTIVITY:
        target.   startActivity(new Intent(target, GuideActivity.class));
        // Keeps the old screen in place while it fades out.
        target.  overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
        target.   finish();
        break;

      default:
        break;
    }
  }
}

/*
 * Handles the result of a line switch: logs the flag, code and message under LIVEPLAYING, then
 * shows a short toast that reports success or failure based only on flag.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.util.Log;

import com.gensee.taskret.OnTaskRet;
import com.draremex.sifaapplication.utils.ToastAlone;

class LiveActivity$10
    implements OnTaskRet
{
    final LiveActivity activity;

    LiveActivity$10(LiveActivity activity)
    {
        this.activity = activity;
    }

    public void onTaskRet(boolean flag, int i, String s)
    {
        Log.v("LIVEPLAYING", (new StringBuilder()).append(flag).append("切换线路").append(i).append("==").append(s).toString());
        if (flag)
            ToastAlone.shortToast(activity, "切换线路成功");
        else
            ToastAlone.shortToast(activity, "切换线路失败");
    }
}

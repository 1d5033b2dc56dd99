/*
 * Scrolls lv_chat to its last row by selecting position chatAdapter.getCount() minus one.
 */
package com.draremex.sifaapplication.ui.activity.live;

class LiveActivity$12
    implements Runnable
{
    final LiveActivity activity;

    LiveActivity$12(LiveActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.lv_chat.setSelection(activity.chatAdapter.getCount() - 1);
    }
}

/*
 * Applies player and chat events to LiveActivity's views and state on the Handler's thread,
 * dispatching on message.what. The play-state messages swap the ivPlay icon and flag, while the
 * init, seek and position messages keep sk, the progress texts and currentVideoProgress in step.
 * SHOW_HISTORY merges a batch of ChatMsg into historyChatData before handing it to chatAdapter,
 * and RESIZE_VIDEO applies videoHeight to the video box and both video views. A seek clears
 * isTouch, and while isTouch is set, position updates are dropped.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gensee.entity.ChatMsg;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

class LiveActivity$1 extends Handler
{
    final LiveActivity activity;

    LiveActivity$1(LiveActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        // VIEDOPAUSEPALY is set to 1 here and 0 in case MSG_PLAY, paired with the play and pause icons.
        case LiveActivity.MSG_PAUSE:
            activity.VIEDOPAUSEPALY = 1;
            activity.ivPlay.setImageResource(R.drawable.live_play);
            break;

        case LiveActivity.MSG_PLAY:
            activity.VIEDOPAUSEPALY = 0;
            activity.ivPlay.setImageResource(R.drawable.live_pause);
            break;

        case LiveActivity.MSG_ON_INIT:
        {
            // DURATION comes from the message Bundle. Its raw value becomes the seek bar maximum
            // and the value divided by 1000 is formatted; for example, 125000 gives max 125000 and
            // TimeUtils.getTime(125).
            int i = message.getData().getInt("DURATION");
            if (activity.sk != null)
                activity.sk.setMax(i);
            i /= 1000;
            activity.tv_live_time.setText((new StringBuilder()).append("/").append(TimeUtils.getTime(i)).toString());
            activity.ivPlay.setImageResource(R.drawable.live_pause);
            break;
        }

        case LiveActivity.MSG_ON_SEEK:
        {
            // Clearing isTouch here lets MSG_ON_POSITION update currentVideoProgress again after a
            // seek.
            activity.isTouch = false;
            // message.obj must be an Integer: any other type throws ClassCastException, and null
            // throws NullPointerException when unboxed.
            int j = ((Integer)message.obj).intValue();
            if (activity.sk != null)
                activity.sk.setProgress(j);
            activity.currentVideoProgress = j;
            int k = j / 1000;
            activity.tv_current_progress.setText(TimeUtils.formatTime(k));
            break;
        }

        case LiveActivity.MSG_ON_POSITION:
            // Only the stored position changes here; the visible progress is refreshed elsewhere
            // from currentVideoProgress, for example by the countdown timer's onTick.
            if (!activity.isTouch)
            {
                int l = ((Integer)message.obj).intValue();
                activity.currentVideoProgress = l;
            }
            break;

        case LiveActivity.SHOW_HISTORY:
            if (message.obj != null)
            {
                List<ChatMsg> received = (List<ChatMsg>) message.obj;
                // With no history the batch is taken as is. Otherwise only the batch's last
                // timestamp and the history's first decide between prepending and appending, so
                // the batch is assumed to be in time order.
                if (activity.historyChatData.size() == 0)
                {
                    activity.historyChatData.addAll(received);
                }
                else
                {
                    ChatMsg firstHistory = activity.historyChatData.get(0);
                    // received must be non-empty on this path, because get(received.size() - 1) on
                    // an empty list throws IndexOutOfBoundsException.
                    ChatMsg lastReceived = received.get(received.size() - 1);
                    // received batch ends before the current history starts: rebuild the list
                    if (lastReceived.getTimeStamp() < firstHistory.getTimeStamp())
                    {
                        // Copies history entries older than the batch's last timestamp, then puts
                        // the batch and the remaining entries after them and swaps the list in.
                        int size = activity.historyChatData.size();
                        ArrayList<ChatMsg> merged = new ArrayList<>();
                        // Given the guard above, the first history entry already has a timestamp
                        // at or after lastReceived, so the loop breaks at i = 0. For example,
                        // history 100, 200 with a batch ending at 50 becomes the batch followed by
                        // 100, 200.
                        for (int i = 0; i < size; i++)
                        {
                            ChatMsg history = activity.historyChatData.get(i);
                            if (history.getTimeStamp() >= lastReceived.getTimeStamp())
                            {
                                merged.addAll(received);
                                merged.addAll(activity.historyChatData.subList(i, size));
                                // historyChatData now refers to a new list, and the setDatas call
                                // below hands that new list to the adapter.
                                activity.historyChatData = merged;
                                break;
                            }
                            merged.add(history);
                        }
                    }
                    else
                    {
                        // A batch ending at or after the first history timestamp is appended, even
                        // if it overlaps entries already held.
                        activity.historyChatData.addAll(received);
                    }
                }
                activity.chatAdapter.setDatas(activity.historyChatData);
                activity.scrollToBottom();
            }
            break;

        case LiveActivity.RESIZE_VIDEO:
        {
            // -1 is MATCH_PARENT width. Each params class has to match the type of that view's
            // parent layout: LinearLayout for the box and RelativeLayout for the video views.
            LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(-1, activity.videoHeight);
            activity.rl_video_box.setLayoutParams(boxParams);
            RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(-1, activity.videoHeight);
            activity.mGSVideoView_max.setLayoutParams(viewParams);
            // Both video views receive the same params object.
            activity.mGlDocView_max.setLayoutParams(viewParams);
            break;
        }

        default:
            break;
        }
    }
}

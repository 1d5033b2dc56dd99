// Stands in for the GenSee SDK's task-result callback (com.gensee.taskret.OnTaskRet).
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean success, int code, String message);
}

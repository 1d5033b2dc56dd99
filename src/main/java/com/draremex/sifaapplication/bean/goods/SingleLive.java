/*
 * Response wrapper whose data is a single NewLiveCourse.Lives record, returned exactly as set.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

public class SingleLive extends BaseInfo {

    private NewLiveCourse.Lives data;

    public NewLiveCourse.Lives getData() {
        return data;
    }

    public void setData(NewLiveCourse.Lives data) {
        this.data = data;
    }
}

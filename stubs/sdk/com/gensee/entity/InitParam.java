// Stands in for the GenSee join parameters (com.gensee.entity.InitParam): keeps only the live id.
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {
    private String liveId;

    public void setDomain(String domain) {
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setJoinPwd(String joinPwd) {
    }

    public void setNickName(String nickName) {
    }

    public void setUserId(long userId) {
    }

    public void setServiceType(ServiceType serviceType) {
    }
}

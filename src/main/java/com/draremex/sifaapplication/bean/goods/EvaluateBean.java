/*
 * A live-class rating that is sent as JSON; it has no getters, so its fields are read only by
 * reflection.
 */
package com.draremex.sifaapplication.bean.goods;

/**
 * 直播评价, 以 JSON 提交
 */
public class EvaluateBean {
    /**
     * A boxed Long, so it may be null when the rating has no existing id.
     */
    private Long id;
    private long liveId;
    private int score;//10分制
    private String content;

    public EvaluateBean(Long id, long liveId, int score, String content) {
        this.id = id;
        this.liveId = liveId;
        this.score = score;
        this.content = content;
    }
}

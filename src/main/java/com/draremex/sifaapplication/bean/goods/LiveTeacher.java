/*
 * A lecturer record that carries two sets of name and picture fields, plus an introduction.
 */
package com.draremex.sifaapplication.bean.goods;

import java.io.Serializable;

/**
 * 讲师; 商品列表读 teacherName/imgUrl, 我的课程读 name/avatar
 */
public class LiveTeacher implements Serializable {
    private String teacherName;
    private String imgUrl;
    private String introduction;
    /**
     * Reading a pair that the source did not fill gives null, so use the pair that matches the
     * screen.
     */
    private String name;
    private String avatar;

    public String getTeacherName() {
        return teacherName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}

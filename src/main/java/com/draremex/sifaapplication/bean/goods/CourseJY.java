/*
 * Holds an int status and a jy message string for a course change response, each read and written
 * only through its own getter and setter.
 */
package com.draremex.sifaapplication.bean.goods;

/**
 * 课程改签去掉的数据
 */
public class CourseJY {

    /**
     * jy : 您已经抽取改签资格，不能再咨询辅导老师，请点次链接，重返学习界面后点【申请退款】
     * status : 1
     */

    private String jy;
    private int status;

    public String getJy() {
        return jy;
    }

    public void setJy(String jy) {
        this.jy = jy;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

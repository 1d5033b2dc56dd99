/*
 * A subject with an id, a name and a mutable selected flag that is false until setSelected is
 * called.
 */
package com.draremex.sifaapplication.bean.exam;

/**
 * 科目选择项
 */
public class ExamSubject {
    private int eid;//科目ID
    private String ename;//科目名称
    private boolean isSelected;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter is named differently from the field isSelected, so no this. qualifier is
     * needed.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

/*
 * One node of the outline tree. Nodes nest through children, and each node carries its own counts
 * and rate.
 */
package com.draremex.sifaapplication.bean.exam;

import java.util.List;

/**
 * 考点树节点: 根 -> 章 -> 节, 节的 id 即 outlineId
 */
public class OutLineTreeNode {
    private int id;
    private String name;
    private int examCount;//题目数
    private int doneExamCount;//已做题数
    /**
     * The rate arrives as text, so format or parse it instead of treating it as a number.
     */
    private String rightRate;//正确率
    /**
     * A leaf may have null or empty children, so check both before recursing.
     */
    private List<OutLineTreeNode> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getExamCount() {
        return examCount;
    }

    public int getDoneExamCount() {
        return doneExamCount;
    }

    public String getRightRate() {
        return rightRate;
    }

    public List<OutLineTreeNode> getChildren() {
        return children;
    }
}

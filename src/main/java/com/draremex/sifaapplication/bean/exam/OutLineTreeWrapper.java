/*
 * A response holding the whole outline tree as a single root node in data.
 */
package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.BaseInfo;

/**
 * 考点树, data 为根节点
 */
public class OutLineTreeWrapper extends BaseInfo {

    private OutLineTreeNode data;

    public OutLineTreeNode getData() {
        return data;
    }
}

/*
 * Supplies category and subject ids for the collected-question tree request and receives the tree
 * or a bare failure.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;

public interface CollectionListInterface {
    long getCategoryId();
    String getSubjectId();
    void success(OutLineTreeWrapper outLineTreeWrapper);
    void failed();
}

/*
 * Replaces the list's contents in place with its distinct elements, in HashSet order, and returns
 * a separate copy.
 */
package com.draremex.sifaapplication.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CollectionUtils {
    public static List removeDuplicate(List<?> list) {
        HashSet hs = new HashSet(list);
        list.clear();
        list.addAll(hs);
        return new ArrayList(hs);
    }

}

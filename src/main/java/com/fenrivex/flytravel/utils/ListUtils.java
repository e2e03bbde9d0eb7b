package com.fenrivex.flytravel.utils;

import java.util.List;

public class ListUtils {

    /** True when the list is null or has no items. */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    /** The item at pos, or null when the list is null or pos is out of range (e.g. -1 for a header). */
    public static <T> T getBeanByPos(List<T> list, int pos) {
        if (list == null || pos < 0 || pos >= list.size()) {
            return null;
        }
        return list.get(pos);
    }
}

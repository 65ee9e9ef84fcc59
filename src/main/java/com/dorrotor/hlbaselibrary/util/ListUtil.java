/*
 * Tests a collection for emptiness, counting null as empty.
 */
package com.dorrotor.hlbaselibrary.util;

import java.util.Collection;

public class ListUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

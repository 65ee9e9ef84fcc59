package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list, with its paginator (and any extra data the list carries, obj).
 */
public class CommonList<T> implements Serializable {

    private List<T> list;
    private Paginator paginator;
    private Object obj;

    public CommonList() {
    }

    public List<T> getList() {
        return list;
    }

    public Paginator getPaginator() {
        return paginator;
    }

    public Object getObj() {
        return obj;
    }

    /**
     * Where a page sits: the page to ask for next and the total number of rows.
     */
    public static class Paginator implements Serializable {

        private int nextPage;
        private int totalCount;

        public Paginator() {
        }

        public int getNextPage() {
            return nextPage;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}

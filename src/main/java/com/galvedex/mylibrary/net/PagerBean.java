/*
 * One page of paged data: the rows of this page and a total, with rows null and total 0 until they
 * are set.
 */
package com.galvedex.mylibrary.net;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据
 */
public class PagerBean<T> implements Serializable {
    private List<T> rows;
    private int total;

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

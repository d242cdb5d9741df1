/*
 * Serializable holder for a node's name, state and selection flag, all kept as strings;
 * NodeAdapter ticks a node only when isSelect returns exactly "1".
 */
package com.galvedex.mylibrary.bean;

import java.io.Serializable;

public class NodeBean implements Serializable {
    private String name;//节点名称
    private String state;//节点状态,"0"可操作
    private String select;//是否选中,"0"未选中,"1"选中

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns the raw flag string, not a boolean; null or any value other than "1" shows as
     * unticked.
     */
    public String isSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }
}

/*
 * Serializable pair of name and state strings; SelectDicAdapter shows only the name and picks the
 * selected entry by list position, not by state.
 */
package com.galvedex.mylibrary.bean;

import java.io.Serializable;

public class StateBean implements Serializable {
    private String name;//名称
    private String state;//状态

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
}

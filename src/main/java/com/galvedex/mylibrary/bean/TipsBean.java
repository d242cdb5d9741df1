/*
 * Serializable pair of title and content strings, set together by the constructor and changeable
 * afterwards through the setters.
 */
package com.galvedex.mylibrary.bean;

import java.io.Serializable;

public class TipsBean implements Serializable {
    private String title;//标题
    private String content;//内容

    /**
     * Stores both values as given, with no check, so either may be null.
     */
    public TipsBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Mutable holder with a getter and setter per field. A new item has status 0, resourceId 0, and
 * null name and content. setStatus accepts any int without checking the 0 to 2 range.
 */
package com.zennora.duoduo.bean;

/** One item of the safety check: icon, name, status (0 unchecked, 1 running, 2 done) and result text. */
public class FunctionBean {
    private int resourceId;
    private String name;
    private int status;
    private String content;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Mutable row model for the Wi-Fi list, with one getter and setter per field and no checks. A new
 * item has null texts, level 0 and type 0, which the type rule counts as open.
 */
package com.zennora.duoduo.bean;

/** One Wi-Fi network of the home list: name, a content line, signal level and type (0 open). */
public class WifiBean {
    private String name;
    private String content;
    private int level;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

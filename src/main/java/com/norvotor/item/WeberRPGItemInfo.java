package com.norvotor.item;

import java.util.ArrayList;

/**
 * Holds one display template from info.yml: the name and lore that wrlLII puts on an item. All
 * fields are public, so the getters and setters are only one way to reach the same values.
 */
public class WeberRPGItemInfo {
    /**
     * 信息ID, 即info.yml中的键
     */
    public String id;

    /** 物品显示名 */
    public String name;

    /** 物品描述 */
    public ArrayList<String> lores;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<String> getLores() {
        return lores;
    }

    public void setId(String id) {
        this.id = id;
    }
}

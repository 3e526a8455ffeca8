/*
 * Holds one plain row model: name and id are fixed at construction, and check is the only mutable
 * state.
 */
package com.eltarix.eltarix.activity.homepage.bean;

/**
 * One row of a multi-select list (info types, purchaser types, search types): a name, the id sent
 * to the server, and the local check flag. check and isCheck are the same flag.
 */
public class TypesBean {
    private String name;
    private int id;
    /**
     * The constructor never sets it, so every new row starts unchecked.
     */
    private boolean check;

    public TypesBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /**
     * getCheck and isCheck both read this one field, so whichever accessor name a caller uses, the
     * answer is the same.
     */
    public boolean getCheck() {
        return check;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

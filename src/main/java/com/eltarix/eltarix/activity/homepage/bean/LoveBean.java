/*
 * Pairs an int position with an isLove flag; both are given to the constructor, and each can later
 * be read and replaced through its own getter and setter.
 */
package com.eltarix.eltarix.activity.homepage.bean;

public class LoveBean {
    private int position;
    private boolean isLove;

    public LoveBean(int position, boolean isLove) {
        this.position = position;
        this.isLove = isLove;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLove() {
        return isLove;
    }

    public void setLove(boolean love) {
        isLove = love;
    }
}

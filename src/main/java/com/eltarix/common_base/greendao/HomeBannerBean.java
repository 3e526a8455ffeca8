/*
 * A greenDAO entity that caches one home-page banner. The generated DAO builds rows through the
 * all-argument constructor and reads each field back through its getter, so field names, getter
 * names and constructor order have to change together. Unlike HomeMenuBean, this entity keeps
 * navigationType and regionType as ints.
 */
package com.eltarix.common_base.greendao;

import org.greenrobot.greendao.annotation.Entity;

/**
 * Cached home-page banner entry; backgroundImage holds the banner picture as encoded text so the
 * banner can be shown before the network answers.
 */
@Entity
public class HomeBannerBean {
    private String clientType;
    private int id;
    private String imgUrl;
    private String isDisplay;
    private int navigationType;
    private String outerUrl;
    private String regionCode;
    private int sort;
    private String subTitle;
    private String title;
    private int regionType;
    private String backgroundImage;

    /**
     * Arguments follow field order, and the DAO passes columns in that order. Swapping two String
     * parameters, such as outerUrl and regionCode, would still compile but would mix the values.
     */
    public HomeBannerBean(String clientType, int id, String imgUrl, String isDisplay,
            int navigationType, String outerUrl, String regionCode, int sort, String subTitle,
            String title, int regionType, String backgroundImage) {
        this.clientType = clientType;
        this.id = id;
        this.imgUrl = imgUrl;
        this.isDisplay = isDisplay;
        this.navigationType = navigationType;
        this.outerUrl = outerUrl;
        this.regionCode = regionCode;
        this.sort = sort;
        this.subTitle = subTitle;
        this.title = title;
        this.regionType = regionType;
        this.backgroundImage = backgroundImage;
    }

    /**
     * Leaves the ints at 0 and the strings null until the setters are called.
     */
    public HomeBannerBean() {
    }

    /**
     * The getters and setters are plain field access; the DAO's generated code calls them by these
     * names when it writes a row.
     */
    public String getClientType() {
        return this.clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsDisplay() {
        return this.isDisplay;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public int getNavigationType() {
        return this.navigationType;
    }

    public void setNavigationType(int navigationType) {
        this.navigationType = navigationType;
    }

    public String getOuterUrl() {
        return this.outerUrl;
    }

    public void setOuterUrl(String outerUrl) {
        this.outerUrl = outerUrl;
    }

    public String getRegionCode() {
        return this.regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRegionType() {
        return this.regionType;
    }

    public void setRegionType(int regionType) {
        this.regionType = regionType;
    }

    public String getBackgroundImage() {
        return this.backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }
}

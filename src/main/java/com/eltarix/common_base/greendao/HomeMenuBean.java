/*
 * A greenDAO entity that caches one home-page menu entry, with the same columns as HomeBannerBean
 * except the background picture. Its constructor takes every field in field order, and the DAO
 * uses the getters and setters by name. A renamed field or a reordered parameter therefore has to
 * be matched in the DAO code.
 */
package com.eltarix.common_base.greendao;

import org.greenrobot.greendao.annotation.Entity;

/**
 * Cached home-page menu entry. navigationType and regionType are kept as text and turned back
 * into numbers when the menu is read.
 */
@Entity
public class HomeMenuBean {
    private String clientType;
    private int id;
    private String imgUrl;
    private String isDisplay;
    /**
     * Stored as text where HomeBannerBean stores an int, so copying between the two needs a
     * conversion in each direction.
     */
    private String navigationType;
    private String outerUrl;
    private String regionCode;
    private int sort;
    private String subTitle;
    private String title;
    /**
     * Kept as text for the same reason as navigationType; it is null when never set.
     */
    private String regionType;

    /**
     * Parameters follow field order; two swapped String arguments still compile, so the order has
     * to be checked by eye.
     */
    public HomeMenuBean(String clientType, int id, String imgUrl, String isDisplay,
            String navigationType, String outerUrl, String regionCode, int sort, String subTitle,
            String title, String regionType) {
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
    }

    /**
     * Leaves the ints at 0 and the strings null until they are set.
     */
    public HomeMenuBean() {
    }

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

    public String getNavigationType() {
        return this.navigationType;
    }

    public void setNavigationType(String navigationType) {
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

    public String getRegionType() {
        return this.regionType;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }
}

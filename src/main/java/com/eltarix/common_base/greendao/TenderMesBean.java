/*
 * A greenDAO entity for one opened item in the browsing history. The database generates the key on
 * insert, and the other columns describe the item and when it was opened.
 */
package com.eltarix.common_base.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One row of the browsing-history table: a tender, project or approval item the user opened,
 * stamped with the time it was opened (t_date, in milliseconds).
 */
@Entity
public class TenderMesBean {
    /**
     * A null id on insert lets the database choose the key; with autoincrement, the id of a
     * deleted row is not handed out again.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * A larger value means a later opening, so sorting on it in descending order puts the most
     * recently opened item first.
     */
    private long t_date;
    private String areaName;
    private String contentId;
    /**
     * This empty default applies only with the no-argument constructor; the all-argument
     * constructor stores whatever it is given, including null.
     */
    private String content = "";
    private int enshrineCode;
    private String infoType;
    private boolean readContent;
    private String title;
    private String updateTime;

    /**
     * Parameters follow field order with id first; pass null for a new row so that the database
     * assigns the key.
     */
    public TenderMesBean(Long id, long t_date, String areaName, String contentId, String content,
            int enshrineCode, String infoType, boolean readContent, String title, String updateTime) {
        this.id = id;
        this.t_date = t_date;
        this.areaName = areaName;
        this.contentId = contentId;
        this.content = content;
        this.enshrineCode = enshrineCode;
        this.infoType = infoType;
        this.readContent = readContent;
        this.title = title;
        this.updateTime = updateTime;
    }

    public TenderMesBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getT_date() {
        return this.t_date;
    }

    public void setT_date(long t_date) {
        this.t_date = t_date;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getContentId() {
        return this.contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEnshrineCode() {
        return this.enshrineCode;
    }

    public void setEnshrineCode(int enshrineCode) {
        this.enshrineCode = enshrineCode;
    }

    public String getInfoType() {
        return this.infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    /**
     * This boolean getter keeps the get prefix rather than is, so code looking for isReadContent
     * won't find it.
     */
    public boolean getReadContent() {
        return this.readContent;
    }

    public void setReadContent(boolean readContent) {
        this.readContent = readContent;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

/*
 * Holds a list of subscription entries together with an int code and a message. Each DataBean
 * describes one subscription: its filter values stored as strings (progress, type, type mapping,
 * area, columns, keywords), most paired with a separate display-name string, int settings for mail
 * and SMS delivery, mode, search position and type, a long push time, an id and an update count.
 * All members are plain getters and setters with no validation. A value and its matching name are
 * set independently, so nothing in this class keeps them in step.
 */
package com.eltarix.eltarix.activity.subscription.bean;

import java.util.List;

//订阅管理bean类
public  class SubscribBean {
    private int code;
    private String msg;
    /**
     * Null until setData runs. getData returns this same list object rather than a copy, so
     * changes made through it alter this bean.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built on their own and then collected into the list passed
     * to setData.
     */
    public static class DataBean {

        //工程进度搜索条件
        private String proRogress;
        //工程类型搜索条件
        private String proType;
        /**
         * Holds the type-mapping value, and its display text lives in proTypemappingName. Setting
         * one does not update the other.
         */
        private String proTypemapping;

        //工程进度名称
        private String proRogressName;
        private String proTypemappingName;

        //地域名称
        private String iareasName;
        // 地域的id
        private String iareas;
        //是否邮件接收
        private int tomail;
        // 方式
        private int type;
        // 搜索位置
        private int ititle;
        // 推送方式
        private int mod;
        // 标题 推送的标题
        private String title;
        // 推送时间
        private long time;
        // 栏目筛选
        private String msgTypes;

        /**
         * This getter comes before the msgTypesName field it reads. Java allows this, because a
         * method body can use a field declared later in the class.
         */
        public String getMsgTypesName() {
            return msgTypesName;
        }

        public void setMsgTypesName(String msgTypesName) {
            this.msgTypesName = msgTypesName;
        }

        // 栏目筛选名称
        private String msgTypesName;
        //关键词
        private String keys;
        //是否短信接收
        private int tophone;
        // Id 推送的id
        private int id;

        // 更新的数量
        private int updateCountSum;

        /**
         * The area value and its display name in iareasName are separate strings. An area that is
         * set without a name leaves getIareasName returning null.
         */
        public String getIareas() {
            return iareas;
        }

        public void setIareas(String iareas) {
            this.iareas = iareas;
        }

        public String getIareasName() {
            return iareasName;
        }

        public void setIareasName(String iareasName) {
            this.iareasName = iareasName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getItitle() {
            return ititle;
        }

        public void setItitle(int ititle) {
            this.ititle = ititle;
        }

        public String getKeys() {
            return keys;
        }

        public void setKeys(String keys) {
            this.keys = keys;
        }

        public int getMod() {
            return mod;
        }

        public void setMod(int mod) {
            this.mod = mod;
        }

        public String getMsgTypes() {
            return msgTypes;
        }

        public void setMsgTypes(String msgTypes) {
            this.msgTypes = msgTypes;
        }

        public String getProRogress() {
            return proRogress;
        }

        public void setProRogress(String proRogress) {
            this.proRogress = proRogress;
        }

        public String getProRogressName() {
            return proRogressName;
        }

        public void setProRogressName(String proRogressName) {
            this.proRogressName = proRogressName;
        }

        public String getProType() {
            return proType;
        }

        public void setProType(String proType) {
            this.proType = proType;
        }

        public String getProTypemapping() {
            return proTypemapping;
        }

        public void setProTypemapping(String proTypemapping) {
            this.proTypemapping = proTypemapping;
        }

        public String getProTypemappingName() {
            return proTypemappingName;
        }

        public void setProTypemappingName(String proTypemappingName) {
            this.proTypemappingName = proTypemappingName;
        }

        /**
         * The long is returned exactly as stored, and no unit or time-zone conversion happens
         * here.
         */
        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * tomail and tophone are plain ints. The bean does not limit them to any set of values,
         * and either reads 0 when never set.
         */
        public int getTomail() {
            return tomail;
        }

        public void setTomail(int tomail) {
            this.tomail = tomail;
        }

        public int getTophone() {
            return tophone;
        }

        public void setTophone(int tophone) {
            this.tophone = tophone;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Reads 0 until a value is set, so zero is also what a freshly built entry reports.
         */
        public int getUpdateCountSum() {
            return updateCountSum;
        }

        public void setUpdateCountSum(int updateCountSum) {
            this.updateCountSum = updateCountSum;
        }
    }
}

/*
 * Holds a result made of an int code, a message string and one nested DataBean, all reached
 * through plain getters and setters that do no checking. Unset fields keep Java's defaults, so
 * ints read 0 and references read null. DataBean carries two int counts and a time string, plus
 * five fields typed as Object whose real types depend on whoever sets them.
 */
package com.eltarix.eltarix.activity.subscription.bean;

public class FindNumber {

    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so callers must check it before reading any DataBean
     * value.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created and filled without any FindNumber instance.
     */
    public static class DataBean {

        /**
         * An unset count reads 0, which cannot be told apart from a real count of zero.
         */
        private int infoCount;
        private String upTime;
        private int pageConut;

        /**
         * Because these five fields are declared as Object, they accept any value, and readers
         * must check or cast to the type they expect.
         */
        private Object data;
        private Object thisPage;
        private Object statusInfo;
        private Object updateCount;
        private Object updateTime;

        public String getUpTime() {
            return upTime;
        }

        public void setUpTime(String upTime) {
            this.upTime = upTime;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public int getInfoCount() {
            return infoCount;
        }

        public void setInfoCount(int infoCount) {
            this.infoCount = infoCount;
        }

        public Object getThisPage() {
            return thisPage;
        }

        public void setThisPage(Object thisPage) {
            this.thisPage = thisPage;
        }

        public int getPageConut() {
            return pageConut;
        }

        public void setPageConut(int pageConut) {
            this.pageConut = pageConut;
        }

        public Object getStatusInfo() {
            return statusInfo;
        }

        public void setStatusInfo(Object statusInfo) {
            this.statusInfo = statusInfo;
        }

        public Object getUpdateCount() {
            return updateCount;
        }

        public void setUpdateCount(Object updateCount) {
            this.updateCount = updateCount;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}

/*
 * Holds a server response made of an int code, a message string and a nested DataBean payload.
 * DataBean carries several int counters and limits, a creation time kept as a string, and a
 * status. Every member is a plain field behind a getter and setter, with no validation and no
 * derived values.
 */
package com.eltarix.module_business.ui.bean;

public class BusinessVipBean {

    /**
     * Stays null until setData is called, so callers of getData must handle a missing payload.
     */
    private DataBean data;

    /**
     * Reads as 0 while unset; the class gives no meaning to particular code values.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be built without an outer instance. Each int field reads as 0 when
     * never set, and creatTime stays null.
     */
    public static class DataBean {

        private int authResourceTotal;
        private String creatTime;
        private int resourceUsed;
        private int childMaxNum;
        private int status;
        private int thresholdDate;
        private int usedGeneralNums;

        public int getAuthResourceTotal() {
            return authResourceTotal;
        }

        public void setAuthResourceTotal(int authResourceTotal) {
            this.authResourceTotal = authResourceTotal;
        }

        public String getCreatTime() {
            return creatTime;
        }

        public void setCreatTime(String creatTime) {
            this.creatTime = creatTime;
        }

        public int getResourceUsed() {
            return resourceUsed;
        }

        public void setResourceUsed(int resourceUsed) {
            this.resourceUsed = resourceUsed;
        }

        public int getChildMaxNum() {
            return childMaxNum;
        }

        public void setChildMaxNum(int childMaxNum) {
            this.childMaxNum = childMaxNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getThresholdDate() {
            return thresholdDate;
        }

        public void setThresholdDate(int thresholdDate) {
            this.thresholdDate = thresholdDate;
        }

        public int getUsedGeneralNums() {
            return usedGeneralNums;
        }

        public void setUsedGeneralNums(int usedGeneralNums) {
            this.usedGeneralNums = usedGeneralNums;
        }
    }
}

/*
 * A bean of code, msg and a list of stages. code and msg have only getters here, while data and
 * each stage's fields can be set.
 */
package com.eltarix.common_base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Project stages (jzid / jzname). check is local selection state.
 */
public class ProjectTypeBean {
    private int code;
    private String msg;
    /**
     * Starts empty, so getData() is not null until setData(null) is called.
     */
    private List<DataBean> data = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int jzid;
        private String jzname;
        private boolean check;

        public int getJzid() {
            return jzid;
        }

        public void setJzid(int jzid) {
            this.jzid = jzid;
        }

        public String getJzname() {
            return jzname;
        }

        public void setJzname(String jzname) {
            this.jzname = jzname;
        }

        /**
         * getCheck and isCheck both return check.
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
}

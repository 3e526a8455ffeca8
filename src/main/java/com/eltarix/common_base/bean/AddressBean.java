/*
 * A plain bean: a response of code, msg and a list of provinces. Each province carries an id, a
 * name, a code and two child lists of the same ChildrenBean type, children and city.
 */
package com.eltarix.common_base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Province/city tree of the area pickers. isCheck, num and the children's check flags are local
 * selection state; num counts the checked children of a province.
 */
public class AddressBean {
    private int code;
    private String msg;
    /**
     * Starts as an empty list, so getData() returns a list, not null, until something sets it to
     * null.
     */
    private List<DataBean> data = new ArrayList<>();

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

    public static class DataBean {
        private int id;
        private String name;
        private String code;
        private boolean isCheck;
        /**
         * Only setNum writes this count. It is not worked out from the children, so whoever
         * changes a child's flag must also update it.
         */
        private int num;
        private List<ChildrenBean> children = new ArrayList<>();
        /**
         * Both lists start empty, so either can be iterated without a null check until it is
         * replaced by null.
         */
        private List<ChildrenBean> city = new ArrayList<>();

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isCheck() {
            return isCheck;
        }

        /**
         * With the field named isCheck, the accessors isCheck and setCheck form a bean property
         * named check.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /** Cities of the province as the business-area list sends them. */
        public List<ChildrenBean> getCity() {
            return city;
        }

        public void setCity(List<ChildrenBean> city) {
            this.city = city;
        }

        /**
         * One entry of a province's children list or city list.
         */
        public static class ChildrenBean {
            private String name;
            private int id;
            private String cityID;
            private String code;
            private boolean check;

            /**
             * This is the only constructor. It sets name, id and check, so cityID and code stay
             * null until their setters run.
             */
            public ChildrenBean(String name, int id, boolean check) {
                this.name = name;
                this.id = id;
                this.check = check;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCityID() {
                return cityID;
            }

            public void setCityID(String cityID) {
                this.cityID = cityID;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            /**
             * getCheck and isCheck read the same field; either name works.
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
}

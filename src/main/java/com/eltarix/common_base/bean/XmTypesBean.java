/*
 * A bean of code and msg (getters only) and a list of type groups. Each group has a name, a check
 * flag, a count and two lists of the same ChildrenBean type, children and list.
 */
package com.eltarix.common_base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Project types of the type filter: groups (DataBean) with their sub-types. The check flags and
 * num (checked sub-types of a group) are local selection state.
 */
public class XmTypesBean {
    private int code;
    private String msg;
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
        private String name;
        /**
         * The field isCheck with the accessors isCheck and setCheck gives the bean property the
         * name check.
         */
        private boolean isCheck;
        /**
         * Written only through setNum; nothing here recounts it from the sub-types' flags.
         */
        private int num;
        /**
         * children starts as an empty list, while list below has no initial value and reads null
         * until setList runs, so only list needs a null check.
         */
        private List<ChildrenBean> children = new ArrayList<>();
        private List<ChildrenBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return isCheck;
        }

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

        public List<ChildrenBean> getList() {
            return list;
        }

        public void setList(List<ChildrenBean> list) {
            this.list = list;
        }

        public static class ChildrenBean {
            /**
             * A String id, unlike the int ids of AddressBean's children.
             */
            private String id;
            private String name;
            private boolean check;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * getCheck and isCheck return the same flag.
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

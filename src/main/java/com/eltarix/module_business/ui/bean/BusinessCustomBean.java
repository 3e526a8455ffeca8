/*
 * Holds the parsed reply of the business tab's list requests: the envelope, one page and that
 * page's rows. The types have only getters, so the fields are filled by the JSON parser and not by
 * app code. A part missing from the reply stays 0 or null, and the fragments treat a null page or
 * row list as an empty page.
 */
package com.eltarix.module_business.ui.bean;

import java.util.List;

/**
 * Reply of the business tab's collected and consumed lists: the envelope (code, msg) around one
 * page (DataBeanX) of rows (DataBean).
 */
public class BusinessCustomBean {

    private int code;
    private String msg;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    /**
     * One page: total rows, number of pages and the rows of this page.
     */
    public static class DataBeanX {
        private int total;
        private int pages;
        /**
         * May be null when the reply carries no rows; both fragments fall back to an empty list.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One row. account and consumeTime are filled only in consumed rows: the account that
         * used the information and when.
         */
        public static class DataBean {
            /**
             * The id CollectFragment passes as projectId when a row is tapped.
             */
            private String contentId;
            private String title;
            private String areaName;
            private String infoType;
            private String updateTime;
            private String account;
            /**
             * ConsumeFragment takes its first ten characters as the day the row was consumed, and
             * groups rows by it.
             */
            private String consumeTime;

            public String getContentId() {
                return contentId;
            }

            public String getTitle() {
                return title;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getInfoType() {
                return infoType;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getAccount() {
                return account;
            }

            public String getConsumeTime() {
                return consumeTime;
            }
        }
    }
}

/*
 * Bundles a tag id, a type and the count last fetched, all fixed at construction.
 */
package com.eltarix.eltarix.activity.subscription.bean;

public class LastCountBean {

    public LastCountBean(int id, int type, int lastCount) {
        this.id = id;
        this.type = type;
        this.lastCount = lastCount;
    }

    //标签ID
    private int id;
    //类型
    private int type;
    // 上次获取的数据条数
    private int lastCount;
}

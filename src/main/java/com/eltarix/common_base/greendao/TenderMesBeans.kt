/*
 * Groups tender list entries under one time label, starting empty.
 */
package com.eltarix.common_base.greendao

import com.eltarix.common_base.bean.TenderListBean

import java.util.ArrayList

class TenderMesBeans {
    var time = ""
    var listData = ArrayList<TenderListBean>()
}

/*
 * Holds one page of BusinessList rows with paging counts; dataList can be changed in place.
 */
package com.eltarix.common_base.bean

data class BusinessHisBean(var pageIndex:Int,
                           var pageSize:Int,
                           var totalCount:Int,
                           var totalPage:Int,
                           var dataList:MutableList<BusinessList>)

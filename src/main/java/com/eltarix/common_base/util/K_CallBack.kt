/*
 * Global holder of four Boolean callbacks, each replaced wholesale by its matching set...Click
 * function, so a later call overwrites the earlier listener.
 */
package com.eltarix.common_base.util

object  K_CallBack {

    /**
     * 手动点击按钮回调
     */
    var home_flag_listener: ((Boolean)->Unit)={}
    /**
     * Every listener starts as a no-op, so invoking one before its setter runs does nothing.
     */
    var sub_flag_listener: ((Boolean)->Unit)={}
    var main_flag_listener: ((Boolean)->Unit)={}
    var area_flag_listener: ((Boolean)->Unit)={}

    fun setHomeFriendClick(v: (Boolean)->Unit){
        home_flag_listener=v
    }




    interface onTestRunMaiCreatImgSuccess {
        fun testRunMaiCreatImgSuccess(string: String)
    }
    fun setOnImgSuccess(psm: onTestRunMaiCreatImgSuccess) {
    }

    fun setSubFriendClick(v: (Boolean)->Unit){
        sub_flag_listener=v
    }

    fun setMainFriendClick(v: (Boolean)->Unit){
        main_flag_listener=v
    }

    fun setAreaFriendClick(v: (Boolean)->Unit){
        area_flag_listener=v
    }
}

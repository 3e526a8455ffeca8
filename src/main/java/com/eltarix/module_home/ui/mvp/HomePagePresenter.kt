/*
 * Bridges the home page view to its model. Each request method forwards its arguments to the
 * model's matching call and passes the result to doResponse with mModel, mView and false. The
 * success lambda hands the result's data field to a view callback. createModel supplies the model,
 * and the presenter keeps no state of its own beyond what BasePresenter holds.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class HomePagePresenter : BasePresenter<HomePageContract.Model, HomePageContract.View>(),
        HomePageContract.Presenter {
    /**
     * Returns a new HomePageModel on every call, so no two calls share a model.
     */
    override fun createModel(): HomePageContract.Model {
        return HomePageModel()
    }

    override fun requestHotListMessage(currNum: Int, page: Int, lastNumber: Int) {
        // Inside apply the model is the innermost receiver, so the unqualified request call
        // resolves to the model's method rather than recursing into this presenter. If mModel is
        // null, nothing is sent and the view gets no callback.
        mModel?.apply {
            requestHotListMessage(currNum,page,lastNumber)?.doResponse(mModel, mView, false) {
                // If the view is null when the response arrives, the safe call drops the result.
                mView?.responseHotListMessage(it.data)
            }
        }
    }

    override fun requestIsAddLable() {
        mModel?.apply {
            requestIsAddLable()?.doResponse(mModel, mView, false) {
                mView?.responseIsAddLable(it.data)
            }
        }
    }

    override fun requestCollectData(contentId: String) {
        mModel?.apply {
            requestCollectData(contentId)?.doResponse(mModel, mView, false) {
                mView?.responseCollectData(it.data)
            }
        }
    }

    override fun requestDeleteCollectData(contentId: String) {
        mModel?.apply {
            requestDeleteCollectData(contentId)?.doResponse(mModel, mView, false) {
                mView?.responseDeleteCollectData(it.data)
            }
        }
    }

    override fun requestBadge() {
        mModel?.apply {
            requestBadge()?.doResponse(mModel, mView, false) {
                mView?.responseBadge(it.data)
            }
        }
    }

    override fun requestHotList() {
        mModel?.apply {
            requestHotList()?.doResponse(mModel, mView, false) {
                // responseHotList takes data through a non-null assertion, so a null data field
                // throws NullPointerException inside the lambda.
                mView?.responseHotList(it.data!!)
            }
        }
    }

    /**
     * The JPush, Huawei and Xiaomi registrations all report through the same responsePush
     * callback, so the callback alone does not show which one answered.
     */
    override fun requestJpush(jpushId: String, imei: String, pageName: String) {
        mModel?.apply {
            requestJpush(jpushId, imei, pageName)?.doResponse(mModel, mView, false) {
                mView?.responsePush(it.data)
            }
        }
    }

    override fun requestHuawei(HuaweiId: String, imei: String, pageName: String) {
        mModel?.apply {
            requestHuawei(HuaweiId, imei, pageName)?.doResponse(mModel, mView, false) {
                mView?.responsePush(it.data)
            }
        }
    }

    override fun requestXiaomi(XiaomiId: String, imei: String, pageName: String) {
        mModel?.apply {
            requestXiaomi(XiaomiId, imei, pageName)?.doResponse(mModel, mView, false) {
                mView?.responsePush(it.data)
            }
        }
    }

    override fun requestLoginTime() {
        mModel?.apply {
            requestLoginTime()?.doResponse(mModel, mView, false) {
                mView?.responseLoginTime(it.data)
            }
        }
    }

    override fun requestVersion(versionCode: Int, imei: String) {
        mModel?.apply {
            requestVersion(versionCode, imei)?.doResponse(mModel, mView, false) {
                mView?.responseVersion(it.data)
            }
        }
    }

    override fun requestHomeMessage(city: String) {
        mModel?.apply {
            requestHomeMessage(city)?.doResponse(mModel, mView, false) {
                mView?.responseHomeMessageList(it.data)
            }
        }
    }

    override fun requestMenu(regionType: Int, userid: Int?) {
        mModel?.apply {
            requestMenu(regionType, userid)?.doResponse(mModel, mView, false) {
                // Same non-null assertion as the hot list: data must be present for
                // responseHomeMenu.
                mView?.responseHomeMenu(it.data!!)
            }
        }
    }

    override fun requestTuijianListMessage(currNum: Int, page: Int, lastNumber: Int) {
        mModel?.apply {
            // The model method here is requestTuijianMessage, and its data goes to
            // responseHotListMessage, the callback the hot list paging also uses.
            requestTuijianMessage(currNum, page, lastNumber)?.doResponse(mModel, mView, false) {
                mView?.responseHotListMessage(it.data)
            }
        }
    }

    override fun requestUserMessage() {
        mModel?.apply {
            requestUserMessage()?.doResponse(mModel, mView, false) {
                mView?.responseUserMessage(it.data)
            }
        }
    }

    override fun requestDeviceDetailsRe(
            appVersion: String,
            imei: String,
            deviceName: String,
            systemType: String,
            systemVersion: String,
            systemManufacturer: String
    ) {
        // The six device fields are all strings, so only their position tells them apart, and they
        // must stay in parameter order.
        mModel?.apply {
            requestDeviceDetailsRe(
                    appVersion,
                    imei,
                    deviceName,
                    systemType,
                    systemVersion,
                    systemManufacturer
            )?.doResponse(mModel, mView, false) {
                mView?.responseDeviceDetailsRe(it.data)
            }
        }
    }
}

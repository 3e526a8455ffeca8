/*
 * Implements BiddingInformationContract.Model with no members of its own beyond BaseModel.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

class BiddingInformationModel : BaseModel(), BiddingInformationContract.Model

/*
 * Shows a company's business background from a serialized companyData passed in the fragment
 * arguments. initView gives the staff and qualification-certificate RecyclerViews vertical layout
 * managers and their adapters, then calls sendBackMessage. sendBackMessage appends fourteen
 * label/value rows to the industrial_detail LinearLayout, takes each label from companyList by
 * index, and formats the two timestamps as dates. It then either fills the staff and certificate
 * lists or hides their title, list and divider views. Without arguments the same fourteen rows get
 * null values, and both sections are hidden.
 */
package com.eltarix.module_home.ui.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eltarix.common_base.base.BaseFragment
import com.eltarix.common_base.bean.companyData
import com.eltarix.common_base.util.DateUtils
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.CompanyStaffAdapter
import com.eltarix.module_home.ui.adapter.QualificationCertificateAdapter
import com.eltarix.module_home.ui.customview.ConpanyItemView
import java.text.SimpleDateFormat
import java.util.Date

class BusinessBackgroundFragement:BaseFragment() {

    /**
     * Assigned in initView before sendBackMessage runs; sendBackMessage calls setNewData on it, so
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var companyStaffAdapter: CompanyStaffAdapter
    /**
     * Same lifecycle as companyStaffAdapter: created in initView and filled only when
     * abilityLicensesSize is at least 1.
     */
    private lateinit var qualificationCertificateAdapter: QualificationCertificateAdapter
    /**
     * Fourteen row labels read by index in sendBackMessage, so index 0 labels the first appended
     * row and index 13 the last; reordering this list relabels rows without moving their values,
     * and removing an entry makes companyList[13] throw IndexOutOfBoundsException.
     */
    private val companyList=listOf("法定代表人","经营状态","注册资本","注册时间","工商注册号","组织机构代码","统一信用代码","企业类型","行业","营业期限","核准日期","登记机关","注册地址","经营范围")

    /**
     * The view parameter is not used; every lookup goes through requireView(), which throws
     * IllegalStateException if the fragment has no view yet, so this must run after the layout is
     * inflated.
     */
    override fun initView(view: View) {
        // LinearLayoutManager defaults to a vertical list; getInstance() is passed as its context
        // argument.
        requireView().findViewById<RecyclerView>(R.id.staff_recycle).layoutManager = LinearLayoutManager(getInstance())
        requireView().findViewById<RecyclerView>(R.id.qualification_certificate_recycle).layoutManager = LinearLayoutManager(getInstance())
        companyStaffAdapter= CompanyStaffAdapter()
        requireView().findViewById<RecyclerView>(R.id.staff_recycle).adapter=companyStaffAdapter
        qualificationCertificateAdapter= QualificationCertificateAdapter()
        requireView().findViewById<RecyclerView>(R.id.qualification_certificate_recycle).adapter=qualificationCertificateAdapter
        // Must come after both adapters are created and attached, because the data branch hands
        // lists straight to them.
        sendBackMessage()
    }

    // Fills the business detail rows and the staff/certificate lists from the "conpanydata" argument
    fun sendBackMessage()
    {
        // A null bundle sends control to the else branch, which shows empty rows instead of
        // reading data.
        val bd=arguments
        if(bd!=null) {
            // If the "conpanydata" key is missing or holds a different type, this cast throws
            // instead of falling back to the empty layout.
            val data = bd!!.getSerializable("conpanydata") as companyData
            // Rows are only appended and industrial_detail is never cleared, so calling
            // sendBackMessage twice on the same view doubles every row.
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(), companyList[0],
                    data.industrialDetail.legalPersonName
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[1],
                    data.industrialDetail.regStatus
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[2],
                    data.industrialDetail.regCapital
                )
            )
            // The establish time (epoch milliseconds) is shown with the YYYY_MM_DD pattern.
            val date = Date(data.industrialDetail.estiblishTime)
            // SimpleDateFormat here uses the device's default locale and time zone, so the shown
            // day depends on the zone: for example, 57,600,000 ms (16:00 UTC on 1970-01-01) falls
            // on 1970-01-02 in a UTC+8 zone.
            requireView().findViewById<LinearLayout>(R.id.industrial_detail)
                .addView(ConpanyItemView(getInstance(), companyList[3], SimpleDateFormat(DateUtils.DateStyle.YYYY_MM_DD.value).format(date)))
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[4],
                    data.industrialDetail.regNumber
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[5],
                    data.industrialDetail.orgNumber
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[6],
                    data.industrialDetail.creditCode
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[7],
                    data.industrialDetail.companyOrgType
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[8],
                    data.industrialDetail.industry
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[9],
                    data.industrialDetail.businessTerm
                )
            )
            // The approval date is shown the same way as the establish time above.
            val date2 = Date(data.industrialDetail.approvedTime)
            // A new formatter is built for each date, so neither row shares a SimpleDateFormat
            // instance; the same time-zone shift as the establish time applies.
            requireView().findViewById<LinearLayout>(R.id.industrial_detail)
                .addView(ConpanyItemView(getInstance(), companyList[10], SimpleDateFormat(DateUtils.DateStyle.YYYY_MM_DD.value).format(date2)))
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[11],
                    data.industrialDetail.regInstitute
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[12],
                    data.industrialDetail.regLocation
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[13],
                    data.industrialDetail.businessScope
                )
            )
            // Both null and an empty list count as no staff; only a non-empty list reaches the
            // adapter.
            if (data.companyMembers!= null && !data.companyMembers.isEmpty() ) {
                companyStaffAdapter.setNewData(data.companyMembers)
            } else {
                // Hiding with GONE rather than INVISIBLE also removes the space these views take,
                // so the sections below move up.
                requireView().findViewById<TextView>(R.id.staff_title).visibility=View.GONE
                requireView().findViewById<RecyclerView>(R.id.staff_recycle).visibility=View.GONE
                // This divider is hidden together with the staff section, even though its id
                // refers to industrial_detail.
                requireView().findViewById<View>(R.id.industrial_detail_flagview).visibility=View.GONE

            }
            // The decision uses the separate abilityLicensesSize field, not the abilityLicenses
            // list itself, so a size of 0 or less hides the section whatever the list holds.
            if (data.abilityLicensesSize < 1) {
                requireView().findViewById<View>(R.id.qualification_certificate_flagview).visibility=View.GONE
                requireView().findViewById<TextView>(R.id.qualification_certificate_title).visibility=View.GONE
                requireView().findViewById<RecyclerView>(R.id.qualification_certificate_recycle).visibility=View.GONE

            } else {
                // Reached only when abilityLicensesSize is 1 or more; abilityLicenses is passed to
                // the adapter without any null or emptiness check here.
                qualificationCertificateAdapter.setNewData(data.abilityLicenses)
            }
        }
        else
        {
            // With no arguments, the same fourteen labels are added in the same order with a null
            // value, so the row count and order match the data case.
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(), companyList[0],
                    null
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[1],
                   null
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[2],
                    null
                )
            )
            // Null is passed directly for the date rows, so no Date or formatter is built on this
            // path.
            requireView().findViewById<LinearLayout>(R.id.industrial_detail)
                .addView(ConpanyItemView(getInstance(), companyList[3], null))
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[4],
                    null
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[5],
                    null
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[6],
                    null
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[7],
                    null
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[8],
                   null
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[9],
                   null
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail)
                .addView(ConpanyItemView(getInstance(), companyList[10],null))
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[11],
                   null
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[12],
                    null
                )
            )
            requireView().findViewById<LinearLayout>(R.id.industrial_detail).addView(
                ConpanyItemView(
                    getInstance(),
                    companyList[13],
                   null
                )
            )
            // Hides all six section views at once, the union of what the two empty-data branches
            // above hide separately.
            requireView().findViewById<TextView>(R.id.staff_title).visibility=View.GONE
            requireView().findViewById<RecyclerView>(R.id.staff_recycle).visibility=View.GONE
            requireView().findViewById<View>(R.id.industrial_detail_flagview).visibility=View.GONE
            requireView().findViewById<View>(R.id.qualification_certificate_flagview).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.qualification_certificate_title).visibility=View.GONE
            requireView().findViewById<RecyclerView>(R.id.qualification_certificate_recycle).visibility=View.GONE
        }

    }


    /**
     * The layout returned here must contain every id looked up in initView and sendBackMessage; a
     * missing id makes findViewById return null and the property assignment on it fail.
     */
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_business_background
    }

    /**
     * No click handling is registered for this screen.
     */
    override fun onClickListener() {

    }
}

/*
 * Shows a project's details as a set of labelled values. The attribute constructor inflates the
 * layout and caches each value TextView in a lateinit field. setIntroduceView then copies fields
 * of a ProjectDetailsData into those views and renders the content as HTML. setIntroduceView needs
 * the attribute constructor to have run, because the one-argument constructor leaves every field
 * unset and reading one would throw.
 */
package com.eltarix.module_home.ui.customview

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.eltarix.common_base.bean.ProjectDetailsData
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R

class ProjectIntroduceView : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.project_introduce_view, this, true)
        developmentPhase =  view.findViewById(R.id.project_development_phase_value)
        nature =  view.findViewById(R.id.project_project_nature_value)
        ownerType =  view.findViewById(R.id.project_owner_type_value)
        projectType =  view.findViewById(R.id.project_type_value)
        startingTime =  view.findViewById(R.id.project_starting_time_value)
        completionTime =  view.findViewById(R.id.project_completion_time_value)
        constructionArea =  view.findViewById(R.id.project_construction_area_value)
        steelStructure =  view.findViewById(R.id.project_steel_structure_value)
        itemSubtype =  view.findViewById(R.id.project_item_subtype_value)
        investment =  view.findViewById(R.id.project_project_investment_value)
        address =  view.findViewById(R.id.project_project_address_value)
        overview =  view.findViewById(R.id.project_project_overview_value)
        coversArea =  view.findViewById(R.id.project_covers_area_value)
        construstionLayer =  view.findViewById(R.id.project_construction_layer_value)

    }
    fun setIntroduceView(data: ProjectDetailsData){
        developmentPhase.text = data.projectStage
        nature.text = data.projectNature
        // The owner type row shows projectType and the project type row shows projectCategory, so
        // view names and data names do not pair up one to one.
        ownerType.text = data.projectType
        projectType.text = data.projectCategory
        startingTime.text = data.commencementTime
        completionTime.text = data.completionTime
        // Construction area is the only row with a fallback: when isOrNull returns true the area
        // is shown, otherwise the row reads "-". Every other row takes the data value as it is.
        if (data.architectureArea.isOrNull()){
            constructionArea.text = data.architectureArea
        }else{
            constructionArea.text = "-"
        }
        steelStructure.text = data.steelStructure
        itemSubtype.text = data.projectSubCategory
        investment.text = data.investment
        address.text = data.projectAddress
        // Html.fromHtml turns the markup in content into styled text, so tags are rendered rather
        // than printed.
        overview.text  = Html.fromHtml(data.content)
        // The covers area view is filled from floorSpace.
        coversArea .text = data.floorSpace
        // The layer row takes floorNumber directly, with no fallback.
        construstionLayer .text = data.floorNumber
    }

    /**
     * Only calls the superclass; the value views were already bound in the constructor.
     */
    override fun onFinishInflate() {//这个onFinishInflate(）在加载好自定义组件中的布局文件之后调用的。
        super.onFinishInflate()
    }

    private lateinit var developmentPhase: TextView
    private lateinit var nature: TextView
    private lateinit var ownerType: TextView
    private lateinit var projectType: TextView
    private lateinit var startingTime: TextView
    private lateinit var completionTime: TextView
    private lateinit var constructionArea: TextView
    private lateinit var steelStructure: TextView
    private lateinit var itemSubtype: TextView
    private lateinit var investment: TextView
    private lateinit var address: TextView
    private lateinit var overview: TextView
    private lateinit var coversArea: TextView
    private lateinit var construstionLayer: TextView

}

/*
 * Binds a list of WizardBean.DataBean entries to RecyclerView cells, each a single TextView sized
 * from the display width and styled by the entry's check flag. The caller supplies the data
 * through setList and a listener through setOnClick. A tap on a cell hands that cell's position
 * and industryId to the listener. notifityItem re-binds one cell so a changed check value shows
 * up.
 */
package com.eltarix.module_home.ui.adapter

import android.content.Context
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eltarix.module_home.R
import com.eltarix.module_home.ui.bean.WizardBean

class WizardAdapter(
    var context: Context,
    var mDisplay: Display) :
    RecyclerView.Adapter<WizardAdapter.ViewHolder>() {

    private var list: List<WizardBean.DataBean>? = null
    private var onclick: setItemClick? = null

    /**
     * Only swaps the reference and sends no notify call. It must run before the RecyclerView asks
     * for getItemCount, which reads list with !!.
     */
    fun setList(lsit: List<WizardBean.DataBean>) {
        list = lsit
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LinearLayout.inflate(context, R.layout.item_wizard, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Example: a display 1080 pixels wide gives 1080 / 3.7 = 291.89, truncated to a 291-pixel
        // cell.
        holder.textItem?.width = (mDisplay!!.width / 3.7).toInt()
        // A check of exactly 1 selects the highlighted background with white text; any other value
        // gets the plain shape with black text.
        if(list!![position].check==1){
            holder.textItem?.setBackgroundResource(R.drawable.cmpleteischeck)
            holder.textItem?.setTextColor(context.resources.getColor(R.color.white))
        }else{
            holder.textItem?.setBackgroundResource(R.drawable.wizard_shape)
            holder.textItem?.setTextColor(context.resources.getColor(R.color.black))
        }
        holder.textItem?.text = list?.get(position)?.name

        // The lambda captures the position from this bind, so the index reported is the one the
        // cell was last bound with.
        holder.textItem?.setOnClickListener {
            if (onclick != null) {
                onclick?.onClick(position,list!![position].industryId)
            }
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

         var textItem: TextView? = itemView.findViewById(R.id.item_aizard)
    }

    /**
     * Forwards to notifyItemChanged so onBindViewHolder reruns for that cell.
     */
    fun notifityItem(position: Int){
        notifyItemChanged(position)
    }

    interface setItemClick {
        fun onClick(position: Int,id:Int)
    }

    fun setOnClick(onClick: setItemClick) {
        this.onclick = onClick

    }
}

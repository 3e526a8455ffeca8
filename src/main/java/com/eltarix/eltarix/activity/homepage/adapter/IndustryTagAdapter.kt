/*
 * Shows a list of strings as tappable tags in a RecyclerView and reports which tag was tapped.
 * Each row inflates the industry-tag layout, its ViewHolder finds the text view once, and binding
 * sets the text and a click handler. The handler reads the onClick field when the tap happens, so
 * setClickListener may be called before or after rows are bound.
 */
package com.eltarix.eltarix.activity.homepage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eltarix.eltarix.R

class IndustryTagAdapter(
        var mContent: Context,
        var list: List<String>
) : RecyclerView.Adapter<IndustryTagAdapter.ViewHolder>() {
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(mContent).inflate(R.layout.item_industrytag, p0, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(p0: ViewHolder, p1: Int) {
        with(p0) {
            textTitle?.apply {
                text = list[p1]
            }
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    if (onClick != null) {
                        // Only the bound position is passed, not the tag text, so the caller must
                        // look the text up in list itself.
                        onClick?.setOnClick(p1)
                    }

                }


            })
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textTitle: TextView? = null

        init {
            textTitle = itemView.findViewById(R.id.itemIndustryText)
        }
    }

    private var onClick: setOnItemClick? = null


    fun setClickListener(setOnClickListener: setOnItemClick) {
        this.onClick = setOnClickListener
    }


    interface setOnItemClick {
        fun setOnClick(itemId: Int)

    }

}

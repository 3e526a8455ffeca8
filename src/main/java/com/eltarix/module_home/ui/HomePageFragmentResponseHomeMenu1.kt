/*
 * Opens a network stream for each menu item's backgroundImage, so it must run off the main thread.
 * Each stream is decoded into a Drawable and appended to the fragment's drawableList, and the
 * whole list then goes to the banner_background view on the UI thread.
 */
package com.eltarix.module_home.ui

import android.graphics.drawable.Drawable
import com.eltarix.common_base.bean.HomeMenuitem
import com.eltarix.common_base.custom.BackGroundImage
import com.eltarix.module_home.R
import java.net.URL

class HomePageFragmentResponseHomeMenu1(private  val  fragment: HomePageFragment,
                                        private  val  data :  List<HomeMenuitem>
) : Runnable {
    override fun run() {
        for (m in data){
            // Parsing through URL first makes a malformed address throw before any stream is
            // opened.
            val url = URL(m.backgroundImage).toString()
            val netImage: URL = URL(url)
            val resources = netImage.openStream()
            val drawable: Drawable = Drawable.createFromStream(
                resources,
                "image.jpg"
            )
            fragment.drawableList.add(drawable )
        }
        fragment.requireActivity().runOnUiThread {
            fragment.view!!.findViewById<BackGroundImage>(R.id.banner_background).setmDrawableLists(fragment.drawableList)
        }
    }
}

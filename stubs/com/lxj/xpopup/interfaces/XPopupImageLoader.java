// Stand-in for XPopup (com.lxj.xpopup.interfaces.XPopupImageLoader): what an image viewer popup uses to put
// a picture (given by url or other source) into its ImageView, e.g. with Glide.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}

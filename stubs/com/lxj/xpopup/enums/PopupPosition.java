// Stand-in for XPopup (com.lxj.xpopup.enums.PopupPosition): where an attached popup opens relative to its atView.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}

/*
 * Stand-in for XPopup's PopupAnimation (com.lxj.xpopup.enums). This stand-in shows and hides
 * popups at once, so the animation is kept in PopupInfo only.
 */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateAlphaFromBottom
}

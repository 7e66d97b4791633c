/*
 * The RelativeLayout the list rows use as their clickable root.
 */
package com.misaren.comm.widget.clickanimview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class BamRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs)

/*
 * The LinearLayout the list rows use as their clickable root.
 */
package com.misaren.comm.widget.clickanimview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class BamLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)

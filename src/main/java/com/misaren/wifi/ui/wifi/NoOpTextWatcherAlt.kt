/*
 * A second TextWatcher whose three callbacks do nothing; attaching it changes no field behaviour.
 */
package com.misaren.wifi.ui.wifi

import android.text.Editable
import android.text.TextWatcher

class NoOpTextWatcherAlt : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}

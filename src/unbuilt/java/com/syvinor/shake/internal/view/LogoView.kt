/*
 * A frame layout that inflates the logo component into itself from every constructor. Clicking the
 * component's root view opens a link read from a string resource, and the logo text is filled from
 * another string resource.
 */
package com.syvinor.shake.internal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.syvinor.shake.R
import com.syvinor.shake.internal.utils.LinkOpener
import com.syvinor.shake.internal.utils.ViewUtils

class LogoView : FrameLayout {

    constructor(context: Context) : super(context) {
        setupView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupView(context)
    }

    private fun setupView(context: Context) {
        // Passing this as the root attaches the inflated layout to this view and returns it, so
        // the lookups below search inside the logo component.
        val view =
            inflate(
                context,
                R.layout.shake_sdk_component_logo,
                this
            )

        val logoButton: View = view.findViewById(R.id.shake_sdk_view_root)
        ViewUtils.setClickListener(logoButton) {
            // The link is read from resources at click time, not when the view is built.
            val logoUrl = context.getString(R.string.shake_sdk_logo_link)
            LinkOpener.openLink(context, logoUrl)
        }

        val logoName: TextView = view.findViewById(R.id.shake_sdk_text_logo)
        // getText keeps any styling in the resource, which getString would drop.
        logoName.text = logoName.context.getText(R.string.shake_sdk_logo_text)
    }
}

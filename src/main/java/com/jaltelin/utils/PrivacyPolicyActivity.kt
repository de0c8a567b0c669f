package com.jaltelin.utils

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.jaltelin.R
import com.jaltelin.databinding.ActivityPrivacyPolicyBinding
import com.jaltelin.main.activities.BaseActivity

/**
 * Shows the privacy policy page, by the stored language, in the layout's WebView.
 */
class PrivacyPolicyActivity : BaseActivity() {

    private lateinit var mBinding: ActivityPrivacyPolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy)
        mBinding.actionBarTitle.text = getString(R.string.privacy_policy)
        mBinding.closeFragmentIcon.setOnClickListener { finish() }
        // Links stay inside this WebView instead of opening a browser.
        mBinding.webview.webViewClient = WebViewClient()
        mBinding.webview.loadUrl(getPrivacyPolicyLink(PreferenceUtils.getLanguage(this) ?: ""))
    }
}

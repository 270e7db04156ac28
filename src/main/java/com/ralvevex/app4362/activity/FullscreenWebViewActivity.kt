/*
 * Shows a link passed to startMe in a full-screen YouTubeView: startMe stores the link in the
 * launching intent under a private extra key, onCreate inflates the layout, and onStart reads the
 * extra back and binds it to the view.
 */
package com.ralvevex.app4362.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.base.BaseActivity
import com.ralvevex.app4362.view.YouTubeView

class FullscreenWebViewActivity : BaseActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fullscreen_web_view)
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, so the view is bound again each time the activity returns to
        // the foreground; the intent must carry extras or this throws, while a missing key yields
        // an empty string.
        val webLink = intent.extras!!.getString(EXTRA_WEB_LINK, "")

        val youtubeView = findViewById<YouTubeView>(R.id.youtubeView)!!
        youtubeView.bind(webLink)
    }

    companion object {

        private const val EXTRA_WEB_LINK = "EXTRA_WEB_LINK"

        @JvmStatic
        fun startMe(context: Context, link: String) {
            val intent = Intent(context, FullscreenWebViewActivity::class.java)
            intent.putExtra(EXTRA_WEB_LINK, link)
            context.startActivity(intent)
        }
    }
}

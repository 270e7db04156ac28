/*
 * Shows a scrolling placeholder before a chat starts. A subclass names the layout, which is
 * inflated into this view while it is being built, and supplies the button styling. Callers colour
 * the view with either one colour or a brand gradient. They then call showSupportContainer to swap
 * the progress spinner for the content.
 */
package com.ralvevex.app4362.view.chatplaceholder

import android.content.Context
import android.support.annotation.LayoutRes
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.settings.BrandGradient
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view
import com.github.rahatarmanahmed.cpv.CircularProgressView

import timber.log.Timber

abstract class BaseChatPlaceholderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr) {

    protected val progressBar by view<CircularProgressView>(com.google.android.gms.R.id.progressBar)
    protected val contentContainer by view<View>(R.id.container_content)
    protected val icon by view<ImageView>(R.id.placeholder_icon)
    protected val button by view<Button>(R.id.start_chat)

    @LayoutRes
    abstract fun getLayoutRes(): Int

    /**
     * Inflation runs inside the base constructor, so getLayoutRes must not read subclass fields,
     * which are still uninitialised at that point.
     */
    init {
        Timber.d("init")
        inflate(context, getLayoutRes(), this)
        // Fill viewport stretches the child to at least the scroll view's height, so a short
        // placeholder still covers the screen.
        isFillViewport = true
    }

    fun setColor(color: Int) {
        progressBar.setColor(color)
        setButtonColor(color)
    }

    /**
     * The spinner takes only the gradient's first colour, for example the start colour of a
     * two-colour gradient, while the button receives the whole gradient.
     */
    fun setColor(gradient: BrandGradient) {
        progressBar.setColor(gradient.colors[0])
        setButtonColor(gradient)
    }

    fun showSupportContainer() {
        contentContainer.setVisible(true)
        progressBar.setVisible(false)
    }

    abstract fun setButtonColor(gradient: BrandGradient)

    abstract fun setButtonColor(color: Int)
}

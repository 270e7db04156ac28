/*
 * Shared base for event list rows: it binds the title and image, then wires click listeners, and
 * the finished and default rows build on it. bind calls initListeners last. Because initListeners
 * is open, the most derived override runs, and each override chains to super, so one bind sets up
 * every listener in the hierarchy. Listeners are reattached on each bind, so a recycled holder
 * acts on the event it currently shows.
 */
package com.ralvevex.app4362.recycler.holder.event.list

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralvevex.app4362.activity.FullscreenImageActivity
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.recycler.adapter.event.list.BaseEventAdapter
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.setVisible

import es.dmoral.toasty.R

import timber.log.Timber

abstract class BaseEventViewHolder(itemView: View,
                                   protected val menuController: MenuController,
                                   protected val onEventShareItemClickListener: BaseEventAdapter.OnEventShareItemClickListener,
                                   protected val onEventLocationClickListener: BaseEventAdapter.OnEventLocationClickListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view lookup uses !!, so a layout missing any of these ids fails when the holder is
     * constructed.
     */
    protected val titleView: TextView = itemView.findViewById(R.id.title)!!
    protected val imageView: ImageView = itemView.findViewById(com.ralvevex.app4362.R.id.image)!!
    protected val locationView: TextView = itemView.findViewById(com.ralvevex.app4362.R.id.location)!!
    protected val containerFinished: LinearLayout = itemView.findViewById(com.ralvevex.app4362.R.id.container_finished)!!
    protected val placeholderView: View = itemView.findViewById(com.ralvevex.app4362.R.id.placehoder)!!

    @CallSuper
    open fun bind(event: Event) {
        titleView.text = event.name
        // Exactly one of placeholder and image is visible: an empty image value shows the
        // placeholder and hides the image view.
        setVisible(placeholderView, Utils.isEmpty(event.image))
        setVisible(imageView, !Utils.isEmpty(event.image))
        menuController.imageDownloader.downloadArtyGeekImage(event.image, imageView)
        initListeners(event)
    }

    @CallSuper
    open fun initListeners(event: Event) {
        imageView.setOnClickListener {
            Timber.d("onImageClicked")
            FullscreenImageActivity.show(menuController.activity, imageView, event.image)
        }
    }

    companion object {
        private const val TAG = "BaseEventViewHolder"
    }
}

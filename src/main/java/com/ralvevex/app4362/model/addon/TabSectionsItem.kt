package com.ralvevex.app4362.model.addon

import com.google.gson.annotations.SerializedName
import com.ralvevex.app4362.model.file.ServerAttachment

/**
 * One section of an add-on page tab: title, text, preview image, attached files and links.
 */
class TabSectionsItem(@SerializedName("id") val id: Int,
                      @SerializedName("title") val title: String?,
                      @SerializedName("description") val description: String?,
                      @SerializedName("imagePreview") val imagePreview: String?,
                      @SerializedName("attachments") val attachments: List<ServerAttachment>,
                      @SerializedName("buttons") val buttons: List<ButtonsItem>,
                      @SerializedName("displayButtonsAsLink") val displayButtonsAsLink: Boolean)

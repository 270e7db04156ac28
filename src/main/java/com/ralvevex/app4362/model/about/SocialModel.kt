package com.ralvevex.app4362.model.about

/**
 * One social link as shown in the About page: its icon and the URL it opens.
 */
class SocialModel(val socialIconDrawableRes: Int, val link: String)

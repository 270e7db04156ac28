package com.ralvevex.app4362.model.about.appdata

/**
 * The contact sections of the About page.
 */
enum class SectionType {
    LOCATION, PHONE, EMAIL
}

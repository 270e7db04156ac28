package com.ralvevex.app4362.model.about.appdata

/**
 * One contact section of the About page: its title (string resource), icon (drawable resource),
 * the lines it lists and its kind.
 */
class AppDataModel(val sectionTitleId: Int,
                   val sectionLogoId: Int,
                   val dataList: List<String>,
                   val sectionType: SectionType)

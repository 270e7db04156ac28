/*
 * Builds template objects for two families of look, selected by an int code (0 or 1) or by a
 * MenuType, and returns them as abstract template types so that callers depend only on the
 * abstract API. Each call creates a new instance, and the class keeps no state. Unknown codes are
 * handled in two ways. The feed, booking and main factories throw IllegalArgumentException, while
 * the shop and gallery factories quietly fall back to the family for code 0.
 */
package com.ralvevex.app4362.model.template;

import com.ralvevex.app4362.model.settings.menu.MenuType;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractBookingTemplate;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractFeedTemplate;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractGalleryTemplate;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractMainTemplate;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractMenuTemplate;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractShopTemplate;
import com.ralvevex.app4362.model.template.blueberry.BlueberryBookingTemplate;
import com.ralvevex.app4362.model.template.blueberry.BlueberryFeedTemplate;
import com.ralvevex.app4362.model.template.blueberry.BlueberryGalleryTemplate;
import com.ralvevex.app4362.model.template.blueberry.BlueberryMainTemplate;
import com.ralvevex.app4362.model.template.blueberry.BlueberryMenuTemplate;
import com.ralvevex.app4362.model.template.blueberry.BlueberryShopTemplate;
import com.ralvevex.app4362.model.template.substance.SubstanceBookingTemplate;
import com.ralvevex.app4362.model.template.substance.SubstanceFeedTemplate;
import com.ralvevex.app4362.model.template.substance.SubstanceGalleryTemplate;
import com.ralvevex.app4362.model.template.substance.SubstanceMainTemplate;
import com.ralvevex.app4362.model.template.substance.SubstanceMenuTemplate;
import com.ralvevex.app4362.model.template.substance.SubstanceShopTemplate;

public class TemplateFactory {
    // Template types: 0 = Blueberry, 1 = Substance
    public static AbstractFeedTemplate createFeedTemplate(int type) {
        // Only 0 and 1 are accepted here. A stored code such as 2 reaches default and throws, so
        // callers must check a code before passing it in.
        switch(type) {
            case 0: {
                return new BlueberryFeedTemplate();
            }
            case 1: {
                return new SubstanceFeedTemplate();
            }
            default: {
                throw new IllegalArgumentException("Feed template type is not support");
            }
        }
    }

    public static AbstractShopTemplate createShopTemplate(int type) {
        switch(type) {
            case 1: {
                return new SubstanceShopTemplate();
            }

            // Case 0 shares its branch with default, so any code other than 1 (for example -1 or
            // 7) yields the Blueberry shop template and never throws.
            case 0:
            default: {
                return new BlueberryShopTemplate();
            }
        }
    }

    public static AbstractGalleryTemplate createGalleryTemplate(int type) {
        switch(type) {
            case 1: {
                return new SubstanceGalleryTemplate();
            }

            // Works like the shop factory. Any code other than 1 falls through to the Blueberry
            // gallery, including invalid codes.
            case 0:
            default: {
                return new BlueberryGalleryTemplate();
            }
        }
    }

    public static AbstractMenuTemplate createMenuTemplate(MenuType type) {
        // A switch on an enum throws NullPointerException when the value is null, before any case
        // is tested. ESSENTIAL maps to the Blueberry menu, not to a family with a matching name,
        // and any other constant throws.
        switch(type) {
            case ESSENTIAL: {
                return new BlueberryMenuTemplate();
            }
            case SUBSTANCE: {
                return new SubstanceMenuTemplate();
            }
            default: {
                throw new IllegalArgumentException("Menu template type is not support");
            }
        }
    }

    public static AbstractBookingTemplate createBookingTemplate(int type) {
        switch(type) {
            case 0: {
                return new BlueberryBookingTemplate();
            }
            case 1: {
                return new SubstanceBookingTemplate();
            }
            default: {
                throw new IllegalArgumentException("Booking template type is not support");
            }
        }
    }

    /**
     * Uses the same 0/1 mapping and strict default as the feed and booking factories.
     */
    public static AbstractMainTemplate createMainTemplate(int type) {
        switch(type) {
            case 0: {
                return new BlueberryMainTemplate();
            }
            case 1: {
                return new SubstanceMainTemplate();
            }
            default: {
                throw new IllegalArgumentException("Main template type is not support");
            }
        }
    }
}

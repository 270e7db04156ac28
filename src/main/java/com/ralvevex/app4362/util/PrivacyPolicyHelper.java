/*
 * Fills a TextView with an agreement text and makes parts of it clickable. A privacy link and a
 * terms link open TermsAndConditionsFragment, and when a terms file name is given, a link over the
 * owner name opens that file through NavigationController. Link ranges are not searched for in the
 * text; they come from the lengths of other string resources that form prefixes of it. All working
 * state sits in static fields, which setPrivacySpannable fills in a fixed order: endpoints,
 * owner-terms override, builder, links, TextView.
 */
package com.ralvevex.app4362.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.NavigationController;
import com.ralvevex.app4362.fragment.TermsAndConditionsFragment;

public class PrivacyPolicyHelper {

    /**
     * The business link's end stays 0 when no terms file is given, but in that case no business
     * link is added.
     */
    private static final int DEFAULT_TEXT_END_POSITION = 0;

    /**
     * Set only while setPrivacySpannable runs and cleared at its end.
     */
    private static LinkSpannableBuilder linkSpannableBuilder;

    private static String termsText;
    private static int privacyTextStart;
    private static int privacyTextEnd;
    private static int termsTextStart;
    private static int termsTextEnd;
    private static int businessTermsTextStart;
    private static int businessTermsTextEnd;

    public static void setPrivacySpannable(final TextView linkTextView, final FragmentManager fragmentManager, int color, final String termsOfUseFileName, final String ownerName, final NavigationController navigationController) {

        Resources resources = linkTextView.getResources();

        // Must run after initSpannableEndpoints, because it overwrites the privacy range and the
        // business end set there.
        initSpannableEndpoints(resources);
        initEndpointsWithOwnerTerms(termsOfUseFileName, ownerName, resources);

        linkSpannableBuilder = new LinkSpannableBuilder(termsText, color);
        addPrivacyLink(fragmentManager);
        addTermsOfUseLink(fragmentManager);
        addBusinessLink(color, termsOfUseFileName, navigationController);
        setupTextView(linkTextView);

        // Clearing the field stops it from keeping the spans alive after the call, since they
        // capture the fragment manager and the navigation controller.
        linkSpannableBuilder = null;
    }

    private static void setupTextView(TextView linkTextView) {
        linkTextView.setText(linkSpannableBuilder.build());
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links do not react.
        linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
        linkTextView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Each range starts at the length of a string that ends just before the link and ends at the
     * length of one that ends just after it. For example, if SUBMIT_AGREE_WITHOUT_PRIVACY_SHORT
     * has 20 characters and SUBMIT_AGREE_SHORT has 34, the privacy link spans offsets 20 to 34.
     */
    private static void initSpannableEndpoints(Resources resources) {
        String policyShortEmpty = resources.getString(R.string.SUBMIT_AGREE_WITHOUT_PRIVACY_SHORT);
        privacyTextStart = policyShortEmpty.length();
        String policyShort = resources.getString(R.string.SUBMIT_AGREE_SHORT);
        privacyTextEnd = policyShort.length();

        String termsOfUseEmpty = resources.getString(R.string.SUBMIT_AGREE_WITHOUT_TERMS);
        termsTextStart = termsOfUseEmpty.length();
        String termsOfUse = resources.getString(R.string.SUBMIT_AGREE_WITH_TERMS);
        termsTextEnd = termsOfUse.length();

        String businessTermsOfUseEmpty = resources.getString(R.string.SUBMIT_AGREE_SHORT);
        businessTermsTextStart = businessTermsOfUseEmpty.length();
        businessTermsTextEnd = DEFAULT_TEXT_END_POSITION;
    }

    private static void initEndpointsWithOwnerTerms(String termsOfUseFileName, String businessUserName, Resources resources) {
        String textWithoutTerms = resources.getString(R.string.SUBMIT_AGREE_LONG);
        String textWithTerms = resources.getString(R.string.SUBMIT_AGREE_SHORT);

        // Without a terms file, the longer text is shown and the privacy range is recomputed
        // against it. The terms-of-use range keeps the values from initSpannableEndpoints in both
        // cases.
        if (Utils.isEmpty(termsOfUseFileName)) {
            termsText = textWithoutTerms;
            String termsOfUseEmpty = resources.getString(R.string.SUBMIT_AGREE_WITHOUT_PRIVACY_LONG);
            privacyTextStart = termsOfUseEmpty.length();
            privacyTextEnd = textWithoutTerms.length();
        } else {
            // If SUBMIT_AGREE_SHORT has 34 characters and the owner name has 6, termsText has 40
            // and the business link spans offsets 34 to 40, which is exactly the name.
            termsText = textWithTerms + businessUserName;
            businessTermsTextEnd = termsText.length();
        }
    }

    private static void addPrivacyLink(final FragmentManager fragmentManager) {
        linkSpannableBuilder.addLink(privacyTextStart, privacyTextEnd, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showTermsAndConditions(fragmentManager, true);
            }
        });
    }

    private static void addTermsOfUseLink(final FragmentManager fragmentManager) {
        linkSpannableBuilder.addLink(termsTextStart, termsTextEnd, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showTermsAndConditions(fragmentManager, false);
            }
        });
    }

    /**
     * The privacy link passes true and the terms link passes false to newInstance.
     */
    private static void showTermsAndConditions(final FragmentManager fragmentManager, boolean isPrivacyPolicy) {
        TermsAndConditionsFragment.newInstance(isPrivacyPolicy).show(fragmentManager, TermsAndConditionsFragment.TAG);
    }

    private static void addBusinessLink(int color, final String termsOfUseFileName, final NavigationController navigationController) {
        if (!Utils.isEmpty(termsOfUseFileName)) {
            // Unlike the other two links, this call also passes the color.
            linkSpannableBuilder.addLink(businessTermsTextStart, businessTermsTextEnd, color, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String businessTermsOfUseTitle = widget.getResources().getString(R.string.BUSINESS_TERMS_OF_USE);
                    showBusinessTermsOfUse(termsOfUseFileName, businessTermsOfUseTitle, navigationController);
                }
            });
        }
    }

    private static void showBusinessTermsOfUse(String termsOfUseFileName, String businessTermsOfUseTitle, NavigationController navigationController) {
        // With no navigation controller, a tap on the business link does nothing.
        if (navigationController != null) {
            navigationController.goPdfView(termsOfUseFileName, businessTermsOfUseTitle);
        }
    }

}

/*
 * Runs caller-supplied callbacks chosen by a boolean flag: the first performer when the flag is
 * true, and in the two-callback form the second one otherwise.
 */
package com.ralvevex.app4362.util;

public class ConfigurationHelper {

    public interface OnCheckConfigurationPerformer {
        void perform();
    }

    /**
     * When the flag is false, nothing runs.
     */
    public static void checkConfiguration(boolean changes, OnCheckConfigurationPerformer onLandscapePerformer) {
        if (changes) {
            onLandscapePerformer.perform();
        }
    }

    public static void checkConfiguration(boolean changes, OnCheckConfigurationPerformer onLandscapePerformer,
                                          OnCheckConfigurationPerformer onPortraitPerformer) {
        if (changes) {
            onLandscapePerformer.perform();
        } else {
            onPortraitPerformer.perform();
        }
    }
}

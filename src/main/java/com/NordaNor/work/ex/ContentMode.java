package com.NordaNor.work.ex;

/**
 * What a page shows in its content area, below its WebView.
 */
public enum ContentMode {
    /** No extra content: the content area stays empty and hidden. */
    NONE
}

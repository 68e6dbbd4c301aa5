// Stand-in for EaseUI's EaseEmojicon (the app only names the type).
package com.hyphenate.easeui.domain;

/**
 * Fieldless here; EaseUI's holds icon and text.
 */
public class EaseEmojicon {
}

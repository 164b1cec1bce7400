// Stand-in for MagicIndicator BadgeAnchor: which edge of the title's text a badge is placed against.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    /**
     * Only two of the library's anchors are here.
     */
    CONTENT_TOP, CONTENT_RIGHT
}

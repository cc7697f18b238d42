/* Stand-in for XBanner (com.stx.xhb.xbanner), written for this project: the page-transition
 * choices; the app only uses Default (a plain slide). */
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Default
}

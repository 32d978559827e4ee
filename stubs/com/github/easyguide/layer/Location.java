/* Stand-in for the EasyGuide library (JitPack only): where an extra view sits next to the highlight. */
package com.github.easyguide.layer;

public enum Location {
    TO_TOP, TO_BOTTOM, TO_LEFT, TO_RIGHT, ALIGN_TOP, ALIGN_BOTTOM, ALIGN_LEFT, ALIGN_RIGHT
}

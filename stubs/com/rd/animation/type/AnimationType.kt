// Plain stand-in for PageIndicatorView's animation types (not served by Maven Central).
package com.rd.animation.type

enum class AnimationType { NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN }

package anim

/** The frame request that TouchCallback.onRequest answers. */
class AnimFrameInfo

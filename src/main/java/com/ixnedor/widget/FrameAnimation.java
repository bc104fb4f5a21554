package com.ixnedor.widget;

/**
 * A frame-by-frame animation of an image view. MainActivity keeps a field of this type; nothing in
 * the app plays one.
 */
public class FrameAnimation {
}

package com.google.android.play.core.assetpacks;

/** An opaque pack-state value handed from a state update to its listeners. */
public final class bs {
}

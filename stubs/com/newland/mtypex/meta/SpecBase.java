/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex.meta;

/** Answer layout of a FrameBase command. */
public abstract class SpecBase {
}

/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex.frame;

import com.newland.mtypex.core.Request2;
import com.newland.mtypex.core.Response2;

/** A command whose body is laid out by the FieldInfo fields of the subclass. */
public abstract class FrameBase extends Request2<Response2> {
}

/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.printer;

/** Layout of a print job. */
public class PrintContext {
}

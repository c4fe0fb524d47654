/*
 * Holds only the trace number, as a public field with no accessors.
 */
package com.chinaums.umsicc.api.param;

/**
 * A transaction record kept on the reader, stored as JSON under its system trace audit number.
 */
public class FlowRecord {

    public String sysTraceAuditNum;
}

/*
 * Each method reports that one add, delete, clear or set call succeeded; none carries data, so the
 * call itself is the whole answer.
 */
package com.chinaums.umsicc.api.listener;

/**
 * Answers the AID, PUK and DOL settings of ReaderAidManager, ReaderPukManager and ReaderDolManager.
 */
public interface PbocParamSetListener extends BaseListener {

    public void onClearAidParamSucc();

    public void onSetPukParamSucc();

    public void onSetOnlineDolSucc();

    public void onSetResponeDolSucc();

    public void onAddAidParamSucc();

    public void onDelAidParamSucc();

    public void onClearPukParamSucc();
}

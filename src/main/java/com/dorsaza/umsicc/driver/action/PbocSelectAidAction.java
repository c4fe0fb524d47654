/*
 * Step that sends the final select for one AID. On any successful reply it moves to the
 * post-select step without reading the reply data.
 */
package com.dorsaza.umsicc.driver.action;

class PbocSelectAidAction extends ChainedAction
{
    final PbocTradeAction owner;

    public PbocSelectAidAction(PbocTradeAction owner, String aid)
    {
        super(new FinalSelectAidAction(owner.channel, owner.listener, aid));
        this.owner = owner;
    }

    @Override
    public void handleResponse(byte[] data)
    {
        owner.currentAction = new PbocPostSelectAction(owner);
        owner.currentAction.sendCommand();
    }
}

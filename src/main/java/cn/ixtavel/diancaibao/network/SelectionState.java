/*
 * Holds an index and an amount in one shared instance that any caller can read and change. A new
 * instance starts with index 1 and every other field at 0.
 */
package cn.ixtavel.diancaibao.network;

public class SelectionState {

    private static SelectionState instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static SelectionState getInstance() {
        if (instance == null) {
            instance = new SelectionState();
        }
        return instance;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private int offset;

    private int index;

    private int extra;

    private int amount;

    public SelectionState() {
        offset = 0;
        index = 1;
        extra = 0;
        amount = 0;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}

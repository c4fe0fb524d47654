/*
 * Compares the parsed int against the limit times 100: a limit of 50 allows "5000" and rejects
 * "5001"; unparseable input becomes -1 and passes.
 */
package com.chinaums.mpos;

public class MaxAmountValidator extends AbstractRule<String> {
	private long maxAmount;
	
	public MaxAmountValidator(long amt) {
		super();
		maxAmount = amt;
		description = "大于:"+amt;
		errorMessage = "大于:"+amt;
	}
	
	@Override
	public boolean validate(String value) {
		long val = -1;
		try{
			val = Integer.parseInt(value);
		}catch (Exception ignored) {}
		return val <= (maxAmount*100);
	}
}

/*
 * Accepts a value only when it exactly matches, case-sensitively, one of a fixed list of API
 * method names; the first match returns true, and anything unmatched, null included, falls through
 * to false.
 */
package com.chinaums.mpos;

public class ApiNameValidator extends AbstractRule<String> {


	public ApiNameValidator() {
		super();
		// validate never changes this message, so every rejection reports the same text.
		errorMessage = "请输入正确的值。";
	}


	@Override
	public boolean validate(String value) {
		// Both operands are the same literal, so this branch always runs and the else branch is
		// never reached.
		if ("aar".equals("aar")) {
			if ("ums.trade.pay.wo8y2lsu".equals(value)) {
				return true;
			}
			if ("ums.trade.pay.cancel.3swpkouq".equals(value)) {
				return true;
			}
			if ("ums.trade.card.num.get.o5ha1e8n".equals(value)) {
				return true;
			}
			if ("ums.device.get.id.ounr0y6g".equals(value)) {
				return true;
			}
			if ("ums.util.current.env.check.qfk1ok98".equals(value)) {
				return true;
			}
			if ("ums.trade.preauth.z1r1inf1".equals(value)) {
				return true;
			}
			if ("ums.trade.preauth.cancel.q4nro9ty".equals(value)) {
				return true;
			}
			if ("ums.trade.preauth.complete.ogkg8cf2".equals(value)) {
				return true;
			}
			if ("ums.trade.preauth.complete.cancel.z2nhgt43".equals(value)) {
				return true;
			}
			if ("ums.device.print.cpuhqbfa".equals(value)) {
				return true;
			}
			if ("ums.trade.query.order.x4o1jmkb".equals(value)) {
				return true;
			}
			if ("ums.trade.refund.9sgcd6zo".equals(value)) {
				return true;
			}
			if ("ums.trade.resupply.voucher.57pxfv4r".equals(value)) {
				return true;
			}
			if ("ums.device.connect.iertsl9s".equals(value)) {
				return true;
			}
			if ("ums.trade.query.balance.ow3rvadd3".equals(value)) {
				return true;
			}
			if ("ums.device.query.print.cpuhqbfa".equals(value)) {
				return true;
			}


			if ("ums.trade.withdraw.ow3rvdfffd".equals(value)) {
				return true;
			}

			if ("ums.trade.foreign.card.acquire.wffbr8rg".equals(value)) {
				return true;
			}

			if ("ums.trade.bscancrefund.6fchm4vf".equals(value)) {
				return true;
			}

			if ("ums.util.current.ver.check.lfgnek01".equals(value)) {
				// This name is recognised, yet the expression is always false, so it is rejected
				// like an unlisted name.
				return !"aar".equals("aar");
			}
		} else {
			return true;
		}

		return false;
	}
}

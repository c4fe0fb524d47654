/*
 * Validates an incoming request Bundle before an mpos operation runs. It writes a boolean under
 * checkResultStatus and a message under checkResultInfo into a caller-supplied result Bundle, and
 * returns that same boolean. checkRequest first gates functionType, maps it to an integer code
 * with functionTypeToCode, builds one RuleChain per request field, then switches on the code.
 * Trade-style codes hand their chains to one of six private check methods; each tests fields in a
 * fixed order and reports the first failure through a ResultCallback that copies it into the
 * result. The remaining codes are checked inline, and checkBillsIds supplies the shared
 * billsMID/billsTID test that every path except code 1006 and the default consults.
 */
package com.chinaums.mpos;

import android.os.Bundle;

public class TradeRequestChecker {
    /**
     * The request Bundle is only read, and only the two result keys are written. Success is never
     * written by the inline cases. The final getBoolean defaults to true, so a call whose branch
     * writes nothing returns true unless result already held a false status. Every RuleChain here
     * is created on this call, so rules appended later in the same call (as in the 1020 branch) do
     * not carry over to the next call.
     */
    public static boolean checkRequest( final Bundle request, final Bundle result  ) {
        // Bundle.getString returns null when the key is absent; the chain below decides what a
        // null functionType means.
        String functionType = request.getString( "functionType" );
        RuleChain apiFunctionType = new RuleChain( "functionType" );
        apiFunctionType.addRule( new ApiNameValidator() );
        // This gate runs before functionTypeToCode. On failure the method returns at once,
        // skipping every field chain and checkBillsIds.
        if ( !apiFunctionType.validate( functionType ) ) {
            result.putBoolean( "checkResultStatus", false );
            result.putString( "checkResultInfo", "无效接口" );
            // Reads back the false just written, so this always returns false; the default true
            // cannot apply here.
            return result.getBoolean( "checkResultStatus",true );
        }

        // A string that passes the gate but is not one of the known literals maps to
        // Integer.MAX_VALUE. No case label matches that value, so such a request ends in the
        // default branch with the same 无效接口 message as the gate above.
        final int functionCode = functionTypeToCode( functionType );
        // The chains from here to the switch are built on every call, whatever the code, and each
        // case passes on only the ones its branch uses. When a chain fails, its getErrors supplies
        // the reported message. The constructor string matches the request key the chain is
        // applied to.
        final RuleChain orderId = new RuleChain( "orderId" );
        orderId.addRule( new NotEmptyRule() );
        // orderId and originOrderId use LengthRule(18), and merOrderId uses a minimum of 11 and a
        // maximum of 64. The 1002 case and checkMemoRequest rebuild these same bounds as
        // standalone rules to pick their messages, so a change here must be mirrored there.
        orderId.addRule( new LengthRule( 18 ) );
        final RuleChain merOrderId = new RuleChain( "merOrderId" );
        merOrderId.addRule( new NotEmptyRule() );
        merOrderId.addRule( new MinLengthValidator( 11 ) );
        merOrderId.addRule( new MaxLengthValidator( 64 ) );
        final RuleChain amount = new RuleChain( "amount" );
        amount.addRule( new NotEmptyRule() );
        // In the 1020 branch further rules are appended to this same chain, so it can hold more
        // than these two rules within one call.
        amount.addRule( new PositiveIntegerValidator() );
        final RuleChain memo = new RuleChain( "memo" );
        memo.addRule( new MaxLengthValidator( 256 ) );
        memo.addRule( new NoSpecialCharValidator() );
        final RuleChain extension = new RuleChain( "extension" );
        // The check methods read extension with getBundle, so this chain validates a nested Bundle
        // and is typed RuleChain<Bundle> in their signatures.
        extension.addRule( new BundleByteLengthValidator( 99 ) );
        extension.addRule( new BundleFieldValidator() );
        final RuleChain originOrderId = new RuleChain( "originOrderId" );
        originOrderId.addRule( new NotEmptyRule() );
        originOrderId.addRule( new LengthRule( 18 ) );

        final RuleChain consumerPhone = new RuleChain( "consumerPhone" );
        consumerPhone.addRule( new DigitsValidator() );
        // The check methods test phone and email separately through consumerPhoneNumber and
        // consumerEmail.
        final RuleChain consumerPhoneAndEmail = new RuleChain( "consumerPhoneAndEmail" );
        consumerPhoneAndEmail.addRule( new NotEmptyRule() );
        consumerPhoneAndEmail.addRule( new PhoneOrEmailRule() );
        final RuleChain consumerPhoneNumber = new RuleChain( "consumerPhoneNumber" );
        consumerPhoneNumber.addRule( new PhoneNumberValidator() );
        final RuleChain consumerEmail = new RuleChain( "consumerEmail" );
        consumerEmail.addRule( new EmailRule() );
        // The check methods call this chain only after consumerNull has accepted the value, so its
        // NotEmptyRule adds nothing on those paths.
        consumerEmail.addRule( new MaxLengthValidator( 128 ) );
        consumerEmail.addRule( new NotEmptyRule() );
        // consumerNull holds only NotEmptyRule. The code uses it as the "value is supplied" test.
        // It gates the phone and email format checks, checks orgCode for prepaid cards, and
        // decides which origin order number is present in the preauthorization cancel paths.
        final RuleChain consumerNull = new RuleChain( "consumerNull" );
        consumerNull.addRule( new NotEmptyRule() );
        final RuleChain originMerOrderId = new RuleChain( "originMerOrderId" );
        originMerOrderId.addRule( new NotEmptyRule() );
        originMerOrderId.addRule( new MaxLengthValidator( 64 ) );
        originMerOrderId.addRule( new MinLengthValidator( 11 ) );
        final RuleChain originAuthNo = new RuleChain( "originAuthNo" );
        originAuthNo.addRule( new NotEmptyRule() );
        originAuthNo.addRule( new MaxLengthValidator( 200 ) );
        final RuleChain sign = new RuleChain( "sign" );
        sign.addRule( new NotEmptyRule() );
        final RuleChain unsupportedCardType = new RuleChain( "unsupportedCardType" );
        // Each enum list includes the empty string, so an empty value passes. checkTradeRequest
        // also reads unsupportedCardType with a default of "", so an absent key passes as well.
        unsupportedCardType.addRule( new EnumValidator( new String[]{ "", "0", "1", "2" } ) );
        final RuleChain isSupportDebitCard = new RuleChain( "isSupportDebitCard" );
        isSupportDebitCard.addRule( new EnumValidator( new String[]{ "", "0", "1" } ) );
        final RuleChain needSignPic = new RuleChain( "needSignPic" );
        needSignPic.addRule( new EnumValidator( new String[]{ "", "0", "1" } ) );
        final RuleChain merOrderDesc = new RuleChain( "merOrderDesc" );
        merOrderDesc.addRule( new MaxLengthValidator( 256 ) );
        final RuleChain operator = new RuleChain( "operator" );
        operator.addRule( new MaxLengthValidator( 12 ) );
        final RuleChain serialNum = new RuleChain( "serialNum" );
        serialNum.addRule( new MaxLengthValidator( 100 ) );
        final RuleChain couponNo = new RuleChain( "couponNo" );
        couponNo.addRule( new MaxLengthValidator( 40 ) );
        final RuleChain payType = new RuleChain( "payType" );
        // payType is an optional field in the trade and cancel paths. checkTradeRequest also
        // compares its raw value to PREPAIDCARD on its own, independently of this chain.
        payType.addRule( new CardTypeValidator() );
        final RuleChain couponType = new RuleChain( "couponType" );
        couponType.addRule( new TypeCodeRule() );
        final RuleChain isShowOrderInfo = new RuleChain( "isShowOrderInfo" );
        // isShowOrderInfo, isShowEVoucherPage and isUseBankcard share the same rule type, each in
        // its own chain, so their errors stay separate.
        isShowOrderInfo.addRule( new BooleanOptionRule() );
        final RuleChain isShowEVoucherPage = new RuleChain( "isShowEVoucherPage" );
        isShowEVoucherPage.addRule( new BooleanOptionRule() );
        final RuleChain isUseBankcard = new RuleChain( "isUseBankcard" );
        isUseBankcard.addRule( new BooleanOptionRule() );
        final RuleChain saleSlipFavorite = new RuleChain( "saleSlipFavorite" );
        saleSlipFavorite.addRule( new PrintTypeValidator() );
        final RuleChain refundChannel = new RuleChain( "refundChannel" );
        // Used only by the two refund codes, and only when the request contains the key.
        refundChannel.addRule(new BankCardOrBscancValidator());
        // checkBillsIds runs here for every code, and its message is kept in this local Bundle.
        // Only the inline cases below read check and checkResult. The delegating check methods
        // call checkBillsIds again with their own Bundle.
        Bundle checkResult = new Bundle();
        boolean check = checkBillsIds( request, checkResult );
        // Each delegating case passes an anonymous ResultCallback. Every check method calls
        // onResult exactly once before returning, on each branch of its else-if chain, so result
        // holds a fresh status when the final return reads it.
        switch ( functionCode ) {
            case 1012: //金融交易类
            case 1021:
                // Arguments are positional and almost all share the type RuleChain<String>, so
                // their order must match the checkTradeRequest signature exactly. Swapping two
                // chains would still compile and apply one field's rules to another.
                // consumerPhoneNumber goes into the parameter named consumerPhone.
                checkTradeRequest( new ResultCallback() {
                                       @Override
                                       public void onResult( boolean isCheckOk, String errorMessage ) {
                                           // Overwrites both keys on every call, including true
                                           // with an empty message on success.
                                           result.putBoolean( "checkResultStatus", isCheckOk );
                                           result.putString( "checkResultInfo", errorMessage );
                                       }
                                   }, request, merOrderId, payType, couponType, isShowOrderInfo, isShowEVoucherPage, saleSlipFavorite,
                        merOrderDesc, operator, serialNum, couponNo, amount, memo, consumerPhoneNumber, consumerEmail, consumerNull,
                        extension, sign, unsupportedCardType );
                break;
            case 1004: //撤销
                // checkMemoRequest receives both orderId and merOrderId because it accepts either
                // one. amount and extension are not passed, so this code never checks them.
                checkMemoRequest( new ResultCallback() {
                                       @Override
                                       public void onResult( boolean isCheckOk, String errorMessage ) {
                                           result.putBoolean( "checkResultStatus", isCheckOk );
                                           result.putString( "checkResultInfo", errorMessage );
                                       }
                                   }, request, memo, payType, isShowEVoucherPage, saleSlipFavorite,
                        merOrderDesc, operator, orderId, merOrderId, consumerPhoneNumber, consumerEmail, consumerNull,
                        sign );
                break;
            case 1017: //退货
            case 1024:
                // Both refund codes share this path. The request Bundle is passed as the second
                // argument, which checkRefundRequest names checkResult.
                checkRefundRequest( new ResultCallback() {
                                 @Override
                                 public void onResult( boolean isCheckOk, String errorMessage ) {
                                     result.putBoolean( "checkResultStatus", isCheckOk );
                                     result.putString( "checkResultInfo", errorMessage );
                                 }
                             }, request, refundChannel, originOrderId, merOrderId, merOrderDesc, operator, amount, memo, consumerPhoneNumber, consumerEmail, consumerNull,
                        extension, sign );
                break;
            case 1010: //预授权
                // isSupportDebitCard is passed only on this path. Its enum accepts "", "0" and
                // "1", and it is checked only when the key is present.
                checkDebitRequest( new ResultCallback() {
                                       @Override
                                       public void onResult( boolean isCheckOk, String errorMessage ) {
                                           result.putBoolean( "checkResultStatus", isCheckOk );
                                           result.putString( "checkResultInfo", errorMessage );
                                       }
                                   }, request, isSupportDebitCard, merOrderId, merOrderDesc, operator, amount, memo, consumerPhoneNumber,
                        consumerEmail, consumerNull, extension, sign );
                break;
            case 1011: //预授权完成
                // finAmount is built only for this code, with the same two rules as amount, and it
                // is passed in the amount slot. checkOriginAuthRequest tries it first on the
                // finAmount value and then on amount, and fails only when both fail.
                final RuleChain finAmount = new RuleChain( "finAmount" );
                finAmount.addRule( new NotEmptyRule() );
                finAmount.addRule( new PositiveIntegerValidator() );
                checkOriginAuthRequest( new ResultCallback() {
                                            @Override
                                            public void onResult( boolean isCheckOk, String errorMessage ) {
                                                result.putBoolean( "checkResultStatus", isCheckOk );
                                                result.putString( "checkResultInfo", errorMessage );
                                            }
                                        }, request, isUseBankcard, needSignPic, merOrderId, merOrderDesc, operator, originOrderId, originAuthNo, finAmount, memo,
                        consumerPhoneNumber, consumerEmail, consumerNull, extension, sign );
                break;
            case 1013: //预授权撤销
                // Code 1013 passes originMerOrderId and no merOrderId or amount. The check method
                // requires at least one of originOrderId or originMerOrderId, plus originAuthNo.
                checkBankcardRequest( new ResultCallback() {
                                       @Override
                                       public void onResult( boolean isCheckOk, String errorMessage ) {
                                           result.putBoolean( "checkResultStatus", isCheckOk );
                                           result.putString( "checkResultInfo", errorMessage );
                                       }
                                   }, request, isUseBankcard, memo, operator, originOrderId, originMerOrderId, originAuthNo,
                        consumerPhoneNumber, consumerEmail, consumerNull, sign );
                break;
            case 1014: //预授权完成撤销
                // Uses the same origin-order rules as 1013, but memo is checked after
                // originAuthNo. That changes which error is reported when several fields are bad.
                checkOriginOrderRequest( new ResultCallback() {
                                             @Override
                                             public void onResult( boolean isCheckOk, String errorMessage ) {
                                                 result.putBoolean( "checkResultStatus", isCheckOk );
                                                 result.putString( "checkResultInfo", errorMessage );
                                             }
                                         }, request, isUseBankcard, operator, originOrderId, originMerOrderId, originAuthNo, memo,
                        consumerPhoneNumber, consumerEmail, consumerNull, sign );
                break;
            case 1007: //业务类
            case 1016:
            case 1009:
            case 1015:
            case 1018:
            case 1019:
                // These codes need only the billsMID/billsTID check. On success nothing is
                // written, and the final getBoolean default yields true.
                if ( !check ) {
                    result.putBoolean( "checkResultStatus", false );
                    // checkBillsIds always writes a message when it returns false, so the empty
                    // default is not reached here.
                    result.putString( "checkResultInfo", checkResult.getString( "checkResultInfo", "" ) );
                }
                break;
            // No field is checked for this code; even a failed checkBillsIds result is ignored.
            case 1006:
                break;
            case 1005:
                // The message chain is created only for this code. It runs only after the bills-id
                // check has passed, so a bills-id error takes precedence.
                final RuleChain message = new RuleChain( "message" );
                message.addRule( new NotEmptyRule() );
                if ( !check ) {
                    result.putBoolean( "checkResultStatus", false );
                    result.putString( "checkResultInfo", checkResult.getString( "checkResultInfo", "" ) );
                } else if ( !message.validate( request.getString( "message" ) ) ) {
                    result.putBoolean( "checkResultStatus", false );
                    result.putString( "checkResultInfo", message.getErrors() );
                }
                break;
            // The checks stop at the first failure in the order written: bills ids, the optional
            // display and print options, the optional phone and email, and then orderId, which is
            // required here.
            case 1003:
                if ( !check ) {
                    result.putBoolean( "checkResultStatus", false );
                    result.putString( "checkResultInfo", checkResult.getString( "checkResultInfo", "" ) );
                } else if ( request.containsKey( "isShowEVoucherPage" ) && !isShowEVoucherPage.validate( request.getString( "isShowEVoucherPage" ) ) ) {
                    result.putBoolean( "checkResultStatus", false );
                    result.putString( "checkResultInfo", "isShowEVoucherPage:" + request.getString( "isShowEVoucherPage" ) + "为非可选值" );
                } else if ( request.containsKey( "saleSlipFavorite" ) && !saleSlipFavorite.validate( request.getString( "saleSlipFavorite" ) ) ) {
                    result.putBoolean( "checkResultStatus", false );
                    result.putString( "checkResultInfo", "saleSlipFavorite:" + request.getString( "saleSlipFavorite" ) + "为非可选值" );
                } else if ( request.containsKey( "consumerPhone" ) && !consumerPhoneNumber.validate( request.getString( "consumerPhone" ) ) && consumerNull.validate( request.getString( "consumerPhone" ) ) ) {
                    result.putBoolean( "checkResultStatus", false );
                    result.putString( "checkResultInfo", "consumerPhone:格式不正确" );
                } else if ( request.containsKey( "consumerEmail" ) && !consumerEmail.validate( request.getString( "consumerEmail" ) ) && consumerNull.validate( request.getString( "consumerEmail" ) ) ) {
                    result.putBoolean( "checkResultStatus", false );
                    result.putString( "checkResultInfo", "consumerEmail:格式不正确" );
                } else if ( !orderId.validate( request.getString( "orderId" ) ) ) {
                    result.putBoolean( "checkResultStatus", false );
                    result.putString( "checkResultInfo", orderId.getErrors() );
                }
                break;
            // orderId and merOrderId are alternatives here: this branch is reached only when both
            // chains fail.
            case 1002:
                if ( !check ) {
                    result.putBoolean( "checkResultStatus", false );
                    result.putString( "checkResultInfo", checkResult.getString( "checkResultInfo", "" ) );
                } else if ( !orderId.validate( request.getString( "orderId" ) ) && !merOrderId.validate( request.getString( "merOrderId" ) ) ) {
                    result.putBoolean( "checkResultStatus",  false );
                    // Standalone rules are used so that the message names one field and one rule,
                    // through getErrorMessage, rather than a chain's getErrors. Each is paired
                    // with NotEmptyRule so that a value NotEmptyRule rejects falls through to the
                    // next candidate.
                    LengthRule orderIdCheck = new LengthRule( 18 );
                    MinLengthValidator merOrderIdMin = new MinLengthValidator( 11 );
                    MaxLengthValidator merOrderIdMax = new MaxLengthValidator( 64 );
                    NotEmptyRule notEmptyCheck = new NotEmptyRule();
                    // Example: orderId "12345" and no merOrderId. Both chains fail, so this line
                    // runs. If LengthRule(18) rejects the 5-character value and NotEmptyRule
                    // accepts it, the message is orderId: followed by that rule's message. If both
                    // values are absent, every test falls through to the both-empty message.
                    if ( !orderIdCheck.validate( request.getString( "orderId" ) ) && notEmptyCheck.validate( request.getString( "orderId" ) ) ) {
                        result.putString( "checkResultInfo", "orderId:" + orderIdCheck.getErrorMessage() );
                    } else if ( !merOrderIdMin.validate( request.getString( "merOrderId" ) ) && notEmptyCheck.validate( request.getString( "merOrderId" ) ) ) {
                        result.putString( "checkResultInfo", "merOrderId:" + merOrderIdMin.getErrorMessage() );
                    } else if ( !merOrderIdMax.validate( request.getString( "merOrderId" ) ) && notEmptyCheck.validate( request.getString( "merOrderId" ) ) ) {
                        result.putString( "checkResultInfo", "merOrderId:" + merOrderIdMax.getErrorMessage() );
                    } else
                        result.putString( "checkResultInfo", "orderId与merOrderId不能都为空" );
                }
                break;
            // Requires merOrderId, a stricter amount and sign, in that order, after the bills-id
            // check.
            case 1020:
                if ( !check ) {
                    result.putBoolean( "checkResultStatus", false );
                    result.putString( "checkResultInfo", checkResult.getString( "checkResultInfo", "" ) );
                } else if ( !merOrderId.validate( request.getString( "merOrderId" ) ) ) {
                    result.putBoolean( "checkResultStatus", false );
                    result.putString( "checkResultInfo", merOrderId.getErrors() );
                } else if ( !amount.addRule( new HundredMultipleValidator() ).addRule( new MaxAmountValidator( 2000L ) ).validate( request.getString( "amount" ) ) ) {
                    result.putBoolean( "checkResultStatus", false );
                    result.putString( "checkResultInfo", amount.getErrors() );
                } else if ( !sign.validate( request.getString( "sign" ) ) ) {
                    result.putBoolean( "checkResultStatus", false );
                    result.putString( "checkResultInfo", sign.getErrors() );
                }
                break;
            // Catches Integer.MAX_VALUE from functionTypeToCode and any other code without a
            // label.
            default:
                result.putBoolean( "checkResultStatus", false );
                result.putString( "checkResultInfo", "无效接口" );
                break;
        }

        // For delegating codes the callback has already written the status. For inline codes only
        // failures write it, so success comes from the default true.
        return result.getBoolean( "checkResultStatus",true );
    }

    /**
     * Returns true only when billsMID passes its chain (NotEmptyRule plus LengthRule(15)) and
     * billsTID passes its chain (NotEmptyRule plus LengthRule(8)). billsTID is tested only after
     * billsMID passes, so at most one message is written to checkResult. On success checkResult is
     * left untouched, which is why callers read it with an empty-string default.
     */
    private static boolean checkBillsIds( final Bundle request, Bundle checkResult ) {
        RuleChain billsMID = new RuleChain( "billsMID" );
        billsMID.addRule( new NotEmptyRule() );
        billsMID.addRule( new LengthRule( 15 ) );
        RuleChain billsTID = new RuleChain( "billsTID" );
        billsTID.addRule( new NotEmptyRule() );
        billsTID.addRule( new LengthRule( 8 ) );
        if ( !billsMID.validate( request.getString( "billsMID" ) ) ) {
            checkResult.putString( "checkResultInfo", billsMID.getErrors() );
        } else if ( !billsTID.validate( request.getString( "billsTID" ) ) ) {
            checkResult.putString( "checkResultInfo", billsTID.getErrors() );
        } else {
            return true;
        }
        // Reached from either failing branch, after its message has been stored.
        return false;
    }

    /**
     * Maps each known functionType string to its integer code by exact, case-sensitive comparison.
     * The literal is the receiver of equals, so a null functionType does not throw and falls
     * through to the sentinel. Each of the 20 codes returned here has a case label in
     * checkRequest, so a new string also needs a matching case or it ends in the default branch.
     */
    public static int functionTypeToCode( final String functionType ) {

        if ( "ums.trade.pay.wo8y2lsu".equals( functionType ) )
            return 1012;
        if ( "ums.trade.pay.cancel.3swpkouq".equals( functionType ) )
            return 1004;
        if ( "ums.trade.card.num.get.o5ha1e8n".equals( functionType ) )
            return 1016;
        if ( "ums.device.get.id.ounr0y6g".equals( functionType ) )
            return 1009;
        if ( "ums.util.current.env.check.qfk1ok98".equals( functionType ) )
            return 1015;
        if ( "ums.trade.preauth.z1r1inf1".equals( functionType ) )
            return 1010;
        if ( "ums.trade.preauth.cancel.q4nro9ty".equals( functionType ) )
            return 1013;
        if ( "ums.trade.preauth.complete.cancel.z2nhgt43".equals( functionType ) )
            return 1014;
        if ( "ums.trade.preauth.complete.ogkg8cf2".equals( functionType ) )
            return 1011;
        if ( "ums.device.print.cpuhqbfa".equals( functionType ) )
            return 1005;
        if ( "ums.trade.query.order.x4o1jmkb".equals( functionType ) )
            return 1002;
        if ( "ums.trade.refund.9sgcd6zo".equals( functionType ) )
            return 1017;
        if ( "ums.trade.resupply.voucher.57pxfv4r".equals( functionType ) )
            return 1003;
        if ( "ums.device.connect.iertsl9s".equals( functionType ) )
            return 1007;
        if ( "ums.util.current.ver.check.lfgnek01".equals( functionType ) )
            return 1006;
        if ( "ums.trade.query.balance.ow3rvadd3".equals( functionType ) )
            return 1018;
        if ( "ums.device.query.print.cpuhqbfa".equals( functionType ) )
            return 1019;
        if ( "ums.trade.withdraw.ow3rvdfffd".equals( functionType ) )
            return 1020;
        if ( "ums.trade.foreign.card.acquire.wffbr8rg".equals( functionType ) )
            return 1021;
        if("ums.trade.bscancrefund.6fchm4vf".equals(functionType))
            return 1024;

        // This sentinel matches no case label in checkRequest.
        return Integer.MAX_VALUE;
    }

    /**
     * 消费类校验函数
     *
     * @param result
     * @param request
     * @param merOrderId
     * @param payType
     * @param couponType
     * @param isShowOrderInfo
     * @param isShowEVoucherPage
     * @param saleSlipFavorite
     * @param merOrderDesc
     * @param operator
     * @param serialNum
     * @param couponNo
     * @param amount
     * @param memo
     * @param consumerPhone
     * @param consumerEmail
     * @param consumerNull
     * @param extension
     * @param sign
     * @param unsupportedCardType
     */
    private static void checkTradeRequest(ResultCallback result, final Bundle request, final RuleChain<String> merOrderId, final RuleChain<String> payType, final RuleChain<String> couponType, final RuleChain<String> isShowOrderInfo,
                                          final RuleChain<String> isShowEVoucherPage, final RuleChain<String> saleSlipFavorite,
                                          final RuleChain<String> merOrderDesc, final RuleChain<String> operator, final RuleChain<String> serialNum, final RuleChain<String> couponNo, final RuleChain<String> amount,
                                          final RuleChain<String> memo, final RuleChain<String> consumerPhone, final RuleChain<String> consumerEmail, final RuleChain<String> consumerNull,
                                          final RuleChain<Bundle> extension, final RuleChain<String> sign, final RuleChain<String> unsupportedCardType) {
        // The else-if chain stops at the first failing field and reports that chain's getErrors;
        // if nothing fails it reports true with an empty message. merOrderId, amount and sign are
        // validated even when absent. The other fields are checked only when containsKey finds
        // them.
        Bundle checkResult = new Bundle();

        // The bills ids are checked again here with a fresh Bundle, independently of the check
        // checkRequest made before its switch.
        if (!checkBillsIds(request, checkResult)) {
            result.onResult(false, checkResult.getString("checkResultInfo", ""));
        } else if (!merOrderId.validate(request.getString("merOrderId"))) {
            result.onResult(false, merOrderId.getErrors());
        } else if (request.containsKey("payType") && !payType.validate(request.getString("payType"))) {
            result.onResult(false, payType.getErrors());
        } else if (request.containsKey("couponType") && !couponType.validate(request.getString("couponType"))) {
            result.onResult(false, couponType.getErrors());
        } else if (request.containsKey("isShowOrderInfo") && !isShowOrderInfo.validate(request.getString("isShowOrderInfo"))) {
            result.onResult(false, isShowOrderInfo.getErrors());
        } else if (request.containsKey("isShowEVoucherPage") && !isShowEVoucherPage.validate(request.getString("isShowEVoucherPage"))) {
            result.onResult(false, isShowEVoucherPage.getErrors());
        } else if (request.containsKey("saleSlipFavorite") && !saleSlipFavorite.validate(request.getString("saleSlipFavorite"))) {
            result.onResult(false, saleSlipFavorite.getErrors());
        } else if (request.containsKey("merOrderDesc") && !merOrderDesc.validate(request.getString("merOrderDesc"))) {
            result.onResult(false, merOrderDesc.getErrors());
        } else if (request.containsKey("operator") && !operator.validate(request.getString("operator"))) {
            result.onResult(false, operator.getErrors());
        } else if (request.containsKey("serialNum") && !serialNum.validate(request.getString("serialNum"))) {
            result.onResult(false, serialNum.getErrors());
        } else if (request.containsKey("couponNo") && !couponNo.validate(request.getString("couponNo"))) {
            result.onResult(false, couponNo.getErrors());
        } else if (!amount.validate(request.getString("amount"))) {
            result.onResult(false, amount.getErrors());
        } else if (request.containsKey("memo") && !memo.validate(request.getString("memo"))) {
            result.onResult(false, memo.getErrors());
        } else if (request.containsKey("consumerPhone") && !consumerPhone.validate(request.getString("consumerPhone")) && consumerNull.validate(request.getString("consumerPhone"))) {
            result.onResult(false, consumerPhone.getErrors());
        } else if (request.containsKey("consumerEmail") && !consumerEmail.validate(request.getString("consumerEmail")) && consumerNull.validate(request.getString("consumerEmail"))) {
            result.onResult(false, consumerEmail.getErrors());
        } else if ("PREPAIDCARD".equalsIgnoreCase(request.getString("payType")) && !consumerNull.validate(request.getString("orgCode"))) {
            result.onResult(false, "预付卡用户组织机构号不能为空");
        } else if (request.containsKey("extension") && !extension.validate(request.getBundle("extension"))) {
            result.onResult(false, extension.getErrors());
        } else if (!sign.validate(request.getString("sign"))) {
            result.onResult(false, sign.getErrors());
        } else if (!unsupportedCardType.validate(request.getString("unsupportedCardType", ""))) {
            result.onResult(false, unsupportedCardType.getErrors());
        } else {
            result.onResult(true, "");
        }
    }

    /**
     * 撤销类校验函数
     *
     * @param result
     * @param request
     * @param memo
     * @param payType
     * @param isShowEVoucherPage
     * @param saleSlipFavorite
     * @param merOrderDesc
     * @param operator
     * @param orderId
     * @param merOrderId
     * @param consumerPhone
     * @param consumerEmail
     * @param consumerNull
     * @param sign
     */
    private static void checkMemoRequest(ResultCallback result, final Bundle request, final RuleChain<String> memo, final RuleChain<String> payType,
                                         final RuleChain<String> isShowEVoucherPage, final RuleChain<String> saleSlipFavorite,
                                         final RuleChain<String> merOrderDesc, final RuleChain<String> operator,
                                         final RuleChain<String> orderId, final RuleChain<String> merOrderId, final RuleChain<String> consumerPhone, final RuleChain<String> consumerEmail, final RuleChain<String> consumerNull,
                                         final RuleChain<String> sign) {
        // Unlike the trade check, every optional field is tested before the order numbers, and no
        // amount or extension is checked. sign is still required and tested last.
        Bundle checkResult = new Bundle();

        if (!checkBillsIds(request, checkResult)) {
            result.onResult(false, checkResult.getString("checkResultInfo", ""));
        } else if (request.containsKey("memo") && !memo.validate(request.getString("memo"))) {
            result.onResult(false, memo.getErrors());
        } else if (request.containsKey("payType") && !payType.validate(request.getString("payType"))) {
            result.onResult(false, payType.getErrors());
        } else if (request.containsKey("isShowEVoucherPage") && !isShowEVoucherPage.validate(request.getString("isShowEVoucherPage"))) {
            result.onResult(false, isShowEVoucherPage.getErrors());
        } else if (request.containsKey("saleSlipFavorite") && !saleSlipFavorite.validate(request.getString("saleSlipFavorite"))) {
            result.onResult(false, saleSlipFavorite.getErrors());
        } else if (request.containsKey("merOrderDesc") && !merOrderDesc.validate(request.getString("merOrderDesc"))) {
            result.onResult(false, merOrderDesc.getErrors());
        } else if (request.containsKey("operator") && !operator.validate(request.getString("operator"))) {
            result.onResult(false, operator.getErrors());
        } else if (request.containsKey("consumerPhone") && !consumerPhone.validate(request.getString("consumerPhone")) && consumerNull.validate(request.getString("consumerPhone"))) {
            result.onResult(false, consumerPhone.getErrors());
        } else if (request.containsKey("consumerEmail") && !consumerEmail.validate(request.getString("consumerEmail")) && consumerNull.validate(request.getString("consumerEmail"))) {
            result.onResult(false, consumerEmail.getErrors());
        } else if (!orderId.validate(request.getString("orderId")) && !merOrderId.validate(request.getString("merOrderId"))) {
            // These rules repeat the chain bounds from checkRequest, so the message can name the
            // specific field and rule. The selection is the same as in the 1002 case there.
            LengthRule orderIdCheck = new LengthRule( 18 );
            MinLengthValidator merOrderIdMin = new MinLengthValidator( 11 );
            MaxLengthValidator merOrderIdMax = new MaxLengthValidator( 64 );
            NotEmptyRule notEmptyCheck = new NotEmptyRule();
            if ( !orderIdCheck.validate( request.getString( "orderId" ) ) && notEmptyCheck.validate( request.getString( "orderId" ) ) ) {
                result.onResult(false, "orderId:" + orderIdCheck.getErrorMessage());
            } else if ( !merOrderIdMin.validate( request.getString( "merOrderId" ) ) && notEmptyCheck.validate( request.getString( "merOrderId" ) ) ) {
                result.onResult(false, "merOrderId:" + merOrderIdMin.getErrorMessage());
            } else if ( !merOrderIdMax.validate( request.getString( "merOrderId" ) ) && notEmptyCheck.validate( request.getString( "merOrderId" ) ) ) {
                result.onResult(false,"merOrderId:" + merOrderIdMax.getErrorMessage());
            } else
                result.onResult(false,"orderId与merOrderId不能都为空");
        } else if (!sign.validate(request.getString("sign"))) {
            result.onResult(false, sign.getErrors());
        } else {
            result.onResult(true, "");
        }
    }

    /**
     * 预授权类校验函数
     *
     * @param result
     * @param request
     * @param isSupportDebitCard
     * @param merOrderId
     * @param merOrderDesc
     * @param operator
     * @param amount
     * @param memo
     * @param consumerPhone
     * @param consumerEmail
     * @param consumerNull
     * @param extension
     * @param sign
     */
    private static void checkDebitRequest(ResultCallback result, final Bundle request, final RuleChain<String> isSupportDebitCard, final RuleChain<String> merOrderId,
                                          final RuleChain<String> merOrderDesc, final RuleChain<String> operator, final RuleChain<String> amount,
                                          final RuleChain<String> memo, final RuleChain<String> consumerPhone, final RuleChain<String> consumerEmail,
                                          final RuleChain<String> consumerNull, final RuleChain<Bundle> extension, final RuleChain<String> sign) {

        // Checks, in order: bills ids, isSupportDebitCard if present, merOrderId, the optional
        // merOrderDesc and operator, amount, the optional memo, phone, email and extension, and
        // finally sign. The first failure is reported.
        Bundle checkResult = new Bundle();


        if (!checkBillsIds(request, checkResult)) {
            result.onResult(false, checkResult.getString("checkResultInfo", ""));
        } else if (request.containsKey("isSupportDebitCard") && !isSupportDebitCard.validate(request.getString("isSupportDebitCard"))) {
            result.onResult(false, isSupportDebitCard.getErrors());
        } else if (!merOrderId.validate(request.getString("merOrderId"))) {
            result.onResult(false, merOrderId.getErrors());
        } else if (request.containsKey("merOrderDesc") && !merOrderDesc.validate(request.getString("merOrderDesc"))) {
            result.onResult(false, merOrderDesc.getErrors());
        } else if (request.containsKey("operator") && !operator.validate(request.getString("operator"))) {
            result.onResult(false, operator.getErrors());
        } else if (!amount.validate(request.getString("amount"))) {
            result.onResult(false, amount.getErrors());
        } else if (request.containsKey("memo") && !memo.validate(request.getString("memo"))) {
            result.onResult(false, memo.getErrors());
        } else if (request.containsKey("consumerPhone") && !consumerPhone.validate(request.getString("consumerPhone")) && consumerNull.validate(request.getString("consumerPhone"))) {
            result.onResult(false, consumerPhone.getErrors());
        } else if (request.containsKey("consumerEmail") && !consumerEmail.validate(request.getString("consumerEmail")) && consumerNull.validate(request.getString("consumerEmail"))) {
            result.onResult(false, consumerEmail.getErrors());
        } else if (request.containsKey("extension") && !extension.validate(request.getBundle("extension"))) {
            result.onResult(false, extension.getErrors());
        } else if (!sign.validate(request.getString("sign"))) {
            result.onResult(false, sign.getErrors());
        }else {
            result.onResult(true, "");
        }
    }

    /**
     * 预授权撤销
     *
     * @param result
     * @param request
     * @param isUseBankcard
     * @param memo
     * @param operator
     * @param originOrderId
     * @param originMerOrderId
     * @param originAuthNo
     * @param consumerPhone
     * @param consumerEmail
     * @param consumerNull
     * @param sign
     */
    private static void checkBankcardRequest(ResultCallback result, final Bundle request, final RuleChain<String> isUseBankcard,
                                             final RuleChain<String> memo, final RuleChain<String> operator, final RuleChain<String> originOrderId,
                                             final RuleChain<String> originMerOrderId, final RuleChain<String> originAuthNo,
                                             final RuleChain<String> consumerPhone, final RuleChain<String> consumerEmail, final RuleChain<String> consumerNull,
                                             final RuleChain<String> sign) {
        // No merOrderId or amount is checked on this path. The original order is identified by
        // originOrderId or originMerOrderId, together with a required originAuthNo.
        Bundle checkResult = new Bundle();

        if (!checkBillsIds(request, checkResult)) {
            result.onResult(false, checkResult.getString("checkResultInfo", ""));
        } else if (request.containsKey("isUseBankcard") && !isUseBankcard.validate(request.getString("isUseBankcard"))) {
            result.onResult(false, isUseBankcard.getErrors());
        } else if (request.containsKey("memo") && !memo.validate(request.getString("memo"))) {
            result.onResult(false, memo.getErrors());
        } else if (request.containsKey("operator") && !operator.validate(request.getString("operator"))) {
            result.onResult(false, operator.getErrors());
        } else if (request.containsKey("consumerPhone") && !consumerPhone.validate(request.getString("consumerPhone")) && consumerNull.validate(request.getString("consumerPhone"))) {
            result.onResult(false, consumerPhone.getErrors());
        } else if (request.containsKey("consumerEmail") && !consumerEmail.validate(request.getString("consumerEmail")) && consumerNull.validate(request.getString("consumerEmail"))) {
            result.onResult(false, consumerEmail.getErrors());
        } else if (!consumerNull.validate(request.getString("originOrderId")) && !consumerNull.validate(request.getString("originMerOrderId"))) {
            result.onResult(false, "商户订单号和银商订单号必须传一个优先使用银商订单号");
        } else if (consumerNull.validate(request.getString("originOrderId")) && !originOrderId.validate(request.getString("originOrderId"))) {
            result.onResult(false, originOrderId.getErrors());
        } else if (consumerNull.validate(request.getString("originMerOrderId")) && !originOrderId.validate(request.getString("originOrderId")) && !originMerOrderId.validate(request.getString("originMerOrderId"))) {
            result.onResult(false, originMerOrderId.getErrors());
        } else if (!originAuthNo.validate(request.getString("originAuthNo"))) {
            result.onResult(false, originAuthNo.getErrors());
        } else if (!sign.validate(request.getString("sign"))) {
            result.onResult(false, sign.getErrors());
        } else {
            result.onResult(true, "");
        }
    }

    /**
     * 预授权完成
     *
     * @param result
     * @param request
     * @param isUseBankcard
     * @param needSignPic
     * @param merOrderId
     * @param merOrderDesc
     * @param operator
     * @param originOrderId
     * @param originAuthNo
     * @param amount
     * @param memo
     * @param consumerPhone
     * @param consumerEmail
     * @param consumerNull
     * @param extension
     * @param sign
     */
    private static void checkOriginAuthRequest(ResultCallback result, final Bundle request, final RuleChain<String> isUseBankcard,
                                               final RuleChain<String> needSignPic, final RuleChain<String> merOrderId, final RuleChain<String> merOrderDesc,
                                               final RuleChain<String> operator, final RuleChain<String> originOrderId, final RuleChain<String> originAuthNo,
                                               final RuleChain<String> amount, final RuleChain<String> memo, final RuleChain<String> consumerPhone,
                                               final RuleChain<String> consumerEmail, final RuleChain<String> consumerNull, final RuleChain<Bundle> extension,
                                               final RuleChain<String> sign) {
        // This path requires merOrderId, originOrderId and originAuthNo together, unlike the
        // cancel paths where the origin order numbers are alternatives. memo is tested after phone
        // and email here.
        Bundle checkResult = new Bundle();

        if (!checkBillsIds(request, checkResult)) {
            result.onResult(false, checkResult.getString("checkResultInfo", ""));
        } else if (request.containsKey("isUseBankcard") && !isUseBankcard.validate(request.getString("isUseBankcard"))) {
            result.onResult(false, isUseBankcard.getErrors());
        } else if (request.containsKey("needSignPic") && !needSignPic.validate(request.getString("needSignPic"))) {
            result.onResult(false, needSignPic.getErrors());
        } else if (!merOrderId.validate(request.getString("merOrderId"))) {
            result.onResult(false, merOrderId.getErrors());
        } else if (request.containsKey("merOrderDesc") && !merOrderDesc.validate(request.getString("merOrderDesc"))) {
            result.onResult(false, merOrderDesc.getErrors());
        } else if (request.containsKey("operator") && !operator.validate(request.getString("operator"))) {
            result.onResult(false, operator.getErrors());
        } else if (!originOrderId.validate(request.getString("originOrderId"))) {
            result.onResult(false, originOrderId.getErrors());
        } else if (!originAuthNo.validate(request.getString("originAuthNo"))) {
            result.onResult(false, originAuthNo.getErrors());
        } else if (!amount.validate(request.getString("finAmount")) && !amount.validate(request.getString("amount"))) {
            result.onResult(false, amount.getErrors());
        } else if (request.containsKey("consumerPhone") && !consumerPhone.validate(request.getString("consumerPhone")) && consumerNull.validate(request.getString("consumerPhone"))) {
            result.onResult(false, consumerPhone.getErrors());
        } else if (request.containsKey("consumerEmail") && !consumerEmail.validate(request.getString("consumerEmail")) && consumerNull.validate(request.getString("consumerEmail"))) {
            result.onResult(false, consumerEmail.getErrors());
        } else if (request.containsKey("memo") && !memo.validate(request.getString("memo"))) {
            result.onResult(false, memo.getErrors());
        } else if (request.containsKey("extension") && !extension.validate(request.getBundle("extension"))) {
            result.onResult(false, extension.getErrors());
        } else if (!sign.validate(request.getString("sign"))) {
            result.onResult(false, sign.getErrors());
        } else {
            result.onResult(true, "");
        }
    }

    /**
     * 预授权完成撤销
     *
     * @param result
     * @param request
     * @param isUseBankcard
     * @param operator
     * @param originOrderId
     * @param originMerOrderId
     * @param originAuthNo
     * @param memo
     * @param consumerPhone
     * @param consumerEmail
     * @param consumerNull
     * @param sign
     */
    private static void checkOriginOrderRequest(ResultCallback result, final Bundle request, final RuleChain<String> isUseBankcard, final RuleChain<String> operator,
                                                final RuleChain<String> originOrderId, final RuleChain<String> originMerOrderId, final RuleChain<String> originAuthNo,
                                                final RuleChain<String> memo, final RuleChain<String> consumerPhone, final RuleChain<String> consumerEmail, final RuleChain<String> consumerNull,
                                                final RuleChain<String> sign) {
        // Uses the same origin-order selection as checkBankcardRequest, with memo checked after
        // originAuthNo rather than before the phone and email checks.
        Bundle checkResult = new Bundle();

        if (!checkBillsIds(request, checkResult)) {
            result.onResult(false, checkResult.getString("checkResultInfo", ""));
        } else if (request.containsKey("isUseBankcard") && !isUseBankcard.validate(request.getString("isUseBankcard"))) {
            result.onResult(false, isUseBankcard.getErrors());
        } else if (request.containsKey("operator") && !operator.validate(request.getString("operator"))) {
            result.onResult(false, operator.getErrors());
        } else if (request.containsKey("consumerPhone") && !consumerPhone.validate(request.getString("consumerPhone")) && consumerNull.validate(request.getString("consumerPhone"))) {
            result.onResult(false, consumerPhone.getErrors());
        } else if (request.containsKey("consumerEmail") && !consumerEmail.validate(request.getString("consumerEmail")) && consumerNull.validate(request.getString("consumerEmail"))) {
            result.onResult(false, consumerEmail.getErrors());
        } else if (!consumerNull.validate(request.getString("originOrderId")) && !consumerNull.validate(request.getString("originMerOrderId"))) {
            result.onResult(false, "商户订单号和银商订单号必须传一个优先使用银商订单号");
        } else if (consumerNull.validate(request.getString("originOrderId")) && !originOrderId.validate(request.getString("originOrderId"))) {
            result.onResult(false, originOrderId.getErrors());
        } else if (consumerNull.validate(request.getString("originMerOrderId")) && !originOrderId.validate(request.getString("originOrderId")) && !originMerOrderId.validate(request.getString("originMerOrderId"))) {
            result.onResult(false, originMerOrderId.getErrors());
        } else if (!originAuthNo.validate(request.getString("originAuthNo"))) {
            result.onResult(false, originAuthNo.getErrors());
        } else if (request.containsKey("memo") && !memo.validate(request.getString("memo"))) {
            result.onResult(false, memo.getErrors());
        } else if (!sign.validate(request.getString("sign"))) {
            result.onResult(false, sign.getErrors());
        } else {
            result.onResult(true, "");
        }
    }

    /**
     * 退货相关接口
     *
     * @param result
     * @param checkResult
     * @param refundChannel
     * @param originOrderId
     * @param merOrderId
     * @param merOrderDesc
     * @param operator
     * @param amount
     * @param memo
     * @param consumerPhone
     * @param consumerEmail
     * @param consumerNull
     * @param extension
     * @param sign
     */
    private static void checkRefundRequest(ResultCallback result, final Bundle checkResult, final RuleChain<String> refundChannel, final RuleChain<String> originOrderId, final RuleChain<String> merOrderId, final RuleChain<String> merOrderDesc,
                                           final RuleChain<String> operator, final RuleChain<String> amount, final RuleChain<String> memo, final RuleChain<String> consumerPhone,
                                           final RuleChain<String> consumerEmail, final RuleChain<String> consumerNull, final RuleChain<Bundle> extension, final RuleChain<String> sign) {
        // The Bundle parameter named checkResult is the request being validated, and the local
        // check receives checkBillsIds' message. originOrderId, merOrderId, amount and sign are
        // all required here.
        Bundle check = new Bundle();

        if (!checkBillsIds(checkResult, check)) {
            result.onResult(false, check.getString("checkResultInfo", ""));
        }else if (checkResult.containsKey("refundChannel") && !refundChannel.validate(checkResult.getString("refundChannel"))) {
            result.onResult(false, refundChannel.getErrors());
        } else if (!originOrderId.validate(checkResult.getString("originOrderId"))) {
            result.onResult(false, originOrderId.getErrors());
        } else if (!merOrderId.validate(checkResult.getString("merOrderId"))) {
            result.onResult(false, merOrderId.getErrors());
        } else if (checkResult.containsKey("merOrderDesc") && !merOrderDesc.validate(checkResult.getString("merOrderDesc"))) {
            result.onResult(false, merOrderDesc.getErrors());
        } else if (checkResult.containsKey("operator") && !operator.validate(checkResult.getString("operator"))) {
            result.onResult(false, operator.getErrors());
        } else if (!amount.validate(checkResult.getString("amount"))) {
            result.onResult(false, amount.getErrors());
        } else if (checkResult.containsKey("memo") && !memo.validate(checkResult.getString("memo"))) {
            result.onResult(false, memo.getErrors());
        } else if (checkResult.containsKey("consumerPhone") && !consumerPhone.validate(checkResult.getString("consumerPhone")) && consumerNull.validate(checkResult.getString("consumerPhone"))) {
            result.onResult(false, consumerPhone.getErrors());
        } else if (checkResult.containsKey("consumerEmail") && !consumerEmail.validate(checkResult.getString("consumerEmail")) && consumerNull.validate(checkResult.getString("consumerEmail"))) {
            result.onResult(false, consumerEmail.getErrors());
        } else if (checkResult.containsKey("extension") && !extension.validate(checkResult.getBundle("extension"))) {
            result.onResult(false, extension.getErrors());
        } else if (!sign.validate(checkResult.getString("sign"))) {
            result.onResult(false, sign.getErrors());
        } else {
            result.onResult(true, "");
        }
    }

    /**
     * Receives the verdict of one check method: false with the first failing field's message, or
     * true with an empty message. checkRequest implements it with anonymous classes that copy both
     * values into its result Bundle. The call happens synchronously inside the check method,
     * before checkRequest reads the status back.
     */
    interface ResultCallback {
        void onResult(boolean isCheckOk, String errorMessage);
    }
}

package cn.ixtavel.diancaibao.msg;

import com.google.b.l;
import com.google.b.o;
import com.google.b.q;
import com.google.b.r;
import com.google.b.z;

import java.io.IOException;

/**
 * Outer holder class only; it has no state of its own and serves as the namespace for the
 * OrderInfo message and its nested types.
 */
public final class GetOrderDetailResultRespMsg {
  /**
   * Immutable order record parsed from the wire. Scalars default to 0 and strings to "", so an
   * unset field cannot be told apart from one explicitly set to 0 or "".
   */
  public static final class OrderInfo extends o<
      OrderInfo, OrderInfo.Builder> implements OrderInfoOrBuilder {
    private static final OrderInfo DEFAULT_INSTANCE = new OrderInfo();
    private int bitField0_;
    private int bitField1_;
    private int summaryPriceByFen_;
    private int payAmount_;
    private int isPay_;
    private int refundAmount_;
    private int payDiscount_;
    private String userName_ = "";
    private String userPhone_ = "";
    private int orderType_;
    private int print_;
    private String deskId_ = "";
    private String parentOrderId_ = "";
    private int operator_;
    private int orderSource_;
    private String deskNo_ = "";
    private String orderId_ = "";
    private int orderNo_;
    private int deskType_;
    private int orderStatus_;
    private String leaveShopTime_ = "";
    private String arrivedTime_ = "";
    private String userClickSeatedTime_ = "";
    private String createTime_ = "";
    private String updateTime_ = "";
    private String cancelOrderTime_ = "";
    private String remark_ = "";
    private String cancelReason_ = "";
    private String note_ = "";
    private String servingInfo_ = "";
    private String servingId_ = "";
    private String payFlag_ = "";
    private int unPayAmount_;
    private String payTime_ = "";
    private int weighable_;
    private int gender_;
    private String placeOrderDevice_ = "";
    private int orderCategory_;
    private q.h<OrderInfo> subOrderList_ =
        emptyProtobufList();
    /**
     * Every repeated field starts as the shared empty list and is copied only when the first
     * element arrives, so messages without these fields allocate nothing.
     */
    private q.h<OrderDetailDishList> reduceDishList_ =
        emptyProtobufList();
    private q.h<OrderDetailDishList> dishList_ =
        emptyProtobufList();
    private q.h<OrderBlock> block_ =
        emptyProtobufList();
    private q.h<DeskInfo> deskInfo_ =
        emptyProtobufList();

    @Override
    protected final Object dynamicMethod(
        o.j method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new OrderInfo();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes every repeated list so the finished message cannot be changed through a list
          // it hands out.
          subOrderList_.b();
          reduceDishList_.b();
          dishList_.b();
          block_.b();
          deskInfo_.b();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          o.k visitor = (o.k) arg0;
          OrderInfo other = (OrderInfo) arg1;
          // Each scalar visit passes "is set" as nonzero, so during a merge a 0 in other never
          // overwrites a value already here.
          summaryPriceByFen_ = visitor.a(summaryPriceByFen_ != 0, summaryPriceByFen_,
              other.summaryPriceByFen_ != 0, other.summaryPriceByFen_);
          payAmount_ = visitor.a(payAmount_ != 0, payAmount_,
              other.payAmount_ != 0, other.payAmount_);
          isPay_ = visitor.a(isPay_ != 0, isPay_,
              other.isPay_ != 0, other.isPay_);
          refundAmount_ = visitor.a(refundAmount_ != 0, refundAmount_,
              other.refundAmount_ != 0, other.refundAmount_);
          payDiscount_ = visitor.a(payDiscount_ != 0, payDiscount_,
              other.payDiscount_ != 0, other.payDiscount_);
          // Strings count as set only when non-empty, so merging an empty string from other keeps
          // the current value.
          userName_ = visitor.a(!userName_.isEmpty(), userName_,
              !other.userName_.isEmpty(), other.userName_);
          userPhone_ = visitor.a(!userPhone_.isEmpty(), userPhone_,
              !other.userPhone_.isEmpty(), other.userPhone_);
          orderType_ = visitor.a(orderType_ != 0, orderType_,
              other.orderType_ != 0, other.orderType_);
          print_ = visitor.a(print_ != 0, print_,
              other.print_ != 0, other.print_);
          deskId_ = visitor.a(!deskId_.isEmpty(), deskId_,
              !other.deskId_.isEmpty(), other.deskId_);
          parentOrderId_ = visitor.a(!parentOrderId_.isEmpty(), parentOrderId_,
              !other.parentOrderId_.isEmpty(), other.parentOrderId_);
          operator_ = visitor.a(operator_ != 0, operator_,
              other.operator_ != 0, other.operator_);
          orderSource_ = visitor.a(orderSource_ != 0, orderSource_,
              other.orderSource_ != 0, other.orderSource_);
          deskNo_ = visitor.a(!deskNo_.isEmpty(), deskNo_,
              !other.deskNo_.isEmpty(), other.deskNo_);
          orderId_ = visitor.a(!orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          orderNo_ = visitor.a(orderNo_ != 0, orderNo_,
              other.orderNo_ != 0, other.orderNo_);
          deskType_ = visitor.a(deskType_ != 0, deskType_,
              other.deskType_ != 0, other.deskType_);
          orderStatus_ = visitor.a(orderStatus_ != 0, orderStatus_,
              other.orderStatus_ != 0, other.orderStatus_);
          leaveShopTime_ = visitor.a(!leaveShopTime_.isEmpty(), leaveShopTime_,
              !other.leaveShopTime_.isEmpty(), other.leaveShopTime_);
          arrivedTime_ = visitor.a(!arrivedTime_.isEmpty(), arrivedTime_,
              !other.arrivedTime_.isEmpty(), other.arrivedTime_);
          userClickSeatedTime_ = visitor.a(!userClickSeatedTime_.isEmpty(), userClickSeatedTime_,
              !other.userClickSeatedTime_.isEmpty(), other.userClickSeatedTime_);
          createTime_ = visitor.a(!createTime_.isEmpty(), createTime_,
              !other.createTime_.isEmpty(), other.createTime_);
          updateTime_ = visitor.a(!updateTime_.isEmpty(), updateTime_,
              !other.updateTime_.isEmpty(), other.updateTime_);
          cancelOrderTime_ = visitor.a(!cancelOrderTime_.isEmpty(), cancelOrderTime_,
              !other.cancelOrderTime_.isEmpty(), other.cancelOrderTime_);
          remark_ = visitor.a(!remark_.isEmpty(), remark_,
              !other.remark_.isEmpty(), other.remark_);
          cancelReason_ = visitor.a(!cancelReason_.isEmpty(), cancelReason_,
              !other.cancelReason_.isEmpty(), other.cancelReason_);
          note_ = visitor.a(!note_.isEmpty(), note_,
              !other.note_.isEmpty(), other.note_);
          servingInfo_ = visitor.a(!servingInfo_.isEmpty(), servingInfo_,
              !other.servingInfo_.isEmpty(), other.servingInfo_);
          servingId_ = visitor.a(!servingId_.isEmpty(), servingId_,
              !other.servingId_.isEmpty(), other.servingId_);
          payFlag_ = visitor.a(!payFlag_.isEmpty(), payFlag_,
              !other.payFlag_.isEmpty(), other.payFlag_);
          unPayAmount_ = visitor.a(unPayAmount_ != 0, unPayAmount_,
              other.unPayAmount_ != 0, other.unPayAmount_);
          payTime_ = visitor.a(!payTime_.isEmpty(), payTime_,
              !other.payTime_.isEmpty(), other.payTime_);
          weighable_ = visitor.a(weighable_ != 0, weighable_,
              other.weighable_ != 0, other.weighable_);
          gender_ = visitor.a(gender_ != 0, gender_,
              other.gender_ != 0, other.gender_);
          placeOrderDevice_ = visitor.a(!placeOrderDevice_.isEmpty(), placeOrderDevice_,
              !other.placeOrderDevice_.isEmpty(), other.placeOrderDevice_);
          orderCategory_ = visitor.a(orderCategory_ != 0, orderCategory_,
              other.orderCategory_ != 0, other.orderCategory_);
          // Repeated fields go through the visitor rather than a nonzero test, so an empty list on
          // either side is a valid input and needs no special case.
          subOrderList_ = visitor.a(subOrderList_, other.subOrderList_);
          reduceDishList_ = visitor.a(reduceDishList_, other.reduceDishList_);
          dishList_ = visitor.a(dishList_, other.dishList_);
          block_ = visitor.a(block_, other.block_);
          deskInfo_ = visitor.a(deskInfo_, other.deskInfo_);
          // The presence bits are OR-ed together only on the merge visitor, so a merged message
          // keeps every field either side had set; other visitors leave them untouched.
          if (visitor == o.i.a) {
            bitField0_ |= other.bitField0_;
            bitField1_ |= other.bitField1_;
          }
          return this;
        }
        // Reads tag/value pairs until tag 0 (end of input) or until skipping an unknown tag
        // reports that no more can be read. A tag is the field number shifted left by 3 plus the
        // wire type, so 8 is field 1 varint and 50 is field 6 length-delimited.
        case MERGE_FROM_STREAM: {
          com.google.b.g input = (com.google.b.g) arg0;
          l extensionRegistry = (l) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped rather than rejected, so a newer sender's extra
                  // fields do not break parsing here.
                  if (!input.b(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // A repeated scalar tag simply overwrites the value, so the last occurrence in
                  // the stream wins.
                  summaryPriceByFen_ = input.f();

                  break;
                }
                case 16: {

                  payAmount_ = input.f();

                  break;
                }
                case 24: {

                  isPay_ = input.f();

                  break;
                }
                case 32: {

                  refundAmount_ = input.f();

                  break;
                }
                case 40: {

                  payDiscount_ = input.f();

                  break;
                }
                case 50: {
                  String s = input.j();

                  userName_ = s;

                  break;
                }
                case 58: {
                  String s = input.j();

                  userPhone_ = s;

                  break;
                }
                case 64: {

                  orderType_ = input.f();

                  break;
                }
                case 72: {

                  print_ = input.f();

                  break;
                }
                case 82: {
                  String s = input.j();

                  deskId_ = s;

                  break;
                }
                case 90: {
                  String s = input.j();

                  parentOrderId_ = s;

                  break;
                }
                case 96: {

                  operator_ = input.f();

                  break;
                }
                case 104: {

                  orderSource_ = input.f();

                  break;
                }
                case 114: {
                  String s = input.j();

                  deskNo_ = s;

                  break;
                }
                case 122: {
                  String s = input.j();

                  orderId_ = s;

                  break;
                }
                case 128: {

                  orderNo_ = input.f();

                  break;
                }
                case 136: {

                  deskType_ = input.f();

                  break;
                }
                case 144: {

                  orderStatus_ = input.f();

                  break;
                }
                case 154: {
                  String s = input.j();

                  leaveShopTime_ = s;

                  break;
                }
                case 162: {
                  String s = input.j();

                  arrivedTime_ = s;

                  break;
                }
                case 170: {
                  String s = input.j();

                  userClickSeatedTime_ = s;

                  break;
                }
                case 178: {
                  String s = input.j();

                  createTime_ = s;

                  break;
                }
                case 186: {
                  String s = input.j();

                  updateTime_ = s;

                  break;
                }
                case 194: {
                  String s = input.j();

                  cancelOrderTime_ = s;

                  break;
                }
                case 202: {
                  String s = input.j();

                  remark_ = s;

                  break;
                }
                case 210: {
                  String s = input.j();

                  cancelReason_ = s;

                  break;
                }
                case 218: {
                  String s = input.j();

                  note_ = s;

                  break;
                }
                case 226: {
                  String s = input.j();

                  servingInfo_ = s;

                  break;
                }
                case 234: {
                  String s = input.j();

                  servingId_ = s;

                  break;
                }
                case 242: {
                  String s = input.j();

                  payFlag_ = s;

                  break;
                }
                case 248: {

                  unPayAmount_ = input.f();

                  break;
                }
                case 258: {
                  String s = input.j();

                  payTime_ = s;

                  break;
                }
                case 264: {

                  weighable_ = input.f();

                  break;
                }
                case 272: {

                  gender_ = input.f();

                  break;
                }
                case 282: {
                  String s = input.j();

                  placeOrderDevice_ = s;

                  break;
                }
                case 288: {

                  orderCategory_ = input.f();

                  break;
                }
                // Field 37, length-delimited, as 37 << 3 | 2 = 298. Each occurrence appends one
                // nested OrderInfo parsed with this same class's parser, so sub-orders may nest to
                // any depth.
                case 298: {
                  // A shared or frozen list (such as the initial empty one) must be copied before
                  // the first add; later adds reuse the copy.
                  if (!subOrderList_.a()) {
                    subOrderList_ =
                        o.mutableCopy(subOrderList_);
                  }
                  subOrderList_.add(
                      input.a(parser(), extensionRegistry));
                  break;
                }
                // Field 38 (38 << 3 | 2 = 306); every occurrence adds one entry, and duplicates
                // are kept in stream order.
                case 306: {
                  if (!reduceDishList_.a()) {
                    reduceDishList_ =
                        o.mutableCopy(reduceDishList_);
                  }
                  reduceDishList_.add(
                      input.a(OrderDetailDishList.parser(), extensionRegistry));
                  break;
                }
                case 314: {
                  if (!dishList_.a()) {
                    dishList_ =
                        o.mutableCopy(dishList_);
                  }
                  dishList_.add(
                      input.a(OrderDetailDishList.parser(), extensionRegistry));
                  break;
                }
                case 322: {
                  if (!block_.a()) {
                    block_ =
                        o.mutableCopy(block_);
                  }
                  block_.add(
                      input.a(OrderBlock.parser(), extensionRegistry));
                  break;
                }
                // Field 41 (41 << 3 | 2 = 330), the last known tag. Anything higher falls through
                // to the default skip.
                case 330: {
                  if (!deskInfo_.a()) {
                    deskInfo_ =
                        o.mutableCopy(deskInfo_);
                  }
                  deskInfo_.add(
                      input.a(DeskInfo.parser(), extensionRegistry));
                  break;
                }
              }
            } catch (r e) {
              throw new RuntimeException(e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                      new r(e.getMessage()).a(this));
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation. PARSER is volatile, so a thread that sees it non-null
          // also sees a fully built parser, and only one is ever created.
          if (PARSER == null) {    synchronized (OrderInfo.class) {
              if (PARSER == null) {
                PARSER = new o.b<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any method kind not handled above is reported as unsupported instead of returning null.
      throw new UnsupportedOperationException();
    }
    public static OrderInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    private static volatile z<OrderInfo> PARSER;
    public static z<OrderInfo> parser() {
      // Goes through the default instance, which reaches GET_PARSER above and shares its single
      // lazily built parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Builder over a private copy of the message. Every setter and clearer calls copyOnWrite
     * first, so a message already handed out is never changed by later builder calls.
     */
    public static final class Builder extends
        o.a_2<
          OrderInfo, Builder> implements
          OrderInfoOrBuilder {
      /**
       * Starts from the default instance; the first mutating call makes the working copy.
       */
      private Builder() {
        super(OrderInfo.DEFAULT_INSTANCE);
      }
      @Override

      public int getSummaryPriceByFen() {
        // Reads go straight to the current instance and need no copy, because reading never
        // changes it.
        return instance.getSummaryPriceByFen();
      }
      public Builder setSummaryPriceByFen(int value) {
        copyOnWrite();
        instance.setSummaryPriceByFen(value);
        return this;
      }

      public Builder clearSummaryPriceByFen() {
        copyOnWrite();
        instance.clearSummaryPriceByFen();
        return this;
      }
      @Override

      public int getPayAmount() {
        return instance.getPayAmount();
      }
      public Builder setPayAmount(int value) {
        copyOnWrite();
        instance.setPayAmount(value);
        return this;
      }

      public Builder clearPayAmount() {
        copyOnWrite();
        instance.clearPayAmount();
        return this;
      }
      @Override

      public int getIsPay() {
        return instance.getIsPay();
      }
      public Builder setIsPay(int value) {
        copyOnWrite();
        instance.setIsPay(value);
        return this;
      }

      public Builder clearIsPay() {
        copyOnWrite();
        instance.clearIsPay();
        return this;
      }
      @Override

      public int getRefundAmount() {
        return instance.getRefundAmount();
      }
      public Builder setRefundAmount(int value) {
        copyOnWrite();
        instance.setRefundAmount(value);
        return this;
      }

      public Builder clearRefundAmount() {
        copyOnWrite();
        instance.clearRefundAmount();
        return this;
      }
      @Override

      public int getPayDiscount() {
        return instance.getPayDiscount();
      }
      public Builder setPayDiscount(int value) {
        copyOnWrite();
        instance.setPayDiscount(value);
        return this;
      }

      public Builder clearPayDiscount() {
        copyOnWrite();
        instance.clearPayDiscount();
        return this;
      }
      @Override

      public String getUserName() {
        return instance.getUserName();
      }
      @Override

      public com.google.b.f
          getUserNameBytes() {
        return instance.getUserNameBytes();
      }
      public Builder setUserName(String value) {
        copyOnWrite();
        instance.setUserName(value);
        return this;
      }

      public Builder clearUserName() {
        copyOnWrite();
        instance.clearUserName();
        return this;
      }

      /**
       * Byte variant of the setter. It stores the value given as bytes instead of a Java String;
       * the string setter above takes the plain text form.
       */
      public Builder setUserNameBytes(
          com.google.b.f value) {
        copyOnWrite();
        instance.setUserNameBytes(value);
        return this;
      }
      @Override

      public String getUserPhone() {
        return instance.getUserPhone();
      }
      @Override

      public com.google.b.f
          getUserPhoneBytes() {
        return instance.getUserPhoneBytes();
      }
      public Builder setUserPhone(String value) {
        copyOnWrite();
        instance.setUserPhone(value);
        return this;
      }

      public Builder clearUserPhone() {
        copyOnWrite();
        instance.clearUserPhone();
        return this;
      }

      public Builder setUserPhoneBytes(
          com.google.b.f value) {
        copyOnWrite();
        instance.setUserPhoneBytes(value);
        return this;
      }
      @Override

      public int getOrderType() {
        return instance.getOrderType();
      }
      public Builder setOrderType(int value) {
        copyOnWrite();
        instance.setOrderType(value);
        return this;
      }

      public Builder clearOrderType() {
        copyOnWrite();
        instance.clearOrderType();
        return this;
      }
      @Override

      public int getPrint() {
        return instance.getPrint();
      }
      public Builder setPrint(int value) {
        copyOnWrite();
        instance.setPrint(value);
        return this;
      }

      public Builder clearPrint() {
        copyOnWrite();
        instance.clearPrint();
        return this;
      }
      @Override

      public String getDeskId() {
        return instance.getDeskId();
      }
      @Override

      public com.google.b.f
          getDeskIdBytes() {
        return instance.getDeskIdBytes();
      }
      public Builder setDeskId(String value) {
        copyOnWrite();
        instance.setDeskId(value);
        return this;
      }

      public Builder clearDeskId() {
        copyOnWrite();
        instance.clearDeskId();
        return this;
      }

      public Builder setDeskIdBytes(
          com.google.b.f value) {
        copyOnWrite();
        instance.setDeskIdBytes(value);
        return this;
      }
      @Override

      public String getParentOrderId() {
        return instance.getParentOrderId();
      }
      @Override

      public com.google.b.f
          getParentOrderIdBytes() {
        return instance.getParentOrderIdBytes();
      }
      public Builder setParentOrderId(String value) {
        copyOnWrite();
        instance.setParentOrderId(value);
        return this;
      }

      public Builder clearParentOrderId() {
        copyOnWrite();
        instance.clearParentOrderId();
        return this;
      }

      public Builder setParentOrderIdBytes(
          com.google.b.f value) {
        copyOnWrite();
        instance.setParentOrderIdBytes(value);
        return this;
      }
      @Override

      public int getOperator() {
        return instance.getOperator();
      }
      public Builder setOperator(int value) {
        copyOnWrite();
        instance.setOperator(value);
        return this;
      }

      public Builder clearOperator() {
        copyOnWrite();
        instance.clearOperator();
        return this;
      }
      @Override

      public int getOrderSource() {
        return instance.getOrderSource();
      }
      public Builder setOrderSource(int value) {
        copyOnWrite();
        instance.setOrderSource(value);
        return this;
      }

      public Builder clearOrderSource() {
        copyOnWrite();
        instance.clearOrderSource();
        return this;
      }
      @Override

      public String getDeskNo() {
        return instance.getDeskNo();
      }
      @Override

      public com.google.b.f
          getDeskNoBytes() {
        return instance.getDeskNoBytes();
      }
      public Builder setDeskNo(String value) {
        copyOnWrite();
        instance.setDeskNo(value);
        return this;
      }

      public Builder clearDeskNo() {
        copyOnWrite();
        instance.clearDeskNo();
        return this;
      }

      public Builder setDeskNoBytes(
          com.google.b.f value) {
        copyOnWrite();
        instance.setDeskNoBytes(value);
        return this;
      }
      @Override

      public String getOrderId() {
        return instance.getOrderId();
      }
      @Override

      public com.google.b.f
          getOrderIdBytes() {
        return instance.getOrderIdBytes();
      }
      public Builder setOrderId(String value) {
        copyOnWrite();
        instance.setOrderId(value);
        return this;
      }

      public Builder clearOrderId() {
        copyOnWrite();
        instance.clearOrderId();
        return this;
      }

      public Builder setOrderIdBytes(
          com.google.b.f value) {
        copyOnWrite();
        instance.setOrderIdBytes(value);
        return this;
      }
      @Override

      public int getOrderNo() {
        return instance.getOrderNo();
      }
      public Builder setOrderNo(int value) {
        copyOnWrite();
        instance.setOrderNo(value);
        return this;
      }

      public Builder clearOrderNo() {
        copyOnWrite();
        instance.clearOrderNo();
        return this;
      }
      @Override

      public int getDeskType() {
        return instance.getDeskType();
      }
      public Builder setDeskType(int value) {
        copyOnWrite();
        instance.setDeskType(value);
        return this;
      }

      public Builder clearDeskType() {
        copyOnWrite();
        instance.clearDeskType();
        return this;
      }
      @Override

      public int getOrderStatus() {
        return instance.getOrderStatus();
      }
      public Builder setOrderStatus(int value) {
        copyOnWrite();
        instance.setOrderStatus(value);
        return this;
      }

      public Builder clearOrderStatus() {
        copyOnWrite();
        instance.clearOrderStatus();
        return this;
      }
      @Override

      public String getLeaveShopTime() {
        return instance.getLeaveShopTime();
      }
      @Override

      public com.google.b.f
          getLeaveShopTimeBytes() {
        return instance.getLeaveShopTimeBytes();
      }
      public Builder setLeaveShopTime(String value) {
        copyOnWrite();
        instance.setLeaveShopTime(value);
        return this;
      }

      public Builder clearLeaveShopTime() {
        copyOnWrite();
        instance.clearLeaveShopTime();
        return this;
      }
    }
  }
}

package cn.ixtavel.diancaibao.msg;

import com.google.b.l;
import com.google.b.o;
import com.google.b.q;
import com.google.b.r;
import com.google.b.z;

import java.io.IOException;

public final class GetOrderDetailResultRespMsg {

  /**
   * One dish line of an order detail. It can hold nested lines of the same type in subDishList_
   * and setMealDishList_, so a tree of any depth can arrive from the wire.
   */
  public static final class OrderDetailDishList extends
      o<OrderDetailDishList, OrderDetailDishList.Builder> implements OrderDetailDishListOrBuilder {
    /**
     * Shared default instance returned by getDefaultInstance and used to build the parser; it must
     * not be mutated.
     */
    private static final OrderDetailDishList DEFAULT_INSTANCE = new OrderDetailDishList();
    private int bitField0_;
    private int cancelNum_;
    private int classificationId_;
    private int classificationSort_;
    private int discount_;
    private int dishGroupSort_;
    private int dishNo_;
    private int dishPriceByFen_;
    private int dishType_;
    private int groupType_;
    private int isFree_;
    private int isPackaged_;
    private int isParent_;
    private int isSpecial_;
    private int mainAndCurrentSubPrice_;
    private int num_;
    private int privilageType_;
    private int sort_;
    private int specialNum_;
    private int totalPrice_;
    private int unitPrice_;
    private int weighable_;
    private int weight_;
    /**
     * Strings default to "" rather than null, which the presence checks in VISIT depend on.
     */
    private String dishListId_ = "";
    private String orderId_ = "";
    private String dishName_ = "";
    private String dishGroupName_ = "";
    private String attrCombo_ = "";
    /**
     * Both lists start as the shared empty list and are copied before the first append.
     */
    private q.h<OrderDetailDishList> subDishList_ = emptyProtobufList();
    private q.h<OrderDetailDishList> setMealDishList_ = emptyProtobufList();
    private String orderDishListId_ = "";
    private String reduceReason_ = "";
    private String classificationName_ = "";
    private String dishUnit_ = "";
    private String dishId_ = "";

    /**
     * The parser is built lazily through GET_PARSER on first call.
     */
    public static z<OrderDetailDishList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static OrderDetailDishList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Single dispatch point for the message's lifecycle: creating instances and builders,
     * freezing, merging, parsing and supplying the parser. Any unhandled method ends in
     * UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
        o.j method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new OrderDetailDishList();
        }
        // Always returns a non-null value, whatever the fields hold.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Only the two repeated lists need freezing; scalars and strings are immutable values
        // already.
        case MAKE_IMMUTABLE: {
          subDishList_.b();
          setMealDishList_.b();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          o.k visitor = (o.k) arg0;
          OrderDetailDishList other = (OrderDetailDishList) arg1;
          // Each scalar counts as set only when non-zero and each string only when non-empty, so a
          // zero or "" in the other message can never be told apart from an absent value during a
          // merge.
          weighable_ = visitor.a(weighable_ != 0, weighable_,
             other.weighable_ != 0, other.weighable_);
          weight_ = visitor.a(weight_ != 0, weight_,
             other.weight_ != 0, other.weight_);
          unitPrice_ = visitor.a(unitPrice_ != 0, unitPrice_,
             other.unitPrice_ != 0, other.unitPrice_);
          dishListId_ = visitor.a(!dishListId_.isEmpty(), dishListId_,
              !other.dishListId_.isEmpty(), other.dishListId_);
          orderId_ = visitor.a(!orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          dishName_ = visitor.a(!dishName_.isEmpty(), dishName_,
              !other.dishName_.isEmpty(), other.dishName_);
          groupType_ = visitor.a(groupType_ != 0, groupType_,
             other.groupType_ != 0, other.groupType_);
          dishGroupSort_ = visitor.a(dishGroupSort_ != 0, dishGroupSort_,
             other.dishGroupSort_ != 0, other.dishGroupSort_);
          sort_ = visitor.a(sort_ != 0, sort_,
             other.sort_ != 0, other.sort_);
          dishGroupName_ = visitor.a(!dishGroupName_.isEmpty(), dishGroupName_,
              !other.dishGroupName_.isEmpty(), other.dishGroupName_);
          dishNo_ = visitor.a(dishNo_ != 0, dishNo_,
             other.dishNo_ != 0, other.dishNo_);
          dishType_ = visitor.a(dishType_ != 0, dishType_,
             other.dishType_ != 0, other.dishType_);
          num_ = visitor.a(num_ != 0, num_,
             other.num_ != 0, other.num_);
          dishPriceByFen_ = visitor.a(dishPriceByFen_ != 0, dishPriceByFen_,
             other.dishPriceByFen_ != 0, other.dishPriceByFen_);
          totalPrice_ = visitor.a(totalPrice_ != 0, totalPrice_,
             other.totalPrice_ != 0, other.totalPrice_);
          mainAndCurrentSubPrice_ = visitor.a(mainAndCurrentSubPrice_ != 0, mainAndCurrentSubPrice_,
             other.mainAndCurrentSubPrice_ != 0, other.mainAndCurrentSubPrice_);
          attrCombo_ = visitor.a(!attrCombo_.isEmpty(), attrCombo_,
              !other.attrCombo_.isEmpty(), other.attrCombo_);
          // Repeated fields go through the list form of the visitor call rather than the presence
          // check used for scalars.
          subDishList_= visitor.a(subDishList_, other.subDishList_);
          setMealDishList_= visitor.a(setMealDishList_, other.setMealDishList_);
          orderDishListId_ = visitor.a(!orderDishListId_.isEmpty(), orderDishListId_,
              !other.orderDishListId_.isEmpty(), other.orderDishListId_);
          isParent_ = visitor.a(isParent_ != 0, isParent_,
             other.isParent_ != 0, other.isParent_);
          reduceReason_ = visitor.a(!reduceReason_.isEmpty(), reduceReason_,
              !other.reduceReason_.isEmpty(), other.reduceReason_);
          isSpecial_ = visitor.a(isSpecial_ != 0, isSpecial_,
             other.isSpecial_ != 0, other.isSpecial_);
          specialNum_ = visitor.a(specialNum_ != 0, specialNum_,
             other.specialNum_ != 0, other.specialNum_);
          discount_ = visitor.a(discount_ != 0, discount_,
             other.discount_ != 0, other.discount_);
          isFree_ = visitor.a(isFree_ != 0, isFree_,
             other.isFree_ != 0, other.isFree_);
          isPackaged_ = visitor.a(isPackaged_ != 0, isPackaged_,
             other.isPackaged_ != 0, other.isPackaged_);
          classificationSort_ = visitor.a(classificationSort_ != 0, classificationSort_,
             other.classificationSort_ != 0, other.classificationSort_);
          classificationName_ = visitor.a(!classificationName_.isEmpty(), classificationName_,
              !other.classificationName_.isEmpty(), other.classificationName_);
          classificationId_ = visitor.a(classificationId_ != 0, classificationId_,
             other.classificationId_ != 0, other.classificationId_);
          dishUnit_ = visitor.a(!dishUnit_.isEmpty(), dishUnit_,
              !other.dishUnit_.isEmpty(), other.dishUnit_);
          privilageType_ = visitor.a(privilageType_ != 0, privilageType_,
             other.privilageType_ != 0, other.privilageType_);
          dishId_ = visitor.a(!dishId_.isEmpty(), dishId_,
              !other.dishId_.isEmpty(), other.dishId_);
          cancelNum_ = visitor.a(cancelNum_ != 0, cancelNum_,
             other.cancelNum_ != 0, other.cancelNum_);
          // Presence bits are OR-ed in only for this one visitor; any other visitor leaves
          // bitField0_ untouched.
          if (visitor == o.i.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.b.g input = (com.google.b.g) arg0;
          l extensionRegistry = (l) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              // Each case value is field number times eight plus wire type, e.g. 8 is field 1 as a
              // varint, 34 is field 4 as a length-delimited string, and 272 is field 34 as a
              // varint. Renumbering a field means changing its case here.
              switch (tag) {
                // A zero tag ends the message, leaving every field not yet read at its current
                // value.
                case 0:
                  done = true;
                  break;
                case 8: {

                  weighable_ = input.f();
                  break;
                }
                case 16: {

                  weight_ = input.f();
                  break;
                }
                case 24: {

                  unitPrice_ = input.f();
                  break;
                }
                case 34: {
                  String s = input.j();

                  dishListId_ = s;
                  break;
                }
                case 42: {
                  String s = input.j();

                  orderId_ = s;
                  break;
                }
                case 50: {
                  String s = input.j();

                  dishName_ = s;
                  break;
                }
                case 56: {

                  groupType_ = input.f();
                  break;
                }
                case 64: {

                  dishGroupSort_ = input.f();
                  break;
                }
                case 72: {

                  sort_ = input.f();
                  break;
                }
                case 82: {
                  String s = input.j();

                  dishGroupName_ = s;
                  break;
                }
                case 88: {

                  dishNo_ = input.f();
                  break;
                }
                case 96: {

                  dishType_ = input.f();
                  break;
                }
                case 104: {

                  num_ = input.f();
                  break;
                }
                case 112: {

                  dishPriceByFen_ = input.f();
                  break;
                }
                case 120: {

                  totalPrice_ = input.f();
                  break;
                }
                case 128: {

                  mainAndCurrentSubPrice_ = input.f();
                  break;
                }
                case 138: {
                  String s = input.j();

                  attrCombo_ = s;
                  break;
                }
                // Sub-dishes are messages of this same type, so nested input parses recursively
                // through the same parser; each occurrence of the tag appends one element rather
                // than replacing the list.
                case 146: {
                  // The list is replaced by a mutable copy before the first append when this check
                  // fails, so a list frozen in MAKE_IMMUTABLE or the shared empty list is never
                  // written in place.
                  if (!subDishList_.a()) {
                    subDishList_ = o.mutableCopy(subDishList_);
                  }
                  subDishList_.add(
                      input.a(OrderDetailDishList.parser(), extensionRegistry));
                  break;
                }
                // Set-meal dishes follow the same copy-then-append rule as sub-dishes.
                case 154: {
                  if (!setMealDishList_.a()) {
                    setMealDishList_ = o.mutableCopy(setMealDishList_);
                  }
                  setMealDishList_.add(
                      input.a(OrderDetailDishList.parser(), extensionRegistry));
                  break;
                }
                case 162: {
                  String s = input.j();

                  orderDishListId_ = s;
                  break;
                }
                case 168: {

                  isParent_ = input.f();
                  break;
                }
                case 178: {
                  String s = input.j();

                  reduceReason_ = s;
                  break;
                }
                case 184: {

                  isSpecial_ = input.f();
                  break;
                }
                case 192: {

                  specialNum_ = input.f();
                  break;
                }
                case 200: {

                  discount_ = input.f();
                  break;
                }
                case 208: {

                  isFree_ = input.f();
                  break;
                }
                case 216: {

                  isPackaged_ = input.f();
                  break;
                }
                case 224: {

                  classificationSort_ = input.f();
                  break;
                }
                case 234: {
                  String s = input.j();

                  classificationName_ = s;
                  break;
                }
                case 240: {

                  classificationId_ = input.f();
                  break;
                }
                case 250: {
                  String s = input.j();

                  dishUnit_ = s;
                  break;
                }
                case 256: {

                  privilageType_ = input.f();
                  break;
                }
                case 266: {
                  String s = input.j();

                  dishId_ = s;
                  break;
                }
                case 272: {

                  cancelNum_ = input.f();
                  break;
                }
                // Any other tag goes to the stream's skip call; parsing stops when that call
                // returns false, so unrecognised fields do not abort the read.
                default: {
                  if (!input.b(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (r e) {
              // Parse errors leave this method as unchecked exceptions carrying this partly filled
              // message.
              throw new RuntimeException(e.a(this));
            } catch (IOException e) {
              // Plain I/O failures are wrapped the same way, so callers see one exception shape
              // for both.
              throw new RuntimeException(
                  new r(e.getMessage()).a(this));
            }
          }

        }
        // MERGE_FROM_STREAM has no return of its own and falls through to here, so a finished
        // merge returns DEFAULT_INSTANCE, not this.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking builds the parser once; PARSER is volatile so the second thread
          // sees a fully built object.
          if (PARSER == null) {    synchronized (OrderDetailDishList.class) {
              if (PARSER == null) {
                PARSER = new o.b<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static volatile z<OrderDetailDishList> PARSER;

  }
}

/*
 * Defines three protobuf-lite message types for a payment response. GetPayResp holds a return code
 * and a payment id string, and can optionally carry a nested PrepayInfo and a nested OrderPayment.
 * Each message keeps its fields in private slots that are changed only through its own Builder,
 * which calls copyOnWrite first, so built instances behave as fixed values. Serialization writes
 * only scalar and string fields that differ from zero or the empty string, and writes nested
 * messages whenever they are present. Parsing runs through dynamicMethod's MERGE_FROM_STREAM
 * branch, which dispatches on wire tags. Each type has a static immutable default instance that
 * anchors its builders, its parser and the getters for absent nested messages.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class GetPayRespMsg {
  /**
   * The private constructor makes the outer class a pure namespace; only its nested message,
   * builder and interface types are meant to be used.
   */
  private GetPayRespMsg() {}
  /**
   * No extensions are declared for these messages, so this adds nothing to the registry. Callers
   * that pass a registry to the parse methods still get a normal parse.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Both the immutable GetPayResp and its Builder implement this interface, so code that only
   * reads fields can accept either one without building first.
   */
  public interface GetPayRespOrBuilder extends
      MessageLiteOrBuilder {

    int getReturnCode();

    String getPaymentId();
    com.google.protobuf.ByteString
        getPaymentIdBytes();

    boolean hasPrepayInfo();
    PrepayInfo getPrepayInfo();

    boolean hasOrderPayment();
    OrderPayment getOrderPayment();
  }
  /**
   * An immutable response value with four fields: return code (1), payment id (2), prepay info (3)
   * and order payment (4). New values are made with newBuilder() or by the parseFrom and
   * parseDelimitedFrom methods.
   */
  public  static final class GetPayResp extends
      GeneratedMessageLite<
          GetPayResp, GetPayResp.Builder> implements
      GetPayRespOrBuilder {
    /**
     * Starting the string at "" rather than null is what lets writeTo, getSerializedSize and VISIT
     * call isEmpty() on paymentId_ without a null check. Every setter keeps this rule by rejecting
     * null.
     */
    private GetPayResp() {
      paymentId_ = "";
    }
    /**
     * The field numbers fix the wire tags used in writeTo and MERGE_FROM_STREAM. A tag is the
     * field number shifted left by three, OR'd with the wire type: field 1 as a varint (type 0)
     * gives tag 8.
     */
    public static final int RETURNCODE_FIELD_NUMBER = 1;
    /**
     * Zero counts as "not set": writeTo skips it and a merge does not overwrite another value with
     * it. A sender therefore cannot tell a return code of 0 apart from an absent one on the wire.
     */
    private int returnCode_;
    public int getReturnCode() {
      return returnCode_;
    }
    /**
     * Each private setter here is reached through a Builder method that has already called
     * copyOnWrite. Calling it directly on a shared instance would change a value other holders see
     * as fixed.
     */
    private void setReturnCode(int value) {
      
      returnCode_ = value;
    }
    private void clearReturnCode() {
      
      returnCode_ = 0;
    }

    public static final int PAYMENTID_FIELD_NUMBER = 2;
    /**
     * Never null, because the constructor, the setters and the parser all assign non-null strings.
     * The empty string means absent for serialization purposes.
     */
    private String paymentId_;
    public String getPaymentId() {
      return paymentId_;
    }
    /**
     * Each call encodes the string to UTF-8 afresh, so the result's size() is the byte count
     * rather than the character count. For example, "abc" gives 3 bytes, while a string with
     * non-ASCII characters gives more bytes than characters.
     */
    public com.google.protobuf.ByteString
        getPaymentIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(paymentId_);
    }
    /**
     * A null argument throws before any state changes. To remove the value, use clearPaymentId,
     * which resets it to the empty string.
     */
    private void setPaymentId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      paymentId_ = value;
    }
    /**
     * The default instance's payment id is the "" set in the private constructor. Clearing
     * therefore makes writeTo and getSerializedSize skip field 2 altogether.
     */
    private void clearPaymentId() {
      
      paymentId_ = getDefaultInstance().getPaymentId();
    }
    /**
     * The bytes must be valid UTF-8, checked by checkByteStringIsUtf8, before they are decoded
     * into the String. Invalid input is rejected and paymentId_ keeps its earlier value.
     */
    private void setPaymentIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      paymentId_ = value.toStringUtf8();
    }

    public static final int PREPAYINFO_FIELD_NUMBER = 3;
    /**
     * Null means the nested message is absent. This is distinct from a present message whose own
     * fields are all defaults, which still takes up bytes on the wire.
     */
    private PrepayInfo prepayInfo_;
    @Override
    public boolean hasPrepayInfo() {
      return prepayInfo_ != null;
    }
    @Override
    public PrepayInfo getPrepayInfo() {
      return prepayInfo_ == null ? PrepayInfo.getDefaultInstance() : prepayInfo_;
    }
    private void setPrepayInfo(PrepayInfo value) {
  if (value == null) {
    throw new NullPointerException();
  }
        prepayInfo_ = value;
    }
    /**
     * Stores the message built from the given builder at this moment. Later changes made through
     * that builder do not reach the stored value, because its next mutation copies first.
     */
    private void setPrepayInfo(PrepayInfo.Builder builderForValue) {
      prepayInfo_ = builderForValue.build();
    }
    /**
     * When a real, non-default message is already present, the incoming one is merged into a copy:
     * every non-default field of value overwrites, and the others are kept. For example, existing
     * amount 100 and payType "A" merged with value amount 0 and payType "B" gives amount 100 and
     * payType "B". Otherwise value simply replaces the slot.
     */
    private void mergePrepayInfo(PrepayInfo value) {
      if (prepayInfo_ != null &&
          prepayInfo_ != PrepayInfo.getDefaultInstance()) {
        prepayInfo_ =
          PrepayInfo.newBuilder(prepayInfo_).mergeFrom(value).buildPartial();
      } else {
        prepayInfo_ = value;
      }
    }
    /**
     * Setting the slot to null makes hasPrepayInfo false and drops field 3 from writeTo and
     * getSerializedSize. It does not substitute an empty message.
     */
    private void clearPrepayInfo() {  prepayInfo_ = null;
    }

    public static final int ORDERPAYMENT_FIELD_NUMBER = 4;
    /**
     * Null means absent, exactly as for prepayInfo_. The getter falls back to OrderPayment's
     * default instance, and writeTo emits field 4 only when the slot is non-null.
     */
    private OrderPayment orderPayment_;
    @Override
    public boolean hasOrderPayment() {
      return orderPayment_ != null;
    }
    @Override
    public OrderPayment getOrderPayment() {
      return orderPayment_ == null ? OrderPayment.getDefaultInstance() : orderPayment_;
    }
    private void setOrderPayment(OrderPayment value) {
  if (value == null) {
    throw new NullPointerException();
  }
        orderPayment_ = value;
    }
    private void setOrderPayment(OrderPayment.Builder builderForValue) {
      orderPayment_ = builderForValue.build();
    }
    /**
     * Same rule as mergePrepayInfo: if a non-default OrderPayment is already held, the fields of
     * value that are non-zero or non-empty overwrite it in a copy. For example, an existing
     * payAmount of 500 survives a merge with a value whose payAmount is 0.
     */
    private void mergeOrderPayment(OrderPayment value) {
      if (orderPayment_ != null &&
          orderPayment_ != OrderPayment.getDefaultInstance()) {
        orderPayment_ =
          OrderPayment.newBuilder(orderPayment_).mergeFrom(value).buildPartial();
      } else {
        orderPayment_ = value;
      }
    }
    /**
     * Clearing to null removes field 4 from the output entirely, unlike setting an empty
     * OrderPayment, which would still be written.
     */
    private void clearOrderPayment() {  orderPayment_ = null;
    }

    /**
     * Fields are written in ascending field-number order, and each is guarded by the same
     * condition used in getSerializedSize. Changing one guard without the other makes the size
     * computed up front disagree with the bytes written.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws IOException {
      if (returnCode_ != 0) {
        output.writeInt32(1, returnCode_);
      }
      // The accessor and the field hold the same string here. An empty payment id writes nothing,
      // so readers see "" either way.
      if (!paymentId_.isEmpty()) {
        output.writeString(2, getPaymentId());
      }
      // A present nested message is written even when all its fields are defaults. An empty
      // PrepayInfo costs 2 bytes: one tag byte (26) and one length byte of 0.
      if (prepayInfo_ != null) {
        output.writeMessage(3, getPrepayInfo());
      }
      if (orderPayment_ != null) {
        output.writeMessage(4, getOrderPayment());
      }
    }

    /**
     * The size is computed once and cached in the inherited memoizedSerializedSize, with -1
     * meaning "not computed yet". The cache is only correct while the fields do not change after
     * the first call.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Worked example: returnCode 1 adds 2 bytes (tag 8 plus a one-byte varint); paymentId "abc"
      // adds 5 (tag, length 3, three bytes); an empty present prepayInfo adds 2, for 9 in all. A
      // negative returnCode alone costs 11 bytes, because negative int32 values are sign-extended
      // to a 10-byte varint.
      size = 0;
      if (returnCode_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, returnCode_);
      }
      if (!paymentId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getPaymentId());
      }
      // computeMessageSize counts the tag, the varint length prefix and the nested message's own
      // getSerializedSize. The nested size is cached separately inside that message.
      if (prepayInfo_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getPrepayInfo());
      }
      if (orderPayment_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getOrderPayment());
      }
      // Caching here lets writeTo's nested writes and repeated size queries avoid walking the
      // fields again.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * All parseFrom overloads hand DEFAULT_INSTANCE to the library, which creates a fresh mutable
     * instance and fills it through dynamicMethod's MERGE_FROM_STREAM branch. Malformed input
     * surfaces as InvalidProtocolBufferException.
     */
    public static GetPayResp parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetPayResp parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * A byte array must hold exactly one message with no length prefix. Any bytes after the last
     * field would be read as more tags.
     */
    public static GetPayResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetPayResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetPayResp parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetPayResp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The delimited form first reads a varint length and then consumes exactly that many bytes, so
     * several messages can follow one another on one stream. By the library's contract it returns
     * null if the stream is already at its end.
     */
    public static GetPayResp parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetPayResp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reading from a CodedInputStream continues until tag 0, that is the end of the input or of a
     * length limit the caller has pushed.
     */
    public static GetPayResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetPayResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts as a copy-on-write view of the empty default instance, so every field
     * begins at 0, "" or absent.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Applies a normal merge of the prototype onto an empty builder. Only fields the prototype
     * holds as non-default, or nested messages it holds as present, are copied over.
     */
    public static Builder newBuilder(GetPayResp prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Holds an internal message instance and mutates it only after copyOnWrite, which ensures a
     * message already returned by build() is never changed. Every mutator returns this so calls
     * can be chained.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetPayResp, Builder> implements
        GetPayRespOrBuilder {
      /**
       * The constructor is private. Builders are obtained through newBuilder() or through
       * dynamicMethod's NEW_BUILDER branch, both of which start from DEFAULT_INSTANCE.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * Builder reads delegate straight to the current instance, so they reflect every setter
       * called so far without building.
       */
      public int getReturnCode() {
        return instance.getReturnCode();
      }
      /**
       * copyOnWrite must run before the instance is touched. Without it, a message returned from
       * an earlier build() would silently change along with the builder.
       */
      public Builder setReturnCode(int value) {
        copyOnWrite();
        instance.setReturnCode(value);
        return this;
      }
      public Builder clearReturnCode() {
        copyOnWrite();
        instance.clearReturnCode();
        return this;
      }

      public String getPaymentId() {
        return instance.getPaymentId();
      }
      public com.google.protobuf.ByteString
          getPaymentIdBytes() {
        return instance.getPaymentIdBytes();
      }
      /**
       * Passing null throws NullPointerException from the instance setter after copyOnWrite has
       * run, so the builder is left holding a copy but with no value changed.
       */
      public Builder setPaymentId(
          String value) {
        copyOnWrite();
        instance.setPaymentId(value);
        return this;
      }
      public Builder clearPaymentId() {
        copyOnWrite();
        instance.clearPaymentId();
        return this;
      }
      /**
       * Use this overload when the id is already held as bytes. It fails on malformed UTF-8 rather
       * than storing replacement characters.
       */
      public Builder setPaymentIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPaymentIdBytes(value);
        return this;
      }

      @Override
      public boolean hasPrepayInfo() {
        return instance.hasPrepayInfo();
      }
      @Override
      public PrepayInfo getPrepayInfo() {
        return instance.getPrepayInfo();
      }
      /**
       * Stores the given message by reference, replacing any held one without merging. A null
       * argument throws instead of clearing.
       */
      public Builder setPrepayInfo(PrepayInfo value) {
        copyOnWrite();
        instance.setPrepayInfo(value);
        return this;
      }
      public Builder setPrepayInfo(
          PrepayInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setPrepayInfo(builderForValue);
        return this;
      }
      /**
       * Unlike setPrepayInfo, this keeps fields already held and overwrites only those that are
       * non-default in value.
       */
      public Builder mergePrepayInfo(PrepayInfo value) {
        copyOnWrite();
        instance.mergePrepayInfo(value);
        return this;
      }
      /**
       * After this, hasPrepayInfo() is false and the built message omits field 3.
       */
      public Builder clearPrepayInfo() {  copyOnWrite();
        instance.clearPrepayInfo();
        return this;
      }

      @Override
      public boolean hasOrderPayment() {
        return instance.hasOrderPayment();
      }
      @Override
      public OrderPayment getOrderPayment() {
        return instance.getOrderPayment();
      }
      /**
       * Replaces the whole nested payment. Use mergeOrderPayment to update only some of its
       * fields.
       */
      public Builder setOrderPayment(OrderPayment value) {
        copyOnWrite();
        instance.setOrderPayment(value);
        return this;
      }
      public Builder setOrderPayment(
          OrderPayment.Builder builderForValue) {
        copyOnWrite();
        instance.setOrderPayment(builderForValue);
        return this;
      }
      /**
       * Field-by-field merge into the held OrderPayment; zero and empty fields in value leave the
       * existing ones in place.
       */
      public Builder mergeOrderPayment(OrderPayment value) {
        copyOnWrite();
        instance.mergeOrderPayment(value);
        return this;
      }
      /**
       * Drops the nested payment so that hasOrderPayment() reports false and field 4 is not
       * written.
       */
      public Builder clearOrderPayment() {  copyOnWrite();
        instance.clearOrderPayment();
        return this;
      }

    }
    /**
     * The library routes most generic operations (new instance, builder creation, merging,
     * parsing, default instance and parser lookup) through this one switch on the requested
     * operation.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg1, Object arg2) {
      switch (method) {
        // A fresh, empty, mutable instance, used as the parse target and as the copy that
        // copyOnWrite makes.
        case NEW_MUTABLE_INSTANCE: {
          return new GetPayResp();
        }
        // Any non-null result tells the library the message is initialized. There are no required
        // fields, so the message always counts as initialized.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // With no repeated or map fields, nothing needs freezing, and the default instance's
        // makeImmutable has no per-field work.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // A visitor walks each field of this and other, and for scalars and strings it is told
        // whether each side holds a non-default value. With a merge visitor, other's value
        // replaces this one only when other's is set: this returnCode 5 with other 0 stays 5.
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
          GetPayResp other = (GetPayResp) arg2;
          returnCode_ = visitor.visitInt(returnCode_ != 0, returnCode_,
              other.returnCode_ != 0, other.returnCode_);
          paymentId_ = visitor.visitString(!paymentId_.isEmpty(), paymentId_,
              !other.paymentId_.isEmpty(), other.paymentId_);
          // Nested messages are visited by reference. A merge here combines both sides' fields
          // rather than replacing the slot outright.
          prepayInfo_ = visitor.visitMessage(prepayInfo_, other.prepayInfo_);
          orderPayment_ = visitor.visitMessage(orderPayment_, other.orderPayment_);
          GeneratedMessageLite.MergeFromVisitor unknownFields = GeneratedMessageLite.MergeFromVisitor.INSTANCE;          return this;
        }
        // Fills this instance in place from the input. For a scalar or string field that occurs
        // more than once, the last occurrence wins; repeats of a nested message field are merged.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg1;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
          try {
            boolean done = false;
            while (!done) {
              // tag 0 ends the input; unknown fields are skipped
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // skipField returns false on an end-group tag, which also ends this loop. Any
                  // other unknown tag is read past and dropped, so it is lost on re-serialization.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8.
                case 8: {
                  returnCode_ = input.readInt32();
                  break;
                }
                // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. readStringRequireUtf8
                // throws on invalid UTF-8, so paymentId_ only ever holds decoded text.
                case 18: {
                  String s = input.readStringRequireUtf8();
                  paymentId_ = s;
                  break;
                }
                // Tag 26 is field 3, length-delimited: (3 << 3) | 2. The held prepay info is
                // captured first so a second occurrence of field 3 merges into it rather than
                // replacing it.
                case 26: {
                  PrepayInfo.Builder subBuilder = null;
                  if (prepayInfo_ != null) {
                    subBuilder = prepayInfo_.toBuilder();
                  }
                  prepayInfo_ = input.readMessage(PrepayInfo.parser(), extensionRegistry);
                  // Example: a first occurrence sets amount 100 and a second sets only payType
                  // "B"; merging gives amount 100 with payType "B", where plain replacement would
                  // reset amount to 0.
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(prepayInfo_);
                    prepayInfo_ = subBuilder.buildPartial();
                  }

                  break;
                }
                // Tag 34 is field 4 ((4 << 3) | 2), handled like field 3: a second occurrence
                // merges into the held OrderPayment.
                case 34: {
                  OrderPayment.Builder subBuilder = null;
                  if (orderPayment_ != null) {
                    subBuilder = orderPayment_.toBuilder();
                  }
                  orderPayment_ = input.readMessage(OrderPayment.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(orderPayment_);
                    orderPayment_ = subBuilder.buildPartial();
                  }

                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly filled instance is attached to the exception so a caller can inspect the
            // fields decoded before the failure. It is wrapped in RuntimeException because this
            // method cannot declare checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // A plain I/O failure is turned into an InvalidProtocolBufferException with the same
            // message, so callers see one exception type for both corrupt data and stream errors.
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
          // falls through to return the default instance
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // The parser is created lazily with double-checked locking: the first null check avoids
        // locking once it exists, and the second, inside the lock, stops two threads from each
        // creating one.
        case GET_PARSER: {
          if (PARSER == null) {            synchronized (GetPayResp.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<
                    GetPayResp>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for an operation value that no case handles.
      throw new UnsupportedOperationException();
    }


    /**
     * The shared empty value returned by getDefaultInstance(), used by absent-field getters, clear
     * methods, builders and the parser. It must never be mutated.
     */
    private static final GetPayResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetPayResp();
      // Marks the default instance as immutable right after construction, before any builder or
      // parser can reach it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static GetPayResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile makes a parser published by one thread visible, fully built, to others reading it
     * without holding the lock.
     */
    private static volatile Parser<GetPayResp> PARSER;

    /**
     * Delegates to getParserForType, which in turn reaches the GET_PARSER branch and so returns
     * the single shared parser.
     */
    public static Parser<GetPayResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view shared by PrepayInfo and its Builder; every string field also has a Bytes accessor
   * that returns its UTF-8 encoding.
   */
  public interface PrepayInfoOrBuilder extends
      MessageLiteOrBuilder {

    int getAmount();

    String getPayType();
    com.google.protobuf.ByteString
        getPayTypeBytes();

    String getMerOrderDesc();
    com.google.protobuf.ByteString
        getMerOrderDescBytes();

    String getMerOrderId();
    com.google.protobuf.ByteString
        getMerOrderIdBytes();

    String getBillsMID();
    com.google.protobuf.ByteString
        getBillsMIDBytes();

    String getSign();
    com.google.protobuf.ByteString
        getSignBytes();

    String getBillsTID();
    com.google.protobuf.ByteString
        getBillsTIDBytes();

    String getOperator();
    com.google.protobuf.ByteString
        getOperatorBytes();

    String getSerialNum();
    com.google.protobuf.ByteString
        getSerialNumBytes();
  }
  /**
   * An immutable group of one integer amount (field 1) and eight string fields (fields 2 through
   * 9). It is carried as field 3 of GetPayResp and follows the same default-means-absent rule for
   * every field.
   */
  public  static final class PrepayInfo extends
      GeneratedMessageLite<
          PrepayInfo, PrepayInfo.Builder> implements
      PrepayInfoOrBuilder {
    /**
     * All eight strings start as "" so the isEmpty() guards in writeTo, getSerializedSize and
     * VISIT never meet a null.
     */
    private PrepayInfo() {
      payType_ = "";
      merOrderDesc_ = "";
      merOrderId_ = "";
      billsMID_ = "";
      sign_ = "";
      billsTID_ = "";
      operator_ = "";
      serialNum_ = "";
    }
    /**
     * Wire field number 1 for amount, giving tag 8.
     */
    public static final int AMOUNT_FIELD_NUMBER = 1;
    /**
     * A 32-bit int written as an int32 varint: 0 is omitted, values up to 127 take one byte, and
     * negative values take ten.
     */
    private int amount_;
    public int getAmount() {
      return amount_;
    }
    private void setAmount(int value) {
      
      amount_ = value;
    }
    private void clearAmount() {
      
      amount_ = 0;
    }

    public static final int PAYTYPE_FIELD_NUMBER = 2;
    private String payType_;
    public String getPayType() {
      return payType_;
    }
    /**
     * The encoding is computed on every call, not cached. Callers that need the bytes repeatedly
     * should keep the result.
     */
    public com.google.protobuf.ByteString
        getPayTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(payType_);
    }
    private void setPayType(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      payType_ = value;
    }
    /**
     * Resets to the default instance's "" so that field 2 is no longer serialized.
     */
    private void clearPayType() {
      
      payType_ = getDefaultInstance().getPayType();
    }
    /**
     * Decodes the bytes as UTF-8 only after checkByteStringIsUtf8 passes, so invalid bytes never
     * reach payType_.
     */
    private void setPayTypeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      payType_ = value.toStringUtf8();
    }

    public static final int MERORDERDESC_FIELD_NUMBER = 3;
    private String merOrderDesc_;
    public String getMerOrderDesc() {
      return merOrderDesc_;
    }
    public com.google.protobuf.ByteString
        getMerOrderDescBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(merOrderDesc_);
    }
    private void setMerOrderDesc(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      merOrderDesc_ = value;
    }
    private void clearMerOrderDesc() {
      
      merOrderDesc_ = getDefaultInstance().getMerOrderDesc();
    }
    private void setMerOrderDescBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      merOrderDesc_ = value.toStringUtf8();
    }

    public static final int MERORDERID_FIELD_NUMBER = 4;
    private String merOrderId_;
    public String getMerOrderId() {
      return merOrderId_;
    }
    public com.google.protobuf.ByteString
        getMerOrderIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(merOrderId_);
    }
    private void setMerOrderId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      merOrderId_ = value;
    }
    private void clearMerOrderId() {
      
      merOrderId_ = getDefaultInstance().getMerOrderId();
    }
    private void setMerOrderIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      merOrderId_ = value.toStringUtf8();
    }

    public static final int BILLSMID_FIELD_NUMBER = 5;
    private String billsMID_;
    public String getBillsMID() {
      return billsMID_;
    }
    public com.google.protobuf.ByteString
        getBillsMIDBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(billsMID_);
    }
    private void setBillsMID(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      billsMID_ = value;
    }
    private void clearBillsMID() {
      
      billsMID_ = getDefaultInstance().getBillsMID();
    }
    private void setBillsMIDBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      billsMID_ = value.toStringUtf8();
    }

    public static final int SIGN_FIELD_NUMBER = 6;
    private String sign_;
    /**
     * Returned as stored. Nothing in this class computes, checks or encodes the value beyond UTF-8
     * handling.
     */
    public String getSign() {
      return sign_;
    }
    public com.google.protobuf.ByteString
        getSignBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sign_);
    }
    private void setSign(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      sign_ = value;
    }
    private void clearSign() {
      
      sign_ = getDefaultInstance().getSign();
    }
    private void setSignBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      sign_ = value.toStringUtf8();
    }

    public static final int BILLSTID_FIELD_NUMBER = 7;
    private String billsTID_;
    public String getBillsTID() {
      return billsTID_;
    }
    public com.google.protobuf.ByteString
        getBillsTIDBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(billsTID_);
    }
    private void setBillsTID(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      billsTID_ = value;
    }
    private void clearBillsTID() {
      
      billsTID_ = getDefaultInstance().getBillsTID();
    }
    private void setBillsTIDBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      billsTID_ = value.toStringUtf8();
    }

    public static final int OPERATOR_FIELD_NUMBER = 8;
    private String operator_;
    public String getOperator() {
      return operator_;
    }
    public com.google.protobuf.ByteString
        getOperatorBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(operator_);
    }
    private void setOperator(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      operator_ = value;
    }
    private void clearOperator() {
      
      operator_ = getDefaultInstance().getOperator();
    }
    private void setOperatorBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      operator_ = value.toStringUtf8();
    }

    public static final int SERIALNUM_FIELD_NUMBER = 9;
    private String serialNum_;
    public String getSerialNum() {
      return serialNum_;
    }
    public com.google.protobuf.ByteString
        getSerialNumBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(serialNum_);
    }
    private void setSerialNum(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      serialNum_ = value;
    }
    private void clearSerialNum() {
      
      serialNum_ = getDefaultInstance().getSerialNum();
    }
    private void setSerialNumBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      serialNum_ = value.toStringUtf8();
    }

    /**
     * Writes amount and then the strings in field order 2 through 9, each only when non-empty. The
     * skip conditions must stay identical to those in getSerializedSize.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws IOException {
      if (amount_ != 0) {
        output.writeInt32(1, amount_);
      }
      // An empty pay type is not written at all, so a parser on the other side sees "" in either
      // case.
      if (!payType_.isEmpty()) {
        output.writeString(2, getPayType());
      }
      if (!merOrderDesc_.isEmpty()) {
        output.writeString(3, getMerOrderDesc());
      }
      if (!merOrderId_.isEmpty()) {
        output.writeString(4, getMerOrderId());
      }
      if (!billsMID_.isEmpty()) {
        output.writeString(5, getBillsMID());
      }
      if (!sign_.isEmpty()) {
        output.writeString(6, getSign());
      }
      if (!billsTID_.isEmpty()) {
        output.writeString(7, getBillsTID());
      }
      if (!operator_.isEmpty()) {
        output.writeString(8, getOperator());
      }
      if (!serialNum_.isEmpty()) {
        output.writeString(9, getSerialNum());
      }
    }

    /**
     * Cached in memoizedSerializedSize after the first call, using the same -1 "not computed"
     * sentinel as GetPayResp. A PrepayInfo with every field at its default has size 0.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: amount 100 costs 2 bytes (tag 8 plus one varint byte), and amount 300 costs 3,
      // because 300 needs two varint bytes.
      if (amount_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, amount_);
      }
      // computeStringSize counts the tag, a varint of the UTF-8 byte length, and the bytes
      // themselves. For example, payType "AB" costs 1 + 1 + 2 = 4 bytes.
      if (!payType_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getPayType());
      }
      if (!merOrderDesc_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getMerOrderDesc());
      }
      if (!merOrderId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getMerOrderId());
      }
      if (!billsMID_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getBillsMID());
      }
      if (!sign_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, getSign());
      }
      if (!billsTID_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, getBillsTID());
      }
      if (!operator_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, getOperator());
      }
      if (!serialNum_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, getSerialNum());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every overload parses through DEFAULT_INSTANCE into a new instance via MERGE_FROM_STREAM.
     * The delimited variants expect a varint length prefix before the body.
     */
    public static PrepayInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PrepayInfo parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PrepayInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PrepayInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PrepayInfo parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PrepayInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PrepayInfo parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PrepayInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PrepayInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PrepayInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the empty default instance. The first setter call triggers copyOnWrite, so the
     * shared default instance is never touched.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies every non-default field of the prototype into a new builder, which can then be
     * changed without affecting the prototype.
     */
    public static Builder newBuilder(PrepayInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Same copy-on-write scheme as GetPayResp.Builder: reads go straight to the held instance, and
     * each setter or clear copies first if needed, then mutates.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PrepayInfo, Builder> implements
        PrepayInfoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public int getAmount() {
        return instance.getAmount();
      }
      /**
       * Any int is accepted, including negatives. Zero is equivalent to clearing, because it is
       * not serialized.
       */
      public Builder setAmount(int value) {
        copyOnWrite();
        instance.setAmount(value);
        return this;
      }
      public Builder clearAmount() {
        copyOnWrite();
        instance.clearAmount();
        return this;
      }

      public String getPayType() {
        return instance.getPayType();
      }
      public com.google.protobuf.ByteString
          getPayTypeBytes() {
        return instance.getPayTypeBytes();
      }
      /**
       * Null is rejected with NullPointerException. An empty string is accepted and has the same
       * effect as clearPayType.
       */
      public Builder setPayType(
          String value) {
        copyOnWrite();
        instance.setPayType(value);
        return this;
      }
      public Builder clearPayType() {
        copyOnWrite();
        instance.clearPayType();
        return this;
      }
      /**
       * For callers that already have raw bytes. Malformed UTF-8 is rejected and the held string
       * stays as it was.
       */
      public Builder setPayTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPayTypeBytes(value);
        return this;
      }

      public String getMerOrderDesc() {
        return instance.getMerOrderDesc();
      }
      public com.google.protobuf.ByteString
          getMerOrderDescBytes() {
        return instance.getMerOrderDescBytes();
      }
      public Builder setMerOrderDesc(
          String value) {
        copyOnWrite();
        instance.setMerOrderDesc(value);
        return this;
      }
      public Builder clearMerOrderDesc() {
        copyOnWrite();
        instance.clearMerOrderDesc();
        return this;
      }
      public Builder setMerOrderDescBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMerOrderDescBytes(value);
        return this;
      }

      public String getMerOrderId() {
        return instance.getMerOrderId();
      }
      public com.google.protobuf.ByteString
          getMerOrderIdBytes() {
        return instance.getMerOrderIdBytes();
      }
      public Builder setMerOrderId(
          String value) {
        copyOnWrite();
        instance.setMerOrderId(value);
        return this;
      }
      public Builder clearMerOrderId() {
        copyOnWrite();
        instance.clearMerOrderId();
        return this;
      }
      public Builder setMerOrderIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMerOrderIdBytes(value);
        return this;
      }

      public String getBillsMID() {
        return instance.getBillsMID();
      }
      public com.google.protobuf.ByteString
          getBillsMIDBytes() {
        return instance.getBillsMIDBytes();
      }
      public Builder setBillsMID(
          String value) {
        copyOnWrite();
        instance.setBillsMID(value);
        return this;
      }
      public Builder clearBillsMID() {
        copyOnWrite();
        instance.clearBillsMID();
        return this;
      }
      public Builder setBillsMIDBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBillsMIDBytes(value);
        return this;
      }

      public String getSign() {
        return instance.getSign();
      }
      public com.google.protobuf.ByteString
          getSignBytes() {
        return instance.getSignBytes();
      }
      public Builder setSign(
          String value) {
        copyOnWrite();
        instance.setSign(value);
        return this;
      }
      public Builder clearSign() {
        copyOnWrite();
        instance.clearSign();
        return this;
      }
      public Builder setSignBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSignBytes(value);
        return this;
      }

      public String getBillsTID() {
        return instance.getBillsTID();
      }
      public com.google.protobuf.ByteString
          getBillsTIDBytes() {
        return instance.getBillsTIDBytes();
      }
      public Builder setBillsTID(
          String value) {
        copyOnWrite();
        instance.setBillsTID(value);
        return this;
      }
      public Builder clearBillsTID() {
        copyOnWrite();
        instance.clearBillsTID();
        return this;
      }
      public Builder setBillsTIDBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBillsTIDBytes(value);
        return this;
      }

      public String getOperator() {
        return instance.getOperator();
      }
      public com.google.protobuf.ByteString
          getOperatorBytes() {
        return instance.getOperatorBytes();
      }
      public Builder setOperator(
          String value) {
        copyOnWrite();
        instance.setOperator(value);
        return this;
      }
      public Builder clearOperator() {
        copyOnWrite();
        instance.clearOperator();
        return this;
      }
      public Builder setOperatorBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOperatorBytes(value);
        return this;
      }

      public String getSerialNum() {
        return instance.getSerialNum();
      }
      public com.google.protobuf.ByteString
          getSerialNumBytes() {
        return instance.getSerialNumBytes();
      }
      public Builder setSerialNum(
          String value) {
        copyOnWrite();
        instance.setSerialNum(value);
        return this;
      }
      public Builder clearSerialNum() {
        copyOnWrite();
        instance.clearSerialNum();
        return this;
      }
      public Builder setSerialNumBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSerialNumBytes(value);
        return this;
      }

    }
    /**
     * The same operation switch as GetPayResp's, covering PrepayInfo's nine fields. There is no
     * nested message, so every merge is per-field replacement.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg1, Object arg2) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PrepayInfo();
        }
        // There are no required fields, so a non-null reply marks every PrepayInfo as initialized.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Each field is offered to the visitor with a non-default flag for both sides. Under a
        // merge, a non-empty string in other replaces this one, and an empty one leaves it alone.
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
          PrepayInfo other = (PrepayInfo) arg2;
          amount_ = visitor.visitInt(amount_ != 0, amount_,
              other.amount_ != 0, other.amount_);
          payType_ = visitor.visitString(!payType_.isEmpty(), payType_,
              !other.payType_.isEmpty(), other.payType_);
          merOrderDesc_ = visitor.visitString(!merOrderDesc_.isEmpty(), merOrderDesc_,
              !other.merOrderDesc_.isEmpty(), other.merOrderDesc_);
          merOrderId_ = visitor.visitString(!merOrderId_.isEmpty(), merOrderId_,
              !other.merOrderId_.isEmpty(), other.merOrderId_);
          billsMID_ = visitor.visitString(!billsMID_.isEmpty(), billsMID_,
              !other.billsMID_.isEmpty(), other.billsMID_);
          sign_ = visitor.visitString(!sign_.isEmpty(), sign_,
              !other.sign_.isEmpty(), other.sign_);
          billsTID_ = visitor.visitString(!billsTID_.isEmpty(), billsTID_,
              !other.billsTID_.isEmpty(), other.billsTID_);
          operator_ = visitor.visitString(!operator_.isEmpty(), operator_,
              !other.operator_.isEmpty(), other.operator_);
          serialNum_ = visitor.visitString(!serialNum_.isEmpty(), serialNum_,
              !other.serialNum_.isEmpty(), other.serialNum_);
          GeneratedMessageLite.MergeFromVisitor unknownFields = GeneratedMessageLite.MergeFromVisitor.INSTANCE;          return this;
        }
        // Reads tags until 0, an end-group tag or an error. A field that appears twice keeps its
        // last value, because all nine fields are scalars or strings.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg1;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
          try {
            boolean done = false;
            while (!done) {
              // tag 0 ends the input; unknown fields are skipped
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 (amount) as a varint.
                case 8: {
                  amount_ = input.readInt32();
                  break;
                }
                // Tags 18 through 74 go up in steps of 8 because each is (field << 3) | 2 for
                // fields 2 to 9. For example, field 9 gives 72 + 2 = 74.
                case 18: {
                  String s = input.readStringRequireUtf8();
                  payType_ = s;
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();
                  merOrderDesc_ = s;
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();
                  merOrderId_ = s;
                  break;
                }
                case 42: {
                  String s = input.readStringRequireUtf8();
                  billsMID_ = s;
                  break;
                }
                case 50: {
                  String s = input.readStringRequireUtf8();
                  sign_ = s;
                  break;
                }
                case 58: {
                  String s = input.readStringRequireUtf8();
                  billsTID_ = s;
                  break;
                }
                case 66: {
                  String s = input.readStringRequireUtf8();
                  operator_ = s;
                  break;
                }
                case 74: {
                  String s = input.readStringRequireUtf8();
                  serialNum_ = s;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partially decoded PrepayInfo travels with the exception, so any fields decoded
            // before the bad byte remain visible.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // The message text is kept and an IOException is presented as a protocol-buffer parse
            // failure.
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
          // falls through to return the default instance
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked, lazy, single creation of the parser, guarded by the class lock and the
          // volatile PARSER field.
          if (PARSER == null) {            synchronized (PrepayInfo.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<
                    PrepayInfo>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final PrepayInfo DEFAULT_INSTANCE;
    static {
      // Built once at class load with every field at its default. getPrepayInfo returns it
      // whenever GetPayResp holds no prepay info.
      DEFAULT_INSTANCE = new PrepayInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PrepayInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Written once under the lock and read without it afterwards; volatile makes the unlocked read
     * see the fully constructed parser.
     */
    private static volatile Parser<PrepayInfo> PARSER;

    public static Parser<PrepayInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface OrderPaymentOrBuilder extends
      MessageLiteOrBuilder {

    String getId();
    com.google.protobuf.ByteString
        getIdBytes();

    String getOrderId();
    com.google.protobuf.ByteString
        getOrderIdBytes();

    int getPayStatus();

    int getPayWay();

    String getPayMethod();
    com.google.protobuf.ByteString
        getPayMethodBytes();

    int getOriginAmount();

    int getDiscount();

    int getPayAmount();

    String getPayStartTime();
    com.google.protobuf.ByteString
        getPayStartTimeBytes();

    String getPayEndTime();
    com.google.protobuf.ByteString
        getPayEndTimeBytes();

    String getPayDesc();
    com.google.protobuf.ByteString
        getPayDescBytes();

    String getPaySource();
    com.google.protobuf.ByteString
        getPaySourceBytes();

    String getPayDest();
    com.google.protobuf.ByteString
        getPayDestBytes();

    String getExtraInfo();
    com.google.protobuf.ByteString
        getExtraInfoBytes();

    int getPayOrigin();

    int getSponsor();

    String getJournalId();
    com.google.protobuf.ByteString
        getJournalIdBytes();

    String getJournalTime();
    com.google.protobuf.ByteString
        getJournalTimeBytes();

    String getOpenId();
    com.google.protobuf.ByteString
        getOpenIdBytes();

    String getOperator();
    com.google.protobuf.ByteString
        getOperatorBytes();

    int getPayBusinessType();
  }
  /**
   * An immutable record of 21 fields: thirteen strings and eight 32-bit integers numbered 1
   * through 21. It is carried as field 4 of GetPayResp, and every field uses the "zero or empty
   * means absent" rule.
   */
  public  static final class OrderPayment extends
      GeneratedMessageLite<
          OrderPayment, OrderPayment.Builder> implements
      OrderPaymentOrBuilder {
    /**
     * All thirteen string fields start as "" so the serialization and merge code can call
     * isEmpty() on them without checking for null.
     */
    private OrderPayment() {
      id_ = "";
      orderId_ = "";
      payMethod_ = "";
      payStartTime_ = "";
      payEndTime_ = "";
      payDesc_ = "";
      paySource_ = "";
      payDest_ = "";
      extraInfo_ = "";
      journalId_ = "";
      journalTime_ = "";
      openId_ = "";
      operator_ = "";
    }
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    public String getId() {
      return id_;
    }
    public com.google.protobuf.ByteString
        getIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    private void setId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      id_ = value;
    }
    private void clearId() {
      
      id_ = getDefaultInstance().getId();
    }
    private void setIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      id_ = value.toStringUtf8();
    }

    public static final int ORDERID_FIELD_NUMBER = 2;
    private String orderId_;
    public String getOrderId() {
      return orderId_;
    }
    public com.google.protobuf.ByteString
        getOrderIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(orderId_);
    }
    private void setOrderId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      orderId_ = value;
    }
    private void clearOrderId() {
      
      orderId_ = getDefaultInstance().getOrderId();
    }
    private void setOrderIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      orderId_ = value.toStringUtf8();
    }

    /**
     * A plain int32. This class gives no meaning to particular values; 0 is simply treated as
     * unset.
     */
    public static final int PAYSTATUS_FIELD_NUMBER = 3;
    private int payStatus_;
    public int getPayStatus() {
      return payStatus_;
    }
    private void setPayStatus(int value) {
      
      payStatus_ = value;
    }
    private void clearPayStatus() {
      
      payStatus_ = 0;
    }

    public static final int PAYWAY_FIELD_NUMBER = 4;
    private int payWay_;
    public int getPayWay() {
      return payWay_;
    }
    private void setPayWay(int value) {
      
      payWay_ = value;
    }
    private void clearPayWay() {
      
      payWay_ = 0;
    }

    public static final int PAYMETHOD_FIELD_NUMBER = 5;
    private String payMethod_;
    public String getPayMethod() {
      return payMethod_;
    }
    public com.google.protobuf.ByteString
        getPayMethodBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(payMethod_);
    }
    private void setPayMethod(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      payMethod_ = value;
    }
    private void clearPayMethod() {
      
      payMethod_ = getDefaultInstance().getPayMethod();
    }
    private void setPayMethodBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      payMethod_ = value.toStringUtf8();
    }

    /**
     * originAmount, discount and payAmount are stored and serialized independently. Nothing in
     * this class derives one from the others or checks that they agree.
     */
    public static final int ORIGINAMOUNT_FIELD_NUMBER = 6;
    private int originAmount_;
    public int getOriginAmount() {
      return originAmount_;
    }
    private void setOriginAmount(int value) {
      
      originAmount_ = value;
    }
    private void clearOriginAmount() {
      
      originAmount_ = 0;
    }

    public static final int DISCOUNT_FIELD_NUMBER = 7;
    private int discount_;
    public int getDiscount() {
      return discount_;
    }
    private void setDiscount(int value) {
      
      discount_ = value;
    }
    private void clearDiscount() {
      
      discount_ = 0;
    }

    public static final int PAYAMOUNT_FIELD_NUMBER = 8;
    private int payAmount_;
    public int getPayAmount() {
      return payAmount_;
    }
    private void setPayAmount(int value) {
      
      payAmount_ = value;
    }
    private void clearPayAmount() {
      
      payAmount_ = 0;
    }

    /**
     * Kept as an opaque string. No date parsing or format check happens here, so any UTF-8 text is
     * accepted.
     */
    public static final int PAYSTARTTIME_FIELD_NUMBER = 9;
    private String payStartTime_;
    public String getPayStartTime() {
      return payStartTime_;
    }
    public com.google.protobuf.ByteString
        getPayStartTimeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(payStartTime_);
    }
    private void setPayStartTime(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      payStartTime_ = value;
    }
    private void clearPayStartTime() {
      
      payStartTime_ = getDefaultInstance().getPayStartTime();
    }
    private void setPayStartTimeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      payStartTime_ = value.toStringUtf8();
    }

    public static final int PAYENDTIME_FIELD_NUMBER = 10;
    private String payEndTime_;
    public String getPayEndTime() {
      return payEndTime_;
    }
    public com.google.protobuf.ByteString
        getPayEndTimeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(payEndTime_);
    }
    private void setPayEndTime(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      payEndTime_ = value;
    }
    private void clearPayEndTime() {
      
      payEndTime_ = getDefaultInstance().getPayEndTime();
    }
    private void setPayEndTimeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      payEndTime_ = value.toStringUtf8();
    }

    public static final int PAYDESC_FIELD_NUMBER = 11;
    private String payDesc_;
    public String getPayDesc() {
      return payDesc_;
    }
    public com.google.protobuf.ByteString
        getPayDescBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(payDesc_);
    }
    private void setPayDesc(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      payDesc_ = value;
    }
    private void clearPayDesc() {
      
      payDesc_ = getDefaultInstance().getPayDesc();
    }
    private void setPayDescBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      payDesc_ = value.toStringUtf8();
    }

    public static final int PAYSOURCE_FIELD_NUMBER = 12;
    private String paySource_;
    public String getPaySource() {
      return paySource_;
    }
    public com.google.protobuf.ByteString
        getPaySourceBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(paySource_);
    }
    private void setPaySource(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      paySource_ = value;
    }
    private void clearPaySource() {
      
      paySource_ = getDefaultInstance().getPaySource();
    }
    private void setPaySourceBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      paySource_ = value.toStringUtf8();
    }

    public static final int PAYDEST_FIELD_NUMBER = 13;
    private String payDest_;
    public String getPayDest() {
      return payDest_;
    }
    public com.google.protobuf.ByteString
        getPayDestBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(payDest_);
    }
    private void setPayDest(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      payDest_ = value;
    }
    private void clearPayDest() {
      
      payDest_ = getDefaultInstance().getPayDest();
    }
    private void setPayDestBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      payDest_ = value.toStringUtf8();
    }

    public static final int EXTRAINFO_FIELD_NUMBER = 14;
    private String extraInfo_;
    public String getExtraInfo() {
      return extraInfo_;
    }
    public com.google.protobuf.ByteString
        getExtraInfoBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(extraInfo_);
    }
    private void setExtraInfo(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      extraInfo_ = value;
    }
    private void clearExtraInfo() {
      
      extraInfo_ = getDefaultInstance().getExtraInfo();
    }
    private void setExtraInfoBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      extraInfo_ = value.toStringUtf8();
    }

    public static final int PAYORIGIN_FIELD_NUMBER = 15;
    private int payOrigin_;
    public int getPayOrigin() {
      return payOrigin_;
    }
    private void setPayOrigin(int value) {
      
      payOrigin_ = value;
    }
    private void clearPayOrigin() {
      
      payOrigin_ = 0;
    }

    /**
     * Field 16 is the first field whose tag no longer fits in one varint byte: 16 << 3 = 128,
     * which encodes as two bytes.
     */
    public static final int SPONSOR_FIELD_NUMBER = 16;
    private int sponsor_;
    public int getSponsor() {
      return sponsor_;
    }
    private void setSponsor(int value) {
      
      sponsor_ = value;
    }
    private void clearSponsor() {
      
      sponsor_ = 0;
    }

    /**
     * Field 17 as a string has tag (17 << 3) | 2 = 138, which takes two bytes on the wire.
     */
    public static final int JOURNALID_FIELD_NUMBER = 17;
    private String journalId_;
    public String getJournalId() {
      return journalId_;
    }
    public com.google.protobuf.ByteString
        getJournalIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(journalId_);
    }
    private void setJournalId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      journalId_ = value;
    }
    private void clearJournalId() {
      
      journalId_ = getDefaultInstance().getJournalId();
    }
    private void setJournalIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      journalId_ = value.toStringUtf8();
    }

    public static final int JOURNALTIME_FIELD_NUMBER = 18;
    private String journalTime_;
    public String getJournalTime() {
      return journalTime_;
    }
    public com.google.protobuf.ByteString
        getJournalTimeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(journalTime_);
    }
    private void setJournalTime(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      journalTime_ = value;
    }
    private void clearJournalTime() {
      
      journalTime_ = getDefaultInstance().getJournalTime();
    }
    private void setJournalTimeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      journalTime_ = value.toStringUtf8();
    }

    public static final int OPENID_FIELD_NUMBER = 19;
    private String openId_;
    public String getOpenId() {
      return openId_;
    }
    public com.google.protobuf.ByteString
        getOpenIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(openId_);
    }
    private void setOpenId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      openId_ = value;
    }
    private void clearOpenId() {
      
      openId_ = getDefaultInstance().getOpenId();
    }
    private void setOpenIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      openId_ = value.toStringUtf8();
    }

    /**
     * This operator_ is OrderPayment's own field 20 and is separate from PrepayInfo's operator
     * field 8.
     */
    public static final int OPERATOR_FIELD_NUMBER = 20;
    private String operator_;
    public String getOperator() {
      return operator_;
    }
    public com.google.protobuf.ByteString
        getOperatorBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(operator_);
    }
    private void setOperator(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      operator_ = value;
    }
    private void clearOperator() {
      
      operator_ = getDefaultInstance().getOperator();
    }
    private void setOperatorBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      operator_ = value.toStringUtf8();
    }

    /**
     * The highest field number in this message: 21 << 3 = 168, a two-byte tag.
     */
    public static final int PAYBUSINESSTYPE_FIELD_NUMBER = 21;
    private int payBusinessType_;
    public int getPayBusinessType() {
      return payBusinessType_;
    }
    private void setPayBusinessType(int value) {
      
      payBusinessType_ = value;
    }
    private void clearPayBusinessType() {
      
      payBusinessType_ = 0;
    }

    /**
     * Writes all 21 fields in ascending number order, skipping zeros and empty strings. The guards
     * must match getSerializedSize exactly, or the length prefix written by an enclosing
     * GetPayResp would disagree with the body.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws IOException {
      if (!id_.isEmpty()) {
        output.writeString(1, getId());
      }
      if (!orderId_.isEmpty()) {
        output.writeString(2, getOrderId());
      }
      if (payStatus_ != 0) {
        output.writeInt32(3, payStatus_);
      }
      if (payWay_ != 0) {
        output.writeInt32(4, payWay_);
      }
      if (!payMethod_.isEmpty()) {
        output.writeString(5, getPayMethod());
      }
      if (originAmount_ != 0) {
        output.writeInt32(6, originAmount_);
      }
      if (discount_ != 0) {
        output.writeInt32(7, discount_);
      }
      if (payAmount_ != 0) {
        output.writeInt32(8, payAmount_);
      }
      if (!payStartTime_.isEmpty()) {
        output.writeString(9, getPayStartTime());
      }
      if (!payEndTime_.isEmpty()) {
        output.writeString(10, getPayEndTime());
      }
      if (!payDesc_.isEmpty()) {
        output.writeString(11, getPayDesc());
      }
      if (!paySource_.isEmpty()) {
        output.writeString(12, getPaySource());
      }
      if (!payDest_.isEmpty()) {
        output.writeString(13, getPayDest());
      }
      if (!extraInfo_.isEmpty()) {
        output.writeString(14, getExtraInfo());
      }
      if (payOrigin_ != 0) {
        output.writeInt32(15, payOrigin_);
      }
      // Two-byte tag from here on. A sponsor value of 1 costs 3 bytes in total: two for the tag
      // and one for the value.
      if (sponsor_ != 0) {
        output.writeInt32(16, sponsor_);
      }
      if (!journalId_.isEmpty()) {
        output.writeString(17, getJournalId());
      }
      if (!journalTime_.isEmpty()) {
        output.writeString(18, getJournalTime());
      }
      if (!openId_.isEmpty()) {
        output.writeString(19, getOpenId());
      }
      if (!operator_.isEmpty()) {
        output.writeString(20, getOperator());
      }
      if (payBusinessType_ != 0) {
        output.writeInt32(21, payBusinessType_);
      }
    }

    /**
     * The same -1 sentinel caching as the other messages. This size is what GetPayResp's
     * computeMessageSize uses as the nested length for field 4.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: id "A1" costs 4 bytes (tag 10, length 2, two bytes), and payAmount 500 costs 3
      // (tag 64 plus a two-byte varint), so a payment with just these two set serializes to 7
      // bytes.
      if (!id_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getId());
      }
      if (!orderId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getOrderId());
      }
      if (payStatus_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, payStatus_);
      }
      if (payWay_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, payWay_);
      }
      if (!payMethod_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getPayMethod());
      }
      if (originAmount_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, originAmount_);
      }
      if (discount_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, discount_);
      }
      if (payAmount_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, payAmount_);
      }
      if (!payStartTime_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, getPayStartTime());
      }
      if (!payEndTime_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getPayEndTime());
      }
      if (!payDesc_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, getPayDesc());
      }
      if (!paySource_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(12, getPaySource());
      }
      if (!payDest_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(13, getPayDest());
      }
      if (!extraInfo_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(14, getExtraInfo());
      }
      if (payOrigin_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(15, payOrigin_);
      }
      if (sponsor_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(16, sponsor_);
      }
      // Fields 17 to 20 each pay a two-byte tag. For example, journalId "X" costs 2 + 1 + 1 = 4
      // bytes.
      if (!journalId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(17, getJournalId());
      }
      if (!journalTime_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(18, getJournalTime());
      }
      if (!openId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(19, getOpenId());
      }
      if (!operator_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(20, getOperator());
      }
      if (payBusinessType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(21, payBusinessType_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each overload parses through DEFAULT_INSTANCE. A failed parse throws rather than returning a
     * partial OrderPayment; the partial object is only reachable through the exception.
     */
    public static OrderPayment parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OrderPayment parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OrderPayment parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OrderPayment parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OrderPayment parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static OrderPayment parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OrderPayment parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static OrderPayment parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OrderPayment parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static OrderPayment parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts empty. Since there are 21 setters, chain the calls and finish with build() to get an
     * immutable OrderPayment.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(OrderPayment prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Follows the same copy-on-write pattern as the other builders. Every mutator copies first, so
     * an OrderPayment already handed to setOrderPayment is never changed by later builder calls.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          OrderPayment, Builder> implements
        OrderPaymentOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public String getId() {
        return instance.getId();
      }
      public com.google.protobuf.ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * Null throws NullPointerException; pass "" or use clearId to make the id absent.
       */
      public Builder setId(
          String value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * Validates UTF-8 before storing. This method and the other Bytes setters are the only way
       * to supply a string field as raw bytes.
       */
      public Builder setIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }

      public String getOrderId() {
        return instance.getOrderId();
      }
      public com.google.protobuf.ByteString
          getOrderIdBytes() {
        return instance.getOrderIdBytes();
      }
      public Builder setOrderId(
          String value) {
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
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOrderIdBytes(value);
        return this;
      }

      public int getPayStatus() {
        return instance.getPayStatus();
      }
      /**
       * Any int is stored as given. Setting 0 makes the field disappear from the serialized form.
       */
      public Builder setPayStatus(int value) {
        copyOnWrite();
        instance.setPayStatus(value);
        return this;
      }
      public Builder clearPayStatus() {
        copyOnWrite();
        instance.clearPayStatus();
        return this;
      }

      public int getPayWay() {
        return instance.getPayWay();
      }
      public Builder setPayWay(int value) {
        copyOnWrite();
        instance.setPayWay(value);
        return this;
      }
      public Builder clearPayWay() {
        copyOnWrite();
        instance.clearPayWay();
        return this;
      }

      public String getPayMethod() {
        return instance.getPayMethod();
      }
      public com.google.protobuf.ByteString
          getPayMethodBytes() {
        return instance.getPayMethodBytes();
      }
      public Builder setPayMethod(
          String value) {
        copyOnWrite();
        instance.setPayMethod(value);
        return this;
      }
      public Builder clearPayMethod() {
        copyOnWrite();
        instance.clearPayMethod();
        return this;
      }
      public Builder setPayMethodBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPayMethodBytes(value);
        return this;
      }

      public int getOriginAmount() {
        return instance.getOriginAmount();
      }
      public Builder setOriginAmount(int value) {
        copyOnWrite();
        instance.setOriginAmount(value);
        return this;
      }
      public Builder clearOriginAmount() {
        copyOnWrite();
        instance.clearOriginAmount();
        return this;
      }

      public int getDiscount() {
        return instance.getDiscount();
      }
      public Builder setDiscount(int value) {
        copyOnWrite();
        instance.setDiscount(value);
        return this;
      }
      public Builder clearDiscount() {
        copyOnWrite();
        instance.clearDiscount();
        return this;
      }

      public int getPayAmount() {
        return instance.getPayAmount();
      }
      /**
       * Stored as given with no range or sign check. A negative amount serializes as a ten-byte
       * varint plus its tag.
       */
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

      public String getPayStartTime() {
        return instance.getPayStartTime();
      }
      public com.google.protobuf.ByteString
          getPayStartTimeBytes() {
        return instance.getPayStartTimeBytes();
      }
      public Builder setPayStartTime(
          String value) {
        copyOnWrite();
        instance.setPayStartTime(value);
        return this;
      }
      public Builder clearPayStartTime() {
        copyOnWrite();
        instance.clearPayStartTime();
        return this;
      }
      public Builder setPayStartTimeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPayStartTimeBytes(value);
        return this;
      }

      public String getPayEndTime() {
        return instance.getPayEndTime();
      }
      public com.google.protobuf.ByteString
          getPayEndTimeBytes() {
        return instance.getPayEndTimeBytes();
      }
      public Builder setPayEndTime(
          String value) {
        copyOnWrite();
        instance.setPayEndTime(value);
        return this;
      }
      public Builder clearPayEndTime() {
        copyOnWrite();
        instance.clearPayEndTime();
        return this;
      }
      public Builder setPayEndTimeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPayEndTimeBytes(value);
        return this;
      }

      public String getPayDesc() {
        return instance.getPayDesc();
      }
      public com.google.protobuf.ByteString
          getPayDescBytes() {
        return instance.getPayDescBytes();
      }
      public Builder setPayDesc(
          String value) {
        copyOnWrite();
        instance.setPayDesc(value);
        return this;
      }
      public Builder clearPayDesc() {
        copyOnWrite();
        instance.clearPayDesc();
        return this;
      }
      public Builder setPayDescBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPayDescBytes(value);
        return this;
      }

      public String getPaySource() {
        return instance.getPaySource();
      }
      public com.google.protobuf.ByteString
          getPaySourceBytes() {
        return instance.getPaySourceBytes();
      }
      public Builder setPaySource(
          String value) {
        copyOnWrite();
        instance.setPaySource(value);
        return this;
      }
      public Builder clearPaySource() {
        copyOnWrite();
        instance.clearPaySource();
        return this;
      }
      public Builder setPaySourceBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPaySourceBytes(value);
        return this;
      }

      public String getPayDest() {
        return instance.getPayDest();
      }
      public com.google.protobuf.ByteString
          getPayDestBytes() {
        return instance.getPayDestBytes();
      }
      public Builder setPayDest(
          String value) {
        copyOnWrite();
        instance.setPayDest(value);
        return this;
      }
      public Builder clearPayDest() {
        copyOnWrite();
        instance.clearPayDest();
        return this;
      }
      public Builder setPayDestBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPayDestBytes(value);
        return this;
      }

      public String getExtraInfo() {
        return instance.getExtraInfo();
      }
      public com.google.protobuf.ByteString
          getExtraInfoBytes() {
        return instance.getExtraInfoBytes();
      }
      public Builder setExtraInfo(
          String value) {
        copyOnWrite();
        instance.setExtraInfo(value);
        return this;
      }
      public Builder clearExtraInfo() {
        copyOnWrite();
        instance.clearExtraInfo();
        return this;
      }
      public Builder setExtraInfoBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setExtraInfoBytes(value);
        return this;
      }

      public int getPayOrigin() {
        return instance.getPayOrigin();
      }
      public Builder setPayOrigin(int value) {
        copyOnWrite();
        instance.setPayOrigin(value);
        return this;
      }
      public Builder clearPayOrigin() {
        copyOnWrite();
        instance.clearPayOrigin();
        return this;
      }

      public int getSponsor() {
        return instance.getSponsor();
      }
      public Builder setSponsor(int value) {
        copyOnWrite();
        instance.setSponsor(value);
        return this;
      }
      public Builder clearSponsor() {
        copyOnWrite();
        instance.clearSponsor();
        return this;
      }

      public String getJournalId() {
        return instance.getJournalId();
      }
      public com.google.protobuf.ByteString
          getJournalIdBytes() {
        return instance.getJournalIdBytes();
      }
      public Builder setJournalId(
          String value) {
        copyOnWrite();
        instance.setJournalId(value);
        return this;
      }
      public Builder clearJournalId() {
        copyOnWrite();
        instance.clearJournalId();
        return this;
      }
      public Builder setJournalIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setJournalIdBytes(value);
        return this;
      }

      public String getJournalTime() {
        return instance.getJournalTime();
      }
      public com.google.protobuf.ByteString
          getJournalTimeBytes() {
        return instance.getJournalTimeBytes();
      }
      public Builder setJournalTime(
          String value) {
        copyOnWrite();
        instance.setJournalTime(value);
        return this;
      }
      public Builder clearJournalTime() {
        copyOnWrite();
        instance.clearJournalTime();
        return this;
      }
      public Builder setJournalTimeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setJournalTimeBytes(value);
        return this;
      }

      public String getOpenId() {
        return instance.getOpenId();
      }
      public com.google.protobuf.ByteString
          getOpenIdBytes() {
        return instance.getOpenIdBytes();
      }
      public Builder setOpenId(
          String value) {
        copyOnWrite();
        instance.setOpenId(value);
        return this;
      }
      public Builder clearOpenId() {
        copyOnWrite();
        instance.clearOpenId();
        return this;
      }
      public Builder setOpenIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOpenIdBytes(value);
        return this;
      }

      public String getOperator() {
        return instance.getOperator();
      }
      public com.google.protobuf.ByteString
          getOperatorBytes() {
        return instance.getOperatorBytes();
      }
      public Builder setOperator(
          String value) {
        copyOnWrite();
        instance.setOperator(value);
        return this;
      }
      public Builder clearOperator() {
        copyOnWrite();
        instance.clearOperator();
        return this;
      }
      public Builder setOperatorBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOperatorBytes(value);
        return this;
      }

      public int getPayBusinessType() {
        return instance.getPayBusinessType();
      }
      public Builder setPayBusinessType(int value) {
        copyOnWrite();
        instance.setPayBusinessType(value);
        return this;
      }
      public Builder clearPayBusinessType() {
        copyOnWrite();
        instance.clearPayBusinessType();
        return this;
      }

    }
    /**
     * The operation switch for OrderPayment. It has no nested messages, so merging and stream
     * parsing only ever replace individual field values.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg1, Object arg2) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new OrderPayment();
        }
        // A non-null reply signals "initialized". No field is required, so this holds for every
        // instance.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Under a merge, each of the 21 fields takes other's value only when other's is non-zero
        // or non-empty. For example, this payStatus 2 merged with other payStatus 0 stays 2.
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
          OrderPayment other = (OrderPayment) arg2;
          id_ = visitor.visitString(!id_.isEmpty(), id_,
              !other.id_.isEmpty(), other.id_);
          orderId_ = visitor.visitString(!orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          payStatus_ = visitor.visitInt(payStatus_ != 0, payStatus_,
              other.payStatus_ != 0, other.payStatus_);
          payWay_ = visitor.visitInt(payWay_ != 0, payWay_,
              other.payWay_ != 0, other.payWay_);
          payMethod_ = visitor.visitString(!payMethod_.isEmpty(), payMethod_,
              !other.payMethod_.isEmpty(), other.payMethod_);
          originAmount_ = visitor.visitInt(originAmount_ != 0, originAmount_,
              other.originAmount_ != 0, other.originAmount_);
          discount_ = visitor.visitInt(discount_ != 0, discount_,
              other.discount_ != 0, other.discount_);
          payAmount_ = visitor.visitInt(payAmount_ != 0, payAmount_,
              other.payAmount_ != 0, other.payAmount_);
          payStartTime_ = visitor.visitString(!payStartTime_.isEmpty(), payStartTime_,
              !other.payStartTime_.isEmpty(), other.payStartTime_);
          payEndTime_ = visitor.visitString(!payEndTime_.isEmpty(), payEndTime_,
              !other.payEndTime_.isEmpty(), other.payEndTime_);
          payDesc_ = visitor.visitString(!payDesc_.isEmpty(), payDesc_,
              !other.payDesc_.isEmpty(), other.payDesc_);
          paySource_ = visitor.visitString(!paySource_.isEmpty(), paySource_,
              !other.paySource_.isEmpty(), other.paySource_);
          payDest_ = visitor.visitString(!payDest_.isEmpty(), payDest_,
              !other.payDest_.isEmpty(), other.payDest_);
          extraInfo_ = visitor.visitString(!extraInfo_.isEmpty(), extraInfo_,
              !other.extraInfo_.isEmpty(), other.extraInfo_);
          payOrigin_ = visitor.visitInt(payOrigin_ != 0, payOrigin_,
              other.payOrigin_ != 0, other.payOrigin_);
          sponsor_ = visitor.visitInt(sponsor_ != 0, sponsor_,
              other.sponsor_ != 0, other.sponsor_);
          journalId_ = visitor.visitString(!journalId_.isEmpty(), journalId_,
              !other.journalId_.isEmpty(), other.journalId_);
          journalTime_ = visitor.visitString(!journalTime_.isEmpty(), journalTime_,
              !other.journalTime_.isEmpty(), other.journalTime_);
          openId_ = visitor.visitString(!openId_.isEmpty(), openId_,
              !other.openId_.isEmpty(), other.openId_);
          operator_ = visitor.visitString(!operator_.isEmpty(), operator_,
              !other.operator_.isEmpty(), other.operator_);
          payBusinessType_ = visitor.visitInt(payBusinessType_ != 0, payBusinessType_,
              other.payBusinessType_ != 0, other.payBusinessType_);
          GeneratedMessageLite.MergeFromVisitor unknownFields = GeneratedMessageLite.MergeFromVisitor.INSTANCE;          return this;
        }
        // Parses into this instance until tag 0 or an end-group tag. An unknown field number is
        // skipped, so input from a sender with extra fields still parses.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg1;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
          try {
            boolean done = false;
            while (!done) {
              // tag 0 ends the input; unknown fields are skipped
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 (id), length-delimited: (1 << 3) | 2.
                case 10: {
                  String s = input.readStringRequireUtf8();
                  id_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();
                  orderId_ = s;
                  break;
                }
                // Tag 24 is field 3 (payStatus) as a varint: 3 << 3 = 24.
                case 24: {

                  payStatus_ = input.readInt32();
                  break;
                }
                case 32: {

                  payWay_ = input.readInt32();
                  break;
                }
                case 42: {
                  String s = input.readStringRequireUtf8();
                  payMethod_ = s;
                  break;
                }
                case 48: {

                  originAmount_ = input.readInt32();
                  break;
                }
                case 56: {

                  discount_ = input.readInt32();
                  break;
                }
                case 64: {

                  payAmount_ = input.readInt32();
                  break;
                }
                case 74: {
                  String s = input.readStringRequireUtf8();
                  payStartTime_ = s;
                  break;
                }
                case 82: {
                  String s = input.readStringRequireUtf8();
                  payEndTime_ = s;
                  break;
                }
                case 90: {
                  String s = input.readStringRequireUtf8();
                  payDesc_ = s;
                  break;
                }
                case 98: {
                  String s = input.readStringRequireUtf8();
                  paySource_ = s;
                  break;
                }
                case 106: {
                  String s = input.readStringRequireUtf8();
                  payDest_ = s;
                  break;
                }
                case 114: {
                  String s = input.readStringRequireUtf8();
                  extraInfo_ = s;
                  break;
                }
                case 120: {

                  payOrigin_ = input.readInt32();
                  break;
                }
                // Tag 128 is field 16 (sponsor) as a varint. It is the first case whose tag
                // readTag decodes from two bytes.
                case 128: {

                  sponsor_ = input.readInt32();
                  break;
                }
                // Tag 138 is field 17 (journalId), length-delimited: 136 + 2.
                case 138: {
                  String s = input.readStringRequireUtf8();
                  journalId_ = s;
                  break;
                }
                case 146: {
                  String s = input.readStringRequireUtf8();
                  journalTime_ = s;
                  break;
                }
                case 154: {
                  String s = input.readStringRequireUtf8();
                  openId_ = s;
                  break;
                }
                case 162: {
                  String s = input.readStringRequireUtf8();
                  operator_ = s;
                  break;
                }
                // Tag 168 is field 21 (payBusinessType) as a varint: 21 << 3 = 168.
                case 168: {

                  payBusinessType_ = input.readInt32();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Whatever fields were decoded before the failure stay on the instance attached to the
            // exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // The I/O error's message is kept while its type becomes
            // InvalidProtocolBufferException, matching the exception the parse methods declare.
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
          // falls through to return the default instance
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The parser is created at most once per class, inside the lock, and PARSER is
          // re-checked after acquiring it.
          if (PARSER == null) {            synchronized (OrderPayment.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<
                    OrderPayment>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final OrderPayment DEFAULT_INSTANCE;
    static {
      // Built and frozen at class load. getOrderPayment returns it whenever GetPayResp holds no
      // order payment, so it must stay unmodified.
      DEFAULT_INSTANCE = new OrderPayment();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static OrderPayment getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Published through volatile so threads that skip the lock still see a fully constructed
     * parser.
     */
    private static volatile Parser<OrderPayment> PARSER;

    /**
     * Goes through getParserForType to the GET_PARSER branch and returns the single lazily created
     * parser for OrderPayment.
     */
    public static Parser<OrderPayment> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}

/*
 * Defines the SavePayment message, a record holding a nested OrderPayment plus the mainCode,
 * payStatus, issNo and orderId fields, together with its Builder. Callers get a Builder from
 * newBuilder, set fields and build. Every Builder setter calls copyOnWrite and then a private
 * mutator on the wrapped instance, so messages already built are not changed by later setters.
 * writeTo and getSerializedSize emit only fields that differ from their defaults. The parseFrom
 * overloads hand input to the library, which decodes it through the MERGE_FROM_STREAM branch of
 * dynamicMethod. One frozen DEFAULT_INSTANCE is the starting point for defaults, clearing, parsing
 * and builder creation.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Only holds the nested types; the private constructor below keeps it from being instantiated.
 */
public final class SavePaymentMsg {
  private SavePaymentMsg() {}
  /**
   * The body is empty because neither type here declares extensions, so nothing is added to the
   * registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by SavePayment and its Builder, so code can read fields from either one
   * without knowing which it holds.
   */
  public interface SavePaymentOrBuilder extends
      // @@protoc_insertion_point(interface_extends:cn.ixtavel.diancaibao.msg.SavePayment)
      MessageLiteOrBuilder {

    /**
     * <code>.cn.ixtavel.diancaibao.msg.OrderPayment payment = 1;</code>
     */
    boolean hasPayment();
    /**
     * <code>.cn.ixtavel.diancaibao.msg.OrderPayment payment = 1;</code>
     */
    GetPayRespMsg.OrderPayment getPayment();

    /**
     * <code>string mainCode = 2;</code>
     */
    String getMainCode();
    /**
     * <code>string mainCode = 2;</code>
     */
    ByteString
        getMainCodeBytes();

    /**
     * <code>int32 payStatus = 3;</code>
     */
    int getPayStatus();

    /**
     * <code>string issNo = 4;</code>
     */
    String getIssNo();
    /**
     * <code>string issNo = 4;</code>
     */
    ByteString
        getIssNoBytes();

    /**
     * <code>string orderId = 5;</code>
     */
    String getOrderId();
    /**
     * <code>string orderId = 5;</code>
     */
    ByteString
        getOrderIdBytes();
  }
  /**
   * <pre>
   * 支付状态保存同步信息
   * </pre>
   *
   * Protobuf type {@code cn.ixtavel.diancaibao.msg.SavePayment}
   */
  public  static final class SavePayment extends
      GeneratedMessageLite<
        SavePayment, SavePayment.Builder> implements
      // @@protoc_insertion_point(message_implements:cn.ixtavel.diancaibao.msg.SavePayment)
      SavePaymentOrBuilder {
    /**
     * Strings start as empty rather than null because writeTo, getSerializedSize and the VISIT
     * branch call isEmpty on them. payment_ stays null, which is how this code marks it as absent.
     */
    private SavePayment() {
      mainCode_ = "";
      issNo_ = "";
      orderId_ = "";
    }
    public static final int PAYMENT_FIELD_NUMBER = 1;
    /**
     * Null means unset. hasPayment tests for null, and getPayment substitutes the OrderPayment
     * default instance, so readers never receive null.
     */
    private GetPayRespMsg.OrderPayment payment_;
    /**
     * <code>.cn.ixtavel.diancaibao.msg.OrderPayment payment = 1;</code>
     */
    public boolean hasPayment() {
      return payment_ != null;
    }
    /**
     * <code>.cn.ixtavel.diancaibao.msg.OrderPayment payment = 1;</code>
     */
    public GetPayRespMsg.OrderPayment getPayment() {
      return payment_ == null ? GetPayRespMsg.OrderPayment.getDefaultInstance() : payment_;
    }
    /**
     * <code>.cn.ixtavel.diancaibao.msg.OrderPayment payment = 1;</code>
     */
    private void setPayment(GetPayRespMsg.OrderPayment value) {
      // Rejecting null here leaves clearPayment as the only way payment_ becomes null again, which
      // keeps null as the sole "unset" marker.
      if (value == null) {
        throw new NullPointerException();
      }
      payment_ = value;

    }
    /**
     * <code>.cn.ixtavel.diancaibao.msg.OrderPayment payment = 1;</code>
     */
    private void setPayment(
        GetPayRespMsg.OrderPayment.Builder builderForValue) {
      // The nested builder is built at the time of the call, so later edits to builderForValue do
      // not reach this field.
      payment_ = builderForValue.build();

    }
    /**
     * <code>.cn.ixtavel.diancaibao.msg.OrderPayment payment = 1;</code>
     */
    private void mergePayment(GetPayRespMsg.OrderPayment value) {
      // If a non-default payment is already present, value is merged over it through a builder:
      // fields set in value overwrite the matching ones and the rest are kept. Otherwise value
      // simply replaces it. The identity check against the default instance treats an explicitly
      // set default as empty.
      if (payment_ != null &&
          payment_ != GetPayRespMsg.OrderPayment.getDefaultInstance()) {
        payment_ =
          GetPayRespMsg.OrderPayment.newBuilder(payment_).mergeFrom(value).buildPartial();
      } else {
        payment_ = value;
      }

    }
    /**
     * <code>.cn.ixtavel.diancaibao.msg.OrderPayment payment = 1;</code>
     */
    private void clearPayment() {
      // Setting the field back to null makes hasPayment false and drops field 1 from the output.
      payment_ = null;

    }

    public static final int MAIN_CODE_FIELD_NUMBER = 2;
    /**
     * Never null, because the constructor sets it to empty and every setter rejects null.
     */
    private String mainCode_;
    /**
     * <code>string mainCode = 2;</code>
     */
    public String getMainCode() {
      return mainCode_;
    }
    /**
     * <code>string mainCode = 2;</code>
     */
    public ByteString
        getMainCodeBytes() {
      // Encodes a new UTF-8 ByteString on every call; the result is not cached.
      return ByteString.copyFromUtf8(mainCode_);
    }
    /**
     * <code>string mainCode = 2;</code>
     */
    private void setMainCode(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      mainCode_ = value;
    }
    /**
     * <code>string mainCode = 2;</code>
     */
    private void clearMainCode() {

      // Resets the field to the default instance's value, the empty string, which writeTo treats
      // as unset.
      mainCode_ = getDefaultInstance().getMainCode();
    }
    /**
     * <code>string mainCode = 2;</code>
     */
    private void setMainCodeBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected before the field changes, so a failed call leaves
  // mainCode_ as it was.
  checkByteStringIsUtf8(value);

      mainCode_ = value.toStringUtf8();
    }

    public static final int PAYSTATUS_FIELD_NUMBER = 3;
    /**
     * Zero doubles as "unset". It is never written, so a status of 0 and a missing status read
     * back the same way.
     */
    private int payStatus_;
    /**
     * <code>int32 payStatus = 3;</code>
     */
    public int getPayStatus() {
      return payStatus_;
    }
    /**
     * <code>int32 payStatus = 3;</code>
     */
    private void setPayStatus(int value) {

      payStatus_ = value;
    }
    /**
     * <code>int32 payStatus = 3;</code>
     */
    private void clearPayStatus() {

      payStatus_ = 0;
    }

    public static final int ISSNO_FIELD_NUMBER = 4;
    /**
     * Same rules as mainCode_: it is never null, and the empty string means unset.
     */
    private String issNo_;
    /**
     * <code>string issNo = 4;</code>
     */
    public String getIssNo() {
      return issNo_;
    }
    /**
     * <code>string issNo = 4;</code>
     */
    public ByteString
        getIssNoBytes() {
      return ByteString.copyFromUtf8(issNo_);
    }
    /**
     * <code>string issNo = 4;</code>
     */
    private void setIssNo(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      issNo_ = value;
    }
    /**
     * <code>string issNo = 4;</code>
     */
    private void clearIssNo() {

      issNo_ = getDefaultInstance().getIssNo();
    }
    /**
     * <code>string issNo = 4;</code>
     */
    private void setIssNoBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      issNo_ = value.toStringUtf8();
    }

    public static final int ORDERID_FIELD_NUMBER = 5;
    /**
     * Same rules as mainCode_: it is never null, and the empty string means unset.
     */
    private String orderId_;
    /**
     * <code>string orderId = 5;</code>
     */
    public String getOrderId() {
      return orderId_;
    }
    /**
     * <code>string orderId = 5;</code>
     */
    public ByteString
        getOrderIdBytes() {
      return ByteString.copyFromUtf8(orderId_);
    }
    /**
     * <code>string orderId = 5;</code>
     */
    private void setOrderId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      orderId_ = value;
    }
    /**
     * <code>string orderId = 5;</code>
     */
    private void clearOrderId() {

      orderId_ = getDefaultInstance().getOrderId();
    }
    /**
     * <code>string orderId = 5;</code>
     */
    private void setOrderIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      orderId_ = value.toStringUtf8();
    }

    /**
     * Fields go out in field-number order and only when they are non-default, so an all-default
     * message writes zero bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (payment_ != null) {
        output.writeMessage(1, getPayment());
      }
      if (!mainCode_.isEmpty()) {
        output.writeString(2, getMainCode());
      }
      if (payStatus_ != 0) {
        // Negative statuses are valid int32 values, but each costs ten bytes because the value is
        // sign-extended into a varint.
        output.writeInt32(3, payStatus_);
      }
      if (!issNo_.isEmpty()) {
        output.writeString(4, getIssNo());
      }
      if (!orderId_.isEmpty()) {
        output.writeString(5, getOrderId());
      }
    }

    public int getSerializedSize() {
      // memoizedSerializedSize starts at -1. The first call computes the size and caches it, which
      // holds because built messages are not modified afterwards.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // For example, with payStatus 3, orderId "A12" and everything else default, field 3 costs 2
      // bytes (tag 24, value 3) and field 5 costs 5 bytes (tag 42, length 3, three bytes), for a
      // total of 7.
      size = 0;
      if (payment_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getPayment());
      }
      if (!mainCode_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(2, getMainCode());
      }
      if (payStatus_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(3, payStatus_);
      }
      if (!issNo_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(4, getIssNo());
      }
      if (!orderId_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(5, getOrderId());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each overload passes DEFAULT_INSTANCE to the library as the prototype. Malformed input is
     * reported as the declared InvalidProtocolBufferException.
     */
    public static SavePayment parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SavePayment parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SavePayment parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SavePayment parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SavePayment parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SavePayment parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages written
     * back to back can be read one at a time.
     */
    public static SavePayment parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SavePayment parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SavePayment parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SavePayment parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // toBuilder on the frozen default gives an empty builder. Its first setter makes a copy
      // before writing.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SavePayment prototype) {
      // The builder starts empty and then merges prototype, so it holds every field that prototype
      // has set.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 支付状态保存同步信息
     * </pre>
     *
     * Protobuf type {@code cn.ixtavel.diancaibao.msg.SavePayment}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SavePayment, Builder> implements
        // @@protoc_insertion_point(builder_implements:cn.ixtavel.diancaibao.msg.SavePayment)
        SavePaymentOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.SavePaymentMsg.SavePayment.newBuilder()
      private Builder() {
        // Wraps a working instance seeded from DEFAULT_INSTANCE. The getters read from it
        // directly, and the setters copy it first.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.cn.ixtavel.diancaibao.msg.OrderPayment payment = 1;</code>
       */
      public boolean hasPayment() {
        return instance.hasPayment();
      }
      /**
       * <code>.cn.ixtavel.diancaibao.msg.OrderPayment payment = 1;</code>
       */
      public GetPayRespMsg.OrderPayment getPayment() {
        return instance.getPayment();
      }
      /**
       * <code>.cn.ixtavel.diancaibao.msg.OrderPayment payment = 1;</code>
       */
      public Builder setPayment(GetPayRespMsg.OrderPayment value) {
        // copyOnWrite must run before the mutation: it swaps in a private copy if the instance was
        // already returned by build, so earlier built messages keep their values.
        copyOnWrite();
        instance.setPayment(value);
        return this;
      }
      /**
       * <code>.cn.ixtavel.diancaibao.msg.OrderPayment payment = 1;</code>
       */
      public Builder setPayment(
          GetPayRespMsg.OrderPayment.Builder builderForValue) {
        copyOnWrite();
        instance.setPayment(builderForValue);
        return this;
      }
      /**
       * <code>.cn.ixtavel.diancaibao.msg.OrderPayment payment = 1;</code>
       */
      public Builder mergePayment(GetPayRespMsg.OrderPayment value) {
        copyOnWrite();
        instance.mergePayment(value);
        return this;
      }
      /**
       * <code>.cn.ixtavel.diancaibao.msg.OrderPayment payment = 1;</code>
       */
      public Builder clearPayment() {
        copyOnWrite();
        instance.clearPayment();
        return this;
      }

      /**
       * <code>string mainCode = 2;</code>
       */
      public String getMainCode() {
        return instance.getMainCode();
      }
      /**
       * <code>string mainCode = 2;</code>
       */
      public ByteString
          getMainCodeBytes() {
        return instance.getMainCodeBytes();
      }
      /**
       * <code>string mainCode = 2;</code>
       */
      public Builder setMainCode(
          String value) {
        copyOnWrite();
        instance.setMainCode(value);
        return this;
      }
      /**
       * <code>string mainCode = 2;</code>
       */
      public Builder clearMainCode() {
        copyOnWrite();
        instance.clearMainCode();
        return this;
      }
      /**
       * <code>string mainCode = 2;</code>
       */
      public Builder setMainCodeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMainCodeBytes(value);
        return this;
      }

      /**
       * <code>int32 payStatus = 3;</code>
       */
      public int getPayStatus() {
        return instance.getPayStatus();
      }
      /**
       * <code>int32 payStatus = 3;</code>
       */
      public Builder setPayStatus(int value) {
        copyOnWrite();
        instance.setPayStatus(value);
        return this;
      }
      /**
       * <code>int32 payStatus = 3;</code>
       */
      public Builder clearPayStatus() {
        copyOnWrite();
        instance.clearPayStatus();
        return this;
      }

      /**
       * <code>string issNo = 4;</code>
       */
      public String getIssNo() {
        return instance.getIssNo();
      }
      /**
       * <code>string issNo = 4;</code>
       */
      public ByteString
          getIssNoBytes() {
        return instance.getIssNoBytes();
      }
      /**
       * <code>string issNo = 4;</code>
       */
      public Builder setIssNo(
          String value) {
        copyOnWrite();
        instance.setIssNo(value);
        return this;
      }
      /**
       * <code>string issNo = 4;</code>
       */
      public Builder clearIssNo() {
        copyOnWrite();
        instance.clearIssNo();
        return this;
      }
      /**
       * <code>string issNo = 4;</code>
       */
      public Builder setIssNoBytes(
          ByteString value) {
        copyOnWrite();
        instance.setIssNoBytes(value);
        return this;
      }

      /**
       * <code>string orderId = 5;</code>
       */
      public String getOrderId() {
        return instance.getOrderId();
      }
      /**
       * <code>string orderId = 5;</code>
       */
      public ByteString
          getOrderIdBytes() {
        return instance.getOrderIdBytes();
      }
      /**
       * <code>string orderId = 5;</code>
       */
      public Builder setOrderId(
          String value) {
        copyOnWrite();
        instance.setOrderId(value);
        return this;
      }
      /**
       * <code>string orderId = 5;</code>
       */
      public Builder clearOrderId() {
        copyOnWrite();
        instance.clearOrderId();
        return this;
      }
      /**
       * <code>string orderId = 5;</code>
       */
      public Builder setOrderIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setOrderIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:cn.ixtavel.diancaibao.msg.SavePayment)
    }
    /**
     * Single dispatch point the library calls to create instances and builders, merge, parse and
     * look up the parser. The meaning of arg0 and arg1 depends on the branch.
     */
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SavePayment();
        }
        case IS_INITIALIZED: {
          // Returns a non-null value for every instance, because no field is required and so
          // nothing is checked.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing needs freezing, since every field is a primitive or an immutable object.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          SavePayment other = (SavePayment) arg1;
          // Each field is paired with the same field of other. For strings the flags are
          // non-emptiness and for payStatus non-zero, and they tell the visitor which side holds a
          // value. The visitor's result replaces the field.
          payment_ = visitor.visitMessage(payment_, other.payment_);
          mainCode_ = visitor.visitString(!mainCode_.isEmpty(), mainCode_,
              !other.mainCode_.isEmpty(), other.mainCode_);
          payStatus_ = visitor.visitInt(payStatus_ != 0, payStatus_,
              other.payStatus_ != 0, other.payStatus_);
          issNo_ = visitor.visitString(!issNo_.isEmpty(), issNo_,
              !other.issNo_.isEmpty(), other.issNo_);
          orderId_ = visitor.visitString(!orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          GeneratedMessageLite.MergeFromVisitor info =
            GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // Each tag packs the field number and wire type as number*8+type. So 10 is field 1
              // length-delimited, 18, 34 and 42 are fields 2, 4 and 5 length-delimited, and 24 is
              // field 3 as a varint.
              int tag = input.readTag();
              switch (tag) {
                // Tag 0 marks the end of the input.
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped without being stored, so they are lost if this
                  // message is written again. skipField returns false on an end-group tag, which
                  // also ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  GetPayRespMsg.OrderPayment.Builder subBuilder = null;
                  // If field 1 appears more than once, the later occurrence is merged into the
                  // earlier one instead of replacing it.
                  if (payment_ != null) {
                    subBuilder = payment_.toBuilder();
                  }
                  payment_ = input.readMessage(GetPayRespMsg.OrderPayment.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(payment_);
                    payment_ = subBuilder.buildPartial();
                  }

                  break;
                }
                case 18: {
                  // Invalid UTF-8 fails the parse instead of producing a damaged string.
                  String s = input.readStringRequireUtf8();

                  mainCode_ = s;
                  break;
                }
                case 24: {

                  // A later occurrence of a scalar or string field overwrites the earlier one.
                  payStatus_ = input.readInt32();
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();

                  issNo_ = s;
                  break;
                }
                case 42: {
                  String s = input.readStringRequireUtf8();

                  orderId_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // The error is wrapped in an unchecked exception because dynamicMethod declares
              // none, and the partly filled message is attached to it.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Plain I/O failures are first turned into InvalidProtocolBufferException, so both
              // kinds of failure reach callers in the same form.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // The parse branch has no return of its own, so once the loop ends control falls through
        // to here and returns DEFAULT_INSTANCE. The parsed values stay in this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the volatile PARSER lets most calls skip the lock, and the
          // second check inside the lock stops two threads from each creating a parser.
          if (PARSER == null) {            synchronized (SavePayment.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          // Any method kind not handled above is refused.
          throw new UnsupportedOperationException();
        }
      }
    }


    // @@protoc_insertion_point(class_scope:cn.ixtavel.diancaibao.msg.SavePayment)
    private static final SavePayment DEFAULT_INSTANCE;
    static {
      // Built once when the class loads and then frozen. getDefaultInstance, the clear methods,
      // newBuilder and every parse start from it.
      DEFAULT_INSTANCE = new SavePayment();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SavePayment getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SavePayment> PARSER;

    public static Parser<SavePayment> parser() {
      // Resolves through the GET_PARSER branch, which creates the shared parser on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  // @@protoc_insertion_point(outer_class_scope)
}

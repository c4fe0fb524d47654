/*
 * Defines a protobuf-lite message that carries one UTF-8 string, the order id, in field 1, along
 * with its builder and its parse entry points. Callers change values through Builder, which calls
 * copyOnWrite and then the message's private setters. writeTo and getSerializedSize both leave the
 * field out while it is empty, so an empty id encodes as zero bytes. Each parseFrom overload
 * passes DEFAULT_INSTANCE to the base class, which calls back into dynamicMethod to get a fresh
 * instance and fill it in the MERGE_FROM_STREAM loop.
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

public final class GetPayMsg {

  private GetPayMsg() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Read-only view shared by GetPay and its Builder, so code can read the order id from either
   * one.
   */
  public interface GetPayOrBuilder extends
      MessageLiteOrBuilder {

    String getOrderId();

    ByteString
        getOrderIdBytes();
  }
  public static final class GetPay extends
      GeneratedMessageLite<
        GetPay, GetPay.Builder> implements
      GetPayOrBuilder {
    private GetPay() {
      // The field starts as "" and never holds null, so the isEmpty checks in writeTo,
      // getSerializedSize and VISIT need no null guard.
      orderId_ = "";
    }
    public static final int ORDERID_FIELD_NUMBER = 1;
    private String orderId_;
    @Override
    public String getOrderId() {
      return orderId_;
    }
    @Override
    public ByteString
        getOrderIdBytes() {
      // Encodes to UTF-8 on every call without caching the result.
      return ByteString.copyFromUtf8(orderId_);
    }
    private void setOrderId(
        String value) {
      // Null is rejected here, and an empty string is how "no order id" is expressed.
      if (value == null) {
    throw new NullPointerException();
  }
  
      orderId_ = value;
    }
    private void clearOrderId() {

      // The default instance holds "" from the constructor, so this resets the field to empty, and
      // the field is then left out of the encoding.
      orderId_ = getDefaultInstance().getOrderId();
    }
    private void setOrderIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws on bytes that are not valid UTF-8 before anything is stored, so the kept String
  // converts back to the same bytes.
  checkByteStringIsUtf8(value);
      orderId_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // An empty id writes nothing at all, so the field is indistinguishable from one that was
      // never set.
      if (!orderId_.isEmpty()) {
        output.writeString(1, getOrderId());
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 marks a size that has not been computed yet. Any other value is returned straight from
      // the cache.
      if (size != -1) return size;

      size = 0;
      if (!orderId_.isEmpty()) {
        // For the id "abc" this adds 5: one tag byte, one length byte and three data bytes.
        size += CodedOutputStream
          .computeStringSize(1, getOrderId());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parse overload delegates to the base class with DEFAULT_INSTANCE as prototype, which
     * supplies the new instance and the parser through dynamicMethod.
     */
    public static GetPay parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetPay parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetPay parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetPay parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetPay parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetPay parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetPay parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetPay parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetPay parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetPay parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetPay prototype) {
      // The merge follows the VISIT case, so a non-empty id in the prototype replaces the
      // builder's empty one.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetPay();
        }
        case IS_INITIALIZED: {
          // The base class reads a non-null result as "initialized". This case always returns one,
          // so no GetPay ever fails that check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing is frozen here because the only field is an immutable String.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor =
              (GeneratedMessageLite.Visitor) arg0;
          GetPay other = (GetPay) arg1;
          // The visitor decides the outcome. When merging, the other id wins only if it is
          // non-empty: "A1" merged with "" stays "A1", and merged with "B2" becomes "B2".
          orderId_ = visitor.visitString(
              !orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          GeneratedMessageLite.MergeFromVisitor mergeFrom = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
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
              // readTag returns 0 at the end of input, which ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped and not kept. skipField returns false on an end-group
                  // tag, which also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited string. If
                // it appears twice, the later value overwrites the earlier one.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  orderId_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // The partly filled message travels with the error via setUnfinishedMessage.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Plain I/O failures are rewrapped as InvalidProtocolBufferException with the same
              // text, so both error paths look alike.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Once the parse loop ends, control falls through into this case and returns
        // DEFAULT_INSTANCE. The parsed data stays in this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER creates one shared parser lazily, even
          // when several threads ask at the same time.
          if (PARSER == null) {    synchronized (GetPay.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetPay, Builder> implements
        GetPayOrBuilder {

      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public String getOrderId() {
        return instance.getOrderId();
      }
      @Override
      public ByteString
          getOrderIdBytes() {
        return instance.getOrderIdBytes();
      }
      public Builder setOrderId(
          String value) {
        // copyOnWrite gives the builder its own copy first, so a message already returned by
        // build() keeps its old id.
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
          ByteString value) {
        copyOnWrite();
        instance.setOrderIdBytes(value);
        return this;
      }
    }

    private static final GetPay DEFAULT_INSTANCE;
    static {
      // Built once at class load and made immutable. It backs every parse call, newBuilder,
      // Builder's constructor and clearOrderId.
      DEFAULT_INSTANCE = new GetPay();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static GetPay getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GetPay> PARSER;

    public static Parser<GetPay> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}

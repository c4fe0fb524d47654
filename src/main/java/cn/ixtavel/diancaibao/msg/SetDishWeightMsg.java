/*
 * Defines the lite Protocol Buffers message SetDishWeight, which has three UTF-8 string fields:
 * dishListId (field 1), weight (field 2) and orderId (field 3). Callers build values through the
 * nested Builder, whose setters call copyOnWrite before changing the instance they wrap. writeTo
 * and getSerializedSize encode only the non-empty fields, and the static parse helpers fill a new
 * instance through the MERGE_FROM_STREAM branch of dynamicMethod. One immutable DEFAULT_INSTANCE,
 * created in the static block, seeds builders, the parser and the clear methods. Every field
 * starts as "" rather than null, and the isEmpty checks throughout depend on that.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class SetDishWeightMsg {
  private SetDishWeightMsg() {}
  /**
   * The body is empty because the types here declare no extensions, so any registry passed in is
   * left unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view that both SetDishWeight and its Builder implement, so code can read the three
   * fields from either one without knowing which it holds.
   */
  public interface SetDishWeightOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>optional string dishListId = 1;</code>
     */
    String getDishListId();
    /**
     * <code>optional string dishListId = 1;</code>
     */
    com.google.protobuf.ByteString
        getDishListIdBytes();

    /**
     * <code>optional string weight = 2;</code>
     */
    String getWeight();
    /**
     * <code>optional string weight = 2;</code>
     */
    com.google.protobuf.ByteString
        getWeightBytes();

    /**
     * <code>optional string orderId = 3;</code>
     */
    String getOrderId();
    /**
     * <code>optional string orderId = 3;</code>
     */
    com.google.protobuf.ByteString
        getOrderIdBytes();
  }
  /**
   * Protobuf type {@code SetDishWeight}
   */
  public  static final class SetDishWeight extends
      GeneratedMessageLite<
        SetDishWeight, SetDishWeight.Builder> implements
      SetDishWeightOrBuilder {
    /**
     * Fields start as empty strings, never null, because writeTo, getSerializedSize and the VISIT
     * merge call isEmpty on them; the setters refuse null to keep this true.
     */
    private SetDishWeight() {
      dishListId_ = "";
      weight_ = "";
      orderId_ = "";
    }
    public static final int DISHLISTID_FIELD_NUMBER = 1;
    private String dishListId_;
    /**
     * <code>optional string dishListId = 1;</code>
     */
    public String getDishListId() {
      return dishListId_;
    }
    /**
     * <code>optional string dishListId = 1;</code>
     */
    public com.google.protobuf.ByteString
        getDishListIdBytes() {
      // Encodes the stored String to UTF-8 on each call rather than caching bytes; for the value
      // "ab" the result is two bytes.
      return com.google.protobuf.ByteString.copyFromUtf8(dishListId_);
    }
    /**
     * <code>optional string dishListId = 1;</code>
     */
    private void setDishListId(
        String value) {
      // Null is refused because an unset field is represented by "", and a null here would fail
      // later at the isEmpty checks during serialization.
      if (value == null) {
    throw new NullPointerException();
  }
  
      dishListId_ = value;
    }
    /**
     * <code>optional string dishListId = 1;</code>
     */
    private void clearDishListId() {
      
      // Resets the field to the default instance's value, which is "", so the field is left out of
      // the encoded output again.
      dishListId_ = getDefaultInstance().getDishListId();
    }
    /**
     * <code>optional string dishListId = 1;</code>
     */
    private void setDishListIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects byte strings that are not valid UTF-8 before converting them, so malformed bytes never
  // become the stored String.
  checkByteStringIsUtf8(value);
      
      dishListId_ = value.toStringUtf8();
    }

    public static final int WEIGHT_FIELD_NUMBER = 2;
    /**
     * Kept as text, with no numeric parsing in this class, so a value such as "1.5" is stored and
     * sent exactly as given.
     */
    private String weight_;
    /**
     * <code>optional string weight = 2;</code>
     */
    public String getWeight() {
      return weight_;
    }
    /**
     * <code>optional string weight = 2;</code>
     */
    public com.google.protobuf.ByteString
        getWeightBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(weight_);
    }
    /**
     * <code>optional string weight = 2;</code>
     */
    private void setWeight(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      weight_ = value;
    }
    /**
     * <code>optional string weight = 2;</code>
     */
    private void clearWeight() {
      
      // As with the other clear methods, this restores "" from the shared default so the field is
      // omitted on output.
      weight_ = getDefaultInstance().getWeight();
    }
    /**
     * <code>optional string weight = 2;</code>
     */
    private void setWeightBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      weight_ = value.toStringUtf8();
    }

    public static final int ORDERID_FIELD_NUMBER = 3;
    private String orderId_;
    /**
     * <code>optional string orderId = 3;</code>
     */
    public String getOrderId() {
      return orderId_;
    }
    /**
     * <code>optional string orderId = 3;</code>
     */
    public com.google.protobuf.ByteString
        getOrderIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(orderId_);
    }
    /**
     * <code>optional string orderId = 3;</code>
     */
    private void setOrderId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      orderId_ = value;
    }
    /**
     * <code>optional string orderId = 3;</code>
     */
    private void clearOrderId() {
      
      orderId_ = getDefaultInstance().getOrderId();
    }
    /**
     * <code>optional string orderId = 3;</code>
     */
    private void setOrderIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      orderId_ = value.toStringUtf8();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // A field equal to "" is not written, because "" is the field's default and a reader
      // reconstructs it when the field is absent. Fields are written in the order 1, 2, 3.
      if (!dishListId_.isEmpty()) {
        output.writeString(1, getDishListId());
      }
      if (!weight_.isEmpty()) {
        output.writeString(2, getWeight());
      }
      if (!orderId_.isEmpty()) {
        output.writeString(3, getOrderId());
      }
    }

    public int getSerializedSize() {
      // memoizedSerializedSize holds -1 until the first call; after that the stored size is
      // returned without recomputing, which relies on a built message not changing.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!dishListId_.isEmpty()) {
        // Each field costs one tag byte, a varint length and the UTF-8 bytes; for example,
        // dishListId "ab" adds 1 + 1 + 2 = 4 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getDishListId());
      }
      if (!weight_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getWeight());
      }
      if (!orderId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getOrderId());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static SetDishWeight parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      // Every parseFrom overload hands DEFAULT_INSTANCE to the library as the type to produce.
      // Malformed input ends in InvalidProtocolBufferException.
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SetDishWeight parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SetDishWeight parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SetDishWeight parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SetDishWeight parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SetDishWeight parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SetDishWeight parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      // Reads a varint length prefix first, then exactly that many bytes, so it pairs with
      // writeDelimitedTo and lets several messages follow one another on one stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SetDishWeight parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SetDishWeight parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SetDishWeight parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the empty default; the overload with a prototype then merges in the
      // prototype's non-empty fields.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SetDishWeight prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code SetDishWeight}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SetDishWeight, Builder> implements
        SetDishWeightOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.SetDishWeightMsg.SetDishWeight.newBuilder()
      private Builder() {
        // The builder first wraps the shared default. copyOnWrite in each setter swaps in a
        // private mutable copy before the first change, so the default itself is never written.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string dishListId = 1;</code>
       */
      public String getDishListId() {
        return instance.getDishListId();
      }
      /**
       * <code>optional string dishListId = 1;</code>
       */
      public com.google.protobuf.ByteString
          getDishListIdBytes() {
        return instance.getDishListIdBytes();
      }
      /**
       * <code>optional string dishListId = 1;</code>
       */
      public Builder setDishListId(
          String value) {
        copyOnWrite();
        instance.setDishListId(value);
        return this;
      }
      /**
       * <code>optional string dishListId = 1;</code>
       */
      public Builder clearDishListId() {
        copyOnWrite();
        instance.clearDishListId();
        return this;
      }
      /**
       * <code>optional string dishListId = 1;</code>
       */
      public Builder setDishListIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDishListIdBytes(value);
        return this;
      }

      /**
       * <code>optional string weight = 2;</code>
       */
      public String getWeight() {
        return instance.getWeight();
      }
      /**
       * <code>optional string weight = 2;</code>
       */
      public com.google.protobuf.ByteString
          getWeightBytes() {
        return instance.getWeightBytes();
      }
      /**
       * <code>optional string weight = 2;</code>
       */
      public Builder setWeight(
          String value) {
        copyOnWrite();
        instance.setWeight(value);
        return this;
      }
      /**
       * <code>optional string weight = 2;</code>
       */
      public Builder clearWeight() {
        copyOnWrite();
        instance.clearWeight();
        return this;
      }
      /**
       * <code>optional string weight = 2;</code>
       */
      public Builder setWeightBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setWeightBytes(value);
        return this;
      }

      /**
       * <code>optional string orderId = 3;</code>
       */
      public String getOrderId() {
        return instance.getOrderId();
      }
      /**
       * <code>optional string orderId = 3;</code>
       */
      public com.google.protobuf.ByteString
          getOrderIdBytes() {
        return instance.getOrderIdBytes();
      }
      /**
       * <code>optional string orderId = 3;</code>
       */
      public Builder setOrderId(
          String value) {
        copyOnWrite();
        instance.setOrderId(value);
        return this;
      }
      /**
       * <code>optional string orderId = 3;</code>
       */
      public Builder clearOrderId() {
        copyOnWrite();
        instance.clearOrderId();
        return this;
      }
      /**
       * <code>optional string orderId = 3;</code>
       */
      public Builder setOrderIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOrderIdBytes(value);
        return this;
      }
    }
    /**
     * This is the single hook the lite runtime calls to create, merge, parse and find the parser
     * for this type; the MethodToInvoke argument selects the branch.
     */
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SetDishWeight();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          SetDishWeight other = (SetDishWeight) arg1;
          // For each field, the visitor is told whether this message and other hold a non-empty
          // value. With the merge visitor, a non-empty value in other replaces this one, and an
          // empty one leaves this field as it is.
          dishListId_ = visitor.visitString(
              !dishListId_.isEmpty(), dishListId_,
              !other.dishListId_.isEmpty(), other.dishListId_);
          weight_ = visitor.visitString(
              !weight_.isEmpty(), weight_,
              !other.weight_.isEmpty(), other.weight_);
          orderId_ = visitor.visitString(
              !orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          // The loop reads tags until readTag returns 0 at the end of input, or until skipField
          // returns false on an end-group tag.
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unrecognised tags are skipped and not kept, so fields this class does not know
                  // are dropped while parsing.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2 = 10. In the
                // same way, 18 is field 2 and 26 is field 3. readStringRequireUtf8 fails on
                // invalid UTF-8.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  dishListId_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  weight_ = s;
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();

                  orderId_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Parse errors leave as a RuntimeException that wraps an
              // InvalidProtocolBufferException carrying this partly filled message. Plain
              // IOExceptions are converted to the same form below.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          // falls through to return the default instance
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Uses double-checked locking on the class object, with PARSER declared volatile, so
          // concurrent first callers still end up sharing a single parser.
          if (PARSER == null) {    synchronized (SetDishWeight.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<SetDishWeight>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    private static final SetDishWeight DEFAULT_INSTANCE;
    static {
      // Built and frozen once at class load; because builders, clear methods and parsers all start
      // from it, it must never be changed.
      DEFAULT_INSTANCE = new SetDishWeight();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SetDishWeight getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SetDishWeight> PARSER;

    public static Parser<SetDishWeight> parser() {
      // getParserForType asks dynamicMethod for GET_PARSER, so this returns the parser that is
      // created lazily there.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}

/*
 * Defines two lite protocol buffer messages for submitting an order. SubmitOrder holds a repeated
 * list of dishes and an optional SubmitOrderInfo. SubmitOrderInfo holds order metadata as int32
 * values, strings and a repeated list of desk entries. Each message stores its values in an
 * instance that only its Builder changes, and every builder method calls copyOnWrite before the
 * matching private setter. A frozen DEFAULT_INSTANCE per type seeds every builder and parser.
 * dynamicMethod is the one switch through which the library asks for new instances, freezing,
 * merging, stream parsing and the parser.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Holds only the two message types, their read interfaces and builders; it keeps no state of its
 * own.
 */
public final class SubmitOrderMsg {
  /**
   * Private so the holder cannot be instantiated; every member is static or nested.
   */
  private SubmitOrderMsg() {}
  /**
   * Leaves the registry unchanged because no extension is declared in this holder.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by SubmitOrder and its Builder, so code can read a built message or one
   * still being filled through the same calls.
   */
  public interface SubmitOrderOrBuilder extends
      // @@protoc_insertion_point(interface_extends:SubmitOrderMsg.SubmitOrder)
      MessageLiteOrBuilder {

    /**
     * repeated .GetMenuRespMsg.Dish dishList = 1;
     */
    List<GetMenuRespMsg.Dish> 
        getDishListList();
    /**
     * repeated .GetMenuRespMsg.Dish dishList = 1;
     */
    GetMenuRespMsg.Dish getDishList(int index);
    /**
     * repeated .GetMenuRespMsg.Dish dishList = 1;
     */
    int getDishListCount();

    /**
     * .SubmitOrderMsg.SubmitOrderInfo submitOrderInfo = 2;
     */
    boolean hasSubmitOrderInfo();
    /**
     * .SubmitOrderMsg.SubmitOrderInfo submitOrderInfo = 2;
     */
    SubmitOrderInfo getSubmitOrderInfo();
  }
  /**
   * Protobuf type {@code SubmitOrderMsg.SubmitOrder}
   */
  public  static final class SubmitOrder extends
      GeneratedMessageLite<
        SubmitOrder, SubmitOrder.Builder> implements
      // @@protoc_insertion_point(message_implements:SubmitOrderMsg.SubmitOrder)
      SubmitOrderOrBuilder {
    /**
     * Starts with the library's shared empty list, so an instance with no dishes does not allocate
     * a list of its own; a mutable copy is made on the first change.
     */
    private SubmitOrder() {
      dishList_ = emptyProtobufList();
    }
    /**
     * Read and written only in the VISIT case, where a merge ORs in the other message's bits; no
     * accessor here sets it.
     */
    private int bitField0_;
    /**
     * Field number 1; combined with wire type 2 for length-delimited messages it gives the tag 10
     * matched in MERGE_FROM_STREAM.
     */
    public static final int DISHLIST_FIELD_NUMBER = 1;
    /**
     * Keeps dishes in insertion order; once makeImmutable has run it can no longer be changed, so
     * every mutator below first goes through ensureDishListIsMutable.
     */
    private Internal.ProtobufList<GetMenuRespMsg.Dish> dishList_;
    /**
     * repeated .GetMenuRespMsg.Dish dishList = 1;
     */
    public List<GetMenuRespMsg.Dish> getDishListList() {
      // Returns the internal list itself, not a copy; on a built message that list is frozen, so
      // callers cannot change the message through it.
      return dishList_;
    }
    /**
     * repeated .GetMenuRespMsg.Dish dishList = 1;
     */
    public List<? extends GetMenuRespMsg.DishOrBuilder> 
        getDishListOrBuilderList() {
      // Same list seen through the read-only dish interface, for code that accepts either built
      // dishes or their builders.
      return dishList_;
    }
    /**
     * repeated .GetMenuRespMsg.Dish dishList = 1;
     */
    public int getDishListCount() {
      return dishList_.size();
    }
    /**
     * repeated .GetMenuRespMsg.Dish dishList = 1;
     */
    public GetMenuRespMsg.Dish getDishList(int index) {
      // Follows the List.get contract, throwing IndexOutOfBoundsException for an index outside 0
      // to count minus one.
      return dishList_.get(index);
    }
    /**
     * repeated .GetMenuRespMsg.Dish dishList = 1;
     */
    public GetMenuRespMsg.DishOrBuilder getDishListOrBuilder(
        int index) {
      return dishList_.get(index);
    }
    /**
     * Copies only when the list is not modifiable, such as the shared empty list or one frozen by
     * makeImmutable; later changes on the same instance reuse that copy, so a run of adds costs
     * one copy.
     */
    private void ensureDishListIsMutable() {
      if (!dishList_.isModifiable()) {
        dishList_ = GeneratedMessageLite.mutableCopy(dishList_);
      }
    }
    /**
     * repeated .GetMenuRespMsg.Dish dishList = 1;
     */
    private void setDishList(
        int index, GetMenuRespMsg.Dish value) {
      // Rejects null before the list is touched, so a failed call leaves the list exactly as it
      // was.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDishListIsMutable();
      // set replaces an existing slot and never grows the list, so index must be below the current
      // count.
      dishList_.set(index, value);
    }
    /**
     * repeated .GetMenuRespMsg.Dish dishList = 1;
     */
    private void setDishList(
        int index, GetMenuRespMsg.Dish.Builder builderForValue) {
      ensureDishListIsMutable();
      // The builder is built at call time and that message is what gets stored.
      dishList_.set(index, builderForValue.build());
    }
    /**
     * repeated .GetMenuRespMsg.Dish dishList = 1;
     */
    private void addDishList(GetMenuRespMsg.Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDishListIsMutable();
      // Appends after the last dish, so wire order later matches call order.
      dishList_.add(value);
    }
    /**
     * repeated .GetMenuRespMsg.Dish dishList = 1;
     */
    private void addDishList(
        int index, GetMenuRespMsg.Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDishListIsMutable();
      // Inserts at index and shifts later dishes up one; index may equal the count, e.g. with 3
      // dishes index 3 appends a fourth.
      dishList_.add(index, value);
    }
    /**
     * repeated .GetMenuRespMsg.Dish dishList = 1;
     */
    private void addDishList(
        GetMenuRespMsg.Dish.Builder builderForValue) {
      ensureDishListIsMutable();
      dishList_.add(builderForValue.build());
    }
    /**
     * repeated .GetMenuRespMsg.Dish dishList = 1;
     */
    private void addDishList(
        int index, GetMenuRespMsg.Dish.Builder builderForValue) {
      ensureDishListIsMutable();
      dishList_.add(index, builderForValue.build());
    }
    /**
     * repeated .GetMenuRespMsg.Dish dishList = 1;
     */
    private void addAllDishList(
        Iterable<? extends GetMenuRespMsg.Dish> values) {
      ensureDishListIsMutable();
      // Appends each element of values in iteration order through the library helper, after the
      // list has been made mutable.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, dishList_);
    }
    /**
     * repeated .GetMenuRespMsg.Dish dishList = 1;
     */
    private void clearDishList() {
      // Replaces the list with the shared empty list instead of clearing in place, so a list that
      // may be frozen is never modified.
      dishList_ = emptyProtobufList();
    }
    /**
     * repeated .GetMenuRespMsg.Dish dishList = 1;
     */
    private void removeDishList(int index) {
      ensureDishListIsMutable();
      // Removes the dish at index and shifts later ones down; e.g. removing index 0 from [a, b]
      // leaves [b].
      dishList_.remove(index);
    }

    /**
     * Field number 2; as a length-delimited message its tag is 2 shifted left three bits plus 2,
     * which is 18.
     */
    public static final int SUBMITORDERINFO_FIELD_NUMBER = 2;
    /**
     * Null means absent; hasSubmitOrderInfo, writeTo and getSerializedSize all test the reference
     * rather than comparing with the default value.
     */
    private SubmitOrderInfo submitOrderInfo_;
    /**
     * <code>optional .SubmitOrderMsg.SubmitOrderInfo submitOrderInfo = 2;</code>
     */
    public boolean hasSubmitOrderInfo() {
      // Presence rests on the reference alone, so a field set to an empty SubmitOrderInfo still
      // counts as present and is written as an empty nested message.
      return submitOrderInfo_ != null;
    }
    /**
     * <code>optional .SubmitOrderMsg.SubmitOrderInfo submitOrderInfo = 2;</code>
     */
    public SubmitOrderInfo getSubmitOrderInfo() {
      // Never returns null: an absent field reads as the shared default instance, so callers use
      // hasSubmitOrderInfo to tell absent from empty.
      return submitOrderInfo_ == null ? SubmitOrderInfo.getDefaultInstance() : submitOrderInfo_;
    }
    /**
     * <code>optional .SubmitOrderMsg.SubmitOrderInfo submitOrderInfo = 2;</code>
     */
    private void setSubmitOrderInfo(SubmitOrderInfo value) {
      // Null is refused here; clearing is done through clearSubmitOrderInfo instead.
      if (value == null) {
        throw new NullPointerException();
      }
      submitOrderInfo_ = value;
      
    }
    /**
     * <code>optional .SubmitOrderMsg.SubmitOrderInfo submitOrderInfo = 2;</code>
     */
    private void setSubmitOrderInfo(
        SubmitOrderInfo.Builder builderForValue) {
      // Stores the message built from the builder at this moment.
      submitOrderInfo_ = builderForValue.build();
      
    }
    /**
     * <code>optional .SubmitOrderMsg.SubmitOrderInfo submitOrderInfo = 2;</code>
     */
    private void mergeSubmitOrderInfo(SubmitOrderInfo value) {
      // A field-by-field merge is needed only when a real value is already stored; with nothing or
      // the default stored there is nothing to keep, so value is stored as it is.
      if (submitOrderInfo_ != null &&
          submitOrderInfo_ != SubmitOrderInfo.getDefaultInstance()) {
        // Example: stored orderType 2 with an empty remark, merged with a value holding remark "x"
        // and orderType 0, gives orderType 2 and remark "x", because scalars from value replace
        // stored ones only when non-zero; desk entries are appended. buildPartial skips the
        // initialization check.
        submitOrderInfo_ =
          SubmitOrderInfo.newBuilder(submitOrderInfo_).mergeFrom(value).buildPartial();
      } else {
        submitOrderInfo_ = value;
      }
      
    }
    /**
     * <code>optional .SubmitOrderMsg.SubmitOrderInfo submitOrderInfo = 2;</code>
     */
    private void clearSubmitOrderInfo() {  submitOrderInfo_ = null;
      
    }

    /**
     * Writes every dish as field 1 in list order, then submitOrderInfo as field 2 only when
     * present; getSerializedSize walks the fields the same way, so the byte count matches.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      for (int i = 0; i < dishList_.size(); i++) {
        output.writeMessage(1, dishList_.get(i));
      }
      if (submitOrderInfo_ != null) {
        // The reference was just tested non-null, so the getter yields the stored message here,
        // not the default.
        output.writeMessage(2, getSubmitOrderInfo());
      }
    }

    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize is -1 until first computed; later calls return the cached sum
      // without walking the fields again.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < dishList_.size(); i++) {
        // Each dish costs its tag byte, a varint length and its own size; e.g. a dish of 5 bytes
        // adds 1 + 1 + 5 = 7.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, dishList_.get(i));
      }
      if (submitOrderInfo_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getSubmitOrderInfo());
      }
      // Cached on the instance; builder methods call copyOnWrite before changing a field, so a
      // message that has been measured and handed out is not edited under its cached size.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the library, which makes a fresh instance
     * through NEW_MUTABLE_INSTANCE, fills it through MERGE_FROM_STREAM and freezes it; malformed
     * bytes surface as InvalidProtocolBufferException.
     */
    public static SubmitOrder parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SubmitOrder parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SubmitOrder parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SubmitOrder parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as one message; only InvalidProtocolBufferException is declared,
     * so read failures reach callers in that form.
     */
    public static SubmitOrder parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SubmitOrder parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream; it returns null when the stream is already at its
     * end.
     */
    public static SubmitOrder parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SubmitOrder parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from the coded stream's current position until the end of its input or limit.
     */
    public static SubmitOrder parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SubmitOrder parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Each builder starts from the frozen default instance; the first change copies it, so the
     * default itself is never altered.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SubmitOrder prototype) {
      // Merging into an empty message copies what prototype holds: its dishes are appended to an
      // empty list and its info message is taken as it is.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code SubmitOrderMsg.SubmitOrder}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SubmitOrder, Builder> implements
        // @@protoc_insertion_point(builder_implements:SubmitOrderMsg.SubmitOrder)
        SubmitOrderOrBuilder {
      // Construct using SubmitOrderMsg.SubmitOrder.newBuilder()
      private Builder() {
        // The builder wraps the default instance until copyOnWrite replaces it with a mutable
        // copy.
        super(DEFAULT_INSTANCE);
      }


      /**
       * repeated .GetMenuRespMsg.Dish dishList = 1;
       */
      public List<GetMenuRespMsg.Dish> getDishListList() {
        // Wrapped because the builder's instance list may be modifiable; dishes must be changed
        // through builder methods so copyOnWrite runs first.
        return Collections.unmodifiableList(
            instance.getDishListList());
      }
      /**
       * repeated .GetMenuRespMsg.Dish dishList = 1;
       */
      public int getDishListCount() {
        return instance.getDishListCount();
      }
      /**
       * repeated .GetMenuRespMsg.Dish dishList = 1;
       */
      public GetMenuRespMsg.Dish getDishList(int index) {
        return instance.getDishList(index);
      }
      /**
       * repeated .GetMenuRespMsg.Dish dishList = 1;
       */
      public Builder setDishList(
          int index, GetMenuRespMsg.Dish value) {
        // copyOnWrite must come before the instance setter; otherwise the change would land on the
        // default instance or on a message already built from this builder.
        copyOnWrite();
        instance.setDishList(index, value);
        return this;
      }
      /**
       * repeated .GetMenuRespMsg.Dish dishList = 1;
       */
      public Builder setDishList(
          int index, GetMenuRespMsg.Dish.Builder builderForValue) {
        copyOnWrite();
        instance.setDishList(index, builderForValue);
        return this;
      }
      /**
       * repeated .GetMenuRespMsg.Dish dishList = 1;
       */
      public Builder addDishList(GetMenuRespMsg.Dish value) {
        copyOnWrite();
        instance.addDishList(value);
        return this;
      }
      /**
       * repeated .GetMenuRespMsg.Dish dishList = 1;
       */
      public Builder addDishList(
          int index, GetMenuRespMsg.Dish value) {
        copyOnWrite();
        instance.addDishList(index, value);
        return this;
      }
      /**
       * repeated .GetMenuRespMsg.Dish dishList = 1;
       */
      public Builder addDishList(
          GetMenuRespMsg.Dish.Builder builderForValue) {
        copyOnWrite();
        instance.addDishList(builderForValue);
        return this;
      }
      /**
       * repeated .GetMenuRespMsg.Dish dishList = 1;
       */
      public Builder addDishList(
          int index, GetMenuRespMsg.Dish.Builder builderForValue) {
        copyOnWrite();
        instance.addDishList(index, builderForValue);
        return this;
      }
      /**
       * repeated .GetMenuRespMsg.Dish dishList = 1;
       */
      public Builder addAllDishList(
          Iterable<? extends GetMenuRespMsg.Dish> values) {
        copyOnWrite();
        instance.addAllDishList(values);
        return this;
      }
      /**
       * repeated .GetMenuRespMsg.Dish dishList = 1;
       */
      public Builder clearDishList() {
        copyOnWrite();
        // Replaces the dish list with the shared empty list on the builder's own copy.
        instance.clearDishList();
        return this;
      }
      /**
       * repeated .GetMenuRespMsg.Dish dishList = 1;
       */
      public Builder removeDishList(int index) {
        copyOnWrite();
        instance.removeDishList(index);
        return this;
      }

      /**
       * <code>optional .SubmitOrderMsg.SubmitOrderInfo submitOrderInfo = 2;</code>
       */
      public boolean hasSubmitOrderInfo() {
        return instance.hasSubmitOrderInfo();
      }
      /**
       * <code>optional .SubmitOrderMsg.SubmitOrderInfo submitOrderInfo = 2;</code>
       */
      public SubmitOrderInfo getSubmitOrderInfo() {
        return instance.getSubmitOrderInfo();
      }
      /**
       * <code>optional .SubmitOrderMsg.SubmitOrderInfo submitOrderInfo = 2;</code>
       */
      public Builder setSubmitOrderInfo(SubmitOrderInfo value) {
        copyOnWrite();
        // Throws NullPointerException for null, after the builder has taken its copy; the field is
        // then unchanged.
        instance.setSubmitOrderInfo(value);
        return this;
      }
      /**
       * <code>optional .SubmitOrderMsg.SubmitOrderInfo submitOrderInfo = 2;</code>
       */
      public Builder setSubmitOrderInfo(
          SubmitOrderInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setSubmitOrderInfo(builderForValue);
        return this;
      }
      /**
       * <code>optional .SubmitOrderMsg.SubmitOrderInfo submitOrderInfo = 2;</code>
       */
      public Builder mergeSubmitOrderInfo(SubmitOrderInfo value) {
        copyOnWrite();
        // Merges into the builder's copy using the rules of the private mergeSubmitOrderInfo
        // above.
        instance.mergeSubmitOrderInfo(value);
        return this;
      }
      /**
       * <code>optional .SubmitOrderMsg.SubmitOrderInfo submitOrderInfo = 2;</code>
       */
      public Builder clearSubmitOrderInfo() {  copyOnWrite();
        // Sets the field back to null, so it reads as absent and is not written.
        instance.clearSubmitOrderInfo();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:SubmitOrderMsg.SubmitOrder)
    }
    /**
     * Single entry point the lite library calls for work specific to this type; each case casts
     * arg0 and arg1 according to the operation asked for.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh empty instance, used by parsing and by copyOnWrite as the target of a copy.
          return new SubmitOrder();
        }
        case IS_INITIALIZED: {
          // Returns a non-null value for every call without checking any field, so the message
          // always reports itself as initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the dish list so it cannot change later; the info field is a plain reference
          // that only the private setters replace.
          dishList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          // A builder wrapping the default instance, the same as newBuilder returns.
          return new Builder();
        }
        case VISIT: {
          // The visitor decides the operation, such as equality, hashing or merging, and arg1 is
          // the other message.
          GeneratedMessageLite.Visitor visitor = 
              (GeneratedMessageLite.Visitor) arg0;
          SubmitOrder other = (SubmitOrder) arg1;
          // For a merge the other message's dishes are appended after this one's; e.g. [a] merged
          // with [b, c] gives [a, b, c].
          dishList_= visitor.visitList(
              dishList_, other.dishList_);
          // Under a merge a present nested message is merged into this one, or taken as it is when
          // this field is null.
          submitOrderInfo_ = visitor.visitMessage(
              submitOrderInfo_, other.submitOrderInfo_);
          // Bit fields are combined only for a merge; other visitors leave them alone.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = 
              (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          // Reads one field per pass until the end of input or an end-group tag.
          boolean done = false;
          while (!done) {
            try {
              // readTag returns 0 at the end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped and not kept; skipField returns false on an end-group
                  // tag, which also ends this message.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 with wire type 2, that is 1 shifted left three bits plus 2;
                // each occurrence appends one dish, so entries keep their wire order.
                case 10: {
                  // The list may still be the shared empty list or a frozen one, so it is copied
                  // before the first add.
                  if (!dishList_.isModifiable()) {
                    dishList_ =
                        GeneratedMessageLite.mutableCopy(dishList_);
                  }
                  dishList_.add(
                      input.readMessage(GetMenuRespMsg.Dish.parser(), extensionRegistry));
                  break;
                }
                case 18: {
                  // Tag 18 is field 2; when it occurs more than once, a builder from the earlier
                  // value merges in the later one, so e.g. an earlier orderType 1 and a later
                  // remark both survive.
                  SubmitOrderInfo.Builder subBuilder = null;
                  if (submitOrderInfo_ != null) {
                    subBuilder = submitOrderInfo_.toBuilder();
                  }
                  submitOrderInfo_ = input.readMessage(SubmitOrderInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(submitOrderInfo_);
                    submitOrderInfo_ = subBuilder.buildPartial();
                  }

                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // dynamicMethod cannot throw checked exceptions, so the parse error travels wrapped
              // in a RuntimeException that carries the partly filled message.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Other I/O errors are first turned into InvalidProtocolBufferException with the
              // same text, then wrapped the same way.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // MERGE_FROM_STREAM has no return of its own and falls into this case, so once its loop
        // ends it also returns the default instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the outer test avoids locking once PARSER exists, and the
          // inner test stops two threads from both creating one; volatile makes the assigned
          // parser visible to other threads.
          if (PARSER == null) {     synchronized (SubmitOrder.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any operation not matched above is refused.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:SubmitOrderMsg.SubmitOrder)
    private static final SubmitOrder DEFAULT_INSTANCE;
    static {
      // Created once when the class loads and frozen at once, so builders, parsers and the getter
      // fallback can share it.
      DEFAULT_INSTANCE = new SubmitOrder();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SubmitOrder getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily in the GET_PARSER case; volatile so the double-checked locking there
     * publishes it safely.
     */
    private static volatile Parser<SubmitOrder> PARSER;

    public static Parser<SubmitOrder> parser() {
      // Asks the default instance for its parser, which leads to the GET_PARSER case above.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by SubmitOrderInfo and its Builder, so either can be read through the
   * same calls.
   */
  public interface SubmitOrderInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:SubmitOrderMsg.SubmitOrderInfo)
      MessageLiteOrBuilder {

    /**
     * <code>optional int32 orderSource = 1;</code>
     */
    int getOrderSource();

    /**
     * <code>optional int32 orderType = 2;</code>
     */
    int getOrderType();

    /**
     * <code>optional string remark = 3;</code>
     */
    String getRemark();
    /**
     * <code>optional string remark = 3;</code>
     */
    com.google.protobuf.ByteString
        getRemarkBytes();

    /**
     * <code>optional string deskName = 4;</code>
     */
    String getDeskName();
    /**
     * <code>optional string deskName = 4;</code>
     */
    com.google.protobuf.ByteString
        getDeskNameBytes();

    /**
     * <code>optional int32 deskType = 5;</code>
     */
    int getDeskType();

    /**
     * <code>optional string servingId = 6;</code>
     */
    String getServingId();
    /**
     * <code>optional string servingId = 6;</code>
     */
    com.google.protobuf.ByteString
        getServingIdBytes();

    /**
     * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
     */
    List<GetOrderDetailResultRespMsg.DeskInfo> 
        getDeskInfosList();
    /**
     * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
     */
    GetOrderDetailResultRespMsg.DeskInfo getDeskInfos(int index);
    /**
     * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
     */
    int getDeskInfosCount();

    /**
     * <code>optional string cashUserId = 8;</code>
     */
    String getCashUserId();
    /**
     * <code>optional string cashUserId = 8;</code>
     */
    com.google.protobuf.ByteString
        getCashUserIdBytes();
  }
  /**
   * Protobuf type {@code SubmitOrderMsg.SubmitOrderInfo}
   */
  public  static final class SubmitOrderInfo extends
      GeneratedMessageLite<
        SubmitOrderInfo, SubmitOrderInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:SubmitOrderMsg.SubmitOrderInfo)
      SubmitOrderInfoOrBuilder {
    /**
     * Strings start as "" rather than null, so writeTo, getSerializedSize and VISIT can call
     * isEmpty without null checks; the desk list starts as the shared empty list.
     */
    private SubmitOrderInfo() {
      remark_ = "";
      deskName_ = "";
      servingId_ = "";
      deskInfos_ = emptyProtobufList();
      cashUserId_ = "";
    }
    /**
     * Read and written only in the VISIT case, where a merge ORs in the other message's bits.
     */
    private int bitField0_;
    /**
     * Field 1 as a varint, giving tag 8 (1 shifted left three bits, plus 0).
     */
    public static final int ORDERSOURCE_FIELD_NUMBER = 1;
    /**
     * 0 stands for not set: writeTo omits it and a merge does not copy a 0 over a non-zero value.
     */
    private int orderSource_;
    /**
     * <code>optional int32 orderSource = 1;</code>
     */
    public int getOrderSource() {
      return orderSource_;
    }
    /**
     * <code>optional int32 orderSource = 1;</code>
     */
    private void setOrderSource(int value) {
      
      // Any int is accepted; a negative value takes ten bytes on the wire as an int32 varint.
      orderSource_ = value;
    }
    /**
     * <code>optional int32 orderSource = 1;</code>
     */
    private void clearOrderSource() {
      
      // Setting 0 is the same as never setting it, since 0 is not written.
      orderSource_ = 0;
    }

    /**
     * Field 2 as a varint, giving tag 16.
     */
    public static final int ORDERTYPE_FIELD_NUMBER = 2;
    private int orderType_;
    /**
     * <code>optional int32 orderType = 2;</code>
     */
    public int getOrderType() {
      return orderType_;
    }
    /**
     * <code>optional int32 orderType = 2;</code>
     */
    private void setOrderType(int value) {
      
      orderType_ = value;
    }
    /**
     * <code>optional int32 orderType = 2;</code>
     */
    private void clearOrderType() {
      
      orderType_ = 0;
    }

    /**
     * Field 3, length-delimited, giving tag 26.
     */
    public static final int REMARK_FIELD_NUMBER = 3;
    /**
     * Never null: both setters reject null and parsing stores only decoded strings.
     */
    private String remark_;
    /**
     * <code>optional string remark = 3;</code>
     */
    public String getRemark() {
      return remark_;
    }
    /**
     * <code>optional string remark = 3;</code>
     */
    public com.google.protobuf.ByteString
        getRemarkBytes() {
      // Encodes to UTF-8 on every call and returns a new ByteString; e.g. "ab" gives 2 bytes, and
      // a character such as é gives 2 bytes by itself.
      return com.google.protobuf.ByteString.copyFromUtf8(remark_);
    }
    /**
     * <code>optional string remark = 3;</code>
     */
    private void setRemark(
        String value) {
      // Null is refused before assignment, keeping remark_ non-null for the isEmpty checks.
      if (value == null) {
    throw new NullPointerException();
  }
  
      remark_ = value;
    }
    /**
     * <code>optional string remark = 3;</code>
     */
    private void clearRemark() {
      
      // Resets to the value the constructor gave the default instance, so a cleared remark is
      // skipped by writeTo.
      remark_ = getDefaultInstance().getRemark();
    }
    /**
     * <code>optional string remark = 3;</code>
     */
    private void setRemarkBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before decoding, so no malformed sequence is silently
  // replaced in the stored string.
  checkByteStringIsUtf8(value);
      
      remark_ = value.toStringUtf8();
    }

    /**
     * Field 4, length-delimited, giving tag 34.
     */
    public static final int DESKNAME_FIELD_NUMBER = 4;
    private String deskName_;
    /**
     * <code>optional string deskName = 4;</code>
     */
    public String getDeskName() {
      return deskName_;
    }
    /**
     * <code>optional string deskName = 4;</code>
     */
    public com.google.protobuf.ByteString
        getDeskNameBytes() {
      // Encodes to UTF-8 on every call, as getRemarkBytes does.
      return com.google.protobuf.ByteString.copyFromUtf8(deskName_);
    }
    /**
     * <code>optional string deskName = 4;</code>
     */
    private void setDeskName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      deskName_ = value;
    }
    /**
     * <code>optional string deskName = 4;</code>
     */
    private void clearDeskName() {
      
      // Resets to the default instance's value, so the desk name is no longer written.
      deskName_ = getDefaultInstance().getDeskName();
    }
    /**
     * <code>optional string deskName = 4;</code>
     */
    private void setDeskNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Validates UTF-8 before decoding, as setRemarkBytes does.
  checkByteStringIsUtf8(value);
      
      deskName_ = value.toStringUtf8();
    }

    /**
     * Field 5 as a varint, giving tag 40.
     */
    public static final int DESKTYPE_FIELD_NUMBER = 5;
    private int deskType_;
    /**
     * <code>optional int32 deskType = 5;</code>
     */
    public int getDeskType() {
      return deskType_;
    }
    /**
     * <code>optional int32 deskType = 5;</code>
     */
    private void setDeskType(int value) {
      
      deskType_ = value;
    }
    /**
     * <code>optional int32 deskType = 5;</code>
     */
    private void clearDeskType() {
      
      deskType_ = 0;
    }

    /**
     * Field 6, length-delimited, giving tag 50.
     */
    public static final int SERVINGID_FIELD_NUMBER = 6;
    private String servingId_;
    /**
     * <code>optional string servingId = 6;</code>
     */
    public String getServingId() {
      return servingId_;
    }
    /**
     * <code>optional string servingId = 6;</code>
     */
    public com.google.protobuf.ByteString
        getServingIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(servingId_);
    }
    /**
     * <code>optional string servingId = 6;</code>
     */
    private void setServingId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      servingId_ = value;
    }
    /**
     * <code>optional string servingId = 6;</code>
     */
    private void clearServingId() {
      
      // Resets to the default instance's value, so the field is no longer written.
      servingId_ = getDefaultInstance().getServingId();
    }
    /**
     * <code>optional string servingId = 6;</code>
     */
    private void setServingIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Validates UTF-8 before decoding, as the other byte setters do.
  checkByteStringIsUtf8(value);
      
      servingId_ = value.toStringUtf8();
    }

    /**
     * Field 7, length-delimited messages, giving tag 58.
     */
    public static final int DESKINFOS_FIELD_NUMBER = 7;
    /**
     * Same mutability rule as the dish list: frozen by makeImmutable, copied by
     * ensureDeskInfosIsMutable before any change.
     */
    private Internal.ProtobufList<GetOrderDetailResultRespMsg.DeskInfo> deskInfos_;
    /**
     * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
     */
    public List<GetOrderDetailResultRespMsg.DeskInfo> getDeskInfosList() {
      // Returns the internal list, not a copy; on a built message it is frozen.
      return deskInfos_;
    }
    /**
     * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
     */
    public List<? extends GetOrderDetailResultRespMsg.DeskInfoOrBuilder> 
        getDeskInfosOrBuilderList() {
      return deskInfos_;
    }
    /**
     * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
     */
    public int getDeskInfosCount() {
      return deskInfos_.size();
    }
    /**
     * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
     */
    public GetOrderDetailResultRespMsg.DeskInfo getDeskInfos(int index) {
      return deskInfos_.get(index);
    }
    /**
     * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
     */
    public GetOrderDetailResultRespMsg.DeskInfoOrBuilder getDeskInfosOrBuilder(
        int index) {
      return deskInfos_.get(index);
    }
    /**
     * Copies only when the list is not modifiable, so a run of changes on one instance costs at
     * most one copy.
     */
    private void ensureDeskInfosIsMutable() {
      if (!deskInfos_.isModifiable()) {
        deskInfos_ = GeneratedMessageLite.mutableCopy(deskInfos_);
      }
    }
    /**
     * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
     */
    private void setDeskInfos(
        int index, GetOrderDetailResultRespMsg.DeskInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDeskInfosIsMutable();
      // Replaces an existing slot; index must be below the current count.
      deskInfos_.set(index, value);
    }
    /**
     * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
     */
    private void setDeskInfos(
        int index, GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
      ensureDeskInfosIsMutable();
      deskInfos_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
     */
    private void addDeskInfos(GetOrderDetailResultRespMsg.DeskInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDeskInfosIsMutable();
      deskInfos_.add(value);
    }
    /**
     * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
     */
    private void addDeskInfos(
        int index, GetOrderDetailResultRespMsg.DeskInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDeskInfosIsMutable();
      // Inserts and shifts later entries up one; index may equal the count to append.
      deskInfos_.add(index, value);
    }
    /**
     * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
     */
    private void addDeskInfos(
        GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
      ensureDeskInfosIsMutable();
      deskInfos_.add(builderForValue.build());
    }
    /**
     * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
     */
    private void addDeskInfos(
        int index, GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
      ensureDeskInfosIsMutable();
      deskInfos_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
     */
    private void addAllDeskInfos(
        Iterable<? extends GetOrderDetailResultRespMsg.DeskInfo> values) {
      ensureDeskInfosIsMutable();
      // Appends each element of values in iteration order after the list has been made mutable.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, deskInfos_);
    }
    /**
     * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
     */
    private void clearDeskInfos() {
      // Swaps in the shared empty list rather than clearing in place, so a frozen list is never
      // modified.
      deskInfos_ = emptyProtobufList();
    }
    /**
     * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
     */
    private void removeDeskInfos(int index) {
      ensureDeskInfosIsMutable();
      // Removes the entry at index and shifts later ones down one.
      deskInfos_.remove(index);
    }

    /**
     * Field 8, length-delimited, giving tag 66.
     */
    public static final int CASHUSERID_FIELD_NUMBER = 8;
    private String cashUserId_;
    /**
     * <code>optional string cashUserId = 8;</code>
     */
    public String getCashUserId() {
      return cashUserId_;
    }
    /**
     * <code>optional string cashUserId = 8;</code>
     */
    public com.google.protobuf.ByteString
        getCashUserIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(cashUserId_);
    }
    /**
     * <code>optional string cashUserId = 8;</code>
     */
    private void setCashUserId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      cashUserId_ = value;
    }
    /**
     * <code>optional string cashUserId = 8;</code>
     */
    private void clearCashUserId() {
      
      cashUserId_ = getDefaultInstance().getCashUserId();
    }
    /**
     * <code>optional string cashUserId = 8;</code>
     */
    private void setCashUserIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Validates UTF-8 before decoding, as the other byte setters do.
  checkByteStringIsUtf8(value);
      
      cashUserId_ = value.toStringUtf8();
    }

    /**
     * Writes fields in field-number order, skipping each int equal to 0 and each empty string, so
     * a message with every field at its default writes zero bytes.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      if (orderSource_ != 0) {
        output.writeInt32(1, orderSource_);
      }
      if (orderType_ != 0) {
        output.writeInt32(2, orderType_);
      }
      if (!remark_.isEmpty()) {
        // getRemark returns remark_ itself, so this writes the value just tested as non-empty.
        output.writeString(3, getRemark());
      }
      if (!deskName_.isEmpty()) {
        output.writeString(4, getDeskName());
      }
      if (deskType_ != 0) {
        output.writeInt32(5, deskType_);
      }
      if (!servingId_.isEmpty()) {
        output.writeString(6, getServingId());
      }
      for (int i = 0; i < deskInfos_.size(); i++) {
        // Each desk entry is written as its own field 7 record, in list order.
        output.writeMessage(7, deskInfos_.get(i));
      }
      if (!cashUserId_.isEmpty()) {
        output.writeString(8, getCashUserId());
      }
    }

    @Override
    public int getSerializedSize() {
      // -1 means not yet computed; otherwise the cached sum is returned at once.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (orderSource_ != 0) {
        // e.g. orderSource 3 costs 1 tag byte plus 1 value byte, 2 in all; orderSource -1 costs 1
        // + 10 = 11.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, orderSource_);
      }
      if (orderType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, orderType_);
      }
      if (!remark_.isEmpty()) {
        // Tag, varint length, then the UTF-8 bytes: remark "ab" costs 1 + 1 + 2 = 4.
        size += com.google.protobuf.CodedOutputStream.computeStringSize(3, getRemark());
      }
      if (!deskName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getDeskName());
      }
      if (deskType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, deskType_);
      }
      if (!servingId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream.computeStringSize(6, getServingId());
      }
      for (int i = 0; i < deskInfos_.size(); i++) {
        // Each desk entry adds its tag, length prefix and own size, matching the loop in writeTo.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, deskInfos_.get(i));
      }
      if (!cashUserId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream.computeStringSize(8, getCashUserId());
      }
      // Cached on the instance; builder changes go through copyOnWrite, so a measured message
      // handed out is not edited afterwards.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Like SubmitOrder's overloads, each parseFrom hands DEFAULT_INSTANCE to the library, which
     * fills a fresh instance through MERGE_FROM_STREAM.
     */
    public static SubmitOrderInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SubmitOrderInfo parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SubmitOrderInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SubmitOrderInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SubmitOrderInfo parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SubmitOrderInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes, so several messages can share one
     * stream; returns null when the stream is already at its end.
     */
    public static SubmitOrderInfo parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SubmitOrderInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SubmitOrderInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SubmitOrderInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Each builder starts from the frozen default instance and copies it on first change.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SubmitOrderInfo prototype) {
      // A merge copies each non-zero int and non-empty string of prototype and appends its desk
      // entries, which yields an equal message because the starting values are all defaults.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code SubmitOrderMsg.SubmitOrderInfo}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SubmitOrderInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:SubmitOrderMsg.SubmitOrderInfo)
        SubmitOrderInfoOrBuilder {
      // Construct using SubmitOrderMsg.SubmitOrderInfo.newBuilder()
      private Builder() {
        // Wraps the default instance until copyOnWrite replaces it with a mutable copy.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int32 orderSource = 1;</code>
       */
      public int getOrderSource() {
        return instance.getOrderSource();
      }
      /**
       * <code>optional int32 orderSource = 1;</code>
       */
      public Builder setOrderSource(int value) {
        copyOnWrite();
        // copyOnWrite runs first so the value lands on the builder's own copy, never on the
        // default or an already built message.
        instance.setOrderSource(value);
        return this;
      }
      /**
       * <code>optional int32 orderSource = 1;</code>
       */
      public Builder clearOrderSource() {
        copyOnWrite();
        instance.clearOrderSource();
        return this;
      }

      /**
       * <code>optional int32 orderType = 2;</code>
       */
      public int getOrderType() {
        return instance.getOrderType();
      }
      /**
       * <code>optional int32 orderType = 2;</code>
       */
      public Builder setOrderType(int value) {
        copyOnWrite();
        instance.setOrderType(value);
        return this;
      }
      /**
       * <code>optional int32 orderType = 2;</code>
       */
      public Builder clearOrderType() {
        copyOnWrite();
        instance.clearOrderType();
        return this;
      }

      /**
       * <code>optional string remark = 3;</code>
       */
      public String getRemark() {
        return instance.getRemark();
      }
      /**
       * <code>optional string remark = 3;</code>
       */
      public com.google.protobuf.ByteString
          getRemarkBytes() {
        return instance.getRemarkBytes();
      }
      /**
       * <code>optional string remark = 3;</code>
       */
      public Builder setRemark(
          String value) {
        copyOnWrite();
        instance.setRemark(value);
        return this;
      }
      /**
       * <code>optional string remark = 3;</code>
       */
      public Builder clearRemark() {
        copyOnWrite();
        instance.clearRemark();
        return this;
      }
      /**
       * <code>optional string remark = 3;</code>
       */
      public Builder setRemarkBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // If the bytes are not valid UTF-8 the exception is thrown before assignment, so the
        // builder's remark stays as it was.
        instance.setRemarkBytes(value);
        return this;
      }

      /**
       * <code>optional string deskName = 4;</code>
       */
      public String getDeskName() {
        return instance.getDeskName();
      }
      /**
       * <code>optional string deskName = 4;</code>
       */
      public com.google.protobuf.ByteString
          getDeskNameBytes() {
        return instance.getDeskNameBytes();
      }
      /**
       * <code>optional string deskName = 4;</code>
       */
      public Builder setDeskName(
          String value) {
        copyOnWrite();
        instance.setDeskName(value);
        return this;
      }
      /**
       * <code>optional string deskName = 4;</code>
       */
      public Builder clearDeskName() {
        copyOnWrite();
        instance.clearDeskName();
        return this;
      }
      /**
       * <code>optional string deskName = 4;</code>
       */
      public Builder setDeskNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeskNameBytes(value);
        return this;
      }

      /**
       * <code>optional int32 deskType = 5;</code>
       */
      public int getDeskType() {
        return instance.getDeskType();
      }
      /**
       * <code>optional int32 deskType = 5;</code>
       */
      public Builder setDeskType(int value) {
        copyOnWrite();
        instance.setDeskType(value);
        return this;
      }
      /**
       * <code>optional int32 deskType = 5;</code>
       */
      public Builder clearDeskType() {
        copyOnWrite();
        instance.clearDeskType();
        return this;
      }

      /**
       * <code>optional string servingId = 6;</code>
       */
      public String getServingId() {
        return instance.getServingId();
      }
      /**
       * <code>optional string servingId = 6;</code>
       */
      public com.google.protobuf.ByteString
          getServingIdBytes() {
        return instance.getServingIdBytes();
      }
      /**
       * <code>optional string servingId = 6;</code>
       */
      public Builder setServingId(
          String value) {
        copyOnWrite();
        instance.setServingId(value);
        return this;
      }
      /**
       * <code>optional string servingId = 6;</code>
       */
      public Builder clearServingId() {
        copyOnWrite();
        instance.clearServingId();
        return this;
      }
      /**
       * <code>optional string servingId = 6;</code>
       */
      public Builder setServingIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setServingIdBytes(value);
        return this;
      }

      /**
       * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
       */
      public List<GetOrderDetailResultRespMsg.DeskInfo> getDeskInfosList() {
        // Wrapped because the builder's list may be modifiable; desk entries must be changed
        // through builder methods so copyOnWrite runs first.
        return Collections.unmodifiableList(
            instance.getDeskInfosList());
      }
      /**
       * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
       */
      public int getDeskInfosCount() {
        return instance.getDeskInfosCount();
      }
      /**
       * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
       */
      public GetOrderDetailResultRespMsg.DeskInfo getDeskInfos(int index) {
        return instance.getDeskInfos(index);
      }
      /**
       * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
       */
      public Builder setDeskInfos(
          int index, GetOrderDetailResultRespMsg.DeskInfo value) {
        copyOnWrite();
        instance.setDeskInfos(index, value);
        return this;
      }
      /**
       * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
       */
      public Builder setDeskInfos(
          int index, GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setDeskInfos(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
       */
      public Builder addDeskInfos(GetOrderDetailResultRespMsg.DeskInfo value) {
        copyOnWrite();
        instance.addDeskInfos(value);
        return this;
      }
      /**
       * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
       */
      public Builder addDeskInfos(
          int index, GetOrderDetailResultRespMsg.DeskInfo value) {
        copyOnWrite();
        instance.addDeskInfos(index, value);
        return this;
      }
      /**
       * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
       */
      public Builder addDeskInfos(
          GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addDeskInfos(builderForValue);
        return this;
      }
      /**
       * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
       */
      public Builder addDeskInfos(
          int index, GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addDeskInfos(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
       */
      public Builder addAllDeskInfos(
          Iterable<? extends GetOrderDetailResultRespMsg.DeskInfo> values) {
        copyOnWrite();
        instance.addAllDeskInfos(values);
        return this;
      }
      /**
       * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
       */
      public Builder clearDeskInfos() {
        copyOnWrite();
        instance.clearDeskInfos();
        return this;
      }
      /**
       * <code>repeated .GetOrderDetailResultRespMsg.DeskInfo deskInfos = 7;</code>
       */
      public Builder removeDeskInfos(int index) {
        copyOnWrite();
        instance.removeDeskInfos(index);
        return this;
      }

      /**
       * <code>optional string cashUserId = 8;</code>
       */
      public String getCashUserId() {
        return instance.getCashUserId();
      }
      /**
       * <code>optional string cashUserId = 8;</code>
       */
      public com.google.protobuf.ByteString
          getCashUserIdBytes() {
        return instance.getCashUserIdBytes();
      }
      /**
       * <code>optional string cashUserId = 8;</code>
       */
      public Builder setCashUserId(
          String value) {
        copyOnWrite();
        instance.setCashUserId(value);
        return this;
      }
      /**
       * <code>optional string cashUserId = 8;</code>
       */
      public Builder clearCashUserId() {
        copyOnWrite();
        instance.clearCashUserId();
        return this;
      }
      /**
       * <code>optional string cashUserId = 8;</code>
       */
      public Builder setCashUserIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCashUserIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:SubmitOrderMsg.SubmitOrderInfo)
    }
    /**
     * Same dispatch as in SubmitOrder, with cases for each of the eight fields of this message.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh empty instance, used by parsing and by copyOnWrite.
          return new SubmitOrderInfo();
        }
        case IS_INITIALIZED: {
          // Returns a non-null value for every call without checking any field, so the message
          // always reports itself as initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // deskInfos_ is the only list, so it is the only field that needs freezing.
          deskInfos_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = 
              (GeneratedMessageLite.Visitor) arg0;
          SubmitOrderInfo other = (SubmitOrderInfo) arg1;
          // For a merge visitInt keeps this value unless the other is non-zero; e.g. this 1 and
          // other 0 stays 1, while this 1 and other 4 becomes 4.
          orderSource_ = visitor.visitInt(orderSource_ != 0,
              orderSource_, other.orderSource_ != 0, other.orderSource_);
          orderType_ = visitor.visitInt(orderType_ != 0,
              orderType_, other.orderType_ != 0, other.orderType_);
          // Strings follow the same rule as ints, with non-empty standing for set: a non-empty
          // other value replaces this one.
          remark_ = visitor.visitString(
              !remark_.isEmpty(), remark_,
              !other.remark_.isEmpty(), other.remark_);
          deskName_ = visitor.visitString(
              !deskName_.isEmpty(), deskName_,
              !other.deskName_.isEmpty(), other.deskName_);
          deskType_ = visitor.visitInt(deskType_ != 0,
              deskType_, other.deskType_ != 0, other.deskType_);
          servingId_ = visitor.visitString(
              !servingId_.isEmpty(), servingId_,
              !other.servingId_.isEmpty(), other.servingId_);
          // For a merge the other message's desk entries are appended after this one's.
          deskInfos_= visitor.visitList(
              deskInfos_, other.deskInfos_);
          cashUserId_ = visitor.visitString(
              !cashUserId_.isEmpty(), cashUserId_,
              !other.cashUserId_.isEmpty(), other.cashUserId_);
          // Bit fields are combined only for a merge.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = 
              (com.google.protobuf.CodedInputStream) arg0;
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
                  // Unknown tags are skipped and not kept; an end-group tag also ends this
                  // message.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 as a varint; a later occurrence of the same scalar field
                // overwrites an earlier one, so the last value on the wire wins.
                case 8: {
                  orderSource_ = input.readInt32();
                  break;
                }
                case 16: {
                  orderType_ = input.readInt32();
                  break;
                }
                case 26: {
                  // Tag 26 is field 3; readStringRequireUtf8 fails the parse on invalid UTF-8
                  // instead of storing a damaged string.
                  String s = input.readStringRequireUtf8();

                  remark_ = s;
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();

                  deskName_ = s;
                  break;
                }
                case 40: {
                  // Tag 40 is field 5 as a varint; the last occurrence wins.
                  deskType_ = input.readInt32();
                  break;
                }
                case 50: {
                  String s = input.readStringRequireUtf8();

                  servingId_ = s;
                  break;
                }
                case 58: {
                  // The list may still be shared or frozen, so it is copied before the first add.
                  if (!deskInfos_.isModifiable()) {
                    deskInfos_ =
                        GeneratedMessageLite.mutableCopy(deskInfos_);
                  }
                  // Tag 58 is field 7; each occurrence appends one desk entry, keeping wire order.
                  deskInfos_.add(
                      input.readMessage(GetOrderDetailResultRespMsg.DeskInfo.parser(), extensionRegistry));
                  break;
                }
                case 66: {
                  String s = input.readStringRequireUtf8();

                  cashUserId_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Checked exceptions cannot leave dynamicMethod, so the error travels in a
              // RuntimeException that carries the partly filled message.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // The stream case falls into this one and returns the default instance once its loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the class, with the volatile field publishing the parser to
          // other threads.
          if (PARSER == null) {     synchronized (SubmitOrderInfo.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any operation not matched above is refused.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:SubmitOrderMsg.SubmitOrderInfo)
    private static final SubmitOrderInfo DEFAULT_INSTANCE;
    static {
      // Created once at class load and frozen at once, so builders, parsers and getters can share
      // it.
      DEFAULT_INSTANCE = new SubmitOrderInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SubmitOrderInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SubmitOrderInfo> PARSER;

    public static Parser<SubmitOrderInfo> parser() {
      // Asks the default instance for its parser, which leads to the GET_PARSER case.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  // @@protoc_insertion_point(outer_class_scope)
}

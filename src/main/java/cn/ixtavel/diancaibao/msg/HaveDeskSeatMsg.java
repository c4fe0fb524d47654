/*
 * Defines a protobuf-lite message for a desk-seat record: an order id, a desk number, an integer
 * desk type, a repeated list of DeskInfo entries and a change-desk flag, plus its builder. Callers
 * change values only through Builder, which copies its instance on write and then calls the
 * private mutators of HaveDeskSeat. writeTo and getSerializedSize emit only fields that differ
 * from their defaults, and every parseFrom overload hands DEFAULT_INSTANCE to
 * GeneratedMessageLite, which reads tags through dynamicMethod. The frozen DEFAULT_INSTANCE is
 * shared by builders, parsing, default lookups and the lazily created PARSER.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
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
 * Holder class only: it has a private constructor and exposes the message, its builder and the
 * read-only interface as nested types.
 */
public final class HaveDeskSeatMsg {
   private HaveDeskSeatMsg() {
   }

   /**
    * No extensions are declared in this holder, so there is nothing to add to the registry and the
    * call has no effect.
    */
   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   /**
    * Read-only view shared by the immutable message and its Builder, so code that only reads can
    * accept either one.
    */
   public interface HaveDeskSeatOrBuilder extends MessageLiteOrBuilder {
      String getOrderId();

      ByteString getOrderIdBytes();

      String getDeskNo();

      ByteString getDeskNoBytes();

      int getDeskType();

      /**
       * Entries keep insertion order, which is also the order in which they are written and read
       * back.
       */
      List<GetOrderDetailResultRespMsg.DeskInfo> getDeskInfoListList();

      GetOrderDetailResultRespMsg.DeskInfo getDeskInfoList(int index);

      int getDeskInfoListCount();

      boolean getIsChangeDesk();
   }

   public static final class HaveDeskSeat extends GeneratedMessageLite<HaveDeskSeatMsg.HaveDeskSeat, HaveDeskSeatMsg.HaveDeskSeat.Builder> implements HaveDeskSeatMsg.HaveDeskSeatOrBuilder {
      /**
       * Only touched during a merge, where the other message's bits are OR-ed in; no field
       * accessor reads it.
       */
      private int bitField0_;
      public static final int ORDERID_FIELD_NUMBER = 1;
      private String orderId_ = "";
      public static final int DESKNO_FIELD_NUMBER = 2;
      private String deskNo_ = "";
      public static final int DESKTYPE_FIELD_NUMBER = 3;
      private int deskType_;
      public static final int DESKINFOLIST_FIELD_NUMBER = 4;
      /**
       * Starts as the shared immutable empty list; any method that changes it must first swap in a
       * mutable copy through ensureDeskInfoListIsMutable.
       */
      private Internal.ProtobufList<GetOrderDetailResultRespMsg.DeskInfo> deskInfoList_ = emptyProtobufList();
      public static final int ISCHANGEDESK_FIELD_NUMBER = 5;
      private boolean isChangeDesk_;
      /**
       * Every field holds its default value here, so it serves as the template for builders and
       * parsers and as what getDefaultInstance returns.
       */
      private static final HaveDeskSeatMsg.HaveDeskSeat DEFAULT_INSTANCE = new HaveDeskSeatMsg.HaveDeskSeat();
      /**
       * Volatile so that the double-checked lazy creation in dynamicMethod publishes a fully built
       * parser to other threads.
       */
      private static volatile Parser<HaveDeskSeatMsg.HaveDeskSeat> PARSER;

      private HaveDeskSeat() {
      }

      public String getOrderId() {
         return this.orderId_;
      }

      /**
       * Encodes the string to UTF-8 again on each call; nothing is cached between calls.
       */
      public ByteString getOrderIdBytes() {
         return ByteString.copyFromUtf8(this.orderId_);
      }

      /**
       * All mutators are private and reachable only through Builder, which calls copyOnWrite first
       * so an already built message never changes.
       */
      private void setOrderId(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.orderId_ = value;
         }
      }

      /**
       * Reads the default instance rather than assigning a literal, so it resets to exactly the
       * value used when the field is absent on the wire.
       */
      private void clearOrderId() {
         this.orderId_ = getDefaultInstance().getOrderId();
      }

      private void setOrderIdBytes(ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            // Bytes that are not valid UTF-8 are rejected here, before the field is assigned, so
            // orderId_ keeps its old value on failure.
            this.checkByteStringIsUtf8(value);
            this.orderId_ = value.toStringUtf8();
         }
      }

      public String getDeskNo() {
         return this.deskNo_;
      }

      public ByteString getDeskNoBytes() {
         return ByteString.copyFromUtf8(this.deskNo_);
      }

      private void setDeskNo(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.deskNo_ = value;
         }
      }

      private void clearDeskNo() {
         this.deskNo_ = getDefaultInstance().getDeskNo();
      }

      /**
       * Same validation as setOrderIdBytes: the UTF-8 check runs first, so invalid bytes leave
       * deskNo_ unchanged.
       */
      private void setDeskNoBytes(ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.checkByteStringIsUtf8(value);
            this.deskNo_ = value.toStringUtf8();
         }
      }

      public int getDeskType() {
         return this.deskType_;
      }

      private void setDeskType(int value) {
         this.deskType_ = value;
      }

      private void clearDeskType() {
         // Zero is the default, so after this call writeTo leaves field 3 out entirely.
         this.deskType_ = 0;
      }

      public List<GetOrderDetailResultRespMsg.DeskInfo> getDeskInfoListList() {
         return this.deskInfoList_;
      }

      /**
       * Returns the same list object as getDeskInfoListList, typed as the read-only interface
       * view.
       */
      public List<? extends GetOrderDetailResultRespMsg.DeskInfoOrBuilder> getDeskInfoListOrBuilderList() {
         return this.deskInfoList_;
      }

      public int getDeskInfoListCount() {
         return this.deskInfoList_.size();
      }

      /**
       * Throws IndexOutOfBoundsException for an index outside 0 to count minus 1, as the backing
       * list does.
       */
      public GetOrderDetailResultRespMsg.DeskInfo getDeskInfoList(int index) {
         return this.deskInfoList_.get(index);
      }

      public GetOrderDetailResultRespMsg.DeskInfoOrBuilder getDeskInfoListOrBuilder(int index) {
         return this.deskInfoList_.get(index);
      }

      /**
       * After MAKE_IMMUTABLE, or while it is still the shared empty list, the list refuses
       * changes; copying it here keeps those frozen lists untouched.
       */
      private void ensureDeskInfoListIsMutable() {
         if (!this.deskInfoList_.isModifiable()) {
            this.deskInfoList_ = GeneratedMessageLite.mutableCopy(this.deskInfoList_);
         }

      }

      private void setDeskInfoList(int index, GetOrderDetailResultRespMsg.DeskInfo value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.ensureDeskInfoListIsMutable();
            this.deskInfoList_.set(index, value);
         }
      }

      /**
       * Builds the nested message at call time, so later edits to builderForValue do not reach
       * this list.
       */
      private void setDeskInfoList(int index, GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
         this.ensureDeskInfoListIsMutable();
         this.deskInfoList_.set(index, builderForValue.build());
      }

      private void addDeskInfoList(GetOrderDetailResultRespMsg.DeskInfo value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.ensureDeskInfoListIsMutable();
            this.deskInfoList_.add(value);
         }
      }

      /**
       * Inserts before the given index, shifting later entries up; an index equal to the size
       * appends.
       */
      private void addDeskInfoList(int index, GetOrderDetailResultRespMsg.DeskInfo value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.ensureDeskInfoListIsMutable();
            this.deskInfoList_.add(index, value);
         }
      }

      private void addDeskInfoList(GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
         this.ensureDeskInfoListIsMutable();
         this.deskInfoList_.add(builderForValue.build());
      }

      private void addDeskInfoList(int index, GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
         this.ensureDeskInfoListIsMutable();
         this.deskInfoList_.add(index, builderForValue.build());
      }

      /**
       * Made mutable first because the library helper appends into the list passed to it.
       */
      private void addAllDeskInfoList(Iterable<? extends GetOrderDetailResultRespMsg.DeskInfo> values) {
         this.ensureDeskInfoListIsMutable();
         com.google.protobuf.AbstractMessageLite.addAll(values, this.deskInfoList_);
      }

      /**
       * Swaps in the shared empty list instead of clearing in place, so a list still held by an
       * earlier build is not emptied.
       */
      private void clearDeskInfoList() {
         this.deskInfoList_ = emptyProtobufList();
      }

      /**
       * Indices of later entries shift down by one after removal.
       */
      private void removeDeskInfoList(int index) {
         this.ensureDeskInfoListIsMutable();
         this.deskInfoList_.remove(index);
      }

      public boolean getIsChangeDesk() {
         return this.isChangeDesk_;
      }

      private void setIsChangeDesk(boolean value) {
         this.isChangeDesk_ = value;
      }

      private void clearIsChangeDesk() {
         this.isChangeDesk_ = false;
      }

      /**
       * Fields are written in field-number order, and a field at its default (empty string, 0 or
       * false) is skipped, so a message with all defaults writes zero bytes.
       */
      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.orderId_.isEmpty()) {
            output.writeString(1, this.getOrderId());
         }

         if (!this.deskNo_.isEmpty()) {
            output.writeString(2, this.getDeskNo());
         }

         if (this.deskType_ != 0) {
            output.writeInt32(3, this.deskType_);
         }

         // Each entry is written as its own length-delimited field 4, one per element, rather than
         // as a single packed block.
         for(int i = 0; i < this.deskInfoList_.size(); ++i) {
            output.writeMessage(4, this.deskInfoList_.get(i));
         }

         if (this.isChangeDesk_) {
            output.writeBool(5, this.isChangeDesk_);
         }

      }

      /**
       * The result must match exactly what writeTo writes, since both use the same skip-if-default
       * rules and field order.
       */
      public int getSerializedSize() {
         // A value of -1 means not yet computed; once set it is returned unchanged, which relies
         // on the message staying immutable after it is built.
         int size = this.memoizedSerializedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            // For example, orderId "A1" adds computeStringSize(1, "A1") = 1 tag byte + 1 length
            // byte + 2 data bytes = 4.
            if (!this.orderId_.isEmpty()) {
               size += CodedOutputStream.computeStringSize(1, this.getOrderId());
            }

            if (!this.deskNo_.isEmpty()) {
               size += CodedOutputStream.computeStringSize(2, this.getDeskNo());
            }

            if (this.deskType_ != 0) {
               size += CodedOutputStream.computeInt32Size(3, this.deskType_);
            }

            for(int i = 0; i < this.deskInfoList_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(4, this.deskInfoList_.get(i));
            }

            if (this.isChangeDesk_) {
               size += CodedOutputStream.computeBoolSize(5, this.isChangeDesk_);
            }

            this.memoizedSerializedSize = size;
            return size;
         }
      }

      /**
       * Every parseFrom overload fills a new message starting from DEFAULT_INSTANCE and throws
       * InvalidProtocolBufferException on malformed input.
       */
      public static HaveDeskSeatMsg.HaveDeskSeat parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static HaveDeskSeatMsg.HaveDeskSeat parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static HaveDeskSeatMsg.HaveDeskSeat parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static HaveDeskSeatMsg.HaveDeskSeat parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static HaveDeskSeatMsg.HaveDeskSeat parseFrom(InputStream input) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static HaveDeskSeatMsg.HaveDeskSeat parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      /**
       * Reads a varint length prefix first and then exactly that many bytes, so several messages
       * can be read one after another from one stream.
       */
      public static HaveDeskSeatMsg.HaveDeskSeat parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static HaveDeskSeatMsg.HaveDeskSeat parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static HaveDeskSeatMsg.HaveDeskSeat parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static HaveDeskSeatMsg.HaveDeskSeat parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      /**
       * Starts from the all-default message; the Builder's first mutation triggers copyOnWrite
       * before anything is changed.
       */
      public static HaveDeskSeatMsg.HaveDeskSeat.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      /**
       * Merges prototype over the defaults: non-default scalars are copied over and the DeskInfo
       * entries are appended.
       */
      public static HaveDeskSeatMsg.HaveDeskSeat.Builder newBuilder(HaveDeskSeatMsg.HaveDeskSeat prototype) {
         return ((HaveDeskSeatMsg.HaveDeskSeat.Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
      }

      /**
       * Single dispatch point that GeneratedMessageLite calls for instance creation, freezing,
       * merging, stream parsing and parser lookup.
       */
      protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
         switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new HaveDeskSeatMsg.HaveDeskSeat();
         // Returns a non-null value, which reports the message as initialized; none of its fields
         // is required.
         case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
         // Only the repeated field holds mutable state that needs freezing; strings, ints and
         // booleans are already safe to share.
         case MAKE_IMMUTABLE:
            this.deskInfoList_.makeImmutable();
            return null;
         case NEW_BUILDER:
            return new HaveDeskSeatMsg.HaveDeskSeat.Builder();
         // Used for merging: for each scalar, a non-default value in other replaces this one; for
         // example, deskType 2 merged with other deskType 0 stays 2, and with other 5 becomes 5.
         case VISIT:
            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
            HaveDeskSeatMsg.HaveDeskSeat other = (HaveDeskSeatMsg.HaveDeskSeat)arg1;
            this.orderId_ = visitor.visitString(!this.orderId_.isEmpty(), this.orderId_, !other.orderId_.isEmpty(), other.orderId_);
            this.deskNo_ = visitor.visitString(!this.deskNo_.isEmpty(), this.deskNo_, !other.deskNo_.isEmpty(), other.deskNo_);
            this.deskType_ = visitor.visitInt(this.deskType_ != 0, this.deskType_, other.deskType_ != 0, other.deskType_);
            // Under a merge the visitor joins the two lists, keeping this message's entries first.
            this.deskInfoList_ = visitor.visitList(this.deskInfoList_, other.deskInfoList_);
            // The flag doubles as its own presence marker, so a merge can only turn it on and
            // never turns it off.
            this.isChangeDesk_ = visitor.visitBoolean(this.isChangeDesk_, this.isChangeDesk_, other.isChangeDesk_, other.isChangeDesk_);
            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
               this.bitField0_ |= other.bitField0_;
            }

            return this;
         case MERGE_FROM_STREAM:
            CodedInputStream input = (CodedInputStream)arg0;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
            // Reads tags until end of input (tag 0) or an end-group tag that skipField reports,
            // filling this instance as it goes.
            boolean done = false;

            while(!done) {
               try {
                  // Each tag is fieldNumber * 8 + wireType: 10 = 1*8+2 and 18 = 2*8+2 for the
                  // strings, 24 = 3*8+0 for the int, 34 = 4*8+2 for nested messages, 40 = 5*8+0
                  // for the bool.
                  int tag = input.readTag();
                  boolean unknownField;
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     // Strings are checked as UTF-8 while reading, so invalid bytes end the parse
                     // with an exception.
                     this.orderId_ = input.readStringRequireUtf8();
                     break;
                  case 18:
                     this.deskNo_ = input.readStringRequireUtf8();
                     break;
                  case 24:
                     // A repeated tag overwrites the earlier value, so the last occurrence in the
                     // input wins.
                     this.deskType_ = input.readInt32();
                     break;
                  case 34:
                     // The list may still be the shared immutable empty list or a frozen one, so
                     // it is copied before the first add.
                     if (!this.deskInfoList_.isModifiable()) {
                        this.deskInfoList_ = GeneratedMessageLite.mutableCopy(this.deskInfoList_);
                     }

                     this.deskInfoList_.add(input.readMessage(GetOrderDetailResultRespMsg.DeskInfo.parser(), extensionRegistry));
                     break;
                  case 40:
                     this.isChangeDesk_ = input.readBool();
                     break;
                  // Unknown tags are skipped and discarded rather than stored; a false result from
                  // skipField ends the loop the same way tag 0 does.
                  default:
                     unknownField = input.skipField(tag);
                     if (!unknownField) {
                        done = true;
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  // Errors are wrapped in RuntimeException with this partly filled message
                  // attached, so what was read before the failure stays reachable.
                  throw new RuntimeException(e.setUnfinishedMessage(this));
               } catch (IOException e) {
                  throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
               }
            }
         // Once parsing finishes, control falls through from MERGE_FROM_STREAM into this case and
         // returns DEFAULT_INSTANCE.
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            // Double-checked locking: the second null test inside the lock stops two threads from
            // each creating a parser.
            if (PARSER == null) {
               synchronized(HaveDeskSeatMsg.HaveDeskSeat.class) {
                  if (PARSER == null) {
                     PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                  }
               }
            }

            return PARSER;
         default:
            throw new UnsupportedOperationException();
         }
      }

      public static HaveDeskSeatMsg.HaveDeskSeat getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      /**
       * Lookup goes through the instance so that it reaches the lazily built PARSER in
       * dynamicMethod.
       */
      public static Parser<HaveDeskSeatMsg.HaveDeskSeat> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      static {
         // Freezes the shared default as soon as the class loads, so a builder or parser that
         // starts from it must copy before it writes.
         DEFAULT_INSTANCE.makeImmutable();
      }

      /**
       * Each setter, adder and clearer calls copyOnWrite before it delegates, so messages already
       * returned by build keep their values while the builder changes.
       */
      public static final class Builder extends GeneratedMessageLite.Builder<HaveDeskSeatMsg.HaveDeskSeat, HaveDeskSeatMsg.HaveDeskSeat.Builder> implements HaveDeskSeatMsg.HaveDeskSeatOrBuilder {
         private Builder() {
            super(HaveDeskSeatMsg.HaveDeskSeat.DEFAULT_INSTANCE);
         }

         public String getOrderId() {
            return this.instance.getOrderId();
         }

         public ByteString getOrderIdBytes() {
            return this.instance.getOrderIdBytes();
         }

         public HaveDeskSeatMsg.HaveDeskSeat.Builder setOrderId(String value) {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).setOrderId(value);
            return this;
         }

         public HaveDeskSeatMsg.HaveDeskSeat.Builder clearOrderId() {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).clearOrderId();
            return this;
         }

         public HaveDeskSeatMsg.HaveDeskSeat.Builder setOrderIdBytes(ByteString value) {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).setOrderIdBytes(value);
            return this;
         }

         public String getDeskNo() {
            return this.instance.getDeskNo();
         }

         public ByteString getDeskNoBytes() {
            return this.instance.getDeskNoBytes();
         }

         public HaveDeskSeatMsg.HaveDeskSeat.Builder setDeskNo(String value) {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).setDeskNo(value);
            return this;
         }

         public HaveDeskSeatMsg.HaveDeskSeat.Builder clearDeskNo() {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).clearDeskNo();
            return this;
         }

         public HaveDeskSeatMsg.HaveDeskSeat.Builder setDeskNoBytes(ByteString value) {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).setDeskNoBytes(value);
            return this;
         }

         public int getDeskType() {
            return this.instance.getDeskType();
         }

         public HaveDeskSeatMsg.HaveDeskSeat.Builder setDeskType(int value) {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).setDeskType(value);
            return this;
         }

         public HaveDeskSeatMsg.HaveDeskSeat.Builder clearDeskType() {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).clearDeskType();
            return this;
         }

         /**
          * Wrapped as unmodifiable so callers cannot change the list without going through
          * copyOnWrite.
          */
         public List<GetOrderDetailResultRespMsg.DeskInfo> getDeskInfoListList() {
            return Collections.unmodifiableList(((HaveDeskSeatMsg.HaveDeskSeat)this.instance).getDeskInfoListList());
         }

         public int getDeskInfoListCount() {
            return this.instance.getDeskInfoListCount();
         }

         public GetOrderDetailResultRespMsg.DeskInfo getDeskInfoList(int index) {
            return this.instance.getDeskInfoList(index);
         }

         public HaveDeskSeatMsg.HaveDeskSeat.Builder setDeskInfoList(int index, GetOrderDetailResultRespMsg.DeskInfo value) {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).setDeskInfoList(index, value);
            return this;
         }

         public HaveDeskSeatMsg.HaveDeskSeat.Builder setDeskInfoList(int index, GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).setDeskInfoList(index, builderForValue);
            return this;
         }

         public HaveDeskSeatMsg.HaveDeskSeat.Builder addDeskInfoList(GetOrderDetailResultRespMsg.DeskInfo value) {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).addDeskInfoList(value);
            return this;
         }

         public HaveDeskSeatMsg.HaveDeskSeat.Builder addDeskInfoList(int index, GetOrderDetailResultRespMsg.DeskInfo value) {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).addDeskInfoList(index, value);
            return this;
         }

         public HaveDeskSeatMsg.HaveDeskSeat.Builder addDeskInfoList(GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).addDeskInfoList(builderForValue);
            return this;
         }

         public HaveDeskSeatMsg.HaveDeskSeat.Builder addDeskInfoList(int index, GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).addDeskInfoList(index, builderForValue);
            return this;
         }

         /**
          * Null elements in values are rejected by the library helper, which throws
          * NullPointerException.
          */
         public HaveDeskSeatMsg.HaveDeskSeat.Builder addAllDeskInfoList(Iterable<? extends GetOrderDetailResultRespMsg.DeskInfo> values) {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).addAllDeskInfoList(values);
            return this;
         }

         public HaveDeskSeatMsg.HaveDeskSeat.Builder clearDeskInfoList() {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).clearDeskInfoList();
            return this;
         }

         public HaveDeskSeatMsg.HaveDeskSeat.Builder removeDeskInfoList(int index) {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).removeDeskInfoList(index);
            return this;
         }

         public boolean getIsChangeDesk() {
            return this.instance.getIsChangeDesk();
         }

         /**
          * Setting false is the same as clearing: false is the default, so writeTo leaves field 5
          * out.
          */
         public HaveDeskSeatMsg.HaveDeskSeat.Builder setIsChangeDesk(boolean value) {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).setIsChangeDesk(value);
            return this;
         }

         public HaveDeskSeatMsg.HaveDeskSeat.Builder clearIsChangeDesk() {
            this.copyOnWrite();
            ((HaveDeskSeatMsg.HaveDeskSeat)this.instance).clearIsChangeDesk();
            return this;
         }
      }
   }
}

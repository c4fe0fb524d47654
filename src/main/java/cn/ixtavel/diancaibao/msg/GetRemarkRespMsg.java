/*
 * Defines two protobuf-lite message types: GetRemarkResp, which holds an int32 code and a repeated
 * list of RemarkLabelInfo entries, and RemarkLabelInfo, which holds four string fields. Built
 * messages are not changed in place; each nested Builder calls copyOnWrite on its wrapped instance
 * and then that message's private setters. Parsing from bytes, streams or ByteStrings goes through
 * GeneratedMessageLite into each class's dynamicMethod, whose MERGE_FROM_STREAM case decodes tags
 * one at a time. writeTo and getSerializedSize emit only fields that differ from their defaults,
 * and a per-type DEFAULT_INSTANCE seeds builders, parsers and cleared values.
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

/**
 * Holder class only: the message types are static nested classes, and the private constructor
 * keeps the holder itself from being instantiated.
 */
public final class GetRemarkRespMsg {
  private GetRemarkRespMsg() {}
  /**
   * Has an empty body, so the registry passed in comes back with no entries added by this holder.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by GetRemarkResp and its Builder, so code that only reads the fields can
   * take either one.
   */
  public interface GetRemarkRespOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>optional int32 returnCode = 1;</code>
     */
    int getReturnCode();

    /**
     * <code>repeated RemarkLabelInfo servingList = 2;</code>
     */
    java.util.List<RemarkLabelInfo> 
        getServingListList();
    /**
     * <code>repeated RemarkLabelInfo servingList = 2;</code>
     */
    RemarkLabelInfo getServingList(int index);
    /**
     * <code>repeated RemarkLabelInfo servingList = 2;</code>
     */
    int getServingListCount();
  }
  /**
   * Protobuf type {@code GetRemarkResp}
   */
  public  static final class GetRemarkResp extends
      GeneratedMessageLite<
          GetRemarkResp, GetRemarkResp.Builder> implements
      GetRemarkRespOrBuilder {
    /**
     * The list starts as the shared empty protobuf list rather than null, so size() and get() can
     * be called on a fresh instance. The first add replaces it with a mutable copy.
     */
    private GetRemarkResp() {
      servingList_ = emptyProtobufList();
    }
    /**
     * Read and written only in the VISIT merge step below, where the other message's bits are ORed
     * in; no getter or setter uses it.
     */
    private int bitField0_;
    public static final int RETURNCODE_FIELD_NUMBER = 1;
    /**
     * Zero is both the default and the "unset" marker: writeTo, getSerializedSize and the merge
     * visitor all treat 0 as absent.
     */
    private int returnCode_;
    /**
     * <code>optional int32 returnCode = 1;</code>
     */
    public int getReturnCode() {
      // A value of 0 is returned both when the field was never set and when it was explicitly set
      // to 0, because the wire format does not tell the two cases apart.
      return returnCode_;
    }
    /**
     * <code>optional int32 returnCode = 1;</code>
     */
    private void setReturnCode(int value) {
      
      // Private so that only the Builder, after copyOnWrite, can change the field; a built message
      // exposes no public mutator.
      returnCode_ = value;
    }
    /**
     * <code>optional int32 returnCode = 1;</code>
     */
    private void clearReturnCode() {
      
      // Resetting to 0 means the field is skipped on the next writeTo, just as if it had never
      // been set.
      returnCode_ = 0;
    }

    public static final int SERVINGLIST_FIELD_NUMBER = 2;
    /**
     * Holds either an immutable list (the shared empty list, or a list frozen by MAKE_IMMUTABLE)
     * or a private mutable copy. Every mutator must call ensureServingListIsMutable first.
     */
    private Internal.ProtobufList<RemarkLabelInfo> servingList_;
    /**
     * <code>repeated RemarkLabelInfo servingList = 2;</code>
     */
    public java.util.List<RemarkLabelInfo> getServingListList() {
      // Returns the internal list itself. On a built message this list has been frozen by
      // MAKE_IMMUTABLE, so callers can read it but cannot change it.
      return servingList_;
    }
    /**
     * <code>repeated RemarkLabelInfo servingList = 2;</code>
     */
    public java.util.List<? extends RemarkLabelInfoOrBuilder> 
        getServingListOrBuilderList() {
      // Returns the same list object as getServingListList, typed for code that only needs the
      // read-only view of each entry.
      return servingList_;
    }
    /**
     * <code>repeated RemarkLabelInfo servingList = 2;</code>
     */
    public int getServingListCount() {
      return servingList_.size();
    }
    /**
     * <code>repeated RemarkLabelInfo servingList = 2;</code>
     */
    public RemarkLabelInfo getServingList(int index) {
      // Follows List.get, so an index outside 0..count-1 throws IndexOutOfBoundsException rather
      // than returning a default entry.
      return servingList_.get(index);
    }
    /**
     * <code>repeated RemarkLabelInfo servingList = 2;</code>
     */
    public RemarkLabelInfoOrBuilder getServingListOrBuilder(
        int index) {
      return servingList_.get(index);
    }
    /**
     * Copy-on-first-write for the list: a list that can't be modified is replaced by a mutable
     * copy, so the shared empty list and frozen lists are never changed in place.
     */
    private void ensureServingListIsMutable() {
      // A list that is already mutable is used as is, so a run of adds after one copy costs
      // nothing extra.
      if (!servingList_.isModifiable()) {
        servingList_ = GeneratedMessageLite.mutableCopy(servingList_);
       }
    }

    /**
     * <code>repeated RemarkLabelInfo servingList = 2;</code>
     */
    private void setServingList(
        int index, RemarkLabelInfo value) {
      // Null entries are rejected here, before the list is touched, so the repeated field never
      // holds null and writeTo cannot hit a null message.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureServingListIsMutable();
      // Replaces an existing entry only; an index equal to the current size throws, so appending
      // must go through addServingList.
      servingList_.set(index, value);
    }
    /**
     * <code>repeated RemarkLabelInfo servingList = 2;</code>
     */
    private void setServingList(
        int index, RemarkLabelInfo.Builder builderForValue) {
      ensureServingListIsMutable();
      // The builder is built at call time, so changes made to that builder afterwards do not reach
      // the stored entry. This overload has no null check of its own; a null builder fails on the
      // build() call.
      servingList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated RemarkLabelInfo servingList = 2;</code>
     */
    private void addServingList(RemarkLabelInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureServingListIsMutable();
      servingList_.add(value);
    }
    /**
     * <code>repeated RemarkLabelInfo servingList = 2;</code>
     */
    private void addServingList(
        int index, RemarkLabelInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureServingListIsMutable();
      // Inserts at index and shifts later entries right; index may equal the size, which appends
      // at the end.
      servingList_.add(index, value);
    }
    /**
     * <code>repeated RemarkLabelInfo servingList = 2;</code>
     */
    private void addServingList(
        RemarkLabelInfo.Builder builderForValue) {
      ensureServingListIsMutable();
      servingList_.add(builderForValue.build());
    }
    /**
     * <code>repeated RemarkLabelInfo servingList = 2;</code>
     */
    private void addServingList(
        int index, RemarkLabelInfo.Builder builderForValue) {
      ensureServingListIsMutable();
      servingList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated RemarkLabelInfo servingList = 2;</code>
     */
    private void addAllServingList(
        Iterable<? extends RemarkLabelInfo> values) {
      ensureServingListIsMutable();
      // The library helper does the appending and handles null elements itself, so this method has
      // no null check of its own.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, servingList_);
    }
    /**
     * <code>repeated RemarkLabelInfo servingList = 2;</code>
     */
    private void clearServingList() {
      // Drops the current list instead of emptying it, so a list that might be shared is never
      // changed; the next add starts again from a mutable copy.
      servingList_ = emptyProtobufList();
    }
    /**
     * <code>repeated RemarkLabelInfo servingList = 2;</code>
     */
    private void removeServingList(int index) {
      ensureServingListIsMutable();
      // Removes by position and shifts later entries left, so the indexes of the entries that
      // follow drop by one.
      servingList_.remove(index);
    }

    /**
     * Writes the fields in field-number order. A zero code is omitted, and each list entry is
     * written as its own length-delimited field 2, in list order.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Skipping 0 matches the parser, which already leaves returnCode_ at 0 when field 1 is
      // absent, so an omitted 0 still round-trips as 0.
      if (returnCode_ != 0) {
        output.writeInt32(1, returnCode_);
      }
      for (int i = 0; i < servingList_.size(); i++) {
        output.writeMessage(2, servingList_.get(i));
      }
    }

    /**
     * Caches the size in memoizedSerializedSize, where -1 means not yet computed. This only holds
     * while the message is left unchanged, which is true once it has been built.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (returnCode_ != 0) {
        // Worked example: a code of 5 costs 1 tag byte plus 1 varint byte, so 2 bytes. A negative
        // int32 is sign-extended to a 10-byte varint, so -1 costs 11 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, returnCode_);
      }
      for (int i = 0; i < servingList_.size(); i++) {
        // Each entry adds 1 tag byte, a varint length, and the entry's own getSerializedSize. For
        // example, an entry of 4 bytes adds 1 + 1 + 4 = 6 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, servingList_.get(i));
      }
      // The value is stored before it is returned, so the next call returns at the -1 check above
      // without walking the list again.
      memoizedSerializedSize = size;
      return size;
    }

    public static GetRemarkResp parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      // Every parseFrom overload passes DEFAULT_INSTANCE as the prototype. The library makes a new
      // instance from it, fills it through MERGE_FROM_STREAM and throws
      // InvalidProtocolBufferException on malformed input.
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetRemarkResp parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetRemarkResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetRemarkResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetRemarkResp parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetRemarkResp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetRemarkResp parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      // The delimited form first reads a varint length and then parses exactly that many bytes, so
      // several messages can be read one after another from the same stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetRemarkResp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetRemarkResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetRemarkResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the immutable default instance; the builder's first mutating call copies it,
      // so the default itself is never changed.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetRemarkResp prototype) {
      // Merges the prototype into a fresh builder with the same rules as VISIT below: a nonzero
      // code from the prototype is taken, and its list entries are appended to the empty list.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code GetRemarkResp}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetRemarkResp, Builder> implements
        GetRemarkRespOrBuilder {
      /**
       * The builder wraps DEFAULT_INSTANCE until its first change, when copyOnWrite gives it a
       * private instance.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int32 returnCode = 1;</code>
       */
      public int getReturnCode() {
        // Reads pass straight through to the wrapped instance, with no copy.
        return instance.getReturnCode();
      }
      /**
       * <code>optional int32 returnCode = 1;</code>
       */
      public Builder setReturnCode(int value) {
        // copyOnWrite must come first: it gives the builder its own instance if that instance is
        // still shared, for example with a message returned by an earlier build(), so changes made
        // here never show through in that message.
        copyOnWrite();
        instance.setReturnCode(value);
        return this;
      }
      /**
       * <code>optional int32 returnCode = 1;</code>
       */
      public Builder clearReturnCode() {
        copyOnWrite();
        instance.clearReturnCode();
        return this;
      }

      /**
       * <code>repeated RemarkLabelInfo servingList = 2;</code>
       */
      public java.util.List<RemarkLabelInfo> getServingListList() {
        // The unmodifiable wrapper stops callers from editing the list directly and thereby
        // skipping copyOnWrite, which would otherwise leak changes into messages already built
        // from this builder.
        return java.util.Collections.unmodifiableList(
            instance.getServingListList());
      }
      /**
       * <code>repeated RemarkLabelInfo servingList = 2;</code>
       */
      public int getServingListCount() {
        return instance.getServingListCount();
      }/**
       * <code>repeated RemarkLabelInfo servingList = 2;</code>
       */
      public RemarkLabelInfo getServingList(int index) {
        return instance.getServingList(index);
      }
      /**
       * <code>repeated RemarkLabelInfo servingList = 2;</code>
       */
      public Builder setServingList(
          int index, RemarkLabelInfo value) {
        copyOnWrite();
        // Null checking and the index rule (0..count-1) are enforced by the instance method this
        // delegates to.
        instance.setServingList(index, value);
        return this;
      }
      /**
       * <code>repeated RemarkLabelInfo servingList = 2;</code>
       */
      public Builder setServingList(
          int index, RemarkLabelInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setServingList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated RemarkLabelInfo servingList = 2;</code>
       */
      public Builder addServingList(RemarkLabelInfo value) {
        copyOnWrite();
        instance.addServingList(value);
        return this;
      }
      /**
       * <code>repeated RemarkLabelInfo servingList = 2;</code>
       */
      public Builder addServingList(
          int index, RemarkLabelInfo value) {
        copyOnWrite();
        instance.addServingList(index, value);
        return this;
      }
      /**
       * <code>repeated RemarkLabelInfo servingList = 2;</code>
       */
      public Builder addServingList(
          RemarkLabelInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addServingList(builderForValue);
        return this;
      }
      /**
       * <code>repeated RemarkLabelInfo servingList = 2;</code>
       */
      public Builder addServingList(
          int index, RemarkLabelInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addServingList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated RemarkLabelInfo servingList = 2;</code>
       */
      public Builder addAllServingList(
          Iterable<? extends RemarkLabelInfo> values) {
        // Appends every element in iteration order after copying the instance; how nulls are
        // handled is left to the library helper the instance method calls.
        copyOnWrite();
        instance.addAllServingList(values);
        return this;
      }
      /**
       * <code>repeated RemarkLabelInfo servingList = 2;</code>
       */
      public Builder clearServingList() {
        // Replaces the list with the shared empty one instead of removing entries one at a time.
        copyOnWrite();
        instance.clearServingList();
        return this;
      }
      /**
       * <code>repeated RemarkLabelInfo servingList = 2;</code>
       */
      public Builder removeServingList(int index) {
        copyOnWrite();
        instance.removeServingList(index);
        return this;
      }
    }
    /**
     * Single hook the library calls for everything a lite message does: creating instances and
     * builders, freezing, merging, parsing and parser lookup. Each case handles one operation.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetRemarkResp();
        }
        case IS_INITIALIZED: {
          // Returns a non-null value in every case with no per-field check, so every instance of
          // this type counts as initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the list so that later changes throw instead of altering a built message;
          // returnCode_ is a primitive and needs nothing here.
          servingList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          GetRemarkResp other = (GetRemarkResp) arg1;
          // For a merge, the visitor takes the other message's code when it is nonzero and
          // otherwise keeps this one. For example, 3 merged with 0 stays 3, and 3 merged with 7
          // becomes 7.
          returnCode_ = visitor.visitInt(returnCode_ != 0, returnCode_,
              other.returnCode_ != 0, other.returnCode_);
          // For a merge, the other message's entries are appended after this message's entries, so
          // merging lists of sizes 2 and 3 gives a list of 5.
          servingList_= visitor.visitList(servingList_, other.servingList_);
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
              // A tag is (fieldNumber << 3) | wireType, and 0 means end of input. So 8 = (1 << 3)
              // | 0 is field 1 as a varint, and 18 = (2 << 3) | 2 is field 2 as length-delimited
              // bytes.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {

                  // If field 1 appears more than once, each read overwrites the last, so the final
                  // value in the stream wins.
                  returnCode_ = input.readInt32();
                  break;
                }
                case 18: {
                  // The same copy-on-first-write step as ensureServingListIsMutable, done inline,
                  // because the list may still be the shared immutable empty list.
                  if (!servingList_.isModifiable()) {
                    servingList_ = GeneratedMessageLite.mutableCopy(servingList_);
                  }
                  // Each occurrence of field 2 parses one nested entry with RemarkLabelInfo's
                  // parser and appends it, so entries keep the order they had in the stream.
                  servingList_.add(
                      input.readMessage(RemarkLabelInfo.parser(), extensionRegistry));
                  break;
                }
                default: {
                  // Unknown fields are skipped and the loop goes on, so data carrying extra field
                  // numbers still parses. A false result ends the loop, as an end-group tag does.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Attaches this partly filled message to the exception, so whatever was read before
              // the error is carried along with it.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Plain I/O failures are turned into InvalidProtocolBufferException with the same
              // unfinished-message attachment, so callers see a single exception type for both
              // kinds of error.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // MERGE_FROM_STREAM has no return of its own; once the loop ends, control falls through
        // into this case and returns the default instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the volatile PARSER field makes sure that a parser created by
          // one thread is fully visible to the others, and the lock means only one parser is ever
          // stored.
          if (PARSER == null) {    synchronized (GetRemarkResp.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          // Any operation not listed above is refused rather than given a default result.
          throw new UnsupportedOperationException();
        }
      }
    }


    /**
     * One shared, frozen instance serves as the starting point for builders and parsers and as the
     * source of default values.
     */
    private static final GetRemarkResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetRemarkResp();
      // Frozen in the static initializer, before any other code can get hold of it, so the shared
      // list can never be changed through the default instance.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static GetRemarkResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GetRemarkResp> PARSER;

    public static Parser<GetRemarkResp> parser() {
      // Goes through GET_PARSER, so the first call creates the parser lazily and later calls reuse
      // the stored one.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by RemarkLabelInfo and its Builder. Each string field has a String
   * getter and a ByteString getter that returns the UTF-8 bytes.
   */
  public interface RemarkLabelInfoOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>optional string id = 1;</code>
     */
    String getId();
    /**
     * <code>optional string id = 1;</code>
     */
    com.google.protobuf.ByteString
        getIdBytes();

    /**
     * <code>optional string servingInfo = 2;</code>
     */
    String getServingInfo();
    /**
     * <code>optional string servingInfo = 2;</code>
     */
    com.google.protobuf.ByteString
        getServingInfoBytes();

    /**
     * <code>optional string createTime = 3;</code>
     */
    String getCreateTime();
    /**
     * <code>optional string createTime = 3;</code>
     */
    com.google.protobuf.ByteString
        getCreateTimeBytes();

    /**
     * <code>optional string sort = 4;</code>
     */
    String getSort();
    /**
     * <code>optional string sort = 4;</code>
     */
    com.google.protobuf.ByteString
        getSortBytes();
  }
  /**
   * Protobuf type {@code RemarkLabelInfo}
   */
  public  static final class RemarkLabelInfo extends
      GeneratedMessageLite<
          RemarkLabelInfo, RemarkLabelInfo.Builder> implements
      RemarkLabelInfoOrBuilder {
    /**
     * All four strings start as "", never null. writeTo and getSerializedSize call isEmpty() on
     * them without a null check, and that relies on this rule.
     */
    private RemarkLabelInfo() {
      id_ = "";
      servingInfo_ = "";
      createTime_ = "";
      sort_ = "";
    }
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    /**
     * <code>optional string id = 1;</code>
     */
    public String getId() {
      return id_;
    }
    /**
     * <code>optional string id = 1;</code>
     */
    public com.google.protobuf.ByteString
        getIdBytes() {
      // Encodes the string again on each call, which costs a new UTF-8 copy every time; the bytes
      // are not cached.
      return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    /**
     * <code>optional string id = 1;</code>
     */
    private void setId(
        String value) {
      // Rejecting null keeps the field non-null; an empty string is allowed and means the field is
      // absent.
      if (value == null) {
    throw new NullPointerException();
  }
  
      id_ = value;
    }
    /**
     * <code>optional string id = 1;</code>
     */
    private void clearId() {
      
      // Resets to the default instance's value, which the constructor sets to "", so the field is
      // left out on the next writeTo.
      id_ = getDefaultInstance().getId();
    }
    /**
     * <code>optional string id = 1;</code>
     */
    private void setIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before decoding, so the stored String always
  // round-trips back to the same bytes.
  checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();
    }

    public static final int SERVINGINFO_FIELD_NUMBER = 2;
    private String servingInfo_;
    /**
     * <code>optional string servingInfo = 2;</code>
     */
    public String getServingInfo() {
      return servingInfo_;
    }
    /**
     * <code>optional string servingInfo = 2;</code>
     */
    public com.google.protobuf.ByteString
        getServingInfoBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(servingInfo_);
    }
    /**
     * <code>optional string servingInfo = 2;</code>
     */
    private void setServingInfo(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      servingInfo_ = value;
    }
    /**
     * <code>optional string servingInfo = 2;</code>
     */
    private void clearServingInfo() {
      
      servingInfo_ = getDefaultInstance().getServingInfo();
    }
    /**
     * <code>optional string servingInfo = 2;</code>
     */
    private void setServingInfoBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      servingInfo_ = value.toStringUtf8();
    }

    public static final int CREATETIME_FIELD_NUMBER = 3;
    private String createTime_;
    /**
     * <code>optional string createTime = 3;</code>
     */
    public String getCreateTime() {
      return createTime_;
    }
    /**
     * <code>optional string createTime = 3;</code>
     */
    public com.google.protobuf.ByteString
        getCreateTimeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(createTime_);
    }
    /**
     * <code>optional string createTime = 3;</code>
     */
    private void setCreateTime(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      createTime_ = value;
    }
    /**
     * <code>optional string createTime = 3;</code>
     */
    private void clearCreateTime() {
      
      createTime_ = getDefaultInstance().getCreateTime();
    }
    /**
     * <code>optional string createTime = 3;</code>
     */
    private void setCreateTimeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      createTime_ = value.toStringUtf8();
    }

    public static final int SORT_FIELD_NUMBER = 4;
    private String sort_;
    /**
     * <code>optional string sort = 4;</code>
     */
    public String getSort() {
      return sort_;
    }
    /**
     * <code>optional string sort = 4;</code>
     */
    public com.google.protobuf.ByteString
        getSortBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sort_);
    }
    /**
     * <code>optional string sort = 4;</code>
     */
    private void setSort(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      sort_ = value;
    }
    /**
     * <code>optional string sort = 4;</code>
     */
    private void clearSort() {
      
      sort_ = getDefaultInstance().getSort();
    }
    /**
     * <code>optional string sort = 4;</code>
     */
    private void setSortBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      sort_ = value.toStringUtf8();
    }

    /**
     * Each string is written only when it is non-empty, in field-number order 1 to 4. An instance
     * with all four fields empty encodes to zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      if (!id_.isEmpty()) {
        // The getter returns the same field, so this writes the String just checked by isEmpty().
        output.writeString(1, getId());
      }
      if (!servingInfo_.isEmpty()) {
        output.writeString(2, getServingInfo());
      }
      if (!createTime_.isEmpty()) {
        output.writeString(3, getCreateTime());
      }
      if (!sort_.isEmpty()) {
        output.writeString(4, getSort());
      }
    }

    /**
     * Memoized the same way as in GetRemarkResp, with -1 meaning not yet computed.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!id_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getId());
      }
      if (!servingInfo_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getServingInfo());
      }
      if (!createTime_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getCreateTime());
      }
      if (!sort_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getSort());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static RemarkLabelInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      // Same delegation as GetRemarkResp.parseFrom: the default instance acts as the prototype,
      // and malformed input throws InvalidProtocolBufferException.
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RemarkLabelInfo parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RemarkLabelInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RemarkLabelInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RemarkLabelInfo parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RemarkLabelInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RemarkLabelInfo parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RemarkLabelInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RemarkLabelInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static RemarkLabelInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The returned builder wraps the frozen default instance until its first setter call copies
      // it.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(RemarkLabelInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code RemarkLabelInfo}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RemarkLabelInfo, Builder> implements
        RemarkLabelInfoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string id = 1;</code>
       */
      public String getId() {
        return instance.getId();
      }
      /**
       * <code>optional string id = 1;</code>
       */
      public com.google.protobuf.ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * <code>optional string id = 1;</code>
       */
      public Builder setId(
          String value) {
        // The copy has to happen before the private setter, or the setter would write into a
        // message that is still shared.
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>optional string id = 1;</code>
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * <code>optional string id = 1;</code>
       */
      public Builder setIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // The UTF-8 check happens inside the instance method, after the copy, so invalid bytes
        // throw without changing the builder's visible values.
        instance.setIdBytes(value);
        return this;
      }

      /**
       * <code>optional string servingInfo = 2;</code>
       */
      public String getServingInfo() {
        return instance.getServingInfo();
      }
      /**
       * <code>optional string servingInfo = 2;</code>
       */
      public com.google.protobuf.ByteString
          getServingInfoBytes() {
        return instance.getServingInfoBytes();
      }
      /**
       * <code>optional string servingInfo = 2;</code>
       */
      public Builder setServingInfo(
          String value) {
        copyOnWrite();
        instance.setServingInfo(value);
        return this;
      }
      /**
       * <code>optional string servingInfo = 2;</code>
       */
      public Builder clearServingInfo() {
        copyOnWrite();
        instance.clearServingInfo();
        return this;
      }
      /**
       * <code>optional string servingInfo = 2;</code>
       */
      public Builder setServingInfoBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setServingInfoBytes(value);
        return this;
      }

      /**
       * <code>optional string createTime = 3;</code>
       */
      public String getCreateTime() {
        return instance.getCreateTime();
      }
      /**
       * <code>optional string createTime = 3;</code>
       */
      public com.google.protobuf.ByteString
          getCreateTimeBytes() {
        return instance.getCreateTimeBytes();
      }
      /**
       * <code>optional string createTime = 3;</code>
       */
      public Builder setCreateTime(
          String value) {
        copyOnWrite();
        instance.setCreateTime(value);
        return this;
      }
      /**
       * <code>optional string createTime = 3;</code>
       */
      public Builder clearCreateTime() {
        copyOnWrite();
        instance.clearCreateTime();
        return this;
      }
      /**
       * <code>optional string createTime = 3;</code>
       */
      public Builder setCreateTimeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCreateTimeBytes(value);
        return this;
      }

      /**
       * <code>optional string sort = 4;</code>
       */
      public String getSort() {
        return instance.getSort();
      }
      /**
       * <code>optional string sort = 4;</code>
       */
      public com.google.protobuf.ByteString
          getSortBytes() {
        return instance.getSortBytes();
      }
      /**
       * <code>optional string sort = 4;</code>
       */
      public Builder setSort(
          String value) {
        copyOnWrite();
        instance.setSort(value);
        return this;
      }
      /**
       * <code>optional string sort = 4;</code>
       */
      public Builder clearSort() {
        copyOnWrite();
        instance.clearSort();
        return this;
      }
      /**
       * <code>optional string sort = 4;</code>
       */
      public Builder setSortBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSortBytes(value);
        return this;
      }
    }
    @SuppressWarnings("unchecked")
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new RemarkLabelInfo();
        }
        // As in GetRemarkResp, a non-null value is returned in every case, so every instance
        // counts as initialized.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze here: the only fields are Strings, which cannot be changed once
          // created.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          RemarkLabelInfo other = (RemarkLabelInfo) arg1;
          // For a merge, a non-empty string from the other message replaces this one and an empty
          // one leaves it as it is; for example, "x" merged with "" stays "x".
          id_ = visitor.visitString(!id_.isEmpty(), id_,
              !other.id_.isEmpty(), other.id_);
          servingInfo_ = visitor.visitString(!servingInfo_.isEmpty(), servingInfo_,
              !other.servingInfo_.isEmpty(), other.servingInfo_);
          createTime_ = visitor.visitString(!createTime_.isEmpty(), createTime_,
              !other.createTime_.isEmpty(), other.createTime_);
          sort_ = visitor.visitString(!sort_.isEmpty(), sort_,
              !other.sort_.isEmpty(), other.sort_);
          // The block is empty because this type has no bit field to combine.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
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
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tags for the four strings are (n << 3) | 2: 10, 18, 26 and 34 are fields 1 to 4,
                // each length-delimited.
                case 10: {
                  // Throws InvalidProtocolBufferException on bytes that are not valid UTF-8; that
                  // exception is caught below and wrapped with this partly filled message.
                  String s = input.readStringRequireUtf8();

                  // A repeated occurrence of the same field overwrites the earlier one, so the
                  // last value in the stream wins.
                  id_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  servingInfo_ = s;
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();

                  createTime_ = s;
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();

                  sort_ = s;
                  break;
                }
                default: {
                  // As in GetRemarkResp, unknown fields are skipped, and a false result from
                  // skipField ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // Reached by return from GET_DEFAULT_INSTANCE requests and by fall-through from
        // MERGE_FROM_STREAM once its loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked locking as GetRemarkResp, locking on this class's own monitor.
          if (PARSER == null) {    synchronized (RemarkLabelInfo.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


    private static final RemarkLabelInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new RemarkLabelInfo();
      // Frozen when the class loads. Builders and parsers read this instance but never change it,
      // because copyOnWrite replaces it first.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static RemarkLabelInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RemarkLabelInfo> PARSER;

    public static Parser<RemarkLabelInfo> parser() {
      // The parser GetRemarkResp uses for every field-2 entry in its stream loop.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}

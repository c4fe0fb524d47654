/*
 * Defines three protocol buffer lite messages for one response: GetSpecialdishCouponResp carries
 * an int return code, a list of SpecialdishInfoObject entries (a string id and an int), a further
 * int, and a list of OtherCouponInfoObject entries (an int type and a string name). Messages are
 * read-only once built. Every change goes through a Builder, which calls copyOnWrite and then one
 * of the message's private setters on its working instance. Static parseFrom methods hand the
 * class's DEFAULT_INSTANCE to the library, which fills a fresh instance through dynamicMethod's
 * MERGE_FROM_STREAM case, reading nested list elements with each element type's own parser.
 * writeTo and getSerializedSize skip zero and empty values, and each class lazily creates one
 * shared PARSER.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

/**
 * Holds the three message types and their read-only interfaces as nested members; it has no state
 * of its own, and the private constructor keeps it from being instantiated.
 */
public final class GetSpecialdishCouponRespMsg {
  private GetSpecialdishCouponRespMsg() {}
  /**
   * No extension fields are declared for these messages, so this leaves the given registry
   * unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code cn.ixtavel.diancaibao.msg.OtherCouponInfoObject}
   */
  public  static final class OtherCouponInfoObject extends
      com.google.protobuf.GeneratedMessageLite<
          OtherCouponInfoObject, OtherCouponInfoObject.Builder> implements
      OtherCouponInfoObjectOrBuilder {
    /**
     * Only the string needs an explicit starting value: the int field already starts at 0, but
     * privilegeName_ must be non-null because writeTo, getSerializedSize and VISIT call isEmpty on
     * it.
     */
    private OtherCouponInfoObject() {
      privilegeName_ = "";
    }
    /**
     * Field number 1 with the varint wire type gives the stream tag 8 ((1 << 3) | 0) that
     * MERGE_FROM_STREAM matches.
     */
    public static final int PRIVILEGETYPE_FIELD_NUMBER = 1;
    /**
     * Zero doubles as "not set": writeTo, getSerializedSize and VISIT all treat 0 as absent, so a
     * value of 0 is never written and never wins a merge.
     */
    private int privilegeType_;
    /**
     * <code>optional int32 privilegeType = 1;</code>
     */
    public int getPrivilegeType() {
      return privilegeType_;
    }
    /**
     * <code>optional int32 privilegeType = 1;</code>
     */
    private void setPrivilegeType(int value) {
      
      // Reached only through Builder.setPrivilegeType, which calls copyOnWrite first, so a message
      // already returned by build() does not see this write.
      privilegeType_ = value;
    }
    /**
     * <code>optional int32 privilegeType = 1;</code>
     */
    private void clearPrivilegeType() {
      
      // Back at 0, the field produces no bytes in writeTo.
      privilegeType_ = 0;
    }

    /**
     * Field number 2 with the length-delimited wire type gives tag 18 ((2 << 3) | 2).
     */
    public static final int PRIVILEGENAME_FIELD_NUMBER = 2;
    /**
     * Kept non-null by the constructor, both setters and the parser, which lets writeTo use
     * isEmpty as its presence test.
     */
    private String privilegeName_;
    /**
     * <code>optional string privilegeName = 2;</code>
     */
    public String getPrivilegeName() {
      return privilegeName_;
    }
    /**
     * <code>optional string privilegeName = 2;</code>
     */
    public com.google.protobuf.ByteString
        getPrivilegeNameBytes() {
      // Encodes the string to UTF-8 on each call instead of caching bytes, so every call allocates
      // a new ByteString.
      return com.google.protobuf.ByteString.copyFromUtf8(privilegeName_);
    }
    /**
     * <code>optional string privilegeName = 2;</code>
     */
    private void setPrivilegeName(
        String value) {
      // Null is refused here; a null name would later make writeTo and getSerializedSize throw
      // when they call isEmpty.
      if (value == null) {
    throw new NullPointerException();
  }
  
      privilegeName_ = value;
    }
    /**
     * <code>optional string privilegeName = 2;</code>
     */
    private void clearPrivilegeName() {
      
      // Copies the value from the frozen default instance, which the constructor set to the empty
      // string, so a cleared name is left out when writing.
      privilegeName_ = getDefaultInstance().getPrivilegeName();
    }
    /**
     * <code>optional string privilegeName = 2;</code>
     */
    private void setPrivilegeNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects byte sequences that are not valid UTF-8 before decoding, so privilegeName_ only ever
  // holds text that writeString can encode back to the same bytes.
  checkByteStringIsUtf8(value);
      
      privilegeName_ = value.toStringUtf8();
    }

    /**
     * Fields go out in field-number order and default values are skipped, so a message with
     * privilegeType 0 and an empty name writes zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (privilegeType_ != 0) {
        output.writeInt32(1, privilegeType_);
      }
      if (!privilegeName_.isEmpty()) {
        output.writeString(2, getPrivilegeName());
      }
    }

    /**
     * Example: privilegeType 5 and privilegeName "abc" cost 2 bytes for field 1 (tag 8 plus a
     * one-byte varint) and 5 for field 2 (tag, length 3, three bytes), 7 in all; a negative
     * privilegeType costs 11 bytes because negative int32 values are sign-extended to ten varint
     * bytes.
     */
    public int getSerializedSize() {
      // -1 means "not yet computed"; once a size is stored, later calls return it without walking
      // the fields again.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (privilegeType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, privilegeType_);
      }
      if (!privilegeName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getPrivilegeName());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE to the library, which creates a new mutable
     * instance and fills it through the MERGE_FROM_STREAM case; bad input surfaces as
     * InvalidProtocolBufferException.
     */
    public static OtherCouponInfoObject parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    /**
     * The registry is handed to the merge step; this message reads no extensions, so it does not
     * change the result.
     */
    public static OtherCouponInfoObject parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OtherCouponInfoObject parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OtherCouponInfoObject parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Consumes the stream up to its end as a single message, so it cannot split several messages
     * written one after another.
     */
    public static OtherCouponInfoObject parseFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static OtherCouponInfoObject parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then only that many bytes, so several messages can share
     * one stream when each was written with writeDelimitedTo.
     */
    public static OtherCouponInfoObject parseDelimitedFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static OtherCouponInfoObject parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OtherCouponInfoObject parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static OtherCouponInfoObject parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the frozen default instance; the builder copies it on its first change, so the
     * shared default itself is never written.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges prototype into the new builder through the VISIT case, so only the prototype's
     * non-zero and non-empty fields are copied over.
     */
    public static Builder newBuilder(OtherCouponInfoObject prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code cn.ixtavel.diancaibao.msg.OtherCouponInfoObject}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          OtherCouponInfoObject, Builder> implements
        OtherCouponInfoObjectOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.GetSpecialdishCouponRespMsg.OtherCouponInfoObject.newBuilder()
      private Builder() {
        // The working instance begins as the shared DEFAULT_INSTANCE; copyOnWrite in each mutating
        // method swaps in a private writable copy before the first write.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int32 privilegeType = 1;</code>
       */
      public int getPrivilegeType() {
        // Reads straight from the working instance, so it reflects every setter called so far and
        // copies nothing.
        return instance.getPrivilegeType();
      }
      /**
       * <code>optional int32 privilegeType = 1;</code>
       */
      public Builder setPrivilegeType(int value) {
        // copyOnWrite must run before the instance setter: after build() the working instance is
        // the built message itself, and writing to it without copying would change that message.
        copyOnWrite();
        instance.setPrivilegeType(value);
        return this;
      }
      /**
       * <code>optional int32 privilegeType = 1;</code>
       */
      public Builder clearPrivilegeType() {
        // Clearing copies first too, for the same reason as setting.
        copyOnWrite();
        instance.clearPrivilegeType();
        return this;
      }

      /**
       * <code>optional string privilegeName = 2;</code>
       */
      public String getPrivilegeName() {
        return instance.getPrivilegeName();
      }
      /**
       * <code>optional string privilegeName = 2;</code>
       */
      public com.google.protobuf.ByteString
          getPrivilegeNameBytes() {
        // Delegates to the instance, so each call here also encodes a fresh ByteString.
        return instance.getPrivilegeNameBytes();
      }
      /**
       * <code>optional string privilegeName = 2;</code>
       */
      public Builder setPrivilegeName(
          String value) {
        // A null value makes the instance setter throw after copyOnWrite has already run, so the
        // builder may then hold a new copy, but its field values are unchanged.
        copyOnWrite();
        instance.setPrivilegeName(value);
        return this;
      }
      /**
       * <code>optional string privilegeName = 2;</code>
       */
      public Builder clearPrivilegeName() {
        copyOnWrite();
        instance.clearPrivilegeName();
        return this;
      }
      /**
       * <code>optional string privilegeName = 2;</code>
       */
      public Builder setPrivilegeNameBytes(
          com.google.protobuf.ByteString value) {
        // Invalid UTF-8 makes the instance setter throw before the field is assigned, so the
        // previous name stays in place.
        copyOnWrite();
        instance.setPrivilegeNameBytes(value);
        return this;
      }
    }

    /**
     * Single hook through which the GeneratedMessageLite base class asks for per-type behaviour;
     * each MethodToInvoke case supplies one operation, and an operation not listed ends in
     * UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Gives the base class an empty writable message, which it uses for parsing and for
          // copyOnWrite.
          return new OtherCouponInfoObject();
        }
        case IS_INITIALIZED: {
          // Always answers with a non-null value: no field here is required, so every instance
          // counts as initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing needs freezing, because both fields are an int and a String;
          // GetSpecialdishCouponResp, by contrast, must freeze its lists here.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          OtherCouponInfoObject other = (OtherCouponInfoObject) arg1;
          // The same code serves merging and equality checks: each visit call is told whether this
          // and other hold non-default values. A merging visitor keeps other's value only when it
          // is non-default, so merging other with privilegeType 0 into 3 keeps 3, while other with
          // 7 gives 7.
          privilegeType_ = visitor.visitInt(privilegeType_ != 0, privilegeType_,
              other.privilegeType_ != 0, other.privilegeType_);
          privilegeName_ = visitor.visitString(!privilegeName_.isEmpty(), privilegeName_,
              !other.privilegeName_.isEmpty(), other.privilegeName_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // Each tag packs the field number and wire type as (number << 3) | type, and 0 means
              // the input has ended.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Tags for other field numbers are skipped rather than rejected, so such input
                  // still parses; skipField returns false at an end-group tag, which also stops
                  // the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // Tag 8 is field 1 as a varint; if it occurs again, the later value overwrites
                  // the earlier one, so the last occurrence wins.
                  privilegeType_ = input.readInt32();
                  break;
                }
                case 18: {
                  // Tag 18 is field 2, length-delimited; malformed UTF-8 makes this throw
                  // InvalidProtocolBufferException rather than substitute characters.
                  String s = input.readStringRequireUtf8();

                  privilegeName_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
                // The checked exception is wrapped because dynamicMethod declares none; the partly
                // filled message is attached so the library's parse methods can unwrap the cause
                // back into an InvalidProtocolBufferException.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
                // Other I/O failures are first turned into InvalidProtocolBufferException, so
                // callers see a single exception type.
                throw new RuntimeException(
                    new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // MERGE_FROM_STREAM has no return of its own: once its loop ends, control falls through
        // into this case, so the call returns DEFAULT_INSTANCE while the parsed values stay in
        // this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the volatile PARSER lets the unlocked first check see a fully
          // constructed parser, and the second check under the lock ensures that only one parser
          // is created.
          if (PARSER == null) {    synchronized (OtherCouponInfoObject.class) {
              if (PARSER == null) {
                // The parser creates new messages from DEFAULT_INSTANCE, so it works only after
                // the static initializer has run.
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<OtherCouponInfoObject>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Created once when the class loads and then frozen by makeImmutable; builders,
     * clearPrivilegeName and the parser all start from it.
     */
    private static final OtherCouponInfoObject DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new OtherCouponInfoObject();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static OtherCouponInfoObject getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<OtherCouponInfoObject> PARSER;

    /**
     * Goes through getParserForType, which reaches the GET_PARSER case and so the lazily created
     * PARSER.
     */
    public static Parser<OtherCouponInfoObject> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view implemented by both OtherCouponInfoObject and its Builder, so code can accept
   * either one.
   */
  public interface OtherCouponInfoObjectOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>optional int32 privilegeType = 1;</code>
     */
    int getPrivilegeType();

    /**
     * <code>optional string privilegeName = 2;</code>
     */
    String getPrivilegeName();
    /**
     * <code>optional string privilegeName = 2;</code>
     */
    com.google.protobuf.ByteString
        getPrivilegeNameBytes();
  }

  /**
   * Read-only view implemented by both GetSpecialdishCouponResp and its Builder; their list
   * getters differ, since the message returns its internal list while the builder returns an
   * unmodifiable view.
   */
  public interface GetSpecialdishCouponRespOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>optional int32 returnCode = 1;</code>
     */
    int getReturnCode();

    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
     */
    List<SpecialdishInfoObject> 
        getSpecialdishInfoListList();
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
     */
    SpecialdishInfoObject getSpecialdishInfoList(int index);
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
     */
    int getSpecialdishInfoListCount();

    /**
     * <code>optional int32 hasUsedOtherCoupon = 3;</code>
     */
    int getHasUsedOtherCoupon();

    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
     */
    List<OtherCouponInfoObject> 
        getOtherCouponInfoListList();
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
     */
    OtherCouponInfoObject getOtherCouponInfoList(int index);
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
     */
    int getOtherCouponInfoListCount();
  }
  /**
   * Protobuf type {@code cn.ixtavel.diancaibao.msg.GetSpecialdishCouponResp}
   */
  public  static final class GetSpecialdishCouponResp extends
      com.google.protobuf.GeneratedMessageLite<
          GetSpecialdishCouponResp, GetSpecialdishCouponResp.Builder> implements
      GetSpecialdishCouponRespOrBuilder {
    /**
     * Both lists start as the empty list from emptyProtobufList and are swapped for a modifiable
     * copy only when something is written.
     */
    private GetSpecialdishCouponResp() {
      specialdishInfoList_ = emptyProtobufList();
      otherCouponInfoList_ = emptyProtobufList();
    }
    private int bitField0_;
    /**
     * Field 1 as a varint gives tag 8; like the other int fields, a value of 0 is treated as
     * absent.
     */
    public static final int RETURNCODE_FIELD_NUMBER = 1;
    private int returnCode_;
    /**
     * <code>optional int32 returnCode = 1;</code>
     */
    public int getReturnCode() {
      return returnCode_;
    }
    /**
     * <code>optional int32 returnCode = 1;</code>
     */
    private void setReturnCode(int value) {
      
      returnCode_ = value;
    }
    /**
     * <code>optional int32 returnCode = 1;</code>
     */
    private void clearReturnCode() {
      
      returnCode_ = 0;
    }

    /**
     * Field 2 is length-delimited with tag 18, and each list element is written as its own field-2
     * record.
     */
    public static final int SPECIALDISHINFOLIST_FIELD_NUMBER = 2;
    /**
     * A ProtobufList can be frozen: MAKE_IMMUTABLE freezes it for the built message, and
     * ensureSpecialdishInfoListIsMutable swaps in a copy before any write.
     */
    private Internal.ProtobufList<SpecialdishInfoObject> specialdishInfoList_;
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
     */
    public List<SpecialdishInfoObject> getSpecialdishInfoListList() {
      // Returns the internal list itself; on a built message that list is frozen, so a caller that
      // tries to add to it gets UnsupportedOperationException.
      return specialdishInfoList_;
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
     */
    public List<? extends SpecialdishInfoObjectOrBuilder> 
        getSpecialdishInfoListOrBuilderList() {
      // Same list object as getSpecialdishInfoListList, typed as the read-only interface.
      return specialdishInfoList_;
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
     */
    public int getSpecialdishInfoListCount() {
      return specialdishInfoList_.size();
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
     */
    public SpecialdishInfoObject getSpecialdishInfoList(int index) {
      // Throws IndexOutOfBoundsException when index is outside 0 to count minus 1.
      return specialdishInfoList_.get(index);
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
     */
    public SpecialdishInfoObjectOrBuilder getSpecialdishInfoListOrBuilder(
        int index) {
      return specialdishInfoList_.get(index);
    }
    /**
     * Must run before every in-place change: the empty starting list and lists frozen by
     * makeImmutable reject writes, so the first write replaces the list with a modifiable copy and
     * later writes reuse it.
     */
    private void ensureSpecialdishInfoListIsMutable() {
      if (!specialdishInfoList_.isModifiable()) {
        specialdishInfoList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(specialdishInfoList_);
       }
    }

    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
     */
    private void setSpecialdishInfoList(
        int index, SpecialdishInfoObject value) {
      // Null elements are refused so that writeTo and getSerializedSize never meet a null entry.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureSpecialdishInfoListIsMutable();
      specialdishInfoList_.set(index, value);
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
     */
    private void setSpecialdishInfoList(
        int index, SpecialdishInfoObject.Builder builderForValue) {
      ensureSpecialdishInfoListIsMutable();
      // builderForValue is built at call time; changing that builder afterwards does not alter the
      // stored element.
      specialdishInfoList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
     */
    private void addSpecialdishInfoList(SpecialdishInfoObject value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureSpecialdishInfoListIsMutable();
      specialdishInfoList_.add(value);
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
     */
    private void addSpecialdishInfoList(
        int index, SpecialdishInfoObject value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureSpecialdishInfoListIsMutable();
      // Inserts at index and shifts later elements right; an index equal to the current size
      // appends.
      specialdishInfoList_.add(index, value);
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
     */
    private void addSpecialdishInfoList(
        SpecialdishInfoObject.Builder builderForValue) {
      ensureSpecialdishInfoListIsMutable();
      specialdishInfoList_.add(builderForValue.build());
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
     */
    private void addSpecialdishInfoList(
        int index, SpecialdishInfoObject.Builder builderForValue) {
      ensureSpecialdishInfoListIsMutable();
      specialdishInfoList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
     */
    private void addAllSpecialdishInfoList(
        Iterable<? extends SpecialdishInfoObject> values) {
      ensureSpecialdishInfoListIsMutable();
      // AbstractMessageLite.addAll appends the values after the existing entries, in iteration
      // order, and throws NullPointerException on a null element.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, specialdishInfoList_);
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
     */
    private void clearSpecialdishInfoList() {
      // Assigns a new empty list instead of clearing in place, so any list object still held
      // elsewhere is left as it was.
      specialdishInfoList_ = emptyProtobufList();
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
     */
    private void removeSpecialdishInfoList(int index) {
      ensureSpecialdishInfoListIsMutable();
      // Later elements shift left by one; an index out of range throws.
      specialdishInfoList_.remove(index);
    }

    /**
     * Field 3 as a varint gives tag 24 ((3 << 3) | 0).
     */
    public static final int HASUSEDOTHERCOUPON_FIELD_NUMBER = 3;
    private int hasUsedOtherCoupon_;
    /**
     * <code>optional int32 hasUsedOtherCoupon = 3;</code>
     */
    public int getHasUsedOtherCoupon() {
      return hasUsedOtherCoupon_;
    }
    /**
     * <code>optional int32 hasUsedOtherCoupon = 3;</code>
     */
    private void setHasUsedOtherCoupon(int value) {
      
      hasUsedOtherCoupon_ = value;
    }
    /**
     * <code>optional int32 hasUsedOtherCoupon = 3;</code>
     */
    private void clearHasUsedOtherCoupon() {
      
      hasUsedOtherCoupon_ = 0;
    }

    /**
     * Field 4 is length-delimited, giving tag 34 ((4 << 3) | 2).
     */
    public static final int OTHERCOUPONINFOLIST_FIELD_NUMBER = 4;
    /**
     * Follows the same copy-before-write rule as specialdishInfoList_; each list is made writable
     * on its own.
     */
    private Internal.ProtobufList<OtherCouponInfoObject> otherCouponInfoList_;
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
     */
    public List<OtherCouponInfoObject> getOtherCouponInfoListList() {
      return otherCouponInfoList_;
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
     */
    public List<? extends OtherCouponInfoObjectOrBuilder> 
        getOtherCouponInfoListOrBuilderList() {
      return otherCouponInfoList_;
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
     */
    public int getOtherCouponInfoListCount() {
      return otherCouponInfoList_.size();
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
     */
    public OtherCouponInfoObject getOtherCouponInfoList(int index) {
      return otherCouponInfoList_.get(index);
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
     */
    public OtherCouponInfoObjectOrBuilder getOtherCouponInfoListOrBuilder(
        int index) {
      return otherCouponInfoList_.get(index);
    }
    /**
     * Same job as ensureSpecialdishInfoListIsMutable, for the second list only.
     */
    private void ensureOtherCouponInfoListIsMutable() {
      if (!otherCouponInfoList_.isModifiable()) {
        otherCouponInfoList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(otherCouponInfoList_);
       }
    }

    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
     */
    private void setOtherCouponInfoList(
        int index, OtherCouponInfoObject value) {
      // Rejects null for the same reason as the first list's setter: the writing loops do not
      // expect null entries.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureOtherCouponInfoListIsMutable();
      otherCouponInfoList_.set(index, value);
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
     */
    private void setOtherCouponInfoList(
        int index, OtherCouponInfoObject.Builder builderForValue) {
      ensureOtherCouponInfoListIsMutable();
      // The element is built now, so later changes to builderForValue are not reflected in the
      // list.
      otherCouponInfoList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
     */
    private void addOtherCouponInfoList(OtherCouponInfoObject value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureOtherCouponInfoListIsMutable();
      otherCouponInfoList_.add(value);
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
     */
    private void addOtherCouponInfoList(
        int index, OtherCouponInfoObject value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureOtherCouponInfoListIsMutable();
      otherCouponInfoList_.add(index, value);
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
     */
    private void addOtherCouponInfoList(
        OtherCouponInfoObject.Builder builderForValue) {
      ensureOtherCouponInfoListIsMutable();
      otherCouponInfoList_.add(builderForValue.build());
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
     */
    private void addOtherCouponInfoList(
        int index, OtherCouponInfoObject.Builder builderForValue) {
      ensureOtherCouponInfoListIsMutable();
      otherCouponInfoList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
     */
    private void addAllOtherCouponInfoList(
        Iterable<? extends OtherCouponInfoObject> values) {
      ensureOtherCouponInfoListIsMutable();
      // Values are added after the current entries; nothing already in the list is replaced.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, otherCouponInfoList_);
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
     */
    private void clearOtherCouponInfoList() {
      otherCouponInfoList_ = emptyProtobufList();
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
     */
    private void removeOtherCouponInfoList(int index) {
      ensureOtherCouponInfoListIsMutable();
      otherCouponInfoList_.remove(index);
    }

    /**
     * Writes fields in the order 1, 2, 3, 4 and each list in its element order; zero ints and
     * empty lists produce no bytes, so a default message encodes to nothing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (returnCode_ != 0) {
        output.writeInt32(1, returnCode_);
      }
      for (int i = 0; i < specialdishInfoList_.size(); i++) {
        // writeMessage writes tag 18, then the element's size as a varint, then the element, so
        // the element's size must be computed before its bytes are written.
        output.writeMessage(2, specialdishInfoList_.get(i));
      }
      if (hasUsedOtherCoupon_ != 0) {
        output.writeInt32(3, hasUsedOtherCoupon_);
      }
      for (int i = 0; i < otherCouponInfoList_.size(); i++) {
        output.writeMessage(4, otherCouponInfoList_.get(i));
      }
    }

    /**
     * Example: returnCode 0, one 4-byte SpecialdishInfoObject, hasUsedOtherCoupon 1 and an empty
     * second list give 0 + (1 tag + 1 length + 4) + (1 tag + 1 varint) = 8 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (returnCode_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, returnCode_);
      }
      // computeMessageSize asks each element for its own size, which that element caches in turn.
      for (int i = 0; i < specialdishInfoList_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, specialdishInfoList_.get(i));
      }
      if (hasUsedOtherCoupon_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, hasUsedOtherCoupon_);
      }
      for (int i = 0; i < otherCouponInfoList_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, otherCouponInfoList_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * List elements are parsed with their own parsers inside MERGE_FROM_STREAM, so one malformed
     * element fails the whole parse.
     */
    public static GetSpecialdishCouponResp parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetSpecialdishCouponResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetSpecialdishCouponResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetSpecialdishCouponResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetSpecialdishCouponResp parseFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetSpecialdishCouponResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetSpecialdishCouponResp parseDelimitedFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetSpecialdishCouponResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetSpecialdishCouponResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetSpecialdishCouponResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the frozen default, whose two lists are read-only until the builder's first
      // change copies the instance.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetSpecialdishCouponResp prototype) {
      // Merging the prototype appends its list entries and takes its non-zero ints, through the
      // VISIT case.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code cn.ixtavel.diancaibao.msg.GetSpecialdishCouponResp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          GetSpecialdishCouponResp, Builder> implements
        GetSpecialdishCouponRespOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.GetSpecialdishCouponRespMsg.GetSpecialdishCouponResp.newBuilder()
      private Builder() {
        // The working instance starts as DEFAULT_INSTANCE, and copyOnWrite replaces it before any
        // list or field is changed.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int32 returnCode = 1;</code>
       */
      public int getReturnCode() {
        return instance.getReturnCode();
      }
      /**
       * <code>optional int32 returnCode = 1;</code>
       */
      public Builder setReturnCode(int value) {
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
       * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
       */
      public List<SpecialdishInfoObject> getSpecialdishInfoListList() {
        // Wrapped as unmodifiable so callers cannot change the list without going through
        // copyOnWrite.
        return java.util.Collections.unmodifiableList(
            instance.getSpecialdishInfoListList());
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
       */
      public int getSpecialdishInfoListCount() {
        return instance.getSpecialdishInfoListCount();
      }/**
       * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
       */
      public SpecialdishInfoObject getSpecialdishInfoList(int index) {
        return instance.getSpecialdishInfoList(index);
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
       */
      public Builder setSpecialdishInfoList(
          int index, SpecialdishInfoObject value) {
        // copyOnWrite comes first, as in every mutating method of this builder; the instance
        // method then checks for null and makes the list writable.
        copyOnWrite();
        instance.setSpecialdishInfoList(index, value);
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
       */
      public Builder setSpecialdishInfoList(
          int index, SpecialdishInfoObject.Builder builderForValue) {
        copyOnWrite();
        instance.setSpecialdishInfoList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
       */
      public Builder addSpecialdishInfoList(SpecialdishInfoObject value) {
        copyOnWrite();
        instance.addSpecialdishInfoList(value);
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
       */
      public Builder addSpecialdishInfoList(
          int index, SpecialdishInfoObject value) {
        copyOnWrite();
        instance.addSpecialdishInfoList(index, value);
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
       */
      public Builder addSpecialdishInfoList(
          SpecialdishInfoObject.Builder builderForValue) {
        // builderForValue is built during this call, so later changes to it are not seen.
        copyOnWrite();
        instance.addSpecialdishInfoList(builderForValue);
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
       */
      public Builder addSpecialdishInfoList(
          int index, SpecialdishInfoObject.Builder builderForValue) {
        copyOnWrite();
        instance.addSpecialdishInfoList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
       */
      public Builder addAllSpecialdishInfoList(
          Iterable<? extends SpecialdishInfoObject> values) {
        // The Iterable is read once and its elements are added; the Iterable itself is not kept.
        copyOnWrite();
        instance.addAllSpecialdishInfoList(values);
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
       */
      public Builder clearSpecialdishInfoList() {
        copyOnWrite();
        instance.clearSpecialdishInfoList();
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.SpecialdishInfoObject specialdishInfoList = 2;</code>
       */
      public Builder removeSpecialdishInfoList(int index) {
        // An out-of-range index throws after copyOnWrite, leaving the list contents unchanged.
        copyOnWrite();
        instance.removeSpecialdishInfoList(index);
        return this;
      }

      /**
       * <code>optional int32 hasUsedOtherCoupon = 3;</code>
       */
      public int getHasUsedOtherCoupon() {
        return instance.getHasUsedOtherCoupon();
      }
      /**
       * <code>optional int32 hasUsedOtherCoupon = 3;</code>
       */
      public Builder setHasUsedOtherCoupon(int value) {
        // A value of 0 is the same as clearing, since 0 is never written.
        copyOnWrite();
        instance.setHasUsedOtherCoupon(value);
        return this;
      }
      /**
       * <code>optional int32 hasUsedOtherCoupon = 3;</code>
       */
      public Builder clearHasUsedOtherCoupon() {
        copyOnWrite();
        instance.clearHasUsedOtherCoupon();
        return this;
      }

      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
       */
      public List<OtherCouponInfoObject> getOtherCouponInfoListList() {
        // Unmodifiable for the same reason as the first list's getter.
        return java.util.Collections.unmodifiableList(
            instance.getOtherCouponInfoListList());
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
       */
      public int getOtherCouponInfoListCount() {
        return instance.getOtherCouponInfoListCount();
      }/**
       * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
       */
      public OtherCouponInfoObject getOtherCouponInfoList(int index) {
        return instance.getOtherCouponInfoList(index);
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
       */
      public Builder setOtherCouponInfoList(
          int index, OtherCouponInfoObject value) {
        copyOnWrite();
        instance.setOtherCouponInfoList(index, value);
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
       */
      public Builder setOtherCouponInfoList(
          int index, OtherCouponInfoObject.Builder builderForValue) {
        copyOnWrite();
        instance.setOtherCouponInfoList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
       */
      public Builder addOtherCouponInfoList(OtherCouponInfoObject value) {
        copyOnWrite();
        instance.addOtherCouponInfoList(value);
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
       */
      public Builder addOtherCouponInfoList(
          int index, OtherCouponInfoObject value) {
        copyOnWrite();
        instance.addOtherCouponInfoList(index, value);
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
       */
      public Builder addOtherCouponInfoList(
          OtherCouponInfoObject.Builder builderForValue) {
        copyOnWrite();
        instance.addOtherCouponInfoList(builderForValue);
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
       */
      public Builder addOtherCouponInfoList(
          int index, OtherCouponInfoObject.Builder builderForValue) {
        copyOnWrite();
        instance.addOtherCouponInfoList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
       */
      public Builder addAllOtherCouponInfoList(
          Iterable<? extends OtherCouponInfoObject> values) {
        // Appends after the existing entries rather than replacing them.
        copyOnWrite();
        instance.addAllOtherCouponInfoList(values);
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
       */
      public Builder clearOtherCouponInfoList() {
        copyOnWrite();
        instance.clearOtherCouponInfoList();
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.OtherCouponInfoObject otherCouponInfoList = 4;</code>
       */
      public Builder removeOtherCouponInfoList(int index) {
        copyOnWrite();
        instance.removeOtherCouponInfoList(index);
        return this;
      }
    }

    /**
     * Per-type hook for the base class, as in the other messages; this version also has two lists
     * to freeze and merge.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetSpecialdishCouponResp();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes both lists so the built message hands out read-only lists; that is why every
          // writer first calls an ensure-mutable helper.
          specialdishInfoList_.makeImmutable();
          otherCouponInfoList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          GetSpecialdishCouponResp other = (GetSpecialdishCouponResp) arg1;
          // A merge takes other's returnCode only when it is non-zero.
          returnCode_ = visitor.visitInt(returnCode_ != 0, returnCode_,
              other.returnCode_ != 0, other.returnCode_);
          // With the merge visitor, other's elements are appended after this message's, so merging
          // [a] with [b, c] gives [a, b, c]; an empty other list changes nothing.
          specialdishInfoList_= visitor.visitList(specialdishInfoList_, other.specialdishInfoList_);
          hasUsedOtherCoupon_ = visitor.visitInt(hasUsedOtherCoupon_ != 0, hasUsedOtherCoupon_,
              other.hasUsedOtherCoupon_ != 0, other.hasUsedOtherCoupon_);
          otherCouponInfoList_= visitor.visitList(otherCouponInfoList_, other.otherCouponInfoList_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            // Presence bits are combined only for merges; other visitors leave bitField0_
            // unchanged.
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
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
                case 8: {

                  // Tag 8 is returnCode as a varint; a repeated tag overwrites the earlier value.
                  returnCode_ = input.readInt32();
                  break;
                }
                case 18: {
                  // The list may still be the shared empty list or a frozen one, so it is copied
                  // before the first element is added; later elements reuse the copy.
                  if (!specialdishInfoList_.isModifiable()) {
                    specialdishInfoList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(specialdishInfoList_);
                  }
                  // readMessage reads the length prefix and parses exactly that many bytes as one
                  // SpecialdishInfoObject; each tag 18 adds one element, so order on the wire
                  // becomes list order.
                  specialdishInfoList_.add(
                      input.readMessage(SpecialdishInfoObject.parser(), extensionRegistry));
                  break;
                }
                case 24: {

                  // Tag 24 is field 3 as a varint.
                  hasUsedOtherCoupon_ = input.readInt32();
                  break;
                }
                case 34: {
                  // Tag 34 is field 4; the list is made writable once before its first element is
                  // added.
                  if (!otherCouponInfoList_.isModifiable()) {
                    otherCouponInfoList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(otherCouponInfoList_);
                  }
                  otherCouponInfoList_.add(
                      input.readMessage(OtherCouponInfoObject.parser(), extensionRegistry));
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
                // Wrapped with the partly parsed message attached, since dynamicMethod declares no
                // checked exceptions.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
                throw new RuntimeException(
                    new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Reached by fall-through when MERGE_FROM_STREAM finishes its loop, as well as directly;
        // the parsed data remains in the instance that ran the loop.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER, so at most one parser instance is ever
          // published.
          if (PARSER == null) {    synchronized (GetSpecialdishCouponResp.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<GetSpecialdishCouponResp>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Frozen at class load; its lists are the frozen empty lists, so builders must copy before
     * writing.
     */
    private static final GetSpecialdishCouponResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetSpecialdishCouponResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static GetSpecialdishCouponResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GetSpecialdishCouponResp> PARSER;

    /**
     * Resolved through GET_PARSER, creating the shared parser on first use.
     */
    public static Parser<GetSpecialdishCouponResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by SpecialdishInfoObject and its Builder.
   */
  public interface SpecialdishInfoObjectOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>optional string specialId = 1;</code>
     */
    String getSpecialId();
    /**
     * <code>optional string specialId = 1;</code>
     */
    com.google.protobuf.ByteString
        getSpecialIdBytes();

    /**
     * <code>optional int32 specialNum = 2;</code>
     */
    int getSpecialNum();
  }
  /**
   * Protobuf type {@code cn.ixtavel.diancaibao.msg.SpecialdishInfoObject}
   */
  public  static final class SpecialdishInfoObject extends
      com.google.protobuf.GeneratedMessageLite<
          SpecialdishInfoObject, SpecialdishInfoObject.Builder> implements
      SpecialdishInfoObjectOrBuilder {
    /**
     * specialId_ must start non-null because writeTo, getSerializedSize and VISIT call isEmpty on
     * it; specialNum_ already starts at 0.
     */
    private SpecialdishInfoObject() {
      specialId_ = "";
    }
    /**
     * Field 1 is length-delimited, giving tag 10 ((1 << 3) | 2).
     */
    public static final int SPECIALID_FIELD_NUMBER = 1;
    /**
     * Kept non-null by the constructor, the setters and the parser.
     */
    private String specialId_;
    /**
     * <code>optional string specialId = 1;</code>
     */
    public String getSpecialId() {
      return specialId_;
    }
    /**
     * <code>optional string specialId = 1;</code>
     */
    public com.google.protobuf.ByteString
        getSpecialIdBytes() {
      // Encodes to UTF-8 on each call, allocating a new ByteString every time.
      return com.google.protobuf.ByteString.copyFromUtf8(specialId_);
    }
    /**
     * <code>optional string specialId = 1;</code>
     */
    private void setSpecialId(
        String value) {
      // Null is refused because the writing methods call isEmpty on this field.
      if (value == null) {
    throw new NullPointerException();
  }
  
      specialId_ = value;
    }
    /**
     * <code>optional string specialId = 1;</code>
     */
    private void clearSpecialId() {
      
      // Copies the frozen default's value, the empty string, so a cleared id is not written.
      specialId_ = getDefaultInstance().getSpecialId();
    }
    /**
     * <code>optional string specialId = 1;</code>
     */
    private void setSpecialIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects invalid UTF-8 before decoding, so the stored id always encodes back to the same bytes.
  checkByteStringIsUtf8(value);
      
      specialId_ = value.toStringUtf8();
    }

    /**
     * Field 2 as a varint gives tag 16 ((2 << 3) | 0).
     */
    public static final int SPECIALNUM_FIELD_NUMBER = 2;
    /**
     * Zero means absent: it is neither written nor taken from other during a merge.
     */
    private int specialNum_;
    /**
     * <code>optional int32 specialNum = 2;</code>
     */
    public int getSpecialNum() {
      return specialNum_;
    }
    /**
     * <code>optional int32 specialNum = 2;</code>
     */
    private void setSpecialNum(int value) {
      
      specialNum_ = value;
    }
    /**
     * <code>optional int32 specialNum = 2;</code>
     */
    private void clearSpecialNum() {
      
      specialNum_ = 0;
    }

    /**
     * Writes id then count, omitting an empty id and a zero count, so a default entry encodes to
     * zero bytes and still takes a 2-byte record (tag and zero length) inside the parent list.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!specialId_.isEmpty()) {
        output.writeString(1, getSpecialId());
      }
      if (specialNum_ != 0) {
        output.writeInt32(2, specialNum_);
      }
    }

    /**
     * Example: specialId "ab" and specialNum 3 cost (1 tag + 1 length + 2) + (1 tag + 1 varint) =
     * 6 bytes.
     */
    public int getSerializedSize() {
      // -1 means not yet computed; the parent's computeMessageSize and writeMessage both reuse the
      // stored value.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!specialId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getSpecialId());
      }
      if (specialNum_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, specialNum_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses through DEFAULT_INSTANCE and the MERGE_FROM_STREAM case; the parent message uses
     * parser() for each of its list elements instead.
     */
    public static SpecialdishInfoObject parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SpecialdishInfoObject parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SpecialdishInfoObject parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SpecialdishInfoObject parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SpecialdishInfoObject parseFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SpecialdishInfoObject parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix before the message bytes.
     */
    public static SpecialdishInfoObject parseDelimitedFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SpecialdishInfoObject parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SpecialdishInfoObject parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SpecialdishInfoObject parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the frozen default, copied on the builder's first change.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SpecialdishInfoObject prototype) {
      // Only the prototype's non-empty id and non-zero count are taken over.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code cn.ixtavel.diancaibao.msg.SpecialdishInfoObject}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SpecialdishInfoObject, Builder> implements
        SpecialdishInfoObjectOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.GetSpecialdishCouponRespMsg.SpecialdishInfoObject.newBuilder()
      private Builder() {
        // The working instance is DEFAULT_INSTANCE until copyOnWrite replaces it.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string specialId = 1;</code>
       */
      public String getSpecialId() {
        return instance.getSpecialId();
      }
      /**
       * <code>optional string specialId = 1;</code>
       */
      public com.google.protobuf.ByteString
          getSpecialIdBytes() {
        return instance.getSpecialIdBytes();
      }
      /**
       * <code>optional string specialId = 1;</code>
       */
      public Builder setSpecialId(
          String value) {
        // copyOnWrite runs first so a message already built from this builder keeps its id.
        copyOnWrite();
        instance.setSpecialId(value);
        return this;
      }
      /**
       * <code>optional string specialId = 1;</code>
       */
      public Builder clearSpecialId() {
        copyOnWrite();
        instance.clearSpecialId();
        return this;
      }
      /**
       * <code>optional string specialId = 1;</code>
       */
      public Builder setSpecialIdBytes(
          com.google.protobuf.ByteString value) {
        // Invalid UTF-8 throws before the id is assigned, leaving the earlier value.
        copyOnWrite();
        instance.setSpecialIdBytes(value);
        return this;
      }

      /**
       * <code>optional int32 specialNum = 2;</code>
       */
      public int getSpecialNum() {
        return instance.getSpecialNum();
      }
      /**
       * <code>optional int32 specialNum = 2;</code>
       */
      public Builder setSpecialNum(int value) {
        // Setting 0 has the same effect on the encoded bytes as clearing.
        copyOnWrite();
        instance.setSpecialNum(value);
        return this;
      }
      /**
       * <code>optional int32 specialNum = 2;</code>
       */
      public Builder clearSpecialNum() {
        copyOnWrite();
        instance.clearSpecialNum();
        return this;
      }
    }

    /**
     * Per-type hook for the base class; unlisted operations throw UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SpecialdishInfoObject();
        }
        case IS_INITIALIZED: {
          // No required fields, so the non-null answer means initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze: a String and an int.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          SpecialdishInfoObject other = (SpecialdishInfoObject) arg1;
          // A merge keeps other's id only when it is non-empty and other's count only when it is
          // non-zero; for example, merging id "" and count 2 into id "x" and count 5 gives "x" and
          // 2.
          specialId_ = visitor.visitString(!specialId_.isEmpty(), specialId_,
              !other.specialId_.isEmpty(), other.specialId_);
          specialNum_ = visitor.visitInt(specialNum_ != 0, specialNum_,
              other.specialNum_ != 0, other.specialNum_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // A tag of 0 marks the end of this element's bytes, since the parent's readMessage
              // limits the stream to the element's length.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown field numbers are skipped, and an end-group tag stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  // Tag 10 is the id; malformed UTF-8 throws InvalidProtocolBufferException.
                  String s = input.readStringRequireUtf8();

                  specialId_ = s;
                  break;
                }
                case 16: {

                  // Tag 16 is the count as a varint; a repeated tag overwrites the earlier value.
                  specialNum_ = input.readInt32();
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
                throw new RuntimeException(
                    new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Reached by fall-through after MERGE_FROM_STREAM's loop as well as directly.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER, so concurrent first calls still share
          // one parser.
          if (PARSER == null) {    synchronized (SpecialdishInfoObject.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<SpecialdishInfoObject>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Created and frozen when the class loads; builders, clearSpecialId and the parser start from
     * it.
     */
    private static final SpecialdishInfoObject DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SpecialdishInfoObject();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SpecialdishInfoObject getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SpecialdishInfoObject> PARSER;

    /**
     * The parent's MERGE_FROM_STREAM calls this for each tag-18 record, so all elements are read
     * with the same shared parser.
     */
    public static Parser<SpecialdishInfoObject> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}

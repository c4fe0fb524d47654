/*
 * Holds a message of three text fields, ordreId, note and servingId (field numbers 1, 2 and 3),
 * and converts it to and from the protobuf wire format. A SetRemark comes either from a static
 * parse method, which fills a fresh instance through the MERGE_FROM_STREAM branch of
 * dynamicMethod, or from a Builder, whose setters call copyOnWrite before reaching the message's
 * private setters. An empty string is each field's default: writeTo skips it, and parsing leaves a
 * field empty when its tag is absent. One immutable DEFAULT_INSTANCE seeds every parse, builder
 * and clear, and one lazily created PARSER is shared by all threads.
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

/**
 * Its private constructor means it is never instantiated and only groups SetRemark with its read
 * interface; registerAllExtensions has an empty body, so calling it adds nothing to the registry.
 */
public final class SetRemarkMsg {
  private SetRemarkMsg() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view that both SetRemark and its Builder implement, so code that only reads the
   * three fields can accept either one.
   */
  public interface SetRemarkOrBuilder extends
      MessageLiteOrBuilder {

    
    String getOrdreId();
    
    ByteString
        getOrdreIdBytes();

    
    String getNote();
    
    ByteString
        getNoteBytes();

    
    String getServingId();
    
    ByteString
        getServingIdBytes();
  }
  
  public static final class SetRemark extends
      GeneratedMessageLite<
        SetRemark, SetRemark.Builder> implements
      SetRemarkOrBuilder {
    /**
     * Fields start as "" rather than null because writeTo, getSerializedSize and VISIT call
     * isEmpty() on them; the setters keep this true by throwing NullPointerException on null.
     */
    private SetRemark() {
      ordreId_ = "";
      note_ = "";
      servingId_ = "";
    }
    /**
     * Field 1 is length-delimited, so its wire tag is 1 << 3 | 2 = 10, the value matched in
     * MERGE_FROM_STREAM.
     */
    public static final int ORDREID_FIELD_NUMBER = 1;
    private String ordreId_;
    
    public String getOrdreId() {
      return ordreId_;
    }
    
    public ByteString
        getOrdreIdBytes() {
      // A new UTF-8 ByteString is built on every call instead of being cached; for example "ab"
      // yields 2 bytes and a two-byte character adds 2 more.
      return ByteString.copyFromUtf8(ordreId_);
    }
    
    /**
     * Only the Builder calls this, after copyOnWrite. A null is rejected before the field changes.
     * Passing "" is allowed and has the same wire effect as clearOrdreId, since empty fields are
     * not written.
     */
    private void setOrdreId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      ordreId_ = value;
    }
    
    private void clearOrdreId() {
      
      // The default instance's value is "", so a cleared field drops out of writeTo and
      // getSerializedSize.
      ordreId_ = getDefaultInstance().getOrdreId();
    }
    
    private void setOrdreIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here, matching the readStringRequireUtf8 check
  // used while parsing, so the field only holds text that decodes.
  checkByteStringIsUtf8(value);
      ordreId_ = value.toStringUtf8();
    }

    /**
     * Wire tag 2 << 3 | 2 = 18.
     */
    public static final int NOTE_FIELD_NUMBER = 2;
    private String note_;
    
    public String getNote() {
      return note_;
    }
    
    public ByteString
        getNoteBytes() {
      return ByteString.copyFromUtf8(note_);
    }
    
    private void setNote(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      note_ = value;
    }
    
    private void clearNote() {
      
      note_ = getDefaultInstance().getNote();
    }
    
    private void setNoteBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      note_ = value.toStringUtf8();
    }

    /**
     * Wire tag 3 << 3 | 2 = 26.
     */
    public static final int SERVINGID_FIELD_NUMBER = 3;
    private String servingId_;
    
    public String getServingId() {
      return servingId_;
    }
    
    public ByteString
        getServingIdBytes() {
      return ByteString.copyFromUtf8(servingId_);
    }
    
    private void setServingId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      servingId_ = value;
    }
    
    private void clearServingId() {
      
      servingId_ = getDefaultInstance().getServingId();
    }
    
    private void setServingIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      servingId_ = value.toStringUtf8();
    }

    /**
     * Fields go out in ascending field-number order, each skipped when empty, so a message with
     * all three fields empty writes zero bytes.
     */
    @java.lang.Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {

      if (!ordreId_.isEmpty()) {
        output.writeString(1, getOrdreId());
      }
      if (!note_.isEmpty()) {
        output.writeString(2, getNote());
      }
      if (!servingId_.isEmpty()) {
        output.writeString(3, getServingId());
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSerializedSize is -1 until the first call. Caching is sound only because a built
      // message's fields no longer change. Example: ordreId "A1", note "", servingId "7" gives (1
      // tag + 1 length + 2) + 0 + (1 + 1 + 1) = 7 bytes.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!ordreId_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(1, getOrdreId());
      }
      if (!note_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(2, getNote());
      }
      if (!servingId_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(3, getServingId());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parse overload passes DEFAULT_INSTANCE as the prototype to the library, and malformed
     * input ends in InvalidProtocolBufferException.
     */
    public static SetRemark parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SetRemark parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SetRemark parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SetRemark parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SetRemark parseFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SetRemark parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The delimited forms first read a varint length prefix, so several messages written one after
     * another can be read back one at a time from a single stream.
     */
    public static SetRemark parseDelimitedFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SetRemark parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SetRemark parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SetRemark parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the default instance, so all three fields begin as "".
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-empty fields onto an empty builder; fields that are empty in the
     * prototype stay "".
     */
    public static Builder newBuilder(SetRemark prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    
    /**
     * Holds a message in instance and changes it only through the private setters. copyOnWrite
     * runs before each change so that a message already returned by build() is not altered later,
     * while the getters read instance directly.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SetRemark, Builder> implements
        SetRemarkOrBuilder {
      
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public String getOrdreId() {
        return instance.getOrdreId();
      }
      public ByteString
          getOrdreIdBytes() {
        return instance.getOrdreIdBytes();
      }
      public Builder setOrdreId(
          String value) {
        copyOnWrite();
        instance.setOrdreId(value);
        return this;
      }
      public Builder clearOrdreId() {
        copyOnWrite();
        instance.clearOrdreId();
        return this;
      }
      public Builder setOrdreIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setOrdreIdBytes(value);
        return this;
      }

      
      public String getNote() {
        return instance.getNote();
      }
      public ByteString
          getNoteBytes() {
        return instance.getNoteBytes();
      }
      public Builder setNote(
          String value) {
        copyOnWrite();
        instance.setNote(value);
        return this;
      }
      public Builder clearNote() {
        copyOnWrite();
        instance.clearNote();
        return this;
      }
      public Builder setNoteBytes(
          ByteString value) {
        copyOnWrite();
        instance.setNoteBytes(value);
        return this;
      }

      
      public String getServingId() {
        return instance.getServingId();
      }
      public ByteString
          getServingIdBytes() {
        return instance.getServingIdBytes();
      }
      public Builder setServingId(
          String value) {
        copyOnWrite();
        instance.setServingId(value);
        return this;
      }
      public Builder clearServingId() {
        copyOnWrite();
        instance.clearServingId();
        return this;
      }
      public Builder setServingIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setServingIdBytes(value);
        return this;
      }

      
    }
    /**
     * Single entry point the base class uses to create instances, merge, parse and reach the
     * default instance and parser; any operation not listed ends in UnsupportedOperationException.
     */
    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SetRemark();
        }
        // Returns DEFAULT_INSTANCE without checking any field.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing needs freezing, because every field is an immutable String.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // For each field, VISIT passes whether each side is non-empty. With the merge visitor a
        // non-empty value from other replaces this one, so note "x" merged with note "" stays "x",
        // and note "x" merged with "y" becomes "y".
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          SetRemark other = (SetRemark) arg1;
          ordreId_ = visitor.visitString(
              !ordreId_.isEmpty(), ordreId_,
              !other.ordreId_.isEmpty(), other.ordreId_);
          note_ = visitor.visitString(
              !note_.isEmpty(), note_,
              !other.note_.isEmpty(), other.note_);
          servingId_ = visitor.visitString(
              !servingId_.isEmpty(), servingId_,
              !other.servingId_.isEmpty(), other.servingId_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          // Reads one tag at a time until readTag returns 0 at the end of input.
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Unknown tags are skipped instead of failing, so input carrying extra fields
                // still parses; skipField returns false on an end-group tag, which ends the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1. If the same tag appears twice, the later value overwrites the
                // earlier one.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  ordreId_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  note_ = s;
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();

                  servingId_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // dynamicMethod cannot throw checked exceptions, so the parse error is wrapped in a
              // RuntimeException, with the partly filled message attached through
              // setUnfinishedMessage.
              throw new java.lang.RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Any other IOException is turned into an InvalidProtocolBufferException carrying
              // the same message and partial result, then wrapped the same way.
              throw new java.lang.RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // After the read loop ends, MERGE_FROM_STREAM falls through into this case and returns
        // DEFAULT_INSTANCE; the parsed values stay in this.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER: threads that see null contend for the
          // class lock, and only the first of them creates the parser.
          if (PARSER == null) {    synchronized (SetRemark.class) {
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


    /**
     * Created once when the class loads and then made immutable, so every thread can share it as
     * the all-empty prototype.
     */
    private static final SetRemark DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = 
          new SetRemark();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SetRemark getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SetRemark> PARSER;

    /**
     * getParserForType reaches the GET_PARSER branch, so every caller receives the same shared
     * instance.
     */
    public static Parser<SetRemark> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}

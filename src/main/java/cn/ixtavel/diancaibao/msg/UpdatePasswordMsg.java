/*
 * Defines an immutable protocol buffer message with three string fields, a login name, an old
 * password and a new password, plus a Builder for creating it. Callers fill fields through the
 * Builder, which copies its backing instance before each change and then calls the private
 * setters. The message serializes with writeTo and sizes itself through getSerializedSize.
 * Incoming bytes go through the static parseFrom and parseDelimitedFrom methods, which use
 * dynamicMethod's MERGE_FROM_STREAM case to fill a fresh instance field by field. An empty string
 * means unset: it is never written, and a missing field reads back as empty.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder class with a private constructor, so it is never instantiated; it only carries the nested
 * types and an extension hook that does nothing.
 */
public final class UpdatePasswordMsg {
  private UpdatePasswordMsg() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by the message and its Builder, so code can accept either one.
   */
  public interface UpdatePasswordOrBuilder extends
      MessageLiteOrBuilder {

    String getLoginName();
    com.google.protobuf.ByteString
        getLoginNameBytes();

    String getPasswordOld();
    com.google.protobuf.ByteString
        getPasswordOldBytes();

    String getPasswordNew();
    com.google.protobuf.ByteString
        getPasswordNewBytes();
  }
  public  static final class UpdatePassword extends
      GeneratedMessageLite<
          UpdatePassword, UpdatePassword.Builder> implements
      UpdatePasswordOrBuilder {
    /**
     * Every field starts at "" rather than null, so the isEmpty checks in writeTo,
     * getSerializedSize and VISIT never meet a null.
     */
    private UpdatePassword() {
      loginName_ = "";
      passwordOld_ = "";
      passwordNew_ = "";
    }
    /**
     * Field number 1 with the length-delimited wire type 2 gives the wire tag 10 matched in
     * MERGE_FROM_STREAM (1 << 3 | 2).
     */
    public static final int LOGINNAME_FIELD_NUMBER = 1;
    private String loginName_;
    public String getLoginName() {
      return loginName_;
    }
    public com.google.protobuf.ByteString
        getLoginNameBytes() {
      // Encodes the string on every call and returns a new ByteString each time.
      return com.google.protobuf.ByteString.copyFromUtf8(loginName_);
    }
    private void setLoginName(
        String value) {
      // Null is rejected so the empty-string-means-unset rule holds; to unset the field, use
      // clearLoginName instead.
      if (value == null) {
        throw new NullPointerException();
      }

      loginName_ = value;
    }
    private void clearLoginName() {

      // The default instance holds "", so this unsets the field and writeTo then skips it.
      loginName_ = getDefaultInstance().getLoginName();
    }
    private void setLoginNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Rejects bytes that are not valid UTF-8 before decoding, so the field always holds text
      // that encodes back to the same bytes.
      checkByteStringIsUtf8(value);
      loginName_ = value.toStringUtf8();

    }

    /**
     * Field 2 is matched on the wire as tag 18 (2 << 3 | 2).
     */
    public static final int PASSWORDOLD_FIELD_NUMBER = 2;
    private String passwordOld_;
    public String getPasswordOld() {
      return passwordOld_;
    }
    public com.google.protobuf.ByteString
        getPasswordOldBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(passwordOld_);
    }
    private void setPasswordOld(
        String value) {
      // Same null rule as setLoginName: clearPasswordOld is the way to unset.
      if (value == null) {
        throw new NullPointerException();
      }

      passwordOld_ = value;
    }
    private void clearPasswordOld() {

      passwordOld_ = getDefaultInstance().getPasswordOld();
    }
    private void setPasswordOldBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      passwordOld_ = value.toStringUtf8();

    }

    /**
     * Field 3 is matched on the wire as tag 26 (3 << 3 | 2).
     */
    public static final int PASSWORDNEW_FIELD_NUMBER = 3;
    private String passwordNew_;
    public String getPasswordNew() {
      return passwordNew_;
    }
    public com.google.protobuf.ByteString
        getPasswordNewBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(passwordNew_);
    }
    private void setPasswordNew(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      passwordNew_ = value;
    }
    private void clearPasswordNew() {

      passwordNew_ = getDefaultInstance().getPasswordNew();
    }
    private void setPasswordNewBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      passwordNew_ = value.toStringUtf8();

    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Empty fields are omitted, so a message whose fields are all empty writes zero bytes.
      // Fields go out in ascending field-number order.
      if (!loginName_.isEmpty()) {
        output.writeString(1, getLoginName());
      }
      if (!passwordOld_.isEmpty()) {
        output.writeString(2, getPasswordOld());
      }
      if (!passwordNew_.isEmpty()) {
        output.writeString(3, getPasswordNew());
      }
    }

    public int getSerializedSize() {
      // The value -1 marks the size as not yet computed; any other cached value is returned
      // without walking the fields again.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!loginName_.isEmpty()) {
        // Each term counts the tag byte, the length varint and the UTF-8 bytes: a loginName of
        // "bob" adds 1 + 1 + 3 = 5.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getLoginName());
      }
      if (!passwordOld_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getPasswordOld());
      }
      if (!passwordNew_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getPasswordNew());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static UpdatePassword parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      // Every parse overload uses DEFAULT_INSTANCE as its template, so each call yields a new
      // instance. Malformed input raises InvalidProtocolBufferException.
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UpdatePassword parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdatePassword parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UpdatePassword parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdatePassword parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UpdatePassword parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UpdatePassword parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      // Reads a varint length prefix and then exactly that many bytes, so several messages can sit
      // back to back on one stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UpdatePassword parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UpdatePassword parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UpdatePassword parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(UpdatePassword prototype) {
      // Non-empty fields of the prototype overwrite the builder's fields; the prototype's empty
      // fields leave the builder's "" in place.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // The base class calls this method for each per-type operation. Any operation not listed
      // here ends in UnsupportedOperationException.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UpdatePassword();
        }
        case IS_INITIALIZED: {
          // A non-null result reports the message as initialized; there are no required fields to
          // check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There is nothing to freeze, because the only fields are strings.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          UpdatePassword other = (UpdatePassword) arg1;
          // When merging, a non-empty value from other replaces this one and an empty value keeps
          // the current one. For example, merging {"", "old1", ""} into {"alice", "", ""} gives
          // {"alice", "old1", ""}.
          loginName_ = visitor.visitString(!loginName_.isEmpty(), loginName_,
              !other.loginName_.isEmpty(), other.loginName_);
          passwordOld_ = visitor.visitString(!passwordOld_.isEmpty(), passwordOld_,
              !other.passwordOld_.isEmpty(), other.passwordOld_);
          passwordNew_ = visitor.visitString(!passwordNew_.isEmpty(), passwordNew_,
              !other.passwordNew_.isEmpty(), other.passwordNew_);
          GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // readTag returns 0 at the end of input, which ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped, not kept. skipField returns false on an end-group
                  // tag, which also stops parsing.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  // Invalid UTF-8 fails the parse. If a tag appears more than once, the last
                  // occurrence wins.
                  String s = input.readStringRequireUtf8();

                  loginName_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  passwordOld_ = s;
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();

                  passwordNew_ = s;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors are rethrown unchecked and carry the partly filled message. Other I/O
            // errors are first turned into an InvalidProtocolBufferException with the same message
            // text.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // The MERGE_FROM_STREAM case has no return, so once its loop ends, control falls into this
        // case.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the class, with a volatile field, builds one parser lazily
          // and shares it across threads.
          if (PARSER == null) {    synchronized (UpdatePassword.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }



    /**
     * Shared empty template: every parse, builder and cleared field starts from it. makeImmutable
     * runs once in the static block.
     */
    private static final UpdatePassword DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new UpdatePassword();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static UpdatePassword getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UpdatePassword> PARSER;

    public static Parser<UpdatePassword> parser() {
      // Goes through dynamicMethod's GET_PARSER case, which creates the parser on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }


    
    /**
     * Mutable wrapper around an instance. Each setter calls copyOnWrite first, so a message
     * already produced by this builder is not changed by later setter calls.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          UpdatePassword, Builder> implements
        UpdatePasswordOrBuilder {


      private Builder() {
        // Starts out sharing the default instance; copyOnWrite makes a private copy before the
        // first change.
        super(DEFAULT_INSTANCE);
      }


      public String getLoginName() {
        // Reads go straight to the current instance and make no copy.
        return instance.getLoginName();
      }
      public com.google.protobuf.ByteString
          getLoginNameBytes() {
        return instance.getLoginNameBytes();
      }
      public Builder setLoginName(
          String value) {
        // The copy must come before the mutation, or the shared instance would be changed.
        copyOnWrite();
        instance.setLoginName(value);
        return this;
      }
      public Builder clearLoginName() {
        copyOnWrite();
        instance.clearLoginName();
        return this;
      }
      public Builder setLoginNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLoginNameBytes(value);
        return this;
      }


      public String getPasswordOld() {
        return instance.getPasswordOld();
      }
      public com.google.protobuf.ByteString
          getPasswordOldBytes() {
        return instance.getPasswordOldBytes();
      }
      public Builder setPasswordOld(
          String value) {
        copyOnWrite();
        instance.setPasswordOld(value);
        return this;
      }
      public Builder clearPasswordOld() {
        copyOnWrite();
        instance.clearPasswordOld();
        return this;
      }
      public Builder setPasswordOldBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPasswordOldBytes(value);
        return this;
      }


      public String getPasswordNew() {
        return instance.getPasswordNew();
      }
      public com.google.protobuf.ByteString
          getPasswordNewBytes() {
        return instance.getPasswordNewBytes();
      }
      public Builder setPasswordNew(
          String value) {
        copyOnWrite();
        instance.setPasswordNew(value);
        return this;
      }
      public Builder clearPasswordNew() {
        copyOnWrite();
        instance.clearPasswordNew();
        return this;
      }
      public Builder setPasswordNewBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPasswordNewBytes(value);
        return this;
      }


      
    }

  }


}
